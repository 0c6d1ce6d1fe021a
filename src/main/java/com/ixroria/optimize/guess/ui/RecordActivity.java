/*
 * Shows the user's withdrawal records in a list that can fall back to an empty view. initView
 * builds the list and its adapter, then calls loadRecords. loadRecords requests the records on the
 * io scheduler and delivers the reply on the main thread through RecordCallback to a local
 * Callback. On success the adapter receives the list. On error, an empty view showing the error
 * text replaces the default one, and a tap on that text goes to RecordActivityClickListener, which
 * holds this activity.
 */
package com.ixroria.optimize.guess.ui;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import common.util.CommonUtils;
import app.net.callback.Callback;
import app.net.callback2.RecordCallback;
import app.net.service.ApiService;
import app.ui.mine.RecordActivityClickListener;
import app.ui.mine.adapter.RecordAdapter;
import app.ui.reward.BaseStatusBarActivity;
import app.util.AppUtils;
import app.util.ScreenUtils;

import com.fronts.daybreak.mammoth.R;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class RecordActivity extends BaseStatusBarActivity {

    /**
     * Assigned in initView before loadRecords is first called, so the callbacks below find it
     * already set.
     */
    public RecordAdapter adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        immersive = true;
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_record;
    }

    @Override
    public void initView() {

        ScreenUtils.setImmersive(true, getActivity());
        findViewById(R.id.status_bar).getLayoutParams().height = ScreenUtils.getStatusBarHeight(getContext());

        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        ((TextView)findViewById(R.id.title_tv)).setText(AppUtils.getStrings().getWithdraw_subtitle());

        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        adapter = new RecordAdapter();
        // Lets the adapter show an empty view when it has no items, which the error path below
        // relies on.
        adapter.setUseEmpty(true);
        recyclerView.setAdapter(adapter);

        loadRecords();

    }

    public final void loadRecords() {
        // The activity context is captured before the request and passed to RecordCallback.
        Context context = getContext();
        Callback callback = new Callback() {
            @Override
            public void onSuccess(Object response) {
                // A reply that arrives after the screen has started closing is dropped, so the
                // list is not touched while the activity finishes.
                if (isFinishing()) return;
                // response must be a List; the raw cast passes it to the adapter unchecked.
                adapter.setList((List) response);
            }

            @Override
            public void onError(int code, String desc) {
                if (isFinishing()) return;
                View view = View.inflate(getContext(),R.layout.view_empty,null);
                TextView tvEmpty = view.findViewById(R.id.empty_tv);
                tvEmpty.setText(desc);
                // The empty view spans the full width and has a fixed height of 400 dp.
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.dpToPx(400)));

                // 将空布局放入列表的空布局容器中
                adapter.setEmptyView(view);
                // The tap handler receives this activity, and loadRecords is public.
                tvEmpty.setOnClickListener(new RecordActivityClickListener(RecordActivity.this));
            }
        };
        // The "0" argument is passed unchanged to getWithdrawalsRecord, and the true flag goes to
        // RecordCallback along with the local callback.
        CommonUtils.getRetrofit().create(ApiService.class).getWithdrawalsRecord("0")
                .subscribeOn(Schedulers.io())         //订阅任务在io线程执行
                .observeOn(AndroidSchedulers.mainThread())    //观察(on的是观察者接收的线程)在主线程
                .subscribe(new RecordCallback(context, true, callback));
    }

}
