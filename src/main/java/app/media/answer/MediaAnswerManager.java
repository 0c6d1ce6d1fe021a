/*
 * Runs a quiz-over-video page on the DPSdk draw widget. bindHost stores the host and starts the
 * SDK if it is not running. onStartComplete retries on a 3-second delay, and finish then builds a
 * quiz-mode draw widget in the host or shows an error there. The single shared instance is the
 * start listener, the draw listener that creates and fills the quiz views, and those views' answer
 * listener. onDPPageChange records the page that answerRight advances from, and destroy drops the
 * widget, page, host and any pending retry.
 */
package app.media.answer;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.media.answer.view.AnswerHost;
import app.media.answer.view.AnswerPage;
import app.net.service.OnAnswerListener;
import app.ui.mine.AnswerFragment;
import app.ui.rain.AnswerContainer;

import com.bytedance.sdk.dp.DPSdk;
import com.bytedance.sdk.dp.DPWidgetDrawParams;
import com.bytedance.sdk.dp.IDPAdListener;
import com.bytedance.sdk.dp.IDPDrawListener;
import com.bytedance.sdk.dp.IDPQuizHandler;
import com.bytedance.sdk.dp.IDPWidget;
import com.fronts.daybreak.mammoth.R;

import java.util.List;
import java.util.Map;

public class MediaAnswerManager extends IDPDrawListener implements DPSdk.StartListener, OnAnswerListener {

    /**
     * Start budget: onStartComplete retries while initCount < maxInitCount, but bindHost still
     * starts while initCount <= maxInitCount.
     */
    public int maxInitCount = 3;
    /**
     * Start attempts so far; bindHost and MediaSdkInitCallback.success each add one before calling
     * DPSdk.start, and destroy never resets it.
     */
    public int initCount = 0;
    public int currentPosition;
    public IDPWidget widget;
    /**
     * Created on the first failed start, on the looper of the thread that delivers it; retry
     * runnables run on that looper.
     */
    public Handler handler;
    public AnswerPage page;
    /**
     * Held only until finish takes it, so each bind is acted on at most once.
     */
    public AnswerHost hostCallback;

    public static volatile MediaAnswerManager instance;
    /**
     * Creates the instance lazily under both the method lock and the class lock, so every caller
     * shares one manager.
     */
    public static synchronized MediaAnswerManager getInstance() {
        synchronized (MediaAnswerManager.class) {
            if (instance == null) {
                instance = new MediaAnswerManager();
            }
        }
        return instance;
    }

    /**
     * 回答正确，进行下一个视频
     */
    public void answerRight() {
        Log.d("MediaAnswer", "answerRight-->" + currentPosition);
        // Does nothing until finish has created a widget; after onDPPageChange(4) it moves the
        // widget to page 5.
        if (widget != null) {
            widget.setCurrentPage(currentPosition + 1);
        }
    }

    public final void finish(boolean success, String message){
        Log.d("MediaAnswer", "finished-->success:" + success +
                ",message:" + message);
        // The host is read and cleared before any view work, so a second finish without a new
        // bindHost does nothing.
        if (hostCallback != null){
            AnswerHost host = hostCallback;
            hostCallback = null;
            if (success){
                // Both branches cast the host to AnswerFragment, so any other AnswerHost type
                // throws ClassCastException.
                AnswerFragment answerFragment = (AnswerFragment) host;
                FrameLayout videoContainer = (FrameLayout) answerFragment.findView(R.id.video_container);
                // Empties the container first, so views from an earlier bind don't stay behind the
                // new draw fragment.
                videoContainer.removeAllViews();
                MediaAnswerManager manager = getInstance();
                manager.page = answerFragment;

                // 创建 Widget
                DPWidgetDrawParams drawParams = DPWidgetDrawParams.obtain()
                        .quizMode(1)
                        .hideClose(true, null)
                        .showGuide(false);

                // draw 自定义问答样式回调
                drawParams.listener(manager);
                drawParams.adListener(manager.adListener);

                // The widget is kept on the manager so answerRight and destroy can reach it; its
                // fragment is stored on the host and replaces the container's content.
                manager.widget = DPSdk.factory().createDraw(drawParams);
                answerFragment.drawFragment = manager.widget.getFragment();
                // commitAllowingStateLoss lets the swap run even after the host's state was saved;
                // the change may then be lost if the host is restored.
                answerFragment.getChildFragmentManager().beginTransaction()
                        .replace(R.id.video_container, answerFragment.drawFragment)
                        .commitAllowingStateLoss();
            } else {
                ProgressBar progressBar = (ProgressBar) ((AnswerFragment) host).findView(R.id.progress_bar);
                progressBar.setVisibility(View.GONE);
                TextView tvStatus = (TextView) ((AnswerFragment) host).findView(R.id.tv_status);
                tvStatus.setText(message);
            }
        }
    }

    /**
     * Retries only when the start failed and fewer than maxInitCount attempts were made; success
     * or a spent budget goes to finish, which ignores the message on success. With maxInitCount 3,
     * a failure at initCount 1 or 2 schedules bindHost, whose start raises the count, and a
     * failure at 3 ends in finish(false).
     */
    @Override
    public void onStartComplete(boolean success, String msg) {
        Log.d("MediaAnswer", "onStartComplete-->" +
                "status:" + success +
                ",message:" + msg +
                ",INIT_COUNT:" + initCount);
        if (!success && initCount < maxInitCount){
            if (handler == null){
                handler = new Handler(Looper.myLooper());
            }
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Reads hostCallback when the runnable fires, not when it was posted; if it is
                    // null by then, bindHost stores null and the later finish does nothing.
                    bindHost(hostCallback);
                }
            }, 3 * 1000);
        } else {
            finish(success, "组件初始化失败，请重启APP重试！" +
                    "\n错误信息：" + msg);
        }
    }

    /**
     * Finishes at once if DPSdk already started; otherwise counts an attempt and starts the SDK
     * with this manager as listener, whose onStartComplete continues the flow. Once initCount
     * exceeds maxInitCount it fails without starting.
     */
    public void bindHost(AnswerHost hostCallback) {
        this.hostCallback = hostCallback;
        if (DPSdk.isStartSuccess()){
            finish(true, null);
        } else {
            if (initCount > maxInitCount){
                finish(false, "组件初始化失败，请重启APP重试！");
            } else {
                initCount++;
                DPSdk.start(this);
            }
        }
    }

    @Override
    public View onCreateQuizView(ViewGroup parent) {
        // 返回位于parent内的自定义视图
        AnswerContainer container = new AnswerContainer(parent.getContext());
        container.setOnAnswerListener(this);
        return container;
    }

    @Override
    public void onQuizBindData(View view, List<String> items, int position, int answer, IDPQuizHandler handler, Map<String, Object> extras) {
        super.onQuizBindData(view, items, position, answer, handler, extras);
        // Only AnswerContainer views are filled; any other view gets just the super call.
        if (view instanceof AnswerContainer){
            AnswerContainer container = (AnswerContainer) view;
            // The correct answer is the item at index answer.
            container.answerTag = items.get(answer);
            Log.d("MediaAnswer", "updateAnswer-->" + items.toString() + ",rightAnswer:" + container.answerTag);
            ((TextView) container.findViewById(R.id.answer_title)).setText("请说出这首歌的名字");
            TextView answerA = (TextView) container.findViewById(R.id.answer_a);
            TextView answerB = (TextView) container.findViewById(R.id.answer_b);
            // Only the first two items are shown; with a single item the second button is blank.
            answerA.setText(items.get(0));
            answerB.setText(items.size() > 1 ? items.get(1) : "");
            // Both buttons send their clicks to the container, which also holds answerTag.
            answerA.setOnClickListener(container);
            answerB.setOnClickListener(container);
        }
    }

    @Override
    public void onDPPageChange(int index, Map<String, Object> adRit) {
        currentPosition = index;
        Log.d("MediaAnswer", "onDPPageChange: " + index + ", map = " + adRit.toString());
    }

    @Override
    public void onDPRefreshFinish() {
        Log.d("MediaAnswer", "onDPRefreshFinish");
    }

    /**
     * Passed to the draw params in finish; each callback only logs the ad event and its map.
     */
    public IDPAdListener adListener = new IDPAdListener() {

        @Override
        public void onDPAdFillFail(Map<String, Object> map) {
            Log.e("MediaAnswer", "onDPAdFillFail map = " + map.toString());
        }

        @Override
        public void onDPAdRequestSuccess(Map<String, Object> map) {
            Log.d("MediaAnswer", "onDPAdRequestSuccess map = " + map.toString());
        }

        @Override
        public void onDPAdRequestFail(int errorCode, String errorMsg, Map<String, Object> map) {
            Log.e("MediaAnswer", "onDPAdRequestFail map = " + map.toString());
        }

        @Override
        public void onDPAdRequest(Map<String, Object> map) {
            Log.d("MediaAnswer", "onDPAdRequest map =  " + map.toString());
        }

        @Override
        public void onDPAdShow(Map<String, Object> map) {
            Log.d("MediaAnswer", "onDPAdShow map = " + map.toString());
        }

        @Override
        public void onDPAdClicked(Map<String, Object> map) {
            Log.d("MediaAnswer", "onDPAdClicked map = " + map.toString());
        }

        @Override
        public void onDPAdPlayComplete(Map<String, Object> map) {
            Log.d("MediaAnswer", "onDPAdPlayComplete map = " + map.toString());
        }

        @Override
        public void onDPAdPlayPause(Map<String, Object> map) {
            Log.d("MediaAnswer", "onDPAdPlayPause map = " + map.toString());
        }

        @Override
        public void onDPAdPlayStart(Map<String, Object> map) {
            Log.d("MediaAnswer", "onDPAdPlayStart map = " + map.toString());
        }

        @Override
        public void onDPAdPlayContinue(Map<String, Object> map) {
            Log.d("MediaAnswer", "onDPAdPlayContinue map = " + map.toString());
        }
    };


    /**
     * Releases the widget and the bound host, when the answer tab goes away.
     */
    public void destroy() {
        widget = null;
        page = null;
        hostCallback = null;
        // Cancels retries posted by onStartComplete, so no bindHost runs after destroy; initCount
        // is left as it was.
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
        }
    }
}
