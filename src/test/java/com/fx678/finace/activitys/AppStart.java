/*
 * Drives the app the way a launch would: the launcher activity is set up, the main looper is
 * advanced two seconds, and the activity it started next is built and set up. When the static
 * MainA.tabHost has a current tab, that tab's activity is built from its spec's intent. Its
 * content view is then moved into the main screen's tabcontent frame, and the label of each spec
 * found under tags tab1 to tab5 is printed. After a further wait, the decor view is measured and
 * laid out at 480 by 800, drawn to a bitmap, written as PNG and walked to print its visible text.
 */
package com.fx678.finace.activitys;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TabHost;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.time.Duration;

import stubserver.StubServer;

/**
 * The start: runs the app under Robolectric from the launcher (LogoA) to the main screen and its
 * current tab, saves target/screen.png and prints the text on screen. Run with the README's start
 * command.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        StubServer.start();
        Activity logo = Robolectric.setupActivity(LogoA.class);
        // idleFor moves the main looper's clock forward by two seconds so that delayed work posted
        // by LogoA runs; getNextStartedActivity only sees a start that has already happened.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Activity screen = launch(shadowOf(logo).getNextStartedActivity());
        // getCurrentTab returns -1 when the TabHost holds no tabs, and the whole tab branch is
        // then skipped.
        if (MainA.tabHost.getCurrentTab() >= 0) {
            // Robolectric cannot run a TabActivity's LocalActivityManager: its TabHost only keeps
            // the tab specs, so the current tab's activity is started from its own intent.
            TabHost.TabSpec current = shadowOf(MainA.tabHost).getCurrentTabSpec();
            Activity tab = launch(shadowOf(current).getContentAsIntent());
            ViewGroup tabContent = (ViewGroup) tab.findViewById(android.R.id.content);
            View tabView = tabContent.getChildAt(0);
            // The view must leave the tab activity's content frame first, because addView throws
            // IllegalStateException for a child that already has a parent.
            tabContent.removeView(tabView);
            ((ViewGroup) screen.findViewById(android.R.id.tabcontent)).addView(tabView);
            // Tags the host does not have give a null spec and are skipped; the current tab is
            // marked by comparing each spec by identity with the one read above.
            for (String tag : new String[] {"tab1", "tab2", "tab3", "tab4", "tab5"}) {
                TabHost.TabSpec spec = shadowOf(MainA.tabHost).getSpecByTag(tag);
                if (spec != null) {
                    System.out.println("Tab: " + shadowOf(spec).getIndicatorLabel() + (spec == current ? " (current)" : ""));
                }
            }
        }
        // The real sleep gives work off the main thread time to finish, and idleFor then runs
        // whatever that work posted back to the main looper.
        Thread.sleep(3000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        View root = screen.getWindow().getDecorView();
        // EXACTLY specs force the view tree to 480 by 800 px, the same size as the bitmap, so the
        // drawing fills it.
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, so the target directory must already
        // exist or FileOutputStream throws.
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        print(root);
    }

    /**
     * setup() takes the activity through create, start and resume, and the idle then runs work it
     * posted, so callers can read its views right away.
     */
    private static Activity launch(Intent intent) {
        Activity activity = Robolectric.buildActivity(intentClass(intent), intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The activity class that an explicit intent starts. */
    @SuppressWarnings("unchecked")
    static Class<? extends Activity> intentClass(Intent intent) {
        // Only explicit intents work: an implicit intent has a null component, and getClassName
        // then fails; an unknown class is rethrown unchecked so callers need no throws clause.
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Pre-order, depth-first walk: an INVISIBLE or GONE view is skipped together with its whole
     * subtree, and empty texts are not printed.
     */
    private static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
