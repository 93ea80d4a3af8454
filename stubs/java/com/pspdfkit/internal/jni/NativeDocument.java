// Stand-in for the PDF SDK's native layer (JNI): com.pspdfkit.internal.jni.NativeDocument. An opened document: the page sizes and the document information
// that a plain reading of the PDF file gives (see PdfFileReader); annotations, forms and text are not read.
package com.pspdfkit.internal.jni;

import android.graphics.RectF;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class NativeDocument {
    @NonNull private final String uid;
    @NonNull private final List<RectF> pageBoxes;
    @NonNull private final HashMap<String, String> metadata;
    @NonNull private final NativePDFVersion pdfVersion;

    public NativeDocument(@NonNull String uid, @NonNull List<RectF> pageBoxes, @NonNull HashMap<String, String> metadata, @NonNull NativePDFVersion pdfVersion) {
        this.uid = uid;
        this.pageBoxes = new ArrayList<>(pageBoxes);
        this.metadata = metadata;
        this.pdfVersion = pdfVersion;
    }

    /** Reads the page boxes and information dictionary of a PDF file. */
    @NonNull
    public static NativeDocument open(@NonNull String uid, @NonNull byte[] data) {
        PdfFileReader reader = new PdfFileReader(data);
        return new NativeDocument(uid, reader.readPageBoxes(), reader.readInfo(), reader.readVersion());
    }

    @NonNull public String getUid() { return uid; }
    public int getPageCount() { return pageBoxes.size(); }
    @NonNull public HashMap<String, String> getMetadata() { return metadata; }
    @NonNull public NativePDFVersion getPdfVersion() { return pdfVersion; }

    @Nullable
    public NativePage getPage(int pageIndex) {
        return pageIndex >= 0 && pageIndex < pageBoxes.size() ? new NativePage(pageBoxes.get(pageIndex)) : null;
    }

    @NonNull
    public ArrayList<NativeAnnotation> filterAndSortAnnotationsAtPdfRect(@NonNull NativeAnnotationPager annotations, @NonNull RectF rect, @NonNull NativeAnnotationHitDetectionOptions options) {
        return new ArrayList<>();
    }
}
