// Stand-in for the PDF SDK's com.pspdfkit.internal.annotations.AnnotationSnapshot: a parcelable reference to an
// annotation (page index and identity) that finds the annotation again in a document.
package com.pspdfkit.internal.annotations;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.internal.model.InternalDocument;

import java.util.List;
import java.util.Objects;

import io.reactivex.rxjava3.core.Maybe;

public class AnnotationSnapshot implements Parcelable {
    private final int pageIndex;
    private final String uuid;

    public AnnotationSnapshot(@NonNull Annotation annotation) {
        this.pageIndex = annotation.getPageIndex();
        this.uuid = annotation.getUuid();
    }

    protected AnnotationSnapshot(Parcel in) {
        pageIndex = in.readInt();
        uuid = in.readString();
    }

    public boolean isSameAs(@NonNull Annotation annotation) {
        return annotation.getPageIndex() == pageIndex && Objects.equals(annotation.getUuid(), uuid);
    }

    @NonNull
    public Maybe<Annotation> getAnnotationAsync(@NonNull InternalDocument document) {
        return document.getAnnotationProvider().getAnnotationsAsync(pageIndex)
            .flatMapIterable((List<Annotation> annotations) -> annotations)
            .filter(this::isSameAs)
            .firstElement();
    }

    @NonNull
    public Maybe<Annotation> getAnnotation(@NonNull InternalDocument document) {
        return getAnnotationAsync(document);
    }

    @NonNull
    public Maybe<Annotation> findAnnotation(@NonNull InternalDocument document) {
        return getAnnotationAsync(document);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(pageIndex);
        dest.writeString(uuid);
    }

    public static final Creator<AnnotationSnapshot> CREATOR = new Creator<AnnotationSnapshot>() {
        @Override
        public AnnotationSnapshot createFromParcel(Parcel in) {
            return new AnnotationSnapshot(in);
        }

        @Override
        public AnnotationSnapshot[] newArray(int size) {
            return new AnnotationSnapshot[size];
        }
    };
}
