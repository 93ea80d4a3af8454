/*
 * Checks the order in which GestureCoordinator offers a tap to the receivers registered for
 * Gesture.Tap. Receivers that are not interested are skipped, and a receiver that does not handle
 * the tap passes it on to the next one. Receiver writes its name into events whenever onTap is
 * called, so the list shows who was asked, in order.
 */
package com.pspdfkit.internal.views.utils.gestures

import android.content.Context
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import androidx.test.core.app.ApplicationProvider
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class GestureCoordinatorTest {
    private val events = mutableListOf<String>()
    private val coordinator = GestureCoordinator(ApplicationProvider.getApplicationContext<Context>())

    private inner class Receiver(private val name: String, private val interested: Boolean, private val handles: Boolean) :
        SimpleGestureReceiver() {
        override fun isInterestedInTap(event: MotionEvent) = interested
        override fun onTap(event: MotionEvent): Boolean {
            events += "tap:$name"
            return handles
        }
    }

    private fun tapAt(x: Float, y: Float) {
        val down = SystemClock.uptimeMillis()
        coordinator.onTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0))
        coordinator.onTouchEvent(MotionEvent.obtain(down, down + 50, MotionEvent.ACTION_UP, x, y, 0))
        // Advancing the main looper by 500 ms lets tap callbacks that the coordinator posts or
        // delays run before the events are checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
    }

    @Test
    fun tapGoesToTheFirstInterestedReceiverThatHandlesIt() {
        coordinator.setOrderedGestureReceivers(
            Gesture.Tap,
            Receiver("annotations", interested = false, handles = true),
            Receiver("page", interested = true, handles = true),
            Receiver("fallback", interested = true, handles = true),
        )

        tapAt(100f, 200f)

        // "annotations" is not interested and never gets onTap. "page" handles the tap, so
        // "fallback" is not asked.
        assertEquals(listOf("tap:page"), events)
    }

    @Test
    fun unhandledTapFallsThroughToTheNextInterestedReceiver() {
        coordinator.setOrderedGestureReceivers(
            Gesture.Tap,
            Receiver("page", interested = true, handles = false),
            Receiver("fallback", interested = true, handles = true),
        )

        tapAt(10f, 10f)

        assertEquals(listOf("tap:page", "tap:fallback"), events)
    }
}
