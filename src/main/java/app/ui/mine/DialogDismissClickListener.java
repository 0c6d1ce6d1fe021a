/*
 * Dismisses the dialog whose button was pressed, whatever the button index; the SplashActivity
 * constructor argument is not stored.
 */
package app.ui.mine;

import android.content.DialogInterface;

import com.ixroria.optimize.guess.ui.SplashActivity;

public class DialogDismissClickListener implements DialogInterface.OnClickListener {

  public DialogDismissClickListener(SplashActivity splashActivity) {
  }

  @Override
  public void onClick(DialogInterface dialog, int which) {
    dialog.dismiss();
  }
}
