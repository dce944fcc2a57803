/*
 * Drives the home page. Index, city-list and update-check requests go to HomeFragmentModelImpl
 * with listeners built once in the constructor, and their results or failures are forwarded to the
 * view. downLoadApk streams an APK into external storage through ApiUtil and reports progress and
 * loading state to the view. On success it starts the system installer only if the file carries
 * this app's package name and signatures, and deletes the file otherwise.
 */
package com.wg.fang.mvp.presenter;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.support.v4.content.FileProvider;
import android.util.Log;

import com.wg.fang.http.api.ApiUtil;
import com.wg.fang.http.downLoadFile.FileCallBack;
import com.wg.fang.http.entity.main.EnableCityBean;
import com.wg.fang.http.entity.main.HomeEntity;
import com.wg.fang.http.entity.main.HomeForm;
import com.wg.fang.http.subscribers.ErrorSubscriberOnNextListener;
import com.wg.fang.http.subscribers.SubscriberOnNextListener;
import com.wg.fang.http.util.ToastUtil;
import com.wg.fang.mvp.model.HomeFragmentModel;
import com.wg.fang.mvp.model.HomeFragmentModelImpl;
import com.wg.fang.mvp.view.HomeFragmentView;

import java.io.File;
import java.util.Arrays;

import okhttp3.ResponseBody;

public class HomeFragmentPresenterImpl implements HomeFragmentPresenter {

    private HomeFragmentModel mainActivityModel;
    /**
     * On failure both error-aware listeners call the same indexOnError, so the view cannot tell a
     * failed city list from a failed index load.
     */
    ErrorSubscriberOnNextListener indexOnNext, enableCityOnNext;
    SubscriberOnNextListener updateAppOnNext;
    private Context context;
    private HomeFragmentView mainActivityView;

    public HomeFragmentPresenterImpl(Context context, final HomeFragmentView mainActivityView) {
        this.context = context;
        this.mainActivityView = mainActivityView;
        mainActivityModel = new HomeFragmentModelImpl();
        // Raw-typed, so the update-check payload is passed on as a plain Object and the view
        // decides what type it is.
        updateAppOnNext = new SubscriberOnNextListener() {
            @Override
            public void onNext(Object o) {
                HomeFragmentPresenterImpl.this.mainActivityView.updateAppOnNext(o);
            }
        };
        enableCityOnNext = new ErrorSubscriberOnNextListener<EnableCityBean>() {
            @Override
            public void onError() {
                HomeFragmentPresenterImpl.this.mainActivityView.indexOnError();
            }

            @Override
            public void onNext(EnableCityBean enableCityBean) {
                HomeFragmentPresenterImpl.this.mainActivityView.enableCitySuccess(enableCityBean);
            }
        };
        indexOnNext = new ErrorSubscriberOnNextListener<HomeEntity>() {
            @Override
            public void onError() {
                HomeFragmentPresenterImpl.this.mainActivityView.indexOnError();
            }

            @Override
            public void onNext(HomeEntity homeEntity) {
                HomeFragmentPresenterImpl.this.mainActivityView.indexDataBack(homeEntity);
            }
        };
    }

    @Override
    public void homeIndex(HomeForm homeForm) {
        mainActivityModel.homeIndex(context, indexOnNext, homeForm);
    }

    @Override
    public void enableCities() {
        mainActivityModel.enableCities(context, enableCityOnNext);
    }

    /**
     * Uses the Context given as the argument, not the one stored by the constructor.
     */
    @Override
    public void updateApp(Context context) {
        mainActivityModel.updateApp(context, updateAppOnNext);
    }

    /**
     * The signature check and the install intent both find the file by these two fields, so they
     * must match the location FileCallBack writes to.
     */
    String fileName = "haofang.apk";
    String fileStoreDir = Environment.getExternalStorageDirectory().getAbsolutePath();

    /**
     * Replaced on every downLoadApk call; the field holds only the latest callback.
     */
    FileCallBack<ResponseBody> callBack;

    @Override
    public void downLoadApk(String apkurl) {

        callBack = new FileCallBack<ResponseBody>(fileStoreDir, fileName) {
            //下载进度
            @Override
            public void progress(long bytesRead, long contentLength) {
                mainActivityView.loadProgress(bytesRead, contentLength);
            }

            @Override
            public void onStart() {
                mainActivityView.showLoading();
            }

            //下载成功
            @Override
            public void onSuccess(ResponseBody type) {
                try {
                    // The path is rebuilt from the same two fields given to FileCallBack, so the
                    // check inspects the file that was just downloaded.
                    File apkFile = new File(fileStoreDir, fileName);
                    if (!isSignedLikeThisApp(apkFile)) {
                        Log.e("更新异常", "安装包签名不符");
                        // The rejected file is removed and no installer is started; nothing is
                        // shown to the user here, and only a log line records the rejection.
                        apkFile.delete();
                        return;
                    }
                    Intent intent = new Intent();
                    // From API 24 on, the APK is exposed to the installer through a FileProvider
                    // content URI with a read grant, because a file URI shared with another app is
                    // rejected once the app targets API 24 or higher. The two upper branches
                    // differ only in the NEW_TASK flag.
                    if (Build.VERSION.SDK_INT > 26) { //8.1 及以上
                        // The installer itself asks for the install-unknown-apps permission
                        // (REQUEST_INSTALL_PACKAGES is declared) before it installs.
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        // addFlags keeps the read grant set just above; a second setFlags call
                        // would drop it.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        // The authority must match a FileProvider declared by the app, or
                        // getUriForFile throws and the catch below logs it and tells the user.
                        intent.setDataAndType(FileProvider.getUriForFile(context, "com.wg.fang.provider", new File(fileStoreDir, fileName)), "application/vnd.android.package-archive");
                    } else if (Build.VERSION.SDK_INT >= 24) {  //7.0 及以上
                        intent.setAction(Intent.ACTION_VIEW);
                        intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                        intent.setDataAndType(FileProvider.getUriForFile(context, "com.wg.fang.provider", new File(fileStoreDir, fileName)), "application/vnd.android.package-archive");
                    } else {  //没有特殊情况
                        intent.setAction(Intent.ACTION_VIEW);
                        // Below API 24 the plain file URI is passed, so no FileProvider entry or
                        // read grant is needed.
                        intent.setDataAndType(Uri.fromFile(new File(fileStoreDir, fileName)), "application/vnd.android.package-archive");
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    // Starting an activity from a non-Activity context requires
                    // FLAG_ACTIVITY_NEW_TASK. The API 24 to 26 branch does not set it, so there
                    // the context is expected to be an Activity; otherwise the exception lands in
                    // the catch below.
                    context.startActivity(intent);
                } catch (Exception e) { //打开程序失败
                    Log.e("更新异常", e.toString());
                    ToastUtil.showShortToast("安装失败");
                }
            }

            //下载异常
            @Override
            public void onError(Throwable e) {
                // onCompleted does not follow an error, so the progress dialog is closed here.
                e.printStackTrace();
                mainActivityView.hideLoading();
                ToastUtil.showShortToast("下载失败");
            }

            //下载完成
            @Override
            public void onCompleted() {
                mainActivityView.hideLoading();
            }
        };
        ApiUtil.downLoadApk(apkurl, callBack);
    }

    /**
     * Returns true only when all of these hold: the archive parses, it declares this app's own
     * package name, and its signature array equals the installed app's element by element and in
     * the same order. Any missing piece or lookup failure gives false, and the caller then deletes
     * the file.
     */
    private boolean isSignedLikeThisApp(File apkFile) {
        PackageManager pm = context.getPackageManager();
        // GET_SIGNATURES makes the package manager fill the signatures field; without it the field
        // stays null and the check would always fail.
        PackageInfo archiveInfo = pm.getPackageArchiveInfo(apkFile.getAbsolutePath(), PackageManager.GET_SIGNATURES);
        // A null result means the file could not be parsed as an APK, for example after an
        // incomplete download.
        if (archiveInfo == null || archiveInfo.signatures == null
                || !context.getPackageName().equals(archiveInfo.packageName)) {
            return false;
        }
        try {
            PackageInfo installedInfo = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            return installedInfo.signatures != null && Arrays.equals(installedInfo.signatures, archiveInfo.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

}
