package com.pspdfkit.internal.annotations.configuration

import android.content.Context
import com.pspdfkit.annotations.configuration.AnnotationProperty
import com.pspdfkit.annotations.configuration.StampAnnotationConfiguration
import com.pspdfkit.annotations.stamps.StampPickerItem

/**
 * Stamp builder; the context is kept so default stamp items can be loaded at build time.
 */
internal class StampAnnotationConfigurationBuilder(
    private val context: Context
) : PropertyBuilderBase<StampAnnotationConfiguration.Builder>(AnnotationProperty.ANNOTATION_NOTE),
    StampAnnotationConfiguration.Builder {

    /**
     * Defines the stamp picker items to choose from for stamp annotations.
     *
     * @param stampPickerItems The list of available stamp picker items.
     */
    override fun setAvailableStampPickerItems(
        stampPickerItems: List<StampPickerItem>
    ): StampAnnotationConfiguration.Builder {
        // The list is copied, so later changes to the caller's list do not affect the
        // configuration.
        properties.set(AnnotationPropertyKey.AVAILABLE_STAMP_PICKER_ITEMS, ArrayList(stampPickerItems))
        return builder
    }

    /**
     * Creates a new [StampAnnotationConfiguration] based on the previously
     * configured properties.
     */
    override fun build(): StampAnnotationConfiguration {
        // Fall back to the default stamp picker items if none were set.
        if (properties.get(AnnotationPropertyKey.AVAILABLE_STAMP_PICKER_ITEMS) == null) {
            // The defaults apply only when nothing was set; an empty list that was set explicitly
            // stays empty.
            properties.set(
                AnnotationPropertyKey.AVAILABLE_STAMP_PICKER_ITEMS,
                StampPickerItem.getDefaultStampPickerItems(context)
            )
        }

        return StampAnnotationConfigurationImpl(properties)
    }
}
