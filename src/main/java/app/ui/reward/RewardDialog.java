/*
 * Abstract dialog base for reward flows. The constructor sets the subclass layout, then calls
 * initView. Window helpers change size and background, and afterShow applies those changes.
 * startReward checks the risk result and, if there is no risk, registers a RewardCoinCallback on
 * AdReportManager and launches RewardActivity. The handler and loading dialog are shared with that
 * callback and its RewardReportTask. dismiss tears them down and then runs the close callback.
 */
package app.ui.reward;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatDialog;

import common.util.CommonUtils;
import app.util.AppUtils;
import project.guess.app.widget.ProgressDialog;

import app.ad.interstitial.AdReportManager;
import app.core.RiskDetector;
import app.net.service.ItemListener;
import app.ui.mine.WithdrawItemListener;

import com.ixroria.optimize.ad.view.RewardActivity;
import com.ixroria.optimize.base.App;
import com.ixroria.optimize.guess.bean.RewardCoin;


/**
 * Dialog for rewarded video.
 */
public abstract class RewardDialog extends AppCompatDialog {

  public ProgressDialog loadingDialog;

  public int closeStatus;
  public Handler handler;

  /**
   * getLayoutId and initView run from the superclass constructor, before subclass field
   * initializers, so they must not depend on those fields.
   */
  public RewardDialog(Context context) {
    super(context);
    setContentView(getLayoutId());
    initView();
  }

  public abstract int getLayoutId();

  /**
   * Applies the window parameters that initView changed in place, once the dialog is showing.
   */
  public void afterShow() {
    Window window = getWindow();
    if (window != null) {
      window.setAttributes(window.getAttributes());
    }
  }

  public abstract void initView();

  public void dismissLoading() {
    if (loadingDialog != null) {
      loadingDialog.dismiss();
    }
  }

  /**
   * Created on the calling thread's looper, so the first call needs a thread with a looper. Every
   * call drops all queued callbacks and messages, so posting through it cancels anything posted
   * earlier.
   */
  public Handler getHandler() {
    if (handler == null) {
      handler = new Handler(Looper.myLooper());
    }
    handler.removeCallbacksAndMessages(null);
    return handler;
  }

  @Override public void dismiss() {
    // Cleared first so a pending report task cannot run after dismissal.
    if (handler != null) {
      handler.removeCallbacksAndMessages(null);
    }

    dismissLoading();

    super.dismiss();

    if (closeCallback != null) {
      // closeCallback must be a WithdrawItemListener, or the cast throws. It is nulled before use,
      // so a second dismiss does not run it again.
      WithdrawItemListener listener = (WithdrawItemListener) closeCallback;
      closeCallback = null;
      // A positive closeStatus opens the item's QQ service; zero or negative loads the mine page
      // with the item's id and money.
      if (closeStatus > 0) {
        AppUtils.openQqService(listener.page.getContext(), listener.item.getService_qq().getKey());
      } else {
        listener.page.loadMinePage(listener.item.getId(), listener.item.getMoney());
      }
    }
  }

  public CloseCallback closeCallback;

  public interface CloseCallback {
  }

  /**
   * Changes the attribute object in place without calling setAttributes, so afterShow must run for
   * the change to take effect.
   */
  public void setDialogWidth(int padding) {
    Window window = getWindow();
    WindowManager.LayoutParams lp = window.getAttributes(); // 获取对话框当前的参数值

    WindowManager windowManager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);

    ColorDrawable colorDrawable = new ColorDrawable(Color.TRANSPARENT);
    window.setBackgroundDrawable(colorDrawable);
    // Width is the display width minus padding, for example 1080 - 120 = 960 pixels.
    lp.width = windowManager.getDefaultDisplay().getWidth() - padding;
    lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
    lp.gravity = Gravity.CENTER;
  }

  public int applyFullScreen(float alpha) {
    Window window = getWindow();
    WindowManager.LayoutParams lp = window.getAttributes();

    lp.width = WindowManager.LayoutParams.MATCH_PARENT;
    lp.height = WindowManager.LayoutParams.MATCH_PARENT;
    // Alpha 0.5 gives (int) 127.5 = 127 on a black background.
    window.setBackgroundDrawable(new ColorDrawable(Color.argb((int) (255 * alpha), 0, 0, 0)));
    lp.gravity = Gravity.CENTER;
    // The cutout mode field exists only on API 28 and above.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
      lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
    }
    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
    View decorView = window.getDecorView();
    //内容延伸到系统栏下方
    int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
    decorView.setSystemUiVisibility(uiOptions);

    // Always returns MATCH_PARENT, the value set above, not a pixel width.
    return lp.width;
  }

  /** 上报的按钮序号 */
  public int btnIndex = 0;

  /**
   * hasBtn becomes the callback's existFloat and millis its clickTime. adCode is null when the
   * configuration has no reward codes.
   */
  public void startReward(boolean hasBtn, long millis) {
    String tips = AppUtils.getStrings().getVideo_tips1();
    RewardCoinCallback callback = new RewardCoinCallback(this, tips, hasBtn, millis);

    String adCode = AdReportManager.getInstance().getRewardAdCode();
    /* check risk control policy. */
    if (RiskDetector.getResult().first) {

      final String msg = "您的设备存在风险" + RiskDetector.getResult().second;
      CommonUtils.showToast(msg, Toast.LENGTH_SHORT);
    } else {
      AdReportManager.getInstance().rewardCallback = callback;
      Context context = App.instance.getContext();
      Intent intent = new Intent(context, RewardActivity.class);
      intent.putExtra("id", adCode);
      // NEW_TASK is needed because the activity is started from the application context.
      intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
      context.startActivity(intent);
    }
  }

  public ItemListener<RewardCoin> coinRequest;
}
