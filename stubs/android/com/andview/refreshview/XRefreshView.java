// Stand-in for XRefreshView (com.andview.refreshview), a pull-to-refresh / load-more container: a
// vertical LinearLayout around one content child. Dragging down while the content is at its top
// pulls out a header; released past 48dp (the drag is halved) it calls onRefresh(true) and stays
// until stopRefresh(). Dragging up while the content is at its bottom, with load-more on and not
// complete, pulls out the footer; released past 48dp it calls onLoadMore(false) until
// stopLoadMore(). Load-more starts only on such a pull (auto load is off). setLoadComplete(true)
// turns load-more off. enableEmptyView(true) shows the empty view in place of the content.
package com.andview.refreshview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public class XRefreshView extends LinearLayout {

    /** Listener with empty defaults; override what is needed. */
    public static class SimpleXRefreshListener {
        public void onRefresh(boolean isPullDown) {
        }

        public void onLoadMore(boolean isSilence) {
        }
    }

    private static final int PULL_NONE = 0, PULL_DOWN = 1, PULL_UP = -1;
    private static final float DRAG_RATE = 0.5f;

    private boolean pullRefreshEnable = true;
    private boolean pullLoadEnable;
    private boolean moveHeadWhenDisablePullRefresh = true;
    private boolean moveForHorizontal;
    private boolean loadComplete;
    private int pinnedTime;
    private SimpleXRefreshListener listener;

    private final TextView header;
    private View content;
    private View footer;
    private View emptyView;
    private boolean emptyShown;
    private boolean refreshing, loadingMore;

    private final int touchSlop, trigger;
    private float downX, downY, pullStartY;
    private boolean passedToChild;
    private int pulling = PULL_NONE;
    private int pullOffset;

    private final Runnable collapseHeader = new Runnable() {
        @Override
        public void run() {
            setHeaderHeight(0);
        }
    };

    public XRefreshView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        trigger = (int) (48 * getResources().getDisplayMetrics().density + 0.5f);
        header = new TextView(context);
        header.setGravity(Gravity.CENTER);
        header.setText("下拉刷新");
        addView(header, 0, new LayoutParams(LayoutParams.MATCH_PARENT, 0));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The one child after the header; it fills what the header and footer leave.
        content = getChildAt(1);
        LayoutParams lp = (LayoutParams) content.getLayoutParams();
        lp.height = 0;
        lp.weight = 1f;
    }

    // ---- configuration ----

    public void setPullRefreshEnable(boolean enable) {
        pullRefreshEnable = enable;
    }

    public void setPullLoadEnable(boolean enable) {
        pullLoadEnable = enable;
    }

    public void setMoveHeadWhenDisablePullRefresh(boolean moveHead) {
        moveHeadWhenDisablePullRefresh = moveHead;
    }

    /** When true, a mostly horizontal drag is left to the content. */
    public void setMoveForHorizontal(boolean moveForHorizontal) {
        this.moveForHorizontal = moveForHorizontal;
    }

    /** Load-more here only ever starts on a pull-up, which is what auto load off asks for. */
    public void setAutoLoadMore(boolean autoLoadMore) {
    }

    /** How long (ms) the header stays after stopRefresh(). */
    public void setPinnedTime(int pinnedTime) {
        this.pinnedTime = pinnedTime;
    }

    public void setXRefreshViewListener(SimpleXRefreshListener listener) {
        this.listener = listener;
    }

    public void setCustomFooterView(View footerView) {
        footer = footerView;
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        updateFooter();
    }

    // ---- state ----

    public void stopRefresh() {
        refreshing = false;
        header.setText("刷新完成");
        postDelayed(collapseHeader, pinnedTime);
    }

    public void stopLoadMore() {
        loadingMore = false;
        updateFooter();
    }

    /** true: no more data (load-more is off); false: load-more is back on. */
    public void setLoadComplete(boolean complete) {
        loadComplete = complete;
    }

    public void setEmptyView(View view) {
        emptyView = view;
    }

    public void enableEmptyView(boolean enable) {
        if (enable == emptyShown) return;
        if (enable) {
            addView(emptyView, indexOfChild(content), new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
            content.setVisibility(GONE);
        } else {
            removeView(emptyView);
            content.setVisibility(VISIBLE);
        }
        emptyShown = enable;
    }

    private void updateFooter() {
        footer.setVisibility(loadingMore || pulling == PULL_UP ? VISIBLE : GONE);
    }

    private void setHeaderHeight(int height) {
        ViewGroup.LayoutParams lp = header.getLayoutParams();
        if (lp.height != height) {
            lp.height = height;
            header.setLayoutParams(lp);
        }
    }

    // ---- touch ----

    private View target() {
        return emptyShown ? emptyView : content;
    }

    /** Whether v or a visible view inside it can still scroll in direction (-1 up, 1 down). */
    private static boolean canScroll(View v, int direction) {
        if (v.getVisibility() != VISIBLE) return false;
        if (v.canScrollVertically(direction)) return true;
        if (v instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                if (canScroll(g.getChildAt(i), direction)) return true;
            }
        }
        return false;
    }

    private boolean canPullDown() {
        return (pullRefreshEnable || moveHeadWhenDisablePullRefresh) && !refreshing && !loadingMore
                && !canScroll(target(), -1);
    }

    private boolean canPullUp() {
        return pullLoadEnable && !loadComplete && !loadingMore && !refreshing && !emptyShown
                && !canScroll(target(), 1);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                passedToChild = false;
                pulling = PULL_NONE;
                super.dispatchTouchEvent(ev);
                return true;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY, dx = ev.getX() - downX;
                if (pulling == PULL_NONE) {
                    boolean vertical = Math.abs(dy) > touchSlop && !(moveForHorizontal && Math.abs(dx) > Math.abs(dy));
                    if (vertical && dy > 0 && canPullDown()) pulling = PULL_DOWN;
                    else if (vertical && dy < 0 && canPullUp()) pulling = PULL_UP;
                    if (pulling == PULL_NONE) {
                        if (Math.abs(dy) > touchSlop) passedToChild = true;
                        return super.dispatchTouchEvent(ev);
                    }
                    // Take the gesture over from the content.
                    pullStartY = passedToChild ? ev.getY() : downY;
                    removeCallbacks(collapseHeader);
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.dispatchTouchEvent(cancel);
                    cancel.recycle();
                }
                pullOffset = (int) (Math.abs(ev.getY() - pullStartY) * DRAG_RATE);
                if ((ev.getY() - pullStartY) * pulling < 0) pullOffset = 0;
                if (pulling == PULL_DOWN) {
                    setHeaderHeight(Math.min(pullOffset, trigger * 3));
                    header.setText(pullRefreshEnable && pullOffset >= trigger ? "松开刷新" : "下拉刷新");
                } else {
                    content.setTranslationY(-Math.min(pullOffset, trigger * 2));
                    updateFooter();
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (pulling == PULL_NONE) return super.dispatchTouchEvent(ev);
                release(ev.getActionMasked() == MotionEvent.ACTION_UP && pullOffset >= trigger);
                return true;
        }
        return pulling != PULL_NONE || super.dispatchTouchEvent(ev);
    }

    private void release(boolean farEnough) {
        int direction = pulling;
        pulling = PULL_NONE;
        pullOffset = 0;
        if (direction == PULL_DOWN) {
            if (farEnough && pullRefreshEnable) {
                refreshing = true;
                setHeaderHeight(trigger);
                header.setText("正在刷新...");
                listener.onRefresh(true);
            } else {
                setHeaderHeight(0);
                header.setText("下拉刷新");
            }
        } else {
            content.setTranslationY(0);
            if (farEnough) {
                loadingMore = true;
                updateFooter();
                listener.onLoadMore(false);
            } else {
                updateFooter();
            }
        }
    }
}
