package com.wg.fang.lists;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.Gson;
import com.wg.fang.AppTest;
import com.wg.fang.R;
import com.wg.fang.app.FangApplication;
import com.wg.fang.http.entity.main.EnableCityInfo;
import com.wg.fang.utils.sharedPreferences.LocationCitySharedPreferences;

import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/** What the list tests share: the current city as the app keeps it, and reading and tapping what is shown. */
final class Lists {
    private Lists() {
    }

    static void inCity(int id) {
        String json = "{\"id\":" + id + ",\"name\":\"丹阳\",\"lat\":\"32.0096\",\"lng\":\"119.6130\"}";
        LocationCitySharedPreferences.saveCityBean(json);
        FangApplication.setEnableCityInfo(new Gson().fromJson(json, EnableCityInfo.class));
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The titles of the rows the list shows (the advert header has none). */
    static List<String> titles(RecyclerView list) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            View title = list.getChildAt(i).findViewById(R.id.title_tv);
            if (title != null && title.isShown()) out.add(((TextView) title).getText().toString());
        }
        return out;
    }

    /** Waits until the list shows exactly these titles. */
    static void shows(RecyclerView list, String titles) {
        try {
            AppTest.idleUntil(() -> titles.equals(titles(list).toString()));
        } catch (AssertionError e) {
            throw new AssertionError("expected " + titles + " but the list shows " + titles(list));
        }
    }

    /** The Home tile with this label, tapped; gives the screen it starts. */
    static Intent tapTile(Activity main, String label) {
        tapText(main.findViewById(R.id.menu_recycler), label);
        return shadowOf(main).getNextStartedActivity();
    }

    /** The content of the popup shown last. */
    static View popup() {
        AppTest.idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null);
        return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
    }

    /** A tap outside the popup shown last. */
    static void closePopup() {
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().dismiss();
        AppTest.idleUntil(() -> true);
    }

    /** Taps the shown view with exactly this text inside root. */
    static void tapText(View root, String label) {
        View v = find(root, label);
        if (v == null) throw new AssertionError("nothing shows " + label);
        // The touch goes to the innermost view that takes clicks.
        while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
        tap(v);
    }

    static void tap(View v) {
        v.performClick();
        AppTest.idleUntil(() -> true);
    }

    static boolean showsText(View root, String label) {
        return find(root, label) != null;
    }

    private static View find(View v, String label) {
        if (v instanceof TextView && label.equals(((TextView) v).getText().toString()) && v.isShown()) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), label);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** A finger dragging the list up by 600 px and holding it there. */
    static void dragUp(View refreshView) {
        long t = SystemClock.uptimeMillis();
        float x = refreshView.getWidth() / 2f, y = refreshView.getHeight() - 20;
        refreshView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int i = 1; i <= 4; i++) {
            refreshView.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, MotionEvent.ACTION_MOVE, x, y - i * 150, 0));
        }
    }

    /** The finger of dragUp let go, then the 1 s the app waits before loading. */
    static void letGo(View refreshView) {
        long t = SystemClock.uptimeMillis();
        refreshView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, refreshView.getWidth() / 2f, refreshView.getHeight() - 620, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        AppTest.idleUntil(() -> true);
    }
}
