package nl.garnolin.mcdpg.amalia.util.platform.lifecycle

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import androidx.lifecycle.ProcessLifecycleOwner
import java.lang.ref.WeakReference

object AmaliaLifecycle {
    /**
     * Held weakly so a finished activity can still be garbage collected; get() may return null.
     */
    var currentActivity: WeakReference<Activity> = WeakReference(null)
        private set

    fun register(context: Context) {
        // The application context is used so registration never holds on to the passed activity.
        val applicationContext = context.applicationContext
        registerActivityLifecycle(applicationContext)
        registerAppLifecycle(applicationContext)
    }

    private fun registerActivityLifecycle(appContext: Context) {
        // Tracks the most recently created, started or resumed activity
        val callbacks = object : Application.ActivityLifecycleCallbacks {
            // Created, started and resumed all overwrite the reference, so the last activity to
            // reach any of them wins.
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
                currentActivity = WeakReference(activity)
            }

            override fun onActivityStarted(activity: Activity) {
                currentActivity = WeakReference(activity)
            }

            override fun onActivityResumed(activity: Activity) {
                currentActivity = WeakReference(activity)
            }

            // Destroy is not handled; the weak reference alone lets a destroyed activity drop out.
            override fun onActivityDestroyed(activity: Activity) {
            }

            override fun onActivityPaused(activity: Activity) {
            }

            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
            }

            override fun onActivityStopped(activity: Activity) {
            }
        }
        (appContext as? Application)?.registerActivityLifecycleCallbacks(callbacks)
    }

    private fun registerAppLifecycle(appContext: Context) {
        // Only registers when the application context really is an Application, matching the
        // activity callbacks.
        if ((appContext as? Application) != null) {
            ProcessLifecycleOwner.get().lifecycle.addObserver(AmaliaAppLifecycleObserver.instance)
        }
    }

    /**
     * Runs the block only when an activity is still referenced; otherwise nothing happens.
     */
    fun withActivity(block: (activity: Activity) -> Unit) {
        val activity = currentActivity.get()
        if (activity != null) {
            block(activity)
        }
    }
}
