package nl.garnolin.mcdpg.amalia.module.definition.settings

import androidx.annotation.DrawableRes

/**
 * Sealed, so only shown drawable kinds can be supplied in module settings.
 */
sealed class AmaliaModuleSettingsDrawable {

    /**
     * Represents the resource of an Android drawable.
     *
     * @property resId The resource ID of the drawable.
     */
    data class Resource(
        @get:DrawableRes
        val resId: Int
    ) : AmaliaModuleSettingsDrawable()
}
