/*
 * Switches between a content view (first child) and a failure view (second child). showFailLayout
 * shows exactly one of them according to isFailed, and hideAllView hides both. Taps on the failure
 * view call the registered ReloadLisenter, if any. The failure view must contain a TextView with
 * id reload_tv, which gets underlined.
 */
package com.wg.fang.view;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.wg.fang.R;

public class RequestFailLayout extends RelativeLayout {
    private View contentView;
    private View FailView;
    private ReloadLisenter reloadLisenter;

    public RequestFailLayout(Context context) {
        super(context, null, 0);
    }

    public RequestFailLayout(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
    }

    public RequestFailLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void showFailLayout(boolean isFailed) {
        contentView = getChildAt(0);
        FailView = getChildAt(1);

        ((TextView) FailView.findViewById(R.id.reload_tv)).getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);

        // The listener field is read at click time, so setReloadLisenter may be called before or
        // after showFailLayout.
        FailView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                if (reloadLisenter != null) {
                    reloadLisenter.reload();
                }
            }
        });

        if (isFailed) {
            contentView.setVisibility(View.GONE);
            FailView.setVisibility(View.VISIBLE);
        } else {
            contentView.setVisibility(View.VISIBLE);
            FailView.setVisibility(View.GONE);
        }
    }

    /**
     * Re-reads the children, so it works even if showFailLayout was never called.
     */
    public void hideAllView(){
        contentView = getChildAt(0);
        FailView = getChildAt(1);

        contentView.setVisibility(View.GONE);
        FailView.setVisibility(View.GONE);
    }

    public void setReloadLisenter(ReloadLisenter reloadLisenter) {
        this.reloadLisenter = reloadLisenter;
    }

    public interface ReloadLisenter {
        void reload();
    }
}
