// Stand-in for SwipeBackHelper (com.jude:swipebackhelper): keeps one SwipeBackPage per activity.
package com.jude.swipbackhelper;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class SwipeBackHelper {
    private static final List<SwipeBackPage> pages = new ArrayList<>();

    public static void onCreate(Activity activity) {
        pages.add(new SwipeBackPage(activity));
    }

    public static void onPostCreate(Activity activity) {
        find(activity).attach();
    }

    public static void onDestroy(Activity activity) {
        pages.remove(find(activity));
    }

    /**
     * An activity never passed to onCreate gives null here, whereas SwipeBackHelper throws a
     * RuntimeException.
     */
    public static SwipeBackPage getCurrentPage(Activity activity) {
        return find(activity);
    }

    private static SwipeBackPage find(Activity activity) {
        for (SwipeBackPage page : pages) {
            if (page.activity == activity) return page;
        }
        return null;
    }
}
