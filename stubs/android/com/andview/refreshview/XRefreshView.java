// Stand-in for XRefreshView (com.andview.refreshview), a pull-to-refresh / load-more container: a
// vertical LinearLayout around one content child. Dragging down while the content is at its top
// pulls out a header; released past 48dp (the drag is halved) it calls onRefresh(true) and stays
// until stopRefresh(). Dragging up while the content is at its bottom, with load-more on and not
// complete, pulls out the footer; released past 48dp it calls onLoadMore(false) until
// stopLoadMore(). setLoadComplete(true) turns load-more off (a footer implementing IFooterCallBack
// shows its "no more data" state). enableEmptyView(true) shows the empty view in place of the content.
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

import com.andview.refreshview.callback.IFooterCallBack;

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
    private boolean autoLoadMore = true;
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

    public XRefreshView(Context context) {
        this(context, null);
    }

    public XRefreshView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XRefreshView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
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
        View c = content();
        // The content fills what the header and footer leave.
        if (c != null && c.getLayoutParams() instanceof LayoutParams && c.getLayoutParams().height == LayoutParams.MATCH_PARENT) {
            LayoutParams lp = (LayoutParams) c.getLayoutParams();
            lp.height = 0;
            lp.weight = 1f;
        }
    }

    private View content() {
        if (content == null) {
            for (int i = 0; i < getChildCount(); i++) {
                View v = getChildAt(i);
                if (v != header && v != footer && v != emptyView) {
                    content = v;
                    break;
                }
            }
        }
        return content;
    }

    // ---- configuration ----

    public void setPullRefreshEnable(boolean enable) {
        pullRefreshEnable = enable;
    }

    public void setPullLoadEnable(boolean enable) {
        pullLoadEnable = enable;
        updateFooter();
    }

    public void setMoveHeadWhenDisablePullRefresh(boolean moveHead) {
        moveHeadWhenDisablePullRefresh = moveHead;
    }

    /** When true, a mostly horizontal drag is left to the content. */
    public void setMoveForHorizontal(boolean moveForHorizontal) {
        this.moveForHorizontal = moveForHorizontal;
    }

    public void setAutoLoadMore(boolean autoLoadMore) {
        this.autoLoadMore = autoLoadMore;
    }

    /** How long (ms) the header stays after stopRefresh(). */
    public void setPinnedTime(int pinnedTime) {
        this.pinnedTime = pinnedTime;
    }

    public void setXRefreshViewListener(SimpleXRefreshListener listener) {
        this.listener = listener;
    }

    public void setCustomFooterView(View footerView) {
        if (footer != null) removeView(footer);
        footer = footerView;
        if (footer == null) return;
        if (footer.getParent() instanceof ViewGroup) ((ViewGroup) footer.getParent()).removeView(footer);
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        updateFooter();
    }

    // ---- state ----

    public void stopRefresh() {
        refreshing = false;
        if (header.getLayoutParams().height > 0) {
            header.setText("刷新完成");
            removeCallbacks(collapseHeader);
            postDelayed(collapseHeader, pinnedTime);
        }
    }

    public void stopLoadMore() {
        loadingMore = false;
        if (footer instanceof IFooterCallBack && !loadComplete) ((IFooterCallBack) footer).onStateFinish(true);
        updateFooter();
    }

    /** true: no more data (the footer says so, load-more is off); false: load-more is back on. */
    public void setLoadComplete(boolean complete) {
        loadComplete = complete;
        updateFooter();
    }

    public void setEmptyView(View view) {
        boolean shown = emptyShown;
        if (shown) enableEmptyView(false);
        emptyView = view;
        if (shown) enableEmptyView(true);
    }

    public void enableEmptyView(boolean enable) {
        View c = content();
        if (enable == emptyShown || emptyView == null || c == null) return;
        if (enable) {
            if (emptyView.getParent() instanceof ViewGroup) ((ViewGroup) emptyView.getParent()).removeView(emptyView);
            addView(emptyView, indexOfChild(c), new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
            c.setVisibility(GONE);
        } else {
            removeView(emptyView);
            c.setVisibility(VISIBLE);
        }
        emptyShown = enable;
        updateFooter();
    }

    private void updateFooter() {
        if (footer == null) return;
        IFooterCallBack cb = footer instanceof IFooterCallBack ? (IFooterCallBack) footer : null;
        // A footer that can't show "no more data" is hidden once loading is complete.
        boolean visible = pullLoadEnable && !emptyShown && (loadingMore || pulling == PULL_UP || (loadComplete && cb != null));
        footer.setVisibility(visible ? VISIBLE : GONE);
        if (cb == null || !visible) return;
        if (loadingMore) cb.onStateRefreshing();
        else if (loadComplete) cb.onStateComplete();
        else if (pullOffset >= trigger) cb.onReleaseToLoadMore();
        else cb.onStateReady();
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
        return emptyShown ? emptyView : content();
    }

    /** Whether v or a visible view inside it can still scroll in direction (-1 up, 1 down). */
    private static boolean canScroll(View v, int direction) {
        if (v == null || v.getVisibility() != VISIBLE) return false;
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
                && target() != null && !canScroll(target(), -1);
    }

    private boolean canPullUp() {
        return pullLoadEnable && !loadComplete && !loadingMore && !refreshing && !emptyShown
                && target() != null && !canScroll(target(), 1);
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
                    content().setTranslationY(-Math.min(pullOffset, trigger * 2));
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
                if (listener != null) listener.onRefresh(true);
            } else {
                setHeaderHeight(0);
                header.setText("下拉刷新");
            }
        } else {
            content().setTranslationY(0);
            if (farEnough) {
                loadingMore = true;
                updateFooter();
                if (listener != null) listener.onLoadMore(false);
            } else {
                updateFooter();
            }
        }
    }
}
