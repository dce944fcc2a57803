/*
 * A download-progress dialog whose bar and percentage title are updated together by setProgress;
 * touches outside it do not close it.
 */
package com.wg.fang.view.dialog;

import android.content.Context;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.vondear.rxtools.view.dialog.RxDialogSureCancel;
import com.wg.fang.R;

public class ProgressBarDialog extends RxDialogSureCancel {
    private ProgressBar progress_bar;
    private TextView title;

    public ProgressBarDialog(Context context) {
        super(context, R.style.dialog);
        setContentView(R.layout.dialog_progress);
        progress_bar = findViewById(R.id.progress_bar);
        title = findViewById(R.id.title);
        this.setCanceledOnTouchOutside(false);
    }

    public void setProgress(int progress) {
        progress_bar.setProgress(progress);
        // A progress of 45 sets the bar to 45 and the title to 下载进度  (45%).
        title.setText("下载进度" + "  (" + progress + "%)");
    }

}
