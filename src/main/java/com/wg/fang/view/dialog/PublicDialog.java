/*
 * A modal confirm dialog built from an inflated layout that exposes its title, message, button
 * texts and button listeners through PublicDialogInterface. setCancelable(false) stops back
 * presses and outside touches from closing it. The cancel button dismisses by default until
 * setCancelListener replaces that listener. The sure button has no listener until setSureListener
 * is called.
 */
package com.wg.fang.view.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.wg.fang.R;

public class PublicDialog extends AlertDialog implements PublicDialogInterface{

    private Button yes, no;
    private TextView titleTv,messageTv;
    private View line_center;

    public PublicDialog(Context context) {
        super(context, R.style.dialog);
        View view = View.inflate(context, R.layout.dialog_public, null);
        yes = view.findViewById(R.id.yes);
        no = view.findViewById(R.id.no);

        titleTv = view.findViewById(R.id.title);
        messageTv = view.findViewById(R.id.message);

        line_center = view.findViewById(R.id.line_center);

        setView(view);
        setCancelable(false);
        no.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

    }


    /**
     * true hides the cancel button and the divider beside it, leaving only the sure button; false
     * shows both again.
     */
    public void setGoneCancel(boolean left) {
        if (left) {
            line_center.setVisibility(View.GONE);
            no.setVisibility(View.GONE);
        } else {
            line_center.setVisibility(View.VISIBLE);
            no.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setTitle(String title) {
        titleTv.setText(title);
    }

    @Override
    public void setContent(String content) {
        messageTv.setText(content);
    }

    @Override
    public void setSure(String sure) {
        yes.setText(sure);
    }

    @Override
    public void setCancel(String cancel) {
        no.setText(cancel);
    }

    @Override
    public void setSureListener(View.OnClickListener listener) {
        yes.setOnClickListener(listener);
    }

    @Override
    public void setCancelListener(View.OnClickListener listener) {
        // This replaces the default dismiss listener, so a custom listener must dismiss the dialog
        // itself if that is wanted.
        no.setOnClickListener(listener);
    }

}
