package com.wg.fang.manage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.TextView;

import com.flyco.tablayout.CommonTabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.wg.fang.AppTest;
import com.wg.fang.R;
import com.wg.fang.http.entity.member.UserEntity;
import com.wg.fang.mvp.activity.MainActivity;
import com.wg.fang.mvp.activity.MenageHouseActivity;
import com.wg.fang.mvp.activity.ReleaseHouseActivity;
import com.wg.fang.mvp.activity.WebViewOldHouseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/** Jobs 28 to 30: managing one's own listings. */
@RunWith(RobolectricTestRunner.class)
public class ManageTest extends AppTest {

    @Test
    public void mineMenuListsOwnListingsOnTwoTabs() throws Exception {
        loginAs("13800000001", "123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        CommonTabLayout tabs = main.findViewById(R.id.layout_tab);
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((RecyclerView) main.findViewById(R.id.menu_rv)).getChildAt(2).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        MenageHouseActivity manage = Robolectric.buildActivity(MenageHouseActivity.class, open).setup().get();
        assertTrue(((RadioButton) manage.findViewById(R.id.tab_second_house_rb)).isChecked());

        View on = row(manage, "丽景花园 南北通透三室 满五唯一");
        assertEquals("已上架", text(on, R.id.infostate_tv));
        assertEquals("96万", text(on, R.id.house_price_tv));
        assertEquals("刷新编辑下架删除", buttons(on));
        on.findViewById(R.id.content_layout).performClick();
        Intent detail = shadowOf(manage).getNextStartedActivity();
        assertEquals(WebViewOldHouseActivity.class.getName(), detail.getComponent().getClassName());
        assertTrue(detail.getStringExtra("url").endsWith("old/101.html"));
        View off = row(manage, "凤凰御景 独栋别墅 带花园");
        assertEquals("已下架", text(off, R.id.infostate_tv));
        assertEquals("编辑上架删除", buttons(off));
        assertNull(rowOrNull(manage, "新民小区 老小区一室 总价低"));

        manage.findViewById(R.id.tab_rent_rb).performClick();
        View rent = row(manage, "丽景花园 整租两室 家电齐全");
        assertEquals("已上架", text(rent, R.id.infostate_tv));
        assertEquals("1800元/月", text(rent, R.id.house_price_tv));
    }

    @Test
    public void rowButtonsPutAListingOffAndOnLineRefreshAndDeleteIt() throws Exception {
        UserEntity me = loginAs("13800000003", "123456");
        int id = publish(me, "old", "润州花园 随手下架");
        MenageHouseActivity manage = Robolectric.buildActivity(MenageHouseActivity.class).setup().get();
        String title = "润州花园 随手下架";

        tap(row(manage, title), "下架");
        idleUntil(() -> "已下架".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("已下架", text(row(manage, title), R.id.infostate_tv));
        assertEquals(0, house(id).get("infoState").getAsInt());

        tap(row(manage, title), "上架");
        idleUntil(() -> "已上架".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("已上架", text(row(manage, title), R.id.infostate_tv));
        assertEquals(1, house(id).get("infoState").getAsInt());

        tap(row(manage, title), "刷新");
        idleUntil(() -> "刷新成功".equals(ShadowToast.getTextOfLatestToast()));

        tap(row(manage, title), "删除");
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确定要删除该条房源信息吗？不可再恢复哦!", text(confirm.findViewById(android.R.id.content), R.id.message));
        assertTrue(house(id) != null);
        confirm.findViewById(R.id.yes).performClick();
        idleUntil(() -> "已删除".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(rowOrNull(manage, title));
        assertNull(house(id));
    }

    static int publish(UserEntity member, String kind, String title) throws Exception {
        String image = server.imageUrl() + "seed/old-1.png";
        String body = "{\"name\":\"润州花园\",\"address\":\"镇江市润州区\",\"lng\":119.4,\"lat\":32.2,\"classify\":\"住宅\",\"style\":\"整租\","
                + "\"room\":2,\"hall\":1,\"toilet\":1,\"area\":85,\"total\":70,\"price\":1200,\"floor\":3,\"floors\":6,"
                + "\"direction\":\"南\",\"renovation\":\"简装\",\"pay\":\"押一付三\",\"subsidiary\":5,\"title\":\"" + title + "\","
                + "\"images\":[\"" + image + "\"],\"cover\":\"" + image + "\",\"intro\":\"好房\",\"infoState\":1}";
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "api/" + kind).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        c.setRequestProperty("H-Session", member.getSessionId());
        try (OutputStream os = c.getOutputStream()) {
            os.write(body.getBytes(StandardCharsets.UTF_8));
        }
        String json = new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        return new Gson().fromJson(json, JsonObject.class).getAsJsonObject("view").get("id").getAsInt();
    }

    static JsonObject house(int id) {
        for (String kind : new String[]{"old", "rent"}) {
            for (JsonObject h : server.houses(kind)) {
                if (h.get("id").getAsInt() == id) return h;
            }
        }
        return null;
    }

    /** Waits for the shown tab's row of this title, scrolling the list through as a user looks for it. */
    static View row(MenageHouseActivity manage, String title) {
        idleUntil(() -> {
            if (rowOrNull(manage, title) != null) return true;
            RecyclerView rows = rows(manage);
            if (rows != null) rows.scrollBy(0, rows.canScrollVertically(1) ? rows.getHeight() / 2 : -100000);
            return false;
        });
        return rowOrNull(manage, title);
    }

    static View rowOrNull(MenageHouseActivity manage, String title) {
        RecyclerView rows = rows(manage);
        for (int i = 0; rows != null && i < rows.getChildCount(); i++) {
            if (title.equals(text(rows.getChildAt(i), R.id.tv_title))) return rows.getChildAt(i);
        }
        return null;
    }

    /** The list of the tab shown. */
    static RecyclerView rows(MenageHouseActivity manage) {
        for (Fragment f : manage.getSupportFragmentManager().getFragments()) {
            if (!f.isHidden() && f.getView() != null) return f.getView().findViewById(R.id.content_rv);
        }
        return null;
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    static String buttons(View row) {
        ViewGroup bar = row.findViewById(R.id.button_ly);
        StringBuilder names = new StringBuilder();
        for (int i = 0; i < bar.getChildCount(); i++) names.append(((TextView) bar.getChildAt(i)).getText());
        return names.toString();
    }

    static void tap(View row, String button) {
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup bar = row.findViewById(R.id.button_ly);
        for (int i = 0; i < bar.getChildCount(); i++) {
            if (button.equals(((TextView) bar.getChildAt(i)).getText().toString())) bar.getChildAt(i).performClick();
        }
    }
}
