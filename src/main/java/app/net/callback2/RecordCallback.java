package app.net.callback2;

import android.content.Context;

import app.net.callback.Callback;

import com.ixroria.optimize.guess.bean.RecordBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Observer of the withdrawal records: hands onSuccess one list of each day's header followed by
 * that day's rows, in the server's order.
 */
public class RecordCallback extends ApiObserver<RecordBean> {
    public RecordCallback(Context context, boolean showLoading, Callback callback) {
        super(context, showLoading ? "" : null, callback);
    }

    @Override
    public void onNext(com.ixroria.optimize.net.bean.BaseBean<RecordBean> bean) {
        // onData is bypassed here: the callback gets the flattened list, not the RecordBean.
        if (bean != null && bean.isSuccess()) {
            // Only this branch dismisses the dialog itself; the other branch goes through super,
            // which also dismisses.
            dismissLoading();
            List<RecordBean.ListBean> lines = new ArrayList<>();
            RecordBean records = bean.getData();
            // Missing data gives an empty list, which still goes to onSuccess.
            if (records != null && records.getList() != null) {
                for (RecordBean.DayBean day : records.getList()) {
                    // Every day gets a header, even when it has no rows.
                    lines.add(RecordBean.ListBean.header(day.getDate()));
                    if (day.getRecords() != null) {
                        lines.addAll(day.getRecords());
                    }
                }
            }
            if (callback != null) {
                callback.onSuccess(lines);
            }
        } else {
            super.onNext(bean);
        }
    }
}
