package nl.pellatix.edition.sections.data.featured

import nl.pellatix.common.DpgBrand
import nl.pellatix.edition.sections.domain.model.FeaturedSectionItem
import javax.inject.Inject

/**
 * The when has no else branch, so adding a brand to DpgBrand fails compilation here until it gets
 * a menu.
 */
internal class FeaturedSectionsDataSourceImpl @Inject constructor(private val brand: DpgBrand) : FeaturedSectionsDataSource {
    override fun fetchSections(): List<FeaturedSectionItem> =
        when (brand) {
            DpgBrand.DeMorgen -> SectionMenu.demorgen
            DpgBrand.Humo -> SectionMenu.humo
            DpgBrand.Libelle -> SectionMenu.libelle
            DpgBrand.Margriet -> SectionMenu.margriet
            DpgBrand.Parool -> SectionMenu.parool
            DpgBrand.Trouw -> SectionMenu.trouw
            DpgBrand.Volkskrant -> SectionMenu.volkskrant
        }

    /**
     * Each brand list's order is the order items are returned; all start with Bookmarks then
     * Edition, except De Morgen, which puts Cooking between them.
     */
    object SectionMenu {
        /**
         * The Cooking URL keeps its trailing space exactly as written; trimming it changes the
         * value passed on.
         */
        val demorgen: List<FeaturedSectionItem> = listOf(
            FeaturedSectionItem.Bookmarks,
            FeaturedSectionItem.Cooking("https://koken.demorgen.be/recepten/zoeken/ "),
            FeaturedSectionItem.Edition,
            FeaturedSectionItem.Newsletters("https://www.demorgen.be/nieuwsbrieven"),
            FeaturedSectionItem.Puzzles
        )

        val humo: List<FeaturedSectionItem> = listOf(
            FeaturedSectionItem.Bookmarks,
            FeaturedSectionItem.Edition,
            FeaturedSectionItem.Newsletters("https://humo.be/nieuwsbrief"),
            FeaturedSectionItem.Puzzles
        )

        /**
         * Libelle is the only brand with a Video item and Volkskrant the only one with About.
         */
        val libelle: List<FeaturedSectionItem> = listOf(
            FeaturedSectionItem.Bookmarks,
            FeaturedSectionItem.Edition,
            FeaturedSectionItem.Newsletters("https://www.libelle.nl/nieuwsbrief"),
            FeaturedSectionItem.Puzzles,
            FeaturedSectionItem.Video("https://www.libelle.nl/video")
        )

        val margriet: List<FeaturedSectionItem> = listOf(
            FeaturedSectionItem.Bookmarks,
            FeaturedSectionItem.Edition,
            FeaturedSectionItem.Newsletters("https://www.margriet.nl/nieuwsbrief"),
            FeaturedSectionItem.Puzzles
        )

        val parool: List<FeaturedSectionItem> = listOf(
            FeaturedSectionItem.Bookmarks,
            FeaturedSectionItem.Edition,
            FeaturedSectionItem.Newsletters("https://mobile2.parool.nl/nieuwsbrief"),
            FeaturedSectionItem.Puzzles
        )

        val trouw: List<FeaturedSectionItem> = listOf(
            FeaturedSectionItem.Bookmarks,
            FeaturedSectionItem.Edition,
            FeaturedSectionItem.Newsletters("https://www.trouw.nl/nieuwsbrief"),
            FeaturedSectionItem.Puzzles
        )

        val volkskrant: List<FeaturedSectionItem> = listOf(
            FeaturedSectionItem.Bookmarks,
            FeaturedSectionItem.Edition,
            FeaturedSectionItem.Newsletters("https://www.volkskrant.nl/nieuwsbrief"),
            FeaturedSectionItem.Puzzles,
            FeaturedSectionItem.About("https://www.volkskrant.nl/overons")
        )
    }
}
