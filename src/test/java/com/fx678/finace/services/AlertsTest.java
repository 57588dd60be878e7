/*
 * Tests price alerts for spot gold. Bounds are saved on the set-up screen, then the background
 * check runs by hand through AlertPriceS and ChargeAlertPriceIS against the stub server. A price
 * above the upper bound posts notification 131617, stores one inbox message, disarms only the
 * upper alert and starts AlertPriceS again. A price inside the bounds posts nothing and stores
 * nothing. The inbox test inserts three messages through the DAO and deletes one of them, then all
 * of them, through the context menu.
 */
package com.fx678.finace.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.widget.EditText;
import android.widget.ListView;

import com.fx678.finace.activitys.AlertPriceA;
import com.fx678.finace.activitys.MessageBoxFA;
import com.fx678.finace.data.AlertMsg;
import com.fx678.finace.db.AlertMsgDao;
import com.fx678.finace.db.AlertPriceDao;
import com.fx678.finace.fragments.AlertListFragment;
import com.yuanyoudashi.finace.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class AlertsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start();
    }

    /** Saves alerts for spot gold on the set-up screen, as PriceFA opens it. */
    private void saveGoldAlert(String above, String below) {
        // These extras match what the price screen passes when it opens the set-up screen for spot
        // gold.
        Intent intent = new Intent().putExtra("code", "XAU").putExtra("name", "现货黄金")
                .putExtra("selected", "WGJS").putExtra("decimal", "2").putExtra("lastclose", "2021.30")
                .putExtra("last", "2034.50");
        AlertPriceA setup = Robolectric.buildActivity(AlertPriceA.class, intent).setup().get();
        // Each bound's toggle is clicked before its value is typed in.
        setup.findViewById(R.id.alert_above).performClick();
        ((EditText) setup.findViewById(R.id.above_value)).setText(above);
        setup.findViewById(R.id.alert_below).performClick();
        ((EditText) setup.findViewById(R.id.below_value)).setText(below);
        setup.findViewById(R.id.save).performClick();
        // Saving finishes the set-up screen.
        assertTrue(setup.isFinishing());
    }

    /** Runs the background check: the service's first poll and the checking intent service. */
    private void runCheck() throws Exception {
        // Saving starts AlertPriceS; Robolectric only records that start, so the test creates the
        // service from the recorded intent.
        Intent service = shadowOf(app).getNextStartedService();
        assertEquals(AlertPriceS.class.getName(), service.getComponent().getClassName());
        Robolectric.buildService(AlertPriceS.class, service).create();
        Intent check = null;
        // Polls up to 100 times at 50 ms each (about 5 s), idling the main looper so the service's
        // first poll can run, until the checking service is started.
        for (int i = 0; i < 100 && check == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            check = shadowOf(app).getNextStartedService();
        }
        assertEquals(ChargeAlertPriceIS.class.getName(), check.getComponent().getClassName());
        // onHandleIntent is called directly, so the check runs on the test thread and finishes
        // before the next line.
        Robolectric.buildIntentService(ChargeAlertPriceIS.class, check).create().get().onHandleIntent(check);
        // Runs anything the check posted to the main thread, such as the notification.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void priceAboveTheBoundNotifiesStoresTheMessageAndDisarms() throws Exception {
        // The upper bound of 1000 is expected to be crossed and the lower bound of 1 is not.
        saveGoldAlert("1000", "1");
        runCheck();

        Notification notification = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification(131617);
        assertNotNull(notification);
        assertTrue(notification.extras.getString(Notification.EXTRA_TITLE).startsWith("[现货黄金],最新"));
        assertTrue(notification.extras.getString(Notification.EXTRA_TEXT).contains("高于设置的1000"));

        AlertPriceDao alerts = new AlertPriceDao(app);
        // Only the alert that fired is disarmed; the lower alert stays armed.
        assertFalse(alerts.getByCode("XAU").isAlertabove_state());
        assertTrue(alerts.getByCode("XAU").isAlertbelow_state());
        alerts.close();
        AlertMsgDao messages = new AlertMsgDao(app);
        assertEquals(1, messages.queryAll().getCount());
        messages.close();
        // After the check, the polling service is started again.
        assertEquals(AlertPriceS.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void priceInsideTheBoundsGivesNoAlert() throws Exception {
        // An upper bound of 99999 keeps the price inside the bounds.
        saveGoldAlert("99999", "1");
        runCheck();
        assertNull(shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE))
                .getNotification(131617));
        AlertMsgDao messages = new AlertMsgDao(app);
        assertEquals(0, messages.queryAll().getCount());
        messages.close();
    }

    @Test
    public void inboxDeletesOneMessageOrAll() {
        AlertMsgDao messages = new AlertMsgDao(app);
        // Messages are inserted in this order, and the list shows the newest first, so row 0 is
        // [白银].
        for (String title : new String[] {"[现货白银],最新23.1", "[现货黄金],最新2040.00", "[白银],最新5800"}) {
            AlertMsg msg = new AlertMsg();
            msg.setTitle(title);
            msg.setMsg("涨跌幅0.50%,高于设置的2000,时间:12/12 10:00:00");
            msg.setTime("12/12 10:00:00");
            msg.setAlerttype("0");
            messages.insert(msg);
        }
        messages.close();
        FragmentActivity inbox = Robolectric.setupActivity(MessageBoxFA.class);
        AlertListFragment fragment = (AlertListFragment) inbox.getSupportFragmentManager()
                .findFragmentById(R.id.fragment_container);
        ListView list = (ListView) fragment.getView().findViewById(R.id.newslistview);
        assertEquals(3, list.getAdapter().getCount());
        assertEquals("[白银],最新5800", ((AlertMsg) list.getAdapter().getItem(0)).getTitle());

        // Long-pressing row 1 ([现货黄金]) selects it, and context item 0 deletes that row; row 1 is
        // then the first message inserted.
        list.getOnItemLongClickListener().onItemLongClick(list, null, 1, 1);
        fragment.onContextItemSelected(new RoboMenuItem(0));
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("[现货白银],最新23.1", ((AlertMsg) list.getAdapter().getItem(1)).getTitle());

        // Context item 1 deletes every message.
        fragment.onContextItemSelected(new RoboMenuItem(1));
        assertEquals(0, list.getAdapter().getCount());
    }
}
