package nl.pellatix.edition.feature.edition.classicpaper.card

import nl.pellatix.edition.feature.edition.R
import nl.pellatix.edition.viewdata.RawString
import nl.pellatix.edition.viewdata.ResourceString
import nl.pellatix.edition.viewdata.ViewDataString

/**
 * Each state pairs a label with a drawable resource id for the indicator row.
 */
sealed class DownloadIndicatorState {

    abstract val label: ViewDataString
    abstract val icon: Int

    data object Idle : DownloadIndicatorState() {
        /**
         * Idle carries an empty label and a zero icon id; the indicator skips the icon for Idle
         * and never passes this id to painterResource.
         */
        override val label: ViewDataString = RawString("")
        override val icon: Int = 0
    }

    data object ReadyForDownload : DownloadIndicatorState() {
        override val label: ResourceString = ResourceString(
            R.string.PaperLandingPage_classicPaper_notDownloaded,
            stylingOptions = ViewDataString.StylingOptions.Uppercase,
        )
        override val icon: Int = R.drawable.ic_paper_ready_for_download
    }

    data object Downloaded : DownloadIndicatorState() {
        override val label: ResourceString = ResourceString(
            R.string.PaperLandingPage_classicPaper_downloaded,
            stylingOptions = ViewDataString.StylingOptions.Uppercase,
        )
        override val icon: Int = R.drawable.ic_paper_downloaded
    }

    /**
     * Progress feeds the circular indicator directly, which draws a value from 0 (empty) to 1
     * (full ring).
     */
    data class Downloading(
        val progress: Float,
    ) : DownloadIndicatorState() {
        override val label: ResourceString = ResourceString(
            R.string.PaperLandingPage_classicPaper_downloading,
            stylingOptions = ViewDataString.StylingOptions.Uppercase,
        )
        override val icon: Int = R.drawable.ic_paper_downloading
    }
}
