/*
 * Robolectric tests for the about and help screens reached from the me tab. They cover the version
 * shown and the site link, the toolbar's up button, the update check against the stub server's
 * latest version, and help's dial confirmation and feedback mail. fromMeTab clicks a me-tab button
 * and builds the screen named by the resulting intent, so each test starts as a user would.
 * StubServer.latestVersion is static, so resetVersion clears it after every test to keep one
 * test's value from reaching the next.
 */
package com.fx678.finace.m1011.ui;

import static com.fx678.finace.Waits.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.fx678.finace.activitys.Tab_MeA;
import com.yuanyoudashi.finace.R;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;


import java.util.ArrayList;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class AboutHelpTest {

    @BeforeClass
    public static void startServer() throws Exception {
        StubServer.start();
    }

    @After
    public void resetVersion() {
        // With null, the update check offers a newer download, which
        // updateCheckOffersTheNewerVersionsDownload relies on.
        StubServer.latestVersion = null;
    }


    /** Opens the screen behind one of the "我" tab's buttons. */
    private static <T extends Activity> T fromMeTab(int button, Class<T> screen) {
        Activity me = Robolectric.setupActivity(Tab_MeA.class);
        me.findViewById(button).performClick();
        // The started intent is reused, so the screen gets the same extras the me tab sends.
        return Robolectric.buildActivity(screen, shadowOf(me).getNextStartedActivity()).setup().get();
    }

    @Test
    public void aboutShowsTheVersionAndOpensItsLinks() {
        AboutA about = fromMeTab(R.id.me_about, AboutA.class);
        assertEquals("V1.0.1", ((TextView) about.findViewById(R.id.app_version)).getText().toString());
        about.findViewById(R.id.directions3).performClick();
        Intent site = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, site.getAction());
        // The link opens an ACTION_VIEW intent whose data is the site address.
        assertEquals("http://www.metalsportal.example", site.getDataString());
    }

    @Test
    public void aboutsUpButtonFinishesIt() {
        AboutA about = fromMeTab(R.id.me_about, AboutA.class);
        // Idling lets the toolbar finish setting up its navigation button.
        shadowOf(Looper.getMainLooper()).idle();
        ArrayList<View> up = new ArrayList<>();
        // The up button has no id, so it is found by its content description.
        about.findViewById(R.id.my_awesome_toolbar).findViewsWithText(up, "Navigate up",
                View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION);
        // If no view carries that description, get(0) throws IndexOutOfBoundsException.
        up.get(0).performClick();
        assertTrue(about.isFinishing());
    }

    @Test
    public void updateCheckOffersTheNewerVersionsDownload() throws Exception {
        AboutA about = fromMeTab(R.id.me_about, AboutA.class);
        about.findViewById(R.id.about_05).performClick();
        // The version check completes asynchronously, so the test waits for the offer dialog.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent download = shadowOf(about).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        // Accepting the offer views the download address of the newer version.
        assertEquals("http://update.example/app/finace-V1.0.2.apk", download.getDataString());
    }

    @Test
    public void updateCheckSaysSoWhenThisIsTheNewest() throws Exception {
        // Setting the server's version equal to the shown one means no update is available.
        StubServer.latestVersion = "V1.0.1";
        AboutA about = fromMeTab(R.id.me_about, AboutA.class);
        about.findViewById(R.id.about_05).performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("已是最新版本", ShadowToast.getTextOfLatestToast());
        // No dialog is shown, only the toast.
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
    }

    @Test
    public void helpAsksBeforeDiallingAndMailsFeedback() {
        HelpA help = fromMeTab(R.id.me_help, HelpA.class);
        help.findViewById(R.id.about_phone).performClick();
        // Tapping the phone row starts nothing until the confirmation dialog is accepted.
        assertEquals(null, shadowOf(help).getNextStartedActivity());
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent dial = shadowOf(help).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:021-00000000", dial.getDataString());

        help.findViewById(R.id.about_email).performClick();
        // Feedback goes through a chooser, so the mail intent is in its EXTRA_INTENT.
        Intent mail = shadowOf(help).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:feedback@support.example", mail.getDataString());
    }
}
