package nl.pellatix.edition.launcher

import android.content.Context
import android.content.Intent

/**
 * Stand-in for the device's browser and custom tabs: AppLauncher hands it each started intent that no activity of the
 * app handles (an http(s) page); an intent it returns is started in the app like any started intent.
 */
internal object StandInBrowser {

    // Placeholder: opens nothing, so the app stays where it was.
    fun open(context: Context, intent: Intent): Intent? = null
}
