/*
 * Continues start-up once the ad SDK reports its init result. On success it initializes DPSdk from
 * "media_setting.json" with a non-debug, new-user config and counts one start attempt on the
 * shared manager. It then starts DPSdk with that manager as listener, so the manager's
 * onStartComplete takes over retries; failure is only logged.
 */
package app.media.answer;

import android.content.Context;
import android.util.Log;

import com.bytedance.sdk.dp.DPSdk;
import com.bytedance.sdk.dp.DPSdkConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * 第三方初始化回调
 */
public class MediaSdkInitCallback implements TTAdSdk.InitCallback{

    public final MediaAnswerManager manager;
    public final Context context;

    public MediaSdkInitCallback(MediaAnswerManager manager, Context context){
        this.manager = manager;
        this.context = context;
    }

    @Override
    public void fail(int code, String msg) {
        // 组件初始化失败
        String message = "initPangMedia-->fail," +
                "code:" + code +
                ",error:" + msg;
        Log.e("MediaAnswer", message);
    }

    @Override
    public void success() {
        Log.d("MediaAnswer", "initPangMedia-->success");
        // 组件初始化成功
        DPSdkConfig config = new DPSdkConfig.Builder()
                .debug(false)
                .newUser(true)
                .build();
        DPSdk.init(context, "media_setting.json", config);

        // 错误回调初始化次数
        manager.initCount++;

        DPSdk.start(manager);
    }
}
