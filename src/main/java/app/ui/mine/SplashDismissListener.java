/*
 * Chooses what SplashActivity does after a dialog closes: a dismissAction of 0 reloads the config,
 * and any other value fetches the user.
 */
package app.ui.mine;

import android.content.DialogInterface;

import com.ixroria.optimize.guess.ui.SplashActivity;

public class SplashDismissListener implements DialogInterface.OnDismissListener {
  public final SplashActivity activity;
  /**
   * Fixed at construction; only 0 is special, so 1 and -1 behave the same.
   */
  public final int dismissAction;

  public SplashDismissListener(SplashActivity activity, int dismissAction) {
    this.activity = activity;
    this.dismissAction = dismissAction;
  }

  @Override
  public void onDismiss(DialogInterface dialog) {
    if (dismissAction == 0) {
      activity.loadConfig();
    } else {
      activity.fetchUser();
    }
  }
}
