// Stand-in for the PDF SDK's com.pspdfkit.bookmarks.Bookmark.
package com.pspdfkit.bookmarks;

public class Bookmark {
}
