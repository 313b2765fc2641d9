/*
 * Takes the place of SystemClock.sleep in tests that list it as a shadow. On the main thread the
 * shadowed clock jumps ahead at once. On any other thread the caller waits in real time, checking
 * every 5 ms, until the test's looper idling has moved uptime to the target.
 */
package testing;

import android.os.Looper;
import android.os.SystemClock;
import java.time.Duration;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowPausedSystemClock;
import org.robolectric.shadows.ShadowSystemClock;

/**
 * SystemClock whose sleep on a background thread waits for the test to move the clock on (the player's 1 s ticker
 * sleeps so). Robolectric's own sleep moves the shared clock itself, so such a loop runs the clock (and every timer of
 * the app) away. On the main thread sleep moves the clock, as before. Use with {@code @Config(shadows = [...])}.
 */
@Implements(value = SystemClock.class, isInAndroidSdk = false)
public class ShadowWaitingSleepClock extends ShadowPausedSystemClock {
    @Implementation
    protected static void sleep(long millis) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            ShadowSystemClock.advanceBy(Duration.ofMillis(millis));
            return;
        }
        // The target comes from uptime at the call: a 1000 ms sleep at uptime 5000 returns once
        // the clock reaches 6000.
        long until = SystemClock.uptimeMillis() + millis;
        while (SystemClock.uptimeMillis() < until) {
            // An interrupt ends the wait early, and the thread's interrupted flag is left cleared.
            try { Thread.sleep(5); } catch (InterruptedException e) { return; }
        }
    }
}
