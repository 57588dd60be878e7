/*
 * Tests the news tab, the article pager, saved articles and sharing. The list helpers read the
 * ListView inside the fragment in R.id.fragment_container and count rows without footers. page()
 * finds a pager's article fragment by the tag that FragmentPagerAdapter gives it:
 * 'android:switcher:', the pager id and the position. openArticle() loads the first page, clicks a
 * row, builds NewsDetailViewFA from the started intent, and waits for that row's article title.
 * shareSheet() reaches the ShareDialog through a private field of the system button's listener,
 * using reflection.
 */
package com.fx678.finace.activitys;

import static com.fx678.finace.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.fx678.finace.share.ui.ShareDialog;
import com.yuanyoudashi.finace.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

import java.io.File;
import java.lang.reflect.Field;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class NewsTabTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start();
    }


    private static ListView list(FragmentActivity activity) {
        // A fragment's getView() is null until its view has been created, so this is only reliable
        // after the activity is set up.
        View page = activity.getSupportFragmentManager().findFragmentById(R.id.fragment_container).getView();
        return (ListView) page.findViewById(R.id.newslistview);
    }

    private static int rows(ListView list) {
        return list.getAdapter().getCount() - list.getFooterViewsCount();
    }

    private static String head(ListView list, int row) {
        return ((TextView) list.getAdapter().getView(row, null, list).findViewById(R.id.newsHead)).getText().toString();
    }

    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /** The article page that a pager activity shows first. */
    private static View page(FragmentActivity activity, int position) {
        // The detail pager is expected to open on the clicked row, so callers pass that row as the
        // position.
        return activity.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + position).getView();
    }

    /** The ShareDialog behind the share sheet on screen, through its system-share button. */
    private static ShareDialog shareSheet() throws Exception {
        AlertDialog sheet = ShadowAlertDialog.getLatestAlertDialog();
        // The view shadow hands back the OnClickListener set on the button without running it.
        View.OnClickListener system = shadowOf((View) sheet.findViewById(R.id.btn_system)).getOnClickListener();
        // getDeclaredField looks only at the listener's own class, not its superclasses, and
        // throws NoSuchFieldException if no 'owner' field exists there; setAccessible allows a
        // private field to be read.
        Field owner = system.getClass().getDeclaredField("owner");
        owner.setAccessible(true);
        return (ShareDialog) owner.get(system);
    }

    private FragmentActivity openArticle(int row) throws Exception {
        Tab_NewsA news = Robolectric.setupActivity(Tab_NewsA.class);
        waitFor(() -> rows(list(news)) == 20);
        ListView list = list(news);
        // The click starts the detail activity rather than showing it, so the intent is taken from
        // the list activity's shadow.
        list.performItemClick(null, row, row);
        Intent open = shadowOf(news).getNextStartedActivity();
        FragmentActivity detail = Robolectric.buildActivity(NewsDetailViewFA.class, open).setup().get();
        waitFor(() -> !text(page(detail, row), R.id.newsDetailTitle).isEmpty());
        return detail;
    }

    @Test
    public void listsHeadlinesAndTheFooterLoadsTheNextPage() throws Exception {
        Tab_NewsA news = Robolectric.setupActivity(Tab_NewsA.class);
        waitFor(() -> rows(list(news)) == 20);
        assertEquals("黄金周线收涨 市场关注美联储议息", head(list(news), 0));
        // Position 20 is the footer after the 20 data rows; the next page replaces the list,
        // leaving 4 rows with a continued headline at index 0.
        list(news).performItemClick(null, 20, 20);
        waitFor(() -> rows(list(news)) == 4);
        assertEquals("铂金供应缺口扩大（续）", head(list(news), 0));
    }

    @Test
    public void headlineOpensItsArticleAndSavingShowsItInTheSavedList() throws Exception {
        FragmentActivity detail = openArticle(1);
        View article = page(detail, 1);
        assertEquals("原油需求预期改善 油价企稳", text(article, R.id.newsDetailTitle));
        assertEquals("2026-12-12 17:07", text(article, R.id.newsDetailTime));
        assertTrue(text(article, R.id.newsDetail).startsWith("原油需求预期改善 油价企稳。"));

        // The keep button toggles: tv_keep shows the saved label after this press and the unsaved
        // label after the second press on the kept copy below.
        article.findViewById(R.id.keep).performClick();
        assertEquals("已收藏", text(article, R.id.tv_keep));
        Tab_NewsA news = Robolectric.setupActivity(Tab_NewsA.class);
        news.findViewById(R.id.news_keep).performClick();
        // Idling runs the saved list's load before its count is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, list(news).getAdapter().getCount());
        assertEquals("原油需求预期改善 油价企稳", head(list(news), 0));

        list(news).performItemClick(null, 0, 0);
        Intent open = shadowOf(news).getNextStartedActivity();
        FragmentActivity kept = Robolectric.buildActivity(KeepDetailViewFA.class, open).setup().get();
        waitFor(() -> !text(page(kept, 0), R.id.newsDetailTitle).isEmpty());
        assertEquals("原油需求预期改善 油价企稳", text(page(kept, 0), R.id.newsDetailTitle));

        page(kept, 0).findViewById(R.id.keep).performClick();
        assertEquals("收藏", text(page(kept, 0), R.id.tv_keep));
        Tab_NewsA again = Robolectric.setupActivity(Tab_NewsA.class);
        again.findViewById(R.id.news_keep).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // After the article is unsaved, a fresh news tab's saved list holds no items.
        assertEquals(0, list(again).getAdapter().getCount());
    }

    @Test
    public void shareOffersTheSystemChooserWithTheShareLink() throws Exception {
        FragmentActivity detail = openArticle(0);
        page(detail, 0).findViewById(R.id.screenshot).performClick();
        // The idle lets the share sheet appear before getLatestAlertDialog reads it.
        shadowOf(Looper.getMainLooper()).idle();
        ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btn_system).performClick();
        Intent chooser = shadowOf(detail).getNextStartedActivity();
        // The started intent is a chooser, and the ACTION_SEND intent it wraps is stored under
        // EXTRA_INTENT.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("http://data.portal.example/news/share/news.php?news_id=5000&time="));
        assertEquals(View.GONE, ShadowAlertDialog.getLatestAlertDialog().findViewById(R.id.btn_wx).getVisibility());
    }

    @Test
    public void imageShareHandsOverTheScreenshotFile() throws Exception {
        // Mounted external storage and an existing Pictures directory are set up first, because
        // the screenshot is expected under Pictures.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        new File(Environment.getExternalStorageDirectory(), "Pictures").mkdirs();
        FragmentActivity detail = openArticle(2);
        // This press saves the third article before a saved-article screen is opened directly with
        // a one-id 'link' list and position '0'.
        page(detail, 2).findViewById(R.id.keep).performClick();
        Intent open = new Intent().putStringArrayListExtra("link", new java.util.ArrayList<>(java.util.Arrays.asList("4998")))
                .putExtra("position", "0");
        FragmentActivity kept = Robolectric.buildActivity(KeepDetailViewFA.class, open).setup().get();
        waitFor(() -> !text(page(kept, 0), R.id.newsDetailTitle).isEmpty());
        page(kept, 0).findViewById(R.id.screenshot).performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        // The image path is read from the dialog object itself; the file must exist and be
        // non-empty, and its name carries the article id.
        File screenshot = new File(shareSheet().getImagePath());
        assertEquals(new File(Environment.getExternalStorageDirectory(), "Pictures/screen_4998.jpg"), screenshot);
        assertTrue(screenshot.length() > 0);
    }
}
