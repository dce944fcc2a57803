/*
 * Exercises the screen for managing one's own listings against the test server. Listings are
 * created straight through an HTTP POST in publish, then MenageHouseActivity is built and driven
 * through row buttons, the bulk bar, pull gestures and the edit forms. Each result is checked both
 * in the visible rows and in the server's stored record, read by house. Rows are found by title
 * through row, which scrolls the visible fragment's RecyclerView until that title is bound,
 * because a recycling list has child views only for the items on screen. tab and rows find the
 * list of the fragment that is not hidden, so switching the radio tab changes what every helper
 * looks at.
 */
package com.wg.fang.manage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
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
import com.wg.fang.message.MessageTest;
import com.wg.fang.mvp.activity.MainActivity;
import com.wg.fang.mvp.activity.MenageHouseActivity;
import com.wg.fang.mvp.activity.ReleaseHouseActivity;
import com.wg.fang.mvp.activity.ReleaseHouseRentActivity;
import com.wg.fang.mvp.activity.WebViewOldHouseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

/** Jobs 28 to 30: managing one's own listings. */
@RunWith(RobolectricTestRunner.class)
public class ManageTest extends AppTest {

    /**
     * Member 13800000001's seeded listings: an on-line sale offers four buttons and a web detail,
     * an off-line one offers three, and one given title is not in the list; the rent tab shows its
     * own rows and price format.
     */
    @Test
    public void mineMenuListsOwnListingsOnTwoTabs() throws Exception {
        // Opening tab 3 and then the menu row at index 2 leads to the manage screen, which starts
        // on the second-hand tab.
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
        // buttons joins the labels with no separator, so an on-line row reads as refresh, edit,
        // take off-line, delete, and an off-line row has no refresh.
        assertEquals("刷新编辑下架删除", buttons(on));
        on.findViewById(R.id.content_layout).performClick();
        Intent detail = shadowOf(manage).getNextStartedActivity();
        assertEquals(WebViewOldHouseActivity.class.getName(), detail.getComponent().getClassName());
        // Only the end of the URL is compared, so the detail page is matched by its path whatever
        // the server's base address is.
        assertTrue(detail.getStringExtra("url").endsWith("old/101.html"));
        View off = row(manage, "凤凰御景 独栋别墅 带花园");
        assertEquals("已下架", text(off, R.id.infostate_tv));
        assertEquals("编辑上架删除", buttons(off));
        assertNull(rowOrNull(manage, "新民小区 老小区一室 总价低"));

        manage.findViewById(R.id.tab_rent_rb).performClick();
        View rent = row(manage, "丽景花园 整租两室 家电齐全");
        assertEquals("已上架", text(rent, R.id.infostate_tv));
        assertEquals("1800元/月", text(rent, R.id.house_price_tv));

        // turned, the screen shows the same tab once
        ActivityController<MenageHouseActivity> turned = Robolectric.buildActivity(MenageHouseActivity.class).setup();
        turned.get().findViewById(R.id.tab_rent_rb).performClick();
        // recreate runs the destroy and create cycle of a configuration change; after it there
        // must be exactly two fragments, one per tab, with only the rent one visible, so restored
        // fragments are not added a second time.
        turned.recreate();
        MenageHouseActivity again = turned.get();
        assertTrue(((RadioButton) again.findViewById(R.id.tab_rent_rb)).isChecked());
        assertEquals(2, again.getSupportFragmentManager().getFragments().size());
        assertEquals(1, again.getSupportFragmentManager().getFragments().stream().filter(f -> !f.isHidden()).count());
        row(again, "丽景花园 整租两室 家电齐全");
    }

    /**
     * Each row action is checked three ways: by its toast, by the row's state label, and by the
     * server's infoState, which is 0 off-line and 1 on-line.
     */
    @Test
    public void rowButtonsPutAListingOffAndOnLineRefreshAndDeleteIt() throws Exception {
        UserEntity me = loginAs("13800000003", "123456");
        // publish returns the new listing's id, the key used by house to read the server's copy.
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

        // A refresh changes nothing the test can read here, so only its toast is checked.
        tap(row(manage, title), "刷新");
        idleUntil(() -> "刷新成功".equals(ShadowToast.getTextOfLatestToast()));

        tap(row(manage, title), "删除");
        // Delete first asks for confirmation, so the record must still exist until yes is pressed.
        Dialog confirm = ShadowDialog.getLatestDialog();
        // The message view sits under the dialog's android.R.id.content, which is why text is
        // given that root.
        assertEquals("确定要删除该条房源信息吗？不可再恢复哦!", text(confirm.findViewById(android.R.id.content), R.id.message));
        assertTrue(house(id) != null);
        confirm.findViewById(R.id.yes).performClick();
        idleUntil(() -> "已删除".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(rowOrNull(manage, title));
        assertNull(house(id));
    }

    /**
     * Bulk off-line affects only the ticked rows; the bar's own box ticks every row; a bulk delete
     * of them all leaves the empty hint with a link to publish.
     */
    @Test
    public void bulkBarActsOnTickedRowsAndAnEmptiedListOffersToPublish() throws Exception {
        UserEntity me = loginAs("13800000003", "123456");
        int first = publish(me, "old", "润州花园 批量甲");
        int second = publish(me, "old", "润州花园 批量乙");
        MenageHouseActivity manage = Robolectric.buildActivity(MenageHouseActivity.class).setup().get();
        // Waiting for a row first ensures the list has loaded, so noneSelected tests an empty
        // selection on real rows.
        row(manage, "润州花园 批量甲");
        noneSelected(manage);

        row(manage, "润州花园 批量甲").findViewById(R.id.select_cb).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        manage.findViewById(R.id.more_off_line_tv).performClick();
        idleUntil(() -> "已下架".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("已下架", text(row(manage, "润州花园 批量甲"), R.id.infostate_tv));
        assertEquals("已上架", text(row(manage, "润州花园 批量乙"), R.id.infostate_tv));
        assertEquals(0, house(first).get("infoState").getAsInt());
        assertEquals(1, house(second).get("infoState").getAsInt());

        // The bar is child 1 of the tab's root view, after the list; its select_cb ticks every
        // row, including the off-line one.
        View bar = ((ViewGroup) tab(manage)).getChildAt(1);
        bar.findViewById(R.id.select_cb).performClick();
        assertTrue(((CheckBox) row(manage, "润州花园 批量乙").findViewById(R.id.select_cb)).isChecked());
        shadowOf(Looper.getMainLooper()).idle();
        manage.findViewById(R.id.more_delete_tv).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确定要删除所选房源信息吗？不可再恢复哦!", text(confirm.findViewById(android.R.id.content), R.id.message));
        confirm.findViewById(R.id.yes).performClick();
        idleUntil(() -> "已删除".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(house(first));
        assertNull(house(second));
        // The hint view may be added only when the list turns empty, so it is null-checked before
        // isShown.
        idleUntil(() -> manage.findViewById(R.id.hint_tv) != null && manage.findViewById(R.id.hint_tv).isShown());
        assertEquals("暂无相关发布信息", text(manage.getWindow().getDecorView(), R.id.hint_tv));
        // From the empty list, submit_tv leads to the publish screen.
        manage.findViewById(R.id.submit_tv).performClick();
        Intent publish = shadowOf(manage).getNextStartedActivity();
        assertEquals(ReleaseHouseActivity.class.getName(), publish.getComponent().getClassName());
    }

    /**
     * The bulk selection must drop rows that vanish or are re-bound: after a single delete, after
     * a pull to refresh, and after a bulk delete.
     */
    @Test
    public void theBulkSelectionFollowsTheRowsShown() throws Exception {
        UserEntity me = loginAs("13800000003", "123456");
        publish(me, "old", "润州花园 勾选甲");
        int second = publish(me, "old", "润州花园 勾选乙");
        publish(me, "old", "润州花园 勾选丙");
        MenageHouseActivity manage = Robolectric.buildActivity(MenageHouseActivity.class).setup().get();

        // a ticked row deleted on its own leaves the selection
        tick(manage, "润州花园 勾选甲");
        // The ticked row is deleted with its own button, not the bulk bar; the bulk off-line must
        // then report an empty selection.
        tap(row(manage, "润州花园 勾选甲"), "删除");
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        idleUntil(() -> "已删除".equals(ShadowToast.getTextOfLatestToast()));
        noneSelected(manage);

        // a pull to refresh shows the rows unticked, and none stays selected
        tick(manage, "润州花园 勾选乙");
        // A pull to refresh installs a new adapter, so a change of adapter is the signal that the
        // reload has finished.
        RecyclerView.Adapter<?> shown = rows(manage).getAdapter();
        // Scrolling to the top puts the list where a downward pull triggers a refresh, not a
        // scroll.
        rows(manage).scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        MessageTest.pullDown(tab(manage).findViewById(R.id.xrefreshview));
        idleUntil(() -> rows(manage).getAdapter() != shown);
        assertFalse(((CheckBox) row(manage, "润州花园 勾选乙").findViewById(R.id.select_cb)).isChecked());
        noneSelected(manage);
        // The refresh cleared only the tick; the listing itself stays on-line on the server.
        assertEquals(1, house(second).get("infoState").getAsInt());

        // a bulk 删除 empties the selection
        tick(manage, "润州花园 勾选乙");
        // Bulk delete with one ticked row; after it the selection must be empty again.
        manage.findViewById(R.id.more_delete_tv).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.yes).performClick();
        idleUntil(() -> "已删除".equals(ShadowToast.getTextOfLatestToast()));
        noneSelected(manage);
    }

    /**
     * Edit opens the sale form filled from the listing, and saving updates the same record and its
     * row in place.
     */
    @Test
    public void editFillsThePublishFormAndSavingUpdatesTheRow() throws Exception {
        UserEntity me = loginAs("13800000003", "123456");
        int id = publish(me, "old", "润州花园 待改");
        MenageHouseActivity manage = Robolectric.buildActivity(MenageHouseActivity.class).setup().get();
        tap(row(manage, "润州花园 待改"), "编辑");
        Intent open = shadowOf(manage).getNextStartedActivity();
        ReleaseHouseActivity edit = Robolectric.buildActivity(ReleaseHouseActivity.class, open).setup().get();
        // The form is filled after a reply, so the title is awaited before any other field is
        // read.
        idleUntil(() -> "润州花园 待改".equals(text(edit.getWindow().getDecorView(), R.id.message_title_et)));
        View form = edit.getWindow().getDecorView();
        assertEquals("润州花园", text(form, R.id.house_name_et));
        // The location shows the published lng and lat joined by a comma: 116.4 and 39.9 give
        // "116.4,39.9".
        assertEquals("116.4,39.9", text(form, R.id.location_tv));
        assertEquals("2", text(form, R.id.room_et));
        // Numbers come back as decimals: area 85 shows as "85.0", and total 70 fills the price
        // field as "70.0".
        assertEquals("85.0", text(form, R.id.area_et));
        assertEquals("70.0", text(form, R.id.price_et));
        assertEquals("南", text(form, R.id.direction_tv));
        assertEquals("简装", text(form, R.id.decoration_tv));
        RecyclerView types = edit.findViewById(R.id.house_type_rv);
        assertTrue(((CheckBox) types.getChildAt(0).findViewById(R.id.type_cb)).isChecked());
        RecyclerView photos = edit.findViewById(R.id.photos_rv);
        // One image was published, yet there are two children: the photo, whose default box is
        // ticked as the cover, and the add cell.
        assertEquals(2, photos.getChildCount());
        assertTrue(((CheckBox) photos.getChildAt(0).findViewById(R.id.set_default_cb)).isChecked());

        ((TextView) edit.findViewById(R.id.message_title_et)).setText("润州花园 已改 降价急售");
        ((TextView) edit.findViewById(R.id.price_et)).setText("65");
        edit.findViewById(R.id.save_tv).performClick();
        idleUntil(edit::isFinishing);
        assertEquals("发布上线成功", ShadowToast.getTextOfLatestToast());
        assertEquals("润州花园 已改 降价急售", house(id).get("title").getAsString());
        // The new price 65 is stored as total 65 and shown in the row as "65万".
        assertEquals(65, house(id).get("total").getAsInt());
        // Exactly one matching record of user 3 must exist, so saving updated the listing instead
        // of publishing a copy.
        assertEquals(1, server.houses("old").stream().filter(h -> h.get("createUserId").getAsInt() == 3
                && h.get("name").getAsString().equals("润州花园") && h.get("title").getAsString().contains("已改")).count());
        View changed = row(manage, "润州花园 已改 降价急售");
        assertEquals("65万", text(changed, R.id.house_price_tv));
        assertNull(rowOrNull(manage, "润州花园 待改"));
    }

    /**
     * A pull-up at the end of the first page loads the next one until every rental of the member
     * is listed.
     */
    @Test
    public void pullingUpAtTheEndLoadsTheNextPage() throws Exception {
        UserEntity me = loginAs("13800000003", "123456");
        // mine counts all of user 3's rentals on the server, so the final row count matches it
        // even if other rentals were already there.
        for (int i = 1; i <= 11; i++) publish(me, "rent", "润州花园 整租 " + i);
        long mine = server.houses("rent").stream().filter(h -> h.get("createUserId").getAsInt() == 3).count();
        MenageHouseActivity manage = Robolectric.buildActivity(MenageHouseActivity.class).setup().get();
        manage.findViewById(R.id.tab_rent_rb).performClick();
        row(manage, "润州花园 整租 11");
        RecyclerView rows = rows(manage);
        // The first page holds 10 rows, so with at least 11 rentals a second page must exist.
        assertEquals(10, rows.getAdapter().getItemCount());
        // Scrolling to the last loaded row puts the list at its end, where an upward pull loads
        // more instead of scrolling.
        rows.scrollToPosition(9);
        shadowOf(Looper.getMainLooper()).idle();

        View list = tab(manage).findViewById(R.id.xrefreshview);
        long t = SystemClock.uptimeMillis();
        // The finger goes down at y 400, moves to 200 and then to -200, an upward drag of 600 px,
        // and lifts after 150 ms.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 400, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 100, 200, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 100, -200, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 100, -200, 0));
        // Idling for a second lets the delayed work of the refresh view run before the new page is
        // awaited.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        idleUntil(() -> rows.getAdapter().getItemCount() == mine);
        row(manage, "润州花园 整租 1");
    }

    /**
     * Editing a rental fills its whole-or-part style, its payment and its facilities, and saving
     * writes the changed style back.
     */
    @Test
    public void editingARentalFillsStylePayAndFacilities() throws Exception {
        UserEntity me = loginAs("13800000003", "123456");
        int id = publish(me, "rent", "润州花园 合租待改");
        MenageHouseActivity manage = Robolectric.buildActivity(MenageHouseActivity.class).setup().get();
        manage.findViewById(R.id.tab_rent_rb).performClick();
        tap(row(manage, "润州花园 合租待改"), "编辑");
        ReleaseHouseRentActivity edit = Robolectric.buildActivity(ReleaseHouseRentActivity.class,
                shadowOf(manage).getNextStartedActivity()).setup().get();
        View form = edit.getWindow().getDecorView();
        idleUntil(() -> "润州花园 合租待改".equals(text(form, R.id.message_title_et)));
        // The published style 整租 ticks all_rb, and the stored subsidiary value 6 is shown as the
        // two facility names asserted below.
        assertTrue(((RadioButton) edit.findViewById(R.id.all_rb)).isChecked());
        assertEquals("押一付三", text(form, R.id.rent_method_tv));
        assertEquals("衣柜、空调", text(form, R.id.subsidiary_tv));
        assertEquals("1200.0", text(form, R.id.price_et));

        // Switching to part_rb must save the style 分租 while the subsidiary value stays 6.
        edit.findViewById(R.id.part_rb).performClick();
        ((TextView) edit.findViewById(R.id.message_title_et)).setText("润州花园 分租已改");
        // Idling before save lets the radio change and the new title settle before the form is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        edit.findViewById(R.id.save_tv).performClick();
        idleUntil(edit::isFinishing);
        assertEquals("分租", house(id).get("style").getAsString());
        assertEquals(6, house(id).get("subsidiary").getAsInt());
        assertEquals("润州花园 分租已改", text(row(manage, "润州花园 分租已改"), R.id.tv_title));
    }

    /**
     * For both kinds of listing, deleting the edited listing's only image leaves just the add
     * cell, and the picker then opens with no selection.
     */
    @Test
    public void deletingAnImageOfTheEditedListingRemovesItAndFreesItsPickerPlace() throws Exception {
        UserEntity me = loginAs("13800000003", "123456");
        publish(me, "old", "润州花园 删图");
        publish(me, "rent", "润州花园 删图租");
        MenageHouseActivity manage = Robolectric.buildActivity(MenageHouseActivity.class).setup().get();
        // Each case gives the radio tab to select, the listing title and the editor class that the
        // edit button opens.
        Object[][] cases = {{R.id.tab_second_house_rb, "润州花园 删图", ReleaseHouseActivity.class},
                {R.id.tab_rent_rb, "润州花园 删图租", ReleaseHouseRentActivity.class}};
        for (Object[] c : cases) {
            manage.findViewById((int) c[0]).performClick();
            tap(row(manage, (String) c[1]), "编辑");
            // The class comes out of an Object array, so it is cast unchecked to an Activity
            // class.
            ActivityController<? extends Activity> editing = Robolectric.buildActivity((Class<? extends Activity>) c[2],
                    shadowOf(manage).getNextStartedActivity()).setup();
            Activity edit = editing.get();
            RecyclerView photos = edit.findViewById(R.id.photos_rv);
            // Two children means the one photo plus the add cell have been bound.
            idleUntil(() -> photos.getChildCount() == 2);
            photos.getChildAt(0).findViewById(R.id.delete_iv).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(1, photos.getChildCount());
            // The picker is opened with startActivityForResult, and an empty picture_selected list
            // shows the deleted image no longer takes a place.
            photos.getChildAt(0).findViewById(R.id.add_iv).performClick();
            Intent picker = shadowOf(edit).getNextStartedActivityForResult().intent;
            assertEquals(0, picker.getParcelableArrayListExtra("picture_selected").size());
            // The editor is torn down before the next case, which opens its own editor from the
            // manage screen.
            editing.pause().stop().destroy();
        }
    }

    /**
     * Posts a full listing as user member to api/kind and returns the new id, read from view.id in
     * the reply. The same body serves both kinds, since it carries both the sale fields and the
     * rent fields. The title is pasted into the JSON unescaped, so it must hold no quote or
     * backslash.
     */
    static int publish(UserEntity member, String kind, String title) throws Exception {
        String image = server.imageUrl() + "seed/old-1.png";
        String body = "{\"name\":\"润州花园\",\"address\":\"镇江市润州区\",\"lng\":116.4,\"lat\":39.9,\"classify\":\"住宅\",\"style\":\"整租\","
                + "\"room\":2,\"hall\":1,\"toilet\":1,\"area\":85,\"total\":70,\"price\":1200,\"floor\":3,\"floors\":6,"
                + "\"direction\":\"南\",\"renovation\":\"简装\",\"pay\":\"押一付三\",\"subsidiary\":6,\"title\":\"" + title + "\","
                + "\"images\":[\"" + image + "\"],\"cover\":\"" + image + "\",\"intro\":\"好房\",\"infoState\":1}";
        HttpURLConnection c = (HttpURLConnection) new URL(server.baseUrl() + "api/" + kind).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/json");
        // The session header ties the listing to this member, which is what shows it in that
        // member's own list.
        c.setRequestProperty("H-Session", member.getSessionId());
        try (OutputStream os = c.getOutputStream()) {
            os.write(body.getBytes(StandardCharsets.UTF_8));
        }
        // For an error status, HttpURLConnection's getInputStream throws an IOException, so a
        // refused publish fails the test here.
        String json = new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        return new Gson().fromJson(json, JsonObject.class).getAsJsonObject("view").get("id").getAsInt();
    }

    /**
     * Searches both kinds for the id and returns null once the listing is gone from the server.
     */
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
            // Scrolls down half a screen while more is below, otherwise jumps back to the top, so
            // the search wraps and keeps trying until idleUntil gives up; a list 800 px high moves
            // 400 px per round.
            if (rows != null) rows.scrollBy(0, rows.canScrollVertically(1) ? rows.getHeight() / 2 : -100000);
            return false;
        });
        return rowOrNull(manage, title);
    }

    /**
     * Only children currently bound are checked, so a row scrolled off screen counts as absent
     * even if it exists.
     */
    static View rowOrNull(MenageHouseActivity manage, String title) {
        RecyclerView rows = rows(manage);
        for (int i = 0; rows != null && i < rows.getChildCount(); i++) {
            if (title.equals(text(rows.getChildAt(i), R.id.tv_title))) return rows.getChildAt(i);
        }
        return null;
    }

    /** The tab shown: its list above the bottom bar. */
    static View tab(MenageHouseActivity manage) {
        // Returns the first fragment that is not hidden and has a view, which is the tab on
        // screen; it is null before any tab view exists.
        for (Fragment f : manage.getSupportFragmentManager().getFragments()) {
            if (!f.isHidden() && f.getView() != null) return f.getView();
        }
        return null;
    }

    static RecyclerView rows(MenageHouseActivity manage) {
        View tab = tab(manage);
        // Null while no tab is shown, which rowOrNull and row treat as no rows yet.
        return tab == null ? null : tab.findViewById(R.id.content_rv);
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The bulk 下架 asks for a selection at once, without a request. */
    static void noneSelected(MenageHouseActivity manage) {
        // Resetting first ensures the toast asserted comes from this click, not an earlier one.
        ShadowToast.reset();
        manage.findViewById(R.id.more_off_line_tv).performClick();
        assertEquals("请先选择房源", ShadowToast.getTextOfLatestToast());
    }

    static void tick(MenageHouseActivity manage, String title) {
        // The row is found again after idling, because rebinding may have moved the title to a
        // different child view.
        row(manage, title).findViewById(R.id.select_cb).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((CheckBox) row(manage, title).findViewById(R.id.select_cb)).isChecked());
    }

    static String buttons(View row) {
        ViewGroup bar = row.findViewById(R.id.button_ly);
        StringBuilder names = new StringBuilder();
        // Labels are joined in bar order with no separator, giving one string to compare.
        for (int i = 0; i < bar.getChildCount(); i++) names.append(((TextView) bar.getChildAt(i)).getText());
        return names.toString();
    }

    static void tap(View row, String button) {
        // Idling first lets pending rebinds finish, so the bar belongs to the row currently shown.
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup bar = row.findViewById(R.id.button_ly);
        for (int i = 0; i < bar.getChildCount(); i++) {
            // Every child whose label matches is clicked; if no label matches, nothing happens and
            // nothing fails here.
            if (button.equals(((TextView) bar.getChildAt(i)).getText().toString())) bar.getChildAt(i).performClick();
        }
    }
}
