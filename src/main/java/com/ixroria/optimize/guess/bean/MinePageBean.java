/*
 * Models an account page's data as limits and texts held in strings, a bound-payment holder, a
 * support contact, and two lists of nested records (NormalBean and WithdrawWayListBean). All types
 * here only store and return values, with no defaults, validation or parsing, so every field is
 * null until set. NormalBean reuses this file's ServiceQqBean, so the page and each entry share
 * one contact type, which is distinct from UserInfo.ServiceQqBean.
 */
package com.ixroria.optimize.guess.bean;

import java.util.List;

public class MinePageBean {

    private String account_name;
    private BindPaymentBean bind_payment;
    private String conditions_txt;
    /**
     * Limits arrive as strings; any numeric comparison needs the caller to parse them and handle
     * null.
     */
    private String limit_amount;
    private String limit_coin;
    /**
     * Refers to the nested MinePageBean.ServiceQqBean, not UserInfo.ServiceQqBean; the two have
     * the same fields but are separate types and cannot be assigned to each other.
     */
    private ServiceQqBean service_qq;
    private String tips;
    private String withdraw_account;
    private String withdraw_title;
    /**
     * Stored list references are returned unchanged by their getters, so edits to the returned
     * list alter this bean, and a missing list stays null rather than empty.
     */
    private List<NormalBean> normal;
    private List<WithdrawWayListBean> withdraw_way_list;


    public String getAccount_name() {
        return account_name;
    }


    public BindPaymentBean getBind_payment() {
        return bind_payment;
    }


    public String getConditions_txt() {
        return conditions_txt;
    }


    public String getLimit_amount() {
        return limit_amount;
    }


    public String getLimit_coin() {
        return limit_coin;
    }


    public List<NormalBean> getNormal() {
        return normal;
    }


    public ServiceQqBean getService_qq() {
        return service_qq;
    }


    public String getTips() {
        return tips;
    }


    public String getWithdraw_account() {
        return withdraw_account;
    }


    public String getWithdraw_title() {
        return withdraw_title;
    }


    public List<WithdrawWayListBean> getWithdraw_way_list() {
        return withdraw_way_list;
    }

    public void setAccount_name(String account_name) {
        this.account_name = account_name;
    }

    public void setBind_payment(BindPaymentBean bind_payment) {
        this.bind_payment = bind_payment;
    }

    public void setConditions_txt(String conditions_txt) {
        this.conditions_txt = conditions_txt;
    }

    public void setLimit_amount(String limit_amount) {
        this.limit_amount = limit_amount;
    }

    public void setLimit_coin(String limit_coin) {
        this.limit_coin = limit_coin;
    }

    public void setNormal(List<NormalBean> normal) {
        this.normal = normal;
    }

    public void setService_qq(ServiceQqBean service_qq) {
        this.service_qq = service_qq;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public void setWithdraw_account(String withdraw_account) {
        this.withdraw_account = withdraw_account;
    }

    public void setWithdraw_title(String withdraw_title) {
        this.withdraw_title = withdraw_title;
    }

    public void setWithdraw_way_list(List<WithdrawWayListBean> withdraw_way_list) {
        this.withdraw_way_list = withdraw_way_list;
    }

    /**
     * Wraps a single string field; nothing here interprets its value.
     */
    public static class BindPaymentBean {

        private String wx_payment;


        public String getWx_payment() {
            return wx_payment;
        }

        public void setWx_payment(String wx_payment) {
            this.wx_payment = wx_payment;
        }
    }

    /**
     * Same two-field shape as UserInfo.ServiceQqBean, kept as its own class; converting between
     * them means copying key and qq by hand.
     */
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

    /**
     * One record of the normal list. It carries its own service_qq, which may differ from the
     * page-level one, and it keeps money, sort and status as strings. Ordering by sort therefore
     * needs parsing, since string order puts "10" before "9".
     */
    public static class NormalBean {

        private String audit_type;
        private String bind_phone;
        private String describe;
        /**
         * id is a String, so equality checks must use equals, not ==.
         */
        private String id;
        private String incentive_video;
        private String intercept_status;
        private String money;
        private ServiceQqBean service_qq;
        private String sort;
        private String status;


        public String getAudit_type() {
            return audit_type;
        }


        public String getBind_phone() {
            return bind_phone;
        }


        public String getDescribe() {
            return describe;
        }


        public String getId() {
            return id;
        }


        public String getIncentive_video() {
            return incentive_video;
        }


        public String getIntercept_status() {
            return intercept_status;
        }


        public String getMoney() {
            return money;
        }


        public ServiceQqBean getService_qq() {
            return service_qq;
        }


        public String getSort() {
            return sort;
        }


        public String getStatus() {
            return status;
        }

        public void setAudit_type(String audit_type) {
            this.audit_type = audit_type;
        }

        public void setBind_phone(String bind_phone) {
            this.bind_phone = bind_phone;
        }

        public void setDescribe(String describe) {
            this.describe = describe;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIncentive_video(String incentive_video) {
            this.incentive_video = incentive_video;
        }

        public void setIntercept_status(String intercept_status) {
            this.intercept_status = intercept_status;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public void setService_qq(ServiceQqBean service_qq) {
            this.service_qq = service_qq;
        }

        public void setSort(String sort) {
            this.sort = sort;
        }

        public void setStatus(String status) {
            this.status = status;
        }


    }

    /**
     * One entry of withdraw_way_list. Its account fields repeat the names of the page-level
     * account_name and withdraw_account, but they are separate values set independently.
     */
    public static class WithdrawWayListBean {

        private String account_name;
        private String appid;
        private String appsecret;
        private String id;
        /**
         * is_bind is a raw string with no default here, unlike WxBindBean.getIs_bind, which
         * substitutes "0" when empty.
         */
        private String is_bind;
        private String name;
        /**
         * pay_type stays a raw string; this class maps no codes to payment kinds.
         */
        private String pay_type;
        private String withdraw_account;


        public String getAccount_name() {
            return account_name;
        }


        public String getAppid() {
            return appid;
        }


        public String getAppsecret() {
            return appsecret;
        }


        public String getId() {
            return id;
        }


        public String getIs_bind() {
            return is_bind;
        }


        public String getName() {
            return name;
        }


        public String getPay_type() {
            return pay_type;
        }


        public String getWithdraw_account() {
            return withdraw_account;
        }

        public void setAccount_name(String account_name) {
            this.account_name = account_name;
        }


        public void setAppid(String appid) {
            this.appid = appid;
        }


        public void setAppsecret(String appsecret) {
            this.appsecret = appsecret;
        }


        public void setId(String id) {
            this.id = id;
        }


        public void setIs_bind(String is_bind) {
            this.is_bind = is_bind;
        }


        public void setName(String name) {
            this.name = name;
        }


        public void setPay_type(String pay_type) {
            this.pay_type = pay_type;
        }


        public void setWithdraw_account(String withdraw_account) {
            this.withdraw_account = withdraw_account;
        }
    }
}
