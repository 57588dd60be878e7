/*
 * Robolectric tests for the column news screen reached from the me tab. They cover column lists
 * with paging, opening an article in the swipeable detail pager, favouriting into the favourites
 * column, and choosing and reordering columns. Helpers find the ViewPager inside the container
 * fragment, and each page's ListView through FragmentPagerAdapter's tag. Counts exclude the footer
 * that holds the more-link text. count returns -1 while the page or its view does not exist yet,
 * so waitFor can poll before the pager has created that page.
 */
package com.fx678.finace.m1010.ui;

import static com.fx678.finace.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.fx678.finace.activitys.Tab_MeA;
import com.fx678.finace.m1010.data.NewsResponse;
import com.yuanyoudashi.finace.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;


import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class ColumnNewsTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start();
    }


    /** Opens the column news from the "我" tab, as the app does. */
    private static M1010_NewsA openColumns() {
        // The activity is opened with the intent the me tab really starts, so its extras match the
        // app's own.
        Activity me = Robolectric.setupActivity(Tab_MeA.class);
        me.findViewById(R.id.me_news).performClick();
        Intent open = shadowOf(me).getNextStartedActivity();
        return (M1010_NewsA) Robolectric.buildActivity(M1010_NewsA.class, open).setup().get();
    }

    private static ViewPager pager(FragmentActivity activity) {
        // The pager sits in the fragment placed in fragment_container, not in the activity's own
        // layout.
        return (ViewPager) activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container)
                .getView().findViewById(R.id.viewpager);
    }

    /** The list of one column page, which FragmentPagerAdapter tags by the pager's id and position. */
    private static ListView column(FragmentActivity activity, int position) {
        Fragment page = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container)
                .getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + position);
        // Returns null for a page the pager has not instantiated, or whose view is not created
        // yet.
        return page == null || page.getView() == null ? null : (ListView) page.getView().findViewById(R.id.newslistview);
    }

    private static int count(ListView list) {
        // Each list has one footer. Thirty items give an adapter count of 31, and 31 minus 1
        // footer is 30.
        return list == null ? -1 : list.getAdapter().getCount() - list.getFooterViewsCount();
    }

    private static String title(ListView list, int position) {
        return ((NewsResponse.News) list.getAdapter().getItem(position)).getNewsTitle();
    }

    private static String footer(ListView list) {
        return ((TextView) list.findViewById(R.id.newsmore)).getText().toString();
    }

    @Test
    public void columnListsItemsAndMoreLoadsTheNextPage() throws Exception {
        M1010_NewsA news = openColumns();
        waitFor(() -> count(column(news, 0)) == 30);
        ListView list = column(news, 0);
        assertEquals("上周外储规模环比增加 (44)", title(list, 1));
        assertEquals("更多...", footer(list));

        // Position 30 is the footer right after the 30 items. Clicking it requests the next page,
        // which brings the total to 45, and the footer then reports that everything is loaded.
        list.performItemClick(list.getAdapter().getView(30, null, list), 30, 30);
        waitFor(() -> count(list) == 45);
        assertEquals("美联储官员释放鸽派信号 (1)", title(list, 44));
        assertEquals("已全部加载完!", footer(list));
    }

    @Test
    public void tapOpensThePagerOnTheArticleAndFavouritesShowInTheirColumn() throws Exception {
        M1010_NewsA news = openColumns();
        waitFor(() -> count(column(news, 0)) == 30);
        ListView list = column(news, 0);
        // Tapping item 2 opens the detail pager at that position.
        list.performItemClick(list.getAdapter().getView(2, null, list), 2, 2);
        Intent open = shadowOf(news).getNextStartedActivity();
        assertEquals(NewsDetailViewFA.class.getName(), open.getComponent().getClassName());

        NewsDetailViewFA detail = Robolectric.buildActivity(NewsDetailViewFA.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(title(list, 2), ((TextView) detail.findViewById(R.id.title)).getText().toString());
        WebView page = (WebView) detail.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewpager + ":2").getView().findViewById(R.id.webview);
        assertTrue(shadowOf(page).getLastLoadedUrl().startsWith(
                "http://api.example/news/news_detail.php?column=NEWS_YAO_WEN&id=NEWS_YAO_WEN-43&"));

        ViewPager swipe = (ViewPager) detail.findViewById(R.id.viewpager);
        // A fake drag of one full width to the left moves the pager to the next page, position 3,
        // and the title follows it.
        swipe.beginFakeDrag();
        swipe.fakeDragBy(-swipe.getWidth());
        swipe.endFakeDrag();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(title(list, 3), ((TextView) detail.findViewById(R.id.title)).getText().toString());

        // Favourites the article now shown, the one at position 3.
        assertTrue(shadowOf(detail).clickMenuItem(R.id.menu_favorite));
        M1010_NewsA again = openColumns();
        // Column 4 is favourites. It must list exactly the one favourited article.
        pager(again).setCurrentItem(4);
        waitFor(() -> count(column(again, 4)) == 1);
        assertEquals(title(list, 3), title(column(again, 4), 0));
    }

    @Test
    public void chooserUncheckingAndReorderingChangeTheTabs() throws Exception {
        M1010_NewsA news = openColumns();
        // The menu item starts the chooser for a result, so the intent is taken from
        // getNextStartedActivityForResult.
        assertTrue(shadowOf(news).clickMenuItem(R.id.menu_columns));
        Intent open = shadowOf(news).getNextStartedActivityForResult().intent;
        // visible() attaches the window, so the list has child views for getChildAt.
        MultipleChoiceA chooser = Robolectric.buildActivity(MultipleChoiceA.class, open).setup().visible().get();
        ListView list = chooser.getListView();
        shadowOf(Looper.getMainLooper()).idle();

        // Tapping row 1 toggles its checked state.
        list.performItemClick(list.getChildAt(1), 1, 1);
        // A long press on row 3 starts a drag. The ACTION_UP at row 1's vertical centre drops the
        // item there.
        list.getOnItemLongClickListener().onItemLongClick(list, list.getChildAt(3), 3, 3);
        View target = list.getChildAt(1);
        list.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 10, target.getTop() + target.getHeight() / 2f, 0));
        chooser.findViewById(R.id.save).performClick();
        assertTrue(chooser.isFinishing());

        // The result is handed back by hand, because Robolectric does not deliver the finished
        // chooser's result to the caller.
        shadowOf(news).receiveResult(open, Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        ViewPager pager = pager(news);
        // The saved choice leaves four tabs in the asserted order, with favourites last.
        assertEquals(4, pager.getAdapter().getCount());
        assertEquals("要闻", pager.getAdapter().getPageTitle(0));
        assertEquals("石油", pager.getAdapter().getPageTitle(1));
        assertEquals("外汇", pager.getAdapter().getPageTitle(2));
        assertEquals("收藏", pager.getAdapter().getPageTitle(3));
    }
}
