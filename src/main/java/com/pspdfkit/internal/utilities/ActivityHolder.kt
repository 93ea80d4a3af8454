package com.pspdfkit.internal.utilities

import android.app.Activity

import java.lang.ref.WeakReference

public object ActivityHolder {

    /**
     * A weak reference lets the activity be collected, so getActivity can return null after it is
     * destroyed.
     */
    private var activityRef: WeakReference<Activity?>? = null

    internal fun setActivity(activity: Activity?) {
        activityRef = WeakReference(activity)
    }

    public fun getActivity(): Activity? = activityRef?.get()
}
