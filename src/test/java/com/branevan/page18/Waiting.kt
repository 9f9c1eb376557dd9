/*
 * Polls a condition while advancing Robolectric's main looper in 20 ms steps and giving real
 * background threads time to run. It fails with "timed out" after ten seconds.
 */
package com.branevan.page18

import android.os.Looper
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Runs the main looper, frames included, until [done] holds or ten seconds have passed. */
fun waitUntil(done: () -> Boolean) {
    val end = System.currentTimeMillis() + 10_000
    while (!done() && System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        // The real sleep lets background threads, such as Volley's and the HttpServer's, deliver
        // their work.
        Thread.sleep(10)
    }
    // done is checked once more so that a condition met right at the deadline still passes.
    assertTrue("timed out", done())
}
