package com.pspdfkit.internal.document.metadata

import com.pspdfkit.internal.jni.NativeDocumentMetadata
import com.pspdfkit.internal.model.InternalDocument

/**
 * Base for document metadata views; canEdit is fixed at construction and gates every write in
 * subclasses.
 */
internal abstract class BaseDocumentMetadata(document: InternalDocument, val canEdit: Boolean) {

    val nativeMetadata: NativeDocumentMetadata = NativeDocumentMetadata.create(document.nativeDocument)

    val metadataMap: MutableMap<String, String> = document.nativeDocument.metadata

    /** Set when anything is changed. */
    private var unsavedChanges = false

    /** Clears the unsaved changes flag. */
    fun clearUnsavedChanges() {
        synchronized(this) { unsavedChanges = false }
    }

    fun hasUnsavedChanges() = synchronized(this) { unsavedChanges }

    /**
     * Unlike the other accessors this write is not synchronized itself; callers in this package
     * invoke it inside synchronized(this).
     */
    fun setUnsavedChanges(unsavedChanges: Boolean) {
        this.unsavedChanges = unsavedChanges
    }
}
