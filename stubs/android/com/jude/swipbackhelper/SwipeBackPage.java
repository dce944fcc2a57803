// Stand-in for SwipeBackHelper's SwipeBackPage: a layout put between the window's decor view and
// its content; a horizontal drag from the left edge moves the content and, released far enough
// (or flung), finishes the activity; otherwise the content slides back.
package com.jude.swipbackhelper;

import android.app.Activity;
import android.content.Context;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class SwipeBackPage {
    final Activity activity;
    private boolean enable = true;
    private int edgePx = 50;
    private float edgePercent = -1f;
    private float sensitivity = 0.5f;
    private float closePercent = 0.5f;

    SwipeBackPage(Activity activity) {
        this.activity = activity;
    }

    public SwipeBackPage setSwipeBackEnable(boolean enable) {
        this.enable = enable;
        return this;
    }

    /** Draggable edge in px from the left. */
    public SwipeBackPage setSwipeEdge(int swipeEdge) {
        edgePx = swipeEdge;
        edgePercent = -1f;
        return this;
    }

    /** Draggable edge as a fraction of the width. */
    public SwipeBackPage setSwipeEdgePercent(float percent) {
        edgePercent = percent;
        return this;
    }

    /** 0 = a fling needs to be fast, 1 = a slow fling already closes. */
    public SwipeBackPage setSwipeSensitivity(float sensitivity) {
        this.sensitivity = sensitivity;
        return this;
    }

    public SwipeBackPage setClosePercent(float percent) {
        closePercent = percent;
        return this;
    }

    void attach() {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View content = decor.getChildAt(0);
        decor.removeView(content);
        SwipeLayout layout = new SwipeLayout(activity);
        layout.addView(content);
        decor.addView(layout, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private class SwipeLayout extends FrameLayout {
        private final int slop;
        private final int maxFling;
        private float downX, downY;
        private boolean dragging;
        private VelocityTracker tracker;

        SwipeLayout(Context context) {
            super(context);
            ViewConfiguration vc = ViewConfiguration.get(context);
            slop = vc.getScaledTouchSlop();
            maxFling = vc.getScaledMaximumFlingVelocity();
        }

        private boolean inEdge(float x) {
            float edge = edgePercent > 0 ? getWidth() * edgePercent : edgePx;
            return x <= edge;
        }

        @Override
        public boolean onInterceptTouchEvent(MotionEvent ev) {
            if (!enable) return false;
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = ev.getX();
                    downY = ev.getY();
                    dragging = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    float dx = ev.getX() - downX;
                    if (inEdge(downX) && dx > slop && dx > Math.abs(ev.getY() - downY)) dragging = true;
                    break;
            }
            return dragging;
        }

        @Override
        public boolean onTouchEvent(MotionEvent ev) {
            if (!enable) return false;
            if (tracker == null) tracker = VelocityTracker.obtain();
            tracker.addMovement(ev);
            View content = getChildAt(0);
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = ev.getX();
                    downY = ev.getY();
                    return inEdge(downX);
                case MotionEvent.ACTION_MOVE:
                    dragging = true;
                    // Only the content view moves in this stub; it draws no edge shadow and no
                    // scrim over the uncovered area, both of which SwipeBackHelper's page can
                    // show.
                    content.setTranslationX(Math.max(0, ev.getX() - downX));
                    return true;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    tracker.computeCurrentVelocity(1000);
                    float velocity = tracker.getXVelocity();
                    tracker.recycle();
                    tracker = null;
                    dragging = false;
                    boolean fling = velocity > maxFling * (1f - sensitivity) * 0.5f;
                    if (ev.getActionMasked() == MotionEvent.ACTION_UP
                            && (content.getTranslationX() >= getWidth() * closePercent || fling)) {
                        content.animate().translationX(getWidth()).setDuration(150).withEndAction(new Runnable() {
                            @Override
                            public void run() {
                                activity.finish();
                            }
                        });
                    } else {
                        content.animate().translationX(0).setDuration(150);
                    }
                    return true;
            }
            return true;
        }
    }
}
