/*
 * Pairs the withdraw page with one amount item as a RewardDialog close callback; it only holds
 * these two references and declares no methods of its own.
 */
package app.ui.mine;

import app.ui.reward.RewardDialog;

import com.ixroria.optimize.guess.bean.MinePageBean;

public class WithdrawItemListener implements RewardDialog.CloseCallback {
  public final MinePageFragment page;
  public final MinePageBean.NormalBean item;

  public WithdrawItemListener(MinePageFragment page, MinePageBean.NormalBean normalBean) {
    this.page = page;
    this.item = normalBean;
  }
}
