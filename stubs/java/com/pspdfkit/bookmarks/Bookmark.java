// Stand-in for the PDF SDK's com.pspdfkit.bookmarks.Bookmark: a named bookmark of a document page,
// identified by a UUID; bookmarks are ordered by their sort key.
package com.pspdfkit.bookmarks;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.UUID;

public class Bookmark {
    @NonNull private final String uuid;
    @Nullable private String name;
    @Nullable private final Integer pageIndex;
    @Nullable private Integer sortKey;

    public Bookmark(int pageIndex) {
        this(null, pageIndex);
    }

    public Bookmark(@Nullable String name, int pageIndex) {
        this(UUID.randomUUID().toString(), name, pageIndex, null);
    }

    public Bookmark(@NonNull String uuid, @Nullable String name, @Nullable Integer pageIndex, @Nullable Integer sortKey) {
        this.uuid = uuid;
        this.name = name;
        this.pageIndex = pageIndex;
        this.sortKey = sortKey;
    }

    @NonNull public String getUuid() { return uuid; }
    @Nullable public String getName() { return name; }
    public void setName(@Nullable String name) { this.name = name; }
    @Nullable public Integer getPageIndex() { return pageIndex; }
    @Nullable public Integer getSortKey() { return sortKey; }
    public void setSortKey(@Nullable Integer sortKey) { this.sortKey = sortKey; }
}
