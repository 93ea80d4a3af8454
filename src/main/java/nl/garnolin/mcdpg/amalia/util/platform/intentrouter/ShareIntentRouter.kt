package nl.garnolin.mcdpg.amalia.util.platform.intentrouter

import android.content.Context
import androidx.core.app.ShareCompat

class ShareIntentRouter {
    /**
     * A null title leaves the chooser without a custom title; the text is shared as plain text.
     */
    fun share(context: Context, text: String, title: String?) {
        val intent = ShareCompat.IntentBuilder(context)
            .setChooserTitle(title)
            .setText(text)
            .setType("text/plain")
            .createChooserIntent()
        // No try/catch here, so a failure to start the chooser reaches the caller.
        context.startActivity(intent)
    }

    companion object
}
