/*
 * Robolectric tests for the OTC news screen, whose list items are NewsModel objects. Helpers find
 * each column page's ListView by FragmentPagerAdapter's tag, and count rows excluding the footer,
 * returning -1 until the page exists. One test pages the first column and opens an article in the
 * detail pager. The other switches to a column whose reply carries a non-zero code and expects
 * that reply's message as a toast.
 */
package com.fx678.finace.m1012.ui;

import static com.fx678.finace.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import com.fx678.finace.m1012.data.NewsModel;
import com.yuanyoudashi.finace.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;


import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class OtcNewsTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start();
    }


    private static Fragment tabs(FragmentActivity activity) {
        return activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
    }

    private static ListView column(FragmentActivity activity, int position) {
        Fragment page = tabs(activity).getChildFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + position);
        return page == null || page.getView() == null ? null : (ListView) page.getView().findViewById(R.id.newslistview);
    }

    private static int count(ListView list) {
        return list == null ? -1 : list.getAdapter().getCount() - list.getFooterViewsCount();
    }

    @Test
    public void firstColumnListsItemsPagesOnAndOpensTheDetail() throws Exception {
        M1010_NewsA otc = Robolectric.setupActivity(M1010_NewsA.class);
        waitFor(() -> count(column(otc, 0)) == 30);
        ListView list = column(otc, 0);
        assertEquals("大宗商品交易市场成交回暖 (36)", ((NewsModel) list.getAdapter().getItem(0)).getNews_title());
        // Position 30 is the footer, so clicking it loads the next page. A null view is passed
        // because only the position is needed. The column then has 36 items, and the footer says
        // everything is loaded.
        list.performItemClick(null, 30, 30);
        waitFor(() -> count(list) == 36);
        assertEquals("已全部加载完!", ((TextView) list.findViewById(R.id.newsmore)).getText().toString());

        // Item 1 opens detail pager page 1. Its URL carries that item's id, and the title shows
        // its text.
        list.performItemClick(null, 1, 1);
        Intent open = shadowOf(otc).getNextStartedActivity();
        FragmentActivity detail = Robolectric.buildActivity(NewsDetailViewFA.class, open).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        View page = detail.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":1").getView();
        assertTrue(shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl()
                .startsWith("http://api.example/otcbeta/news_detail.php?nid=OTCB_N_9-35&time="));
        assertEquals("化工品交易量环比增长 (35)", ((TextView) detail.findViewById(R.id.title)).getText().toString());
    }

    @Test
    public void replyWithANonZeroCodeShowsItsMessage() throws Exception {
        M1010_NewsA otc = Robolectric.setupActivity(M1010_NewsA.class);
        ((ViewPager) tabs(otc).getView().findViewById(R.id.viewpager)).setCurrentItem(2);
        waitFor(() -> "该栏目暂无资讯".equals(ShadowToast.getTextOfLatestToast()));
    }
}
