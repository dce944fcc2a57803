// Stand-in for the Baidu Map SDK's BaiduMap: the model behind a MapView (status, overlays and
// listeners), with no tile rendering. Positions map to the screen on a Web-Mercator plane whose
// scale at zoom z is 2^(18-z) metres per pixel; the visible bounds follow from the view's size.
// Status changes are reported to the status listener at once (start, change, finish).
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
        int REASON_GESTURE = 1;
        int REASON_API_ANIMATION = 2;
        int REASON_DEVELOPER_ANIMATION = 3;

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
    private final List<Overlay> overlays = new ArrayList<>();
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

    public Projection getProjection() {
        return new Projection(this);
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public void setMapStatus(MapStatusUpdate update) {
        if (update == null) return;
        MapStatus start = status;
        if (statusListener != null) {
            statusListener.onMapStatusChangeStart(start);
            statusListener.onMapStatusChangeStart(start, OnMapStatusChangeListener.REASON_DEVELOPER_ANIMATION);
        }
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

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.createOverlay();
        overlay.map = this;
        overlays.add(overlay);
        invalidate();
        return overlay;
    }

    public void clear() {
        for (Overlay o : overlays) o.map = null;
        overlays.clear();
        invalidate();
    }

    void toTop(Overlay overlay) {
        if (overlays.remove(overlay)) overlays.add(overlay);
        invalidate();
    }

    void invalidate() {
        view.invalidate();
    }

    /** Overlays in drawing order: by zIndex, then by the order they were added (or raised). */
    List<Overlay> drawOrder() {
        List<Overlay> sorted = new ArrayList<>(overlays);
        java.util.Collections.sort(sorted, new java.util.Comparator<Overlay>() {
            @Override
            public int compare(Overlay a, Overlay b) {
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
        if (newTarget != null) target = newTarget;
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
        if (statusListener != null) {
            statusListener.onMapStatusChangeStart(status);
            statusListener.onMapStatusChangeStart(status, OnMapStatusChangeListener.REASON_GESTURE);
        }
    }

    /** Moves the map so that content follows the finger by (dx, dy) px, and scales by a factor. */
    void gestureMove(float dx, float dy, float scale) {
        LatLng newTarget = fromScreen(view.mapWidth() / 2f - dx, view.mapHeight() / 2f - dy);
        float newZoom = scale == 1f ? Float.NaN : (float) (zoom + Math.log(scale) / Math.log(2));
        move(newTarget, newZoom);
        if (statusListener != null) statusListener.onMapStatusChange(status);
    }

    void gestureEnd() {
        if (statusListener != null) statusListener.onMapStatusChangeFinish(status);
    }

    /** A tap at (x, y): the topmost marker whose icon covers the point, else a map click there. */
    void tap(float x, float y, float touchRadius) {
        List<Overlay> order = drawOrder();
        for (int i = order.size() - 1; i >= 0; i--) {
            if (!(order.get(i) instanceof Marker)) continue;
            Marker m = (Marker) order.get(i);
            PointF p = toScreen(m.getPosition());
            int bw = 0, bh = 0;
            if (m.getIcon() != null && m.getIcon().getBitmap() != null) {
                bw = m.getIcon().getBitmap().getWidth();
                bh = m.getIcon().getBitmap().getHeight();
            }
            boolean inIcon = x >= p.x - bw / 2f - touchRadius / 2 && x <= p.x + bw / 2f + touchRadius / 2
                    && y >= p.y - bh - touchRadius / 2 && y <= p.y + touchRadius / 2;
            if (inIcon) {
                if (markerListener != null) markerListener.onMarkerClick(m);
                return;
            }
        }
        if (clickListener != null) clickListener.onMapClick(fromScreen(x, y));
    }
}
