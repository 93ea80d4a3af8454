package com.pspdfkit.internal.instant.annotations.comments;

import androidx.annotation.NonNull;

import com.pspdfkit.instant.internal.jni.NativeComment;
import com.pspdfkit.internal.utilities.Preconditions;

import java.util.Date;

/**
 * Immutable snapshot of one Instant comment, copied field by field from a native comment when
 * constructed, so later changes to the native object are not seen here.
 */
public class InstantComment {

    @NonNull
    private final String commentId;

    @NonNull
    private final String authorName;

    @NonNull
    private final String text;

    @NonNull
    private final Date creationDate;

    @NonNull
    private final Date lastModificationDate;

    /**
     * Throws if the native comment is null; each field is read exactly once, at construction.
     */
    public InstantComment(@NonNull NativeComment nativeComment) {
        Preconditions.requireArgumentNotNull(nativeComment, "nativeComment");
        this.commentId = nativeComment.getId();
        this.authorName = nativeComment.getAuthorName();
        this.text = nativeComment.getContent();
        this.creationDate = nativeComment.getCreatedAt();
        this.lastModificationDate = nativeComment.getUpdatedAt();
    }

    @NonNull
    public String getCommentId() {
        return commentId;
    }

    @NonNull
    public String getAuthorName() {
        return authorName;
    }

    @NonNull
    public String getText() {
        return text;
    }

    @NonNull
    public Date getCreationDate() {
        return creationDate;
    }

    @NonNull
    public Date getLastModificationDate() {
        return lastModificationDate;
    }
}
