/*
 * Tests the flash-news list, the live news service and the forwarding of push news, with the stub
 * server started once for the class. List checks count rows as adapter items minus footer views
 * and read titles from the FreshNew items behind the adapter. The live tests create M1005LiveS
 * through a ServiceController, look for notification id 131618 in the notification manager's
 * shadow, and destroy the service at the end. The push test checks the intent PushNewsFA starts
 * and that it then finishes.
 */
package com.fx678.finace.activitys;

import static com.fx678.finace.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.fx678.finace.data.FreshNew;
import com.fx678.finace.m1005.model.M1005LiveS;
import com.fx678.finace.m1010.ui.NewsDetailViewFA;
import com.yuanyoudashi.finace.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;


import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class FlashNewsTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start();
    }


    /**
     * Returns 0 while no adapter is set, so it can serve as a wait condition during loading;
     * footer rows are left out of the count.
     */
    private static int rows(ListView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - list.getFooterViewsCount();
    }

    /**
     * The cast only holds for a data row below rows(); a footer position is not a FreshNew.
     */
    private static String title(ListView list, int row) {
        return ((FreshNew) list.getAdapter().getItem(row)).getNewstitle();
    }

    private NotificationManager notifications() {
        return (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Test
    public void listsFlashNewsNewestFirstAndMoreLoadsOlder() throws Exception {
        // Read is only an id equal to a saved one, not one inside a longer saved id.
        app.getSharedPreferences("prefs_read_news", 0).edit().putString("read_news_id", ",2026121200000009001").commit();
        FreshNewsFA flash = Robolectric.setupActivity(FreshNewsFA.class);
        ListView list = (ListView) flash.findViewById(R.id.newslistview);
        waitFor(() -> rows(list) == 10);
        assertEquals("美国11月季调后非农就业人口", title(list, 0));
        // A read state of 0 on the first item shows that the saved id did not mark it as read.
        assertEquals(0, ((FreshNew) list.getAdapter().getItem(0)).getReadState());
        assertEquals("前值:19.9", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.previous_tv)).getText().toString());
        assertEquals("更多...", ((TextView) flash.findViewById(R.id.newsmore)).getText().toString());

        // With ten data rows, position 10 is the footer, so this click loads older items; four
        // more arrive, making 14, and the oldest sits at index 13.
        list.performItemClick(null, 10, 10);
        waitFor(() -> rows(list) == 14);
        assertEquals("法国11月CPI月率终值", title(list, 13));
    }

    @Test
    public void livePacketReachesTheListAndNotifies() throws Exception {
        FreshNewsFA flash = Robolectric.setupActivity(FreshNewsFA.class);
        ListView list = (ListView) flash.findViewById(R.id.newslistview);
        waitFor(() -> rows(list) == 10);
        // create() calls only onCreate; the live item is expected at the top of the already loaded
        // list, taking the count from 10 to 11.
        ServiceController<M1005LiveS> live = Robolectric.buildService(M1005LiveS.class).create();
        waitFor(() -> rows(list) == 11);
        assertEquals("美联储主席发表讲话", title(list, 0));
        // Notifications are looked up by the id they were posted with, so 131618 has to match the
        // id the service uses.
        assertNotNull(shadowOf(notifications()).getNotification(131618));
        live.destroy();
    }

    @Test
    public void liveNewsOfALevelThatIsOffGivesNoNotification() throws Exception {
        // The level-2 setting is committed before the service is created, so it is already in
        // place when live news arrives.
        app.getSharedPreferences("htsetting", Context.MODE_MULTI_PROCESS).edit().putBoolean("notify_level2", false).commit();
        ServiceController<M1005LiveS> live = Robolectric.buildService(M1005LiveS.class).create();
        // There is no screen state to wait for here, so the main looper is run repeatedly for
        // about three seconds (60 × 50 ms) before the test checks that nothing was posted.
        for (int i = 0; i < 60; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertNull(shadowOf(notifications()).getNotification(131618));
        live.destroy();
    }

    @Test
    public void pushNewsOpensTheDetailOfItsItem() {
        Intent push = new Intent().putExtra("newsid", "202612120000000899").putExtra("news_title", "欧洲央行维持三大利率不变")
                .putExtra("news_time", "2026-12-12 20:30:00");
        // Idling after setup runs anything PushNewsFA posted before the started intent is read
        // from its shadow.
        PushNewsFA pushed = Robolectric.buildActivity(PushNewsFA.class, push).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        Intent detail = shadowOf(pushed).getNextStartedActivity();
        assertEquals(NewsDetailViewFA.class.getName(), detail.getComponent().getClassName());
        // The detail screen gets parallel lists of ids and titles, and the pushed item must be at
        // index 0 of each.
        assertEquals("202612120000000899", detail.getStringArrayListExtra("newsData_ids").get(0));
        assertEquals("欧洲央行维持三大利率不变", detail.getStringArrayListExtra("newsData_titles").get(0));
        // isFinishing shows that the push screen closed itself after forwarding to the detail.
        assertTrue(pushed.isFinishing());
    }
}
