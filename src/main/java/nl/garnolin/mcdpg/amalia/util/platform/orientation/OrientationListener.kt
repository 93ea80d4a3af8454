package nl.garnolin.mcdpg.amalia.util.platform.orientation

import android.app.Activity
import android.view.OrientationEventListener

/**
 * Internal OrientationListener class that is used to detect the orientation of the device.
 *
 * @property listener The [SimpleOrientationEventListener] that is used to set the orientation.
 * @constructor Creates a new [OrientationListener] instance.
 *
 * @param activity The [Activity] that is used to create the [OrientationListener] instance.
 */
internal class OrientationListener(
        activity: Activity,
        private val listener: SimpleOrientationEventListener
) : OrientationEventListener(activity) {

    override fun onOrientationChanged(orientation: Int) {
        val context = listener.contextReference.get()
        // A reading is forwarded only while the referenced context still exists and
        // isAutoRotationEnabled returns true for it. Otherwise it is dropped.
        if (context != null && listener.isAutoRotationEnabled(context)) {
            listener.onOrientationChangedListener?.invoke(orientation)
        }
    }
}
