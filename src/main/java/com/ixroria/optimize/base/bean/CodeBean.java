/*
 * Holds one ad code entry as strings: source, type, code id, show probability, order, tip text and
 * delay in seconds, each with a plain getter and setter. Source defaults to "1" and delay to "0";
 * the other fields start as null.
 */
package com.ixroria.optimize.base.bean;

import android.text.TextUtils;

/*
 *代码配置
 *
 */
public class CodeBean {
    // 广告来源
    private String ad_source = "1";
    // 广告类型
    private String ad_type;
    // 代码id
    private String ad_code;
    // 展示概率
    private String prob;
    // 顺序
    private String show_index;

    //提示
    private String showTips;
    //延迟时间（秒）
    private String delayed_second = "0";

    public String getAd_code() {
        return ad_code;
    }

    public String getAd_source() {
        return ad_source;
    }

    public String getAd_type() {
        return ad_type;
    }

    public String getDelayed_second() {
        return delayed_second;
    }

    public String getProb() {
        // A null or empty probability is replaced by "0" and written back to the field, so this
        // getter changes the bean's state and later reads also return "0".
        if (TextUtils.isEmpty(prob)) prob = "0";
        return prob;
    }

    public String getShowTips() {
        return showTips;
    }

    public String getShow_index() {
        return show_index;
    }

    public void setAd_code(String ad_code) {
        this.ad_code = ad_code;
    }

    public void setAd_source(String ad_source) {
        this.ad_source = ad_source;
    }

    public void setAd_type(String ad_type) {
        this.ad_type = ad_type;
    }

    public void setDelayed_second(String delayed_second) {
        this.delayed_second = delayed_second;
    }

    public void setProb(String prob) {
        this.prob = prob;
    }

    public void setShowTips(String showTips) {
        this.showTips = showTips;
    }

    public void setShow_index(String show_index) {
        this.show_index = show_index;
    }
}
