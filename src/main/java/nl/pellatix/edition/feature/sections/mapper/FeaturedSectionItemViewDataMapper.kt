package nl.pellatix.edition.feature.sections.mapper

import androidx.annotation.DrawableRes
import javax.inject.Inject
import nl.pellatix.common.DpgBrand
import nl.pellatix.edition.feature.sections.model.FeaturedItem
import nl.pellatix.edition.feature.sections.model.FeaturedItemViewData
import nl.pellatix.edition.feature.sections.ui.SectionsIcons
import nl.pellatix.edition.sections.R
import nl.pellatix.edition.sections.domain.model.FeaturedSectionItem
import nl.pellatix.edition.viewdata.ResourceString

class FeaturedSectionItemViewDataMapper @Inject constructor(private val brand: DpgBrand) {

    /**
     * Every featured item gets the brand's emphasised section style and the same open-section
     * chevron, so only the label, icon and url differ per item.
     */
    operator fun invoke(item: FeaturedSectionItem): FeaturedItemViewData = FeaturedItemViewData(
        item = mapFeaturedItem(item),
        textStyle = brand.getSectionTextStyleEmphasised(),
        openIcon = SectionsIcons.open_section
    )

    /**
     * The when is exhaustive over FeaturedSectionItem, so adding a new item type fails to compile
     * until it is mapped here.
     */
    private fun mapFeaturedItem(item: FeaturedSectionItem): FeaturedItem {
        return when (item) {
            // Edition, Puzzles and Bookmarks are matched by equality and carry no url; the
            // remaining items are matched with is and pass their url through unchanged.
            FeaturedSectionItem.Edition -> FeaturedItem.Edition(
                title = ResourceString(R.string.SectionList_editionLandingPage_title),
                drawableResource = SectionsIcons.edition
            )
            FeaturedSectionItem.Puzzles -> FeaturedItem.Puzzles(
                title = ResourceString(R.string.SectionList_puzzles_title),
                drawableResource = SectionsIcons.puzzles
            )
            FeaturedSectionItem.Bookmarks -> FeaturedItem.Bookmarks(
                title = ResourceString(R.string.SectionList_bookmarks_title),
                drawableResource = SectionsIcons.bookmarking
            )
            is FeaturedSectionItem.Newsletters -> FeaturedItem.Newsletters(
                title = ResourceString(R.string.SectionList_newsletters_title),
                drawableResource = SectionsIcons.newsletter,
                url = item.url
            )
            is FeaturedSectionItem.About -> FeaturedItem.About(
                title = ResourceString(R.string.SectionList_aboutUs_title),
                drawableResource = aboutIcon(brand),
                url = item.url
            )
            is FeaturedSectionItem.Video -> FeaturedItem.Video(
                title = ResourceString(R.string.SectionList_video_title),
                drawableResource = SectionsIcons.video,
                url = item.url
            )
            is FeaturedSectionItem.Cooking -> FeaturedItem.Cooking(
                title = ResourceString(R.string.SectionList_cook_title),
                drawableResource = SectionsIcons.cooking,
                url = item.url
            )
        }
    }

    /**
     * Only Volkskrant has its own about icon; every other brand reuses the newsletter icon, so
     * About and Newsletters look the same for them.
     */
    @DrawableRes
    private fun aboutIcon(brand: DpgBrand): Int {
        // Listing each brand instead of using else means a new DpgBrand breaks the build here
        // until an icon is chosen.
        return when (brand) {
            DpgBrand.Volkskrant -> SectionsIcons.about_vk
            DpgBrand.DeMorgen,
            DpgBrand.Humo,
            DpgBrand.Libelle,
            DpgBrand.Margriet,
            DpgBrand.Parool,
            DpgBrand.Trouw -> SectionsIcons.newsletter
        }
    }
}
