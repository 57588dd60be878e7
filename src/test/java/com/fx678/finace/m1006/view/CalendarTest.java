/*
 * Robolectric tests for the economic calendar screen. Picking a day reloads its list from the stub
 * server, and a switch shows published or pending rows. Pending rows can be added to the device
 * calendar, and a day with no rows shows a toast. Each test opens the activity and waits for the
 * first list. pick feeds a date through the same DateSetListener the date picker uses, then waits
 * again.
 */
package com.fx678.finace.m1006.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.provider.CalendarContract.Events;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.yuanyoudashi.finace.R;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.TimeZone;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class CalendarTest {

    /**
     * Rebuilt for each test by openCalendar.
     */
    private M1006FA calendar;

    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start();
    }

    @Before
    public void openCalendar() throws Exception {
        calendar = Robolectric.setupActivity(M1006FA.class);
        waitForList();
    }

    private void pick(int year, int month, int day) throws Exception {
        // month is zero-based as in java.util.Calendar, so pick(2024, 2, 5) is March 5, and the
        // month button then reads 三月. No picker view is passed.
        new DateSetListener(calendar).onDateSet(null, year, month, day);
        waitForList();
    }

    private void waitForList() throws Exception {
        // Up to 100 rounds 50 ms apart, about five seconds. The wait is done once the list is
        // visible and the swipe refresh has stopped.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (calendar.calListView.getVisibility() == View.VISIBLE && !calendar.swipeRefresh.isRefreshing()) {
                break;
            }
            Thread.sleep(50);
        }
        // A final idle flushes anything posted during the last round, and also runs when the loop
        // used all its rounds.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private View row(int position) {
        ListView list = calendar.calListView;
        // A fresh row is built from the adapter, so rows can be checked without the list having
        // laid out any children.
        return list.getAdapter().getView(position, null, list);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void chosenDayShowsPublishedItemsWithFlagsAndImportance() throws Exception {
        pick(2024, 2, 5);
        assertEquals("三月", calendar.searchBtn.getText().toString());
        assertEquals(2, calendar.calListView.getAdapter().getCount());
        View first = row(0);
        assertEquals("欧元区", text(first, R.id.calcountry));
        assertEquals("50.2", text(first, R.id.calactual));
        assertEquals(View.VISIBLE, first.findViewById(R.id.img_country).getVisibility());
        // The flag image is compared by the resource it was created from.
        assertEquals(R.drawable.european_union,
                shadowOf(((android.widget.ImageView) first.findViewById(R.id.img_country)).getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.m1005_l1, shadowOf(first.findViewById(R.id.img_importance).getBackground()).getCreatedFromResId());
        // The add-to-calendar button is hidden on published rows.
        assertEquals(View.GONE, first.findViewById(R.id.add2calendar).getVisibility());
    }

    @Test
    public void pendingSwitchShowsPendingItemsAndAddsThemToTheCalendar() throws Exception {
        pick(2024, 2, 5);
        // simu_rb switches the list to pending rows for the same day.
        calendar.findViewById(R.id.simu_rb).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, calendar.calListView.getAdapter().getCount());
        View pending = row(0);
        assertEquals("美国", text(pending, R.id.calcountry));
        assertEquals("待公布", text(pending, R.id.calactual));
        pending.findViewById(R.id.add2calendar).performClick();

        // Adding goes through a chooser, so the insert intent is in its EXTRA_INTENT.
        Intent chooser = shadowOf(calendar).getNextStartedActivity();
        Intent insert = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_INSERT, insert.getAction());
        assertEquals(Events.CONTENT_URI, insert.getData());
        // The begin time is read in GMT+8, where it must be 21:30 on 5 March 2024, with month 2
        // again meaning March.
        Calendar begin = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));
        begin.setTimeInMillis(insert.getLongExtra("beginTime", 0));
        assertEquals(2024, begin.get(Calendar.YEAR));
        assertEquals(2, begin.get(Calendar.MONTH));
        assertEquals(5, begin.get(Calendar.DAY_OF_MONTH));
        assertEquals(21, begin.get(Calendar.HOUR_OF_DAY));
        assertEquals(30, begin.get(Calendar.MINUTE));
        assertEquals("美国 2月ISM非制造业PMI", insert.getStringExtra(Events.TITLE));

        // btn_choose switches back to published rows, and its label changes to match.
        calendar.findViewById(R.id.btn_choose).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("已发布", ((TextView) calendar.findViewById(R.id.btn_choose)).getText().toString());
        assertEquals(2, calendar.calListView.getAdapter().getCount());
        assertEquals("欧元区", text(row(0), R.id.calcountry));
    }

    @Test
    public void dayWithoutItemsSaysNothingIsPublished() throws Exception {
        // March 9 has no rows in the stub data, so the list is empty and the toast appears.
        pick(2024, 2, 9);
        assertEquals(0, calendar.calListView.getAdapter().getCount());
        assertNotNull(ShadowToast.getLatestToast());
        assertEquals("暂无公布信息", ShadowToast.getTextOfLatestToast());
    }
}
