package org.robolectric.shadows;

import java.time.Duration;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public class DbgClockTmp {
    static final ConcurrentHashMap<String, AtomicInteger> seen = new ConcurrentHashMap<>();
    public static void install() {
        final Thread main = Thread.currentThread();
        ShadowPausedSystemClock.addListener(d -> {
            Thread t = Thread.currentThread();
            String key = t.getName() + "/" + d.toMillis();
            if ((t != main || d.toMillis() >= 300) && seen.computeIfAbsent(key, k -> new AtomicInteger()).incrementAndGet() <= 2) {
                new Throwable("DBGCLOCK advance " + d.toMillis() + " on " + t.getName() + " main=" + main.getName()).printStackTrace(System.out);
            }
        });
    }
}
