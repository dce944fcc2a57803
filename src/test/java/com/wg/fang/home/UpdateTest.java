/*
 * Drives the update flow under Robolectric, from the version check through download, signature
 * check and handoff to the installer. downloadSignedBy makes the server report 1.1.0 and tells the
 * shadow package manager what the archive at haofang.apk on external storage contains.
 * acceptUpdate then starts MainActivity, accepts the offer dialog and grants storage read access.
 * The first test expects an install intent that resolves to the registered installer. The second
 * expects no offer at 1.0.0, and no install plus a deleted file when the archive's signature
 * differs from the app's.
 */
package com.wg.fang.home;

import static com.wg.fang.home.HomeTest.answers;
import static com.wg.fang.home.HomeTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.wg.fang.AppTest;
import com.wg.fang.R;
import com.wg.fang.mvp.activity.MainActivity;
import com.wg.fang.view.dialog.ProgressBarDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.time.Duration;

/** Job 4: a newer version on the server is offered, downloaded, checked and handed to the installer. */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest extends AppTest {
    /**
     * The component the install intent must resolve to; downloadSignedBy registers it together
     * with a matching intent filter.
     */
    private static final ComponentName INSTALLER = new ComponentName("com.android.packageinstaller", "com.android.packageinstaller.InstallStart");
    /**
     * Two different signatures: OURS is always the installed app's, and the archive carries either
     * OURS (install goes ahead) or FOREIGN (signature comparison fails).
     */
    private static final Signature OURS = new Signature("308201a1a003020102"), FOREIGN = new Signature("308201a1a0030201ff");

    /**
     * Puts the server back to the app's own version; the first half of the second test relies on
     * the server reporting 1.0.0.
     */
    @After
    public void latestVersionIsTheAppsOwn() {
        server.setAppVersion("1.0.0");
    }

    @Test
    public void newerVersionIsDownloadedCheckedAndInstalled() {
        // Has to come before acceptUpdate, because MainActivity asks for updates as it starts and
        // the newer version and archive info must already be in place.
        File apk = downloadSignedBy(OURS);
        MainActivity main = acceptUpdate();
        // The install activity starts only once the download ends, so it is polled with peek,
        // which leaves it queued, before getNextStartedActivity takes it.
        idleUntil(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent install = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The archive is handed over as a content URI under the app's provider authority rather
        // than a file path, which is why the installer needs the read grant checked next.
        assertEquals("content://com.wg.fang.provider/external/haofang.apk", install.getData().toString());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // Resolves only because downloadSignedBy gave INSTALLER a filter for this action, type and
        // the default category.
        assertEquals(INSTALLER, install.resolveActivity(main.getPackageManager()));
        // The downloaded bytes were written to the file the archive info is tied to.
        assertTrue(apk.length() > 0);
        Dialog progress = progress();
        // The progress dialog's title ends at 100% once the whole file has arrived.
        assertEquals("下载进度  (100%)", text(progress.getWindow().getDecorView(), R.id.title));
        // The progress dialog closes after the handoff.
        idleUntil(() -> !progress.isShowing());
    }

    @Test
    public void noNewerVersionShowsNothingAndAForeignApkIsNotInstalled() {
        HomeTest.keepCity("{\"id\":1,\"name\":\"丹阳\"}");
        Robolectric.buildActivity(MainActivity.class).setup();
        // Waits until the update endpoint for the app's own version 1.0.0 has been answered
        // exactly once.
        idleUntil(() -> answers("api/universal/update/android/1.0.0") == 1);
        // Gives any delayed reaction to that answer 300 ms of main-looper time, so the null check
        // below is not just early.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertNull(offer());

        // The server now reports 1.1.0, but the archive is signed by FOREIGN while the installed
        // app carries OURS.
        File apk = downloadSignedBy(FOREIGN);
        MainActivity main = acceptUpdate();
        Dialog progress = progress();
        // Waits for the download to reach 100% and the dialog to close, so the install decision
        // has already been made before the asserts below.
        idleUntil(() -> text(progress.getWindow().getDecorView(), R.id.title).contains("100%") && !progress.isShowing());
        // No installer was started for the mismatched archive.
        assertNull(shadowOf(main).getNextStartedActivity());
        // The mismatched archive is removed from storage.
        assertFalse(apk.exists());
    }

    /** The server offers 1.1.0; the device reads the downloaded archive as com.wg.fang signed by signer. */
    private static File downloadSignedBy(Signature signer) {
        // Newer than the 1.0.0 the app reports, so an offer is made.
        server.setAppVersion("1.1.0");
        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        // The installed app's signatures are the side the archive's signature is compared with.
        shadowOf(pm).getInternalMutablePackageInfo("com.wg.fang").signatures = new Signature[]{OURS};
        // The file the app downloads to; the content URI in the first test ends with the same
        // name.
        File apk = new File(Environment.getExternalStorageDirectory(), "haofang.apk");
        PackageInfo archive = new PackageInfo();
        archive.packageName = "com.wg.fang";
        archive.versionName = "1.1.0";
        archive.signatures = new Signature[]{signer};
        // Archive info is keyed by absolute path, so reading that file's package info returns this
        // object whatever bytes were downloaded.
        shadowOf(pm).setPackageArchiveInfo(apk.getAbsolutePath(), archive);
        // The device's package installer opens an archive given by a content URI.
        IntentFilter opens = IntentFilter.create(Intent.ACTION_VIEW, "application/vnd.android.package-archive");
        // Implicit activity intents only match filters that include the default category, so
        // without this line resolveActivity would find nothing.
        opens.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(pm).addActivityIfNotPresent(INSTALLER);
        shadowOf(pm).addIntentFilterForActivity(INSTALLER, opens);
        return apk;
    }

    /**
     * The first ProgressBarDialog among the dialogs shown so far, or null; unlike offer it does
     * not check isShowing, so the tests can keep holding it while it closes.
     */
    private static Dialog progress() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof ProgressBarDialog) return d;
        }
        return null;
    }

    /** The shown dialog offering the download, or null. */
    private static Dialog offer() {
        // Dialogs are matched by their message text, and only while they are still showing.
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            View message = d.findViewById(R.id.message);
            if (d.isShowing() && message != null && "是否下载最新版本?".equals(((TextView) message).getText().toString())) {
                return d;
            }
        }
        return null;
    }

    /** Starts the app (location allowed earlier), takes the offered download and allows storage access. */
    private static MainActivity acceptUpdate() {
        HomeTest.keepCity("{\"id\":1,\"name\":\"丹阳\"}");
        // Starting the activity sends the version check that leads to the offer.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The offer appears only after the server's version answer arrives.
        idleUntil(() -> offer() != null);
        assertEquals("更新提示", text(offer().getWindow().getDecorView(), R.id.title));
        // Accepting the offer asks for storage read permission before any download.
        offer().findViewById(R.id.yes).performClick();
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        // The first permission requested must be storage read.
        assertEquals(Manifest.permission.READ_EXTERNAL_STORAGE, request.requestedPermissions[0]);
        // Granting in the shadow alone never calls the activity back, so the result is delivered
        // directly with the request's own code and names.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        // The system's permission screens were started so far.
        while (shadowOf(main).getNextStartedActivity() != null) ;
        // Every start queued so far has been drained, so the caller's next getNextStartedActivity
        // sees only what follows the grant, such as the install intent.
        return main;
    }
}
