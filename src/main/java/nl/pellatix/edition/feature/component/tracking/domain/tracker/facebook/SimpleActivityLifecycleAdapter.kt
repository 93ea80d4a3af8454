package nl.pellatix.edition.feature.component.tracking.domain.tracker.facebook

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Empty bodies for every callback, so subclasses override only the ones they need.
 */
abstract class SimpleActivityLifecycleAdapter : Application.ActivityLifecycleCallbacks {

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {

    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
    }
}
