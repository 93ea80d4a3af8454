package com.pspdfkit.internal.document.outline

import android.graphics.Color
import android.graphics.Typeface
import com.pspdfkit.annotations.actions.Action
import com.pspdfkit.annotations.actions.ActionType
import com.pspdfkit.annotations.actions.GoToAction
import com.pspdfkit.document.OutlineElement
import com.pspdfkit.document.OutlineElementState
import com.pspdfkit.internal.annotations.actions.flatbuffers.ActionParser
import com.pspdfkit.internal.fbs.Annotation2
import com.pspdfkit.internal.model.InternalDocument
import java.nio.ByteBuffer

/**
 * Parses the freshly returned native array of outline elements.
 *
 * @param nativeArray the native array to parse.
 * @return a non-null list instance without any items if the `nativeArray` is `null` or empty.
 */
internal fun parseOutline(document: InternalDocument, nativeArray: ByteArray?): List<OutlineElement> {
    // Always returns a fresh mutable list, so a null or empty native array yields an empty list
    // rather than null.
    val array: MutableList<OutlineElement> = java.util.ArrayList()
    if (nativeArray != null && nativeArray.isNotEmpty()) {
        // We're parsing directly from the byte[].
        val byteBuffer = ByteBuffer.wrap(nativeArray)
        // The buffer is read in place, so the byte array must stay unchanged until parsing
        // finishes.
        val outlineElements = Annotation2.getRootAsAnnotation2(byteBuffer)
        val size = outlineElements.annotationLength()
        if (size > 0) {
            for (i in 0 until size) {
                val child = outlineElements.annotation(i)
                if (child != null) {
                    // Top-level elements without a title are dropped, and their children are
                    // dropped with them.
                    val parsedChild = parseElement(document, child)
                    if (parsedChild != null) {
                        array.add(parsedChild)
                    }
                }
            }
        }
    }
    return array
}

/**
 * Parse the individual elements, recursively parse any children and also apply the public
 * outline state.
 *
 * @param element element to be parsed.
 * @return top-level outline element, or `null` if the element has no title.
 */
private fun parseElement(document: InternalDocument, element: Annotation2): OutlineElement? {
    // Create the outline element.
    val title = element.contents() ?: return null
    val outlineElement = OutlineElement.Builder(title)

    // Check if the element should be expanded by default:
    // The public state of the document state overrides the native flag.
    val initialOutlineState = document.outlineState
    // A document-wide EXPANDED or COLLAPSED state forces every element the same way; any other
    // state falls back to the element's own flag.
    val isExpanded = when (initialOutlineState) {
        OutlineElementState.EXPANDED -> true
        OutlineElementState.COLLAPSED -> false
        else -> element.thirdFlag()
    }

    // Apply the other standard attributes.
    outlineElement.setExpanded(isExpanded)
    // Elements without bounds default to black text.
    val color = element.bounds()?.color ?: Color.BLACK
    outlineElement.setColor(color)

    // We need to take into account both flags to determine proper style (we only use 3 styles).
    val style = if (element.firstFlag() && element.secondFlag()) {
        // When both flags are set they combine into BOLD_ITALIC, giving four possible Typeface
        // values in total.
        Typeface.BOLD or Typeface.ITALIC
    } else if (element.firstFlag()) {
        Typeface.BOLD
    } else if (element.secondFlag()) {
        Typeface.ITALIC
    } else {
        Typeface.NORMAL
    }
    outlineElement.setStyle(style)

    // Get the action, if any.
    val outlineAction = element.appearance()
    var action: Action? = null
    // The action is set only when present, so an element with no action keeps the builder's
    // default.
    if (outlineAction != null) {
        action = ActionParser.parse(outlineAction)
        outlineElement.setAction(action)
    }

    // Get the page label if present.
    if (action != null && action.type == ActionType.GOTO && action is GoToAction) {
        val label = document.getPageLabel(action.pageIndex, false)
        outlineElement.setPageLabel(label)
    }

    // Parse and add all children.
    val childrenSize = element.annotationLength()
    // The capacity is only an upper bound, because untitled children are skipped.
    val children: MutableList<OutlineElement> = ArrayList(childrenSize)
    for (i in 0 until childrenSize) {
        val child = element.annotation(i)
        if (child != null) {
            // Recursion depth follows the outline nesting depth, so a very deep outline uses a
            // matching amount of stack.
            val parsedChild = parseElement(document, child)
            if (parsedChild != null) {
                children.add(parsedChild)
            }
        }
    }
    outlineElement.setChildren(children)
    return outlineElement.build()
}
