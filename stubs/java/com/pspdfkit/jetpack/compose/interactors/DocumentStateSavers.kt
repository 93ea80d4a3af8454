// Stand-in for the PDF SDK's savers of Compose document states: keep the document and configuration of a DocumentState
// across recreation (a data provider only when it is Parcelable).
package com.pspdfkit.jetpack.compose.interactors

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.compose.runtime.saveable.Saver
import androidx.core.os.BundleCompat
import com.pspdfkit.configuration.activity.PdfActivityConfiguration
import com.pspdfkit.document.providers.DataProvider

private const val KEY_SOURCE = "source"
private const val KEY_CONFIGURATION = "configuration"

private fun bundleOf(source: Parcelable?, configuration: PdfActivityConfiguration): Bundle? =
    source?.let { Bundle().apply { putParcelable(KEY_SOURCE, it); putSerializable(KEY_CONFIGURATION, configuration) } }

private fun Bundle.source(): Parcelable = BundleCompat.getParcelable(this, KEY_SOURCE, Parcelable::class.java)!!

private fun Bundle.configuration(): PdfActivityConfiguration =
    BundleCompat.getSerializable(this, KEY_CONFIGURATION, PdfActivityConfiguration::class.java)!!

internal fun getDocumentStateSaverWithUri(context: Context): Saver<DocumentStateWithUri, Bundle> = Saver(
    save = { bundleOf(it.documentUri, it.configuration) },
    restore = { DocumentStateWithUri(context, it.source() as Uri, it.configuration()) },
)

internal fun getImageDocumentStateSaverWithUri(context: Context): Saver<ImageDocumentStateWithUri, Bundle> = Saver(
    save = { bundleOf(it.documentUri, it.configuration) },
    restore = { ImageDocumentStateWithUri(context, it.source() as Uri, it.configuration()) },
)

internal fun getDocumentStateSaverWithDataProvider(context: Context): Saver<DocumentStateWithDataProvider, Bundle> = Saver(
    save = { bundleOf(it.dataProvider as? Parcelable, it.configuration) },
    restore = { DocumentStateWithDataProvider(context, it.source() as DataProvider, it.configuration()) },
)

internal fun getImageDocumentStateSaverWithDataProvider(context: Context): Saver<ImageDocumentStateWithDataProvider, Bundle> = Saver(
    save = { bundleOf(it.dataProvider as? Parcelable, it.configuration) },
    restore = { ImageDocumentStateWithDataProvider(context, it.source() as DataProvider, it.configuration()) },
)
