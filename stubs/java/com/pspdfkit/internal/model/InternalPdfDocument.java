// Stand-in for the PDF SDK's com.pspdfkit.internal.model.InternalPdfDocument: the document implementation over the
// native (stand-in) document. Pages, sizes and the information dictionary come from the file; there is no text
// layer, outline or page labels, and saving writes nothing because nothing is changed in the file.
package com.pspdfkit.internal.model;

import android.graphics.RectF;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.annotations.measurements.SecondaryMeasurementUnit;
import com.pspdfkit.document.DocumentPermissions;
import com.pspdfkit.document.DocumentSaveOptions;
import com.pspdfkit.document.DocumentSource;
import com.pspdfkit.document.OutlineElement;
import com.pspdfkit.document.OutlineElementState;
import com.pspdfkit.document.PageBinding;
import com.pspdfkit.document.PdfVersion;
import com.pspdfkit.document.files.EmbeddedFilesProvider;
import com.pspdfkit.document.metadata.DocumentPdfMetadata;
import com.pspdfkit.document.metadata.DocumentXmpMetadata;
import com.pspdfkit.internal.annotations.AnnotationProviderImpl;
import com.pspdfkit.internal.bookmarks.InternalBookmarkProvider;
import com.pspdfkit.internal.forms.InternalFormProvider;
import com.pspdfkit.internal.jni.NativeDocument;
import com.pspdfkit.internal.jni.NativePDFBoxType;
import com.pspdfkit.internal.jni.NativePage;
import com.pspdfkit.javascript.JavaScriptProvider;
import com.pspdfkit.utils.Size;

import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.core.Single;
import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.schedulers.Schedulers;

public class InternalPdfDocument implements InternalDocument {
    @NonNull private final NativeDocument nativeDocument;
    @NonNull private final List<DocumentSource> documentSources;
    @NonNull private final InternalPdfDocumentFactory factory;
    @NonNull private final ReentrantReadWriteLock lock = new ReentrantReadWriteLock();
    @NonNull private PageBinding pageBinding = PageBinding.UNKNOWN;
    @Nullable private AnnotationProviderImpl annotationProvider;
    @Nullable private InternalFormProvider formProvider;
    @Nullable private InternalBookmarkProvider bookmarkProvider;
    @Nullable private EmbeddedFilesProvider embeddedFilesProvider;
    @Nullable private DocumentPdfMetadata pdfMetadata;
    @Nullable private DocumentXmpMetadata xmpMetadata;
    private boolean javaScriptEnabled = true;

    public InternalPdfDocument(@NonNull NativeDocument nativeDocument, @NonNull List<DocumentSource> documentSources, @NonNull InternalPdfDocumentFactory factory) {
        this.nativeDocument = nativeDocument;
        this.documentSources = new ArrayList<>(documentSources);
        this.factory = factory;
    }

    @NonNull @Override public NativeDocument getNativeDocument() { return nativeDocument; }
    @NonNull public NativeDocument getRenderingHelper() { return nativeDocument; }
    @NonNull public NativeDocument getRenderSettings() { return nativeDocument; }
    @NonNull public NativeDocument getPdfObjectsHitDetector() { return nativeDocument; }
    @NonNull @Override public String getUid() { return nativeDocument.getUid(); }
    @NonNull @Override public DocumentSource getDocumentSource() { return documentSources.get(0); }
    @NonNull @Override public List<DocumentSource> getDocumentSources() { return Collections.unmodifiableList(documentSources); }
    @Nullable @Override public String getPassword() { return getDocumentSource().getPassword(); }
    public int getProviderIndex(int pageIndex) { return 0; }
    @Override public int getPageCount() { return nativeDocument.getPageCount(); }

    @Nullable
    @Override
    public String getTitle() {
        String title = nativeDocument.getMetadata().get("Title");
        return title != null && !title.isEmpty() ? title : DocumentSourceKt.getDocumentTitle(getDocumentSource());
    }

    @NonNull
    @Override
    public Size getPageSize(int pageIndex) {
        NativePage page = nativeDocument.getPage(pageIndex);
        if (page == null) throw new IndexOutOfBoundsException("Page " + pageIndex + " of " + getPageCount());
        RectF box = page.getBox(NativePDFBoxType.MEDIA_BOX);
        return new Size(box.width(), box.height());
    }

    @Override public int getPageRotation(int pageIndex) { return 0; }

    @Nullable
    @Override
    public String getPageLabel(int pageIndex, boolean substituteWithPlainLabel) {
        return substituteWithPlainLabel ? String.valueOf(pageIndex + 1) : null;
    }

    @NonNull @Override public String getPageText(int pageIndex) { return ""; }
    @NonNull @Override public List<RectF> getPageTextRects(int pageIndex) { return Collections.emptyList(); }

    /** The text rect of the page around the point (within padding), or null where there is none. */
    @Nullable public RectF getPageTextRect(int pageIndex, @NonNull android.graphics.PointF point, float padding) {
        for (RectF rect : getPageTextRects(pageIndex)) {
            RectF padded = new RectF(Math.min(rect.left, rect.right) - padding, Math.min(rect.top, rect.bottom) - padding,
                    Math.max(rect.left, rect.right) + padding, Math.max(rect.top, rect.bottom) + padding);
            if (padded.contains(point.x, point.y)) return new RectF(rect);
        }
        return null;
    }
    @NonNull @Override public PageBinding getPageBinding() { return pageBinding; }
    @Override public void setPageBinding(@NonNull PageBinding pageBinding) { this.pageBinding = pageBinding; }

    @NonNull
    @Override
    public synchronized AnnotationProviderImpl getAnnotationProvider() {
        if (annotationProvider == null) annotationProvider = factory.createAnnotationProvider(this);
        return annotationProvider;
    }

    @NonNull
    public synchronized InternalFormProvider getFormProvider() {
        if (formProvider == null) formProvider = factory.createFormProvider(this);
        return formProvider;
    }

    @NonNull
    public synchronized InternalBookmarkProvider getBookmarkProvider() {
        if (bookmarkProvider == null) bookmarkProvider = factory.createBookmarkProvider(this);
        return bookmarkProvider;
    }

    @NonNull
    @Override
    public synchronized EmbeddedFilesProvider getEmbeddedFilesProvider() {
        if (embeddedFilesProvider == null) embeddedFilesProvider = factory.createEmbeddedFilesProvider(this);
        return embeddedFilesProvider;
    }

    @NonNull
    @Override
    public synchronized DocumentPdfMetadata getPdfMetadata() {
        if (pdfMetadata == null) pdfMetadata = factory.createDocumentPdfMetadata(this);
        return pdfMetadata;
    }

    @NonNull
    @Override
    public synchronized DocumentXmpMetadata getXmpMetadata() {
        if (xmpMetadata == null) xmpMetadata = factory.createDocumentXmpMetadata(this);
        return xmpMetadata;
    }

    @NonNull
    @Override
    public JavaScriptProvider getJavaScriptProvider() {
        return new JavaScriptProvider() {
            @Override
            public boolean isJavaScriptEnabled() { return javaScriptEnabled; }

            @Override
            public void setJavaScriptEnabled(boolean enabled) { javaScriptEnabled = enabled; }
        };
    }

    @NonNull @Override public EnumSet<DocumentPermissions> getPermissions() { return EnumSet.allOf(DocumentPermissions.class); }
    @Override public boolean hasPermission(@NonNull DocumentPermissions permission) { return getPermissions().contains(permission); }

    @NonNull
    @Override
    public PdfVersion getPdfVersion() {
        return PdfVersion.of(nativeDocument.getPdfVersion().getMajorVersion(), nativeDocument.getPdfVersion().getMinorVersion());
    }

    @Override public boolean isReadOnly() { return false; }
    @NonNull @Override public List<OutlineElement> getOutline() { return Collections.emptyList(); }
    @Nullable @Override public OutlineElementState getOutlineState() { return null; }
    @Nullable @Override public SecondaryMeasurementUnit getSecondaryMeasurementUnit() { return null; }
    @NonNull @Override public Lock getLock() { return lock.readLock(); }
    @NonNull public Lock getDocumentLock() { return lock.readLock(); }
    @NonNull public Scheduler getMetadataScheduler(int priority) { return Schedulers.io(); }
    @Override public boolean wasModified() { return false; }
    @Override public boolean saveIfModified() { return false; }

    @NonNull
    @Override
    public DocumentSaveOptions createSaveOptions(boolean incremental) {
        return new DocumentSaveOptions(getPassword(), getPermissions(), incremental, getPdfVersion());
    }

    @NonNull @Override public DocumentSaveOptions getDefaultDocumentSaveOptions() { return createSaveOptions(true); }
    @NonNull @Override public Single<Boolean> saveDocumentAsync(@NonNull DocumentSaveOptions saveOptions) { return Single.just(false); }
    @NonNull @Override public Completable saveAsync(@NonNull String path, @NonNull DocumentSaveOptions saveOptions) { return Completable.complete(); }
}
