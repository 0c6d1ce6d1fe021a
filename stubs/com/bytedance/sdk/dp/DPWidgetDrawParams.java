package com.bytedance.sdk.dp;

import android.view.View;

/**
 * Stand-in for the content SDK's draw widget parameters (see DPSdk).
 */
public class DPWidgetDrawParams {
    public int quizMode;
    public boolean hideClose;
    public boolean showGuide = true;
    public IDPDrawListener listener;
    public IDPAdListener adListener;

    public static DPWidgetDrawParams obtain() {
        return new DPWidgetDrawParams();
    }

    public DPWidgetDrawParams quizMode(int mode) {
        quizMode = mode;
        return this;
    }

    /**
     * Drops closeListener here; the real SDK keeps it.
     */
    public DPWidgetDrawParams hideClose(boolean hide, View.OnClickListener closeListener) {
        hideClose = hide;
        return this;
    }

    public DPWidgetDrawParams showGuide(boolean show) {
        showGuide = show;
        return this;
    }

    public DPWidgetDrawParams listener(IDPDrawListener drawListener) {
        listener = drawListener;
        return this;
    }

    public DPWidgetDrawParams adListener(IDPAdListener listener) {
        adListener = listener;
        return this;
    }
}
