package com.ixroria.optimize.guess.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.TextView;

import app.core.UpdateListener;
import app.core.UpdateManager;
import app.net.service.ApiService;

import com.fronts.daybreak.mammoth.R;
import com.ixroria.optimize.guess.bean.UpdateBean;

import common.util.CommonUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;

import testsupport.AppTestBase;

/**
 * Each test starts from the state AppTestBase resets, signs in through openOffer and reads the
 * download back from UpdateManager's folder.
 */
public class UpdateDialogTest extends AppTestBase {

    /** The version check as the main screen makes it, up to the update screen it opens. */
    private UpdateDialog openOffer() {
        return openOffer(null);
    }

    private UpdateDialog openOffer(String downUrl) {
        signIn();
        // Each call sets the offered code again, because resetAppState puts it back to 0 before
        // every test.
        server.offeredVersionCode = 2;
        // The offer is fetched the way the app fetches it, and may be changed before the listener
        // sees it.
        UpdateBean offer = CommonUtils.getRetrofit().create(ApiService.class).checkVersion().blockingFirst().getData();
        if (downUrl != null) {
            offer.setDown_url(downUrl);
        }
        new UpdateListener(UpdateManager.getInstance()).onSuccess(offer);
        // The listener answers by starting an activity, and the dialog is built from that same
        // intent so it gets what the listener put into it.
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(UpdateDialog.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(UpdateDialog.class, intent).setup().get();
    }

    private File downloadedFile() {
        // This path follows the manager's current fileName, which is set from the offer's address:
        // "/files/latest" gives "latest.apk".
        return new File(UpdateManager.getInstance().getDownloadDir(), UpdateManager.getInstance().fileName);
    }

    private void waitForInstaller() {
        // Peeking leaves the intent queued until getNextStartedActivity takes it. Each wait
        // therefore consumes exactly one start, so a second wait needs a second download.
        waitFor("the installer", () -> shadowOf(app).peekNextStartedActivity() != null);
        Intent installer = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, installer.getAction());
        assertEquals("application/vnd.android.package-archive", installer.getType());
    }

    @Test
    public void downloadsTheOfferWithProgressAndStartsTheInstaller() {
        // 300 * 1024 = 307200 bytes, the exact length the saved file must have.
        byte[] apk = new byte[300 * 1024];
        Arrays.fill(apk, (byte) 7);
        server.apk = apk;
        UpdateDialog dialog = openOffer();
        assertEquals(View.VISIBLE, dialog.closeButton.getVisibility());
        dialog.actionButton.performClick();
        waitForInstaller();
        assertEquals(100, dialog.progressBar.getProgress());
        assertEquals("100%", dialog.tvProgress.getText().toString());
        assertTrue(downloadedFile().exists());
        assertEquals(apk.length, downloadedFile().length());
        // As the tests see it, the tag is 2 after a finished download and 3 when the target is
        // installed.
        assertEquals(2, dialog.actionButton.getTag());
    }

    @Test
    public void aForcedUpdateHasNoCloseAndIgnoresBack() {
        // resetAppState does not clear compelUpdate, so the finally sets it back or later tests
        // would get a forced offer.
        server.compelUpdate = 1;
        try {
            UpdateDialog dialog = openOffer();
            assertEquals(View.GONE, dialog.closeButton.getVisibility());
            dialog.onBackPressed();
            assertFalse(dialog.isFinishing());
        } finally {
            server.compelUpdate = 0;
        }
    }

    @Test
    public void anInstalledTargetIsOpenedInsteadOfDownloading() throws Exception {
        // offeredPackage is not reset between tests either, so it is restored to the app's own
        // package.
        server.offeredPackage = "org.example.game";
        try {
            ComponentName game = new ComponentName("org.example.game", "org.example.game.Main");
            shadowOf(app.getPackageManager()).addActivityIfNotPresent(game);
            IntentFilter launcher = new IntentFilter(Intent.ACTION_MAIN);
            launcher.addCategory(Intent.CATEGORY_LAUNCHER);
            // The activity alone is not enough: the MAIN/LAUNCHER filter lets a launcher query for
            // the package find it.
            shadowOf(app.getPackageManager()).addIntentFilterForActivity(game, launcher);
            UpdateDialog dialog = openOffer();
            assertTrue(dialog.targetInstalled);
            assertEquals(3, dialog.actionButton.getTag());
            dialog.actionButton.performClick();
            Intent opened = shadowOf(app).getNextStartedActivity();
            assertEquals("org.example.game", opened.getComponent().getPackageName());
            assertTrue(dialog.isFinishing());
        } finally {
            server.offeredPackage = "com.fronts.daybreak.mammoth";
        }
    }

    @Test
    public void aMissingFileAtInstallTimeDownloadsAgain() throws Exception {
        server.apk = new byte[]{1, 2, 3, 4};
        UpdateDialog dialog = openOffer();
        dialog.actionButton.performClick();
        waitForInstaller();
        // delete returning true proves the file existed. The next click must notice it is gone,
        // show the toast and download again.
        assertTrue(downloadedFile().delete());
        dialog.actionButton.performClick();
        assertEquals("安装包不存在，请退出后重试", ShadowToast.getTextOfLatestToast());
        waitForInstaller();
        assertArrayEquals(new byte[]{1, 2, 3, 4}, java.nio.file.Files.readAllBytes(downloadedFile().toPath()));
    }

    @Test
    public void anAddressWithoutTheApkExtensionStillOpensTheOffer() {
        server.apk = new byte[]{5, 6, 7};
        UpdateDialog dialog = openOffer(server.baseUrl() + "/files/latest");
        assertEquals("latest.apk", UpdateManager.getInstance().fileName);
        dialog.actionButton.performClick();
        waitForInstaller();
        assertEquals(3, downloadedFile().length());
    }

    @Test
    public void aSecondDownloadReportsOnlyToItsOwnScreen() {
        server.apk = new byte[64 * 1024];
        UpdateDialog first = openOffer();
        first.actionButton.performClick();
        waitForInstaller();
        // Progress is cleared here so that a report from the second download reaching the first
        // screen would show as 100.
        first.progressBar.setProgress(0);
        UpdateDialog second = openOffer();
        second.actionButton.performClick();
        waitForInstaller();
        assertEquals(100, second.progressBar.getProgress());
        assertEquals(0, first.progressBar.getProgress());
    }
}
