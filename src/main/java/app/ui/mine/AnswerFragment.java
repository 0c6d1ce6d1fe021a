/*
 * Drives the guess-answer screen: on view creation it registers for event-bus messages, sizes the
 * status bar spacer, fills the balance and user ID labels, wires two countdown widgets with
 * indices 0 and 1, binds itself to the shared answer media manager and requests index info. A
 * successful index request reaches setUser through MoneyChangedCallback, the same path a
 * "money_changed" string posted on the bus takes, which refreshes the balance and countdown
 * visibility. Tearing down the view destroys the media manager and unregisters from the bus,
 * pairing with what initView set up. Lazy show and hide events forward a visibility hint to
 * parentFragment.
 */
package app.ui.mine;

import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import app.core.UserManager;
import app.media.answer.MediaAnswerManager;
import app.media.answer.view.AnswerHost;
import app.media.answer.view.AnswerPage;
import app.net.callback2.IndexInfoCallback;
import app.net.service.ApiService;
import app.ui.reward.BaseFragment;
import app.util.ScreenUtils;

import common.util.CommonUtils;

import com.fronts.daybreak.mammoth.R;
import com.ixroria.optimize.base.App;
import com.ixroria.optimize.guess.ui.MainActivity;
import com.ixroria.optimize.guess.ui.widget.AnswerCountDown;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AnswerFragment extends BaseFragment implements AnswerHost, AnswerPage, View.OnClickListener, AnswerCountDown.OnReceiveListener {

    /**
     * Filled by initView, slot 0 from answer_countdown1 and slot 1 from answer_countdown2; each
     * widget gets its slot number as its index, so code holding an index reaches the matching
     * widget here. Both entries stay null until initView runs.
     */
    public AnswerCountDown[] countDowns = new AnswerCountDown[2];

    public Fragment parentFragment;
    public Fragment drawFragment;

    public AnswerFragment() {
    }

    /**
     * lazyLoadMode is a field inherited from BaseFragment, which decides how it is used.
     */
    public AnswerFragment(int lazyLoadMode) {
        this.lazyLoadMode = lazyLoadMode;
    }

    @Override
    public void initView() {
        // Registration must come before any "money_changed" post is expected; onDestroyView undoes
        // it, and EventBus throws if the same object is registered twice without that unregister
        // in between.
        EventBus.getDefault().register(this);
        // The spacer takes the system status bar height so the content below starts under it.
        findView(R.id.status_bar).getLayoutParams().height = ScreenUtils.getStatusBarHeight(getContext());

        ((TextView) findView(R.id.tv_status)).setText("\u89c6\u9891\u7a0d\u540e\u5c31\u597d...");

        ((ProgressBar) findView(R.id.progress_bar)).setIndeterminate(false);

        ((TextView) findView(R.id.tv_money)).setText(String.format("%s\u5143", UserManager.getInstance().getMoney()));
        ((TextView) findView(R.id.tv_userid)).setText(String.format("ID:%s", UserManager.getInstance().userId));

        findView(R.id.btn_withdraw).setOnClickListener(this);
        findView(R.id.tv_userid).setOnClickListener(this);

        AnswerCountDown countDown1 = (AnswerCountDown) findView(R.id.answer_countdown1);
        AnswerCountDown countDown2 = (AnswerCountDown) findView(R.id.answer_countdown2);
        countDowns[0] = countDown1;
        countDowns[1] = countDown2;
        countDown1.setIndex(0);
        countDown2.setIndex(1);
        countDown1.setOnReceiveListener(this);
        countDown2.setOnReceiveListener(this);
        // Passes this fragment as the AnswerHost; the destroy call in onDestroyView is the
        // matching teardown.
        MediaAnswerManager.getInstance().bindHost(this);

        MoneyChangedCallback callback = new MoneyChangedCallback(this);
        // The request runs on the IO scheduler and delivers on the main thread, so the callback
        // may touch views; on success the balance refresh runs, and errors are ignored by
        // MoneyChangedCallback.
        CommonUtils.getRetrofit().create(ApiService.class).getGuessSongIndex()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new IndexInfoCallback(App.instance.getApplicationContext(), callback));
    }

    @Override
    public void onLazyHide(boolean inited) {
        // Forwards only while inited is false; after initialisation the parent's hint is left
        // alone, and a null parentFragment skips forwarding.
        if (!inited) {
            final Fragment fragment = parentFragment;
            if (fragment != null) {
                fragment.setUserVisibleHint(false);
            }
        }
    }

    @Override
    public void onLazyShow(boolean inited) {
        if (!inited) {
            final Fragment fragment = parentFragment;
            if (fragment != null) {
                fragment.setUserVisibleHint(true);
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_guess;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_withdraw) {
            // The tab switch happens only when hosted by MainActivity; in any other activity this
            // button does nothing.
            if (getActivity() instanceof MainActivity) {
                ((MainActivity) getActivity()).tabNavigation.setSelectedItemId(R.id.navigation_mine);
            }
        } else if (v.getId() == R.id.tv_userid) {
            // The toast shows only when the user ID is non-empty and the clipboard write did not
            // throw; an empty ID copies nothing and shows nothing.
            boolean copyOk = false;
            String userId = UserManager.getInstance().userId;
            if (!TextUtils.isEmpty(userId)) {
                try {
                    ClipboardManager cmb = (ClipboardManager) getContext()
                            .getSystemService(Context.CLIPBOARD_SERVICE);
                    cmb.setText(userId);
                    copyOk = true;
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            }
            if (copyOk) {
                CommonUtils.showToast("\u5df2\u590d\u5236", Toast.LENGTH_LONG);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        MediaAnswerManager.getInstance().destroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setUser(String message) {
        // Any other string posted on the bus is ignored. Both countdowns are shown only when
        // autoLogin is true and are GONE otherwise, so they take no layout space.
        if ("money_changed".equals(message)) {
            ((TextView) findView(R.id.tv_money)).setText(String.format("%s\u5143", UserManager.getInstance().getMoney()));
            findView(R.id.answer_countdown1).setVisibility(UserManager.getInstance().autoLogin ? View.VISIBLE : View.GONE);
            findView(R.id.answer_countdown2).setVisibility(UserManager.getInstance().autoLogin ? View.VISIBLE : View.GONE);
        }
    }
}
