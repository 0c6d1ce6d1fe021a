/*
 * Answer option strip inflated from view_answer_container. A click on either answer opens an
 * AnswerDialog whose coin result goes to a RewardCallback bound to this container. If building or
 * showing the dialog throws, the reward is skipped: money_changed is posted and the listener is
 * told the answer was right.
 */
package app.ui.rain;

import android.content.Context;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;

import common.util.CommonUtils;

import com.fronts.daybreak.mammoth.R;

import app.media.answer.MediaAnswerManager;
import app.net.service.OnAnswerListener;
import app.ui.dialog.AnswerDialog;
import app.util.AppUtils;
import org.greenrobot.eventbus.EventBus;

/**
 * 点击后显示答案的容器
 */
public class AnswerContainer extends LinearLayoutCompat implements View.OnClickListener {
    public String answerTag;
    //点击回复的监听
    public OnAnswerListener listener;

    public AnswerContainer(Context context) {
        super(context, null, 0);
        View.inflate(context, R.layout.view_answer_container, this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Both options take the same reward path, and which one was clicked is not used afterward.
        if (id == R.id.answer_a || id == R.id.answer_b) {
            try {
                AnswerDialog dialog = new AnswerDialog(this.getContext());
                dialog.coinRequest = new RewardCallback(this);
                dialog.show();
                CommonUtils.delay(AppUtils.getActivity(this.getContext()), 500L);
            } catch (Throwable th) {
                th.printStackTrace();
                EventBus.getDefault().post("money_changed");
                // The listener is cast to MediaAnswerManager, so any other OnAnswerListener would
                // throw here.
                if (listener != null) {
                    ((MediaAnswerManager) this.listener).answerRight();
                }
            }
        }
    }

    public void setOnAnswerListener(OnAnswerListener listener) {
        this.listener = listener;
    }
}
