/*
 * Drives the house publishing forms under Robolectric: each test logs in, builds the sale or rent
 * form, fills it with type, chooseOption, pickLocation and pickPhotos, taps save_tv, then checks
 * the toast, the listing the server holds and the manage screen started next. The helpers share
 * one pattern: they trigger a view, take the intent or popup the shadow recorded, and answer it by
 * building the next activity or clicking inside the popup. Photo tiles are read by position in
 * photos_rv, with the add tile after the photos, so tests wait in idleUntil for the grid to settle
 * before tapping a cover box.
 */
package com.wg.fang.publish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.TextView;

import com.flyco.tablayout.CommonTabLayout;
import com.google.gson.JsonObject;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.wg.fang.AppTest;
import com.wg.fang.R;
import com.wg.fang.app.FangApplication;
import com.wg.fang.mvp.activity.AccountUpdateActivity;
import com.wg.fang.mvp.activity.DialogHintActivity;
import com.wg.fang.mvp.activity.LocationLnlantActivity;
import com.wg.fang.mvp.activity.MainActivity;
import com.wg.fang.mvp.activity.MenageHouseActivity;
import com.wg.fang.mvp.activity.ReleaseHouseActivity;
import com.wg.fang.mvp.activity.ReleaseHouseRentActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

/** Jobs 25 and 26: publishing a house for sale or for rent, with photos and a map location. */
@RunWith(RobolectricTestRunner.class)
public class PublishTest extends AppTest {

    /**
     * Goes from the main screen's release tab to the sale form, fills every field, picks two
     * photos, makes the second the cover and checks what the server stored.
     */
    @Test
    public void publishSecondHandHouseFromTheReleaseTab() throws Exception {
        loginAs("13800000003", "123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        CommonTabLayout tabs = main.findViewById(R.id.layout_tab);
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(1).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        assertEquals(ReleaseHouseActivity.class.getName(), open.getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, tabs.getCurrentTab());
        assertTrue(main.findViewById(R.id.setting_iv).isShown());
        ReleaseHouseActivity a = Robolectric.buildActivity(ReleaseHouseActivity.class, open).setup().get();
        RecyclerView types = a.findViewById(R.id.house_type_rv);
        // The type list arrives later; five rows mean the options are loaded, and the type tap
        // below needs row index 2 to exist.
        idleUntil(() -> types.getAdapter() != null && types.getChildCount() == 5);

        type(a, R.id.house_name_et, "江南名都");
        type(a, R.id.house_address_et, "镇江市润州区南徐大道1号");
        pickLocation(a);
        // The third type row is the one the server stores as classify 公寓, as the check after
        // saving shows.
        types.getChildAt(2).findViewById(R.id.type_cb).performClick();
        type(a, R.id.room_et, "3");
        type(a, R.id.ting_et, "2");
        type(a, R.id.wei_et, "1");
        type(a, R.id.area_et, "120.5");
        type(a, R.id.price_et, "150");
        type(a, R.id.current_floor_et, "8");
        type(a, R.id.sum_floor_et, "18");
        chooseOption(a, R.id.direction_ly, "南北");
        chooseOption(a, R.id.renovation_ly, "精装");
        assertEquals("南北", ((TextView) a.findViewById(R.id.direction_tv)).getText().toString());
        type(a, R.id.message_title_et, "江南名都 精装三房 拎包入住");
        type(a, R.id.description_et, "南北通透，采光好。");

        // Two photos give three tiles, the two photos plus the add tile; a photo's cover box turns
        // visible only after its upload, so both boxes must show before one is chosen.
        pickPhotos(a, photo("a.png"), photo("b.png"));
        RecyclerView photos = a.findViewById(R.id.photos_rv);
        idleUntil(() -> photos.getChildCount() == 3 && coverBox(photos, 1).getVisibility() == View.VISIBLE
                && coverBox(photos, 0).getVisibility() == View.VISIBLE);
        // Choosing tile 1 as cover is why the stored cover must equal images[1] and not images[0].
        coverBox(photos, 1).performClick();

        a.findViewById(R.id.save_tv).performClick();
        // Saving closes the form; the toast and the stored listing are only read once isFinishing
        // turns true.
        idleUntil(() -> a.isFinishing());
        assertEquals("发布上线成功", ShadowToast.getTextOfLatestToast());
        JsonObject saved = find(server.houses("old"), "江南名都 精装三房 拎包入住");
        // createUserId must be 3, the id the test expects for the member logged in above.
        assertEquals(3, saved.get("createUserId").getAsInt());
        assertEquals("公寓", saved.get("classify").getAsString());
        assertEquals("南北", saved.get("direction").getAsString());
        assertEquals(2, saved.getAsJsonArray("images").size());
        assertEquals(saved.getAsJsonArray("images").get(1), saved.get("cover"));
        String cover = saved.get("cover").getAsString();
        // The cover URL is imageUrl() followed by the object key, so cutting the base off leaves
        // the key: with a base "B/" and a cover "B/k.png", substring(2) gives "k.png", which must
        // be among the stored objects.
        assertTrue(server.objectKeys().contains(cover.substring(server.imageUrl().length())));
        // The form starts the manage screen as it finishes; its second-hand tab must be checked
        // and list the new title.
        assertManageShows(shadowOf(a).getNextStartedActivity(), R.id.tab_second_house_rb, "江南名都 精装三房 拎包入住");
    }

    /**
     * Reaches the rent form through the mine tab's menu and publishes a shared rental with extras
     * chosen in a popup.
     */
    @Test
    public void publishHouseForRentFromTheMineMenu() throws Exception {
        loginAs("13800000003", "123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        CommonTabLayout tabs = main.findViewById(R.id.layout_tab);
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(3).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView menu = main.findViewById(R.id.menu_rv);
        menu.getChildAt(1).performClick();
        Intent open = shadowOf(main).getNextStartedActivity();
        ReleaseHouseRentActivity a = Robolectric.buildActivity(ReleaseHouseRentActivity.class, open).setup().get();

        // part_rb picks a shared rental, which the server stores as style 分租.
        a.findViewById(R.id.part_rb).performClick();
        type(a, R.id.house_name_et, "江南名都");
        type(a, R.id.house_address_et, "镇江市润州区南徐大道1号");
        chooseOption(a, R.id.direction_ly, "南");
        pickLocation(a);
        type(a, R.id.room_et, "1");
        type(a, R.id.ting_et, "1");
        type(a, R.id.wei_et, "1");
        type(a, R.id.area_et, "45");
        type(a, R.id.price_et, "1500");
        chooseOption(a, R.id.renovation_ly, "简装");
        chooseOption(a, R.id.pay_type_ly, "押一付三");
        a.findViewById(R.id.subsidiary_ly).performClick();
        // The extras row opens a PopupWindow rather than an activity, so its content view comes
        // from the application shadow's latest popup.
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        tick(popup, "空调");
        tick(popup, "宽带");
        popup.findViewById(R.id.sure_tv).performClick();
        // Confirming writes the ticked options into subsidiary_tv joined by 、.
        assertEquals("空调、宽带", ((TextView) a.findViewById(R.id.subsidiary_tv)).getText().toString());
        type(a, R.id.message_title_et, "江南名都 分租单间 近地铁");
        type(a, R.id.description_et, "拎包入住。");
        pickPhotos(a, photo("c.png"));
        RecyclerView photos = a.findViewById(R.id.photos_rv);
        idleUntil(() -> coverBox(photos, 0).getVisibility() == View.VISIBLE);
        coverBox(photos, 0).performClick();

        a.findViewById(R.id.save_tv).performClick();
        idleUntil(() -> a.isFinishing());
        assertEquals("发布上线成功", ShadowToast.getTextOfLatestToast());
        JsonObject saved = find(server.houses("rent"), "江南名都 分租单间 近地铁");
        assertEquals("分租", saved.get("style").getAsString());
        assertEquals("押一付三", saved.get("pay").getAsString());
        // The two ticked extras are stored as one integer, 132, written here as 4 + 128; changing
        // how options turn into values breaks this check.
        assertEquals(4 + 128, saved.get("subsidiary").getAsInt());
        assertEquals(1500, saved.get("price").getAsInt());
        assertManageShows(shadowOf(a).getNextStartedActivity(), R.id.tab_rent_rb, "江南名都 分租单间 近地铁");
    }

    /**
     * Taps save on an empty form and fills one field per toast, so the order of steps is the order
     * in which the form checks its fields; the member logged in here has no name, so the final
     * save sends them to the name page and stores nothing.
     */
    @Test
    public void eachMissingFieldIsNamedInTurnAndAMemberWithoutANameIsSentToNameIt() throws Exception {
        loginAs("13800000002", "654321");
        ReleaseHouseActivity a = Robolectric.buildActivity(ReleaseHouseActivity.class).setup().get();
        RecyclerView types = a.findViewById(R.id.house_type_rv);
        idleUntil(() -> types.getChildCount() == 5);
        int before = server.houses("old").size();
        // Each row is the expected toast, the resource name of the field to fill next and its
        // text; rows with a null name are settled by the branches below, and 请填写户型 appears three
        // times because room, ting and wei are checked one at a time with the same toast.
        String[][] steps = {{"请填写小区名称", "house_name_et", "幸福小区"}, {"请填写地址", "house_address_et", "丹阳市幸福路1号"},
                {"请选择小区位置", null, null}, {"请选择类型", null, null}, {"请填写户型", "room_et", "2"}, {"请填写户型", "ting_et", "1"},
                {"请填写户型", "wei_et", "1"}, {"请填写面积", "area_et", "80"}, {"请填写价格", "price_et", "60"},
                {"请填写信息标题", "message_title_et", "幸福小区两房"}, {"图片至少上传一张", null, null},
                {"请填写详细描述", "description_et", "好房"}, {"请设置封面图", null, null}};
        for (String[] step : steps) {
            a.findViewById(R.id.save_tv).performClick();
            // Idling lets the save click's toast appear before it is read.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(step[0], ShadowToast.getTextOfLatestToast());
            if (step[1] != null) {
                // getIdentifier turns the resource name into the view id at run time; an unknown
                // name yields 0, which matches no view, so a wrong name fails inside type.
                type(a, a.getResources().getIdentifier(step[1], "id", a.getPackageName()), step[2]);
            } else if (step[0].equals("请选择小区位置")) {
                pickLocation(a);
            } else if (step[0].equals("请选择类型")) {
                types.getChildAt(0).findViewById(R.id.type_cb).performClick();
            } else if (step[0].equals("图片至少上传一张")) {
                // The upload of this photo is what makes its cover box visible, and the later
                // cover step needs that box.
                pickPhotos(a, photo("d.png"));
                RecyclerView photos = a.findViewById(R.id.photos_rv);
                idleUntil(() -> coverBox(photos, 0).getVisibility() == View.VISIBLE);
            }
        }
        // The loop ends on the 请设置封面图 toast without answering it; setting the cover here leaves
        // only the missing member name to stop the save.
        coverBox(a.findViewById(R.id.photos_rv), 0).performClick();
        a.findViewById(R.id.save_tv).performClick();
        assertEquals("需填写用户姓名，方便后续联系", ShadowToast.getTextOfLatestToast());
        // That save starts the name page instead of publishing, and the listing count stays as it
        // was.
        assertEquals(AccountUpdateActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        // Built without the started intent, the page still opens in name mode, as its title and
        // the visible nickname_ly show.
        AccountUpdateActivity name = Robolectric.buildActivity(AccountUpdateActivity.class).setup().get();
        assertEquals("姓名修改", ((TextView) name.findViewById(R.id.title_tv)).getText().toString());
        assertEquals(View.VISIBLE, name.findViewById(R.id.nickname_ly).getVisibility());
        assertEquals(before, server.houses("old").size());
    }

    /**
     * Starts the sale form offline so its option lists fail, then taps an option row: the app
     * opens a hint page whose 刷新 button reloads the lists.
     */
    @Test
    public void optionTappedBeforeTheListsCameBringsTheHintWhoseRefreshLoadsThem() throws Exception {
        loginAs("13800000003", "123456");
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        // Clearing the active network makes the first load fail with the server error toast; the
        // saved NetworkInfo is put back so the refresh can succeed.
        shadowOf(cm).setActiveNetworkInfo(null);
        ReleaseHouseActivity a = Robolectric.buildActivity(ReleaseHouseActivity.class).setup().get();
        idleUntil(() -> "服务器异常，稍后重试".equals(ShadowToast.getTextOfLatestToast()));
        shadowOf(cm).setActiveNetworkInfo(online);

        // With no lists loaded, the decoration row starts DialogHintActivity instead of opening
        // its popup.
        a.findViewById(R.id.renovation_ly).performClick();
        Intent hint = shadowOf(a).getNextStartedActivity();
        assertEquals(DialogHintActivity.class.getName(), hint.getComponent().getClassName());
        DialogHintActivity dialog = Robolectric.buildActivity(DialogHintActivity.class, hint).setup().get();
        assertEquals("配置信息不存在，请刷新当前页！", ((TextView) dialog.findViewById(R.id.message_tv)).getText().toString());
        TextView refresh = dialog.findViewById(R.id.sure_tv);
        assertEquals("刷新", refresh.getText().toString());
        // Refresh closes the hint at once; the reload shows up as five type rows and a decoration
        // popup that works.
        refresh.performClick();
        assertTrue(dialog.isFinishing());
        RecyclerView types = a.findViewById(R.id.house_type_rv);
        idleUntil(() -> types.getChildCount() == 5);
        chooseOption(a, R.id.renovation_ly, "毛坯");
        assertEquals("毛坯", ((TextView) a.findViewById(R.id.decoration_tv)).getText().toString());

        // brought back after the process was killed, the hint has nothing to tell and closes
        EventBus.getDefault().removeAllStickyEvents();
        assertTrue(Robolectric.buildActivity(DialogHintActivity.class, hint).setup().get().isFinishing());
    }

    /**
     * Picks a file that does not yet exist so its upload fails, then creates it and taps the retry
     * icon.
     */
    @Test
    public void aFailedUploadIsMarkedAndItsTapUploadsItAgain() throws Exception {
        loginAs("13800000003", "123456");
        ReleaseHouseActivity a = Robolectric.buildActivity(ReleaseHouseActivity.class).setup().get();
        RecyclerView photos = a.findViewById(R.id.photos_rv);
        // later.png is only named here; photo() writes it after the failure, at the same path the
        // tile keeps.
        File later = new File(FangApplication.context.getCacheDir(), "later.png");
        pickPhotos(a, later);
        idleUntil(() -> "图片上传失败，请查看".equals(ShadowToast.getTextOfLatestToast()));
        idleUntil(() -> photos.getChildAt(0).findViewById(R.id.re_upload_iv).getVisibility() == View.VISIBLE);
        // A failed photo shows re_upload_iv and hides its cover box, so it cannot become the
        // cover.
        assertEquals(View.GONE, coverBox(photos, 0).getVisibility());
        // Counting the stored objects now lets the retry be checked to add exactly one.
        int stored = server.objectKeys().size();

        photo(later.getName());
        photos.getChildAt(0).findViewById(R.id.re_upload_iv).performClick();
        assertEquals("正在重新上传...", ShadowToast.getTextOfLatestToast());
        idleUntil(() -> coverBox(photos, 0).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, photos.getChildAt(0).findViewById(R.id.re_upload_iv).getVisibility());
        assertEquals(stored + 1, server.objectKeys().size());
    }

    /**
     * Runs on both forms: six picks fill the grid with no add tile, and the sixth fails because
     * gone.png is never written.
     */
    @Test
    public void deletingFromAFullGridWhoseLastPhotoFailedBringsBackTheAddTile() throws Exception {
        loginAs("13800000003", "123456");
        for (Class<? extends Activity> screen : Arrays.asList(ReleaseHouseActivity.class, ReleaseHouseRentActivity.class)) {
            Activity a = Robolectric.buildActivity(screen).setup().get();
            RecyclerView photos = a.findViewById(R.id.photos_rv);
            pickPhotos(a, photo("g1.png"), photo("g2.png"), photo("g3.png"), photo("g4.png"), photo("g5.png"),
                    new File(FangApplication.context.getCacheDir(), "gone.png"));
            idleUntil(() -> "图片上传失败，请查看".equals(ShadowToast.getTextOfLatestToast()));
            ShadowToast.reset();
            // Deleting the first photo leaves five photos, so the add tile returns as the sixth
            // child, index 5.
            photos.getChildAt(0).findViewById(R.id.delete_iv).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(6, photos.getChildCount());
            assertEquals(View.VISIBLE, photos.getChildAt(5).findViewById(R.id.add_iv).getVisibility());
        }
    }

    /**
     * Returns the first listing whose title matches; with no match it throws AssertionError naming
     * the title, and a listing without a title makes getAsString fail.
     */
    static JsonObject find(List<JsonObject> houses, String title) {
        for (JsonObject h : houses) {
            if (title.equals(h.get("title").getAsString())) return h;
        }
        throw new AssertionError("no listing " + title);
    }

    /** The manage screen opened after a publish shows its tab, listing the new house. */
    static void assertManageShows(Intent next, int tab, String title) {
        assertEquals(MenageHouseActivity.class.getName(), next.getComponent().getClassName());
        MenageHouseActivity manage = Robolectric.buildActivity(MenageHouseActivity.class, next).setup().get();
        assertTrue(((RadioButton) manage.findViewById(tab)).isChecked());
        // The list fills after the screen is built, so this polls; rows may still be null, and the
        // check repeats until some row's tv_title equals the title.
        idleUntil(() -> {
            RecyclerView rows = manage.findViewById(R.id.content_rv);
            for (int i = 0; rows != null && i < rows.getChildCount(); i++) {
                if (title.equals(((TextView) rows.getChildAt(i).findViewById(R.id.tv_title)).getText().toString())) return true;
            }
            return false;
        });
    }

    /**
     * Clicks every row of the popup's condition_rv whose title_tv equals option.
     */
    static void tick(View popup, String option) {
        RecyclerView list = popup.findViewById(R.id.condition_rv);
        // Measuring and laying out on a 1000 by 3000 box creates the row views; without rows
        // getChildCount is 0 and nothing would be ticked.
        list.measure(0, 0);
        list.layout(0, 0, 1000, 3000);
        for (int i = 0; i < list.getChildCount(); i++) {
            View item = list.getChildAt(i);
            if (option.equals(((TextView) item.findViewById(R.id.title_tv)).getText().toString())) item.performClick();
        }
    }

    /**
     * Sets the text directly, which runs any TextWatcher on the field but sends no key events.
     */
    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    /** Opens the location screen from the form's location row and confirms the point it starts at. */
    static void pickLocation(Activity a) {
        a.findViewById(R.id.location_ly).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        LocationLnlantActivity map = Robolectric.buildActivity(LocationLnlantActivity.class, next).setup().get();
        View mapView = map.findViewById(R.id.map_view);
        // a finger taps the middle of the map
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // Both events carry time 0 and the centre of map_view, so together they read as one
            // instant tap.
            MotionEvent e = MotionEvent.obtain(0, 0, action, mapView.getWidth() / 2f, mapView.getHeight() / 2f, 0);
            mapView.dispatchTouchEvent(e);
            e.recycle();
        }
        // bt_edit confirms the point chosen on the map screen.
        map.findViewById(R.id.bt_edit).performClick();
    }

    /** Opens an option row's popup (once the lists have come), ticks one option and confirms. */
    static void chooseOption(Activity a, int row, String option) {
        // Taps the row until a popup shows; while the option lists are still loading a tap starts
        // DialogHintActivity instead, as the hint test shows.
        idleUntil(() -> {
            a.findViewById(row).performClick();
            PopupWindow shown = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            return shown != null && shown.isShowing();
        });
        // The hint intents those early taps recorded are dropped, so a later
        // getNextStartedActivity sees the screen the test expects, such as the manage screen after
        // saving.
        shadowOf(a).clearNextStartedActivities();
        View popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        tick(popup, option);
        popup.findViewById(R.id.sure_tv).performClick();
    }

    static File photo(String name) throws Exception {
        File f = new File(FangApplication.context.getCacheDir(), name);
        // Writes a small 8 by 6 RGB PNG, overwriting any file of that name, so a name can be
        // created after a failed upload of it.
        ImageIO.write(new BufferedImage(8, 6, BufferedImage.TYPE_INT_RGB), "png", f);
        return f;
    }

    /** Taps the add tile, then hands the picker's answer back the way the activity receives it. */
    static void pickPhotos(Activity a, File... files) {
        RecyclerView photos = a.findViewById(R.id.photos_rv);
        // The add tile is the last child, so the grid must be showing it when this is called.
        photos.getChildAt(photos.getChildCount() - 1).findViewById(R.id.add_iv).performClick();
        ShadowActivity.IntentForResult picker = shadowOf(a).getNextStartedActivityForResult();
        // The result below is delivered under the request recorded for this intent, so the form
        // sees its own CHOOSE_REQUEST.
        assertEquals(PictureConfig.CHOOSE_REQUEST, picker.requestCode);
        ArrayList<LocalMedia> picked = new ArrayList<>();
        // Each file becomes a LocalMedia of its absolute path; the file need not exist, which is
        // how the failure tests feed a missing photo.
        for (File f : files) picked.add(new LocalMedia(f.getAbsolutePath()));
        Intent data = new Intent().putParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION, picked);
        shadowOf(a).receiveResult(picker.intent, Activity.RESULT_OK, data);
    }

    /**
     * Tile i's set_default_cb, the box that makes that photo the cover.
     */
    static View coverBox(RecyclerView photos, int i) {
        return photos.getChildAt(i).findViewById(R.id.set_default_cb);
    }
}
