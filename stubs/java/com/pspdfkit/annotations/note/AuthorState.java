// Stand-in for the PDF SDK's com.pspdfkit.annotations.note.AuthorState: the review state an author set on an annotation.
package com.pspdfkit.annotations.note;

public enum AuthorState {
    NONE, ACCEPTED, REJECTED, CANCELLED, COMPLETED
}
