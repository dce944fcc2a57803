// Stand-in for the Baidu Map SDK's BaiduMap: the model behind a MapView (status, markers and
// listeners), with no tile rendering. Positions map to the screen on a Web-Mercator plane whose
// scale at zoom z is 2^(18-z) metres per pixel; the visible bounds follow from the view's size.
// Status changes are reported to the status listener at once (start, change, finish); the start
// is reported through the one-argument onMapStatusChangeStart only.
package com.baidu.mapapi.map;

import android.graphics.Point;
import android.graphics.PointF;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

import java.util.ArrayList;
import java.util.List;

public class BaiduMap {
    static final float MIN_ZOOM = 3f, MAX_ZOOM = 21f;
    private static final double EARTH_CIRCUMFERENCE = 40075016.686;

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChangeStart(MapStatus status, int reason);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng point);

        boolean onMapPoiClick(MapPoi poi);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    private final MapView view;
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> overlays = new ArrayList<>();
    private LatLng target = new LatLng(39.915, 116.404);
    private float zoom = 12f;
    private MapStatus status;
    private OnMapStatusChangeListener statusListener;
    private OnMapClickListener clickListener;
    private OnMarkerClickListener markerListener;

    BaiduMap(MapView view) {
        this.view = view;
        status = makeStatus();
    }

    public MapStatus getMapStatus() {
        return status;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setMapStatus(MapStatusUpdate update) {
        if (statusListener != null) statusListener.onMapStatusChangeStart(status);
        move(update.target, update.zoom);
        if (statusListener != null) {
            statusListener.onMapStatusChange(status);
            statusListener.onMapStatusChangeFinish(status);
        }
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        statusListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        clickListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerListener = listener;
    }

    public Marker addOverlay(MarkerOptions options) {
        Marker marker = options.createMarker();
        marker.map = this;
        overlays.add(marker);
        invalidate();
        return marker;
    }

    public void clear() {
        overlays.clear();
        invalidate();
    }

    void toTop(Marker marker) {
        overlays.remove(marker);
        overlays.add(marker);
        invalidate();
    }

    void invalidate() {
        view.invalidate();
    }

    /** Markers in drawing order: by zIndex, then by the order they were added (or raised). */
    List<Marker> drawOrder() {
        List<Marker> sorted = new ArrayList<>(overlays);
        java.util.Collections.sort(sorted, new java.util.Comparator<Marker>() {
            @Override
            public int compare(Marker a, Marker b) {
                return a.zIndex < b.zIndex ? -1 : (a.zIndex == b.zIndex ? 0 : 1);
            }
        });
        return sorted;
    }

    // ---- projection ----

    private double pixelsPerWorld() {
        return EARTH_CIRCUMFERENCE / Math.pow(2, 18 - zoom);
    }

    private static double mercatorY(double latitude) {
        double lat = Math.max(-85.05, Math.min(85.05, latitude));
        return Math.log(Math.tan(Math.PI / 4 + Math.toRadians(lat) / 2));
    }

    /** Screen point (in the view) of a position. */
    PointF toScreen(LatLng p) {
        double world = pixelsPerWorld();
        float x = (float) (view.mapWidth() / 2.0 + (p.longitude - target.longitude) * world / 360.0);
        float y = (float) (view.mapHeight() / 2.0 - (mercatorY(p.latitude) - mercatorY(target.latitude)) * world / (2 * Math.PI));
        return new PointF(x, y);
    }

    /** Position under a screen point of the view. */
    LatLng fromScreen(float x, float y) {
        double world = pixelsPerWorld();
        double lng = target.longitude + (x - view.mapWidth() / 2.0) * 360.0 / world;
        double my = mercatorY(target.latitude) - (y - view.mapHeight() / 2.0) * 2 * Math.PI / world;
        double lat = Math.toDegrees(2 * Math.atan(Math.exp(my)) - Math.PI / 2);
        return new LatLng(lat, lng);
    }

    private MapStatus makeStatus() {
        int w = view.mapWidth(), h = view.mapHeight();
        LatLng sw = fromScreen(0, h), ne = fromScreen(w, 0);
        return new MapStatus(target, zoom, new LatLngBounds(sw, ne), new Point(w / 2, h / 2));
    }

    void move(LatLng newTarget, float newZoom) {
        target = newTarget;
        if (!Float.isNaN(newZoom)) zoom = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, newZoom));
        status = makeStatus();
        invalidate();
    }

    /** The view's size changed: the bounds change with it. */
    void sizeChanged() {
        status = makeStatus();
    }

    // ---- gestures from MapView ----

    void gestureStart() {
        statusListener.onMapStatusChangeStart(status);
    }

    /** Moves the map so that content follows the finger by (dx, dy) px, and scales by a factor. */
    void gestureMove(float dx, float dy, float scale) {
        LatLng newTarget = fromScreen(view.mapWidth() / 2f - dx, view.mapHeight() / 2f - dy);
        float newZoom = scale == 1f ? Float.NaN : (float) (zoom + Math.log(scale) / Math.log(2));
        move(newTarget, newZoom);
        statusListener.onMapStatusChange(status);
    }

    void gestureEnd() {
        statusListener.onMapStatusChangeFinish(status);
    }

    /** A tap at (x, y): the topmost marker whose icon covers the point, else a map click there. */
    void tap(float x, float y, float touchRadius) {
        List<Marker> order = drawOrder();
        for (int i = order.size() - 1; i >= 0; i--) {
            Marker m = order.get(i);
            PointF p = toScreen(m.getPosition());
            int bw = m.getIcon().getBitmap().getWidth();
            int bh = m.getIcon().getBitmap().getHeight();
            boolean inIcon = x >= p.x - bw / 2f - touchRadius / 2 && x <= p.x + bw / 2f + touchRadius / 2
                    && y >= p.y - bh - touchRadius / 2 && y <= p.y + touchRadius / 2;
            if (inIcon) {
                markerListener.onMarkerClick(m);
                return;
            }
        }
        clickListener.onMapClick(fromScreen(x, y));
    }
}
