package nl.pellatix.edition.ui.main

import android.app.Activity
import android.content.Intent

/**
 * Decides which launch state an activity start leads to.
 */
internal interface LaunchStateResolver {
    /**
     * A null intent is allowed and leads to Home once the earlier checks pass.
     */
    suspend fun resolve(activity: Activity, intent: Intent?): LaunchState
}
