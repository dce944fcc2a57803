/*
 * A LinearLayoutManager built from a context alone, so it lays items out vertically and not
 * reversed.
 */
package com.wg.fang.utils.recycleView;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * 列表用的 LinearLayoutManager
 */
public class ScrollLinearLayoutManager extends LinearLayoutManager {

    public ScrollLinearLayoutManager(Context context) {
        super(context);
    }
}
