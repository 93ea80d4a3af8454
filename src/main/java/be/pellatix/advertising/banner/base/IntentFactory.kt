package be.pellatix.advertising.banner.base

import android.content.Intent
import android.net.Uri

/**
 * Creates intents, so tests can stand in for them.
 */
class IntentFactory {
    fun create(action: String, uri: Uri): Intent = Intent(action, uri)
}
