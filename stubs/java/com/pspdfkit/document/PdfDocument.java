// Stand-in for the PDF SDK's com.pspdfkit.document.PdfDocument: an opened PDF document.
package com.pspdfkit.document;

import android.graphics.RectF;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.annotations.AnnotationProvider;
import com.pspdfkit.document.files.EmbeddedFilesProvider;
import com.pspdfkit.document.metadata.DocumentPdfMetadata;
import com.pspdfkit.document.metadata.DocumentXmpMetadata;
import com.pspdfkit.javascript.JavaScriptProvider;
import com.pspdfkit.utils.Size;

import java.util.EnumSet;
import java.util.List;

import io.reactivex.rxjava3.core.Completable;

public interface PdfDocument {
    @NonNull String getUid();
    @Nullable String getTitle();
    int getPageCount();
    @NonNull Size getPageSize(int pageIndex);
    int getPageRotation(int pageIndex);
    @Nullable String getPageLabel(int pageIndex, boolean substituteWithPlainLabel);
    @NonNull String getPageText(int pageIndex);
    @NonNull List<RectF> getPageTextRects(int pageIndex);
    @NonNull PageBinding getPageBinding();
    void setPageBinding(@NonNull PageBinding pageBinding);
    @NonNull AnnotationProvider getAnnotationProvider();
    @NonNull DocumentSource getDocumentSource();
    @NonNull List<DocumentSource> getDocumentSources();
    @NonNull EnumSet<DocumentPermissions> getPermissions();
    boolean hasPermission(@NonNull DocumentPermissions permission);
    @NonNull PdfVersion getPdfVersion();
    @NonNull DocumentPdfMetadata getPdfMetadata();
    @NonNull DocumentXmpMetadata getXmpMetadata();
    @NonNull EmbeddedFilesProvider getEmbeddedFilesProvider();
    @NonNull JavaScriptProvider getJavaScriptProvider();
    @NonNull List<OutlineElement> getOutline();
    boolean wasModified();
    boolean saveIfModified();
    @NonNull Completable saveAsync(@NonNull String path, @NonNull DocumentSaveOptions saveOptions);
    @NonNull DocumentSaveOptions getDefaultDocumentSaveOptions();
}
