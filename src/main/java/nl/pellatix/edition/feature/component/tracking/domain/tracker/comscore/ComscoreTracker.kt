package nl.pellatix.edition.feature.component.tracking.domain.tracker.comscore

/**
 * Marker type with no members.
 */
interface ComscoreTracker
