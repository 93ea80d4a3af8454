// Stand-in for the PDF SDK's com.pspdfkit.instant.document.InstantDocumentState: sync state of an Instant document.
package com.pspdfkit.instant.document;

public enum InstantDocumentState {
    CLEAN, DIRTY, INVALID, NEEDS_RESET_FOR_DATABASE_MIGRATION, RECEIVING_CHANGES, RESETTING_FOR_DATABASE_MIGRATION, SENDING_CHANGES, UNKNOWN
}
