/*
 * Holds a bind status, a change flag and, in ChangeData, a replacement set of user values
 * including id, token and the token's expiry time. Only getIs_bind has logic; the rest store and
 * return values unchanged.
 */
package com.ixroria.optimize.guess.bean;

import android.text.TextUtils;

public class WxBindBean {


    private ChangeData change_data;
    private String is_change;
    private String is_bind;

    public ChangeData getChange_data() {
        return change_data;
    }

    public String getIs_bind() {
        // Unlike RewardCoin's default, this one is written back: after setIs_bind(""), a call
        // returns "0" and leaves the field as "0", so the getter changes state. is_change gets no
        // such default.
        if (TextUtils.isEmpty(is_bind)){
            is_bind = "0";
        }
        return is_bind;
    }

    public void setIs_bind(String is_bind) {
        this.is_bind = is_bind;
    }

    public String getIs_change() {
        return is_change;
    }

    public void setChange_data(ChangeData change_data) {
        this.change_data = change_data;
    }

    public void setIs_change(String is_change) {
        this.is_change = is_change;
    }

    public static class ChangeData {

        private String avatar;
        private String nickname;
        /**
         * Kept as a raw string; nothing here parses it or compares it with the current time.
         */
        private String token_expire_time;
        private String userid;
        private String usertoken;

        public String getAvatar() {
            return avatar;
        }


        public String getNickname() {
            return nickname;
        }

        public String getToken_expire_time() {
            return token_expire_time;
        }


        public String getUserid() {
            return userid;
        }


        public String getUsertoken() {
            return usertoken;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }


        public void setNickname(String nickname) {
            this.nickname = nickname;
        }


        public void setToken_expire_time(String token_expire_time) {
            this.token_expire_time = token_expire_time;
        }


        public void setUserid(String userid) {
            this.userid = userid;
        }

        public void setUsertoken(String usertoken) {
            this.usertoken = usertoken;
        }
    }
}
