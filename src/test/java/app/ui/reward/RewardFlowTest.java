package app.ui.reward;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.core.RiskDetector;
import app.media.answer.MediaAnswerManager;
import app.net.callback2.AppConfigCallback;
import app.net.service.ApiService;
import app.ui.dialog.AnswerDialog;
import app.ui.dialog.AnswerRewardDialog;
import app.ui.dialog.BoxDialog;
import app.ui.mine.AnswerFragment;
import app.ui.rain.AnswerContainer;

import com.anythink.core.api.ATSDK;
import com.bytedance.sdk.dp.DPSdk;
import com.bytedance.sdk.dp.DPSdkConfig;
import com.bytedance.sdk.dp.DrawWidget;
import com.fronts.daybreak.mammoth.R;
import com.ixroria.optimize.ad.view.RewardActivity;
import com.ixroria.optimize.guess.bean.ReceiveExtra;
import com.ixroria.optimize.guess.ui.MainActivity;
import com.ixroria.optimize.guess.ui.widget.AnswerCountDown;
import com.ixroria.optimize.guess.ui.widget.ReceiveCountdown;

import common.util.CommonUtils;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stub.server.AppServer;
import testsupport.AppTestBase;

/**
 * Reward flow tests on a ready answer tab, with config loaded and both ad SDKs initialised.
 */
public class RewardFlowTest extends AppTestBase {
    private AppServer.User user;
    private AnswerFragment tab;

    @Before
    public void answerTabReady() {
        user = signIn();
        // Config is applied synchronously before the tab opens, so placements are known when the
        // tab starts.
        new AppConfigCallback(app, null).onNext(CommonUtils.getRetrofit().create(ApiService.class).getConfig().blockingFirst());
        ATSDK.init(app, "top_app", "top_key");
        DPSdk.init(app, "media_setting.json", new DPSdkConfig.Builder().build());
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        tab = (AnswerFragment) main.getSupportFragmentManager().getFragments().get(0);
        waitFor("the content widget", () -> tab.drawFragment != null && tab.drawFragment.getView() != null);
    }

    private static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        // A down and an up 80 ms apart at (5,5) reach touch listeners, which performClick
        // bypasses.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 5, 5, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 80, MotionEvent.ACTION_UP, 5, 5, 0));
    }

    private ActivityController<RewardActivity> playTheVideo() {
        // The video opens as an activity, so wait for the intent and check that it targets
        // RewardActivity with the reward placement.
        waitFor("the rewarded video", () -> shadowOf(app).peekNextStartedActivity() != null);
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(RewardActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("reward_placement", intent.getStringExtra("id"));
        return Robolectric.buildActivity(RewardActivity.class, intent).setup();
    }

    private void claimAndCollect(long coinsBefore) {
        playTheVideo();
        // A claim adds VIDEO_COINS, and the dialog shows "+" plus that amount.
        waitFor("the claim", () -> user.coins == coinsBefore + AppServer.VIDEO_COINS);
        waitFor("the reward dialog", () -> ShadowDialog.getLatestDialog() instanceof AnswerRewardDialog);
        AnswerRewardDialog reward = (AnswerRewardDialog) ShadowDialog.getLatestDialog();
        assertEquals("+" + AppServer.VIDEO_COINS, ((TextView) reward.findViewById(R.id.dg_money)).getText().toString());
        reward.findViewById(R.id.dg_receive).performClick();
    }

    private int statusReports(String status) {
        // Counts logs holding the JSON fragment "ad_status":"<status>".
        return (int) server.adStatusLogs.stream().filter(log -> log.contains("\"ad_status\":\"" + status + "\"")).count();
    }

    @Test
    public void answerRewardClaimsCoinsRefreshesBalanceAndMovesOn() {
        long before = user.coins;
        AnswerContainer quiz = (AnswerContainer) ((DrawWidget.DrawFragment) tab.drawFragment).quizView;
        // Choosing an answer opens AnswerDialog, and its receive button starts the video.
        quiz.findViewById(R.id.answer_a).performClick();
        AnswerDialog dialog = (AnswerDialog) ShadowDialog.getLatestDialog();
        tap(dialog.findViewById(R.id.dg_receive));
        claimAndCollect(before);
        assertFalse(dialog.isShowing());
        DrawWidget widget = (DrawWidget) MediaAnswerManager.getInstance().widget;
        // After collecting: page 1, refreshed balance, an interstitial, a media-ad report and a
        // load status of 1.
        waitFor("the next video", () -> widget.currentPage == 1);
        assertEquals(user.money() + "元", ((TextView) tab.findView(R.id.tv_money)).getText().toString());
        waitFor("the interstitial", () -> ATSDK.shown.contains("interstitial:insert_placement"));
        assertTrue(server.requests.stream().anyMatch(r -> r.startsWith("/api/coin_video/report_media_ad ")));
        waitFor("the load status", () -> statusReports("1") > 0);
    }

    @Test
    public void countdownBoxRewardsAndRestartsItsCountdown() {
        long before = user.coins;
        AnswerCountDown box = tab.countDowns[1];
        box.performClick();
        BoxDialog dialog = (BoxDialog) ShadowDialog.getLatestDialog();
        // Box 1 gives btnIndex 1, which is sent as btn_index=1 in the claim.
        assertEquals(1, dialog.btnIndex);
        tap(dialog.findViewById(R.id.dg_receive));
        claimAndCollect(before);
        assertFalse(dialog.isShowing());
        // After the reward the box is disabled and shows its countdown.
        waitFor("the countdown", () -> !box.isEnabled());
        assertEquals(View.VISIBLE, box.countdownView.getVisibility());
        String claim = server.requests.stream().filter(r -> r.startsWith("/api/coin_video/receive_coin ")).findFirst().get();
        assertTrue(claim, claim.contains("btn_index=1"));
    }

    @Test
    public void aClaimCountdownStoppedByDetachingRunsAgainWhenRestarted() {
        ReceiveCountdown claim = new ReceiveCountdown(tab.getContext(), null);
        ViewGroup root = (ViewGroup) tab.getView();
        root.addView(claim);
        claim.startCountdown(5000);
        // Detaching stops the countdown. A restart after reattaching must still run the 5 s to
        // completion within the 6 s idle.
        root.removeView(claim);
        root.addView(claim);
        claim.startCountdown(5000);
        assertFalse(claim.isEnabled());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertTrue(claim.isEnabled());
        assertEquals("立即领取", claim.getText().toString());
    }

    @Test
    public void flaggedDeviceGetsTheRiskToastAndNoVideo() {
        // These are static flags, and the toast ends with riskCode. No video activity may start.
        RiskDetector.detected = true;
        RiskDetector.riskCode = "9";
        tab.countDowns[0].performClick();
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.dg_receive));
        assertEquals("您的设备存在风险9", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).peekNextStartedActivity());
    }

    @Test
    public void emptyTransactionIdClaimsNothing() {
        tab.countDowns[0].performClick();
        BoxDialog dialog = (BoxDialog) ShadowDialog.getLatestDialog();
        // A ReceiveExtra with no trans_id toasts and sends no claim.
        new RewardReportTask(dialog, new ReceiveExtra()).run();
        assertEquals("无效播放", ShadowToast.getTextOfLatestToast());
        waitFor("anything sent", () -> true);
        assertFalse(server.requests.stream().anyMatch(r -> r.startsWith("/api/coin_video/receive_coin ")));
    }

    @Test
    public void repeatedTransactionIdIsRefused() {
        tab.countDowns[0].performClick();
        BoxDialog dialog = (BoxDialog) ShadowDialog.getLatestDialog();
        ReceiveExtra extra = new ReceiveExtra();
        extra.setTrans_id("tx-1");
        extra.setVideo_code("reward_placement");
        extra.setPrime_rit("3");
        extra.setReward_click_note("0");
        long before = user.coins;
        new RewardReportTask(dialog, extra).run();
        waitFor("the claim", () -> user.coins == before + AppServer.VIDEO_COINS);
        // The same trans_id again is refused by the server and the coins stay unchanged.
        new RewardReportTask(dialog, extra).run();
        waitFor("the refusal", () -> "this video was already rewarded".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(before + AppServer.VIDEO_COINS, user.coins);
    }

    @Test
    public void failedAdLoadReportsStatusTwoAndCloses() {
        // Every load fails with this message. The video screen must finish, toast it, report
        // status 2 and show no ad.
        ATSDK.failLoads = "no fill";
        tab.countDowns[0].performClick();
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.dg_receive));
        ActivityController<RewardActivity> video = playTheVideo();
        waitFor("the screen to close", () -> video.get().isFinishing());
        assertTrue(ShadowToast.getTextOfLatestToast().contains("no fill"));
        waitFor("the failure status", () -> statusReports("2") > 0);
        assertTrue(ATSDK.shown.isEmpty());
    }
}
