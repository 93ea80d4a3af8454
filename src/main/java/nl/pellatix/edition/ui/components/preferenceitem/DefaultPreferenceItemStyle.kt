package nl.pellatix.edition.ui.components.preferenceitem

/**
 * The [PreferenceItemStyle] with all its default values.
 */
object DefaultPreferenceItemStyle : PreferenceItemStyle
