package nl.garnolin.mcdpg.amalia.util.platform.orientation

import android.app.Activity
import android.content.pm.ActivityInfo
import androidx.annotation.VisibleForTesting
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import kotlin.math.abs

/**
 * The OrientationLocker class is responsible for locking the orientation to either landscape or portrait.
 * An optional callback can be set to notify when the orientation should change.
 *
 * @property activity The [Activity]
 * @property orientationEventListener The [SimpleOrientationEventListener]
 * @property lockOrientation The [LockOrientation] to lock the orientation to
 * @property onUnlockOrientationChange The optional [onUnlockOrientationChange] callback
 */
internal class OrientationLocker(
    activity: Activity,
    private val orientationEventListener: SimpleOrientationEventListener,
    private val lockOrientation: LockOrientation,
    private val onUnlockOrientationChange: (() -> Unit)?
) : DefaultLifecycleObserver {
    /**
     * Starts as Unknown, so no callback fires until a first known state has been recorded.
     */
    private var currentRotationState: OrientationState = OrientationState.Unknown

    init {
        // The lock is applied once, at construction, not on resume.
        activity.requestedOrientation = lockOrientation.toAndroidOsDomain()
        orientationEventListener.setOnOrientationChangedListener(::onOrientationChanged)
    }

    @VisibleForTesting
    internal fun onOrientationChanged(orientationDegrees: Int) {
        // OrientationEventListener reports -1 when the angle cannot be determined, for example
        // while the device lies flat.
        if (orientationDegrees == -1) {
            // unknown orientation
            return
        }

        val newState = orientationDegrees.toState()
        // Order matters: the notification compares against the previous state, so recording first
        // would make isAllowedToRotate always false.
        notifyUnlockOrientationChange(newState)
        recordStateIfKnown(newState)
    }

    private fun recordStateIfKnown(newState: OrientationState) {
        // Angles outside every margin map to Unknown and never overwrite the last known state.
        if (newState != currentRotationState && newState != OrientationState.Unknown)
            currentRotationState = newState
    }

    /**
     * Only a turn onto the axis opposite the lock is reported. Turns along the locked axis are
     * ignored, though they are still recorded.
     */
    private fun notifyUnlockOrientationChange(newState: OrientationState) {
        when (lockOrientation) {
            LockOrientation.Landscape -> {
                when (newState) {
                    OrientationState.Portrait,
                    OrientationState.PortraitReverse -> onOrientationChange(newState)

                    else -> return
                }
            }

            LockOrientation.Portrait -> {
                when (newState) {
                    OrientationState.Landscape,
                    OrientationState.LandscapeReverse -> onOrientationChange(newState)

                    else -> return
                }
            }
        }
    }

    // Maps degrees to a state, allowing a 15 degree margin around each orientation
    private fun Int.toState(): OrientationState {
        // Examples: 100 gives abs(10) < 15, which is Landscape. 45 matches no margin and is
        // Unknown.
        return when {
            abs(this) < 15 || abs(this - 360) < 15 ->
                OrientationState.Portrait

            abs(this - 90) < 15 ->
                OrientationState.Landscape

            abs(this - 180) < 15 ->
                OrientationState.PortraitReverse

            abs(this - 270) < 15 ->
                OrientationState.LandscapeReverse

            else -> OrientationState.Unknown
        }
    }

    private fun onOrientationChange(newState: OrientationState) {
        if (newState.isAllowedToRotate()) {
            onUnlockOrientationChange?.invoke()
        }
    }

    /**
     * Fires once per change: repeated readings of the same state, or any reading before a known
     * state exists, do not invoke the callback.
     */
    private fun OrientationState.isAllowedToRotate() =
        this != currentRotationState && currentRotationState != OrientationState.Unknown

    enum class LockOrientation {
        Landscape,
        Portrait
    }

    /**
     * Factory for creating an instance of [OrientationLocker].
     */
    class Factory {
        /**
         * Creates an instance of [OrientationLocker].
         *
         * @param activity the [Activity] passed into the [OrientationLocker]
         * @param lockOrientation the initial [LockOrientation] of the [activity]
         * @param onUnlockOrientationChange the callback that needs to be notified when the orientation is
         * changed outside of [lockOrientation]
         */
        fun create(
            activity: Activity,
            lockOrientation: LockOrientation,
            onUnlockOrientationChange: (() -> Unit)? = null
        ) = OrientationLocker(
            activity = activity,
            orientationEventListener = SimpleOrientationEventListener(activity),
            lockOrientation = lockOrientation,
            onUnlockOrientationChange = onUnlockOrientationChange
        )
    }

    override fun onResume(owner: LifecycleOwner) {
        super.onResume(owner)
        startObserving()
    }

    override fun onPause(owner: LifecycleOwner) {
        // Stops sensor readings while the activity is paused. onResume enables them again.
        stopObserving()
        super.onPause(owner)
    }

    fun startObserving() {
        // Without a callback there is nothing to notify, so the listener is never enabled.
        if (onUnlockOrientationChange != null) {
            orientationEventListener.enable()
        }
    }

    fun stopObserving() {
        orientationEventListener.disable()
    }

    enum class OrientationState {
        Landscape,
        LandscapeReverse,
        Portrait,
        PortraitReverse,
        Unknown
    }

    private fun LockOrientation.toAndroidOsDomain() =
        when (this) {
            LockOrientation.Portrait -> ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT
            LockOrientation.Landscape -> ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
        }

    companion object
}
