// Stand-in for PictureSelector's PhotoView, a plain ImageView here: the app only shows an image in
// it and takes a tap as a click (no pinch or double-tap zoom).
package com.luck.picture.lib.photoview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class PhotoView extends ImageView {

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
