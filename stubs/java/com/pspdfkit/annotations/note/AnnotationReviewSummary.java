// Stand-in for the PDF SDK's com.pspdfkit.annotations.note.AnnotationReviewSummary: who set which review state on an annotation.
package com.pspdfkit.annotations.note;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;
import java.util.Map;

public final class AnnotationReviewSummary {
    @NonNull private final Map<AuthorState, List<String>> reviewNames;
    @Nullable private final AuthorState currentUserState;

    public AnnotationReviewSummary(@NonNull Map<AuthorState, List<String>> reviewNames, @Nullable AuthorState currentUserState) {
        this.reviewNames = reviewNames;
        this.currentUserState = currentUserState;
    }

    @NonNull public Map<AuthorState, List<String>> getReviewNames() { return reviewNames; }
    @Nullable public AuthorState getCurrentUserState() { return currentUserState; }
}
