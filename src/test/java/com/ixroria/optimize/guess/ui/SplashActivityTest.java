package com.ixroria.optimize.guess.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.provider.Settings;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import app.core.UserManager;
import app.net.callback.ApiConfig;
import app.net.interceptor.BaseBeanInterceptor;
import app.net.interceptor.RetryInterceptor;
import app.net.interceptor.SignInterceptor;
import app.net.service.ApiService;
import app.util.PrefsHolder;

import com.anythink.core.api.ATSDK;
import com.fronts.daybreak.mammoth.R;
import com.ixroria.optimize.guess.bean.UserInfo;
import com.ixroria.optimize.net.bean.BaseBean;

import common.util.CommonUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.ForwardingSource;
import okio.Okio;
import okio.Source;
import stub.server.AppServer;
import testsupport.AppTestBase;

/**
 * Drives the splash screen through config, login, ad and routing against the AppServer stub, then
 * checks the network interceptors directly.
 */
public class SplashActivityTest extends AppTestBase {

    /**
     * Pops the started activity so that a later launch sees only its own.
     */
    private Intent launchUntilJump() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals("v1.0.0", ((TextView) splash.findViewById(R.id.version_tv)).getText().toString());
        waitFor("the next screen", () -> shadowOf(app).peekNextStartedActivity() != null);
        return shadowOf(app).getNextStartedActivity();
    }

    private static String target(Intent intent) {
        return intent.getComponent().getClassName();
    }

    @Test
    public void newUserGoesToWeChatSignInAndBoundUserToMain() {
        // This ANDROID_ID becomes the device id, and the stub creates one user per device.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device-new");
        assertEquals(WXLoginActivity.class.getName(), target(launchUntilJump()));
        assertTrue(PrefsHolder.getInstance().getPrefs().getBoolean("first_launch", false));
        assertEquals(server.usersByDevice.get("device-new").userid, UserManager.getInstance().userId);

        // Binding WeChat on the server and clearing the UserManager singleton forces a fresh
        // login, which now routes to MainActivity.
        server.usersByDevice.get("device-new").wechat = "wx-account-1";
        UserManager.instance = null;
        assertEquals(MainActivity.class.getName(), target(launchUntilJump()));
        assertTrue(UserManager.getInstance().isWxBound);
    }

    @Test
    public void refusedConfigShowsRetryDialogAndRetrySucceeds() {
        server.refuseConfig = "config down";
        Robolectric.buildActivity(SplashActivity.class).setup();
        waitFor("the retry dialog", () -> ShadowDialog.getLatestDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        TextView message = dialog.findViewById(android.R.id.message);
        // The dialog message starts with a fixed prefix and includes the server's text. The
        // positive button retries the whole start.
        assertTrue(message.getText().toString().startsWith("初始化失败"));
        assertTrue(message.getText().toString().contains("config down"));

        server.refuseConfig = null;
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor("the next screen", () -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(WXLoginActivity.class.getName(), target(shadowOf(app).getNextStartedActivity()));
    }

    @Test
    public void loginErrorClearsTheStoredUser() {
        // A login failure blanks the stored id and token to "", so getString returns "" rather
        // than the null default.
        PrefsHolder.getInstance().getPrefs().putString("user_id", "42");
        PrefsHolder.getInstance().getPrefs().putString("login_token", "old");
        server.refuseLogin = "login down";
        Robolectric.buildActivity(SplashActivity.class).setup();
        waitFor("the retry dialog", () -> ShadowDialog.getLatestDialog() != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView message = dialog.findViewById(android.R.id.message);
        assertTrue(message.getText().toString().startsWith("登录失败"));
        assertEquals("", PrefsHolder.getInstance().getPrefs().getString("user_id", null));
        assertEquals("", PrefsHolder.getInstance().getPrefs().getString("login_token", null));
        assertEquals("", UserManager.getInstance().userId);
    }

    @Test
    public void failingSplashAdStillGoesOn() {
        // The splash placement is stored under both keys. failLoads makes every ad load fail, yet
        // the app still moves on and shows nothing.
        PrefsHolder.getInstance().getPrefs().putString("splash", "[{\"ad_code\":\"splash_placement\"}]");
        PrefsHolder.getInstance().getPrefs().putString("ad_config", "{\"ad_splash\":[{\"ad_code\":\"splash_placement\"}]}");
        ATSDK.failLoads = "no fill";
        assertEquals(WXLoginActivity.class.getName(), target(launchUntilJump()));
        assertNotNull("the splash ad was loaded", ATSDK.statusOf("splash_placement"));
        assertTrue(ATSDK.shown.isEmpty());
    }

    @Test
    public void requestsAreSignedAndATamperedOneIsRefused() throws Exception {
        BaseBean<UserInfo> login = CommonUtils.getRetrofit().create(ApiService.class).login().blockingFirst();
        assertEquals(1, login.getCode());
        String sent = server.requests.get(server.requests.size() - 1);
        assertTrue(sent, sent.startsWith("/api/user/login "));
        // Every one of these parameters must be present on a signed request.
        for (String param : new String[]{"package_name", "device_id", "app_version", "site_id", "soft_id", "timestamp", "once_code", "signature"}) {
            assertTrue(param, sent.contains(param + "="));
        }

        // The tampering interceptor runs after SignInterceptor, so device_id changes after signing
        // and the server refuses with code 1002.
        OkHttpClient tampering = new OkHttpClient.Builder()
                .addInterceptor(new SignInterceptor())
                .addInterceptor(chain -> {
                    FormBody body = (FormBody) chain.request().body();
                    FormBody.Builder changed = new FormBody.Builder();
                    for (int i = 0; i < body.size(); i++) {
                        changed.addEncoded(body.encodedName(i),
                                "device_id".equals(body.name(i)) ? "someone-else" : body.encodedValue(i));
                    }
                    return chain.proceed(chain.request().newBuilder().post(changed.build()).build());
                })
                .build();
        try (Response response = tampering.newCall(new Request.Builder()
                .url(ApiConfig.baseUrl + "user/login").post(new FormBody.Builder().build()).build()).execute()) {
            String answer = response.body().string();
            assertTrue(answer, answer.contains("\"code\":1002"));
        }
        // A bodiless DELETE is still signed and accepted. The trailing comma in "\"code\":1,"
        // keeps 1002 from matching.
        OkHttpClient signing = new OkHttpClient.Builder().addInterceptor(new SignInterceptor()).build();
        try (Response response = signing.newCall(new Request.Builder()
                .url(ApiConfig.baseUrl + "user/login").delete().build()).execute()) {
            String answer = response.body().string();
            assertTrue(answer, answer.contains("\"code\":1,"));
        }
    }

    /**
     * Wraps the source with unknown length (-1), so tests can observe when the body is read or
     * closed.
     */
    private static Response reply(Interceptor.Chain chain, int code, Source body) {
        return new Response.Builder().request(chain.request()).protocol(Protocol.HTTP_1_1).code(code).message("-")
                .body(ResponseBody.create(MediaType.get("application/json"), -1, Okio.buffer(body))).build();
    }

    @Test
    public void aRetriedFailureIsClosedAndABrokenBodyFailsTheCall() throws Exception {
        List<Integer> closed = new ArrayList<>();
        int[] tries = {0};
        // RetryInterceptor(1) allows one retry. The discarded 500 body must be closed before the
        // retry, and the 200 body is only closed when the try block ends.
        OkHttpClient retrying = new OkHttpClient.Builder().addInterceptor(new RetryInterceptor(1)).addInterceptor(chain -> {
            int code = tries[0]++ == 0 ? 500 : 200;
            return reply(chain, code, new ForwardingSource(new Buffer().writeUtf8("{}")) {
                @Override
                public void close() throws IOException {
                    closed.add(code);
                    super.close();
                }
            });
        }).build();
        try (Response response = retrying.newCall(new Request.Builder().url(ApiConfig.baseUrl + "user/login").build()).execute()) {
            assertEquals(200, response.code());
            assertEquals(Arrays.asList(500), closed);
        }

        // BaseBeanInterceptor reads the body. A read failure must surface from execute() as
        // IOException rather than passing the response on.
        OkHttpClient checking = new OkHttpClient.Builder().addInterceptor(new BaseBeanInterceptor())
                .addInterceptor(chain -> reply(chain, 200, new ForwardingSource(new Buffer()) {
                    @Override
                    public long read(Buffer sink, long byteCount) throws IOException {
                        throw new IOException("unexpected end of stream");
                    }
                })).build();
        try {
            checking.newCall(new Request.Builder().url(ApiConfig.baseUrl + "user/login").build()).execute();
            fail("the broken body was handed on");
        } catch (IOException expected) {
            assertEquals("unexpected end of stream", expected.getMessage());
        }
    }
}
