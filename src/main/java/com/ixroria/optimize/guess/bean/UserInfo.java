/*
 * Holds a user's id, token, profile values and a bonus value, plus two nested holders, one for
 * bind details and one for a support contact, with plain getters and setters and no logic. Every
 * value is a String or a nested object and stays null until set.
 */
package com.ixroria.optimize.guess.bean;

/**
 * 用户登录数据
 */
public class UserInfo {

    private String userid;
    /**
     * The token is returned as stored; nothing here checks expiry, unlike WxBindBean.ChangeData,
     * which also carries token_expire_time.
     */
    private String usertoken;
    private String nickname;
    private String avatar;
    private String novice_bonus;

    /**
     * BindWxBean has no defaults, so wx_bind is null until set, unlike WxBindBean.getIs_bind,
     * which substitutes "0".
     */
    private BindWxBean bind_wx;

    /**
     * This is UserInfo.ServiceQqBean, a separate class from MinePageBean.ServiceQqBean with the
     * same key and qq fields, so one cannot be assigned where the other is expected.
     */
    private ServiceQqBean service_qq;

    public String getAvatar() {
        return avatar;
    }


    public BindWxBean getBind_wx() {
        return bind_wx;
    }


    public String getNickname() {
        return nickname;
    }


    public String getNovice_bonus() {
        return novice_bonus;
    }


    public ServiceQqBean getService_qq() {
        return service_qq;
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

    public void setBind_wx(BindWxBean bind_wx) {
        this.bind_wx = bind_wx;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setNovice_bonus(String novice_bonus) {
        this.novice_bonus = novice_bonus;
    }

    public void setService_qq(ServiceQqBean service_qq) {
        this.service_qq = service_qq;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public void setUsertoken(String usertoken) {
        this.usertoken = usertoken;
    }

    public static class BindWxBean {

        private String appid;
        private String appsecret;
        private String wx_bind;


        public String getAppid() {
            return appid;
        }


        public String getAppsecret() {
            return appsecret;
        }


        public String getWx_bind() {
            return wx_bind;
        }

        public void setAppid(String appid) {
            this.appid = appid;
        }


        public void setAppsecret(String appsecret) {
            this.appsecret = appsecret;
        }


        public void setWx_bind(String wx_bind) {
            this.wx_bind = wx_bind;
        }
    }

    public static class ServiceQqBean {

        private String key;
        private String qq;


        public String getKey() {
            return key;
        }


        public String getQq() {
            return qq;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public void setQq(String qq) {
            this.qq = qq;
        }
    }
}
