package com.fx678.finace;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * Waits for background work: runs the main looper, its clock keeping pace with the time waited,
 * until the condition holds, 30 s at most (the K-line game plays in real time on slow machines).
 */
public class Waits {

    public static void waitFor(BooleanSupplier condition) throws Exception {
        // 600 rounds of 50 ms give the 30 s limit, and the looper's clock moves by the same 50 ms
        // as the real sleep.
        for (int i = 0; i < 600 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        // The test fails here if the condition still does not hold after the last round.
        assertTrue(condition.getAsBoolean());
    }
}
