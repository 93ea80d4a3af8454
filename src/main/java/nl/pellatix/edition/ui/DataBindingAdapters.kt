package nl.pellatix.edition.ui

/**
 * Declared with no members here.
 */
object DataBindingAdapters
