package com.pspdfkit.internal.views.document;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.annotations.WidgetAnnotation;
import com.pspdfkit.datastructures.TextSelection;
import com.pspdfkit.forms.FormElement;
import com.pspdfkit.internal.Modules;
import com.pspdfkit.internal.annotations.AnnotationSnapshot;
import com.pspdfkit.internal.contentediting.PageIndex;
import com.pspdfkit.internal.model.InternalDocument;
import com.pspdfkit.ui.special_mode.controller.AnnotationTool;
import com.pspdfkit.ui.special_mode.controller.AnnotationToolVariant;

import io.reactivex.rxjava3.core.Maybe;
import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * State of the annotation tool. Contains annotations and all the necessary
 * information to restore modes.
 */
public class AnnotationToolState implements Parcelable {

    public static final Parcelable.Creator<AnnotationToolState> CREATOR =
        new Parcelable.Creator<AnnotationToolState>() {
            @Override
            public AnnotationToolState createFromParcel(final Parcel source) {
                return new AnnotationToolState(source);
            }

            @Override
            public AnnotationToolState[] newArray(final int size) {
                return new AnnotationToolState[size];
            }
        };

    /**
     * Annotations are kept as snapshots so the state can be parceled and matched to live
     * annotations again later.
     */
    @Nullable private final AnnotationTool tool;

    @Nullable private final AnnotationToolVariant toolVariant;

    @NonNull private final List<AnnotationSnapshot> annotations;

    @Nullable private final AnnotationSnapshot formElementAnnotation;

    @Nullable private final TextSelection textSelection;

    @Nullable private final PageIndex contentEditingData;

    public AnnotationToolState(
        @Nullable final AnnotationTool tool,
        @Nullable final AnnotationToolVariant toolVariant,
        @NonNull final List<Annotation> annotations,
        @Nullable final FormElement formElement,
        @Nullable final TextSelection textSelection,
        @Nullable final PageIndex contentEditingData
    ) {
        this.tool = tool;
        this.toolVariant = toolVariant;
        // Only the form element's widget annotation is stored; the element itself is looked up
        // again from it.
        this.formElementAnnotation =
            formElement != null ? new AnnotationSnapshot(formElement.getAnnotation()) : null;
        this.textSelection = textSelection;
        this.annotations = new ArrayList<>(annotations.size());
        for (Annotation annotation : annotations) {
            this.annotations.add(new AnnotationSnapshot(annotation));
        }
        this.contentEditingData = contentEditingData;
    }

    @Nullable
    public AnnotationTool getTool() {
        return tool;
    }

    @Nullable
    public AnnotationToolVariant getToolVariant() {
        return toolVariant;
    }

    @Nullable
    public PageIndex getContentEditingData() {
        return contentEditingData;
    }

    @Nullable
    public TextSelection getTextSelection() {
        return textSelection;
    }

    public boolean hasAnnotations() {
        return !annotations.isEmpty();
    }

    public boolean hasFormElement() {
        return formElementAnnotation != null;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The enum is stored by name; a renamed constant makes valueOf throw when reading an old
        // parcel.
        dest.writeString(tool == null ? null : tool.name());
        // Fields must be read back in exactly the order they are written here.
        dest.writeParcelable(toolVariant, 0);
        dest.writeTypedList(annotations);
        dest.writeParcelable(formElementAnnotation, flags);
        dest.writeParcelable(textSelection, flags);
        dest.writeParcelable(contentEditingData, flags);
    }

    /**
     * Reads the fields in the same order writeToParcel writes them.
     */
    public AnnotationToolState(Parcel in) {
        String toolName = in.readString();
        this.tool = toolName == null ? null : AnnotationTool.valueOf(toolName);
        this.toolVariant = in.readParcelable(AnnotationToolVariant.class.getClassLoader());
        this.annotations = in.createTypedArrayList(AnnotationSnapshot.CREATOR);
        this.formElementAnnotation =
            in.readParcelable(AnnotationSnapshot.class.getClassLoader());
        this.textSelection = in.readParcelable(TextSelection.class.getClassLoader());
        this.contentEditingData = in.readParcelable(PageIndex.class.getClassLoader());
    }

    /**
     * Snapshots that match no annotation, or all of them when the document is null, are left out,
     * so the list can be shorter than the saved one. Lookups run on the default scheduler and
     * result order may differ from the saved order.
     */
    @NonNull
    public Single<List<Annotation>> getAnnotationsAsync(@Nullable InternalDocument document) {
        if (annotations.isEmpty()) {
            return Single.just(Collections.emptyList());
        }
        return Observable.fromIterable(annotations)
            .subscribeOn(Modules.getThreading().getBackgroundScheduler())
            .flatMapMaybe(annotationSnapshot -> {
                if (document == null) {
                    return Maybe.empty();
                }
                return annotationSnapshot.findAnnotation(document);
            })
            .toList();
    }

    @NonNull
    public Maybe<FormElement> getFormElementAsync(@Nullable InternalDocument document) {
        if (formElementAnnotation == null || document == null) {
            return Maybe.empty();
        }
        return formElementAnnotation.findAnnotation(document)
            .flatMap(annotation -> {
                // Only widget annotations carry a form element; any other type found gives an
                // empty result.
                if (annotation.getType() == AnnotationType.WIDGET) {
                    return ((WidgetAnnotation) annotation).getFormElementAsync();
                }
                return Maybe.empty();
            });
    }
}
