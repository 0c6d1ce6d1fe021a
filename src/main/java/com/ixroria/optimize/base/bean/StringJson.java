/*
 * Holds a flat set of named text values, one String field per key, with a getter and a setter for
 * each and no other behavior. Values enter only through the setters and leave only through the
 * getters. No method reads one field while working out another, so the fields share no state and
 * can be filled in any order. Every field starts as null and stays null until its setter runs. The
 * class keeps whatever reference it is given, including null or an empty string, without checking
 * it.
 */
package com.ixroria.optimize.base.bean;

/**
 * No constructor is declared, so Java supplies a public no-argument one. Code that creates the
 * object by reflection and then calls the setters depends on it, and adding a constructor with
 * parameters would remove it unless a no-argument one is also written. equals, hashCode and
 * toString are not overridden, so two instances holding identical values compare unequal and print
 * only their identity hash.
 */
public class StringJson {
    /**
     * All 113 fields are declared in plain character order of their names, and every name is
     * snake_case. The accessor names keep those underscores, which is what lets JavaBeans
     * introspection map each accessor back to the field of the same name.
     */
    private String ad_context;
    private String ad_id;
    private String answer_empty;
    private String answer_error;
    private String box_btn;
    private String box_success;
    private String box_title;
    private String channel_def;
    private String channel_file;
    private String coin_btn;
    private String coin_error_play;
    private String coin_format;
    private String coin_freeze;
    private String coin_label;
    private String coin_receive;
    private String coin_reward;
    private String coin_success_btn;
    private String coin_tag;
    private String coin_tips;
    private String coin_unit;
    private String down_backg;
    private String down_failed;
    private String down_success;
    private String downloading;
    private String feed_btn;
    private String feed_content;
    private String feed_hint;
    private String feed_sub1;
    private String feed_sub2;
    private String feed_submit;
    private String feed_tips1;
    private String feed_tips2;
    private String feed_tips3;
    private String feed_title;
    private String flow_coin;
    private String host;
    private String host_wx;
    private String install;
    private String key_top;
    private String key_um;
    private String loading;
    private String login_tips2;
    private String mine_cache;
    private String mine_feedback;
    private String mine_label1;
    private String mine_setting;
    private String mine_title1;
    private String mine_title2;
    private String mine_version;
    private String mine_withdraw;
    private String new_version;
    private String newbie_reward_tips;
    private String newbie_reward_title;
    private String qq_btn;
    private String qq_tips;
    private String qq_tv1;
    private String qq_tv2;
    private String reward_player_error;
    private String risk;
    private String risk_pkg1;
    private String risk_pkg2;
    private String risk_pkg3;
    private String risk_service1;
    private String risk_service2;
    private String risk_tips;
    /**
     * risk_tips and risk_tips0 are two separate keys; the unsuffixed one does not stand in for
     * index zero, and setting either leaves the other unchanged.
     */
    private String risk_tips0;
    private String risk_tips1;
    /**
     * Placed between risk_tips1 and risk_tips2 because the order is by character, not by number.
     * "risk_tips1" is a prefix of "risk_tips10", so it sorts first, and '1' comes before '2',
     * which puts tips10 ahead of tips2. The same order repeats in the getters and setters below.
     */
    private String risk_tips10;
    private String risk_tips2;
    private String risk_tips3;
    private String risk_tips4;
    private String risk_tips5;
    private String risk_tips6;
    private String risk_tips7;
    private String risk_tips8;
    private String risk_tips9;
    private String to_jump;
    private String upgrade;
    private String video_tips1;
    private String video_tips2;
    private String video_tips3;
    private String withdraw_button;
    private String withdraw_button1;
    private String withdraw_button2;
    private String withdraw_copy;
    private String withdraw_empty;
    private String withdraw_label;
    private String withdraw_subtitle;
    private String withdraw_subtitle1;
    private String withdraw_subtitle2;
    private String withdraw_subtitle3;
    private String withdraw_subtitle4;
    private String withdraw_success;
    private String withdraw_tips1;
    private String withdraw_tips2;
    private String withdraw_tips3;
    private String withdraw_tips4;
    private String withdraw_tips5;
    private String withdraw_tips6;
    private String withdraw_title;
    private String wx_btn;
    /**
     * These are eight distinct fields rather than an array. Code that picks one by number must
     * call the matching named getter, and a ninth entry needs its own field, getter and setter.
     */
    private String wx_error1;
    private String wx_error2;
    private String wx_error3;
    private String wx_error4;
    private String wx_error5;
    private String wx_error6;
    private String wx_error7;
    private String wx_error8;
    private String wx_name;
    private String wx_tips1;
    private String wx_tips2;
    private String wx_title;

    /**
     * Each getter returns the stored reference directly with no fallback, so a caller sees null
     * for any key whose setter was never called and must handle that itself. Under the JavaBeans
     * naming rule, getAd_context drops "get" to leave "Ad_context", and lowering the first letter
     * gives "ad_context", which matches the field. Renaming either the field or the accessor
     * breaks that pairing for any tool that works through introspection.
     */
    public String getAd_context() {
        return this.ad_context;
    }

    public String getAd_id() {
        return this.ad_id;
    }

    public String getAnswer_empty() {
        return this.answer_empty;
    }

    public String getAnswer_error() {
        return this.answer_error;
    }

    public String getBox_btn() {
        return this.box_btn;
    }

    public String getBox_success() {
        return this.box_success;
    }

    public String getBox_title() {
        return this.box_title;
    }

    public String getChannel_def() {
        return this.channel_def;
    }

    public String getChannel_file() {
        return this.channel_file;
    }

    public String getCoin_btn() {
        return this.coin_btn;
    }

    public String getCoin_error_play() {
        return this.coin_error_play;
    }

    public String getCoin_format() {
        return this.coin_format;
    }

    public String getCoin_freeze() {
        return this.coin_freeze;
    }

    public String getCoin_label() {
        return this.coin_label;
    }

    public String getCoin_receive() {
        return this.coin_receive;
    }

    public String getCoin_reward() {
        return this.coin_reward;
    }

    public String getCoin_success_btn() {
        return this.coin_success_btn;
    }

    public String getCoin_tag() {
        return this.coin_tag;
    }

    public String getCoin_tips() {
        return this.coin_tips;
    }

    public String getCoin_unit() {
        return this.coin_unit;
    }

    public String getDown_backg() {
        return this.down_backg;
    }

    public String getDown_failed() {
        return this.down_failed;
    }

    public String getDown_success() {
        return this.down_success;
    }

    public String getDownloading() {
        return this.downloading;
    }

    public String getFeed_btn() {
        return this.feed_btn;
    }

    public String getFeed_content() {
        return this.feed_content;
    }

    public String getFeed_hint() {
        return this.feed_hint;
    }

    public String getFeed_sub1() {
        return this.feed_sub1;
    }

    public String getFeed_sub2() {
        return this.feed_sub2;
    }

    public String getFeed_submit() {
        return this.feed_submit;
    }

    public String getFeed_tips1() {
        return this.feed_tips1;
    }

    public String getFeed_tips2() {
        return this.feed_tips2;
    }

    public String getFeed_tips3() {
        return this.feed_tips3;
    }

    public String getFeed_title() {
        return this.feed_title;
    }

    public String getFlow_coin() {
        return this.flow_coin;
    }

    public String getHost() {
        return this.host;
    }

    public String getHost_wx() {
        return this.host_wx;
    }

    public String getInstall() {
        return this.install;
    }

    public String getKey_top() {
        return this.key_top;
    }

    public String getKey_um() {
        return this.key_um;
    }

    public String getLoading() {
        return this.loading;
    }

    public String getLogin_tips2() {
        return this.login_tips2;
    }

    public String getMine_cache() {
        return this.mine_cache;
    }

    public String getMine_feedback() {
        return this.mine_feedback;
    }

    public String getMine_label1() {
        return this.mine_label1;
    }

    public String getMine_setting() {
        return this.mine_setting;
    }

    public String getMine_title1() {
        return this.mine_title1;
    }

    public String getMine_title2() {
        return this.mine_title2;
    }

    public String getMine_version() {
        return this.mine_version;
    }

    public String getMine_withdraw() {
        return this.mine_withdraw;
    }

    public String getNew_version() {
        return this.new_version;
    }

    public String getNewbie_reward_tips() {
        return this.newbie_reward_tips;
    }

    public String getNewbie_reward_title() {
        return this.newbie_reward_title;
    }

    public String getQq_btn() {
        return this.qq_btn;
    }

    public String getQq_tips() {
        return this.qq_tips;
    }

    public String getQq_tv1() {
        return this.qq_tv1;
    }

    public String getQq_tv2() {
        return this.qq_tv2;
    }

    public String getReward_player_error() {
        return this.reward_player_error;
    }

    /**
     * Reads the bare risk field, which is its own key and is not built from or shared with any of
     * the risk_ prefixed fields below.
     */
    public String getRisk() {
        return this.risk;
    }

    public String getRisk_pkg1() {
        return this.risk_pkg1;
    }

    public String getRisk_pkg2() {
        return this.risk_pkg2;
    }

    public String getRisk_pkg3() {
        return this.risk_pkg3;
    }

    public String getRisk_service1() {
        return this.risk_service1;
    }

    public String getRisk_service2() {
        return this.risk_service2;
    }

    public String getRisk_tips() {
        return this.risk_tips;
    }

    public String getRisk_tips0() {
        return this.risk_tips0;
    }

    public String getRisk_tips1() {
        return this.risk_tips1;
    }

    /**
     * Keeps the same character-order slot as its field, between the tips1 and tips2 accessors, so
     * lookups by name are unaffected by where it sits.
     */
    public String getRisk_tips10() {
        return this.risk_tips10;
    }

    public String getRisk_tips2() {
        return this.risk_tips2;
    }

    public String getRisk_tips3() {
        return this.risk_tips3;
    }

    public String getRisk_tips4() {
        return this.risk_tips4;
    }

    public String getRisk_tips5() {
        return this.risk_tips5;
    }

    public String getRisk_tips6() {
        return this.risk_tips6;
    }

    public String getRisk_tips7() {
        return this.risk_tips7;
    }

    public String getRisk_tips8() {
        return this.risk_tips8;
    }

    public String getRisk_tips9() {
        return this.risk_tips9;
    }

    public String getTo_jump() {
        return this.to_jump;
    }

    public String getUpgrade() {
        return this.upgrade;
    }

    public String getVideo_tips1() {
        return this.video_tips1;
    }

    public String getVideo_tips2() {
        return this.video_tips2;
    }

    public String getVideo_tips3() {
        return this.video_tips3;
    }

    /**
     * withdraw_button, withdraw_button1 and withdraw_button2 are three unrelated fields; the
     * unsuffixed getter does not fall back to either numbered one when its own value is null.
     */
    public String getWithdraw_button() {
        return this.withdraw_button;
    }

    public String getWithdraw_button1() {
        return this.withdraw_button1;
    }

    public String getWithdraw_button2() {
        return this.withdraw_button2;
    }

    public String getWithdraw_copy() {
        return this.withdraw_copy;
    }

    public String getWithdraw_empty() {
        return this.withdraw_empty;
    }

    public String getWithdraw_label() {
        return this.withdraw_label;
    }

    /**
     * The same holds for withdraw_subtitle and its numbered forms 1 to 4: five independent values,
     * each null until set on its own.
     */
    public String getWithdraw_subtitle() {
        return this.withdraw_subtitle;
    }

    public String getWithdraw_subtitle1() {
        return this.withdraw_subtitle1;
    }

    public String getWithdraw_subtitle2() {
        return this.withdraw_subtitle2;
    }

    public String getWithdraw_subtitle3() {
        return this.withdraw_subtitle3;
    }

    public String getWithdraw_subtitle4() {
        return this.withdraw_subtitle4;
    }

    public String getWithdraw_success() {
        return this.withdraw_success;
    }

    public String getWithdraw_tips1() {
        return this.withdraw_tips1;
    }

    public String getWithdraw_tips2() {
        return this.withdraw_tips2;
    }

    public String getWithdraw_tips3() {
        return this.withdraw_tips3;
    }

    public String getWithdraw_tips4() {
        return this.withdraw_tips4;
    }

    public String getWithdraw_tips5() {
        return this.withdraw_tips5;
    }

    public String getWithdraw_tips6() {
        return this.withdraw_tips6;
    }

    public String getWithdraw_title() {
        return this.withdraw_title;
    }

    public String getWx_btn() {
        return this.wx_btn;
    }

    /**
     * Returns only the first of the eight wx_error values; no getter here picks among them by
     * index, so callers choose the accessor themselves.
     */
    public String getWx_error1() {
        return this.wx_error1;
    }

    public String getWx_error2() {
        return this.wx_error2;
    }

    public String getWx_error3() {
        return this.wx_error3;
    }

    public String getWx_error4() {
        return this.wx_error4;
    }

    public String getWx_error5() {
        return this.wx_error5;
    }

    public String getWx_error6() {
        return this.wx_error6;
    }

    public String getWx_error7() {
        return this.wx_error7;
    }

    public String getWx_error8() {
        return this.wx_error8;
    }

    public String getWx_name() {
        return this.wx_name;
    }

    public String getWx_tips1() {
        return this.wx_tips1;
    }

    public String getWx_tips2() {
        return this.wx_tips2;
    }

    public String getWx_title() {
        return this.wx_title;
    }

    /**
     * Each setter overwrites its field with the argument unconditionally. There is no trimming, no
     * null check and no rejection of empty text, so the last call wins and a null passed in erases
     * an earlier value. Nothing is synchronized and no field is volatile. A value set on one
     * thread is therefore only guaranteed to be seen by another if the caller orders the two
     * through some other happens-before edge, such as handing over the object only after all
     * setters have run.
     */
    public void setAd_context(String ad_context) {
        this.ad_context = ad_context;
    }

    public void setAd_id(String ad_id) {
        this.ad_id = ad_id;
    }

    public void setAnswer_empty(String answer_empty) {
        this.answer_empty = answer_empty;
    }

    public void setAnswer_error(String answer_error) {
        this.answer_error = answer_error;
    }

    public void setBox_btn(String box_btn) {
        this.box_btn = box_btn;
    }

    public void setBox_success(String box_success) {
        this.box_success = box_success;
    }

    public void setBox_title(String box_title) {
        this.box_title = box_title;
    }

    /**
     * Setters can be called in any order and any number of times. Calling setChannel_def, for
     * example, has no effect on channel_file or any other field.
     */
    public void setChannel_def(String channel_def) {
        this.channel_def = channel_def;
    }

    public void setChannel_file(String channel_file) {
        this.channel_file = channel_file;
    }

    public void setCoin_btn(String coin_btn) {
        this.coin_btn = coin_btn;
    }

    public void setCoin_error_play(String coin_error_play) {
        this.coin_error_play = coin_error_play;
    }

    public void setCoin_format(String coin_format) {
        this.coin_format = coin_format;
    }

    public void setCoin_freeze(String coin_freeze) {
        this.coin_freeze = coin_freeze;
    }

    public void setCoin_label(String coin_label) {
        this.coin_label = coin_label;
    }

    public void setCoin_receive(String coin_receive) {
        this.coin_receive = coin_receive;
    }

    public void setCoin_reward(String coin_reward) {
        this.coin_reward = coin_reward;
    }

    public void setCoin_success_btn(String coin_success_btn) {
        this.coin_success_btn = coin_success_btn;
    }

    public void setCoin_tag(String coin_tag) {
        this.coin_tag = coin_tag;
    }

    public void setCoin_tips(String coin_tips) {
        this.coin_tips = coin_tips;
    }

    public void setCoin_unit(String coin_unit) {
        this.coin_unit = coin_unit;
    }

    public void setDown_backg(String down_backg) {
        this.down_backg = down_backg;
    }

    public void setDown_failed(String down_failed) {
        this.down_failed = down_failed;
    }

    public void setDown_success(String down_success) {
        this.down_success = down_success;
    }

    public void setDownloading(String downloading) {
        this.downloading = downloading;
    }

    public void setFeed_btn(String feed_btn) {
        this.feed_btn = feed_btn;
    }

    public void setFeed_content(String feed_content) {
        this.feed_content = feed_content;
    }

    public void setFeed_hint(String feed_hint) {
        this.feed_hint = feed_hint;
    }

    public void setFeed_sub1(String feed_sub1) {
        this.feed_sub1 = feed_sub1;
    }

    public void setFeed_sub2(String feed_sub2) {
        this.feed_sub2 = feed_sub2;
    }

    public void setFeed_submit(String feed_submit) {
        this.feed_submit = feed_submit;
    }

    public void setFeed_tips1(String feed_tips1) {
        this.feed_tips1 = feed_tips1;
    }

    public void setFeed_tips2(String feed_tips2) {
        this.feed_tips2 = feed_tips2;
    }

    public void setFeed_tips3(String feed_tips3) {
        this.feed_tips3 = feed_tips3;
    }

    public void setFeed_title(String feed_title) {
        this.feed_title = feed_title;
    }

    public void setFlow_coin(String flow_coin) {
        this.flow_coin = flow_coin;
    }

    public void setHost(String host) {
        this.host = host;
    }

    public void setHost_wx(String host_wx) {
        this.host_wx = host_wx;
    }

    public void setInstall(String install) {
        this.install = install;
    }

    public void setKey_top(String key_top) {
        this.key_top = key_top;
    }

    public void setKey_um(String key_um) {
        this.key_um = key_um;
    }

    public void setLoading(String loading) {
        this.loading = loading;
    }

    public void setLogin_tips2(String login_tips2) {
        this.login_tips2 = login_tips2;
    }

    public void setMine_cache(String mine_cache) {
        this.mine_cache = mine_cache;
    }

    public void setMine_feedback(String mine_feedback) {
        this.mine_feedback = mine_feedback;
    }

    public void setMine_label1(String mine_label1) {
        this.mine_label1 = mine_label1;
    }

    public void setMine_setting(String mine_setting) {
        this.mine_setting = mine_setting;
    }

    public void setMine_title1(String mine_title1) {
        this.mine_title1 = mine_title1;
    }

    public void setMine_title2(String mine_title2) {
        this.mine_title2 = mine_title2;
    }

    public void setMine_version(String mine_version) {
        this.mine_version = mine_version;
    }

    public void setMine_withdraw(String mine_withdraw) {
        this.mine_withdraw = mine_withdraw;
    }

    public void setNew_version(String new_version) {
        this.new_version = new_version;
    }

    public void setNewbie_reward_tips(String newbie_reward_tips) {
        this.newbie_reward_tips = newbie_reward_tips;
    }

    public void setNewbie_reward_title(String newbie_reward_title) {
        this.newbie_reward_title = newbie_reward_title;
    }

    public void setQq_btn(String qq_btn) {
        this.qq_btn = qq_btn;
    }

    public void setQq_tips(String qq_tips) {
        this.qq_tips = qq_tips;
    }

    public void setQq_tv1(String qq_tv1) {
        this.qq_tv1 = qq_tv1;
    }

    public void setQq_tv2(String qq_tv2) {
        this.qq_tv2 = qq_tv2;
    }

    public void setReward_player_error(String reward_player_error) {
        this.reward_player_error = reward_player_error;
    }

    public void setRisk(String risk) {
        this.risk = risk;
    }

    public void setRisk_pkg1(String risk_pkg1) {
        this.risk_pkg1 = risk_pkg1;
    }

    public void setRisk_pkg2(String risk_pkg2) {
        this.risk_pkg2 = risk_pkg2;
    }

    public void setRisk_pkg3(String risk_pkg3) {
        this.risk_pkg3 = risk_pkg3;
    }

    public void setRisk_service1(String risk_service1) {
        this.risk_service1 = risk_service1;
    }

    public void setRisk_service2(String risk_service2) {
        this.risk_service2 = risk_service2;
    }

    public void setRisk_tips(String risk_tips) {
        this.risk_tips = risk_tips;
    }

    /**
     * Writes only risk_tips0. setRisk_tips above writes a separate field, so a value given to one
     * is not visible through the other's getter.
     */
    public void setRisk_tips0(String risk_tips0) {
        this.risk_tips0 = risk_tips0;
    }

    public void setRisk_tips1(String risk_tips1) {
        this.risk_tips1 = risk_tips1;
    }

    /**
     * Uses the same character-order placement as its getter and field, between the tips1 and tips2
     * setters.
     */
    public void setRisk_tips10(String risk_tips10) {
        this.risk_tips10 = risk_tips10;
    }

    public void setRisk_tips2(String risk_tips2) {
        this.risk_tips2 = risk_tips2;
    }

    public void setRisk_tips3(String risk_tips3) {
        this.risk_tips3 = risk_tips3;
    }

    public void setRisk_tips4(String risk_tips4) {
        this.risk_tips4 = risk_tips4;
    }

    public void setRisk_tips5(String risk_tips5) {
        this.risk_tips5 = risk_tips5;
    }

    public void setRisk_tips6(String risk_tips6) {
        this.risk_tips6 = risk_tips6;
    }

    public void setRisk_tips7(String risk_tips7) {
        this.risk_tips7 = risk_tips7;
    }

    public void setRisk_tips8(String risk_tips8) {
        this.risk_tips8 = risk_tips8;
    }

    public void setRisk_tips9(String risk_tips9) {
        this.risk_tips9 = risk_tips9;
    }

    public void setTo_jump(String to_jump) {
        this.to_jump = to_jump;
    }

    public void setUpgrade(String upgrade) {
        this.upgrade = upgrade;
    }

    public void setVideo_tips1(String video_tips1) {
        this.video_tips1 = video_tips1;
    }

    public void setVideo_tips2(String video_tips2) {
        this.video_tips2 = video_tips2;
    }

    public void setVideo_tips3(String video_tips3) {
        this.video_tips3 = video_tips3;
    }

    public void setWithdraw_button(String withdraw_button) {
        this.withdraw_button = withdraw_button;
    }

    public void setWithdraw_button1(String withdraw_button1) {
        this.withdraw_button1 = withdraw_button1;
    }

    public void setWithdraw_button2(String withdraw_button2) {
        this.withdraw_button2 = withdraw_button2;
    }

    public void setWithdraw_copy(String withdraw_copy) {
        this.withdraw_copy = withdraw_copy;
    }

    public void setWithdraw_empty(String withdraw_empty) {
        this.withdraw_empty = withdraw_empty;
    }

    public void setWithdraw_label(String withdraw_label) {
        this.withdraw_label = withdraw_label;
    }

    public void setWithdraw_subtitle(String withdraw_subtitle) {
        this.withdraw_subtitle = withdraw_subtitle;
    }

    public void setWithdraw_subtitle1(String withdraw_subtitle1) {
        this.withdraw_subtitle1 = withdraw_subtitle1;
    }

    public void setWithdraw_subtitle2(String withdraw_subtitle2) {
        this.withdraw_subtitle2 = withdraw_subtitle2;
    }

    public void setWithdraw_subtitle3(String withdraw_subtitle3) {
        this.withdraw_subtitle3 = withdraw_subtitle3;
    }

    public void setWithdraw_subtitle4(String withdraw_subtitle4) {
        this.withdraw_subtitle4 = withdraw_subtitle4;
    }

    public void setWithdraw_success(String withdraw_success) {
        this.withdraw_success = withdraw_success;
    }

    public void setWithdraw_tips1(String withdraw_tips1) {
        this.withdraw_tips1 = withdraw_tips1;
    }

    public void setWithdraw_tips2(String withdraw_tips2) {
        this.withdraw_tips2 = withdraw_tips2;
    }

    public void setWithdraw_tips3(String withdraw_tips3) {
        this.withdraw_tips3 = withdraw_tips3;
    }

    public void setWithdraw_tips4(String withdraw_tips4) {
        this.withdraw_tips4 = withdraw_tips4;
    }

    public void setWithdraw_tips5(String withdraw_tips5) {
        this.withdraw_tips5 = withdraw_tips5;
    }

    public void setWithdraw_tips6(String withdraw_tips6) {
        this.withdraw_tips6 = withdraw_tips6;
    }

    public void setWithdraw_title(String withdraw_title) {
        this.withdraw_title = withdraw_title;
    }

    public void setWx_btn(String wx_btn) {
        this.wx_btn = wx_btn;
    }

    /**
     * The eight wx_error setters are independent of one another. Setting one leaves the other
     * seven as they were, which is null for any never set.
     */
    public void setWx_error1(String wx_error1) {
        this.wx_error1 = wx_error1;
    }

    public void setWx_error2(String wx_error2) {
        this.wx_error2 = wx_error2;
    }

    public void setWx_error3(String wx_error3) {
        this.wx_error3 = wx_error3;
    }

    public void setWx_error4(String wx_error4) {
        this.wx_error4 = wx_error4;
    }

    public void setWx_error5(String wx_error5) {
        this.wx_error5 = wx_error5;
    }

    public void setWx_error6(String wx_error6) {
        this.wx_error6 = wx_error6;
    }

    public void setWx_error7(String wx_error7) {
        this.wx_error7 = wx_error7;
    }

    public void setWx_error8(String wx_error8) {
        this.wx_error8 = wx_error8;
    }

    public void setWx_name(String wx_name) {
        this.wx_name = wx_name;
    }

    public void setWx_tips1(String wx_tips1) {
        this.wx_tips1 = wx_tips1;
    }

    public void setWx_tips2(String wx_tips2) {
        this.wx_tips2 = wx_tips2;
    }

    /**
     * This is the last of the 113 setters. A new key needs a field plus a getter and setter named
     * in the same pattern, with underscores kept. Without both accessors, bean-based tools see it
     * as read-only or miss it entirely.
     */
    public void setWx_title(String wx_title) {
        this.wx_title = wx_title;
    }
}
