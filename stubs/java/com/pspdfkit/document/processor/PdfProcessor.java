// Stand-in for the PDF SDK's com.pspdfkit.document.processor.PdfProcessor: writes a processed copy of a document.
// The stand-in copies the document's file unchanged.
package com.pspdfkit.document.processor;

import androidx.annotation.NonNull;

import com.pspdfkit.document.DocumentSource;
import com.pspdfkit.document.providers.DataProvider;
import com.pspdfkit.internal.utilities.ApplicationContextProvider;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import io.reactivex.rxjava3.core.Flowable;

public final class PdfProcessor {
    /** Progress of a processing run. */
    public static final class ProcessorProgress {
        public final int pagesProcessed;
        public final int totalPages;

        public ProcessorProgress(int pagesProcessed, int totalPages) {
            this.pagesProcessed = pagesProcessed;
            this.totalPages = totalPages;
        }
    }

    private PdfProcessor() {
    }

    public static void processDocument(@NonNull PdfProcessorTask task, @NonNull File outputFile) throws IOException {
        try (OutputStream out = new FileOutputStream(outputFile)) {
            write(task, out);
        }
    }

    @NonNull
    public static Flowable<ProcessorProgress> processDocumentAsync(@NonNull PdfProcessorTask task, @NonNull OutputStream outputStream) {
        // This emits a single progress item, with every page counted as done, after the whole copy
        // has been written, whereas the SDK's processor reports progress while the pages are being
        // processed.
        return Flowable.fromCallable(() -> {
            write(task, outputStream);
            int pages = task.getDocument().getPageCount();
            return new ProcessorProgress(pages, pages);
        });
    }

    private static void write(@NonNull PdfProcessorTask task, @NonNull OutputStream out) throws IOException {
        DocumentSource source = task.getDocument().getDocumentSource();
        DataProvider provider = source.getDataProvider();
        if (provider != null) {
            long offset = 0;
            byte[] chunk;
            while ((chunk = provider.read(65536, offset)) != DataProvider.NO_DATA_AVAILABLE && chunk.length > 0) {
                out.write(chunk);
                offset += chunk.length;
            }
            return;
        }
        try (InputStream in = ApplicationContextProvider.INSTANCE.getApplicationContext().getContentResolver().openInputStream(source.getFileUri())) {
            if (in == null) throw new IOException("Can't open " + source.getFileUri());
            byte[] buffer = new byte[65536];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        }
    }
}
