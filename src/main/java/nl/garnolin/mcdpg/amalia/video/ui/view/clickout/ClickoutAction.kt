package nl.garnolin.mcdpg.amalia.video.ui.view.clickout

import android.annotation.SuppressLint
import com.google.androidbrowserhelper.trusted.TwaLauncher
import nl.garnolin.mcdpg.amalia.util.platform.ext.toUriOrNull
import nl.garnolin.mcdpg.amalia.util.platform.lifecycle.AmaliaLifecycle

@SuppressLint("RestrictedApi")
internal object ClickoutAction : (String) -> Unit {

    /**
     * Does nothing when there is no current activity or the URL does not parse to a URI.
     */
    override fun invoke(url: String) {
        val currentActivity = AmaliaLifecycle.currentActivity.get()
        if (currentActivity != null) {
            val uri = url.toUriOrNull()
            if (uri != null) {
                // Opens the URI through the Android Browser Helper launcher tied to the current
                // activity.
                TwaLauncher(currentActivity).launch(uri)
            }
        }
    }
}
