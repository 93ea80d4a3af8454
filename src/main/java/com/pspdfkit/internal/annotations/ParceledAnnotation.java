package com.pspdfkit.internal.annotations;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.internal.model.InternalPdfDocument;
import com.pspdfkit.internal.utilities.Preconditions;

import io.reactivex.rxjava3.core.Maybe;

/** Wrapper class to hold Annotation references while parcelling. */
public class ParceledAnnotation implements Parcelable {
    public static final Creator<ParceledAnnotation> CREATOR =
            new Creator<ParceledAnnotation>() {
                @Override
                public ParceledAnnotation createFromParcel(Parcel source) {
                    return new ParceledAnnotation(source);
                }

                @Override
                public ParceledAnnotation[] newArray(int size) {
                    return new ParceledAnnotation[size];
                }
            };

    @Nullable private Annotation annotation;
    @NonNull private final String uuid;
    private final int pageNum;
    private final int objectNum;

    /** Set properties with annotation reference. */
    public ParceledAnnotation(@NonNull Annotation annotation) {
        // Rejects a null annotation up front instead of failing on the getters below.
        Preconditions.requireArgumentNotNull(annotation, "annotation");
        this.annotation = annotation;
        this.pageNum = annotation.getPageIndex();
        this.uuid = annotation.getInternal().getUuid();
        this.objectNum = annotation.getObjectNumber();
    }

    /** Read page index, object number and uuid. */
    public ParceledAnnotation(@NonNull Parcel in) {
        // Read order must match writeToParcel: page, object number, uuid.
        this.pageNum = in.readInt();
        this.objectNum = in.readInt();
        this.uuid = in.readString();
    }

    /**
     * Obtains strong reference to held annotation, if possible. Does not guarantee returning same
     * annotation instance that was parcelled.
     *
     * @param forDocument Document to search in
     * @return optional of held annotation or empty if not found
     */
    @NonNull
    public Maybe<Annotation> getAnnotation(@NonNull InternalPdfDocument forDocument) {
        // The cached instance is reused only when it belongs to the same document; otherwise it is
        // looked up again.
        if (annotation != null && annotation.getInternal().getInternalDocument() == forDocument) {
            return Maybe.just(annotation);
        } else {
            // Lookup by uuid first, falling back to the object number when the uuid yields
            // nothing.
            return forDocument
                    .getAnnotationProvider()
                    .getAnnotationAsync(pageNum, uuid)
                    .switchIfEmpty(
                            forDocument.getAnnotationProvider().getAnnotationAsync(pageNum, objectNum))
                    .doOnSuccess(value -> this.annotation = value);
        }
    }

    /** Checks for the annotation equality. */
    public boolean holds(@NonNull Annotation annotation) {
        // noinspection ConstantConditions false positive
        return annotation == this.annotation
                || annotation.getPageIndex() == pageNum
                && annotation.getInternal().getUuid().equals(uuid);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order defines the parcel format and must stay in step with the Parcel constructor.
        dest.writeInt(this.pageNum);
        dest.writeInt(this.objectNum);
        dest.writeString(this.uuid);
    }
}
