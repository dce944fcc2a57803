/*
 * Drives the login screens under Robolectric without a real launcher. Each test builds
 * MainActivity, taps a bottom tab or a button, takes the intent recorded on the shadow and builds
 * the started activity from it by hand. Fields are filled with setText and submitted through click
 * or tap, which idle the main looper afterwards. Server replies arrive later, so the tests wait
 * with idleUntil before they assert toasts, the member kept by FangDao, remembered credentials or
 * the next started intent. Local checks need no wait and are asserted at once.
 */
package com.wg.fang.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.flyco.tablayout.CommonTabLayout;
import com.google.gson.Gson;
import com.wg.fang.AppTest;
import com.wg.fang.R;
import com.wg.fang.app.FangApplication;
import com.wg.fang.cache.FangDao;
import com.wg.fang.http.entity.member.EventBusDialogHintEntity;
import com.wg.fang.http.entity.member.FreshRequestEntity;
import com.wg.fang.http.entity.member.UserEntity;
import com.wg.fang.mvp.activity.DialogHintActivity;
import com.wg.fang.mvp.activity.LoginCodeActivity;
import com.wg.fang.mvp.activity.LoginPasswordActivity;
import com.wg.fang.mvp.activity.MainActivity;
import com.wg.fang.mvp.activity.ReleaseHouseActivity;
import com.wg.fang.mvp.activity.SettingActivity;
import com.wg.fang.mvp.fragment.FragmentMine;
import com.wg.fang.utils.sharedPreferences.UserPasswordSharedPreferences;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

/** Jobs 20 to 22: logging in by password or SMS code, and being sent back to the login when the session expired. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest extends AppTest {

    /**
     * A login started from tab index 3 must come back to that same tab, with FragmentMine and the
     * member's nickname shown. It must also store the member under the same session as
     * FangApplication.userEntity and prefill a new login screen with the remembered account and
     * password.
     */
    @Test
    public void loginFromMineTabKeepsTheMemberAndRemembersThePassword() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        CommonTabLayout tabs = main.findViewById(R.id.layout_tab);
        LoginPasswordActivity login = openLogin(main, 3);
        login(login, "13800000001", "123456");
        // The login reply is asynchronous, so the screen finishing is the signal that the whole
        // success path has run.
        idleUntil(login::isFinishing);

        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals(3, tabs.getCurrentTab());
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.frame_main) instanceof FragmentMine);
        assertEquals("张经理", ((TextView) main.findViewById(R.id.name_tv)).getText().toString());
        UserEntity saved = FangDao.getInstance(main).returnMemberInfo();
        assertEquals(FangApplication.userEntity.getSessionId(), saved.getSessionId());
        assertEquals("13800000001", saved.getUserInfo().getMobile());

        // This activity is built without an intent, so the prefilled fields can only come from the
        // remembered account and password.
        LoginPasswordActivity next = Robolectric.buildActivity(LoginPasswordActivity.class).setup().get();
        assertEquals("13800000001", text(next, R.id.mobile_et));
        assertEquals("123456", text(next, R.id.password_et));
    }

    /**
     * Bad input is caught locally, a wrong password shows the server's message, and a later
     * success from tab 1 goes on to the release screen.
     */
    @Test
    public void loginChecksTheFieldsShowsTheServersMessageAndFromReleaseTabOpensRelease() {
        // The credentials are stored in advance so that clearing them can be seen later, once the
        // box is unticked; without this, the empty values asserted at the end would prove nothing.
        UserPasswordSharedPreferences.saveMessage("13800000001", "123456");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        LoginPasswordActivity login = openLogin(main, 1);
        // Ten digits fail the local check, so the toast is already there without any wait.
        login(login, "1380000000", "123456");
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        // A five-digit password is rejected the same way, before any request is made.
        login(login, "13800000001", "12345");
        assertEquals("请输入正确的密码", ShadowToast.getTextOfLatestToast());
        // This pair passes the local checks and reaches the server, so the test waits for the
        // server's own message; afterwards the screen stays open and no one is logged in.
        login(login, "13800000001", "654321");
        idleUntil(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing() || FangApplication.isLogin());

        ((CheckBox) login.findViewById(R.id.remeber_password_cb)).setChecked(false);
        // With the remember box unticked, a successful login must clear both stored values to
        // empty strings rather than leave the earlier ones in place.
        login(login, "13800000001", "123456");
        idleUntil(login::isFinishing);
        // The next activity is started from main, not from the login screen, because main's shadow
        // is the one asked.
        assertEquals(ReleaseHouseActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals("", UserPasswordSharedPreferences.getAccount());
        assertEquals("", UserPasswordSharedPreferences.getPassword());
    }

    /**
     * Logging in by SMS code: switch from the password screen, check the mobile number and the
     * code, then finish both login screens.
     */
    @Test
    public void loginWithSmsCode() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        LoginPasswordActivity login = openLogin(main, 3);
        // The code screen is built from the recorded intent, so any extras the password screen
        // passes along reach it.
        click(login.findViewById(R.id.phone_code_tv));
        Intent intent = shadowOf(login).getNextStartedActivity();
        LoginCodeActivity code = Robolectric.buildActivity(LoginCodeActivity.class, intent).setup().get();

        ((EditText) code.findViewById(R.id.mobile_et)).setText("1390000002");
        // tap is used instead of click, because the send button reacts to the touch events
        // themselves.
        tap(code.findViewById(R.id.sendcode_tv));
        assertEquals("请填写正确手机号", ShadowToast.getTextOfLatestToast());
        ((EditText) code.findViewById(R.id.mobile_et)).setText("13900000021");
        tap(code.findViewById(R.id.sendcode_tv));
        // The sent toast appears only after the server replies, so the test waits for it instead
        // of asserting at once.
        idleUntil(() -> "已发送，注意查收短信".equals(ShadowToast.getTextOfLatestToast()));
        click(code.findViewById(R.id.login_tv));
        // A missing code is rejected locally, so no wait is needed here.
        assertEquals("请输入校验码", ShadowToast.getTextOfLatestToast());

        ((EditText) code.findViewById(R.id.code_et)).setText(server.lastCode("13900000021"));
        // Success must finish both the code screen and the password screen under it, store the new
        // mobile number and leave main on tab 3.
        click(code.findViewById(R.id.login_tv));
        idleUntil(code::isFinishing);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertTrue(login.isFinishing());
        assertEquals("13900000021", FangDao.getInstance(main).returnMemberInfo().getUserInfo().getMobile());
        assertEquals(3, ((CommonTabLayout) main.findViewById(R.id.layout_tab)).getCurrentTab());
    }

    /**
     * A stored session that the server rejects leads to a hint dialog, and from there back to the
     * password login.
     */
    @Test
    public void expiredSessionAsksToLogInAgain() {
        // The member is written both to FangDao and to FangApplication.userEntity, so the app
        // treats itself as logged in without a login screen.
        String json = "{\"sessionId\":\"expired\",\"userInfo\":{\"mobile\":\"13800000001\",\"nickName\":\"张经理\"}}";
        FangDao.getInstance(FangApplication.context).saveMember("13800000001", json);
        FangApplication.userEntity = new Gson().fromJson(json, UserEntity.class);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Tab 3 is clicked directly, not through openLogin, because a logged-in member gets no
        // login screen to assert.
        click(((ViewGroup) ((CommonTabLayout) main.findViewById(R.id.layout_tab)).getChildAt(0)).getChildAt(3));
        click(main.findViewById(R.id.setting_iv));
        // Building SettingActivity issues the request that the server refuses for this session;
        // the hint is then awaited on main's shadow.
        Robolectric.buildActivity(SettingActivity.class, shadowOf(main).getNextStartedActivity()).setup();

        // peek leaves the intent in place, so getNextStartedActivity on the next line can still
        // take it.
        idleUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(DialogHintActivity.class.getName(), intent.getComponent().getClassName());
        DialogHintActivity hint = Robolectric.buildActivity(DialogHintActivity.class, intent).setup().get();
        assertEquals("身份已过期，请重新登录", text(hint, R.id.message_tv));
        assertEquals("前往登录", text(hint, R.id.sure_tv));
        // Confirming starts the password login and finishes the hint.
        click(hint.findViewById(R.id.sure_tv));
        assertEquals(LoginPasswordActivity.class.getName(), shadowOf(hint).getNextStartedActivity().getComponent().getClassName());
        assertTrue(hint.isFinishing());
    }

    /**
     * DialogHintActivity picks its text and button from the sticky event's source and from
     * connectivity: with no network it offers Settings, otherwise it offers a refresh.
     */
    @Test
    public void hintForOtherSourcesOffersSettingsWhenOfflineElseRefresh() {
        ConnectivityManager cm = (ConnectivityManager) FangApplication.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The current active network is kept so that it can be put back for the online half of the
        // test.
        NetworkInfo network = cm.getActiveNetworkInfo();
        // A null active network is what the hint treats as offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        // Sticky posting lets both activities built afterwards read the same event, because
        // neither exists yet when it is posted.
        EventBus.getDefault().postSticky(new EventBusDialogHintEntity("ReleaseHouseActivity"));
        DialogHintActivity offline = Robolectric.buildActivity(DialogHintActivity.class).setup().get();
        assertEquals("当前网络不可用，请检查网络设置！", text(offline, R.id.message_tv));
        assertEquals("前往设置", text(offline, R.id.sure_tv));
        click(offline.findViewById(R.id.sure_tv));
        assertEquals(Settings.ACTION_SETTINGS, shadowOf(offline).getNextStartedActivity().getAction());

        shadowOf(cm).setActiveNetworkInfo(network);
        // The subscriber is registered before the click, so the refresh request posted on confirm
        // is caught.
        Refreshes refreshes = new Refreshes();
        EventBus.getDefault().register(refreshes);
        DialogHintActivity online = Robolectric.buildActivity(DialogHintActivity.class).setup().get();
        assertEquals("配置信息不存在，请刷新当前页！", text(online, R.id.message_tv));
        assertEquals("刷新", text(online, R.id.sure_tv));
        click(online.findViewById(R.id.sure_tv));
        // The refresh event carries the source name taken from the sticky event.
        assertEquals("ReleaseHouseActivity", refreshes.from.get(0));
        assertTrue(online.isFinishing());
    }

    /**
     * Collects every FreshRequestEntity posted while registered; its method is public because
     * EventBus looks up public subscriber methods.
     */
    public static class Refreshes {
        /**
         * Entries keep the order in which the events were delivered, so the first refresh request
         * is at index 0.
         */
        final List<String> from = new ArrayList<>();

        @Subscribe
        public void onEvent(FreshRequestEntity e) {
            from.add(e.getFrom());
        }
    }

    /** Taps a tab of Main while logged out and opens the login screen it starts. */
    private static LoginPasswordActivity openLogin(MainActivity main, int tab) {
        // The tab layout's first child holds the tab views, so the child at position tab is that
        // tab.
        click(((ViewGroup) ((CommonTabLayout) main.findViewById(R.id.layout_tab)).getChildAt(0)).getChildAt(tab));
        Intent intent = shadowOf(main).getNextStartedActivity();
        // Fails if the tab opened something else, for example when a member is already logged in.
        assertEquals(LoginPasswordActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(LoginPasswordActivity.class, intent).setup().get();
    }

    /**
     * Fills both fields and submits with no wait; callers wait themselves when the outcome comes
     * from the server.
     */
    private static void login(LoginPasswordActivity login, String mobile, String password) {
        ((EditText) login.findViewById(R.id.mobile_et)).setText(mobile);
        ((EditText) login.findViewById(R.id.password_et)).setText(password);
        click(login.findViewById(R.id.login_tv));
    }

    /** A click, then the main looper idles (ButterKnife ignores a second click until then). */
    static void click(View v) {
        // performClick returns true only when a click listener handled it, so an unwired view
        // fails here.
        assertTrue(v.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger's touch down and up on a view (the code button reacts to the touch itself). */
    static void tap(View v) {
        // Both events share one time stamp and touch at (1,1), inside the view's bounds.
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Reads the shown text of a TextView in the activity by its id.
     */
    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
