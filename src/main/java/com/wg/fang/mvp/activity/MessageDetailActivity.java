/*
 * Shows one message's title, creation time and content, loaded through PushMessageDetailPresenter
 * with the id taken from a sticky ItemMessage event. The presenter answers through requestSuccess,
 * which fills the views and hides the failure layout, or through requestFail, which shows it. The
 * failure layout's reload sends the same id again.
 */
package com.wg.fang.mvp.activity;

import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.wg.fang.R;
import com.wg.fang.http.entity.message.ItemMessage;
import com.wg.fang.http.entity.message.PushMessageDetailBean;
import com.wg.fang.mvp.baseActivity.SwipeActivity;
import com.wg.fang.mvp.presenter.PushMessageDetailPresenter;
import com.wg.fang.mvp.presenter.PushMessageDetailPresenterImpl;
import com.wg.fang.mvp.view.PushMessageDetailView;
import com.wg.fang.utils.WebviewUtil;
import com.wg.fang.view.RequestFailLayout;

import org.greenrobot.eventbus.EventBus;

public class MessageDetailActivity extends SwipeActivity implements PushMessageDetailView {

    @BindView(R.id.bt_edit)
    TextView editBt;
    @BindView(R.id.toolbar_comm)
    Toolbar toolbar;
    @BindView(R.id.title_tv)
    TextView titleTv;
    @BindView(R.id.message_title_tv)
    TextView message_title_tv;//标题
    @BindView(R.id.time_tv)
    TextView time_tv;//时间
    @BindView(R.id.content_webview)
    WebView content_webview;//内容
    @BindView(R.id.fail_layout)
    RequestFailLayout fail_layout;//加载失败显示页面

    private PushMessageDetailPresenter pushMessageDetailPresenter;//获取消息详情的p
    /**
     * Stays 0 until onEventSticky sets it; the request in onCreate and each reload send whatever
     * value it holds at that moment.
     */
    private int id;//消息id

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message_detail);
        ButterKnife.bind(this);
        pushMessageDetailPresenter = new PushMessageDetailPresenterImpl(this, this);
        // The request goes out before initView sets up the toolbar and the reload listener.
        pushMessageDetailPresenter.requestMessageDetail(id);
        initView();
    }

    public void initView() {
        initToolBar(toolbar, titleTv, editBt, "消息详情", false, "");
        fail_layout.setReloadLisenter(new RequestFailLayout.ReloadLisenter() {
            @Override
            public void reload() {
                // Re-requests with the current id; the result arrives again through requestSuccess
                // or requestFail.
                pushMessageDetailPresenter.requestMessageDetail(id);
            }
        });
    }

    @Override
    public void requestFail() {
        fail_layout.showFailLayout(true);
    }

    @Override
    public void requestSuccess(PushMessageDetailBean pushMessageDetailBean) {
        // Hides the failure layout first, so a success after a failed attempt replaces the error
        // view.
        fail_layout.showFailLayout(false);
        time_tv.setText(pushMessageDetailBean.getInfo().getCreateTime());
        message_title_tv.setText(pushMessageDetailBean.getInfo().getTitle());
        // The content string is handed to WebviewUtil to render in content_webview.
        WebviewUtil.contentWebView(pushMessageDetailBean.getInfo().getContent(), content_webview, context);
    }

    @Override
    public void onEventSticky(Object event) {
        super.onEventSticky(event);
        if (event instanceof ItemMessage) {
            ItemMessage beanf = (ItemMessage) event;
            // Each ItemMessage received replaces the id.
            id = beanf.getId();
            EventBus.getDefault().removeStickyEvent(event);//移除这一粘性消息
        }
    }
}
