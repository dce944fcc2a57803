/*
 * Adds nothing of its own and only inherits the load-more and refresh callbacks.
 */
package com.wg.fang.mvp.view;

import com.wg.fang.mvp.view.refresh.LoadMoreView;

public interface MineFragmentView extends LoadMoreView {

}
