package com.bytedance.sdk.dp;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The stand-in's draw widget (see DPSdk): one page a feed entry, a placeholder for its video and
 * the quiz view that the listener makes, bound with the page's answer items.
 */
public class DrawWidget implements IDPWidget {
    public final DPWidgetDrawParams params;
    public final List<FeedItem> feed;
    public final DrawFragment fragment = new DrawFragment();
    public int currentPage = -1;
    public final Map<Integer, Boolean> results = new HashMap<>();

    public DrawWidget(DPWidgetDrawParams params) {
        this.params = params;
        fragment.widget = this;
        try (InputStreamReader reader = new InputStreamReader(
                DrawWidget.class.getResourceAsStream("feed.json"), StandardCharsets.UTF_8)) {
            feed = new Gson().fromJson(reader, new TypeToken<List<FeedItem>>() { }.getType());
        } catch (Exception e) {
            throw new IllegalStateException("cannot read the feed", e);
        }
    }

    @Override
    public Fragment getFragment() {
        return fragment;
    }

    @Override
    public void setCurrentPage(int index) {
        if (index < 0 || index >= feed.size()) {
            return;
        }
        currentPage = index;
        fragment.showPage();
    }

    public static class FeedItem {
        public String title;
        public List<String> items;
        public int answer;
    }

    public static class DrawFragment extends Fragment {
        public DrawWidget widget;
        public TextView videoView;
        public View quizView;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            FrameLayout root = new FrameLayout(inflater.getContext());
            videoView = new TextView(inflater.getContext());
            videoView.setGravity(Gravity.CENTER);
            videoView.setBackgroundColor(Color.rgb(0x33, 0x33, 0x33));
            videoView.setTextColor(Color.WHITE);
            root.addView(videoView, new FrameLayout.LayoutParams(-1, -1));
            if (widget.params.listener != null) {
                quizView = widget.params.listener.onCreateQuizView(root);
                if (quizView != null) {
                    root.addView(quizView, new FrameLayout.LayoutParams(-1, -2, Gravity.BOTTOM));
                }
            }
            if (widget.currentPage < 0) {
                widget.currentPage = 0;
            }
            showPage();
            if (widget.params.listener != null) {
                widget.params.listener.onDPRefreshFinish();
            }
            return root;
        }

        public void showPage() {
            if (videoView == null) {
                return;
            }
            final int page = widget.currentPage;
            FeedItem item = widget.feed.get(page);
            videoView.setText(item.title);
            IDPDrawListener listener = widget.params.listener;
            if (listener == null) {
                return;
            }
            if (quizView != null) {
                listener.onQuizBindData(quizView, item.items, page, item.answer, new IDPQuizHandler() {
                    @Override
                    public void reportResult(boolean right) {
                        widget.results.put(page, right);
                    }
                }, new HashMap<String, Object>());
            }
            Map<String, Object> map = new HashMap<>();
            map.put("title", item.title);
            listener.onDPPageChange(page, map);
        }
    }
}
