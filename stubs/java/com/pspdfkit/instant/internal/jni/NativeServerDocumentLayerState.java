// Stand-in for the PDF SDK's com.pspdfkit.instant.internal.jni.NativeServerDocumentLayerState: sync state of a server document layer.
package com.pspdfkit.instant.internal.jni;

public enum NativeServerDocumentLayerState {
    CLEAN, FETCHING_CHANGES, INVALID, MIGRATING_RECORD_CONTENT, NEEDS_RECORD_CONTENT_MIGRATION, NEEDS_RESET_FOR_DATABASE_MIGRATION,
    PENDING_CHANGES, PUSHING_CHANGES, RESETTING_FOR_DATABASE_MIGRATION
}
