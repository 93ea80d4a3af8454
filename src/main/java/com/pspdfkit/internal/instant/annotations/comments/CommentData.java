package com.pspdfkit.internal.instant.annotations.comments;

import androidx.annotation.NonNull;

import com.pspdfkit.instant.internal.jni.NativeComment;
import com.pspdfkit.internal.utilities.Preconditions;

import java.util.Date;

/**
 * Holds the data of a single comment.
 */
public class CommentData {
    @NonNull private final String id;
    @NonNull private final String authorName;
    @NonNull private final String content;
    @NonNull private final Date createdAt;
    @NonNull private final Date updatedAt;

    /**
     * Main constructor, provide a {@link NativeComment} to extract information from.
     *
     * @param nativeComment A NativeComment to extract info from.
     */
    public CommentData(@NonNull NativeComment nativeComment) {
        Preconditions.requireArgumentNotNull(nativeComment, "nativeComment");
        id = nativeComment.getId();
        authorName = nativeComment.getAuthorName();
        content = nativeComment.getContent();
        createdAt = nativeComment.getCreatedAt();
        updatedAt = nativeComment.getUpdatedAt();
    }

    /**
     * Get the name of the comment author.
     */
    @NonNull
    public String getAuthorName() {
        return authorName;
    }

    /**
     * Get the unique ID of the comment.
     */
    @NonNull
    public String getId() {
        return id;
    }

    /**
     * Get the time the comment was created at.
     */
    @NonNull
    public Date getCreatedAt() {
        return createdAt;
    }

    /**
     * Get the content of the comment.
     */
    @NonNull
    public String getContent() {
        return content;
    }
}
