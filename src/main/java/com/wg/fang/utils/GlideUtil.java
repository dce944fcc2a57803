/*
 * Shared Glide entry point used by DrawableUtil. It applies the caller's request options and a 300
 * ms cross-fade before placing the image in the view.
 */
package com.wg.fang.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.request.RequestOptions;

public class GlideUtil {
    public static void load(Context context, String imageUrl, ImageView imageView, RequestOptions requestOptions) {
        Glide.with(context).load(imageUrl).apply(requestOptions).transition(new DrawableTransitionOptions().crossFade(300)).into(imageView);
    }
}
