package com.fx678.finace;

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

import com.fx678.finace.activitys.LogoA;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.List;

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
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Activity screen = launch(shadowOf(logo).getNextStartedActivity());
        TabHost tabs = (TabHost) screen.findViewById(android.R.id.tabhost);
        if (tabs != null && tabs.getTabWidget().getTabCount() > 0) {
            // Robolectric cannot run a TabActivity's LocalActivityManager, so the current tab's
            // activity is started from its own intent.
            Activity tab = launch(tabIntent(tabs));
            ViewGroup content = (ViewGroup) screen.findViewById(android.R.id.tabcontent);
            View tabView = tab.getWindow().getDecorView();
            ((ViewGroup) tabView.getParent()).removeView(tabView);
            content.addView(tabView);
        }
        Thread.sleep(3000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        View root = screen.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 480, 800);
        Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        print(root);
    }

    private static Activity launch(Intent intent) {
        Activity activity = Robolectric.buildActivity(intentClass(intent), intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> intentClass(Intent intent) {
        try {
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Intent tabIntent(TabHost tabs) throws Exception {
        Field specs = TabHost.class.getDeclaredField("mTabSpecs");
        specs.setAccessible(true);
        Object spec = ((List<?>) specs.get(tabs)).get(tabs.getCurrentTab());
        Field strategy = spec.getClass().getDeclaredField("mContentStrategy");
        strategy.setAccessible(true);
        Object content = strategy.get(spec);
        Field intent = content.getClass().getDeclaredField("mIntent");
        intent.setAccessible(true);
        return (Intent) intent.get(content);
    }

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
