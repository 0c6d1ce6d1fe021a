/*
 * Holds settings for reward countdowns, reward amounts and ad display as strings, plus one list of
 * strings, with plain getters and setters and no logic. Every numeric-looking value stays a
 * String, so callers parse it themselves and must handle null or non-numeric text.
 */
package com.ixroria.optimize.guess.bean;

import java.util.List;

public class IndexInfo {

    private String reward_countdown_time;

    private String reward_video_money;

    private String reward_video_coin;

    private String video_coin_amount;

    private String video_money_amount;

    private String open_ad_type;

    /**
     * Unlike RewardCoin.getAd_wait_time, this getter applies no default, so an unset value comes
     * back null.
     */
    private String ad_wait_time;

    /**
     * Kept as a raw string; nothing here turns it into a flag, unlike WechatLogin's "1" checks.
     */
    private String show_video_ad;

    /**
     * The list reference is stored and returned as is, so changes made through the getter's result
     * show in this object; it may be null.
     */
    private List<String> play_ad_type;

    public String getAd_wait_time() {
        return ad_wait_time;
    }

    public String getOpen_ad_type() {
        return open_ad_type;
    }

    public List<String> getPlay_ad_type() {
        return play_ad_type;
    }

    public String getReward_countdown_time() {
        return reward_countdown_time;
    }

    public String getReward_video_coin() {
        return reward_video_coin;
    }

    public String getReward_video_money() {
        return reward_video_money;
    }

    public String getShow_video_ad() {
        return show_video_ad;
    }

    public String getVideo_coin_amount() {
        return video_coin_amount;
    }

    public String getVideo_money_amount() {
        return video_money_amount;
    }

    public void setAd_wait_time(String ad_wait_time) {
        this.ad_wait_time = ad_wait_time;
    }

    public void setOpen_ad_type(String open_ad_type) {
        this.open_ad_type = open_ad_type;
    }

    public void setPlay_ad_type(List<String> play_ad_type) {
        this.play_ad_type = play_ad_type;
    }

    public void setReward_countdown_time(String reward_countdown_time) {
        this.reward_countdown_time = reward_countdown_time;
    }

    public void setReward_video_coin(String reward_video_coin) {
        this.reward_video_coin = reward_video_coin;
    }

    public void setReward_video_money(String reward_video_money) {
        this.reward_video_money = reward_video_money;
    }

    public void setShow_video_ad(String show_video_ad) {
        this.show_video_ad = show_video_ad;
    }

    public void setVideo_coin_amount(String video_coin_amount) {
        this.video_coin_amount = video_coin_amount;
    }

    public void setVideo_money_amount(String video_money_amount) {
        this.video_money_amount = video_money_amount;
    }
}
