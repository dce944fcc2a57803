/*
 * Shows a dialog of four share targets. When one is tapped, the entity's web link is shared there
 * through the UMeng ShareAction and the outcome is reported by toast. getInstance only opens the
 * dialog; the tap handler dismisses it and calls share, and every share uses the same static
 * listener.
 */
package com.wg.fang.utils.share;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.wg.fang.http.util.ToastUtil;
import com.wg.fang.utils.share.model.ShareEntity;

/**
 * 友盟分享：先选平台，再把网页链接分享出去，结果以 toast 提示
 */
public class ShareUtil {

    /**
     * PLATFORM_NAMES and PLATFORMS are matched by index, so both must keep the same order and
     * length: tapping the third item shares to SHARE_MEDIA.QQ.
     */
    private static final String[] PLATFORM_NAMES = {"微信好友", "微信朋友圈", "QQ好友", "QQ空间"};
    private static final SHARE_MEDIA[] PLATFORMS = {SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE, SHARE_MEDIA.QQ, SHARE_MEDIA.QZONE};

    public static void getInstance(final Activity activity, final ShareEntity shareEntity) {
        new AlertDialog.Builder(activity)
                .setTitle("分享到")
                .setItems(PLATFORM_NAMES, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        share(activity, shareEntity, PLATFORMS[which]);
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    private static void share(Activity activity, ShareEntity shareEntity, SHARE_MEDIA platform) {
        UMWeb web = new UMWeb(shareEntity.getUrl());
        web.setTitle(shareEntity.getTitle());
        // The thumbnail is attached only when thumb_Url is non-empty; title, description and URL
        // are passed as they are.
        if (!TextUtils.isEmpty(shareEntity.getThumb_Url())) {
            web.setThumb(new UMImage(activity, shareEntity.getThumb_Url()));
        }
        web.setDescription(shareEntity.getDescription());
        new ShareAction(activity)
                .withMedia(web)
                .setPlatform(platform)
                .setCallback(shareListener)
                .share();
    }

    /**
     * One listener serves all shares. onStart does nothing, and each of the other callbacks shows
     * a short toast for its result.
     */
    private static final UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            ToastUtil.showShortToast("分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            ToastUtil.showShortToast("分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            ToastUtil.showShortToast("取消分享");
        }
    };
}
