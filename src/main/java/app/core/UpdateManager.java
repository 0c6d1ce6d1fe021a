/*
 * Holds the state of one update (the offer and the apk file name) in a shared instance created on
 * first use, and works out where downloads go. getDownloadDir picks the app-specific external
 * folder on Android Q and later. On M and later, with both storage permissions granted, it uses a
 * package-named folder on shared storage, and otherwise internal files. It then makes a Downloads
 * folder under that root.
 */
package app.core;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;


import com.ixroria.optimize.base.App;
import com.ixroria.optimize.guess.bean.UpdateBean;

import java.io.File;

public class UpdateManager {

    /**
     * The update callback sets this, and fileName is derived from the offer's download URL.
     */
    public UpdateBean updateInfo;
    public String fileName;
    public static UpdateManager instance;

    public static UpdateManager getInstance() {
        if (instance == null) {
            instance = new UpdateManager();
        }
        return instance;
    }


    /**
     * 获取下载目录，不存在则创建并返回目录的绝对路径
     */
    public String getDownloadDir() {
        String rootPath = "";
        Context context = App.instance.getApplicationContext();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            rootPath = context.getExternalFilesDir(null).getAbsolutePath();
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M
                && context.checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && context.checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            // 获取sd目录绝对路径，格式如：/sdcard/packagename/
            rootPath = new File(Environment.getExternalStorageDirectory().getAbsoluteFile() + File.separator +
                    context.getPackageName() + File.separator).getAbsolutePath();
        } else {
            rootPath = context.getFilesDir().getAbsolutePath();
        }
        String downloadDir = rootPath + File.separator + Environment.DIRECTORY_DOWNLOADS + File.separator;
        File dir = new File(downloadDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // The path already ends in a separator and gets one more, so a root of /r returns
        // /r/Download//.
        return downloadDir + File.separator;
    }


    /**
     * 判断apk文件是否存在，存在则删除
     */
    public void deleteApk() {
        // Looks in the public Downloads folder rather than getDownloadDir(), and relies on
        // fileName having been set by UpdateListener.
        File file = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), fileName);
        // Nothing happens when the file doesn't exist.
        if (file.exists()) {
            file.delete();
        }
    }


}
