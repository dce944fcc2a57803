/*
 * Exercises the settings screen and the pages it opens under Robolectric: the profile rows, the
 * avatar picker and upload, the name and company pages, the password change by SMS code, and
 * logging out. Most tests log in, open SettingActivity and wait in loaded until the profile has
 * filled mobile_tv, then tap a row, build the activity the shadow recorded from its intent, and
 * check toasts against the server's copy of the member, FangApplication.userEntity and the FangDao
 * cache. click drains the main looper after each tap, so toasts and started activities are in
 * place before the next assertion.
 */
package com.wg.fang.setting;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.flyco.tablayout.CommonTabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.luck.picture.lib.PictureSelectorActivity;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.wg.fang.AppTest;
import com.wg.fang.R;
import com.wg.fang.app.FangApplication;
import com.wg.fang.cache.FangDao;
import com.wg.fang.http.entity.member.UserEntity;
import com.wg.fang.http.util.ProgressDialogUtil;
import com.wg.fang.mvp.activity.AccountUpdateActivity;
import com.wg.fang.mvp.activity.MainActivity;
import com.wg.fang.mvp.activity.SettingActivity;
import com.wg.fang.mvp.activity.UpdatePasswordActivity;
import com.wg.fang.mvp.fragment.FragmentHome;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Set;

/** Jobs 31 to 35: the account settings, the avatar, name and company, the password, and logging out. */
@RunWith(RobolectricTestRunner.class)
public class SettingTest extends AppTest {
    /**
     * Most tests log in as this member; the password test logs in as a different one and changes
     * only that one's password.
     */
    private static final String MOBILE = "13800000009";

    @Test
    public void settingsShowTheProfile() throws Exception {
        loginAs(MOBILE, "123456");
        SettingActivity setting = openSettingFromMine(Robolectric.buildActivity(MainActivity.class).setup().get());
        JsonObject user = server.user(MOBILE);
        assertEquals(user.get("nickName").getAsString(), text(setting, R.id.nichen_tv));
        assertEquals(user.get("company").getAsString(), text(setting, R.id.company_tv));
        // The validity row shows the membership's start and end joined by ～.
        assertEquals("2025-03-01～2027-02-28", text(setting, R.id.end_time_tv));
    }

    /**
     * Walks the avatar through both pickers, the library's picker activity and the system content
     * picker it starts, and passes each result back by hand.
     */
    @Test
    public void pickedAvatarIsUploadedToTheImageStoreAndSaved() throws Exception {
        byte[] photo;
        // The seed avatar's bytes are read first so the uploaded copy can be compared byte for
        // byte.
        try (InputStream in = new URL(server.imageUrl() + "seed/avatar-1.png").openStream()) {
            photo = in.readAllBytes();
        }
        loginAs(MOBILE, "123456");
        SettingActivity setting = openSetting();
        click(setting.findViewById(R.id.header_iv));
        ShadowActivity.IntentForResult toPicker = shadowOf(setting).getNextStartedActivityForResult();
        PictureSelectorActivity picker = Robolectric.buildActivity(PictureSelectorActivity.class, toPicker.intent).setup().get();
        ShadowActivity.IntentForResult toSystem = shadowOf(picker).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, toSystem.intent.getAction());
        // Android's picker answers with a document of its documents provider.
        Uri uri = Uri.parse("content://com.android.providers.media.documents/document/image%3A7");
        // Registering the stream lets the picker read the photo through its ContentResolver as if
        // the document existed.
        shadowOf(picker.getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(photo));
        shadowOf(picker).receiveResult(toSystem.intent, Activity.RESULT_OK, new Intent().setData(uri));
        idleUntil(picker::isFinishing);
        // The two activities are not linked here, so the picker's result code and intent are
        // handed to the settings screen under the request it started.
        shadowOf(setting).receiveResult(toPicker.intent, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        idleUntil(() -> "修改成功".equals(ShadowToast.getTextOfLatestToast()));
        // The new URL must agree in three places, the server's member, the in-memory userEntity
        // and the FangDao cache, and the object it names must hold the same bytes.
        String url = server.user(MOBILE).get("photo").getAsString();
        assertEquals(url, FangApplication.userEntity.getUserInfo().getPhoto());
        assertEquals(url, FangDao.getInstance(setting).returnMemberInfo().getUserInfo().getPhoto());
        assertTrue(server.objectKeys().contains(url.substring(server.imageUrl().length())));
        try (InputStream in = new URL(url).openStream()) {
            assertArrayEquals(photo, in.readAllBytes());
        }
    }

    /**
     * An avatar picked after the session has expired is refused and adds no object to the store.
     */
    @Test
    public void avatarUploadRefusedForAnExpiredSessionIsTold() throws Exception {
        loginAs(MOBILE, "123456");
        SettingActivity setting = openSetting();
        File picked = new File(setting.getCacheDir(), "picked.png");
        // The picked file holds three bytes; the test only needs it to exist and expects no object
        // to be stored from it.
        Files.write(picked.toPath(), new byte[]{1, 2, 3});
        ArrayList<LocalMedia> result = new ArrayList<>();
        result.add(new LocalMedia(picked.getAbsolutePath()));
        Set<String> stored = server.objectKeys();
        // Swapping in a member with an expired session after the screen loaded makes the upload
        // fail, which the 头像上传失败 toast reports.
        FangApplication.userEntity = new Gson().fromJson("{\"sessionId\":\"expired\",\"userInfo\":{\"mobile\":\"" + MOBILE + "\"}}", UserEntity.class);
        click(setting.findViewById(R.id.header_iv));
        shadowOf(setting).receiveResult(shadowOf(setting).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra(PictureConfig.EXTRA_RESULT_SELECTION, result));
        idleUntil(() -> "头像上传失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(stored, server.objectKeys());
    }

    @Test
    public void nameIsCheckedAndChanged() throws Exception {
        loginAs(MOBILE, "123456");
        SettingActivity setting = openSetting();
        AccountUpdateActivity update = openUpdate(setting, R.id.rl_nichen);
        assertEquals("姓名修改", text(update, R.id.title_tv));
        assertEquals(server.user(MOBILE).get("nickName").getAsString(), text(update, R.id.nickname_et));
        // An empty name and a one-character name are each refused with their own toast; the
        // two-character name after them is accepted.
        for (String[] c : new String[][]{{"", "请填写姓名"}, {"李", "长度不符合要求"}}) {
            save(update, R.id.nickname_et, c[0]);
            assertEquals(c[1], ShadowToast.getTextOfLatestToast());
        }
        save(update, R.id.nickname_et, "李明");
        idleUntil(update::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // The change is checked on the server, in the FangDao cache and, once the settings screen
        // refreshes, in its name row.
        assertEquals("李明", server.user(MOBILE).get("nickName").getAsString());
        assertEquals("李明", FangDao.getInstance(setting).returnMemberInfo().getUserInfo().getNickName());
        idleUntil(() -> "李明".equals(text(setting, R.id.nichen_tv)));
    }

    /**
     * No login: with an expired session the profile request fails, yet the name and company pages
     * still open, with empty fields.
     */
    @Test
    public void nameAndCompanyRowsOpenTheirPagesEvenWhenTheProfileDidNotCome() throws Exception {
        FangApplication.userEntity = new Gson().fromJson("{\"sessionId\":\"expired\",\"userInfo\":{\"mobile\":\"" + MOBILE + "\"}}", UserEntity.class);
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // Waiting for the progress dialog to close lets the failed profile load finish before the
        // rows are tapped.
        idleUntil(() -> !ProgressDialogUtil.getInstance(setting).isShowing());
        assertEquals("", text(openUpdate(setting, R.id.rl_nichen), R.id.nickname_et));
        assertEquals("", text(openUpdate(setting, R.id.rl_company), R.id.company_et));
    }

    @Test
    public void companyCountsItsCharactersIsCheckedAndChanged() throws Exception {
        loginAs(MOBILE, "123456");
        AccountUpdateActivity update = openUpdate(openSetting(), R.id.rl_company);
        assertEquals("所属公司修改", text(update, R.id.title_tv));
        // The counter shows the characters left; after the six-character 丹阳安家置业 it reads 44, two
        // less than for the stored company.
        assertEquals("可输入字数： 46", text(update, R.id.tv_num));
        // An empty company and a single character are each refused with their own toast.
        for (String[] c : new String[][]{{"", "请填写公司名称"}, {"丹", "最少两个文字"}}) {
            save(update, R.id.company_et, c[0]);
            assertEquals(c[1], ShadowToast.getTextOfLatestToast());
        }
        save(update, R.id.company_et, "丹阳安家置业");
        assertEquals("可输入字数： 44", text(update, R.id.tv_num));
        idleUntil(update::isFinishing);
        assertEquals("丹阳安家置业", server.user(MOBILE).get("company").getAsString());
        assertEquals("丹阳安家置业", FangApplication.userEntity.getUserInfo().getCompany());
    }

    /**
     * Changes the password with an SMS code and proves it by logging in with the new one.
     */
    @Test
    public void passwordIsChangedWithAnSmsCodeAndTheNewOneLogsIn() throws Exception {
        String mobile = "13800000008";
        loginAs(mobile, "123456");
        SettingActivity setting = openSetting();
        click(setting.findViewById(R.id.update_password_rl));
        UpdatePasswordActivity update = Robolectric.buildActivity(UpdatePasswordActivity.class,
                shadowOf(setting).getNextStartedActivity()).setup().get();
        assertEquals(mobile, text(update, R.id.mobile_tv));
        // Submit checks the code first, then the password, so each missing field gets its toast in
        // that order.
        click(update.findViewById(R.id.submit_tv));
        assertEquals("请输入正确的校验码", ShadowToast.getTextOfLatestToast());
        // The send button is driven with a touch pair through tap rather than performClick.
        tap(update.findViewById(R.id.sendcode_tv));
        // Waiting for the sent toast makes sure the code exists before lastCode reads what the
        // server recorded for this mobile.
        idleUntil(() -> "已发送，注意查收短信".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) update.findViewById(R.id.code_et)).setText(server.lastCode(mobile));
        click(update.findViewById(R.id.submit_tv));
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());

        ((EditText) update.findViewById(R.id.password_et)).setText("abcdef");
        click(update.findViewById(R.id.submit_tv));
        idleUntil(update::isFinishing);
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        // The cached member still belongs to this mobile after the change.
        assertEquals(mobile, FangDao.getInstance(setting).returnMemberInfo().getUserInfo().getMobile());
        // A fresh login with the new password must be accepted.
        assertTrue(loginAs(mobile, "abcdef").isState());
    }

    /**
     * Logging out clears the in-memory member and FangDao's copy, closes settings and leaves the
     * main screen on its home tab with FragmentHome visible.
     */
    @Test
    public void logoutForgetsTheMemberAndReturnsHome() throws Exception {
        loginAs(MOBILE, "123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        SettingActivity setting = openSettingFromMine(main);
        click(setting.findViewById(R.id.signout_tv));
        idleUntil(setting::isFinishing);
        assertNull(FangApplication.userEntity);
        assertNull(FangDao.getInstance(main).returnMemberInfo());
        assertEquals(0, ((CommonTabLayout) main.findViewById(R.id.layout_tab)).getCurrentTab());
        assertTrue(main.getSupportFragmentManager().getFragments().stream()
                .anyMatch(f -> f instanceof FragmentHome && f.isVisible()));
    }

    private static SettingActivity openSettingFromMine(MainActivity main) {
        // Child 3 of the tab strip is the mine tab, whose setting_iv starts the settings screen.
        click(((ViewGroup) ((CommonTabLayout) main.findViewById(R.id.layout_tab)).getChildAt(0)).getChildAt(3));
        click(main.findViewById(R.id.setting_iv));
        return loaded(Robolectric.buildActivity(SettingActivity.class, shadowOf(main).getNextStartedActivity()).setup().get());
    }

    private static SettingActivity openSetting() {
        return loaded(Robolectric.buildActivity(SettingActivity.class).setup().get());
    }

    private static SettingActivity loaded(SettingActivity setting) {
        // mobile_tv shows the member's mobile only after the profile arrives, so this waits for
        // it; it reads FangApplication.userEntity, which must not be null.
        idleUntil(() -> FangApplication.userEntity.getUserInfo().getMobile().equals(text(setting, R.id.mobile_tv)));
        return setting;
    }

    private static AccountUpdateActivity openUpdate(SettingActivity setting, int row) {
        click(setting.findViewById(row));
        return Robolectric.buildActivity(AccountUpdateActivity.class, shadowOf(setting).getNextStartedActivity()).setup().get();
    }

    private static void save(AccountUpdateActivity update, int field, String value) {
        ((EditText) update.findViewById(field)).setText(value);
        click(update.findViewById(R.id.save_tv));
    }

    /**
     * performClick returns true only when a click listener ran, so a view without one fails here;
     * draining the looper then runs what the click posted.
     */
    private static void click(View v) {
        assertTrue(v.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Sends DOWN then UP at (1, 1) with the same time, a tap that goes through the view's touch
     * handling instead of calling its click listener directly.
     */
    private static void tap(View v) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * An id that is not a TextView throws ClassCastException; an id missing from the layout throws
     * NullPointerException.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
