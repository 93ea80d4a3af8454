package com.pspdfkit.internal.document.processor

import android.content.Context
import android.graphics.Matrix
import android.net.Uri
import com.pspdfkit.annotations.BlendMode
import com.pspdfkit.document.PdfDocumentLoader
import com.pspdfkit.document.processor.ComparisonDocument
import com.pspdfkit.document.processor.PagePdf
import com.pspdfkit.document.processor.PdfProcessor
import com.pspdfkit.document.processor.PdfProcessorTask
import java.io.File
import java.io.IOException

internal object ComparisonPdfProcessor {
    @Throws(IOException::class)
    fun processComparison(context: Context, comparisonDocument: ComparisonDocument, outputFileName: String): Uri {
        // The output goes to the app's files directory as "<name>.pdf", and an existing file with
        // that name is written over.
        val file = File(context.filesDir, "$outputFileName.pdf")
        // Only the stroke color of the given page is changed; every other page is copied through
        // as is.
        PdfProcessor.processDocument(PdfProcessorTask.fromDocument(PdfDocumentLoader.openDocument(context, comparisonDocument.documentSource))
            .changeStrokeColorOnPage(comparisonDocument.pageIndex, comparisonDocument.lineColor), file)
        return Uri.fromFile(file)
    }

    /**
     * Throws IOException if opening a source document or writing the output fails.
     */
    @Throws(IOException::class)
    fun mergePageToFile(
        context: Context,
        oldDocumentUri: Uri,
        oldPageIndex: Int,
        newDocumentUri: Uri,
        newPageIndex: Int,
        outputFileName: String,
        transformationMatrix: Matrix,
        blendMode: BlendMode,
    ): Uri {
        val file = File(context.filesDir, "$outputFileName.pdf")
        // The page from the new document is drawn onto the old page using the given matrix and
        // blend mode; the old document supplies every other page.
        val task = PdfProcessorTask.fromDocument(PdfDocumentLoader.openDocument(context, oldDocumentUri))
            .mergePage(PagePdf(context, newDocumentUri, newPageIndex, transformationMatrix), oldPageIndex, blendMode)
        PdfProcessor.processDocument(task, file)
        return Uri.fromFile(file)
    }
}
