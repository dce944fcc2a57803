// Stand-in for RxTools' RxTool: init hands the toolkit the application context. No part of the
// toolkit here needs it (the app uses only RxDialogSureCancel), so nothing is kept.
package com.vondear.rxtools;

import android.content.Context;

public class RxTool {

    public static void init(Context ctx) {
    }
}
