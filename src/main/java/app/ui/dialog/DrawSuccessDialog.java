/*
 * Exchange-success notice, 110 dp wide. Its unit, description and button labels come from the
 * app's string set at initView time, and the button dismisses it.
 */
package app.ui.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.fronts.daybreak.mammoth.R;

import app.ui.reward.RewardDialog;
import app.util.AppUtils;
import app.util.ScreenUtils;

/**
 * 金币兑换提醒
 */
public class DrawSuccessDialog extends RewardDialog {

    public DrawSuccessDialog(Context context) {
        super(context);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_draw_success;
    }

    @Override
    public void initView() {
        this.setDialogWidth(ScreenUtils.dpToPx(110.0f));
        // The back key may close it but outside touches may not, so the user either presses the
        // button or goes back.
        this.setCancelable(true);
        this.setCanceledOnTouchOutside(false);
        TextView unitText = this.findViewById(R.id.dialog_unit);
        // Labels are read from AppUtils.getStrings() each time the view initializes.
        unitText.setText(AppUtils.getStrings().getWithdraw_label());
        TextView descText = this.findViewById(R.id.dialog_desc);
        descText.setText(AppUtils.getStrings().getWithdraw_tips5());
        TextView closeText = this.findViewById(R.id.dialog_btn);
        closeText.setText(AppUtils.getStrings().getWithdraw_button2());
        closeText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DrawSuccessDialog.this.dismiss();
            }
        });
    }
}
