package nl.pellatix.edition.feature.component.pdfviewer.domain

import android.content.Context
import com.pspdfkit.configuration.activity.PdfActivityConfiguration
import com.pspdfkit.configuration.activity.TabBarHidingMode
import com.pspdfkit.configuration.activity.ThumbnailBarMode
import com.pspdfkit.configuration.activity.UserInterfaceViewMode
import javax.inject.Inject
import nl.pellatix.edition.feature.component.pdfviewer.di.DefaultPdfViewer

/**
 * Wraps whichever PdfConfigurationProvider is bound as DefaultPdfViewer and adds activity-level UI
 * settings on top of it.
 */
class PdfActivityConfigurationProvider @Inject constructor(
    @DefaultPdfViewer private val pdfConfigurationProvider: PdfConfigurationProvider
) {

    /**
     * Build the PdfConfiguration.
     *
     * @param context, the context to use.
     *
     * @return a PdfActivityConfiguration.
     *
     */
    fun buildPdfConfiguration(context: Context): PdfActivityConfiguration =
        PdfActivityConfiguration.Builder(context)
            .configuration(pdfConfigurationProvider.buildPdfConfiguration())
            .disableDefaultToolbar()
            .firstPageAlwaysSingle(true)
            .hideNavigationButtons()
            .setTabBarHidingMode(TabBarHidingMode.HIDE)
            .setThumbnailBarMode(ThumbnailBarMode.THUMBNAIL_BAR_MODE_SCROLLABLE)
            .setUserInterfaceViewMode(UserInterfaceViewMode.USER_INTERFACE_VIEW_MODE_MANUAL)
            .build()

}
