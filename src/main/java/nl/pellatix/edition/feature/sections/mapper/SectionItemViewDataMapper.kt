package nl.pellatix.edition.feature.sections.mapper

import javax.inject.Inject
import nl.pellatix.common.DpgBrand
import nl.pellatix.edition.feature.sections.model.SectionViewData
import nl.pellatix.edition.feature.sections.ui.SectionsIcons
import nl.pellatix.edition.sections.domain.model.SectionItem
import nl.pellatix.edition.ui.components.system.ResponsiveTextStyle
import nl.pellatix.edition.ui.components.system.StyleableViewDataString
import nl.pellatix.edition.viewdata.RawString
import nl.pellatix.edition.viewdata.ViewDataString

/**
 * Mapper that maps between the SectionItem models and SectionViewData UI models
 */
class SectionItemViewDataMapper @Inject constructor(
    private val brand: DpgBrand
) {
    /**
     * Children of an item are always mapped as subsections.
     */
    fun invoke(
        item: SectionItem,
        isSubsection: Boolean = false
    ): SectionViewData {
        // Only top-level items use the isSubsection default of false; every recursive call passes
        // true, so section styling applies to the first level alone and deeper levels all share
        // subsection styling.
        return when (item) {
            is SectionItem.Overview -> {
                SectionViewData.Overview(
                    tapAction = item.tapAction,
                    title = item.title,
                    menuTitle = StyleableViewDataString(
                        text = RawString(item.title, getTitleStyling(isSubsection)),
                        // A subsection is not bold (false), a section is bold (true)
                        style = if (isSubsection.not()) {
                            // Overview emphasis depends only on depth: top-level overviews are
                            // emphasised and nested ones are not, unlike Feed, which follows its
                            // own emphasis flag.
                            ResponsiveTextStyle(brand.getSectionTextStyleEmphasised())
                        } else {
                            ResponsiveTextStyle(brand.getSectionTextStyle())
                        }
                    ),
                    subsections = item.children.map { invoke(it, true) },
                    openIcon = SectionsIcons.open_section
                )
            }
            is SectionItem.Feed -> {
                // A feed's displayed text is menuTitle, while title keeps the item title; the two can
                // differ, so swapping them changes what the user sees.
                SectionViewData.Feed(
                    id = item.id,
                    title = item.title,
                    menuTitle = StyleableViewDataString(
                        text = RawString(
                            item.menuTitle,
                            getTitleStyling(isSubsection)
                        ),
                        style = ResponsiveTextStyle(
                            if (item.emphasis) {
                                // Emphasis here comes from the item, independent of depth, so a
                                // nested feed can still be emphasised while its title uses
                                // subsection styling.
                                brand.getSectionTextStyleEmphasised()
                            } else {
                                brand.getSectionTextStyle()
                            }
                        )
                    ),
                    subsections = item.subsections.map { invoke(it, true) },
                    openIcon = SectionsIcons.open_section
                )
            }
        }
    }

    /**
     * Title styling always follows depth, for both Overview and Feed; only the text style differs
     * between the two.
     */
    private fun getTitleStyling(isSubsection: Boolean): ViewDataString.StylingOptions {
        return if (isSubsection) {
            brand.getSubSectionStyling()
        } else {
            brand.getSectionStyling()
        }
    }
}
