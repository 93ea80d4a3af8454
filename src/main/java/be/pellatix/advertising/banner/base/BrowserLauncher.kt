package be.pellatix.advertising.banner.base

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

class BrowserLauncher(private val intentFactory: IntentFactory = IntentFactory()) {

    /**
     * Returns false only when no activity can handle the URL; other exceptions from startActivity
     * are not caught.
     */
    fun openUrl(context: Context, url: String): Boolean {
        return try {
            context.startActivity(intentFactory.create(Intent.ACTION_VIEW, Uri.parse(url)).apply {
                // A new task is required because the context may not be an Activity.
                flags = Intent.FLAG_ACTIVITY_NEW_TASK
            })
            true
        } catch (anfe: ActivityNotFoundException) {
            warn("Failed to launch activity with $url", anfe)
            false
        }
    }
}
