package nl.garnolin.mcdpg.amalia.ext

import android.content.Context
import android.content.Intent

import androidx.core.app.ShareCompat

import nl.garnolin.mcdpg.amalia.model.ShareInfo

/**
 * Title and URL share the text body, separated by one space, because plain text carries no
 * separate link field.
 */
fun ShareInfo.toIntent(launchingContext: Context): Intent {
    return ShareCompat.IntentBuilder(launchingContext)
        .setChooserTitle(title)
        .setText("$title $url")
        .setType("text/plain")
        .createChooserIntent()
}
