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
 * @property dataProvider The PDF document `DataProvider`.
 */
public class DocumentStateWithDataProvider internal constructor(
    context: Context,
    public val dataProvider: DataProvider,
    configuration: PdfActivityConfiguration
) : DocumentState(context, configuration) {

    /**
     * The title is read from the data provider on every access, so it follows whatever the
     * provider reports at that moment.
     */
    override val title: String?
        get() = dataProvider.title

    /**
     * Built once when the state is constructed, so this state always exposes the same fragment
     * instance, and the document view casts it to the selection handles class.
     */
    override val fragment: PdfUiFragment = PdfUiFragmentBuilder.fromDataProvider(context, dataProvider)
        .fragmentClass(ComposePdfFragment::class.java)
        .configuration(configuration)
        .build()
}
