// Stand-in for the PDF SDK's com.pspdfkit.internal.model.InternalDocument: the SDK-internal view of an opened document.
package com.pspdfkit.internal.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.annotations.measurements.SecondaryMeasurementUnit;
import com.pspdfkit.document.DocumentSaveOptions;
import com.pspdfkit.document.OutlineElementState;
import com.pspdfkit.document.PdfDocument;
import com.pspdfkit.internal.annotations.AnnotationProviderImpl;
import com.pspdfkit.internal.jni.NativeDocument;

import java.util.concurrent.locks.Lock;

import io.reactivex.rxjava3.core.Single;

public interface InternalDocument extends PdfDocument {
    @NonNull @Override AnnotationProviderImpl getAnnotationProvider();
    @NonNull NativeDocument getNativeDocument();
    @NonNull Lock getLock();
    @Nullable String getPassword();
    boolean isReadOnly();
    @Nullable OutlineElementState getOutlineState();
    @Nullable SecondaryMeasurementUnit getSecondaryMeasurementUnit();
    @NonNull DocumentSaveOptions createSaveOptions(boolean incremental);
    @NonNull Single<Boolean> saveDocumentAsync(@NonNull DocumentSaveOptions saveOptions);
}
