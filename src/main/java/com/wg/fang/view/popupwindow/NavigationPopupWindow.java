/*
 * Shows a full-screen sheet where the user picks how to navigate to one place: the Baidu map app,
 * the Amap app, or a Baidu web map in the browser. The constructor hides the radio button of each
 * map app that is not installed and preselects an installed one. The radio group keeps `mapType`
 * in step with the selection. Both buttons hand `mapType` and the target coordinates to the static
 * `jumpMap`, which builds and starts the matching Intent; `aways_bt` also saves the choice in
 * preferences first. `getInstance` keeps one shared window in a static field until that window is
 * dismissed.
 */
package com.wg.fang.view.popupwindow;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.wg.fang.R;
import com.wg.fang.app.FangApplication;
import com.wg.fang.utils.AppInstallUtil;
import com.wg.fang.utils.sharedPreferences.LocationCitySharedPreferences;
import com.wg.fang.view.popupwindow.base.SelfPopupWindow;

import java.net.URISyntaxException;

//地图选择
public class NavigationPopupWindow extends SelfPopupWindow {

    private Context context;
    /**
     * Shared instance handed out by `getInstance`; it is reset to null on dismiss so the next call
     * builds a fresh window.
     */
    private static NavigationPopupWindow navigationPopupWindow;
    private LinearLayout content_layout;
    /**
     * Stays "browser" when neither map app is installed, because the install checks below only
     * overwrite it for an installed app.
     */
    private String mapType = "browser";
    private RadioGroup map_group;
    private Button aways_bt, once_bt;
    private RadioButton baidu_bt, gaode_bt, browser_bt;

    public NavigationPopupWindow(final Context context, final String lon, final String lat, final String name) {
        super(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);

        // A non-null background lets PopupWindow handle back-key and outside-touch dismissal on
        // platform versions that need one.
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
        setOutsideTouchable(true);//设置弹窗外部点击事件能响应

        this.context = context;
        // Inflated with the application context, while the animation below is loaded with the
        // caller's context.
        View mContentView = LayoutInflater.from(FangApplication.context).inflate(R.layout.popupwindow_navigation_select, null, false);
        content_layout = (LinearLayout) mContentView.findViewById(R.id.content_layout);
        aways_bt = (Button) mContentView.findViewById(R.id.aways_bt);
        once_bt = (Button) mContentView.findViewById(R.id.once_bt);
        baidu_bt = (RadioButton) mContentView.findViewById(R.id.baidu_bt);
        gaode_bt = (RadioButton) mContentView.findViewById(R.id.gaode_bt);
        browser_bt = (RadioButton) mContentView.findViewById(R.id.browser_bt);
        map_group = (RadioGroup) mContentView.findViewById(R.id.map_group);
        setContentView(mContentView);
        setTouchInterceptor(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                // Touches above the top edge of `content_layout` dismiss the window. Returning
                // false lets the touch continue to normal handling either way.
                if (event.getY() < content_layout.getTop()) {
                    dismiss();//点击区域不属于菜单内容时关闭菜单
                }
                return false;
            }
        });
        content_layout.setAnimation(AnimationUtils.loadAnimation(context, R.anim.anim_map_navigation));
        map_group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // These strings must match the case labels in `jumpMap`; any other value makes
                // `jumpMap` start nothing.
                switch (checkedId) {
                    case R.id.baidu_bt:
                        mapType = "baidu";
                        break;
                    case R.id.gaode_bt:
                        mapType = "autonavi";
                        break;
                    case R.id.browser_bt:
                        mapType = "browser";
                        break;
                }
            }
        });
        //永远选择
        aways_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Saves the choice before launching, so the stored value is written even if the
                // launch then throws.
                LocationCitySharedPreferences.saveNavThod(mapType);
                jumpMap(context, mapType, lon, lat, name);
                dismiss();

            }
        });
        //只选一次
        once_bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                jumpMap(context, mapType, lon, lat, name);
                dismiss();
            }
        });
        //系统默认设置
        if (!AppInstallUtil.InstallGDmap(context)) {
            gaode_bt.setVisibility(View.GONE);
        } else {
            mapType = "autonavi";
            gaode_bt.setChecked(true);
        }
        if (!AppInstallUtil.InstallBDmap(context)) {
            baidu_bt.setVisibility(View.GONE);
        } else {
            baidu_bt.setChecked(true);
            mapType = "baidu";
        }
    }

    /**
     * If a window already exists, the new `lon`, `lat` and `name` are ignored. The existing button
     * listeners still navigate to the coordinates from the call that built it.
     */
    public static NavigationPopupWindow getInstance(Context context, final String lon, final String lat, final String name) {
        if (navigationPopupWindow == null) {
            navigationPopupWindow = new NavigationPopupWindow(context, lon, lat, name);
        }
        // Registered again on every call; only the last listener is kept, and it clears the static
        // field.
        navigationPopupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                navigationPopupWindow = null;
            }
        });
        return navigationPopupWindow;
    }

    /**
     * Only `URISyntaxException` is caught. A non-numeric `lon` or `lat` on the Amap path, or a
     * failed `startActivity`, throws out of this method.
     */
    public static void jumpMap(Context context, String mapType, final String lon, final String lat, final String name) {
        try {
            switch (mapType) {
                case "baidu"://百度地图:
                    // The Baidu helpers take `lat` before `lon`, the reverse of this method's
                    // parameter order.
                    Intent intent_bd = Intent.parseUri(AppInstallUtil.getBaiduMapUri(lat, lon, name), 0);
                    context.startActivity(intent_bd);
                    break;
                case "autonavi"://高德地图:
                    Intent intent2 = new Intent();
                    // Both coordinates are passed through the `AppInstallUtil` helpers named
                    // `bd09_To_Gcj02`, and their output is what Amap receives. `Double.valueOf`
                    // throws on text that is not a number.
                    Double gaode_lat = AppInstallUtil.bd09_To_Gcj02_lat(Double.valueOf(lon), Double.valueOf(lat));
                    Double gaode_lon = AppInstallUtil.bd09_To_Gcj02_lon(Double.valueOf(lon), Double.valueOf(lat));
                    intent2.setAction("android.intent.action.VIEW");
                    intent2.setPackage("com.autonavi.minimap");// 高德地图应用
                    intent2.addCategory("android.intent.category.DEFAULT");
                    // `name` is URI-encoded. The doubles are appended through their default
                    // `toString`, so a value such as 31.2 goes into the query as "31.2".
                    intent2.setData(Uri.parse("androidamap://viewMap?sourceApplication=testDemo&poiname=" + Uri.encode(name) + "&lat="
                            + gaode_lat + "&lon=" + gaode_lon + "&dev=0"));
                    context.startActivity(intent2); // 启动调用

                    break;
                case "browser":
                    // The browser path sends the raw `lat`, `lon` and `name` to the web URI helper
                    // without any coordinate conversion.
                    Uri uri_web = Uri.parse(AppInstallUtil.getWebBaiduMapUri(lat, lon, name));
                    Intent intent_web = new Intent(Intent.ACTION_VIEW, uri_web);
                    context.startActivity(intent_web); //启动调用
                    break;
            }
        } catch (URISyntaxException e) {
            e.printStackTrace();
        }

    }
}
