package com.pspdfkit.jetpack.compose.views

import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentContainerView
import com.pspdfkit.R
import com.pspdfkit.configuration.activity.PdfActivityConfiguration
import com.pspdfkit.document.ImageDocumentLoader
import com.pspdfkit.internal.jetpack.compose.ComposePdfFragment
import com.pspdfkit.jetpack.compose.interactors.DocumentManager
import com.pspdfkit.jetpack.compose.interactors.DocumentState
import com.pspdfkit.jetpack.compose.interactors.getDefaultDocumentManager
import com.pspdfkit.jetpack.compose.interactors.rememberImageDocumentState
import com.pspdfkit.jetpack.compose.utilities.ExperimentalPSPDFKitApi
import com.pspdfkit.jetpack.compose.utilities.NonFragmentActivityException

/**
 * Composable which allows to display images in documents. Under the hood it uses [PdfUiFragment] to render the document.
 * @param imageUri: Uri of image to be displayed.
 * @param modifier: [Modifier] to be applied to this layout.
 * @param manager: [DocumentManager] which allows to control the opened document.
 */
@Composable
@ExperimentalPSPDFKitApi
fun ImageDocumentView(
    imageUri: Uri,
    modifier: Modifier = Modifier,
    manager: DocumentManager = getDefaultDocumentManager()
) {
    val configuration = PdfActivityConfiguration.Builder(LocalContext.current).build()
    // Image-specific settings are derived from the default configuration.
    val imageConfiguration =
        ImageDocumentLoader.getDefaultImageDocumentActivityConfiguration(configuration)
    val documentState = rememberImageDocumentState(imageUri, imageConfiguration)
    ImageDocumentView(documentState, modifier, manager)
}

/**
 * Composable which allows to display images in documents. Under the hood it uses [PdfUiFragment] to render the document.
 * @param documentState: [DocumentState] which provides access to image documents internals.
 * @param modifier: [Modifier] to be applied to this layout.
 * @param manager: [DocumentManager] which allows to control the opened document.
 */
@Composable
@ExperimentalPSPDFKitApi
fun ImageDocumentView(
    documentState: DocumentState,
    modifier: Modifier = Modifier,
    manager: DocumentManager = getDefaultDocumentManager()
) {
    // Fragment transactions need supportFragmentManager, so any other host context is rejected.
    val context = LocalContext.current as? FragmentActivity
        ?: throw NonFragmentActivityException()
    AndroidView(
        factory = {
            FragmentContainerView(it).apply {
                // The fragment transaction below looks up the container by this id.
                id = R.id.pspdf__compose_fragment_container
            }
        },
        modifier = modifier
    )
    // Keyed on the fragment, so listener wiring and the transaction run again only when the state
    // supplies a different fragment.
    LaunchedEffect(documentState.fragment) {
        // Failures while wiring the listeners are ignored; the fragment is attached regardless.
        runCatching {
            // A fragment that is not a ComposePdfFragment fails this cast. The failure is
            // swallowed, so no listeners are set and documentConnection stays unassigned, but the
            // fragment is still shown.
            val composeFragment = documentState.fragment as ComposePdfFragment
            composeFragment.addDocumentListener(manager.documentListener)
            composeFragment.addAnnotationListener(manager.annotationListener)
            composeFragment.addUiListener(manager.uiListener)
            documentState.documentConnection = composeFragment
            composeFragment
        }
        // Replace swaps out any fragment already in the container, so a new fragment never stacks
        // on an earlier one.
        context.supportFragmentManager.beginTransaction()
            .replace(R.id.pspdf__compose_fragment_container, documentState.fragment)
            .commit()
    }
}
