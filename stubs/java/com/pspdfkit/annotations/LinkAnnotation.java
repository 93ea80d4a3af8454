// Stand-in for the PDF SDK's com.pspdfkit.annotations.LinkAnnotation: a page area that triggers an action.
package com.pspdfkit.annotations;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.annotations.actions.Action;

public class LinkAnnotation extends Annotation {
    @Nullable private Action action;

    public LinkAnnotation(int pageIndex) {
        super(pageIndex);
    }

    @NonNull
    @Override
    public AnnotationType getType() { return AnnotationType.LINK; }

    @Nullable public Action getAction() { return action; }
    public void setAction(@Nullable Action action) { this.action = action; }
}
