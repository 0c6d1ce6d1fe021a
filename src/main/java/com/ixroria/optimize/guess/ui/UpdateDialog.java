/*
 * Shows a dialog-styled activity that offers an app update described by the UpdateBean in the
 * "update_info" extra. The action button's tag holds its current mode: 1 means upgrade, 2 install,
 * 3 open another package and 4 downloading. The same click listener instance type is attached to
 * both the button and the close icon. refreshButtonState recomputes the mode on create, on a new
 * intent and on every resume, and it checks any APK already saved by UpdateManager. startDownload
 * fetches the APK through the shared DownloadManager, and its callbacks move the tag to 1 or 2 and
 * launch the installer. When compel_update is 1, the close icon is hidden and back is ignored.
 */
package com.ixroria.optimize.guess.ui;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import common.util.CommonUtils;
import app.core.UpdateManager;
import app.net.api.DownloadCallback;
import app.net.api.DownloadService;
import app.net.download.DownloadManager;
import app.net.download.DownloadRequest;
import app.net.download.DownloadTask;
import app.net.interceptor.DownloadInterceptor;
import app.ui.mine.UpdateDialogClickListener;
import app.ui.reward.BaseStatusBarActivity;
import app.util.AppUtils;

import com.fronts.daybreak.mammoth.R;
import com.ixroria.optimize.base.App;
import com.ixroria.optimize.guess.bean.UpdateBean;

import retrofit2.Retrofit;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class UpdateDialog extends BaseStatusBarActivity{
    /**
     * The offer being shown; a null extra finishes the activity before any view is touched.
     */
    public UpdateBean updateInfo;
    public TextView actionButton;
    public ProgressBar progressBar;
    public TextView tvProgress;
    public ImageView closeButton;
    public TextView descText;
    /**
     * True only when to_package_name names a different package that is installed;
     * refreshButtonState resets it to false on every call.
     */
    public boolean targetInstalled = true;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_update;
    }

    @Override
    public void initView() {
        updateInfo = getIntent().getParcelableExtra("update_info");
        if (updateInfo == null) {
            finish();
            return;
        }
        // Stretches the dialog window to full width while its height wraps the content.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        actionButton = findViewById(R.id.btn_tv);
        progressBar = findViewById(R.id.download_progress);
        tvProgress = findViewById(R.id.progress_tv);
        closeButton = findViewById(R.id.dialog_close);
        descText = findViewById(R.id.desc_tv);
        actionButton.setOnClickListener(new UpdateDialogClickListener(this));
        closeButton.setOnClickListener(new UpdateDialogClickListener(this));
        // compel_update 1 hides the close icon and any other value shows it; the open-package mode
        // in refreshButtonState shows it again whatever this value is.
        if (1 == updateInfo.getCompel_update()) {
            closeButton.setVisibility(View.GONE);
        } else {
            closeButton.setVisibility(View.VISIBLE);
        }
        descText.setMovementMethod(ScrollingMovementMethod.getInstance());
        descText.setText(updateInfo.getUpdate_log());
        ((TextView) findViewById(R.id.title_tv)).setText(AppUtils.getStrings().getNew_version());
        refreshButtonState();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        immersive = true;
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        updateInfo = intent.getParcelableExtra("update_info");
        if (updateInfo == null) {
            finish();
            return;
        }
        refreshButtonState();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rechecks on every resume, because a package may have been installed or an APK saved
        // while the activity was in the background.
        refreshButtonState();
    }

    @Override
    public void onBackPressed() {
        // Back does nothing for a compulsory update, and works as normal for any other offer or
        // when there is none.
        if (updateInfo == null || 1 != updateInfo.getCompel_update()) {
            super.onBackPressed();
        }
    }

    public final void startDownload() {
        // The button is disabled and tagged 4 during the download, and a callback re-enables it.
        actionButton.setEnabled(false);
        progressBar.setProgress(0);
        actionButton.setText(AppUtils.getStrings().getDownloading());
        actionButton.setTag(4);
        Uri uri = Uri.parse(updateInfo.getDown_url());
        String host = uri.getScheme() + "://" + uri.getAuthority();
        String path = uri.getQuery() == null ? uri.getPath() : uri.getPath() + "?" + uri.getQuery();
        // Joins the directory and name by plain concatenation, while refreshButtonState uses new
        // File(dir, fileName); both must name the same file for a saved APK to be found later.
        String filePath = UpdateManager.getInstance().getDownloadDir() + UpdateManager.getInstance().fileName;
        DownloadManager manager = DownloadManager.Holder.INSTANCE;
        DownloadRequest.Builder requestBuilder = new DownloadRequest.Builder(host, path, filePath);
        requestBuilder.isDownload = true;
        DownloadRequest request = new DownloadRequest(requestBuilder, null);
        DownloadCallback callback = new UpdateDialogProgressListener(this) {
            @Override
            public void onSuccess(String url) {
                progressBar.setProgress(100);
                actionButton.setEnabled(true);
                actionButton.setText(AppUtils.getStrings().getUpgrade());
                actionButton.setTag(1);
                CommonUtils.markDownloaded(url, 1);
            }

            @Override
            public void onComplete(File file) {
                actionButton.setEnabled(true);
                actionButton.setText(AppUtils.getStrings().getInstall());
                actionButton.setTag(2);
                AppUtils.installApk(UpdateDialog.this, file);
            }
        };
        DownloadInterceptor interceptor = new DownloadInterceptor(callback);
        // The shared client builder is created on first use; later downloads replace the earlier interceptor with theirs
        OkHttpClient.Builder clientBuilder = manager.clientBuilder;
        if (clientBuilder != null) {
            clientBuilder.interceptors().clear();
            clientBuilder.addInterceptor(interceptor);
        } else {
            manager.clientBuilder = new OkHttpClient.Builder().addInterceptor(interceptor).retryOnConnectionFailure(true)
                    .connectTimeout(15L, TimeUnit.SECONDS);
        }
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        retrofitBuilder.baseUrl(request.baseUrl);
        // A new client is built from the shared builder for each download, so it carries only this
        // download's interceptor and the timeout set when the builder was first created.
        retrofitBuilder.client(manager.clientBuilder.build());
        DownloadService service = retrofitBuilder.build().create(DownloadService.class);
        // The task runs on the manager's executor, off the main thread.
        manager.executor.execute(new DownloadTask(manager, service, request, callback));
    }

    /**
     * Picks the button mode. If another installed package is named, the mode is 3. Otherwise it is
     * 2 when a matching saved APK exists, and 1 in all other cases. The APK check reads
     * UpdateManager's own updateInfo, not this activity's.
     */
    public final void refreshButtonState() {
        boolean canInstall = false;
        // Reset first so that an empty target, or one equal to this app's package, leaves it
        // false.
        targetInstalled = false;
        if (!(TextUtils.isEmpty(updateInfo.getTo_package_name()) || updateInfo
                .getTo_package_name().equals(CommonUtils.getPackageName()))) {
            this.targetInstalled = AppUtils.isPackageInstalled(updateInfo.getTo_package_name());
        }
        actionButton.setEnabled(true);
        if (!this.targetInstalled || TextUtils.isEmpty(updateInfo.getTo_package_name())) {
            UpdateManager instance = UpdateManager.getInstance();
            File file = new File(instance.getDownloadDir(), instance.fileName);
            if (instance.updateInfo != null && file.exists() && file.isFile()) {
                String filePath = file.getAbsolutePath();
                try {
                    PackageManager pm = App.instance.getPackageManager();
                    PackageInfo info = pm.getPackageArchiveInfo(filePath, PackageManager.GET_ACTIVITIES);
                    String fileName = info.packageName;
                    String fileVersion = info.versionName;
                    int fileCode = info.versionCode;
                    // Keep a downloaded APK only if it matches the offered package and version
                    if (instance.updateInfo.getTo_package_name().equals(fileName)) {
                        // For this app's own package, both the version name and a higher
                        // versionCode are required. For example, with a current code of 40, a
                        // saved file with code 41 can be installed, while one with code 40 is
                        // deleted; a code of -1 also deletes the file.
                        if (App.instance.getPackageName().equals(fileName) && instance.updateInfo.getVersion().equals(fileVersion)) {
                            int versionCode = CommonUtils.getVersionCode();
                            if (versionCode == -1 || fileCode <= versionCode) {
                                instance.deleteApk();
                            } else {
                                canInstall = true;
                            }
                        } else if (!instance.updateInfo.getVersion().equals(fileVersion)) {
                            instance.deleteApk();
                        } else {
                            canInstall = true;
                        }
                    } else {
                        instance.deleteApk();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (canInstall) {
                actionButton.setTag(2);
                actionButton.setText(AppUtils.getStrings().getInstall());
                return;
            }
            actionButton.setTag(1);
            actionButton.setText(AppUtils.getStrings().getUpgrade());
            return;
        }
        // Open-package mode uses tips_but_txt if set and a default label otherwise; the close icon
        // is always shown, so the dialog can be left.
        actionButton.setTag(3);
        String buttonText = TextUtils.isEmpty(updateInfo.getTips_but_txt()) ? AppUtils.getStrings().getTo_jump() : updateInfo.getTips_but_txt();
        actionButton.setText(buttonText);
        if (!TextUtils.isEmpty(updateInfo.getTips_txt())) {
            descText.setText(updateInfo.getTips_txt());
        }
        closeButton.setVisibility(View.VISIBLE);
    }
}
