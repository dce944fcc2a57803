/*
 * Tests the 消息 tab in MainActivity: the listed messages, pull-to-refresh, opening a message, the
 * empty and failed states, and how it behaves when its view is recreated or its activity is
 * destroyed. The shared server fake starts with three messages; a test that changes it keeps the
 * list setMessages hands back and restores it in finally, so the next test sees the seed. The
 * static helpers build MainActivity, click a tab by position, find a fragment by class and pull a
 * view down, and MineTest reuses them too.
 */
package com.wg.fang.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.flyco.tablayout.CommonTabLayout;
import com.google.gson.JsonObject;
import com.wg.fang.AppTest;
import com.wg.fang.R;
import com.wg.fang.mvp.activity.MainActivity;
import com.wg.fang.mvp.activity.MessageDetailActivity;
import com.wg.fang.mvp.fragment.FragmentMessage;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** Job 23: the 消息 tab lists the messages; a tap opens one. */
@RunWith(RobolectricTestRunner.class)
public class MessageTest extends AppTest {

    @Test
    public void messageTabListsRefreshesAndOpensAMessage() {
        // Position 2 is the 消息 tab.
        MainActivity main = openTab(2);
        View tab = fragmentView(main, FragmentMessage.class);
        RecyclerView list = tab.findViewById(R.id.message_rv);
        // count uses the adapter's item count, so it does not depend on layout, and it is 0 while
        // no adapter is set.
        idleUntil(() -> count(list) == 3);
        assertEquals("双十二看房团报名开启", rowText(list, 0, R.id.title_tv));
        assertEquals("2025-11-20 18:30", rowText(list, 0, R.id.time_tv));

        // The list handed back is the seed, which the finally block puts back.
        List<JsonObject> seed = server.setMessages(new ArrayList<>());
        try {
            List<JsonObject> more = new ArrayList<>(seed);
            JsonObject news = new JsonObject();
            news.addProperty("id", 4);
            news.addProperty("title", "元旦看房优惠");
            news.addProperty("createTime", "2025-12-28 10:00");
            // The content is HTML, which the detail screen must pass unchanged to its web view.
            news.addProperty("content", "<p>元旦期间新房<b>九五折</b>。</p>");
            more.add(news);
            server.setMessages(more);
            pullDown(tab.findViewById(R.id.xrefreshview));
            idleUntil(() -> count(list) == 4);
            // The message appended last on the server appears in row 0.
            assertEquals("元旦看房优惠", rowText(list, 0, R.id.title_tv));

            // Row 0 must be laid out, or the view holder lookup returns null.
            list.findViewHolderForAdapterPosition(0).itemView.performClick();
            Intent next = shadowOf(main).getNextStartedActivity();
            assertEquals(MessageDetailActivity.class.getName(), next.getComponent().getClassName());
            MessageDetailActivity detail = Robolectric.buildActivity(MessageDetailActivity.class, next).setup().get();
            TextView title = detail.findViewById(R.id.message_title_tv);
            // The detail screen fills its title only once its own request answers.
            idleUntil(() -> title.getText().length() > 0);
            assertEquals("元旦看房优惠", title.getText().toString());
            assertEquals("2025-12-28 10:00", ((TextView) detail.findViewById(R.id.time_tv)).getText().toString());
            WebView content = detail.findViewById(R.id.content_webview);
            // The web view's last loadDataWithBaseURL call must carry the message HTML as it is.
            assertEquals("<p>元旦期间新房<b>九五折</b>。</p>", shadowOf(content).getLastLoadDataWithBaseURL().data);
        } finally {
            server.setMessages(seed);
        }
    }

    @Test
    public void noMessagesSaysSo() {
        List<JsonObject> seed = server.setMessages(new ArrayList<>());
        try {
            View tab = fragmentView(openTab(2), FragmentMessage.class);
            // the empty view joins the list's frame only when the empty answer comes
            idleUntil(() -> tab.findViewById(R.id.hint_tv) != null && tab.findViewById(R.id.hint_tv).isShown());
            assertEquals("暂无消息", ((TextView) tab.findViewById(R.id.hint_tv)).getText().toString());
        } finally {
            server.setMessages(seed);
        }
    }

    @Test
    public void failedRequestShowsTheFailLayoutAndReloads() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // The live network info is kept so it can be restored for the reload.
        android.net.NetworkInfo online = cm.getActiveNetworkInfo();
        // With no active network the first request fails and the fail layout appears.
        shadowOf(cm).setActiveNetworkInfo(null);
        View tab = fragmentView(openTab(2), FragmentMessage.class);
        // The second child of the fail layout is the view that triggers the reload.
        View fail = ((ViewGroup) tab.findViewById(R.id.fail_layout)).getChildAt(1);
        idleUntil(fail::isShown);

        // The network is restored before the click, so the reload can succeed and list the three
        // messages.
        shadowOf(cm).setActiveNetworkInfo(online);
        fail.performClick();
        RecyclerView list = tab.findViewById(R.id.message_rv);
        idleUntil(() -> count(list) == 3);
        assertTrue(list.isShown());
    }

    @Test
    public void aRecreatedViewListsTheMessagesAgainAndAClosedTabHearsNoEvents() {
        ActivityController<MainActivity> controller = tabOpened(2);
        Fragment messages = fragment(controller.get(), FragmentMessage.class);
        idleUntil(() -> count(messages.getView().findViewById(R.id.message_rv)) == 3);
        FragmentManager fm = controller.get().getSupportFragmentManager();
        // Detaching and re-attaching destroys and recreates the fragment's view while the fragment
        // object survives.
        fm.beginTransaction().detach(messages).commitNow();
        fm.beginTransaction().attach(messages).commitNow();
        // The list is looked up again, since the old view is gone.
        RecyclerView list = messages.getView().findViewById(R.id.message_rv);
        // Child views, not just adapter items, prove the new list was bound and laid out.
        idleUntil(() -> list.getChildCount() == 3);

        controller.pause().stop().destroy();
        // Once the activity is destroyed, the fragment must no longer be registered on the default
        // EventBus.
        assertFalse(EventBus.getDefault().isRegistered(messages));
    }

    static MainActivity openTab(int position) {
        return tabOpened(position).get();
    }

    static ActivityController<MainActivity> tabOpened(int position) {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        CommonTabLayout tabs = controller.get().findViewById(R.id.layout_tab);
        ((ViewGroup) tabs.getChildAt(0)).getChildAt(position).performClick();
        // Runs what the tab click queued on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    static View fragmentView(MainActivity main, Class<? extends Fragment> type) {
        return fragment(main, type).getView();
    }

    static Fragment fragment(MainActivity main, Class<? extends Fragment> type) {
        // Returns the first fragment of the given class, or fails the test with its simple name if
        // there is none.
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return f;
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** Drags the view down by 400 px and lets go, as a user pulls to refresh. */
    public static void pullDown(View v) {
        // All events share one down time; each event's time grows with its y, so the gesture spans
        // 500 ms.
        long t = SystemClock.uptimeMillis();
        float x = v.getWidth() / 2f;
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        // Eight moves from y 60 to 410 in 50 px steps after the down at 10, the 400 px drag the
        // doc comment names.
        for (int y = 60; y <= 410; y += 50) {
            v.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 500, MotionEvent.ACTION_UP, x, 410, 0));
        // Half a second of looper time lets the release settle and the refresh begin.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
    }

    private static int count(RecyclerView list) {
        // A null adapter counts as 0, so a wait can start before the list is set up.
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    private static String rowText(RecyclerView list, int position, int id) {
        // Works only for rows that are laid out; otherwise the holder is null.
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }
}
