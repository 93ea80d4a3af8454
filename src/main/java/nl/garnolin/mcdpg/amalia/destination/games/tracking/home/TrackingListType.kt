package nl.garnolin.mcdpg.amalia.destination.games.tracking.home

/**
 * Value-class variants compare by slug, which lets indexOf match a clicked list to its page slot.
 */
internal sealed interface TrackingListType {

    @JvmInline
    value class Featured(val slug: String) : TrackingListType

    @JvmInline
    value class Playlist(val slug: String) : TrackingListType

    @JvmInline
    value class Bundle(val slug: String) : TrackingListType

    /**
     * Objects here have one slot each per page.
     */
    data object RecentlyPlayed : TrackingListType

    data object NewsList : TrackingListType
}
