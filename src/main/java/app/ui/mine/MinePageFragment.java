/*
 * Shows the withdraw page. initView binds the views, the fixed labels, the click listeners and a
 * three-column grid of amounts backed by MinePageSelectorAdapter. loadMinePage posts to
 * withDrawCoin and, back on the main thread, fills the balance, service QQ, amount list and tips
 * from the returned MinePageBean. The same call serves pull-to-refresh, later lazy shows and, with
 * a non-empty moneyId, a finished withdrawal that then shows a success dialog. initView must run
 * before a success result arrives, because that path uses qqButton, amountView, amountDescView,
 * tipsView and normalAdapter without null checks.
 */
package app.ui.mine;

import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ui.mine.adapter.MinePageSelectorAdapter;
import app.ui.reward.BaseFragment;
import app.net.callback.Callback;
import app.net.callback2.MinePageCallback;
import app.net.service.ApiService;
import app.core.UserManager;
import app.util.AppUtils;
import common.util.CommonUtils;
import app.ui.dialog.DrawSuccessDialog;
import app.util.ScreenUtils;

import com.fronts.daybreak.mammoth.R;
import com.ixroria.optimize.guess.bean.MinePageBean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

public class MinePageFragment extends BaseFragment {
  public TextView qqButton;
  public TextView amountView;
  public TextView amountDescView;
  public TextView tipsView;
  public SwipeRefreshLayout refreshLayout;
  /**
   * Shared with the success callback, which sets selectedPosition before setList so the first bind
   * of new data already highlights the right item.
   */
  public MinePageSelectorAdapter normalAdapter;

  public MinePageFragment() {
  }

  @Override
  public int getLayoutId() {
    return R.layout.fragment_mine;
  }

  /**
   * Stores the lazy-load mode in the field inherited from BaseFragment; the no-argument
   * constructor leaves that field at its default.
   */
  public MinePageFragment(int lazyLoadMode){
    this.lazyLoadMode = lazyLoadMode;
  }

  @Override
  public void initView(){
    // Sizes the placeholder status_bar view to the device's status bar height so the page content
    // starts below it.
    int height = ScreenUtils.getStatusBarHeight(getContext());
    View statusBar = findView(R.id.status_bar);
    statusBar.getLayoutParams().height = height;
    refreshLayout = (SwipeRefreshLayout) findView(R.id.refresh_layout);
    refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override
      public void onRefresh() {
        // Pull-to-refresh sends an empty moneyId, so it only reloads and never shows the success
        // dialog.
        loadMinePage("","");
      }
    });

    qqButton = (TextView) findView(R.id.qq_btn);
    amountView = (TextView) findView(R.id.amount_tv);
    amountDescView = (TextView) findView(R.id.amount_desc);
    tipsView = (TextView) findView(R.id.tips_tv);
    TextView recordView = (TextView) findView(R.id.btn_record);
    TextView feedView = (TextView) findView(R.id.btn_feed);

    //content
    setupText();

    //button
    qqButton.setText(AppUtils.getStrings().getQq_tv2());
    qqButton.setOnClickListener(new MineClickListener(this));
    recordView.setOnClickListener(new MineClickListener(this));
    feedView.setOnClickListener(new MineClickListener(this));

    //recycle
    RecyclerView recyclerView = (RecyclerView) findView(R.id.amount_recycler);
    // Three columns, so the amount items wrap onto a new row after every third entry.
    GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 3);
    recyclerView.setLayoutManager(layoutManager);
    normalAdapter = new MinePageSelectorAdapter();
    recyclerView.setAdapter(normalAdapter);

    final View mineButton = findView(R.id.btn_mine);
    mineButton.setOnClickListener(new MineClickListener(this));
  }

  /**
   * Fills the fixed labels from the configured strings and shows the current user id; initView is
   * the only caller here, so a reload does not refresh these texts.
   */
  private void setupText() {
    //content
    ((TextView) findView(R.id.qq_label)).setText(AppUtils.getStrings().getQq_tv1());
    ((TextView) findView(R.id.user_id)).setText(UserManager.getInstance().userId);

    ((TextView) findView(R.id.amount_label)).setText(AppUtils.getStrings().getWithdraw_title());
    ((TextView) findView(R.id.amount_tips)).setText(AppUtils.getStrings().getWithdraw_subtitle4());

    ((TextView) findView(R.id.tips_label)).setText(AppUtils.getStrings().getWithdraw_subtitle3());
    ((TextView) findView(R.id.tips_label1)).setText(AppUtils.getStrings().getWithdraw_subtitle2());
    ((TextView) findView(R.id.btn_record)).setText(AppUtils.getStrings().getWithdraw_subtitle1());
    ((TextView) findView(R.id.btn_feed)).setText(AppUtils.getStrings().getFeed_btn());
  }

  @Override
  public void onLazyShow(boolean isFirst) {
    // The first show sends no request from here; every later show reloads the page with an empty
    // moneyId.
    if(!isFirst){
      loadMinePage("","");
    }
  }

  /**
   * Reloads the withdraw page, posting moneyId and an action value of "1" to withDrawCoin. An
   * empty moneyId only refreshes; a non-empty one also shows the success dialog with the given
   * amount.
   */
  public final void loadMinePage(final String moneyId, final String amount){
    // Runs on the main thread because of observeOn below, so it may touch views directly.
    Callback callback = new Callback() {
      @Override
      public void onSuccess(Object response) {
        // refreshLayout stays null until initView has run; the spinner is stopped on both the
        // success and the error path.
        if(refreshLayout!=null){
          refreshLayout.setRefreshing(false);
        }
        MinePageBean bean = (MinePageBean) response;
        UserManager.getInstance().setLimit_coin(bean.getLimit_coin());
        // The balance takes the bean's limit amount, and it is set before the "money_changed"
        // event so listeners read the new value.
        UserManager.getInstance().money = bean.getLimit_amount();
        EventBus.getDefault().post("money_changed");

        // Service QQ data is optional: when it is absent, the QQ id text and the button tag keep
        // their previous values.
        if (bean.getService_qq() != null) {
          TextView idView = (TextView) findView(R.id.qq_id);
          idView.setText(bean.getService_qq().getQq());
          // The key is kept as the QQ button's tag rather than in a field.
          qqButton.setTag(bean.getService_qq().getKey());
        }
        amountView.setText(bean.getLimit_amount());
        if(bean.getNormal()!=null && !bean.getNormal().isEmpty()){
          // first enabled item, or the first item if none is enabled
          int defaultPosition = 0;
          // Example: statuses "0","1","1" give position 1; statuses "0","0" leave 0, even though
          // that item cannot be selected.
          for(int i=0; i<bean.getNormal().size(); i++){
            if("1".equals(bean.getNormal().get(i).getStatus())){
              defaultPosition = i;
              break;
            }
          }
          // Set before setList so the new rows bind with this highlight; a null or empty list
          // keeps the previous selection.
          normalAdapter.selectedPosition = defaultPosition;
        }
        normalAdapter.setList(bean.getNormal());

        amountDescView.setText(bean.getConditions_txt());
        // Tips are HTML; null or empty tips hide the whole tips block instead of showing blank
        // text.
        if(!TextUtils.isEmpty(bean.getTips())){
          findView(R.id.tips_layout).setVisibility(View.VISIBLE);
          tipsView.setText(Html.fromHtml(bean.getTips()));
        } else {
          findView(R.id.tips_layout).setVisibility(View.GONE);
        }

        // Only a non-empty moneyId shows the dialog, and the activity check keeps it from opening
        // on a missing or finishing activity.
        if(!TextUtils.isEmpty(moneyId)){
          //提现成功
          if (getActivity() != null && !getActivity().isFinishing()) {
            DrawSuccessDialog dialog = new DrawSuccessDialog(getContext());
            TextView titleView = (TextView) dialog.findViewById(R.id.dialog_title);
            // This local amountView is the dialog's view and shadows the field; the amount is
            // shown as passed in, so "0.3" becomes "+0.3".
            TextView amountView = (TextView) dialog.findViewById(R.id.dialog_amount);
            titleView.setText(bean.getWithdraw_title());
            amountView.setText(String.format("+%s", amount));
            dialog.show();
          }
        }
      }

      @Override
      public void onError(int code, String msg) {
        // An error stops the spinner and shows the server message, leaving the previous page
        // contents in place.
        if(refreshLayout!=null){
          refreshLayout.setRefreshing(false);
        }
        CommonUtils.showToast(msg, Toast.LENGTH_LONG);
      }
    };

    Context context = getContext();
    // The request runs on the io scheduler, its result comes back on the main thread, and it is
    // delivered through MinePageCallback wrapped around callback.
    CommonUtils.getRetrofit().create(ApiService.class)
        .withDrawCoin("1", moneyId)
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new MinePageCallback(context, true, callback));
  }
}
