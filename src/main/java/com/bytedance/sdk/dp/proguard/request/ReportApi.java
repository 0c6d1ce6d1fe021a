package com.bytedance.sdk.dp.proguard.request;

import com.bytedance.sdk.dp.proguard.api.ApiUrls;
import com.bytedance.sdk.dp.proguard.response.ReportResponse;
import com.bytedance.sdk.dp.proguard.result.ResultCallback;

import java.util.Map;

/**
 * 举报内容的接口
 */
public class ReportApi {
    /**
     * Null strings reach the form as empty fields. The numbers always go as decimals.
     */
    public static void submit(String itemId, int channel, long adId, String contentUrl, String extra,
            String extra2, String vTag, String dId, String gid, String rCode, ResultCallback<ReportResponse> cb) {
        Map<String, String> p = ContentPost.signedParams();
        p.put("item_id", itemId);
        p.put("channel", String.valueOf(channel));
        p.put("ad_id", String.valueOf(adId));
        p.put("content_url", contentUrl);
        p.put("extra", extra);
        p.put("extra2", extra2);
        p.put("v_tag", vTag);
        p.put("device_id", dId);
        p.put("group_id", gid);
        p.put("report_code", rCode);
        ContentPost.post(ApiUrls.getReportCommitUrl(), p, ReportResponse::new, cb);
    }
}
