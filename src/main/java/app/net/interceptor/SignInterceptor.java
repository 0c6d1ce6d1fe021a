/*
 * Signs each outgoing request by adding common app, device, channel and user fields, a timestamp,
 * a random once_code and a signature. intercept picks the strategy by method: FormRequestSigner
 * rebuilds a POST form body, and QueryRequestSigner appends to the URL query. Each strategy fills
 * its signer's extraParams from commonParams and calls addSignature, which merges the fields and
 * calls buildSignature. The signature is an MD5 of the Base64 of the sorted, URL-encoded key=value
 * string, cut to a window given by WdVideo.
 */
package app.net.interceptor;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import common.util.CommonUtils;
import app.core.UserManager;
import app.util.Md5Util;

import com.app.port.WdVideo;
import com.ixroria.optimize.base.App;
import com.ixroria.optimize.base.bean.Channel;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 添加签名拦截器
 */
public class SignInterceptor implements Interceptor {

    /**
     * Adds common params and a signature to the form body for POST, and to the query for GET and
     * any other method.
     */
    @Override
    public Response intercept(Chain chain) throws IOException {
        // 获取 request
        Request request = chain.request();
        // A new signer per call, so extraParams and strategy are never shared between requests.
        RequestSigner signer = new RequestSigner(request);
        String method = signer.request.method();
        // Matching is on the exact name, so only "POST" rebuilds the body; other methods keep
        // their body and are signed through the query.
        switch (method){
            case "GET":
            default: {
                signer.strategy = signer.new QueryRequestSigner();
                break;
            }
            case "POST": {
                signer.strategy = signer.new FormRequestSigner();
                break;
            }
        }
        // The strategy returns a new request, and only that one is sent on.
        request = signer.strategy.sign(signer.request);
        return chain.proceed(request);
    }

    // 生成签名
    public static String buildSignature(Map<String, String> allParamsMap) {
        // Signed from a copy, so the fields left out of the signature are still sent.
        allParamsMap = new HashMap<>(allParamsMap);
        // 添加开关，默认不开启，如果是1则开启
        boolean isEnable = "1".equals(allParamsMap.get("rs"));
        String params = "";
        // With rs equal to "1", rs is left out of the signed string and the WdVideo key window and
        // suffix apply; any other rs value is signed like a normal field.
        if (isEnable) {
            allParamsMap.remove("rs");
        }
        if (!allParamsMap.isEmpty()) {
            // 保证不会出现参数值为null要在排序之前移除它。
            for (Iterator<Map.Entry<String, String>> iterator = allParamsMap.entrySet().iterator(); iterator.hasNext(); ) {
                Map.Entry<String, String> entry = iterator.next();
                if (entry != null && TextUtils.isEmpty(entry.getValue())) {
                    // Entries with null or empty values are removed, so they are never signed.
                    iterator.remove();
                }
            }
            try {
                List<String> keys = new ArrayList<>(allParamsMap.keySet());
                // Sorting fixes the order whatever the HashMap order, so {b=2, a=1} always becomes
                // a=1&b=2.
                Collections.sort(keys);
                if (isEnable) {
                    keys = keys.subList(WdVideo.g(), WdVideo.s());
                }
                StringBuilder stringBuilder = new StringBuilder();
                for (String key : keys) {
                    stringBuilder.append("&");
                    stringBuilder.append(URLEncoder.encode(key, "UTF-8"));
                    stringBuilder.append("=");
                    // Keys and values are URL-encoded with UTF-8, so a value "x y" is signed as
                    // x+y.
                    stringBuilder.append(URLEncoder.encode((allParamsMap.get(key) != null ? allParamsMap.get(key) : ""), "UTF-8"));
                }
                if (isEnable) {
                    stringBuilder.append(WdVideo.c());
                }
                // Drops the "&" added before the first pair.
                params = stringBuilder.substring(1);
            } catch (Exception e) {
                // Any exception while building the string, including a WdVideo window outside the
                // key list, is only logged; params stays empty and is still hashed.
                e.printStackTrace();
            }
        }
        // The signed string is Base64-encoded without line breaks, then hashed with Md5Util.
        String base = Base64.encodeToString(params.getBytes(), Base64.NO_WRAP);
        String md5 = Md5Util.md5(base);
        int firstIndex = WdVideo.h(isEnable);
        int endIndex = WdVideo.h(isEnable) + WdVideo.i(isEnable);
        // An end index past the hash length is cut to that length before taking the substring.
        if (endIndex > md5.length()) {
            endIndex = md5.length();
        }
        return md5.substring(firstIndex, endIndex);
    }

    /**
     * Builds a new map on each call; mac, oaid, login_token and userid are added only when they
     * have a value.
     */
    public static Map<String, String> commonParams(){
        Map<String, String> params = new HashMap<>();

        params.put("package_name", UserManager.getInstance().getPackageKey());

        String appName;
        Context context = App.instance.getContext();
        // Any failure reading the label, including a missing package, leaves app_name empty.
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo packageInfo = pm.getPackageInfo(CommonUtils.getPackageName(), 0);
            ApplicationInfo applicationInfo = packageInfo.applicationInfo;
            appName = applicationInfo.loadLabel(pm).toString();
        } catch (Throwable t) {
            t.printStackTrace();
            appName = "";
        }
        params.put("app_name", appName);
        params.put("device_id", CommonUtils.getDeviceId());
        params.put("equipment", CommonUtils.getEquipment());
        params.put("app_version", String.valueOf(CommonUtils.getVersionCode()));

        String deviceModel = Build.MODEL;
        String manufacturer = Build.BRAND;
        String deviceVersion;
        // The brand is prefixed unless the model already contains it: brand B, model M7 and
        // release 13 give "B M7 13", while model B-M7 gives "B-M7 13".
        if (deviceModel.contains(manufacturer)){
            deviceVersion = deviceModel + " " + Build.VERSION.RELEASE;
        } else {
            deviceVersion = manufacturer + " " + deviceModel + " " + Build.VERSION.RELEASE;
        }
        params.put("sys_version", deviceVersion);

        Channel channel = CommonUtils.getChannel();
        params.put("site_id", channel.getName());
        params.put("soft_id", channel.getId());

        String macAddress = CommonUtils.getMacAddress();
        // A MAC of "0" counts as not available.
        boolean canGetMacAddress = !TextUtils.isEmpty(macAddress) && !"0".equals(macAddress);
        if (canGetMacAddress) {
            params.put("mac", CommonUtils.getMacAddress());
        }

        if (CommonUtils.isValid(CommonUtils.getOaid(), true)) {
            params.put("oaid", CommonUtils.getOaid());
        }

        if (!TextUtils.isEmpty(UserManager.getInstance().userToken)) {
            params.put("login_token", UserManager.getInstance().userToken);
        }
        if (!TextUtils.isEmpty(UserManager.getInstance().userId)) {
            params.put("userid", UserManager.getInstance().userId);
        }
        return params;
    }

    /**
     * Holds one request and its extra fields; the strategies are inner classes, so they write this
     * signer's extraParams.
     */
    public static class RequestSigner {

        public Request request;
        /**
         * Overwritten by commonParams in each strategy's sign, before addSignature reads it.
         */
        public Map<String, String> extraParams = new HashMap<>();

        public RequestSigner(Request request) {
            this.request = request;
        }

        public SignStrategy strategy;
        public interface SignStrategy {
            Request sign(Request request);
        }

        /**
         * Puts extraParams, then a timestamp in seconds (12345678 ms gives "12345") and a random
         * UUID, over caller fields of the same name. When queryParams is given, the signature
         * covers the original query pairs plus params, while params holds only the added fields.
         * The signature goes into params last, so it never signs itself.
         */
        public static void addSignature(RequestSigner signer, Map params, Map queryParams) {
            Map<String, String> extra = signer.extraParams;
            if (extra != null) {
                params.putAll(extra);
            }
            params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            params.put("once_code", String.valueOf(UUID.randomUUID()));
            String signature;
            if (queryParams != null) {
                queryParams.putAll(params);
                signature = buildSignature(queryParams);
            } else {
                signature = buildSignature(params);
            }
            params.put("signature", signature);
            // 日志中不输出登录凭证
            Map<Object, Object> loggedParams = new HashMap<>(params);
            loggedParams.remove("login_token");
            Log.i("http", "发起请求Params: " + loggedParams.toString());
        }

        public class FormRequestSigner implements SignStrategy {
            @Override
            public Request sign(Request request) {
                RequestBody body;
                FormBody.Builder builder;
                if (request.body() instanceof FormBody) {
                    builder = new FormBody.Builder();
                    FormBody form = (FormBody) request.body();
                    extraParams = commonParams();
                    Map<String, String> allParams = new HashMap<>();
                    // A field name repeated in the form keeps only its last value.
                    for (int i = 0; i < form.size(); i++) {
                        allParams.put(form.name(i), form.value(i));
                    }
                    addSignature(RequestSigner.this, allParams, null);
                    if (allParams.size() > 0) {
                        Set<Map.Entry<String, String>> set = allParams.entrySet();
                        for (Map.Entry<String, String> entry : set) {
                            try {
                                // Values are URL-encoded here and added with addEncoded, so they
                                // aren't encoded twice; names are passed as they are.
                                builder.addEncoded(entry.getKey(), URLEncoder.encode(entry.getValue(), "UTF-8"));
                            } catch (UnsupportedEncodingException e) {
                                e.printStackTrace();
                            }
                        }
                    }
                    body = builder.build();
                    // add参数
                    Log.i("http", "发起请求Url: " + request.url().toString());
                    // Rebuilt as a POST with the new body; URL and headers stay as they were.
                    request = request.newBuilder().post(body).build();
                } else {
                    // A body that is not a form, or no body, is replaced by a form holding only
                    // the common fields, timestamp, once_code and signature.
                    builder = new FormBody.Builder();
                    extraParams = commonParams();
                    Map<String, String> allParams = new HashMap<>();
                    addSignature(RequestSigner.this, allParams, null);
                    for (Map.Entry<String, String> entry : allParams.entrySet()) {
                        try {
                            builder.addEncoded(entry.getKey(), URLEncoder.encode(entry.getValue(), "UTF-8"));
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                    }
                    body = builder.build();
                    request = request.newBuilder().post(body).build();
                }
                return request;
            }
        }

        public class QueryRequestSigner implements SignStrategy {
            @Override
            public Request sign(Request request) {
                HttpUrl originUrl = request.url();
                // The encoded query is parsed, so original values are signed while still
                // percent-encoded and are encoded again: q=a%20b is signed as q=a%2520b.
                String query = originUrl.encodedQuery();
                HttpUrl.Builder ub = request.url().newBuilder();
                extraParams = commonParams();
                Map<String, String> allParams = new HashMap<>();
                // 解析原有的查询参数
                Map<String, String> params;
                if (TextUtils.isEmpty(query)) {
                    params = null;
                } else {
                    params = new HashMap<>();
                    String[] pairs = query.split("&");
                    if (pairs != null && pairs.length != 0) {
                        for (int i = 0; i < pairs.length; i++) {
                            // "c=" gives c with an empty value, while "b" without "=", "=x" and
                            // "a=b=c" are skipped.
                            if (pairs[i] != null && pairs[i].trim().contains("=")) {
                                String[] pair = pairs[i].split("=");
                                if (pair.length == 1) {
                                    params.put(pair[0], "");
                                } else if (pair.length == 2 && !"".equals(pair[0].trim())) {
                                    params.put(pair[0], pair[1]);
                                }
                            }
                        }
                    }
                }
                // The original query stays in the URL and is only signed; allParams gets the added
                // fields and signature, which are appended below. With no query, only the added
                // fields are signed.
                addSignature(RequestSigner.this, allParams, params);
                Log.i("http", "发起请求Url: " + originUrl.toString());
                if (allParams.size() > 0) {
                    Set<Map.Entry<String, String>> set = allParams.entrySet();
                    for (Map.Entry<String, String> entry : set) {
                        // addQueryParameter encodes each name and value for the URL.
                        ub.addQueryParameter(entry.getKey(), entry.getValue());
                    }
                }
                request = request.newBuilder().url(ub.build()).build();
                return request;
            }
        }
    }
}
