package com.ixroria.optimize.guess.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fronts.daybreak.mammoth.R;
import com.ixroria.optimize.guess.bean.RecordBean;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.LinkedHashMap;
import java.util.Map;

import stub.server.AppServer;
import testsupport.AppTestBase;

public class RecordActivityTest extends AppTestBase {

    /**
     * The status strings "0" and "1" map to different labels, and "0" also gets its own colour.
     */
    private static Map<String, String> withdrawal(String amount, String date, String status) {
        Map<String, String> record = new LinkedHashMap<>();
        record.put("amount", amount);
        record.put("account", "WeChat");
        record.put("date", date);
        record.put("status", status);
        return record;
    }

    private static String text(RecyclerView list, int position, int id) {
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void withdrawalsShowUnderTheirDates() {
        AppServer.User user = signIn();
        user.withdrawals.add(withdrawal("1", "2026-12-12 20:00", "0"));
        user.withdrawals.add(withdrawal("0.3", "2026-12-10 09:30", "1"));
        RecordActivity records = Robolectric.buildActivity(RecordActivity.class).setup().visible().get();
        // Two records on different dates make 4 rows: a date header followed by its record, for
        // each date.
        waitFor("the records", () -> records.adapter.getData().size() == 4);
        RecyclerView list = records.findViewById(R.id.recycler_view);
        // Measuring and laying out the list creates the view holders read below.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        assertTrue(((RecordBean.ListBean) records.adapter.getData().get(0)).isHeader());
        assertEquals("2026-12-12", text(list, 0, R.id.head_date));
        // The amount is shown as sent, prefixed with ¥, so "0.3" stays "0.3".
        assertEquals("¥1", text(list, 1, R.id.item_money));
        assertEquals("审核中", text(list, 1, R.id.item_status));
        assertEquals(Color.parseColor("#28C445"), ((TextView) list.findViewHolderForAdapterPosition(1).itemView
                .findViewById(R.id.item_status)).getCurrentTextColor());
        // Headers show only the date part, while the item row keeps the full timestamp.
        assertEquals("2026-12-10", text(list, 2, R.id.head_date));
        assertEquals("¥0.3", text(list, 3, R.id.item_money));
        assertEquals("审核通过", text(list, 3, R.id.item_status));
        assertEquals("2026-12-10 09:30", text(list, 3, R.id.item_date));
    }

    @Test
    public void anErrorShowsAsTheEmptyViewAndATapLoadsAgain() {
        AppServer.User user = signIn();
        user.withdrawals.add(withdrawal("1", "2026-12-12 20:00", "0"));
        // The refusal message is shown as the list's empty view.
        server.refuseRecords = "records are resting";
        RecordActivity records = Robolectric.buildActivity(RecordActivity.class).setup().visible().get();
        waitFor("the empty view", () -> records.adapter.hasEmptyView() && records.adapter.getEmptyLayout().getChildCount() > 0);
        TextView empty = records.adapter.getEmptyLayout().findViewById(R.id.empty_tv);
        assertEquals("records are resting", empty.getText().toString());

        server.refuseRecords = null;
        // Tapping the empty text loads again. With the refusal cleared, one record gives 2 rows.
        empty.performClick();
        waitFor("the records", () -> records.adapter.getData().size() == 2);
    }
}
