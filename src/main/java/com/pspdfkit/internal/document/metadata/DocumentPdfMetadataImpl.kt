package com.pspdfkit.internal.document.metadata

import android.text.TextUtils
import com.pspdfkit.document.PdfValue
import com.pspdfkit.document.metadata.DocumentPdfMetadata
import com.pspdfkit.internal.document.PdfValueConverter
import com.pspdfkit.internal.jni.NativeDateUtilities
import com.pspdfkit.internal.model.InternalDocument
import java.util.Date

/**
 * Default implementation of [DocumentPdfMetadata] backed by the native document metadata.
 */
internal class DocumentPdfMetadataImpl(document: InternalDocument, canEdit: Boolean) :
    BaseDocumentMetadata(document, canEdit), DocumentPdfMetadata {

  override operator fun get(key: String): PdfValue? =
      PdfValueConverter.nativeToPdfValue(nativeMetadata.getFromPDF(key, 0))

  override fun getTitle(): String? = metadataMap["Title"]

  override fun setTitle(title: String?) {
    set("Title", title?.let { PdfValue(it) })
  }

  override fun getAuthor(): String? = metadataMap["Author"]

  override fun setAuthor(author: String?) {
    set("Author", author?.let { PdfValue(it) })
  }

  override fun getSubject(): String? = metadataMap["Subject"]

  override fun setSubject(subject: String?) {
    set("Subject", subject?.let { PdfValue(it) })
  }

  /**
   * Example: "a , b,,c," splits to [a, b, "", c] after trailing empties drop, and the empty token
   * is skipped, giving [a, b, c].
   */
  override fun getKeywords(): List<String>? {
    val nativeKeywords = metadataMap["Keywords"] ?: return null
    val keywords: MutableList<String> = ArrayList()

    // drop trailing empty strings
    for (token in nativeKeywords
        .split("\\s*,\\s*".toRegex())
        .dropLastWhile { s -> s.isEmpty() }
        .toTypedArray()) {
      if (!TextUtils.isEmpty(token)) {
        keywords.add(token)
      }
    }
    // A present but empty Keywords entry reads as null, not as an empty list.
    return if (nativeKeywords.isNotEmpty()) {
      keywords
    } else {
      null
    }
  }

  override fun setKeywords(keywords: List<String>?) {
    // An empty list removes the entry instead of writing an empty string.
    if (keywords == null || keywords.isEmpty()) {
      set("Keywords", null)
    } else {
      val keywordsStringBuilder = StringBuilder()
      for (i in keywords.indices) {
        val keyword = keywords[i]
        if (!TextUtils.isEmpty(keyword)) {
          keywordsStringBuilder.append(keywords[i])
          // The separator depends on position, not on whether a later keyword is kept, so [a, ""]
          // is written as "a,"; the getter drops that trailing comma on read.
          if (i < keywords.size - 1) {
            keywordsStringBuilder.append(",")
          }
        }
      }
      set("Keywords", PdfValue(keywordsStringBuilder.toString()))
    }
  }

  override fun getCreator(): String? = metadataMap["Creator"]

  override fun setCreator(creator: String?) {
    set("Creator", creator?.let { PdfValue(it) })
  }

  override fun getProducer(): String? = metadataMap["Producer"]

  override fun setProducer(producer: String?) {
    set("Producer", producer?.let { PdfValue(it) })
  }

  override fun getCreationDate(): Date? {
    val creationDate = metadataMap["CreationDate"] ?: return null
    return NativeDateUtilities.stringToPdfDate(creationDate)
  }

  override fun setCreationDate(creationDate: Date?) {
    if (creationDate == null) {
      set("CreationDate", null)
    } else {
      set("CreationDate", PdfValue(NativeDateUtilities.pdfDateToString(creationDate)))
    }
  }

  override fun getModificationDate(): Date? {
    val modificationDate = metadataMap["ModDate"] ?: return null
    return NativeDateUtilities.stringToPdfDate(modificationDate)
  }

  override fun setModificationDate(modificationDate: Date?) {
    if (modificationDate == null) {
      set("ModDate", null)
    } else {
      set("ModDate", PdfValue(NativeDateUtilities.pdfDateToString(modificationDate)))
    }
  }

  /**
   * Each call builds a fresh map from the native keys; keys whose value converts to null are left
   * out.
   */
  override fun getMetadata(): Map<String, PdfValue> {
    val metadata: MutableMap<String, PdfValue> = HashMap()
    synchronized(this) {
      for (key in nativeMetadata.getTopLevelKeysFromPDF(0)) {
        val value =
            PdfValueConverter.nativeToPdfValue(
                nativeMetadata.getFromPDF(key, 0)) ?: continue
        metadata[key] = value
      }
    }
    return metadata
  }

  /**
   * Writes go to the native metadata first, then mirror standard keys into metadataMap so the
   * getters above see the new value without a reload.
   */
  override fun set(key: String, value: PdfValue?) {
    // Checked before locking, so a read-only document never touches native state or the unsaved
    // flag.
    if (!canEdit) throw UnsupportedOperationException("Document metadata are read-only!")
    synchronized(this) {
      nativeMetadata.setInPDF(key, PdfValueConverter.pdfValueToNative(value), 0)
      // Only standard keys are cached in metadataMap; other keys are read back through get and
      // getMetadata.
      if (standardKeys.contains(key)) {
        if (value == null) {
          metadataMap.remove(key)
        } else {
          metadataMap[key] = value.string
        }
      }
      // Marked even when the value is unchanged or removed.
      setUnsavedChanges(true)
    }
  }

  companion object {
    private val standardKeys: List<String> =
        listOf(
            "Title",
            "Author",
            "Subject",
            "Keywords",
            "Creator",
            "Producer",
            "CreationDate",
            "ModDate",
        )
  }
}
