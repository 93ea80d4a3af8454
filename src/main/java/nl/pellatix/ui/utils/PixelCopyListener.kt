package nl.pellatix.ui.utils

/**
 * A marker interface with no members.
 */
interface PixelCopyListener
