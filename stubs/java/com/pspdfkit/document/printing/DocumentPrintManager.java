// Stand-in for the PDF SDK's com.pspdfkit.document.printing.DocumentPrintManager: hands a document's
// data to the Android print framework. Printing needs the licence's PDF creation feature.
package com.pspdfkit.document.printing;

import android.content.Context;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintDocumentInfo;
import android.print.PrintManager;

import androidx.annotation.NonNull;

import com.pspdfkit.configuration.activity.PdfActivityConfiguration;
import com.pspdfkit.document.PdfDocument;
import com.pspdfkit.document.processor.PdfProcessor;
import com.pspdfkit.document.processor.PdfProcessorTask;
import com.pspdfkit.internal.jni.NativeLicense;
import com.pspdfkit.internal.jni.NativeLicenseFeatures;

import java.io.FileOutputStream;
import java.util.EnumSet;

public final class DocumentPrintManager {
    private static final DocumentPrintManager INSTANCE = new DocumentPrintManager();

    private DocumentPrintManager() {
    }

    @NonNull
    public static DocumentPrintManager get() { return INSTANCE; }

    public boolean isPrintingAvailable(@NonNull PdfActivityConfiguration configuration) {
        return NativeLicense.license().supportsFeatures(EnumSet.of(NativeLicenseFeatures.PDF_CREATION));
    }

    public void print(@NonNull Context context, @NonNull PdfDocument document, @NonNull PrintOptions options) {
        PrintManager printManager = (PrintManager) context.getSystemService(Context.PRINT_SERVICE);
        if (printManager == null) return;
        String name = options.getDocumentName() != null ? options.getDocumentName()
            : document.getTitle() != null ? document.getTitle() : "document";
        // Only the job name is taken from the options here; their annotation processing mode is
        // never used, whereas the SDK applies that mode to the printed copy.
        printManager.print(name, new DocumentAdapter(document, name), null);
    }

    /** Writes the whole document as it is; page selection is left to the print service. */
    private static final class DocumentAdapter extends PrintDocumentAdapter {
        @NonNull private final PdfDocument document;
        @NonNull private final String name;

        DocumentAdapter(@NonNull PdfDocument document, @NonNull String name) {
            this.document = document;
            this.name = name;
        }

        @Override
        public void onLayout(PrintAttributes oldAttributes, PrintAttributes newAttributes, CancellationSignal cancellationSignal,
                             LayoutResultCallback callback, Bundle extras) {
            if (cancellationSignal.isCanceled()) {
                callback.onLayoutCancelled();
                return;
            }
            callback.onLayoutFinished(new PrintDocumentInfo.Builder(name)
                .setContentType(PrintDocumentInfo.CONTENT_TYPE_DOCUMENT)
                .setPageCount(document.getPageCount())
                .build(), false);
        }

        @Override
        public void onWrite(PageRange[] pages, ParcelFileDescriptor destination, CancellationSignal cancellationSignal,
                            WriteResultCallback callback) {
            try (FileOutputStream out = new FileOutputStream(destination.getFileDescriptor())) {
                PdfProcessor.processDocumentAsync(PdfProcessorTask.fromDocument(document), out).blockingSubscribe();
                callback.onWriteFinished(new PageRange[]{PageRange.ALL_PAGES});
            } catch (Exception e) {
                callback.onWriteFailed(e.getMessage());
            }
        }
    }
}
