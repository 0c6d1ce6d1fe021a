/*
 * Groups lists of CodeBean entries by ad slot: interstitial, the separate ad_insert_3_2 list,
 * native stream, splash, full screen, reward video and banner. Each list has a plain getter and
 * setter. No list has a default, so a slot that is never set stays null and its getter returns
 * null rather than an empty list. Getters return the stored list itself, so edits made through a
 * returned list change this bean.
 */
package com.ixroria.optimize.base.bean;

import java.util.List;

/*
 *代码配置模板
 *
 */
public class CodeConfigBean {
    // 各广告位的配置
    // 插屏
    private List<CodeBean> ad_insert;
    /**
     * This list is independent of ad_insert; setting or clearing one does not touch the other.
     */
    private List<CodeBean> ad_insert_3_2;
    // 原生
    private List<CodeBean> ad_stream;
    // 开屏
    private List<CodeBean> ad_splash;
    // 全屏
    private List<CodeBean> ad_full;
    // 激励视频
    private List<CodeBean> ad_reward;
    // Banner
    private List<CodeBean> ad_banner;

    public List<CodeBean> getAd_banner() {
        return ad_banner;
    }

    public List<CodeBean> getAd_full() {
        return ad_full;
    }

    public List<CodeBean> getAd_insert() {
        return ad_insert;
    }

    public List<CodeBean> getAd_insert_3_2() {
        return ad_insert_3_2;
    }

    public List<CodeBean> getAd_reward() {
        return ad_reward;
    }

    public List<CodeBean> getAd_splash() {
        return ad_splash;
    }

    public List<CodeBean> getAd_stream() {
        return ad_stream;
    }

    public void setAd_banner(List<CodeBean> ad_banner) {
        this.ad_banner = ad_banner;
    }

    public void setAd_full(List<CodeBean> ad_full) {
        this.ad_full = ad_full;
    }

    public void setAd_insert(List<CodeBean> ad_insert) {
        this.ad_insert = ad_insert;
    }

    public void setAd_insert_3_2(List<CodeBean> ad_insert_3_2) {
        this.ad_insert_3_2 = ad_insert_3_2;
    }

    public void setAd_reward(List<CodeBean> ad_reward) {
        this.ad_reward = ad_reward;
    }

    public void setAd_splash(List<CodeBean> ad_splash) {
        this.ad_splash = ad_splash;
    }

    public void setAd_stream(List<CodeBean> ad_stream) {
        this.ad_stream = ad_stream;
    }
}
