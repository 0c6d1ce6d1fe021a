/*
 * Holds coin, money and ad settings as strings with plain getters and setters, except that the ad
 * wait time falls back to a default.
 */
package com.ixroria.optimize.guess.bean;

import android.text.TextUtils;

public class RewardCoin {

    private String ad_wait_time;
    private String click_verify;
    private String my_coin;
    private String my_money;
    private String reward_coin;
    private String show_video_ad;


    public String getAd_wait_time() {
        // TextUtils.isEmpty treats null and "" alike, so either yields "60". The fallback is
        // returned, not stored, so the field stays empty, and a blank string such as " " is
        // returned unchanged.
        if (TextUtils.isEmpty(ad_wait_time)){
            return "60";
        }
        return ad_wait_time;
    }


    public String getClick_verify() {
        return click_verify;
    }


    public String getMy_coin() {
        return my_coin;
    }


    public String getMy_money() {
        return my_money;
    }


    public String getReward_coin() {
        return reward_coin;
    }


    public String getShow_video_ad() {
        return show_video_ad;
    }

    public void setAd_wait_time(String ad_wait_time) {
        this.ad_wait_time = ad_wait_time;
    }


    public void setClick_verify(String click_verify) {
        this.click_verify = click_verify;
    }


    public void setMy_coin(String my_coin) {
        this.my_coin = my_coin;
    }


    public void setMy_money(String my_money) {
        this.my_money = my_money;
    }


    public void setReward_coin(String reward_coin) {
        this.reward_coin = reward_coin;
    }


    public void setShow_video_ad(String show_video_ad) {
        this.show_video_ad = show_video_ad;
    }
}
