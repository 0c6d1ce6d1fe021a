package com.ixroria.optimize.guess.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util.AppUtils;

import com.fronts.daybreak.mammoth.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import stub.server.AppServer;
import testsupport.AppTestBase;

/**
 * Drives the feedback screen end to end against the AppServer stub, including the type picker it
 * opens for a result.
 */
public class FeedbackActivityTest extends AppTestBase {

    private FeedbackActivity open() {
        return Robolectric.buildActivity(FeedbackActivity.class).setup().visible().get();
    }

    /**
     * The picker is built from the captured intent, and its result is handed back by hand through
     * receiveResult. Picking a row must finish it with result code 2.
     */
    private void pickType(FeedbackActivity feedback, int position) {
        feedback.findViewById(R.id.type_ly).performClick();
        ShadowActivity.IntentForResult request = shadowOf(feedback).getNextStartedActivityForResult();
        assertEquals(FeedListActivity.class.getName(), request.intent.getComponent().getClassName());
        FeedListActivity list = Robolectric.buildActivity(FeedListActivity.class, request.intent).setup().visible().get();
        RecyclerView rows = list.findViewById(R.id.recycler_view);
        // Measuring and laying out the list creates view holders. Without this,
        // findViewHolderForAdapterPosition returns null.
        rows.measure(0, 0);
        rows.layout(0, 0, 1080, 1920);
        rows.findViewHolderForAdapterPosition(position).itemView.performClick();
        assertTrue(list.isFinishing());
        assertEquals(2, shadowOf(list).getResultCode());
        shadowOf(feedback).receiveResult(request.intent, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
    }

    private void type(FeedbackActivity feedback, String text) {
        ((EditText) feedback.findViewById(R.id.input_et)).setText(text);
    }

    private boolean feedbackSent() {
        // Recorded requests start with the path and then a space. Matching the space stops a
        // longer path with the same prefix from counting.
        return server.requests.stream().anyMatch(r -> r.startsWith("/api/user/feedback "));
    }

    @Test
    public void pickTypeWriteAndSubmit() {
        AppServer.User user = signIn();
        FeedbackActivity feedback = open();
        pickType(feedback, 1);
        assertEquals("提现问题", ((TextView) feedback.findViewById(R.id.tv_type)).getText().toString());
        type(feedback, "The money arrived late");
        // "The money arrived late" is 22 characters, shown against the 200 limit.
        assertEquals("22/200", ((TextView) feedback.findViewById(R.id.input_num)).getText().toString());
        feedback.findViewById(R.id.feed_submit).performClick();
        waitFor("the screen to close", feedback::isFinishing);
        assertEquals(AppUtils.getStrings().getFeed_tips2(), ShadowToast.getTextOfLatestToast());
        assertEquals(user.userid, server.feedback.get(server.feedback.size() - 1).get("userid"));
        assertEquals("The money arrived late", server.feedback.get(server.feedback.size() - 1).get("content"));
        assertEquals("提现问题", server.feedback.get(server.feedback.size() - 1).get("opinion"));
    }

    @Test
    public void noTextThenNoTypeEachToastAndSendNothing() {
        signIn();
        FeedbackActivity feedback = open();
        // Empty text is checked before the type, so the first toast is about the text.
        feedback.findViewById(R.id.feed_submit).performClick();
        assertEquals(AppUtils.getStrings().getFeed_tips1(), ShadowToast.getTextOfLatestToast());
        type(feedback, "hello");
        feedback.findViewById(R.id.feed_submit).performClick();
        assertEquals(AppUtils.getStrings().getFeed_title(), ShadowToast.getTextOfLatestToast());
        // An always-true wait lets queued work run before the test checks that nothing was sent.
        waitFor("anything sent", () -> true);
        assertFalse(feedbackSent());
    }

    @Test
    public void aServerErrorKeepsTheScreenOpen() {
        signIn();
        FeedbackActivity feedback = open();
        pickType(feedback, 0);
        // Whitespace passes the screen's own check but is refused by the server. The error is
        // toasted and the screen stays open.
        type(feedback, "   ");
        feedback.findViewById(R.id.feed_submit).performClick();
        waitFor("the error", () -> "feedback is empty".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(feedback.isFinishing());
    }
}
