package com.bytedance.sdk.dp.proguard.model;

/**
 * The refresh tip: how many new items there are and the text to show.
 */
public class RefreshTipModel {
    /**
     * Defaults are count 0 and tip null until they are set.
     */
    private int count;
    private String tip;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }
}
