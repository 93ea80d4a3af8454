package nl.pellatix.edition.feed.tracking

/**
 * Marker type with no members; the tracking calls live on the implementation, so callers typed
 * only as this interface can reach none of them.
 */
interface FeedTrackingDelegate
