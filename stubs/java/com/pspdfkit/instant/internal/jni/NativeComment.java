// Stand-in for the PDF SDK's com.pspdfkit.instant.internal.jni.NativeComment: a comment of an Instant annotation.
package com.pspdfkit.instant.internal.jni;

import androidx.annotation.NonNull;

import java.util.Date;

public class NativeComment {
    @NonNull private final String id;
    @NonNull private final String authorName;
    @NonNull private final String content;
    @NonNull private final Date createdAt;
    @NonNull private final Date updatedAt;

    public NativeComment(@NonNull String id, @NonNull String authorName, @NonNull String content, @NonNull Date createdAt, @NonNull Date updatedAt) {
        this.id = id;
        this.authorName = authorName;
        this.content = content;
        this.createdAt = createdAt;
        this.updatedAt = updatedAt;
    }

    @NonNull public String getId() { return id; }
    @NonNull public String getAuthorName() { return authorName; }
    @NonNull public String getContent() { return content; }
    @NonNull public Date getCreatedAt() { return createdAt; }
    @NonNull public Date getUpdatedAt() { return updatedAt; }
}
