package nl.garnolin.mcdpg.amalia.assets

import android.content.Context

/**
 * Gives access to the Android resources of the application context.
 */
class AmaliaResourceProvider(private val context: Context)
