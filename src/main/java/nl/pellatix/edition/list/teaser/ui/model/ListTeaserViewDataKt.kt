@file:JvmName("ListTeaserViewDataKt")

package nl.pellatix.edition.list.teaser.ui.model

/**
 * True when either label has at least one character; a null or empty label counts as absent.
 */
fun ListTeaserItemViewData.hasLabelOrSubLabel(): Boolean = label.isNullOrEmpty().not() || subLabel.isNullOrEmpty().not()
