/*
 * Shows withdrawal records grouped under date headers, with view_record_head for header rows and
 * view_record_item for record rows. Both kinds of row are RecordBean.ListBean objects, and the
 * section adapter calls convertHeader or convert for each row.
 */
package app.ui.mine.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.entity.SectionEntity;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fronts.daybreak.mammoth.R;
import com.ixroria.optimize.guess.bean.RecordBean;

import org.jetbrains.annotations.NotNull;

public class RecordAdapter extends BaseSectionQuickAdapter {
  public RecordAdapter() {
    super(R.layout.view_record_head, R.layout.view_record_item, null);
  }

  @Override
  public void convertHeader(@NotNull BaseViewHolder helper, @NotNull SectionEntity item) {
    RecordBean.ListBean listBean = (RecordBean.ListBean) item;
    helper.setText(R.id.head_date, listBean.getHeader());
  }

  @Override
  public void convert(@NotNull BaseViewHolder helper, Object item) {
    RecordBean.ListBean bean = (RecordBean.ListBean) item;
    if (bean != null) {
      // The bean is stored as the row's tag so it can be read back from the row view.
      helper.itemView.setTag(bean);
      // Amounts get a ¥ prefix; for example, 12.5 shows as ¥12.5.
      helper.setText(R.id.item_money, "¥" + bean.getAmount())
          .setText(R.id.item_account, bean.getAccount())
          .setText(R.id.item_date, bean.getDate());
      TextView statusView = helper.getView(R.id.item_status);
      // The status text and color follow isPass: passed records use #333333 and the others use
      // #28C445.
      statusView.setText(bean.isPass()?"审核通过":"审核中");
      statusView.setTextColor(Color.parseColor(bean.isPass()?"#333333":"#28C445"));
    }
  }
}
