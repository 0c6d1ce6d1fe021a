/*
 * Runs after the amount dialog closes. It finds the answer page's coin icon on screen and plays a
 * BoxRewardDialog coin rain toward it. The follow-up steps (mark the answer right, post
 * money_changed, delay 500 ms on the activity) run when that dialog closes, or at once if no icon
 * is found.
 */
package app.ui.rain;

import android.content.DialogInterface;
import android.view.View;

import com.fronts.daybreak.mammoth.R;

import app.media.answer.MediaAnswerManager;
import app.media.answer.view.AnswerPage;
import app.ui.mine.AnswerFragment;
import app.ui.dialog.BoxRewardDialog;
import app.util.AppUtils;
import common.util.CommonUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * 领取奖励时，对话框关闭执行金币收取动画
 */
public class RewardDismissListener implements DialogInterface.OnDismissListener {
    public final RewardCallback owner;

    public RewardDismissListener(RewardCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        //获取金币定位位置
        AnswerPage fragment = MediaAnswerManager.getInstance().page;
        View view = null;
        if (fragment != null) {
            // The page is cast to AnswerFragment, so a page of another type throws here.
            view = ((AnswerFragment) fragment).findView(R.id.ic_coin);
        }
        if (view != null) {
            int[] location = new int[2];
            //获取的是当前在绘制时期的位置
            view.getLocationOnScreen(location);
            BoxRewardDialog rewardDialog = new BoxRewardDialog(owner.owner.getContext());
            rewardDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    //执行后续步骤
                    if (owner.owner.listener != null) {
                        ((MediaAnswerManager) owner.owner.listener).answerRight();
                    }
                    EventBus.getDefault().post("money_changed");
                    CommonUtils.delay(AppUtils.getActivity(owner.owner.getContext()), 500L);
                }
            });
            // showFrom stores the target before animating, so RainStartListener finds it when the
            // enter animation ends.
            rewardDialog.showFrom(location);
        } else {
            //执行后续步骤
            if (owner.owner.listener != null) {
                ((MediaAnswerManager) owner.owner.listener).answerRight();
            }
            EventBus.getDefault().post("money_changed");
            CommonUtils.delay(AppUtils.getActivity(owner.owner.getContext()), 500L);
        }
    }
}
