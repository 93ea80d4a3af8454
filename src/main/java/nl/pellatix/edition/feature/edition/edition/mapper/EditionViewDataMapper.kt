package nl.pellatix.edition.feature.edition.edition.mapper

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import javax.inject.Inject
import nl.pellatix.common.DpgBrand
import nl.pellatix.edition.domaindata.edition.domain.model.EditionCoachMarkState
import nl.pellatix.edition.domaindata.edition.domain.model.EditionCoachMarkType
import nl.pellatix.edition.domaindata.edition.domain.model.EditionToggleSelection
import nl.pellatix.edition.feature.edition.R
import nl.pellatix.edition.feature.edition.coachmark.model.EditionCoachMarkViewData
import nl.pellatix.edition.feature.edition.edition.stringValueOf
import nl.pellatix.edition.feature.edition.edition.model.EditionHeaderViewData
import nl.pellatix.edition.feature.edition.edition.model.EditionScreenViewState
import nl.pellatix.edition.feature.edition.shared.PapersViewState
import nl.pellatix.edition.temptation.domain.model.PayWallState
import nl.pellatix.edition.ui.components.system.AppFontFamily
import nl.pellatix.edition.ui.components.system.FontSize
import nl.pellatix.edition.ui.components.system.LineHeight
import nl.pellatix.edition.ui.components.system.ResponsiveTextStyle
import nl.pellatix.edition.ui.components.system.StyleableViewDataString
import nl.pellatix.edition.ui.components.system.colors.AppDarkColors
import nl.pellatix.edition.ui.components.system.colors.AppLightColors
import nl.pellatix.edition.ui.components.toggle.PiluleToggleViewData
import nl.pellatix.edition.ui.components.toggle.ToggleSelection
import nl.pellatix.edition.viewdata.RawColor
import nl.pellatix.edition.viewdata.ViewDataString

/**
 * Turns paywall, papers, toggle and coach mark state into one screen state; the brand picks the
 * text styles.
 */
class EditionViewDataMapper @Inject constructor(
    private val brand: DpgBrand,
) {

    operator fun invoke(
        payWallState: PayWallState,
        viewState: PapersViewState,
        toggleSelection: EditionToggleSelection,
        editionCoachMarkState: EditionCoachMarkState
    ): EditionScreenViewState {
        // Loading and error states ignore the paywall and coach mark state, so neither shows until
        // content is present.
        return when (viewState) {
            is PapersViewState.Loading -> {
                EditionScreenViewState.Loading(style = toggleSelection)
            }
            is PapersViewState.Error -> {
                // The error view data comes from PapersViewState itself, not from the error
                // instance, so every error looks the same here.
                EditionScreenViewState.Error(error = PapersViewState.errorViewData)
            }
            is PapersViewState.Content -> {
                when (viewState) {
                    is PapersViewState.Content.LivePapers -> {
                        // For live papers an available paywall replaces the whole content, and no
                        // header is built.
                        when (payWallState) {
                            is PayWallState.Available -> EditionScreenViewState.BlockingPayWall(payWallState = payWallState)
                            is PayWallState.None -> {
                                // The live header title is the archive button text in uppercase.
                                val headerViewData = EditionHeaderViewData.Live(
                                    datePickerButtonText = stringValueOf(
                                        id = R.string.PaperLandingPage_archiveButton_title,
                                        styling = ViewDataString.StylingOptions.Uppercase
                                    ),
                                    datePickerButtonTextStyle = brand.toDatePickerTextStyle(),
                                    toggleViewData = brand.toToggleViewData(toggleSelection),
                                    coachMarkViewData = editionCoachMarkState.toViewData(),
                                )
                                // Arguments are positional, so their order must match the
                                // LiveScreenViewData constructor.
                                EditionScreenViewState.Content.LiveScreenViewData(
                                    viewState.paperViewData,
                                    headerViewData,
                                    toggleSelection
                                )
                            }
                        }
                    }
                    is PapersViewState.Content.LocalPapers -> {
                        // Local papers skip the paywall check entirely and always get the classic
                        // paper header, using the neutral_1000 colour for text and neutral_100 for
                        // the button title.
                        val headerViewData = EditionHeaderViewData.Local(
                            title = StyleableViewDataString(
                                text = stringValueOf(id = R.string.PaperLandingPage_classicPaper_errorView_title),
                                brand.toLocalHeaderTitleTextStyle(),
                                RawColor(AppLightColors.neutral_1000, AppDarkColors.neutral_1000)
                            ),
                            subtitle = StyleableViewDataString(
                                text = stringValueOf(id = R.string.PaperLandingPage_classicPaper_errorView_subtitle),
                                brand.toLocalHeaderSubtitleTextStyle(),
                                RawColor(AppLightColors.neutral_1000, AppDarkColors.neutral_1000),
                            ),
                            buttonText = StyleableViewDataString(
                                text = stringValueOf(id = R.string.PaperLandingPage_classicPaper_errorView_buttonTitle),
                                brand.toButtonTextStyle(),
                                RawColor(AppLightColors.neutral_100, AppDarkColors.neutral_100)
                            ),
                            classicPaperId = viewState.paperViewData.classicPaperId
                        )
                        // The header is named but the paper data is positional and must stay the
                        // second parameter.
                        EditionScreenViewState.Content.LocalScreenViewData(
                            headerViewData = headerViewData,
                            viewState.paperViewData
                        )
                    }
                }
            }
        }
    }

    /**
     * A shown bottom navigation coach mark maps to Hidden, because this screen only displays the
     * toggle and archive coach marks.
     */
    private fun EditionCoachMarkState.toViewData(): EditionCoachMarkViewData {
        return when (this) {
            EditionCoachMarkState.Hidden -> EditionCoachMarkViewData.Hidden
            is EditionCoachMarkState.Shown -> {
                when (coachMarkType) {
                    EditionCoachMarkType.Toggle -> EditionCoachMarkViewData.Shown.Toggle()
                    EditionCoachMarkType.Archive -> EditionCoachMarkViewData.Shown.Archive()
                    EditionCoachMarkType.BottomNavigation -> EditionCoachMarkViewData.Hidden
                }
            }
        }
    }

    /**
     * Returns null when there is nothing to switch, so the header shows no toggle.
     */
    private fun DpgBrand.toToggleViewData(toggleSelection: EditionToggleSelection): PiluleToggleViewData? {
        if (toggleSelection == EditionToggleSelection.DigitalOnly) {
            // Digital Only has one option and nothing to toggle.
            return null
        }
        // The first option is classic and the second is digital; the selection below depends on
        // this order.
        val options = Pair(
            StyleableViewDataString(
                stringValueOf(
                    id = R.string.PaperLandingPage_classicPaper_toggle_title,
                    styling = ViewDataString.StylingOptions.Uppercase
                ),
                toToggleTextStyle()
            ),
            StyleableViewDataString(
                stringValueOf(
                    id = R.string.PaperLandingPage_digitalPaper_toggle_title,
                    styling = ViewDataString.StylingOptions.Uppercase
                ),
                toToggleTextStyle()
            )
        )
        // Classic selects the first option; any other selection that is not DigitalOnly selects
        // the second, digital option.
        val selection = when (toggleSelection) {
            EditionToggleSelection.Classic -> ToggleSelection.First
            else -> ToggleSelection.Second
        }
        return PiluleToggleViewData(options = options, selection)
    }
}

/**
 * The header texts, in the brand's primary font: a bold date picker label, a bold title over a
 * plain subtitle, and bold button and toggle labels.
 */
private fun DpgBrand.toDatePickerTextStyle() = primaryTextStyle(FontWeight.Bold, FontSize.x85, LineHeight.x100)

private fun DpgBrand.toLocalHeaderTitleTextStyle() = primaryTextStyle(FontWeight.Bold, FontSize.x200, LineHeight.x125)

private fun DpgBrand.toLocalHeaderSubtitleTextStyle() = primaryTextStyle(FontWeight.Normal, FontSize.x90, LineHeight.x125)

private fun DpgBrand.toButtonTextStyle() = primaryTextStyle(FontWeight.Bold, FontSize.x85, LineHeight.x100)

private fun DpgBrand.toToggleTextStyle() = primaryTextStyle(FontWeight.Bold, FontSize.x80, LineHeight.x100)

private fun DpgBrand.primaryTextStyle(fontWeight: FontWeight, fontSize: TextUnit, lineHeight: TextUnit) = ResponsiveTextStyle(
    TextStyle(
        fontFamily = AppFontFamily.primary(this),
        fontWeight = fontWeight,
        fontSize = fontSize,
        lineHeight = lineHeight,
    )
)
