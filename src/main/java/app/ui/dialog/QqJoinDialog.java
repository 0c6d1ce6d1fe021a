/*
 * Modal group-join prompt whose title and button text come from the app's string set. Back and
 * outside touches can't cancel it, so the only ways out are its two controls. Each one records a
 * closeStatus before dismissing.
 */
package app.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.fronts.daybreak.mammoth.R;

import app.ui.reward.RewardDialog;
import app.util.AppUtils;

/**
 * 进群提示弹框
 */
public class QqJoinDialog extends RewardDialog {

    public QqJoinDialog(Context context) {
        super(context);
    }

    @Override
    public void initView() {
        this.setCancelable(false);
        this.setCanceledOnTouchOutside(false);
        TextView titleTv = this.findViewById(R.id.title_tv);
        titleTv.setText(AppUtils.getStrings().getQq_tips());
        TextView btn = this.findViewById(R.id.dialog_btn);
        btn.setText(AppUtils.getStrings().getQq_btn());
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 99 marks the join button and 0 the close icon. closeStatus is set before dismiss
                // so code reading it on dismissal sees the choice.
                QqJoinDialog.this.closeStatus = 99;
                QqJoinDialog.this.dismiss();
            }
        });
        this.findViewById(R.id.dialog_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                QqJoinDialog.this.closeStatus = 0;
                QqJoinDialog.this.dismiss();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_qq_join;
    }
}
