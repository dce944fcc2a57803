/*
 * Lets the banner library draw its pages with Glide: displayImage loads whatever path object the
 * banner supplies, with memory caching on and all disk variants cached.
 */
package com.wg.fang.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.youth.banner.loader.ImageLoader;

public class GlideImageLoader extends ImageLoader {
    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        RequestOptions requestOptions = new RequestOptions().skipMemoryCache(false).diskCacheStrategy(DiskCacheStrategy.ALL); //配置glide缓存
        Glide.with(context).load(path).apply(requestOptions).into(imageView);
    }
}
