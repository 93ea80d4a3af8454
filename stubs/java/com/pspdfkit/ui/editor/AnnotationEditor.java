// Stand-in for the PDF SDK's com.pspdfkit.ui.editor.AnnotationEditor: the editor shown for an annotation's text. The
// stand-in offers no annotation editors, so the factory methods return none.
package com.pspdfkit.ui.editor;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.document.PdfDocument;
import com.pspdfkit.internal.undo.annotations.UndoStateListener;
import com.pspdfkit.ui.PdfFragment;

import io.reactivex.rxjava3.core.Maybe;

public abstract class AnnotationEditor {
    /** Called when the editor is closed. */
    public interface OnDismissedListener {
        void onAnnotationEditorDismissed(@NonNull AnnotationEditor editor, boolean removeAnnotation);
    }

    @Nullable
    public static AnnotationEditor forAnnotation(@NonNull Annotation annotation, @NonNull PdfFragment fragment, @NonNull UndoStateListener listener) {
        return null;
    }

    @Nullable
    public static AnnotationEditor restoreFromState(@NonNull PdfFragment fragment, @NonNull UndoStateListener listener) {
        return null;
    }

    public abstract void setOnDismissedListener(@Nullable OnDismissedListener listener);

    public abstract void show(boolean showPopupInstantly);

    @NonNull
    public abstract Maybe<Annotation> getAnnotation(@NonNull PdfDocument document);
}
