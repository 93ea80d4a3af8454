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
 * @property documentUri The [Uri] to a image document.
 */
public class ImageDocumentStateWithUri internal constructor(
    context: Context,
    public val documentUri: Uri,
    configuration: PdfActivityConfiguration
) : DocumentState(context, configuration) {

    /**
     * Any non-file URI makes the file conversion throw, and that is caught here to give an empty
     * title instead of a crash.
     */
    override val title: String?
        get() = try {
            documentUri.toFile().nameWithoutExtension
        } catch (ex: Exception) {
            ""
        }

    /**
     * Created once per state. The fragment class must match the cast in the document view, or
     * listener wiring is skipped there.
     */
    override val fragment: PdfUiFragment = PdfUiFragmentBuilder.fromImageUri(context, documentUri)
        .fragmentClass(ComposePdfFragment::class.java)
        .configuration(configuration)
        .build()
}
