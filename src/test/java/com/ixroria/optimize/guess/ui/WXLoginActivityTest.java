package com.ixroria.optimize.guess.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import app.core.UserManager;
import app.core.WxPayManager;
import app.util.AppUtils;

import com.fronts.daybreak.mammoth.R;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import stub.server.AppServer;
import testsupport.AppTestBase;

/**
 * These tests bind through WeChat with its answer delivered by hand, then check what the app and
 * the server kept.
 */
public class WXLoginActivityTest extends AppTestBase {

    /** WeChat's part: it answers the auth request through WXEntryActivity, as the WeChat app would. */
    private void weChatAnswers(int errCode, String code) {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = errCode;
        resp.code = code;
        // errStr is set only on failure. The cancel test expects this exact text as the toast.
        resp.errStr = errCode == 0 ? null : "WeChat said no";
        // The intent names the .wxapi address under the app's package. The assert shows that it
        // resolves to an alias whose target is WXEntryActivity.
        Intent intent = new Intent().setClassName(app, app.getPackageName() + ".wxapi.WXEntryActivity");
        assertEquals(WXEntryActivity.class.getName(), app.getPackageManager().resolveActivity(intent, 0).activityInfo.targetActivity);
        Robolectric.buildActivity(WXEntryActivity.class, intent).setup().get().onResp(resp);
    }

    private WXLoginActivity clickBind() {
        WXLoginActivity activity = Robolectric.buildActivity(WXLoginActivity.class).setup().get();
        activity.findViewById(R.id.bind_btn).performClick();
        return activity;
    }

    @Test
    public void bindsThroughWeChatAndOpensMain() {
        AppServer.User user = signIn();
        clickBind();
        // The bind click has taken the app id into WxPayManager before any answer arrives.
        assertEquals("wx_stand_in_app", WxPayManager.getInstance().appId);
        weChatAnswers(BaseResp.ErrCode.ERR_OK, "wx-code-1");
        waitFor("the main screen", () -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertEquals("wx-code-1", user.wechat);
    }

    @Test
    public void withoutBindInfoOnlyAToastShows() {
        // Without signIn there is no bind info, so no callback is registered and a later answer
        // would reach nothing.
        clickBind();
        assertEquals(AppUtils.getStrings().getWx_error8(), ShadowToast.getTextOfLatestToast());
        assertNull(WxPayManager.getInstance().callback);
    }

    @Test
    public void cancelledAnswerReachesTheError() {
        signIn();
        clickBind();
        weChatAnswers(BaseResp.ErrCode.ERR_USER_CANCEL, null);
        assertEquals("WeChat said no", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).peekNextStartedActivity());
    }

    @Test
    public void switchedAccountReplacesIdAndToken() {
        AppServer.User owner = signIn();
        clickBind();
        weChatAnswers(BaseResp.ErrCode.ERR_OK, "wx-shared");
        // This condition takes the intent off the queue, so the wait further down needs a new
        // start.
        waitFor("the main screen", () -> shadowOf(app).getNextStartedActivity() != null);

        // Dropping the user singleton and changing ANDROID_ID makes the next signIn produce
        // another device's user.
        UserManager.instance = null;
        android.provider.Settings.Secure.putString(app.getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID, "second-device");
        AppServer.User second = signIn();
        assertNotNull(second);
        clickBind();
        weChatAnswers(BaseResp.ErrCode.ERR_OK, "wx-shared");
        waitFor("the main screen", () -> shadowOf(app).peekNextStartedActivity() != null);
        // Binding the code the owner already holds leaves the app with the owner's id and token,
        // not the second user's.
        assertEquals(owner.userid, UserManager.getInstance().userId);
        assertEquals(owner.usertoken, UserManager.getInstance().userToken);
    }
}
