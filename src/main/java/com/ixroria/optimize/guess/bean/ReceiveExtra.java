/*
 * Collects values about an ad interaction, such as click state, click time, preview time, price
 * and identifiers, and hands some of them back in string form. Three getters do not return the
 * stored value as is: the ad source collapses to one of two codes, and the click and float flags
 * come back as "1" or "0".
 */
package com.ixroria.optimize.guess.bean;

import android.text.TextUtils;

public class ReceiveExtra{


    private String ad_source;
    private boolean isClick;
    private boolean existFloat;
    private double cpm;
    private String trans_id;
    private int preview_time;
    private int btn_index;
    private String prime_rit;
    private String video_code;

    private String reward_click_note;

    public String getAd_source() {
        // Returns only whether ad_source was set: null or "" gives "8", and any other text, e.g.
        // "x", gives "9"; the stored text itself is never returned.
        return TextUtils.isEmpty(ad_source)?"8":"9";
    }

    public int getBtn_index() {
        return btn_index;
    }

    public long getClick_time() {
        return click_time;
    }

    /**
     * Declared after its getter, which Java allows; it stays 0 until setClick_time is called.
     */
    private long click_time;

    public double getCpm() {
        return cpm;
    }

    public int getPreview_time() {
        return preview_time;
    }

    public String getPrime_rit() {
        return prime_rit;
    }

    public String getReward_click_note() {
        return reward_click_note;
    }

    public String getTrans_id() {
        return trans_id;
    }

    public String getVideo_code() {
        return video_code;
    }

    /**
     * Returns a String, not a boolean, despite the is prefix: true gives "1", and false (the
     * default) gives "0".
     */
    public String isClick() {
        return isClick?"1":"0";
    }

    public String isExistFloat() {
        return existFloat?"1":"0";
    }

    public void setAd_source(String ad_source) {
        this.ad_source = ad_source;
    }

    public void setBtn_index(int btn_index) {
        this.btn_index = btn_index;
    }

    public void setClick(boolean click) {
        isClick = click;
    }

    public void setClick_time(long click_time) {
        this.click_time = click_time;
    }

    public void setCpm(double cpm) {
        this.cpm = cpm;
    }

    public void setExistFloat(boolean existFloat) {
        this.existFloat = existFloat;
    }

    public void setPreview_time(int preview_time) {
        this.preview_time = preview_time;
    }

    public void setPrime_rit(String prime_rit) {
        this.prime_rit = prime_rit;
    }

    public void setReward_click_note(String reward_click_note) {
        this.reward_click_note = reward_click_note;
    }

    public void setTrans_id(String trans_id) {
        this.trans_id = trans_id;
    }

    public void setVideo_code(String video_code) {
        this.video_code = video_code;
    }
}
