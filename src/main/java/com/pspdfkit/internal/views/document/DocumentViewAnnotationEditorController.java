package com.pspdfkit.internal.views.document;

import android.annotation.SuppressLint;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.annotations.AnnotationType;
import com.pspdfkit.document.PdfDocument;
import com.pspdfkit.internal.undo.annotations.UndoStateListener;
import com.pspdfkit.internal.views.page.PageLayout;
import com.pspdfkit.ui.PdfFragment;
import com.pspdfkit.ui.editor.AnnotationEditor;
import com.pspdfkit.utils.PdfLog;

/**
 * Implementation of {@link AnnotationEditorController}
 * which delegates all the logic to {@link AnnotationEditor} and {@link DocumentView}.
 */
public class DocumentViewAnnotationEditorController implements AnnotationEditorController {

    private static final String LOG_TAG = "PSPDF.DVAnnotEditorCont";

    @NonNull
    private final DocumentView documentView;
    @NonNull
    private final PdfFragment fragment;
    @NonNull
    private final UndoStateListener onEditRecordedListener;

    public DocumentViewAnnotationEditorController(@NonNull DocumentView documentView,
                                                  @NonNull PdfFragment fragment,
                                                  @NonNull UndoStateListener onEditRecordedListener) {
        this.documentView = documentView;
        this.fragment = fragment;
        this.onEditRecordedListener = onEditRecordedListener;
    }

    public void restoreAnnotationEditor() {
        // This returns null when there is no saved editor state to restore, and then nothing needs
        // a dismiss listener.
        @Nullable final AnnotationEditor annotationEditor = AnnotationEditor.restoreFromState(fragment, onEditRecordedListener);
        if (annotationEditor != null) {
            // A restored editor would otherwise lose the removal handling that
            // showAnnotationEditor attaches to new editors.
            annotationEditor.setOnDismissedListener(new OnAnnotationEditorDismissedListener());
        }
    }

    @Override
    public void showAnnotationEditor(@NonNull Annotation annotation, boolean showPopupInstantly) {
        @Nullable final AnnotationEditor annotationEditor = AnnotationEditor.forAnnotation(annotation, fragment, onEditRecordedListener);
        // A null editor means this annotation cannot be edited with an editor, so nothing is
        // shown.
        if (annotationEditor == null) {
            return;
        }

        // The listener must be set before show so that a dismissal right after showing is still
        // handled.
        annotationEditor.setOnDismissedListener(new OnAnnotationEditorDismissedListener());
        annotationEditor.show(showPopupInstantly);
    }

    /**
     * When the annotation should be removed, note annotations are deleted and the page selection is cleared.
     * For all other annotation types, only the annotation text is removed.
     */
    public class OnAnnotationEditorDismissedListener implements AnnotationEditor.OnDismissedListener {

        private OnAnnotationEditorDismissedListener() {}

        @SuppressLint("LogNotTimber")
        @Override
        public void onAnnotationEditorDismissed(@NonNull AnnotationEditor editor, boolean removeAnnotation) {
            final PdfDocument document = documentView.getDocument();
            // Without a document there is nothing from which to resolve the annotation, so the
            // dismissal is ignored.
            if (document == null) {
                return;
            }

            // The editor's annotation is looked up again in the current document, and it can be
            // missing. In that case the error handler below only logs it.
            editor.getAnnotation(document).subscribe(annotation -> {
                if (removeAnnotation) {
                    // For notes, we just remove the annotation.
                    if (annotation.getType() == AnnotationType.NOTE) {
                        document.getAnnotationProvider().removeAnnotationFromPage(annotation);

                        // After removing the note, clear the selection on its page.
                        final PageLayout page = documentView.getChildWithPageIndex(annotation.getPageIndex());
                        // The page may not have a laid-out child view, for example when it is off
                        // screen. In that case there is no selection to clear.
                        if (page != null) {
                            page.getPageEditor().clearSelection();
                        }
                    } else {
                        // For all other annotations we remove the text.
                        annotation.setContents(null);
                    }
                }
            }, throwable -> PdfLog.d(LOG_TAG, throwable, "Annotation to remove was not found!"));
        }
    }
}
