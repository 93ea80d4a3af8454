// Stand-in for the PDF SDK's com.pspdfkit.document.PdfDocumentLoader: opens documents from URIs or data providers.
package com.pspdfkit.document;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;

import com.pspdfkit.document.providers.DataProvider;
import com.pspdfkit.internal.jni.NativeDocument;
import com.pspdfkit.internal.model.DefaultInternalPdfDocumentFactory;
import com.pspdfkit.internal.model.InternalPdfDocument;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.List;

import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.schedulers.Schedulers;

public final class PdfDocumentLoader {
    private PdfDocumentLoader() {
    }

    @NonNull
    public static PdfDocument openDocument(@NonNull Context context, @NonNull Uri uri) throws IOException {
        return openDocument(context, new DocumentSource(uri));
    }

    @NonNull
    public static PdfDocument openDocument(@NonNull Context context, @NonNull DocumentSource source) throws IOException {
        return openDocuments(context, Collections.singletonList(source));
    }

    @NonNull
    public static PdfDocument openDocuments(@NonNull Context context, @NonNull List<DocumentSource> sources) throws IOException {
        if (sources.isEmpty()) throw new IllegalArgumentException("No document source given.");
        // Only the first source is read and opened in this stub, unlike the SDK, which joins the
        // pages of every given source into one document.
        DocumentSource source = sources.get(0);
        NativeDocument nativeDocument = NativeDocument.open(source.getUid(), read(context, source));
        return new InternalPdfDocument(nativeDocument, sources, new DefaultInternalPdfDocumentFactory());
    }

    @NonNull
    public static Single<PdfDocument> openDocumentAsync(@NonNull Context context, @NonNull DocumentSource source) {
        return Single.fromCallable(() -> openDocument(context, source)).subscribeOn(Schedulers.io());
    }

    @NonNull
    public static Single<PdfDocument> openDocumentsAsync(@NonNull Context context, @NonNull List<DocumentSource> sources) {
        return Single.fromCallable(() -> openDocuments(context, sources)).subscribeOn(Schedulers.io());
    }

    @NonNull
    private static byte[] read(@NonNull Context context, @NonNull DocumentSource source) throws IOException {
        DataProvider provider = source.getDataProvider();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        if (provider != null) {
            long offset = 0;
            byte[] chunk;
            while ((chunk = provider.read(65536, offset)) != DataProvider.NO_DATA_AVAILABLE && chunk.length > 0) {
                out.write(chunk);
                offset += chunk.length;
            }
            return out.toByteArray();
        }
        Uri uri = source.getFileUri();
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            if (in == null) throw new IOException("Can't open " + uri);
            byte[] buffer = new byte[65536];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
