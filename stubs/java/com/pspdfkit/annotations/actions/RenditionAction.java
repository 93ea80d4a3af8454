// Stand-in for the PDF SDK's com.pspdfkit.annotations.actions.RenditionAction: controls media of a screen annotation.
package com.pspdfkit.annotations.actions;

import androidx.annotation.NonNull;

import com.pspdfkit.annotations.Annotation;
import com.pspdfkit.document.PdfDocument;

import io.reactivex.rxjava3.core.Maybe;

public class RenditionAction extends Action {
    public enum RenditionActionType { PLAY, STOP, PAUSE, RESUME, PLAY_STOP }

    @NonNull private final RenditionActionType renditionActionType;

    public RenditionAction(@NonNull RenditionActionType renditionActionType) {
        this.renditionActionType = renditionActionType;
    }

    @NonNull
    @Override
    public ActionType getType() { return ActionType.RENDITION; }

    @NonNull public RenditionActionType getRenditionActionType() { return renditionActionType; }

    /**
     * Always completes empty in this stub, whatever the document holds, whereas the SDK looks up
     * the screen annotation this action targets in the given document.
     */
    @NonNull
    public Maybe<Annotation> getScreenAnnotationAsync(@NonNull PdfDocument document) { return Maybe.empty(); }
}
