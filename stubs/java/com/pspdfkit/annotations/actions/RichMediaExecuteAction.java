// Stand-in for the PDF SDK's com.pspdfkit.annotations.actions.RichMediaExecuteAction: controls media of a rich-media annotation.
package com.pspdfkit.annotations.actions;

import androidx.annotation.NonNull;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.document.PdfDocument;

import io.reactivex.rxjava3.core.Maybe;

public class RichMediaExecuteAction extends Action {
    public enum RichMediaExecuteActionType { PLAY, PAUSE, SEEK, REWIND }

    @NonNull private final RichMediaExecuteActionType richMediaExecuteActionType;

    public RichMediaExecuteAction(@NonNull RichMediaExecuteActionType type) {
        this.richMediaExecuteActionType = type;
    }

    @NonNull
    @Override
    public ActionType getType() { return ActionType.RICH_MEDIA_EXECUTE; }

    @NonNull public RichMediaExecuteActionType getRichMediaExecuteActionType() { return richMediaExecuteActionType; }

    /**
     * Always completes empty in this stub, whatever the document holds, whereas the SDK looks up
     * the rich-media annotation this action targets in the given document.
     */
    @NonNull
    public Maybe<Annotation> getRichMediaAnnotationAsync(@NonNull PdfDocument document) { return Maybe.empty(); }
}
