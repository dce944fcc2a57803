// Stand-in for XRefreshView's XScrollView: the ScrollView to put inside an XRefreshView (which finds
// out by itself whether its content is at the top or bottom).
package com.andview.refreshview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class XScrollView extends ScrollView {

    public XScrollView(Context context) {
        super(context);
    }

    public XScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
