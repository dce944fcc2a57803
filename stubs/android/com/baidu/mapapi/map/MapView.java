// Stand-in for the Baidu Map SDK's MapView: a view holding a BaiduMap. It draws no base map (tiles
// can't be had), only the markers, each anchored at its bottom centre. A drag pans and a pinch
// zooms (reported to the status listener as a gesture); a tap goes to the marker under it or, if
// none, is a map click at that point. The host's lifecycle calls (onResume, onPause, onDestroy) are
// taken and do nothing: there is no renderer or native memory to pause or free.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private final BaiduMap map;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int touchSlop;
    private final ScaleGestureDetector scaleDetector;
    private float downX, downY, lastX, lastY;
    private boolean gesture;
    private float pendingScale = 1f;

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        setBackgroundColor(Color.rgb(0xF5, 0xF3, 0xF0));
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                pendingScale *= detector.getScaleFactor();
                return true;
            }
        });
        map = new BaiduMap(this);
    }

    public BaiduMap getMap() {
        return map;
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    /** Width used for the map; before the first layout, the screen's. */
    int mapWidth() {
        if (getWidth() > 0) return getWidth();
        DisplayMetrics dm = getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    int mapHeight() {
        if (getHeight() > 0) return getHeight();
        DisplayMetrics dm = getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        map.sizeChanged();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Marker m : map.drawOrder()) {
            PointF p = map.toScreen(m.getPosition());
            Bitmap icon = m.getIcon().getBitmap();
            canvas.drawBitmap(icon, p.x - icon.getWidth() / 2f, p.y - icon.getHeight(), paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = event.getX();
                downY = lastY = event.getY();
                gesture = false;
                pendingScale = 1f;
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!gesture && (Math.abs(event.getX() - downX) > touchSlop || Math.abs(event.getY() - downY) > touchSlop
                        || pendingScale != 1f)) {
                    gesture = true;
                    map.gestureStart();
                }
                if (gesture) {
                    float dx = event.getPointerCount() == 1 ? event.getX() - lastX : 0;
                    float dy = event.getPointerCount() == 1 ? event.getY() - lastY : 0;
                    map.gestureMove(dx, dy, pendingScale);
                    pendingScale = 1f;
                }
                lastX = event.getX();
                lastY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                if (gesture) {
                    gesture = false;
                    map.gestureEnd();
                } else {
                    map.tap(event.getX(), event.getY(), 24 * getResources().getDisplayMetrics().density);
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                if (gesture) map.gestureEnd();
                gesture = false;
                return true;
        }
        return true;
    }
}
