package com.pspdfkit.internal.utilities

import android.app.Activity
import java.lang.ref.WeakReference

/**
 * Provides activity context.
 */
internal object ActivityContextProvider {
    /**
     * The weak reference keeps this singleton from holding a finished activity in memory.
     */
    private var activityContext: WeakReference<Activity?>? = null

    fun setActivityContext(activity: Activity?) {
        // When null is passed, the wrapper is still created, so the getter returns null.
        activityContext = WeakReference(activity)
    }

    fun getActivityContext(): Activity? = activityContext?.get()
}
