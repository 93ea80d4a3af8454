package com.pspdfkit.jetpack.compose.views

import android.net.Uri
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentContainerView
import com.pspdfkit.R
import com.pspdfkit.internal.jetpack.compose.ComposePdfFragment
import com.pspdfkit.jetpack.compose.interactors.DocumentManager
import com.pspdfkit.jetpack.compose.interactors.DocumentState
import com.pspdfkit.jetpack.compose.interactors.getDefaultDocumentManager
import com.pspdfkit.jetpack.compose.interactors.rememberDocumentState
import com.pspdfkit.jetpack.compose.utilities.ExperimentalPSPDFKitApi
import com.pspdfkit.jetpack.compose.utilities.NonFragmentActivityException
import kotlinx.coroutines.CoroutineScope

/**
 * A composable function that renders a PSPDFKit Document using the default PSPDFKit [DocumentManager].
 *
 * @param documentUri A [Uri] pointing to a PDF document.
 * @param modifier [Modifier] to apply to this layout node. Defaults to [Modifier].
 */
@Composable
@ExperimentalPSPDFKitApi
public fun DocumentView(
    documentUri: Uri,
    modifier: Modifier = Modifier,
    manager: DocumentManager = getDefaultDocumentManager(),
) {
    // The state is remembered per composition for this URI, so recomposition reuses the same
    // fragment instead of rebuilding it.
    DocumentView(rememberDocumentState(documentUri), modifier, manager)
}

/**
 * A composable function that renders a PSPDFKit Document provided by a [DocumentState] using the default PSPDFKit [DocumentManager].
 *
 * @param documentState [DocumentState] to be applied to this DocumentView on this node.
 * Use [rememberDocumentState] to retrieve the state for a [Uri] to be consumed.
 * @param modifier [Modifier] to apply to this layout node. Defaults to [Modifier].
 */
@Composable
@ExperimentalPSPDFKitApi
public fun DocumentView(
    documentState: DocumentState,
    modifier: Modifier = Modifier,
    documentManager: DocumentManager = getDefaultDocumentManager(),
) {
    // Fragment transactions need a FragmentActivity, so any other context fails fast with a
    // dedicated exception.
    val activity = LocalContext.current as? FragmentActivity ?: throw NonFragmentActivityException()
    // Since the fragment manager is only available to activities we use a container, it will be replaced once
    // the state's fragment instance is added with a fragment transaction.
    AndroidView(
        factory = {
            FragmentContainerView(it).apply {
                // This fixed id is the target of the replace transaction below. Two document views
                // in one activity would share it.
                id = R.id.pspdf__compose_fragment_container
            }
        },
        modifier = modifier,
    )
    // Keyed on the fragment, so the transaction runs again only when the state supplies a
    // different fragment instance.
    LaunchedEffect(
        key1 = documentState.fragment,
        block = remember<suspend CoroutineScope.() -> Unit>(documentState, documentManager, activity) {
            {
                // A failed cast or listener call is swallowed here, and the fragment is still
                // committed, just without manager callbacks.
                runCatching {
                    (documentState.fragment as ComposePdfFragment).also { documentFragment ->
                        documentFragment.addDocumentListener(documentManager.documentListener)
                        documentFragment.addAnnotationListener(documentManager.annotationListener)
                        documentFragment.addUiListener(documentManager.uiListener)
                        // The connection is set only after the listeners are attached, so the
                        // state sees a fully wired fragment.
                        documentState.documentConnection = documentFragment
                    }
                }
                // The replace runs after wiring, so listeners are in place before the fragment
                // attaches and loads its document.
                activity.supportFragmentManager
                    .beginTransaction()
                    .replace(R.id.pspdf__compose_fragment_container, documentState.fragment)
                    .commit()
                // The lambda must return Unit to match the effect block type, because the commit
                // call returns an int.
                Unit
            }
        }
    )
}
