package com.pspdfkit.internal.documentinfo

import android.content.Context
import android.text.format.Formatter
import androidx.core.os.ConfigurationCompat
import com.pspdfkit.R
import com.pspdfkit.internal.model.InternalDocument
import com.pspdfkit.internal.ui.documentinfo.DocumentInfoItem
import com.pspdfkit.internal.ui.documentinfo.DocumentInfoItemGroup
import com.pspdfkit.internal.ui.documentinfo.PageBindingDocumentInfoItem
import com.pspdfkit.internal.utilities.DocumentSourceUtils
import java.text.DateFormat
import java.util.Date
import java.util.Locale

/** Creates the sections used in the document info screen. */
internal fun createDocumentInfoSections(context: Context, pdfDocument: InternalDocument): List<DocumentInfoItemGroup> {
    val keywordString =
        buildString {
            // Missing keywords give an empty string. For example, ["a", "b"] becomes "a, b", with
            // no separator after the last keyword.
            val keywords = pdfDocument.pdfMetadata.keywords ?: emptyList()
            for ((index, keyword) in keywords.withIndex()) {
                append(keyword)
                if (index < keywords.size - 1) {
                    append(", ")
                }
            }
        }

    // Groups are listed in display order: content, then changes, then size.
    return listOf(
        // Content
        DocumentInfoItemGroup(
            DocumentInfoItemGroup.GroupType.CONTENT,
            context.getString(R.string.pspdf__document_info_content),
            R.drawable.pspdf__ic_outline,
            listOfNotNull(
                DocumentInfoItem(
                    DocumentInfoItem.DocumentInfoItemType.TITLE,
                    context.getString(R.string.pspdf__document_info_title),
                    pdfDocument.pdfMetadata.title ?: "",
                    true,
                ),
                DocumentInfoItem(
                    DocumentInfoItem.DocumentInfoItemType.AUTHOR,
                    context.getString(R.string.pspdf__document_info_author),
                    pdfDocument.pdfMetadata.author ?: "",
                    true,
                ),
                DocumentInfoItem(
                    DocumentInfoItem.DocumentInfoItemType.SUBJECT,
                    context.getString(R.string.pspdf__document_info_subject),
                    pdfDocument.pdfMetadata.subject ?: "",
                    true,
                ),
                PageBindingDocumentInfoItem(context, pdfDocument.pageBinding),
                DocumentInfoItem(
                    DocumentInfoItem.DocumentInfoItemType.KEYWORDS,
                    context.getString(R.string.pspdf__document_info_keywords),
                    keywordString,
                    true
                )
            )
        ),
        // Changes
        DocumentInfoItemGroup(
            DocumentInfoItemGroup.GroupType.CHANGES,
            context.getString(R.string.pspdf__document_info_changes),
            R.drawable.pspdf__ic_info,
            listOf(
                DocumentInfoItem(
                    DocumentInfoItem.DocumentInfoItemType.CREATION_DATE,
                    context.getString(R.string.pspdf__document_info_creation_date),
                    formatDate(context, pdfDocument.pdfMetadata.creationDate),
                    false,
                ),
                DocumentInfoItem(
                    DocumentInfoItem.DocumentInfoItemType.MODIFICATION_DATE,
                    context.getString(R.string.pspdf__document_info_mod_date),
                    formatDate(context, pdfDocument.pdfMetadata.modificationDate),
                    false,
                ),
                DocumentInfoItem(
                    DocumentInfoItem.DocumentInfoItemType.CREATOR,
                    context.getString(R.string.pspdf__document_info_content_creator),
                    pdfDocument.pdfMetadata.creator ?: "",
                    false,
                ),
                DocumentInfoItem(
                    DocumentInfoItem.DocumentInfoItemType.PRODUCER,
                    context.getString(R.string.pspdf__document_info_producer),
                    pdfDocument.pdfMetadata.producer ?: "",
                    false,
                ),
            ),
        ),
        // Size
        DocumentInfoItemGroup(
            DocumentInfoItemGroup.GroupType.SIZE,
            context.getString(R.string.pspdf__size),
            R.drawable.pspdf__ic_size,
            listOf(
                DocumentInfoItem(
                    DocumentInfoItem.DocumentInfoItemType.NUMBER_OF_PAGES,
                    context.getString(R.string.pspdf__document_info_number_pf_pages),
                    pdfDocument.getPageCount().toString(),
                    false,
                ),
                DocumentInfoItem(
                    DocumentInfoItem.DocumentInfoItemType.FILE_SIZE,
                    context.getString(R.string.pspdf__document_info_file_size),
                    Formatter.formatFileSize(context, DocumentSourceUtils.getDocumentSize(pdfDocument.documentSource)),
                    false,
                ),
            ),
        ),
    )
}

private fun formatDate(context: Context, date: Date?): String {
    if (date == null) {
        return ""
    }

    // Uses the first locale in the configuration. If there is none, the date is shown as empty.
    val locale = ConfigurationCompat.getLocales(context.resources.configuration)[0] ?: return ""
    return getDateTimeFormat(locale).format(date) ?: ""
}

private fun getDateTimeFormat(locale: Locale): DateFormat {
    // The date uses LONG style and the time uses SHORT style, both in the given locale.
    return DateFormat.getDateTimeInstance(DateFormat.LONG, DateFormat.SHORT, locale)
}
