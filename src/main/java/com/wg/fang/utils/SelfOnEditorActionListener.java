/*
 * Adapts an EditorActionListenerView into a TextView.OnEditorActionListener, built once in the
 * constructor. Callers fetch it with returnOnEditorActionListener and attach it to a text field.
 * On the search action or the Enter key, it hides the keyboard and calls EditorActionListenerBack.
 */
package com.wg.fang.utils;

import android.content.Context;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.wg.fang.app.FangApplication;
import com.wg.fang.mvp.view.EditorActionListenerView;

public class SelfOnEditorActionListener {
    private TextView.OnEditorActionListener editorActionListener;

    public SelfOnEditorActionListener(EditorActionListenerView editorActionListenerView) {
        initListener(editorActionListenerView);
    }

    private void initListener(final EditorActionListenerView editorActionListenerView) {
        editorActionListener = new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_SEARCH
                        || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
                    // A hardware Enter key sends both a down and an up event. Acting only on
                    // ACTION_UP, or when no event comes as with the IME search button, runs the
                    // callback once. Returning true for the down event still consumes it.
                    if (event == null || event.getAction() == KeyEvent.ACTION_UP) {
                        //隐藏键盘
                        InputMethodManager imm = (InputMethodManager) FangApplication.context.getSystemService(Context.INPUT_METHOD_SERVICE);
                        if (imm != null) {
                            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
                        }
                        editorActionListenerView.EditorActionListenerBack();
                        return true;
                    }
                    return true;
                }
                // Other actions return false, so the field keeps its default handling.
                return false;
            }
        };
    }


    public TextView.OnEditorActionListener returnOnEditorActionListener() {
        return editorActionListener;
    }
}
