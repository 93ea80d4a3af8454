/*
 * Stores an orientation callback for an OrientationListener that it creates with itself, and
 * forwards enable and disable to that listener. Until a callback is set, the getter returns null.
 */
package nl.garnolin.mcdpg.amalia.util.platform.orientation

import android.app.Activity
import android.content.Context
import android.provider.Settings
import java.lang.ref.WeakReference

/**
 * Passes the device orientation in degrees to its listener while enabled and while the user
 * allows auto rotation.
 */
internal class SimpleOrientationEventListener(activity: Activity) {
    /**
     * Held weakly, so this object does not keep the activity alive.
     */
    val contextReference: WeakReference<Context> = WeakReference(activity)

    private var changedListener: ((Int) -> Unit)? = null

    val onOrientationChangedListener: ((Int) -> Unit)?
        get() = changedListener

    private val orientationListener = OrientationListener(activity, this)

    fun setOnOrientationChangedListener(listener: (Int) -> Unit) {
        changedListener = listener
    }

    /**
     * A missing setting defaults to 0 and counts as disabled; only the value 1 returns true.
     */
    fun isAutoRotationEnabled(context: Context): Boolean =
        Settings.System.getInt(context.contentResolver, Settings.System.ACCELEROMETER_ROTATION, 0) == 1

    fun enable() {
        orientationListener.enable()
    }

    fun disable() {
        orientationListener.disable()
    }
}
