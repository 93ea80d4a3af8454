// Stand-in for the PDF SDK's com.pspdfkit.annotations.note.AnnotationStateChange: one author's change of review state.
package com.pspdfkit.annotations.note;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Date;

public final class AnnotationStateChange {
    @NonNull private final String author;
    @Nullable private final AuthorState authorState;
    @NonNull private final Date creationDate;

    public AnnotationStateChange(@NonNull String author, @Nullable AuthorState authorState, @NonNull Date creationDate) {
        this.author = author;
        this.authorState = authorState;
        this.creationDate = creationDate;
    }

    @NonNull public String getAuthor() { return author; }
    @Nullable public AuthorState getAuthorState() { return authorState; }
    @NonNull public Date getCreationDate() { return creationDate; }
}
