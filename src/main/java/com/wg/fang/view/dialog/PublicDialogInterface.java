/*
 * Setters for a confirm dialog's title, message, button labels and button click listeners,
 * implemented by PublicDialog.
 */
package com.wg.fang.view.dialog;

import android.view.View;

public interface PublicDialogInterface {
    void setTitle(String title);
    void setContent(String content);
    void setSure(String sure);
    void setCancel(String cancel);
    void setSureListener(View.OnClickListener listener);
    void setCancelListener(View.OnClickListener listener);
}
