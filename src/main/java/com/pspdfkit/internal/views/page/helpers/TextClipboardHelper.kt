package com.pspdfkit.internal.views.page.helpers

import android.content.ClipData
import android.content.ClipboardManager
import android.content.ContentResolver
import android.content.Context
import android.net.Uri
import androidx.core.content.ContextCompat
import com.pspdfkit.configuration.policy.ApplicationPolicy
import com.pspdfkit.internal.Modules
import com.pspdfkit.internal.contentediting.models.ContentRef
import com.pspdfkit.internal.contentediting.models.SelectionRange
import com.pspdfkit.internal.contentediting.models.TextBlock2
import com.pspdfkit.internal.contentediting.models.TextRange
import java.util.UUID

/**
 * Helper class for working with clipboard and storing text selection ranges.
 */
internal class TextClipboardHelper(private val context: Context) {

    companion object {
        private const val MIME_TYPE_PLAIN_TEXT = "text/plain"
        private const val URI_AUTHORITY = "pspdfkit.clipboard"
        private const val URI_QUERY_KEY_V = "v"
        private const val URI_QUERY_KEY_TEXT_BLOCK_ID = "tid"
        private const val URI_QUERY_KEY_FROM = "f"
        private const val URI_QUERY_KEY_TO = "t"
        private const val URI_PATH = "contentediting"
    }

    private val mimeTypes = listOf(MIME_TYPE_PLAIN_TEXT)

    private val clipboardManager: ClipboardManager? by lazy {
        ContextCompat.getSystemService(context, ClipboardManager::class.java)
    }

    private fun getFirstMatchingClipDataItem(): ClipData.Item? {
        val manager = clipboardManager ?: return null
        if (!manager.hasPrimaryClip()) return null
        val clipData = manager.primaryClip ?: return null
        val description = clipData.description ?: return null
        for (mimeType in mimeTypes) {
            if (description.hasMimeType(mimeType)) {
                return clipData.getItemAt(0) ?: return null
            }
        }
        return null
    }

    private val clipboardText: CharSequence?
        get() = getFirstMatchingClipDataItem()?.text

    private fun getContentRefFromClipboard(): ContentRef? {
        val item = getFirstMatchingClipDataItem() ?: return null
        val uri = item.uri ?: return null
        // Only clips whose URI was built by buildItemUri are treated as content-editing
        // references; any other scheme, authority or last path segment yields plain text with no
        // ContentRef.
        if (uri.scheme != ContentResolver.SCHEME_CONTENT || uri.authority != URI_AUTHORITY || uri.lastPathSegment != URI_PATH) {
            return null
        }
        // A missing or malformed block id drops the whole reference instead of throwing, so
        // foreign or hand-edited clips cannot fail a paste.
        val textBlockId: UUID = try {
            UUID.fromString(uri.getQueryParameter(URI_QUERY_KEY_TEXT_BLOCK_ID) ?: return null)
        } catch (e: IllegalArgumentException) {
            return null
        }
        // The version is required and must parse as unsigned; negative or non-numeric values
        // reject the reference.
        val version = uri.getQueryParameter(URI_QUERY_KEY_V)?.toUIntOrNull() ?: return null
        val from = uri.getQueryParameter(URI_QUERY_KEY_FROM)?.toIntOrNull()
        val to = uri.getQueryParameter(URI_QUERY_KEY_TO)?.toIntOrNull()
        // The range is kept only when both ends parse. For example "f=3&t=9" gives TextRange(3,
        // 9), while a clip with only "f" refers to the whole block.
        val range = if (from != null && to != null) TextRange(from, to) else null
        return ContentRef(textBlockId, version, range)
    }

    fun readClipboardPayload(): ClipboardPayload? {
        // Without plain text there is no payload at all, even if the URI would describe a valid
        // reference.
        val text = clipboardText ?: return null
        return ClipboardPayload(text.toString(), getContentRefFromClipboard())
    }

    private fun buildItemUri(
        textBlock: TextBlock2,
        copyEntireBlock: Boolean
    ): Uri {
        val uriBuilder = Uri.Builder()
            .scheme(ContentResolver.SCHEME_CONTENT)
            .authority(URI_AUTHORITY)
            .path(URI_PATH)
        uriBuilder.appendQueryParameter(URI_QUERY_KEY_TEXT_BLOCK_ID, textBlock.id.toString())
        // Written as unsigned so that getContentRefFromClipboard can read it back with
        // toUIntOrNull.
        uriBuilder.appendQueryParameter(URI_QUERY_KEY_V, textBlock.state.version.toUInt().toString())
        // Range parameters are written only for a partial copy that has a selection, so the reader
        // sees a null range in every other case.
        if (!copyEntireBlock) {
            val selectionRange: SelectionRange? = textBlock.state.selection
            if (selectionRange != null) {
                uriBuilder.appendQueryParameter(URI_QUERY_KEY_FROM, selectionRange.start.toString())
                uriBuilder.appendQueryParameter(URI_QUERY_KEY_TO, selectionRange.end.toString())
            }
        }
        return uriBuilder.build()
    }

    /**
     * @return true if clipboard contains text
     */
    fun hasTextOnClipboard(): Boolean {
        // The application policy is checked first, so a disallowed copy-paste reports no text even
        // when the clipboard holds some.
        if (!Modules.getApplicationPolicy()
                .hasPermissionForEvent(ApplicationPolicy.PolicyEvent.TEXT_COPY_PASTE)
        ) {
            return false
        }
        val manager = clipboardManager ?: return false
        if (!manager.hasPrimaryClip()) return false
        val description = manager.primaryClipDescription ?: return false
        return description.hasMimeType(MIME_TYPE_PLAIN_TEXT)
    }

    /**
     * Copies text of a [TextBlock2] to the clipboard. If the block has a selection, the selected text is copied.
     *
     * @param textBlock Text block to copy, possibly with selection range
     * @param copyEntireBlock Whether the clip refers to the entire text block instead of only the selected range
     * @return true if the text was copied successfully
     */
    fun copyTextBlock(textBlock: TextBlock2, copyEntireBlock: Boolean = true): Boolean {
        val manager = clipboardManager ?: return false
        // The clip text is the selection text whenever a selection exists, even when
        // copyEntireBlock makes the URI point at the whole block.
        val text = textBlock.state.selection?.text ?: textBlock.text
        val uri = buildItemUri(textBlock, copyEntireBlock = copyEntireBlock)
        val item = ClipData.Item(text, null, uri)
        val clipData = ClipData("content", mimeTypes.toTypedArray(), item)
        // A failure to set the clip is reported as false instead of being thrown to the caller.
        return try {
            manager.setPrimaryClip(clipData)
            true
        } catch (exception: Exception) {
            false
        }
    }

    class ClipboardPayload(val text: String, val contentRef: ContentRef?)
}
