package com.pspdfkit.internal.contentediting.command

import com.pspdfkit.internal.contentediting.models.Alignment
import com.pspdfkit.internal.contentediting.models.TextBlock
import com.pspdfkit.internal.contentediting.models.UpdateInfo
import com.pspdfkit.internal.contentediting.models.Vec2
import com.pspdfkit.internal.jni.NativeContentEditingResult
import com.pspdfkit.utils.Size

internal class SetTextBlockAlignment(
    textBlock: TextBlock,
    pageSize: Size?,
    val newAlignment: Alignment
) : Layout(
    textBlock = textBlock,
    pageSize = pageSize,
    externalControlStateTransform = textBlock.getModifiedExternalControlState(alignment = newAlignment)
) {
    /**
     * Shifts the anchor so the text stays in place when only the alignment changes. BEGIN and
     * JUSTIFIED share an anchor at the left edge, CENTER sits at the middle and END at the right
     * edge, so each move adds or subtracts half or all of the box width.
     */
    override fun onResultConverted(result: UpdateInfo, nativeResult: NativeContentEditingResult) {
        var anchorX = textBlock.state.anchor.x

        when (textBlock.state.alignment) {
            Alignment.JUSTIFIED, Alignment.BEGIN -> {
                when (newAlignment) {
                    Alignment.BEGIN, Alignment.JUSTIFIED -> {
                        /* nothing */
                    }
                    // Example: anchor 100 and width 80 gives a CENTER anchor of 140.
                    Alignment.CENTER -> anchorX = textBlock.state.anchor.x + textBlock.pageRect.pageRect.width() / 2
                    Alignment.END -> anchorX = textBlock.state.anchor.x + textBlock.pageRect.pageRect.width()
                }
            }
            Alignment.CENTER -> {
                when (newAlignment) {
                    Alignment.BEGIN, Alignment.JUSTIFIED -> anchorX = textBlock.state.anchor.x - textBlock.pageRect.pageRect.width() / 2
                    Alignment.CENTER -> {
                        /* nothing */
                    }
                    Alignment.END -> anchorX = textBlock.state.anchor.x + textBlock.pageRect.pageRect.width() / 2
                }
            }
            Alignment.END -> {
                when (newAlignment) {
                    Alignment.BEGIN, Alignment.JUSTIFIED -> anchorX = textBlock.state.anchor.x - textBlock.pageRect.pageRect.width()
                    Alignment.CENTER -> anchorX = textBlock.state.anchor.x - textBlock.pageRect.pageRect.width() / 2
                    Alignment.END -> {
                        /* nothing */
                    }
                }
            }
        }

        // Only replaces the anchor when it moved, so an unchanged alignment keeps the same Vec2
        // instance.
        if (anchorX != textBlock.state.anchor.x) {
            textBlock.state.anchor = Vec2(anchorX, textBlock.state.anchor.y)
        }

        // Set after the anchor math, which reads the old alignment to choose the offset.
        textBlock.state.alignment = newAlignment

        // State is updated before the base layout handling runs, so it sees the new anchor and
        // alignment.
        super.onResultConverted(result, nativeResult)
    }
}
