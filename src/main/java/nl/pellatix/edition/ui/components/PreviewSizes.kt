package nl.pellatix.edition.ui.components

/**
 * Preview sizes per window width class, after the reference phone, foldable and tablet devices.
 */
const val CompactWidthDp = 411
const val CompactHeightDp = 891
const val MediumWidthDp = 673
const val MediumHeightDp = 841
const val ExpandedWidthDp = 1280
const val ExpandedHeightDp = 800
