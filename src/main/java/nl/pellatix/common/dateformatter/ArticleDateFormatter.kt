package nl.pellatix.common.dateformatter

/**
 * Marker interface with no members; implementations supply the formatting.
 */
interface ArticleDateFormatter
