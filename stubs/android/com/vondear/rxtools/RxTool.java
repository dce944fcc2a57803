// Stand-in for RxTools' RxTool: keeps the application context for the toolkit.
package com.vondear.rxtools;

import android.content.Context;

public class RxTool {
    private static Context context;

    public static void init(Context ctx) {
        context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
    }
}
