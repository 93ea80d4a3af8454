package com.pspdfkit.jetpack.compose.interactors

import android.content.Context
import com.pspdfkit.configuration.activity.PdfActivityConfiguration
import com.pspdfkit.document.providers.DataProvider
import com.pspdfkit.internal.jetpack.compose.ComposePdfFragment
import com.pspdfkit.ui.PdfUiFragment
import com.pspdfkit.ui.PdfUiFragmentBuilder

/**
 * A concrete implementation of [DocumentState] backed by a [DataProvider].
 *
 * @property dataProvider Image document `DataProvider`.
 */
public class ImageDocumentStateWithDataProvider internal constructor(
    context: Context,
    public val dataProvider: DataProvider,
    configuration: PdfActivityConfiguration
) : DocumentState(context, configuration) {

    /**
     * The title is taken from the image provider each time it is read and is not cached.
     */
    override val title: String?
        get() = dataProvider.title

    /**
     * The image builder is used here rather than the PDF one, with the same fragment class that
     * the document view casts to.
     */
    override val fragment: PdfUiFragment = PdfUiFragmentBuilder.fromImageProvider(context, dataProvider)
        .fragmentClass(ComposePdfFragment::class.java)
        .configuration(configuration)
        .build()
}
