package com.pspdfkit.internal.document.metadata

import com.pspdfkit.document.PdfValue
import com.pspdfkit.document.metadata.DocumentXmpMetadata
import com.pspdfkit.internal.document.PdfValueConverter
import com.pspdfkit.internal.jni.NativeXMPMetadataRecord
import com.pspdfkit.internal.model.InternalDocument

/**
 * Default implementation of [DocumentXmpMetadata] backed by the native document metadata.
 */
internal class DocumentXmpMetadataImpl(document: InternalDocument, canEdit: Boolean) :
    BaseDocumentMetadata(document, canEdit), DocumentXmpMetadata {

  override operator fun get(key: String, xmlNamespace: String): PdfValue? {
    val xmpResult = nativeMetadata.getFromXMP(key, xmlNamespace, 0)
    return PdfValueConverter.xmpRecordToPdfValue(xmpResult)
  }

  /**
   * Same read-only rule as the PDF metadata; here only the native XMP record is written, with no
   * local cache to keep in step.
   */
  override operator fun set(key: String, value: String?, namespace: String, namespacePrefix: String) {
    if (!canEdit) throw UnsupportedOperationException("Document metadata are read-only!")
    synchronized(this) {
      // The value is wrapped as a plain record with null and false for its other fields.
      nativeMetadata.setInXMP(
          key, NativeXMPMetadataRecord(value, null, false), namespace, namespacePrefix, 0)
      setUnsavedChanges(true)
    }
  }
}
