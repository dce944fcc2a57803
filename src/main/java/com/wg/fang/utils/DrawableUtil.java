/*
 * Image helpers for views. The main ImgLoadUrl sizes the view against a 750-unit design width,
 * rewrites the URL through ImageUtil.ImageProcess and loads it through GlideUtil. ImgDrawableLeft
 * attaches a drawable on one side of a TextView.
 */
package com.wg.fang.utils;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.wg.fang.R;
import com.wg.fang.app.FangApplication;
import com.wg.fang.http.util.ImageUtil;

public class DrawableUtil {

    /**
     * htWidth and htHeight are design units scaled to the screen with integer math. On a
     * 1080-pixel-wide screen, 375 becomes 1080*375/750 = 540 px.
     */
    public static void ImgLoadUrl(ImageView imageView, String path, int htWidth, int htHeight, boolean isCircle, RequestOptions requestOptions){
        //处理大小
        ViewHelpUtil.setViewLayoutParams(imageView, FangApplication.screenWidth * htWidth / 750, FangApplication.screenWidth * htHeight / 750);
        // An empty path shows the default placeholder image instead of a network load.
        if (!android.text.TextUtils.isEmpty(path) && null != imageView){
            String processedUrl = ImageUtil.ImageProcess(path,htWidth,htHeight,isCircle);
            // Without caller options, the load keeps the memory cache on and caches all disk
            // variants.
            if (requestOptions == null) {
                requestOptions = new RequestOptions().skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL); //配置glide缓存
                GlideUtil.load(FangApplication.context, processedUrl, imageView, requestOptions);
            } else {
                GlideUtil.load(FangApplication.context, processedUrl, imageView, requestOptions);
            }
        }else{
            imageView.setImageResource(R.drawable.icon_default_image);
        }
    }

    public static void ImgLoadUrl(ImageView iv, String path){
        RequestOptions requestOptions = new RequestOptions().skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL); //配置glide缓存;
        GlideUtil.load(FangApplication.context, path, iv, requestOptions);
    }

    public static void ImgLoadUrl(ImageView iv,int resouce){
        iv.setImageResource(resouce);
    }


    /**
     * @param type 0:left;1:top;2:right;3:bottom
     */
    public static void ImgDrawableLeft(TextView tv,int resId,int type){
        Drawable drawable= FangApplication.context.getResources().getDrawable(resId);
        // setCompoundDrawables needs explicit bounds, so they are set to the drawable's minimum
        // size. A type outside 0 to 3 leaves the TextView unchanged.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        if (type == 0) {
            tv.setCompoundDrawables(drawable, null, null, null);
        } else if(type == 1){
            tv.setCompoundDrawables(null, drawable, null, null);
        } else if(type == 2){
            tv.setCompoundDrawables(null, null, drawable, null);
        }else if(type == 3){
            tv.setCompoundDrawables(null, null, null, drawable);
        }
    }
}
