package nl.pellatix.edition.ui.components.text

/**
 * Prepends exactly one space, even to an empty string, so "" becomes " ".
 */
val String.withLeadingSpace get() = " $this"
