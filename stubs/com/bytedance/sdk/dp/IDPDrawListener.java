package com.bytedance.sdk.dp;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;
import java.util.Map;

/**
 * Stand-in for the content SDK's draw listener (see DPSdk).
 */
public abstract class IDPDrawListener {
    public View onCreateQuizView(ViewGroup parent) {
        return null;
    }

    public void onQuizBindData(View view, List<String> items, int position, int answer,
            IDPQuizHandler handler, Map<String, Object> extras) {
    }

    public void onDPPageChange(int index, Map<String, Object> map) {
    }

    public void onDPRefreshFinish() {
    }
}
