/*
 * Checks how a list teaser reports a click once it is turned into view data for the Volkskrant
 * brand. A teaser with a short id opens its article, with tracking that names the list. An
 * external url ending in storystream opens a dossier, and any other url opens as a url. Labels
 * come out uppercased.
 */
package nl.pellatix.edition.list.teaser.ui

import nl.pellatix.common.DpgBrand
import nl.pellatix.edition.feature.component.TeaserInteraction
import nl.pellatix.edition.list.teaser.ui.model.extensions.toViewData
import nl.pellatix.edition.teasers.domain.model.teasers.group.ListTeaserItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class ListTeaserClickedTest {

    private fun item(shortId: String?, externalUrl: String?) = ListTeaserItem(
        excludeFromReadState = false,
        externalUrl = externalUrl,
        image = null,
        label = "label",
        publishedAt = null,
        shortId = shortId,
        subLabel = null,
        title = "Title",
    )

    private fun click(item: ListTeaserItem): TeaserInteraction {
        val interactions = mutableListOf<TeaserInteraction>()
        // The list name passed here comes back as the "list" tracking value. single() on both
        // lists fails the test unless the view data and the click each yield exactly one result.
        listOf(item).toViewData(DpgBrand.Volkskrant).single().teaserClicked({ interactions += it }, "Net binnen")
        return interactions.single()
    }

    @Test
    fun articleTeaserOpensTheArticleWithItsTracking() {
        val interaction = click(item(shortId = "abc123", externalUrl = null)) as TeaserInteraction.ArticleClick

        assertEquals("abc123", interaction.articleId)
        assertEquals("article", interaction.trackingData["teaser_type"])
        assertEquals("Net binnen", interaction.trackingData["list"])
    }

    @Test
    fun storystreamUrlOpensADossierAndOtherUrlsOpenAsUrl() {
        // Both items lack a short id, so only the url decides which interaction comes back.
        val dossier = click(item(shortId = null, externalUrl = "https://example.org/a-storystream"))
        val url = click(item(shortId = null, externalUrl = "https://example.org/page"))

        assertTrue(dossier is TeaserInteraction.DossierClick)
        assertEquals("https://example.org/page", (url as TeaserInteraction.UrlClick).url)
    }

    @Test
    fun volkskrantLabelsAreUppercased() {
        val viewData = listOf(item(shortId = "x", externalUrl = null)).toViewData(DpgBrand.Volkskrant).single()

        assertEquals("LABEL", viewData.label)
    }
}
