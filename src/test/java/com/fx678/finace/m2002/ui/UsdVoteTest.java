/*
 * Robolectric tests of the US-dollar vote screens, run against a stub HTTP server that starts once
 * per class. They cover voting up with a comment, paging through the comment history, a refused
 * comment load, and adding the dollar index to the custom price list. Before each test a fresh
 * society user signs up and logs in. visit() drives the "我" tab through the logo splash and
 * returns whichever screen the splash starts next. Results that load in the background are awaited
 * with waitFor instead of being asserted at once.
 */
package com.fx678.finace.m2002.ui;

import static com.fx678.finace.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.fx678.finace.activitys.Tab_MeA;
import com.fx678.finace.user.SignedIn;
import com.fx678.finace.customprice.db.CustomPriceDao;
import com.fx678.finace.m2002.api.UsdApiClient;
import com.yuanyoudashi.finace.R;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class UsdVoteTest {

    /**
     * Application context that SignedIn and UsdApiClient use to read and store the logged-in user.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startServer() throws Exception {
        // Started once before any test, because every test reaches the server over HTTP.
        StubServer.start();
    }

    /** A society user signs up and logs in. */
    @Before
    public void loggedInUser() throws Exception {
        SignedIn.newUser(app);
    }

    /** Opens the vote from the "我" tab; returns the screen its splash goes on to. */
    private static Intent visit() throws Exception {
        Activity me = Robolectric.setupActivity(Tab_MeA.class);
        me.findViewById(R.id.me_usd).performClick();
        // The click only records an intent, because Robolectric does not launch activities on its
        // own, so the splash is built from that recorded intent.
        M2002LogoView logo = Robolectric.buildActivity(M2002LogoView.class, shadowOf(me).getNextStartedActivity()).setup().get();
        // The next screen is read only after the splash has finished, when its started intent is
        // recorded.
        waitFor(logo::isFinishing);
        return shadowOf(logo).getNextStartedActivity();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void votingUpWithACommentShowsInTheHistoryAndTheNextVisitGoesThere() throws Exception {
        Intent first = visit();
        // The user has not voted yet, so the splash goes to the vote screen; the last line of this
        // test checks where it goes after a vote.
        assertEquals(M2002MainActivity.class.getName(), first.getComponent().getClassName());
        M2002MainActivity vote = Robolectric.buildActivity(M2002MainActivity.class, first).setup().get();
        vote.findViewById(R.id.hand_up).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.m2002_et_comment)).setText("美元要涨");
        // Pressing OK in the comment dialog submits the up vote together with the text typed into
        // it.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        // The vote screen finishes itself once the submission succeeds, so this wait also waits
        // for the server's answer.
        waitFor(vote::isFinishing);
        assertEquals("投票成功", ShadowToast.getTextOfLatestToast());

        M2002CommentHistory history = Robolectric.buildActivity(M2002CommentHistory.class,
                shadowOf(vote).getNextStartedActivity()).setup().get();
        // The vote counts and the comment list can arrive separately, so the wait covers both
        // before anything is asserted.
        waitFor(() -> "1票".equals(text(history, R.id.num_up)) && history.allComments != null);
        assertEquals("0票", text(history, R.id.num_down));
        assertEquals("美元要涨", history.allComments.get(0).getContent());

        // A second pass through the splash now lands on the history instead of the vote screen.
        assertEquals(M2002CommentHistory.class.getName(), visit().getComponent().getClassName());
    }

    @Test
    public void moreAppendsTheOlderComments() throws Exception {
        UsdApiClient api = new UsdApiClient(app);
        // Thirty-two comments are posted straight through the API so that the history needs more
        // than one page.
        for (int i = 1; i <= 32; i++) {
            List<NameValuePair> params = api.buildCommonParams();
            params.add(new BasicNameValuePair("content", "评论" + i));
            api.postForm("http://data.example/society/game_usd/comment.php", params);
        }
        M2002CommentHistory history = Robolectric.setupActivity(M2002CommentHistory.class);
        // The first page holds 30 comments, newest first: index 0 is 评论32 and index 29 is 评论3 (32
        // − 29).
        waitFor(() -> history.allComments != null && history.allComments.size() == 30);
        assertEquals("评论32", history.allComments.get(0).getContent());
        assertEquals("评论3", history.allComments.get(29).getContent());

        // Position 30 is the row just past the 30 loaded comments, and clicking it loads the next
        // page.
        history.listView.performItemClick(null, 30, 0);
        waitFor(() -> history.allComments.size() > 30);
        // The two remaining comments are appended after the first page: 评论2 at index 30 and 评论1 at
        // index 31.
        assertEquals("评论2", history.allComments.get(30).getContent());
        assertEquals("评论1", history.allComments.get(31).getContent());
    }

    @Test
    public void refusedCommentLoadShowsItsMessageAndTheList() throws Exception {
        // Overwrites the saved user through NotifySettings.saveUser so that the stub server
        // refuses the comment request.
        com.fx678.finace.account.model.NotifySettings.saveUser(app, "0", "expired");
        M2002CommentHistory history = Robolectric.setupActivity(M2002CommentHistory.class);
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // The refusal shows its message in an alert dialog, and the list must still be visible.
        assertEquals(android.view.View.VISIBLE, history.listView.getVisibility());
    }

    /**
     * Clicks add, confirms with the dialog's positive button, then waits until the expected toast
     * text appears.
     */
    private static void addToCustoms(M2002PriceFA price, String toast) throws Exception {
        price.findViewById(R.id.add_custom).performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void priceDetailShowsUsdAndAddsItToTheCustomListOnce() throws Exception {
        M2002MainActivity vote = Robolectric.setupActivity(M2002MainActivity.class);
        // btn_showk on the vote screen opens the price detail for the dollar index.
        vote.findViewById(R.id.btn_showk).performClick();
        M2002PriceFA price = Robolectric.buildActivity(M2002PriceFA.class, shadowOf(vote).getNextStartedActivity()).setup().get();
        // The current value fills in only after the quote loads, so the test waits for it to
        // become non-empty.
        waitFor(() -> !text(price, R.id.now_value).isEmpty());
        assertEquals("美元指数", text(price, R.id.title));

        addToCustoms(price, "已添加到我的自选中。");
        CustomPriceDao customs = new CustomPriceDao(price);
        // The dollar index is stored in the custom list under the code "USD".
        assertTrue(customs.contains("USD"));
        int count = customs.getCount();
        // Adding the item a second time only reports that it is already there, and the row count
        // stays the same.
        addToCustoms(price, "我的自选中已有此项。");
        assertEquals(count, customs.getCount());
        customs.close();
    }
}
