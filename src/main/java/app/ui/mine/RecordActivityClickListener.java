/*
 * Lets a view's clicks reload the records of the RecordActivity it was built with, and keeps a
 * reference to that activity.
 */
package app.ui.mine;

import android.view.View;

import com.ixroria.optimize.guess.ui.RecordActivity;

/**
 * Forwards every click to the record activity's loadRecords.
 */
public class RecordActivityClickListener implements View.OnClickListener {
  public final RecordActivity activity;

  public RecordActivityClickListener(RecordActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.loadRecords();
  }
}
