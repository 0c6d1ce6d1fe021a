/*
 * Shows withdraw amount items and keeps one selection among the items whose status is "1". Its own
 * onItemClick turns away disabled items with a toast and moves the highlight by refreshing only
 * the old and new rows. convert draws the selected row red, the other enabled rows black, and
 * disables rows with any other status. MinePageFragment writes selectedPosition directly before it
 * calls setList.
 */
package app.ui.mine.adapter;

import android.view.View;
import android.widget.Toast;

import common.util.CommonUtils;
import app.util.AppUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.fronts.daybreak.mammoth.R;
import com.ixroria.optimize.guess.bean.MinePageBean;

import org.jetbrains.annotations.NotNull;

public class MinePageSelectorAdapter extends BaseQuickAdapter implements OnItemClickListener {

  /**
   * An index into getData(); it starts at 0 even when item 0 is disabled.
   */
  public int selectedPosition = 0;

  public MinePageSelectorAdapter() {
    super(R.layout.view_mine_seletor, null);
    setOnItemClickListener(this);
  }

  @Override
  public void onItemClick(@NotNull BaseQuickAdapter<?, ?> adapter, @NotNull View view, int position) {
    // Tapping the current selection does nothing and causes no rebind.
    if(selectedPosition==position){
      return;
    }
    MinePageBean.NormalBean bean = (MinePageBean.NormalBean) getData().get(position);
    if(!"1".equals(bean.getStatus())){
      CommonUtils.showToast(AppUtils.getStrings().getWithdraw_tips4(), Toast.LENGTH_LONG);
      return;
    }
    // Example: with 0 selected, a tap on enabled item 2 rebinds rows 0 and 2, so row 0 turns black
    // and row 2 turns red.
    int oldPosition = selectedPosition;
    selectedPosition = position;
    notifyItemChanged(oldPosition);
    notifyItemChanged(selectedPosition);
  }

  @Override
  public void convert(@NotNull BaseViewHolder holder, Object item) {
    MinePageBean.NormalBean bean = (MinePageBean.NormalBean) item;
    holder.setText(R.id.view_desc, bean.getDescribe())
        .setText(R.id.view_amount, bean.getMoney())
        .setText(R.id.view_unit, AppUtils.getStrings().getWithdraw_label());
    // Only rows with status "1" are enabled and can take the red selected look.
    if("1".equals(bean.getStatus())){
      holder.getView(R.id.root_view).setEnabled(true);
      if(selectedPosition==holder.getLayoutPosition()){
        holder.getView(R.id.root_view).setSelected(true);
        holder.setTextColor(R.id.view_amount, getContext().getResources().getColor(R.color.tv_red));
        holder.setTextColor(R.id.view_unit, getContext().getResources().getColor(R.color.tv_red));
      } else {
        holder.getView(R.id.root_view).setSelected(false);
        holder.setTextColor(R.id.view_amount,
            getContext().getResources().getColor(com.bytedance.sdk.openadsdk.R.color.black));
        holder.setTextColor(R.id.view_unit,
            getContext().getResources().getColor(com.bytedance.sdk.openadsdk.R.color.black));

      }
    } else {
      holder.getView(R.id.root_view).setEnabled(false);
    }
  }
}
