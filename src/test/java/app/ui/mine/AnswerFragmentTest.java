package app.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import app.media.answer.MediaAnswerManager;
import app.ui.rain.AnswerContainer;

import com.bytedance.sdk.dp.DPSdk;
import com.bytedance.sdk.dp.DPSdkConfig;
import com.bytedance.sdk.dp.DrawWidget;
import com.fronts.daybreak.mammoth.R;
import com.ixroria.optimize.guess.ui.MainActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import app.core.UserManager;
import stub.server.AppServer;
import testsupport.AppTestBase;

/**
 * Answer tab tests. Before each, the content SDK is initialised and a user is signed in.
 */
public class AnswerFragmentTest extends AppTestBase {
    private AppServer.User user;

    @Before
    public void contentSdkInitialised() {
        DPSdk.init(app, "media_setting.json", new DPSdkConfig.Builder().build());
        user = signIn();
    }

    private AnswerFragment openAnswerTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The answer tab is MainActivity's first fragment.
        return (AnswerFragment) main.getSupportFragmentManager().getFragments().get(0);
    }

    private static String text(AnswerFragment fragment, int id) {
        return ((TextView) fragment.findView(id)).getText().toString();
    }

    @Test
    public void showsBalanceIdAndTheQuizOfEachVideo() {
        AnswerFragment tab = openAnswerTab();
        // The balance loads asynchronously and shows as money + "元".
        waitFor("the balance", () -> text(tab, R.id.tv_money).equals(user.money() + "元"));
        assertEquals("ID:" + user.userid, text(tab, R.id.tv_userid));
        waitFor("the content widget", () -> tab.drawFragment != null && tab.drawFragment.getView() != null);
        ViewGroup container = (ViewGroup) tab.findView(R.id.video_container);
        assertTrue(container.getChildCount() > 0);

        DrawWidget widget = (DrawWidget) MediaAnswerManager.getInstance().widget;
        DrawWidget.DrawFragment draw = (DrawWidget.DrawFragment) tab.drawFragment;
        AnswerContainer quiz = (AnswerContainer) draw.quizView;
        assertEquals(widget.feed.get(0).items.get(0), ((TextView) quiz.findViewById(R.id.answer_a)).getText().toString());
        assertEquals(widget.feed.get(0).items.get(1), ((TextView) quiz.findViewById(R.id.answer_b)).getText().toString());
        // answerTag holds the item text at the current feed entry's answer index.
        assertEquals(widget.feed.get(0).items.get(widget.feed.get(0).answer), quiz.answerTag);

        // A right answer moves widget page and manager position together to 1, and the quiz
        // re-tags for feed entry 1.
        MediaAnswerManager.getInstance().answerRight();
        assertEquals(1, widget.currentPage);
        assertEquals(1, MediaAnswerManager.getInstance().currentPosition);
        assertEquals(widget.feed.get(1).items.get(widget.feed.get(1).answer), quiz.answerTag);
    }

    @Test
    public void startFailingPastItsLimitShowsTheFailure() {
        // Start fails every time. The loop idles 3 s per round for up to 6 rounds, stopping early
        // once the error shows.
        DPSdk.failStart = "no content";
        AnswerFragment tab = openAnswerTab();
        for (int i = 0; i < 6 && !text(tab, R.id.tv_status).contains("no content"); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        }
        assertTrue(text(tab, R.id.tv_status), text(tab, R.id.tv_status).startsWith("组件初始化失败"));
        assertTrue(text(tab, R.id.tv_status).contains("no content"));
        // Attempts stop at 3 before the failure is shown.
        assertEquals(3, MediaAnswerManager.getInstance().initCount);
    }

    @Test
    public void tappingTheIdCopiesIt() {
        AnswerFragment tab = openAnswerTab();
        tab.findView(R.id.tv_userid).performClick();
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(user.userid, clipboard.getText().toString());
        assertEquals("已复制", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void moneyChangedEventRefreshesTheBalance() {
        AnswerFragment tab = openAnswerTab();
        waitFor("the index", () -> text(tab, R.id.tv_money).equals(user.money() + "元"));
        UserManager.getInstance().money = "12.34";
        EventBus.getDefault().post("money_changed");
        // The refresh is synchronous with the event post, so no wait is needed.
        assertEquals("12.34元", text(tab, R.id.tv_money));
        assertNotNull(tab.countDowns[0]);
    }
}
