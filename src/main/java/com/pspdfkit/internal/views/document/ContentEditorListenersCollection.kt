package com.pspdfkit.internal.views.document

import com.pspdfkit.internal.contentediting.models.StyleInfo
import com.pspdfkit.internal.contentediting.models.TextBlockStyleInfo
import com.pspdfkit.internal.specialMode.ContentEditingEventDispatcher
import com.pspdfkit.internal.utilities.ListenerCollection
import com.pspdfkit.ui.special_mode.controller.ContentEditingController
import com.pspdfkit.ui.special_mode.manager.ContentEditingManager.OnContentEditingContentChangeListener
import com.pspdfkit.ui.special_mode.manager.ContentEditingManager.OnContentEditingModeChangeListener
import java.util.UUID

/** Implements [ContentEditingEventDispatcher] with separate listener collections per event type. */
internal class ContentEditorListenersCollection : ContentEditingEventDispatcher {
    /**
     * Listeners for mode enter/exit are kept apart from content listeners, so each notify method
     * only reaches the interface it calls.
     */
    private val contentEditingModeChangeListeners = ListenerCollection<OnContentEditingModeChangeListener>()
    private val contentEditingContentChangeListeners = ListenerCollection<OnContentEditingContentChangeListener>()

    /**
     * Every registered mode listener is called in registration order; with none registered this
     * does nothing.
     */
    override fun notifyContentEditingModeEntered(controller: ContentEditingController) {
        for (listener in contentEditingModeChangeListeners) {
            listener.onEnterContentEditingMode(controller)
        }
    }

    override fun notifyContentEditingModeExited(controller: ContentEditingController) {
        for (listener in contentEditingModeChangeListeners) {
            listener.onExitContentEditingMode(controller)
        }
    }

    override fun notifyContentChanged(contentId: UUID) {
        for (listener in contentEditingContentChangeListeners) {
            listener.onContentChange(contentId)
        }
    }

    /**
     * The selection range, style info and the styleWasChanged flag are passed through unchanged to
     * every content listener.
     */
    override fun notifyContentSelectionChanged(
        contentId: UUID,
        selStart: Int,
        selEnd: Int,
        styleInfo: StyleInfo,
        styleWasChanged: Boolean
    ) {
        for (listener in contentEditingContentChangeListeners) {
            listener.onContentSelectionChange(contentId, selStart, selEnd, styleInfo, styleWasChanged)
        }
    }

    override fun notifyStartEditingContentBlock(contentId: UUID) {
        for (listener in contentEditingContentChangeListeners) {
            listener.onStartEditingContentBlock(contentId)
        }
    }

    override fun notifyFinishEditingContentBlock(contentId: UUID) {
        for (listener in contentEditingContentChangeListeners) {
            listener.onFinishEditingContentBlock(contentId)
        }
    }

    override fun notifyContentTextBlockStyleChanged(contentId: UUID, textBlockStyleInfo: TextBlockStyleInfo) {
        for (listener in contentEditingContentChangeListeners) {
            listener.onTextBlockStyleChange(contentId, textBlockStyleInfo)
        }
    }

    override fun addOnContentEditingModeChangeListener(listener: OnContentEditingModeChangeListener) {
        contentEditingModeChangeListeners.add(listener)
    }

    override fun removeOnContentEditingModeChangeListener(listener: OnContentEditingModeChangeListener) {
        contentEditingModeChangeListeners.remove(listener)
    }

    override fun addOnContentEditingContentChangeListener(listener: OnContentEditingContentChangeListener) {
        contentEditingContentChangeListeners.add(listener)
    }

    override fun removeOnContentEditingContentChangeListener(listener: OnContentEditingContentChangeListener) {
        contentEditingContentChangeListeners.remove(listener)
    }

    /**
     * Drops all listeners of both kinds; later notifications reach nobody until listeners are
     * added again.
     */
    fun clear() {
        contentEditingModeChangeListeners.clear()
        contentEditingContentChangeListeners.clear()
    }
}
