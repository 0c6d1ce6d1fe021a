/*
 * Handles the close and action buttons of the update dialog, reporting an analytics event for
 * each. The action button's behaviour depends on state held by the dialog: targetInstalled, and an
 * Integer tag on actionButton where 1 starts a download, 2 installs the downloaded file and 3
 * launches the target package. Nothing happens on the action button when the update info has no
 * download URL.
 */
package app.ui.mine;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import app.core.UpdateManager;
import app.util.AppUtils;

import common.util.CommonUtils;

import com.fronts.daybreak.mammoth.R;
import com.ixroria.optimize.guess.ui.UpdateDialog;

import java.io.File;

public final class UpdateDialogClickListener implements View.OnClickListener {
    public final UpdateDialog dialog;

    public UpdateDialogClickListener(UpdateDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        if (v.getId() == R.id.dialog_close) {
            CommonUtils.reportEvent("version_page_cancel");
            dialog.finish();
        } else if (v.getId() == R.id.btn_tv) {
            CommonUtils.reportEvent("version_page_click");
            if (!TextUtils.isEmpty(dialog.updateInfo.getDown_url())) {
                // An installed target with a package name takes precedence over any tag, so the
                // app is launched rather than downloaded.
                if (dialog.targetInstalled && !TextUtils.isEmpty(dialog.updateInfo.getTo_package_name())) {
                    AppUtils.launchApp(dialog, dialog.updateInfo.getTo_package_name(), true);
                } else if (dialog.actionButton.getTag() != null) {
                    Integer tag = (Integer) dialog.actionButton.getTag();
                    if (1 == tag) {
                        dialog.startDownload();
                    } else if (2 == tag) {
                        UpdateManager manager = UpdateManager.getInstance();
                        // The file is looked up from the manager's download directory and
                        // fileName, and must exist to be installed.
                        File target = new File(manager.getDownloadDir(), manager.fileName);
                        boolean installed = false;
                        if (target.exists()) {
                            AppUtils.installApk(dialog, target);
                            installed = true;
                        } else {
                            CommonUtils.showToast("\u5b89\u88c5\u5305\u4e0d\u5b58\u5728\uff0c\u8bf7\u9000\u51fa\u540e\u91cd\u8bd5", Toast.LENGTH_SHORT);
                        }
                        // Resetting the tag to 1 with the upgrade label keeps later taps on the
                        // download path instead of retrying a missing file.
                        if (!installed) {
                            // 安装包不存在时重新下载
                            dialog.actionButton.setTag(1);
                            dialog.actionButton.setText(AppUtils.getStrings().getUpgrade());
                            dialog.startDownload();
                        }
                    } else if (3 == tag) {
                        // Tag 3 without a target package name does nothing.
                        if (!TextUtils.isEmpty(dialog.updateInfo.getTo_package_name())) {
                            AppUtils.launchApp(dialog, dialog.updateInfo.getTo_package_name(), true);
                        }
                    }
                }
            }
        }
    }
}
