package nl.pellatix.common.ui

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Gives empty bodies for every callback except onActivityCreated, which subclasses must still
 * implement.
 */
abstract class SimpleOnActivityCreatedCallback : Application.ActivityLifecycleCallbacks {
        override fun onActivityDestroyed(activity: Activity) {}

        override fun onActivityPaused(activity: Activity) {}

        override fun onActivityResumed(activity: Activity) {}

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

        override fun onActivityStarted(activity: Activity) {}

        override fun onActivityStopped(activity: Activity) {}
    }
