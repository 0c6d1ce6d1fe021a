/*
 * Holds app-wide configuration values as plain fields with getters and setters. The only logic is
 * in the nested WechatLogin type, which turns its two string flags into booleans. The ad code
 * settings are kept as a CodeConfigBean from the base bean package, and the banner values stay raw
 * strings.
 */
package com.ixroria.optimize.guess.bean;

import com.ixroria.optimize.base.bean.CodeConfigBean;

public class AppConfigBean {

    private String video_banners;

    private CodeConfigBean ad_code_config;

    private WechatLogin wechat_login;

    private String banner_img;

    public CodeConfigBean getAd_code_config() {
        return ad_code_config;
    }

    public String getBanner_img() {
        return banner_img;
    }

    public String getVideo_banners() {
        return video_banners;
    }

    public WechatLogin getWechat_login() {
        return wechat_login;
    }

    public void setAd_code_config(CodeConfigBean ad_code_config) {
        this.ad_code_config = ad_code_config;
    }

    public void setBanner_img(String banner_img) {
        this.banner_img = banner_img;
    }

    public void setVideo_banners(String video_banners) {
        this.video_banners = video_banners;
    }

    public void setWechat_login(WechatLogin wechat_login) {
        this.wechat_login = wechat_login;
    }

    public static class WechatLogin {

        private String is_open_answer;

        private String is_skip_answer;

        public String getIs_open_answer() {
            return is_open_answer;
        }

        public String getIs_skip_answer() {
            return is_skip_answer;
        }

        /**
         * Only the exact string "1" counts as true; null, "", "0", " 1" or "true" all give false.
         * Calling equals on the literal keeps a null field from throwing.
         */
        public boolean isOpen() {
            return "1".equals(getIs_open_answer());
        }

        /**
         * Same rule as isOpen: true only for the exact string "1".
         */
        public boolean isSkip() {
            return "1".equals(getIs_skip_answer());
        }

        public void setIs_open_answer(String is_open_answer) {
            this.is_open_answer = is_open_answer;
        }

        public void setIs_skip_answer(String is_skip_answer) {
            this.is_skip_answer = is_skip_answer;
        }
    }
}
