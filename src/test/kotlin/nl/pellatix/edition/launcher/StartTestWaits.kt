package nl.pellatix.edition.launcher

import android.os.Looper
import androidx.compose.ui.test.junit4.ComposeTestRule
import java.time.Duration
import org.robolectric.Shadows.shadowOf

/**
 * Runs the screens' frames and the main looper (the players' clocks) and lets the app's threads work until [value] is
 * there (a Boolean [value] until it is true), for the start tests.
 */
fun <T : Any> ComposeTestRule.awaitUntil(what: String, value: () -> T?): T {
    val deadline = System.currentTimeMillis() + 30_000
    while (true) {
        value()?.takeIf { it != false }?.let { return it }
        check(System.currentTimeMillis() < deadline) { "Timed out waiting until $what" }
        mainClock.advanceTimeByFrame()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
        Thread.sleep(2)
    }
}
