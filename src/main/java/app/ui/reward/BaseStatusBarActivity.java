/*
 * Base activity that sets an optional edge-to-edge status bar, the content layout and then
 * initView, all in onCreate and in that order. It also reports resume and pause to the Umeng
 * MobclickAgent analytics.
 */
package app.ui.reward;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.umeng.analytics.MobclickAgent;

/**
 * Customized Base Activity, which allows for a flexible Status Bar
 */
public abstract class BaseStatusBarActivity extends AppCompatActivity {

  /** 是否开启沉浸式 */
  public boolean immersive;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // immersive is read here, so a subclass must set it in a field initializer or constructor, not
    // in initView.
    if (immersive) {
      Window window = getWindow();
      WindowManager.LayoutParams lp = window.getAttributes();
      // The translucent flag is added and then cleared, so it ends up off. The layout flags and
      // the transparent color let content draw under the status bar.
      lp.flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
      window.setAttributes(lp);
      window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
      View decorView = window.getDecorView();
      int option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
      decorView.setSystemUiVisibility(option);
      window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
      window.setStatusBarColor(Color.TRANSPARENT);
    }
    int layoutId = getLayoutId();
    // A layout id of 0 skips setContentView; initView still runs.
    if (layoutId != 0) {
      setContentView(layoutId);
    }
    initView();
  }

  public abstract int getLayoutId();

  public abstract void initView();

  /**
   * These return the activity itself, so code can call getActivity or getContext as it would in a
   * fragment.
   */
  public Activity getActivity() {
    return this;
  }

  public Context getContext() {
    return this;
  }

  @Override
  public void onResume() {
    super.onResume();
    MobclickAgent.onResume(this);
  }

  @Override
  public void onPause() {
    super.onPause();
    MobclickAgent.onPause(this);
  }
}
