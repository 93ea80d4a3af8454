// Stand-in for the PDF SDK's com.pspdfkit.annotations.actions.ActionSender: what an action was triggered from.
package com.pspdfkit.annotations.actions;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.annotations.Annotation;

public final class ActionSender {
    @Nullable private final Annotation annotation;

    public ActionSender(@NonNull Annotation annotation) {
        this.annotation = annotation;
    }

    @Nullable
    public Annotation getAnnotation() { return annotation; }
}
