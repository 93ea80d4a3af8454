package nl.garnolin.mcdpg.amalia.podcast.bookmark.provider

import nl.garnolin.mcdpg.amalia.assets.strings.StringKey
import nl.garnolin.mcdpg.amalia.assets.strings.StringProvider
import nl.garnolin.mcdpg.amalia.podcast.bookmark.AmaliaPodcastBookmarkModule

internal class AmaliaPodcastBookmarkUiProvider(
    private val podcastBookmarkModule: AmaliaPodcastBookmarkModule,
    private val stringProvider: StringProvider
) {

    /**
     * Uses the module's remove-bookmark text when set, otherwise the localized default; the label
     * shown while bookmarked offers removal.
     */
    val bookmarkedText: String
        get() = podcastBookmarkModule.removeBookmarkText ?: stringProvider(StringKey.Media.Audio.Bookmark.Remove)

    val unbookmarkedText: String
        get() = podcastBookmarkModule.addBookmarkText ?: stringProvider(StringKey.Media.Audio.Bookmark.Add)

    val bookmarkedImage: Int
        get() = podcastBookmarkModule.removeBookmarkImage

    val unbookmarkedImage: Int
        get() = podcastBookmarkModule.addBookmarkImage

    /**
     * True selects the remove text, false the add text, matching the action the user can take
     * next.
     */
    fun getText(isBookmarked: Boolean): String {
        return if (isBookmarked) bookmarkedText else unbookmarkedText
    }

    /**
     * Same mapping as getText, but returns the module's image resource ids, which have no
     * fallback.
     */
    fun getImage(isBookmarked: Boolean): Int {
        return if (isBookmarked) bookmarkedImage else unbookmarkedImage
    }
}
