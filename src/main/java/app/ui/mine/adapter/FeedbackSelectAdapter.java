/*
 * Lists plain strings, each bound into item_tv of view_feedback_select; the list starts with no
 * data, and any item that is not a String fails the cast in convert.
 */
package app.ui.mine.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fronts.daybreak.mammoth.R;

import org.jetbrains.annotations.NotNull;

public class FeedbackSelectAdapter extends BaseQuickAdapter {

  public FeedbackSelectAdapter() {
    super(R.layout.view_feedback_select, null);
  }

  @Override
  public void convert(@NotNull BaseViewHolder holder, Object item) {
    String type = (String) item;
    holder.setText(R.id.item_tv, type);
  }
}
