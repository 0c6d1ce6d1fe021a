/*
 * Retrofit interface for the app's server calls: config, login, version check, WeChat binding,
 * coin and withdrawal actions, and several reporting endpoints. Each method except getLogs returns
 * an RxJava Observable of a BaseBean wrapping the typed payload. JSONObject stands in where the
 * reply body has no model. Callers choose schedulers and subscribe, as RiskDetector does for risk
 * reports. Form-encoded methods send their parameters as fields, and POSTs without annotations
 * send no fields.
 */
package app.net.service;

import com.ixroria.optimize.guess.bean.AppConfigBean;
import com.ixroria.optimize.guess.bean.IndexInfo;
import com.ixroria.optimize.guess.bean.MinePageBean;
import com.ixroria.optimize.guess.bean.RecordBean;
import com.ixroria.optimize.guess.bean.Reward;
import com.ixroria.optimize.guess.bean.UpdateBean;
import com.ixroria.optimize.guess.bean.UserInfo;
import com.ixroria.optimize.guess.bean.WxBindBean;
import com.ixroria.optimize.net.bean.BaseBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.Call;

import org.json.JSONObject;

import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface ApiService {



    @POST("user/get_config")
    Observable<BaseBean<AppConfigBean>> getConfig();


    @FormUrlEncoded
    @POST("user/bind_weixinpay_nonephone")
    Observable<BaseBean<WxBindBean>> bindWeixinPay(@Field("auth_info") String authCode,
            @Field("rs") String rs, @Field("source") String source);


    @FormUrlEncoded
    @POST("statistics/report_visit")
    Observable<BaseBean<JSONObject>> reportVisit(@Field("position") String position);



    @FormUrlEncoded
    @POST("coin_video/withdrawals_record")
    Observable<BaseBean<RecordBean>> getWithdrawalsRecord(@Field("data_type") String dataType);


    @FormUrlEncoded
    @POST("user/report_package")
    Observable<BaseBean<JSONObject>> reportPackage(@Field("game_version") String gameVersion, @Field(
            "packages") String packages);

    @POST("user/version_compare")
    Observable<BaseBean<UpdateBean>> checkVersion();

    @POST("user/login")
    Observable<BaseBean<UserInfo>> login();

    @FormUrlEncoded
    @POST("user/feedback")
    Observable<BaseBean<JSONObject>> submitFeedback(@Field("content") String content,
            @Field("opinion") String opinion);

    /**
     * RiskDetector passes "v2" as game_version, the risk code as title and the chosen tip text as
     * describe.
     */
    @FormUrlEncoded
    @POST("user/report_risk_permissions")
    Observable<BaseBean<JSONObject>> reportRiskPermissions(@Field("game_version") String gameVersion, @Field(
            "title") String title, @Field("describe") String describe);


    @POST("coin_video/guess_song_index")
    Observable<BaseBean<IndexInfo>> getGuessSongIndex();



    /**
     * Every map entry is sent as a form field, so the caller decides the field names and values.
     */
    @FormUrlEncoded
    @POST("coin_video/receive_coin")
    Observable<BaseBean<Reward>> receiveCoin(@FieldMap Map<String, Object> params);



    @FormUrlEncoded
    @POST("coin_video/with_draw_coin")
    Observable<BaseBean<MinePageBean>> withDrawCoin(@Field("rs") String rs, @Field(
            "money_id") String moneyId);

    @FormUrlEncoded
    @POST("coin_video/report")
    Observable<BaseBean<JSONObject>> reportCoinVideo(@Field("sensors") String sensors, @Field(
            "current_voltage") String voltage, @Field("reset_time") String resetTime);



    @FormUrlEncoded
    @POST("coin_video/report_media_ad")
    Observable<BaseBean<JSONObject>> reportMediaAd(@Field("ad_data") String adData);


    /**
     * Unlike the other methods, this is a GET with query parameters that returns a Call rather
     * than an Observable. The relative path resolves under baseUrl like the rest.
     */
    @GET("qhbupadlogs.json")
    Call<Void> getLogs(@Query("data") String data, @Query("timestamp") String time);
}
