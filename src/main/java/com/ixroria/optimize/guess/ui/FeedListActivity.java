/*
 * Shows a full-screen list of feedback categories and returns the one the user taps to the
 * activity that started this screen. The category texts come from a JSON array in the app's string
 * table, which Gson parses into a list for the adapter. A tap puts the chosen text in the "result"
 * extra, sets result code 2 and closes the screen.
 */
package com.ixroria.optimize.guess.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.mine.adapter.FeedbackSelectAdapter;
import app.ui.reward.BaseStatusBarActivity;
import app.util.AppUtils;
import app.util.ScreenUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import com.fronts.daybreak.mammoth.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class FeedListActivity extends BaseStatusBarActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The immersive flag is set before the base onCreate runs, so any setup done there already
        // sees it.
        immersive = true;
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_feed_type;
    }

    @Override
    public void initView() {

        ScreenUtils.setImmersive(true, getActivity());
        // The status_bar view is sized to the system status bar height, so the content below
        // starts under the bar when the layout is drawn edge to edge.
        findViewById(R.id.status_bar).getLayoutParams().height = ScreenUtils.getStatusBarHeight(getContext());

        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        ((TextView)findViewById(R.id.title_tv)).setText(AppUtils.getStrings().getMine_feedback());
        ((TextView)findViewById(R.id.feed_label)).setText(AppUtils.getStrings().getFeed_title());

        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        FeedbackSelectAdapter adapter = new FeedbackSelectAdapter();
        String raw = AppUtils.getStrings().getFeed_content();
        // raw must hold a JSON array of strings; for example, ["a","b"] gives a two-item list
        // whose order is the order shown on screen.
        List<String> items = new Gson().fromJson(raw, new TypeToken<List<String>>(){}.getType());
        adapter.setList(items);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NotNull BaseQuickAdapter<?, ?> adapter, @NotNull View view, int position) {
                // items is the same list that was given to the adapter, so the tapped position
                // maps straight to its string.
                String type = items.get(position);
                Intent intent = new Intent();
                intent.putExtra("result", type);
                // Result code 2 with the "result" extra is what FeedbackActivity.onActivityResult
                // checks for, together with request code 1.
                setResult(2, intent);
                finish();
            }
        });

    }

}
