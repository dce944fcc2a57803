/*
 * SearchActivityView extends this interface, so search screens receive the keyboard action
 * callback through it.
 */
package com.wg.fang.mvp.view;

/**
 * 软键盘点击回调通用接口
 */
public interface EditorActionListenerView {
    void EditorActionListenerBack();
}
