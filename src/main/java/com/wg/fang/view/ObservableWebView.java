/*
 * A WebView that forwards each change of scroll position to at most one callback, passing only the
 * new x and y; the setter can replace the callback at any time.
 */
package com.wg.fang.view;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * 可监听滚动位置的 WebView
 */
public class ObservableWebView extends WebView {

    /**
     * Null until set, and setting null again turns forwarding off.
     */
    private OnScrollChangedCallback mOnScrollChangedCallback;

    public ObservableWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The superclass runs first, so the WebView's own scroll handling is finished before the
        // callback hears of the move.
        super.onScrollChanged(l, t, oldl, oldt);
        if (mOnScrollChangedCallback != null) {
            mOnScrollChangedCallback.onScroll(l, t);
        }
    }

    public void setOnScrollChangedCallback(OnScrollChangedCallback onScrollChangedCallback) {
        this.mOnScrollChangedCallback = onScrollChangedCallback;
    }

    /**
     * x, y: the new scroll position in px
     */
    public interface OnScrollChangedCallback {
        void onScroll(int x, int y);
    }
}
