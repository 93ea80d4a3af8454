package com.pspdfkit.jetpack.compose.interactors

import android.content.Context
import android.net.Uri
import androidx.core.net.toFile
import com.pspdfkit.configuration.activity.PdfActivityConfiguration
import com.pspdfkit.internal.jetpack.compose.ComposePdfFragment
import com.pspdfkit.ui.PdfUiFragment
import com.pspdfkit.ui.PdfUiFragmentBuilder

/**
 * A concrete implementation of [DocumentState] backed by a [Uri].
 *
 * @property documentUri The [Uri] to a PDF document.
 */
public class DocumentStateWithUri internal constructor(
    context: Context,
    public val documentUri: Uri,
    configuration: PdfActivityConfiguration
) : DocumentState(context, configuration) {

    /**
     * Only file scheme URIs convert to a file. Content or other URIs throw inside the conversion,
     * and the title then falls back to an empty string rather than null.
     */
    override val title: String?
        get() = try {
            documentUri.toFile().nameWithoutExtension
        } catch (ex: Exception) {
            ""
        }

    /**
     * The fragment class is fixed so that the document view's cast succeeds. It is built eagerly,
     * once per state instance.
     */
    override val fragment: PdfUiFragment = PdfUiFragmentBuilder.fromUri(context, documentUri)
        .fragmentClass(ComposePdfFragment::class.java)
        .configuration(configuration)
        .build()
}
