/*
 * Builds the loading dialog in code and hands out one cached instance per context, building a new
 * one when a different context asks. The dialog and its context live in static fields, so the last
 * screen's dialog stays referenced until another context replaces it. createDialog is shared with
 * the map variant, which passes dim as false.
 */
package com.wg.fang.http.util;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The loading dialog shown while a request runs. One dialog is kept per screen: a new context
 * builds a new dialog, the same context gets the same one back.
 */
public class ProgressDialogUtil {
    private static Dialog dialog;
    private static Context dialogContext;

    public static Dialog getInstance(Context context) {
        // Contexts are compared by identity, so a recreated Activity, being a new instance, gets a
        // fresh dialog.
        if (dialog == null || dialogContext != context) {
            dialog = createDialog(context, true);
            dialogContext = context;
        }
        return dialog;
    }

    /**
     * Only the dialog cached here is dismissed; one handed out by the map variant is not touched.
     */
    public static void dismissProgressDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * A spinner with "加载中..." on a dark rounded panel; dim darkens the screen behind it.
     */
    static Dialog createDialog(Context context, boolean dim) {
        // density turns dp into pixels. At a density of 2.0, the 16 dp padding becomes 32 px and
        // the 8 dp corner radius becomes 16 px.
        float density = context.getResources().getDisplayMetrics().density;
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        int padding = (int) (16 * density);
        layout.setPadding(padding, padding, padding, padding);
        GradientDrawable background = new GradientDrawable();
        // Alpha 0xCC is 204 of 255, about 80% opaque black.
        background.setColor(0xCC000000);
        background.setCornerRadius(8 * density);
        layout.setBackground(background);
        layout.addView(new ProgressBar(context));
        TextView textView = new TextView(context);
        textView.setText("加载中...");
        textView.setTextColor(Color.WHITE);
        textView.setPadding(0, (int) (8 * density), 0, 0);
        layout.addView(textView);

        Dialog progressDialog = new Dialog(context);
        // The no-title feature has to be requested before setContentView, or Android throws.
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.setContentView(layout);
        progressDialog.setCanceledOnTouchOutside(false);
        Window window = progressDialog.getWindow();
        if (window != null) {
            // A transparent window background leaves only the rounded panel visible.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            if (!dim) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
        }
        return progressDialog;
    }
}
