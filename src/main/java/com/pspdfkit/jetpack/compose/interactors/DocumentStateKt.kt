@file:JvmName("DocumentStateKt")

package com.pspdfkit.jetpack.compose.interactors

import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.platform.LocalContext
import com.pspdfkit.configuration.activity.PdfActivityConfiguration
import com.pspdfkit.document.providers.DataProvider
import com.pspdfkit.jetpack.compose.utilities.ExperimentalPSPDFKitApi

/**
 * Composable function to remember a document state from a URI.
 *
 * This function creates and remembers a `DocumentState` instance for a given document URI and configuration.
 * It handles saving and restoring the state across process death and configuration changes.
 *
 * @param documentUri The URI of the document.
 * @param configuration The configuration for the document.
 * @return The remembered `DocumentState` instance.
 */
@Composable
@ExperimentalPSPDFKitApi
public fun rememberDocumentState(
    documentUri: Uri,
    configuration: PdfActivityConfiguration = PdfActivityConfiguration.Builder(LocalContext.current).build()
): DocumentState {
    // The context is read here, in the composable scope, and captured by both the saver and the
    // factory, because LocalContext cannot be read inside the rememberSaveable lambdas.
    val context = LocalContext.current
    // The URI and configuration are the keys of rememberSaveable, so passing a different URI or
    // configuration discards the remembered state and builds a new one. The default configuration
    // is built on every call, so a caller that wants the state kept should pass a stable
    // configuration instance.
    return rememberSaveable(documentUri, configuration, saver = getDocumentStateSaverWithUri(context)) {
        DocumentStateWithUri(context, documentUri, configuration)
    }
}

/**
 * Composable function to remember an image document state from a URI.
 *
 * This function creates and remembers a `DocumentState` instance for a given image document URI and configuration.
 * It handles saving and restoring the state across process death and configuration changes.
 *
 * @param documentUri The URI of the image document.
 * @param configuration The configuration for the document.
 * @return The remembered `DocumentState` instance.
 */
@Composable
@ExperimentalPSPDFKitApi
public fun rememberImageDocumentState(
    documentUri: Uri,
    configuration: PdfActivityConfiguration = PdfActivityConfiguration.Builder(LocalContext.current).build()
): DocumentState {
    val context = LocalContext.current
    // The image saver is used here instead of the document saver, so the restored instance comes
    // back as an image document state.
    return rememberSaveable(documentUri, configuration, saver = getImageDocumentStateSaverWithUri(context)) {
        ImageDocumentStateWithUri(context, documentUri, configuration)
    }
}

/**
 * Composable function to remember an image document state from a data provider.
 *
 * This function creates and remembers a `DocumentState` instance for a given image document data provider and configuration.
 * It handles saving and restoring the state across process death and configuration changes.
 *
 * @param dataProvider The data provider for the image document.
 * @param configuration The configuration for the document.
 * @return The remembered `DocumentState` instance.
 */
@Composable
@ExperimentalPSPDFKitApi
public fun rememberImageDocumentState(
    dataProvider: DataProvider,
    configuration: PdfActivityConfiguration = PdfActivityConfiguration.Builder(LocalContext.current).build()
): DocumentState {
    val context = LocalContext.current
    // The data provider is a key of rememberSaveable, so a new provider instance on recomposition
    // recreates the state; callers should remember the provider itself.
    return rememberSaveable(dataProvider, configuration, saver = getImageDocumentStateSaverWithDataProvider(context)) {
        ImageDocumentStateWithDataProvider(context, dataProvider, configuration)
    }
}

/**
 * Composable function to remember a document state from a data provider.
 *
 * This function creates and remembers a `DocumentState` instance for a given document data provider and configuration.
 * It handles saving and restoring the state across process death and configuration changes.
 *
 * @param dataProvider The data provider for the document.
 * @param configuration The configuration for the document.
 * @return The remembered `DocumentState` instance.
 */
@Composable
@ExperimentalPSPDFKitApi
public fun rememberDocumentState(
    dataProvider: DataProvider,
    configuration: PdfActivityConfiguration = PdfActivityConfiguration.Builder(LocalContext.current).build()
): DocumentState {
    val context = LocalContext.current
    // The saver must match the instance built below, because this saver is the one that will
    // restore it after process death.
    return rememberSaveable(dataProvider, configuration, saver = getDocumentStateSaverWithDataProvider(context)) {
        DocumentStateWithDataProvider(context, dataProvider, configuration)
    }
}
