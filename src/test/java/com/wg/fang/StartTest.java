/*
 * Drives the app's first start under Robolectric. The launcher intent opens the splash, and its
 * delayed hand-off is played by moving the main looper clock on. MainActivity is then built from
 * the started intent, and the test checks its tab bar, its first fragment, the login gate on tabs
 * and the double-back exit. A second test stores a member in the database and reruns
 * Application.onCreate to see the session loaded, then logs out and reruns it to see none. Both
 * depend on AppTest's cleanup after each test, so that no login or singleton carries over between
 * them.
 */
package com.wg.fang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;

import com.flyco.tablayout.CommonTabLayout;
import com.wg.fang.app.FangApplication;
import com.wg.fang.cache.FangDao;
import com.wg.fang.mvp.activity.LoginPasswordActivity;
import com.wg.fang.mvp.activity.MainActivity;
import com.wg.fang.mvp.activity.SplashActivity;
import com.wg.fang.mvp.fragment.FragmentHome;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Job 1: the app's start, from the launcher through the splash to the four tabs. */
@RunWith(RobolectricTestRunner.class)
public class StartTest extends AppTest {

    @Test
    public void startOpensMainWithHomeTabAndLoggedOutTabsAskForLogin() {
        // Precondition: the application is up and nobody is logged in; the cleanup after each test
        // keeps this true.
        assertTrue(FangApplication.context != null && !FangApplication.isLogin());
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.wg.fang");
        SplashActivity splash = (SplashActivity) Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        // Moves the main looper clock on 1.1 seconds so the splash's delayed work runs before the
        // started activity is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // Main is built from the very intent the splash started, so whatever that intent carries
        // reaches the screen.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        CommonTabLayout tabs = main.findViewById(R.id.layout_tab);
        assertEquals(4, tabs.getTabCount());
        assertEquals(0, tabs.getCurrentTab());
        assertEquals("首页", tabs.getTitleView(0).getText().toString());
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.frame_main) instanceof FragmentHome);

        // Tabs 1 and 3 are the ones checked for the login gate: while logged out, each click
        // starts the password login screen; the tab strip's first child holds the tab views.
        for (int tab : new int[]{1, 3}) {
            ((ViewGroup) tabs.getChildAt(0)).getChildAt(tab).performClick();
            assertEquals(LoginPasswordActivity.class.getName(),
                    shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }

        // The first back press only shows the exit-hint toast and leaves the activity open; the
        // second, pressed straight after, finishes it.
        pressBack(main);
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        pressBack(main);
        assertTrue(main.isFinishing());
    }

    @Test
    public void savedMemberComesBackLoggedInOnTheNextStart() {
        // Stores a member row with a session id, shaped like a sign-in answer, before the
        // simulated restart.
        FangDao.getInstance(FangApplication.context).saveMember("13800000001",
                "{\"sessionId\":\"s1\",\"userInfo\":{\"mobile\":\"13800000001\",\"nickName\":\"张经理\"}}");
        // Calling onCreate again replays the app's start, which reads the stored member back into
        // FangApplication.
        RuntimeEnvironment.getApplication().onCreate();
        assertTrue(FangApplication.isLogin());
        assertEquals("张经理", FangApplication.userEntity.getUserInfo().getNickName());
        // Logging out through the DAO means the next simulated start loads no member.
        FangDao.getInstance(FangApplication.context).quitAccount("13800000001", FangApplication.userEntity);
        RuntimeEnvironment.getApplication().onCreate();
        assertNull(FangApplication.userEntity);
    }

    /**
     * Sends both down and up, because Activity treats back as pressed on the key up that follows a
     * matching down.
     */
    private static void pressBack(MainActivity main) {
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }
}
