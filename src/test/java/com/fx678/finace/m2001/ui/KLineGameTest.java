/*
 * Robolectric tests for the K-line trading game. They cover its hub with leaderboard and comments,
 * a refused login, a full long trade that is scored, shared and listed in the personal centre, and
 * pausing on back. Before each test a new user is signed up and logged in through
 * SignedIn.newUser. The game helper swaps the chart view's SurfaceHolder for a proxy that draws on
 * an 800x480 bitmap, and lowers its refreshDelay so bars advance quickly. played reads the view's
 * playIndex. close reads closing prices counted from the start of the last 60 bars, and the trade
 * test compares these indices against playIndex.
 */
package com.fx678.finace.m2001.ui;

import static com.fx678.finace.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;


import com.fx678.finace.account.model.NotifySettings;
import com.fx678.finace.activitys.Tab_MeA;
import com.fx678.finace.user.SignedIn;
import com.fx678.finace.m2001.loader.NetworkClient;
import com.yuanyoudashi.finace.R;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

import java.lang.reflect.Proxy;
import java.util.List;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class KLineGameTest {

    /**
     * Robolectric's application context, used for the network client and preferences outside any
     * activity.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start();
    }

    /** A society user signs up and logs in. */
    @Before
    public void loggedInUser() throws Exception {
        SignedIn.newUser(app);
    }

    private static M2001KGameTop10 hub() {
        Activity me = Robolectric.setupActivity(Tab_MeA.class);
        me.findViewById(R.id.me_kgame).performClick();
        return Robolectric.buildActivity(M2001KGameTop10.class, shadowOf(me).getNextStartedActivity()).setup().get();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void hubShowsLeaderboardsAndCommentsAndAPostedComment() throws Exception {
        // Posts a play record worth 3 so the leaderboard has an entry, whose first row then shows
        // 3积分.
        new NetworkClient(app).postPlayRecord("1700000000", 3, "WGJS", "XAU", "WGJS", "现货黄金", "min5", "1", 25f);
        M2001KGameTop10 hub = hub();
        ListView board = (ListView) hub.findViewById(R.id.m2001_kgame_top10_lv);
        waitFor(() -> board.getAdapter() != null && board.getAdapter().getCount() > 0);
        View first = board.getAdapter().getView(0, null, board);
        assertEquals("3积分", text(first, R.id.m2001_top10_score));

        ((EditText) hub.findViewById(R.id.m2001_top10_comment_tv)).setText("看涨黄金");
        hub.findViewById(R.id.m2001_top10_btn_comment).performClick();
        // Waits for the success toast. The posted comment is then at the head of dayComments.
        waitFor(() -> "评论发表成功！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("看涨黄金", hub.dayComments.get(0).getContent());

        // The refresh reloads comments from the server. A filled user name shows the server's copy
        // has replaced the local one, and it is still first.
        hub.onRefresh();
        waitFor(() -> hub.dayComments.get(0).getUser_name() != null);
        assertEquals("看涨黄金", hub.dayComments.get(0).getContent());
    }

    @Test
    public void aRefusedLoginShowsTheHubsCommentListAndBackLeavesTheEmptyGame() throws Exception {
        // Overwrites the stored user so the hub's login is refused. The hub shows a dialog, still
        // shows its comment list, and stops refreshing.
        com.fx678.finace.account.model.NotifySettings.saveUser(app, "0", "expired");
        M2001KGameTop10 hub = hub();
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        assertEquals(View.VISIBLE, hub.listView.getVisibility());
        assertFalse(hub.refreshLayout.isRefreshing());

        // A game opened directly, with no data loaded, must still finish on back.
        M2001KGameA game = Robolectric.setupActivity(M2001KGameA.class);
        game.onBackPressed();
        assertTrue(game.isFinishing());
    }

    /** Robolectric's surface gives no canvas: hand the chart one drawn on a bitmap, and a quick clock. */
    private static M2001KGameA game(int startButton) throws Exception {
        M2001KGameA game = Robolectric.setupActivity(M2001KGameA.class);
        Bitmap screen = Bitmap.createBitmap(800, 480, Bitmap.Config.ARGB_8888);
        // The proxy answers lockCanvas with a Canvas on the bitmap, boolean methods with false,
        // and every other method with null.
        ReflectionHelpers.setField(game.klineView, "holder", Proxy.newProxyInstance(SurfaceHolder.class.getClassLoader(),
                new Class<?>[]{SurfaceHolder.class}, (proxy, method, args) -> method.getName().equals("lockCanvas")
                        ? new Canvas(screen) : method.getReturnType() == boolean.class ? false : null));
        ReflectionHelpers.setField(game.klineView, "refreshDelay", 100);
        // 0 means no start-dialog button is clicked.
        if (startButton != 0) {
            ShadowDialog.getLatestDialog().findViewById(startButton).performClick();
        }
        // Returns only after bar data has loaded and at least one bar has been played.
        waitFor(() -> game.klineList != null && played(game) > 0);
        return game;
    }

    private static int played(M2001KGameA game) {
        return ReflectionHelpers.<Integer>getField(game.klineView, "playIndex");
    }

    private static float close(M2001KGameA game, int bar) {
        // bar 0 is the first of the last 60 bars. With 120 bars, bar 5 is list index 65.
        return Float.parseFloat(game.klineList.get(game.klineList.size() - 60 + bar).getK_close());
    }

    /** The play records the server holds for a user, as the personal centre asks for them. */
    private static int records(String userId) {
        NetworkClient client = new NetworkClient(RuntimeEnvironment.getApplication());
        // The auth params come first, then the user searched for and a last_id of 0.
        List<NameValuePair> params = client.buildAuthParams();
        params.add(new BasicNameValuePair("search_user_id", userId));
        params.add(new BasicNameValuePair("last_id", "0"));
        return client.parsePlayRecords(client.postForm("http://data.example/society/game_kline/play_record_show.php", params)).size();
    }

    @Test
    public void longEntryOnRisingBarsEndsWithAPositiveRecordedResult() throws Exception {
        M2001KGameA game = game(R.id.m2001_btn_close);
        // Buy at the low before the largest rise still to come, close at its top.
        int entry = 0, exit = 0;
        // Entry starts two bars after the current one, and exit at least two bars after entry,
        // with exits below 58. Starting from entry = exit = 0 gives a baseline gain of 0, so only
        // a positive rise replaces it. For example, closes of 10 at bar 5 and 14 at bar 20 give a
        // rise of 4, so entry is 5 and exit is 20.
        for (int i = played(game) + 2; i < 50; i++) {
            for (int j = i + 2; j < 58; j++) {
                if (close(game, j) - close(game, i) > close(game, exit) - close(game, entry)) {
                    entry = i;
                    exit = j;
                }
            }
        }
        // Each click waits until one bar past the chosen index has been played.
        int buyAt = entry + 1, closeAt = exit + 1;
        waitFor(() -> played(game) >= buyAt);
        game.findViewById(R.id.buy).performClick();
        // After buying, the status label shows the long position.
        assertEquals("全仓做多", ((TextView) game.findViewById(R.id.tv_02)).getText().toString());
        waitFor(() -> played(game) >= closeAt);
        game.findViewById(R.id.sell).performClick();
        waitFor(() -> game.resultShown);
        assertTrue(game.profitPercent > 0);
        assertTrue(game.level > 0);
        // The result message ends with the score, which equals the game's level.
        assertTrue(((TextView) game.resultDialog.findViewById(R.id.m2001_tv_msg)).getText().toString()
                .endsWith("积分：" + game.level));
        // Storage is marked as mounted before sharing, so the share path sees it as available.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        game.resultDialog.findViewById(R.id.m2001_btn_share).performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btn_system) != null);
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btn_system).performClick();
        // Sharing goes through a chooser, so the shared text is in the wrapped intent.
        Intent shared = shadowOf(game).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(shared.getStringExtra(Intent.EXTRA_TEXT).startsWith("http://data.portal.example/share/gkline.php?id="));

        String userId = NotifySettings.getUserId(game);
        // Polls the server until the finished game is stored as this user's one record.
        waitFor(() -> records(userId) == 1);
        M2001KGameTop10 hub = hub();
        hub.findViewById(R.id.personnal_center).performClick();
        M2001PersonalCenter centre = Robolectric.buildActivity(M2001PersonalCenter.class,
                shadowOf(hub).getNextStartedActivity()).setup().get();
        ListView history = (ListView) centre.findViewById(R.id.m2001_personal_history_lv);
        // The personal centre lists that one record: one win, a score equal to the level, and a
        // positive rate once the percent sign is stripped.
        waitFor(() -> centre.historyRecords != null && centre.historyRecords.size() == 1);
        assertEquals("胜(1)", ((TextView) centre.findViewById(R.id.m2001_personal_win)).getText().toString());
        assertEquals("积分(" + game.level + ")", ((TextView) centre.findViewById(R.id.m2001_personal_score)).getText().toString());
        View row = history.getAdapter().getView(0, null, history);
        assertTrue(Float.parseFloat(text(row, R.id.m2001_personal_history_lv_rate).replace("%", "")) > 0);
    }

    @Test
    public void backMidGamePausesWithTheNoPointsWarning() throws Exception {
        M2001KGameA game = game(R.id.m2001_btn_notshow);
        // The not-show button stores m2001_startdialog as true in tlogin_config.
        assertTrue(app.getSharedPreferences("tlogin_config", 0).getBoolean("m2001_startdialog", false));
        game.onBackPressed();
        // Back during play opens the result dialog with the no-points warning.
        waitFor(() -> game.resultDialog != null && game.resultDialog.isShowing());
        assertEquals("您如果现在退出游戏，将不会获得积分。",
                ((TextView) game.resultDialog.findViewById(R.id.m2001_tv_msg)).getText().toString());
        int at = played(game);
        // With refreshDelay at 100, a 300 ms sleep would advance playIndex if play were running.
        // An unchanged value shows the game is paused.
        Thread.sleep(300);
        assertEquals(at, played(game));

        // Cancelling the dialog resumes play, so playIndex grows again.
        game.resultDialog.findViewById(R.id.m2001_btn_exit_cancel).performClick();
        waitFor(() -> played(game) > at);
        // Ends the surface lifecycle as the platform would when the screen goes away.
        game.klineView.surfaceDestroyed(null);
    }
}
