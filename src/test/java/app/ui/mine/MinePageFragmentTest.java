package app.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.core.UserManager;
import app.ui.dialog.DrawSuccessDialog;
import app.ui.dialog.QqJoinDialog;
import app.util.AppUtils;

import com.fronts.daybreak.mammoth.R;
import com.ixroria.optimize.guess.ui.MainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stub.server.AppServer;
import testsupport.AppTestBase;

public class MinePageFragmentTest extends AppTestBase {
    private AppServer.User user;
    private MinePageFragment mine;

    private void openMineTab(long coins) {
        user = signIn();
        // Coins are set after sign-in and before the activity opens, so the page loads with this
        // balance.
        user.coins = coins;
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        main.findViewById(R.id.navigation_mine).performClick();
        // After the navigation click, the mine page is fragment index 1.
        mine = (MinePageFragment) main.getSupportFragmentManager().getFragments().get(1);
        // The page is ready once the adapter holds one row per server option.
        waitFor("the withdraw page", () -> mine.normalAdapter.getData().size() == AppServer.OPTIONS.length);
    }

    private int withdrawals() {
        // Only posts with a non-empty money_id count. The page refresh uses the same path with an
        // empty money_id.
        return (int) server.requests.stream().filter(r -> r.startsWith("/api/coin_video/with_draw_coin ") && r.matches(".*money_id=[^,}].*")).count();
    }

    private void choose(int position) {
        RecyclerView list = (RecyclerView) mine.findView(R.id.amount_recycler);
        // A RecyclerView has no view holders until measured and laid out, and 1080x1000 leaves
        // room for the rows clicked.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1000);
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void loadsThePageAndWithdrawsTheChosenAmount() {
        openMineTab(5000);
        assertEquals(user.userid, ((TextView) mine.findView(R.id.user_id)).getText().toString());
        // 5000 coins show as "0.50". After a 0.3 withdrawal costing 3000 coins, 2000 coins show as
        // "0.20".
        assertEquals("0.50", mine.amountView.getText().toString());
        assertEquals(0, mine.normalAdapter.selectedPosition);
        mine.findView(R.id.qq_btn).performClick();
        String qq = shadowOf(app).getNextStartedActivity().getDataString();
        assertTrue(qq, qq.startsWith("mqqopensdkapi://bizAgent/qm/qr?") && qq.endsWith("k%3Dqq_group_key"));
        mine.findView(R.id.btn_mine).performClick();
        waitFor("the success dialog", () -> ShadowDialog.getLatestDialog() instanceof DrawSuccessDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("+0.3", ((TextView) dialog.findViewById(R.id.dialog_amount)).getText().toString());
        assertEquals("关闭", ((TextView) dialog.findViewById(R.id.dialog_btn)).getText().toString());
        assertEquals(2000, user.coins);
        assertEquals("0.3", user.withdrawals.get(0).get("amount"));
        assertEquals("0.20", mine.amountView.getText().toString());
        String refresh = server.requests.stream().filter(r -> r.startsWith("/api/coin_video/with_draw_coin ")).findFirst().get();
        // The page refresh sends rs=1 with an empty money_id.
        assertTrue(refresh, refresh.contains("rs=1") && refresh.matches(".*money_id=[,}].*"));
    }

    @Test
    public void aLazyPageMarkedVisibleBeforeItsViewIsShownOnceCreated() {
        signIn();
        MinePageFragment page = new MinePageFragment(1);
        // The hint is set before attach and must still apply once the view exists.
        page.setUserVisibleHint(true);
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        assertTrue(page.isVisibleToUser);
    }

    @Test
    public void aDisabledOptionCannotBeChosen() {
        openMineTab(5000);
        // With 5000 coins option 1 is disabled: the click toasts and the selection stays at 0.
        choose(1);
        assertEquals(AppUtils.getStrings().getWithdraw_tips4(), ShadowToast.getTextOfLatestToast());
        assertEquals(0, mine.normalAdapter.selectedPosition);
    }

    @Test
    public void tooLittleBalanceToastsAndSendsNothing() {
        openMineTab(20000);
        choose(1);
        assertEquals(1, mine.normalAdapter.selectedPosition);
        // Local money is lowered so the client check refuses before any request is sent.
        UserManager.getInstance().money = "0.5";
        mine.findView(R.id.btn_mine).performClick();
        assertEquals(AppUtils.getStrings().getWithdraw_tips2(), ShadowToast.getTextOfLatestToast());
        // A condition that is always true just lets pending work run before counting.
        waitFor("anything sent", () -> true);
        assertEquals(0, withdrawals());
    }

    @Test
    public void qqDialogShowsOncePerAmountAndClosingItWithdraws() {
        openMineTab(30000);
        choose(1);
        // The first withdrawal of an amount shows the QQ dialog, and closing it withdraws: 30000
        // becomes 20000.
        mine.findView(R.id.btn_mine).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof QqJoinDialog);
        QqJoinDialog qq = (QqJoinDialog) ShadowDialog.getLatestDialog();
        assertEquals("X", ((TextView) qq.findViewById(R.id.dialog_close)).getText().toString());
        qq.findViewById(R.id.dialog_close).performClick();
        waitFor("the withdrawal", () -> user.coins == 20000);

        waitFor("the success dialog", () -> ShadowDialog.getLatestDialog() instanceof DrawSuccessDialog);
        choose(1);
        mine.findView(R.id.btn_mine).performClick();
        // The same amount again skips the dialog: 20000 becomes 10000.
        assertFalse(ShadowDialog.getLatestDialog() instanceof QqJoinDialog);
        waitFor("the second withdrawal", () -> user.coins == 10000);
    }

    @Test
    public void aServerErrorStopsTheRefreshAndToasts() {
        openMineTab(5000);
        server.refuseWithdraw = "under maintenance";
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) mine.findView(R.id.refresh_layout);
        refresh.setRefreshing(true);
        // Empty arguments trigger a load that the server refuses. The refresh spinner must stop
        // either way.
        mine.loadMinePage("", "");
        waitFor("the error", () -> "under maintenance".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(refresh.isRefreshing());
    }
}
