/*
 * A ViewPager subclass that only passes its constructor arguments on and adds no behaviour of its
 * own.
 */
package com.wg.fang.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * 查看大图用的 ViewPager
 */
public class SelfViewpager extends ViewPager {

    public SelfViewpager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
