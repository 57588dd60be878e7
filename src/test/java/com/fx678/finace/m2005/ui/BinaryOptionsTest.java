/*
 * Tests the binary-options simulator against the stub server. An up order is charged to the
 * balance, listed as open, and settled once it has expired. The tests also cover the toolbar entry
 * to my orders and how stakes below 25 or above the balance are handled. Each test starts with a
 * fresh user, and options() waits for the live price and a balance of 10000. Screens built through
 * open() are recorded in a shared static list and paused after each test, and the stub server's
 * clock offset BinaryOptions.laterBy is reset to 0. This keeps quote feeds and time shifts from
 * spilling into the next test.
 */
package com.fx678.finace.m2005.ui;

import static com.fx678.finace.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.fx678.finace.activitys.Tab_MeA;
import com.fx678.finace.user.SignedIn;
import com.yuanyoudashi.finace.R;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stubserver.BinaryOptions;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class BinaryOptionsTest {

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

    /** The screens opened, paused afterwards so that their quote feeds stop. */
    private static final List<ActivityController<?>> opened = new ArrayList<>();

    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        opened.add(controller);
        return controller.get();
    }

    @After
    public void serverClockBackAndFeedsStopped() {
        // Undoes the three-hour shift that the expiry test applies to the server clock.
        BinaryOptions.laterBy = 0;
        // Pausing stops each screen's quote feed; the list is static, so it is cleared here or the
        // next test would pause stale screens.
        opened.forEach(ActivityController::pause);
        opened.clear();
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** The simulator from the "我" tab, once its live price shows. */
    private static M2005MainA options() throws Exception {
        Activity me = Robolectric.setupActivity(Tab_MeA.class);
        me.findViewById(R.id.me_options).performClick();
        M2005MainA options = open(M2005MainA.class, shadowOf(me).getNextStartedActivity());
        // balance is a String field, and the screen is ready only once both the price text and the
        // starting balance "10000" have arrived.
        waitFor(() -> !options.nowValueView.getText().toString().isEmpty() && options.balance.equals("10000"));
        return options;
    }

    private static void stake(M2005MainA options, String amount) {
        // Only sets the stake text; the order itself is placed by the up button.
        options.investmentInput.setText(amount);
    }

    /** The first order row of my orders' open (0) or closed (1) tab. */
    private static View order(M2005PersonalCenter centre, int state) throws Exception {
        // A one-element array, because the lambda cannot assign a local variable.
        PositionFragment[] tab = new PositionFragment[1];
        waitFor(() -> {
            // Scans every fragment for the tab with the requested position and at least one row;
            // if several match, the last one is kept.
            for (Fragment fragment : centre.getSupportFragmentManager().getFragments()) {
                if (fragment instanceof PositionFragment && ((PositionFragment) fragment).position == state
                        && ((PositionFragment) fragment).positions.size() > 0) {
                    tab[0] = (PositionFragment) fragment;
                }
            }
            return tab[0] != null;
        });
        ListView list = tab[0].positionList;
        // Builds the first row directly from the adapter, so the list does not need a layout pass.
        return list.getAdapter().getView(0, null, list);
    }

    @Test
    public void anUpOrderIsChargedShownOpenAndSettledAfterExpiry() throws Exception {
        M2005MainA options = options();
        stake(options, "100");
        options.findViewById(R.id.m2005_main_btn_up).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof OrderOkDialog);
        Dialog ok = ShadowDialog.getLatestDialog();
        assertEquals("现货黄金", text(ok.getWindow().getDecorView(), R.id.m2005_dialog_binaryname));
        // 10000 − 100 = 9900 once the order is accepted.
        assertEquals("9900", options.balance);

        ok.findViewById(R.id.m2005_dialog_check_order).performClick();
        M2005PersonalCenter centre = open(M2005PersonalCenter.class, shadowOf(options).getNextStartedActivity());
        View open = order(centre, 0);
        assertEquals("现货黄金", text(open, R.id.m2005_order_item_codename));
        // Removes a trailing dot and zeros, so both "$100.00" and "$100" compare equal to "$100".
        assertEquals("$100", text(open, R.id.m2005_order_item_investment).replaceAll("\\.0+$", ""));
        android.widget.ImageView icon = (android.widget.ImageView) open.findViewById(R.id.m2005_order_item_iv_up_down);
        // An up order is shown with the call icon, identified by the drawable resource it was
        // created from.
        assertEquals(R.drawable.m2005_call_small_icon, shadowOf(icon.getDrawable()).getCreatedFromResId());

        // Moves the server clock forward by 10800 seconds, so the order has expired by the time
        // the closed tab loads.
        BinaryOptions.laterBy = 3 * 3600;
        centre.findViewById(R.id.m2005_positions_closed).performClick();
        View closed = order(centre, 1);
        float expiry = Float.parseFloat(text(closed, R.id.m2005_order_item_price));
        float ordered = Float.parseFloat(text(closed, R.id.m2005_order_item_orderprice));
        // An up order is marked 盈 only when the expiry price is above the order price; with equal
        // prices the expected mark is 损.
        assertEquals(expiry > ordered ? "盈" : "损", text(closed, R.id.m2005_order_win));
    }

    @Test
    public void myOrdersOpenFromTheToolbarsItem() throws Exception {
        M2005MainA options = options();
        ArrayList<View> item = new ArrayList<>();
        // Finds the toolbar's menu entry by its visible text and clicks that view.
        options.findViewById(R.id.my_awesome_toolbar).findViewsWithText(item, "我的订单", View.FIND_VIEWS_WITH_TEXT);
        item.get(0).performClick();
        assertEquals(M2005PersonalCenter.class.getName(),
                shadowOf(options).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aStakeUnder25IsRefusedAndAnEmptiedOneResets() throws Exception {
        M2005MainA options = options();
        stake(options, "10");
        options.findViewById(R.id.m2005_main_btn_up).performClick();
        // A stake of 10 is refused with a toast, and the input is reset to 25.
        assertEquals("投资金额不能少于25美金！", ShadowToast.getTextOfLatestToast());
        assertEquals("25", options.investmentInput.getText().toString());

        // Clearing the input also puts 25 back.
        stake(options, "");
        assertEquals("25", options.investmentInput.getText().toString());
    }

    @Test
    public void anOrderGoesThroughAfterTheOverBalanceMessage() throws Exception {
        M2005MainA options = options();
        stake(options, "20000");
        options.findViewById(R.id.m2005_main_btn_up).performClick();
        // The first press only reports that the stake exceeds the balance.
        assertEquals("投资金额不能超过您的余额！", ShadowToast.getTextOfLatestToast());
        options.findViewById(R.id.m2005_main_btn_up).performClick();
        // By the second press the stake has been replaced with 1500; the third press places the
        // order, and 10000 − 1500 = 8500.
        assertEquals("1500", options.investmentInput.getText().toString());
        options.findViewById(R.id.m2005_main_btn_up).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof OrderOkDialog);
        assertEquals("8500", options.balance);
    }
}
