/*
 * Configures XRefreshView lists and their empty states. configXRfreshView sets the refresh and
 * load flags, installs the custom footer and adds a listener. After a fixed delay, that listener
 * stops the view's own indicator, then calls the LoadMoreView. Each setEmptyView overload inflates
 * a layout, fills its hint_tv text, adds an image or a submit button depending on the overload,
 * and registers the result as the empty view.
 */
package com.wg.fang.utils;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.andview.refreshview.XRefreshView;
import com.wg.fang.R;
import com.wg.fang.mvp.view.EmptyView;
import com.wg.fang.mvp.view.refresh.LoadMoreView;
import com.wg.fang.view.CustomFooterView;

public class RefreshViewUtil {

    public static void configXRfreshView(Context context, final XRefreshView xRefreshView, boolean isRfresh, boolean ispushLoading, final LoadMoreView loadMoreView) {
        // The later setPullLoadEnable(ispushLoading) call replaces this value, so the final
        // load-more state follows that argument.
        xRefreshView.setPullLoadEnable(true);
        xRefreshView.setPinnedTime(1000);
        //设置是否可以下拉刷新
        xRefreshView.setPullRefreshEnable(isRfresh);
        // 设置是否禁止下拉刷新的时候移动header
        xRefreshView.setMoveHeadWhenDisablePullRefresh(isRfresh);
        xRefreshView.setMoveForHorizontal(true);
        xRefreshView.setAutoLoadMore(false);
        //设置是否可以上拉加载
        xRefreshView.setPullLoadEnable(ispushLoading);
        //设置自定义的FooterView
        xRefreshView.setCustomFooterView(new CustomFooterView(context));


        //设置XRefreshView的监听器
        xRefreshView.setXRefreshViewListener(new XRefreshView.SimpleXRefreshListener() {
            @Override
            public void onRefresh(boolean isPullDown) {
                // Waits 500 ms, then stops the refresh indicator before calling
                // loadMoreView.onRefresh, so the data reload starts only after that delay.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        //刷新完成必须调用此方法停止加载
                        xRefreshView.stopRefresh();
                        loadMoreView.onRefresh();
                    }
                }, 500);
            }

            @Override
            public void onLoadMore(boolean isSilence) {
                // Load-more waits 1000 ms instead, and stops the footer before calling
                // loadMoreView.onLoadMore.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        xRefreshView.stopLoadMore();
                        loadMoreView.onLoadMore();
                    }
                }, 1000);

            }
        });
    }

    /**
     * 设置没有数据时的emptyview
     */
    public static void setEmptyView(Context context, XRefreshView xRefreshView, int layout, String main) {
        // Inflated with no parent, so the root's layout params are not applied. The layout must
        // have a RelativeLayout root and a TextView with id hint_tv, or the cast or setText fails.
        RelativeLayout relativeLayout = (RelativeLayout) LayoutInflater.from(context).inflate(layout, null);
        TextView tv = (TextView) relativeLayout.findViewById(R.id.hint_tv);
        tv.setText(main);
        xRefreshView.setEmptyView(relativeLayout);
    }

    public static void setEmptyView(Context context, XRefreshView xRefreshView, String main, int resource) {
        // Uses the fixed item_drawable_text_empty layout, which must contain both img_iv and
        // hint_tv.
        RelativeLayout relativeLayout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.item_drawable_text_empty, null);
        ImageView img = (ImageView) relativeLayout.findViewById(R.id.img_iv);
        TextView tv = (TextView) relativeLayout.findViewById(R.id.hint_tv);
        img.setImageResource(resource);
        tv.setText(main);
        xRefreshView.setEmptyView(relativeLayout);
    }

    public static void setEmptyView(Context context, XRefreshView xRefreshView, String main, final EmptyView emptyView) {
        // This layout adds a submit_tv button whose click is forwarded to emptyView.goSubmitInfo.
        RelativeLayout relativeLayout = (RelativeLayout) LayoutInflater.from(context).inflate(R.layout.item_release_house_empty, null);
        TextView tv = (TextView) relativeLayout.findViewById(R.id.hint_tv);
        TextView submit_tv = (TextView) relativeLayout.findViewById(R.id.submit_tv);
        tv.setText(main);
        submit_tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                emptyView.goSubmitInfo();
            }
        });
        xRefreshView.setEmptyView(relativeLayout);
    }
}
