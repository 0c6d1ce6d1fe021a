/*
 * Handles clicks on the mine page: a QQ service button, the withdraw button, and links to the
 * record and feedback screens. Withdraw reads the selected option from the fragment's
 * normalAdapter and compares its amount with the user's balance. It then refuses, shows a QQ join
 * dialog the first time an amount is chosen, or calls loadMinePage with the option's id and
 * amount. The dialog's close callback, WithdrawItemListener, receives the same option.
 */
package app.ui.mine;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import app.ui.dialog.QqJoinDialog;
import app.ui.mine.adapter.MinePageSelectorAdapter;
import app.util.AppUtils;
import app.util.PrefsHolder;
import app.core.UserManager;

import common.util.CommonUtils;

import com.fronts.daybreak.mammoth.R;
import com.ixroria.optimize.guess.bean.MinePageBean;
import com.ixroria.optimize.guess.ui.FeedbackActivity;
import com.ixroria.optimize.guess.ui.RecordActivity;

public final class MineClickListener implements View.OnClickListener {
    public final MinePageFragment mineFragment;

    public MineClickListener(MinePageFragment fragment) {
        mineFragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        if (v.getId() == R.id.qq_btn) {
            // The clicked view's tag is read as a String and handed to openQqService.
            AppUtils.openQqService(mineFragment.getContext(), (String) v.getTag());
        } else if (v.getId() == R.id.btn_mine) {
            MinePageBean.NormalBean t = null;
            MinePageSelectorAdapter minePageSelectorAdapter = mineFragment.normalAdapter;
            // A selectedPosition of -1 means nothing is selected, and an index past the end of the
            // data is treated the same; either way the click does nothing.
            if (-1 != minePageSelectorAdapter.selectedPosition && minePageSelectorAdapter.getData().size() > minePageSelectorAdapter.selectedPosition) {
                t = (MinePageBean.NormalBean) minePageSelectorAdapter.getData().get(minePageSelectorAdapter.selectedPosition);
            }
            if (t != null) {
                String moneyText = t.getMoney();
                // An empty or unparsable amount stays 0.0, so it passes the balance check below
                // whenever the balance is at least 0.
                double money = 0.0;
                if (!TextUtils.isEmpty(moneyText)) {
                    try {
                        money = Double.parseDouble(moneyText);
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                    }
                }
                // The value from getMoney is parsed as the current balance. Empty or
                // unparsable counts as 0, so any positive amount is refused.
                String amount = UserManager.getInstance().getMoney();
                double currentMoney = 0.0;
                if (!TextUtils.isEmpty(amount)) {
                    try {
                        currentMoney = Double.parseDouble(amount);
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                    }
                }
                // 余额不足
                if (currentMoney < money) {
                    CommonUtils.showToast(AppUtils.getStrings().getWithdraw_tips2(), Toast.LENGTH_LONG);
                    return;
                }
                // 每个金额首次提现时先弹出QQ引导弹窗
                String qq_show = "qq_show_" + t.getMoney();
                if (!PrefsHolder.getInstance().getPrefs().getBoolean(qq_show, false)
                        && null != t.getService_qq()
                        && !TextUtils.isEmpty(t.getService_qq().getKey())) {
                    // The flag is stored before the dialog shows, so it appears at most once per
                    // amount even when closed without withdrawing.
                    PrefsHolder.getInstance().getPrefs().putBoolean(qq_show, true);
                    QqJoinDialog dialog = new QqJoinDialog(mineFragment.getContext());
                    dialog.closeCallback = new WithdrawItemListener(mineFragment, t);
                    dialog.show();
                } else {
                    // Reached when the flag is already set or the option has no service QQ key.
                    mineFragment.loadMinePage(t.getId(), t.getMoney());
                }
            }
        } else if (v.getId() == R.id.btn_record) {
            mineFragment.startActivity(new Intent(mineFragment.getActivity(), RecordActivity.class));
        } else if (v.getId() == R.id.btn_feed) {
            mineFragment.startActivity(new Intent(mineFragment.getActivity(), FeedbackActivity.class));
        }
    }
}
