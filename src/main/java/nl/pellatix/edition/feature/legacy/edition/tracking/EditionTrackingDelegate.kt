package nl.pellatix.edition.feature.legacy.edition.tracking

/**
 * Delegate for tracking edition-related events.
 */
interface EditionTrackingDelegate
