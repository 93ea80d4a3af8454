/*
 * Builds an OrientationLocker for an activity locked to landscape, feeds it orientation angles
 * directly and counts how often its callback fires.
 */
package nl.garnolin.mcdpg.amalia.util.platform.orientation

import android.app.Activity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class OrientationLockerTest {

    @Test
    fun turnFromLandscapeToPortraitJustBelow360IsReported() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        var turns = 0
        val locker = OrientationLocker(
            activity,
            SimpleOrientationEventListener(activity),
            OrientationLocker.LockOrientation.Landscape,
        ) { turns++ }

        locker.onOrientationChanged(90)
        // Going from 90 to 355 degrees, just below the 360 wrap-around, must count as exactly one
        // turn.
        locker.onOrientationChanged(355)

        assertEquals(1, turns)
    }
}
