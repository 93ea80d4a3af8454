/*
 * Checks how Article.withUpdatedLiveBlog merges a newly loaded live blog block into an article
 * body. Each test builds an article from live blog blocks whose moments are named by id. It then
 * merges an update block for one live blog id and reads back three things: the order of moment
 * ids, each moment's hasNext flag and the block's hasMoreMoments flag. Older loads are expected to
 * append and newer loads to prepend. A block with another id is expected to come back unchanged.
 */
package nl.pellatix.edition.article.presentation.live

import nl.pellatix.edition.article.domain.model.Article
import nl.pellatix.edition.article.domain.model.ArticleStyle
import nl.pellatix.edition.article.domain.model.Block
import nl.pellatix.edition.article.domain.model.Header
import nl.pellatix.edition.article.domain.model.LiveBlogMoment
import nl.pellatix.edition.article.domain.model.LoadLiveBlogMomentType
import nl.pellatix.edition.article.domain.model.Publication
import org.junit.Assert.assertEquals
import org.junit.Test

class WithUpdatedLiveBlogTest {

    /**
     * Moments differ only in id, so any order or hasNext value the assertions see comes from the
     * merge, not from the input.
     */
    private fun moment(id: String) = LiveBlogMoment("2024-01-01T10:00:00Z", id, emptyList(), null, false)

    /**
     * The bare id is what the tests pass as liveBlogId; for example, block("live", ...) has block
     * id "block-live" and live blog id "live".
     */
    private fun block(id: String, hasMore: Boolean, vararg momentIds: String) =
        Block.LiveBlogBlock("block-$id", id, hasMore, momentIds.map(::moment), emptyList())

    private fun article(vararg body: Block) = Article(
        advertisementConfigJson = null,
        body = body.toList(),
        hasLiveBlog = true,
        header = Header("h", null, null, null, null, null, null, null, false, "2024-01-01T10:00:00Z", null, null),
        information = null,
        publication = Publication("p", "b", "pr", "s", "2024-01-01T10:00:00Z", null, "news"),
        sharingDetails = null,
        style = ArticleStyle.Basic,
        taxonomy = null,
        url = "https://example.org/a",
        textToSpeech = null,
    )

    @Test
    fun olderMomentsGoAfterTheShownOnesAndOnlyTheMatchingLiveBlogChanges() {
        val other = block("other", true, "o1")
        val updated = article(block("live", true, "m1", "m2"), other).withUpdatedLiveBlog(
            updateLiveBlogBlock = block("live", false, "m3"),
            liveBlogId = "live",
            momentsType = LoadLiveBlogMomentType.Older,
        )

        val live = updated.body[0] as Block.LiveBlogBlock
        assertEquals(listOf("m1", "m2", "m3"), live.moments.map { it.id })
        // Only the last moment, the one taken from the update, is expected to have nothing after
        // it; m1 and m2 now have a moment following them.
        assertEquals(listOf(true, true, false), live.moments.map { it.hasNext })
        // For older moments the update's hasMore of false replaces the shown block's true.
        assertEquals(false, live.hasMoreMoments)
        // The block with id "other" is compared by equality, so any change to it, even to its
        // moments' flags, fails the test.
        assertEquals(other, updated.body[1])
    }

    @Test
    fun newerMomentsGoFirstAndKeepWhetherOlderOnesRemain() {
        val updated = article(block("live", true, "m2")).withUpdatedLiveBlog(
            updateLiveBlogBlock = block("live", false, "m1"),
            liveBlogId = "live",
            momentsType = LoadLiveBlogMomentType.Newer,
        )

        val live = updated.body[0] as Block.LiveBlogBlock
        assertEquals(listOf("m1", "m2"), live.moments.map { it.id })
        // After prepending, m2, which was already the last shown moment, still reports no next
        // moment.
        assertEquals(listOf(true, false), live.moments.map { it.hasNext })
        // Newer moments do not change whether older ones remain, so the shown block's true
        // survives the update's false.
        assertEquals(true, live.hasMoreMoments)
    }
}
