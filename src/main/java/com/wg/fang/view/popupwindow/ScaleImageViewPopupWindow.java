/*
 * Shows a list of photos full screen in a swipeable pager, starting at `currentPosition`. A click
 * on the root view closes the window.
 */
package com.wg.fang.view.popupwindow;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import com.wg.fang.R;
import com.wg.fang.adapter.ScaleImageViewPagerAdapter;
import com.wg.fang.http.entity.member.ReleasePhotoEntity;
import com.wg.fang.view.SelfViewpager;
import com.wg.fang.view.popupwindow.base.SelfPopupWindow;

import java.util.List;

//查看大图
public class ScaleImageViewPopupWindow extends SelfPopupWindow {

    public ScaleImageViewPopupWindow(final Context context, List<ReleasePhotoEntity> pictureList, int currentPosition) {
        super(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        final View view = LayoutInflater.from(context).inflate(R.layout.popupwindow_scale_img, null);

        SelfViewpager photo_viewpager = (SelfViewpager) view.findViewById(R.id.photo_viewpager);
        // The adapter is given this window along with the photos.
        ScaleImageViewPagerAdapter pagerAdapter = new ScaleImageViewPagerAdapter(context, pictureList, ScaleImageViewPopupWindow.this);
        photo_viewpager.setAdapter(pagerAdapter);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
        // Set after the adapter is attached, because the pager has no pages to select before then.
        photo_viewpager.setCurrentItem(currentPosition);
        setContentView(view);
        setOutsideTouchable(false);
        setBackgroundDrawable(null); // 设置背景布局
        setAnimationStyle(R.style.FadeInPopWin);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // Marks the window as needing the input method and resizes it when the soft keyboard
        // shows.
        setInputMethodMode(INPUT_METHOD_NEEDED);
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }
}
