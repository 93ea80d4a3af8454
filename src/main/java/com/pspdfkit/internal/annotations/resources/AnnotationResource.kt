package com.pspdfkit.internal.annotations.resources

/**
 * It handles attaching of various binary resources to annotations - like bitmaps or other binary data (files?).
 *
 *
 * Attaching of annotation is not atomic operation (anymore), so it is not able to attach everything to annotation at once.
 * So binary resources needs to be attached later, when native annotation data is ready (when new annotation is created, while editing existing
 * annotation or when the resource was resized etc.).
 *
 */
internal abstract class AnnotationResource {
    /**
     * Set when unattached data is waiting; subclasses clear it once that data is attached.
     */
    private var hasSource = false
    /**
     * Separate from hasSource: it marks a pending apply and is reset only through clearNeedsApply
     * or setNeedsApply.
     */
    private var needsApply = false

    fun clearNeedsApply() {
        needsApply = false
    }

    fun getHasSource(): Boolean {
        return hasSource
    }

    fun setHasSource(hasSource: Boolean) {
        this.hasSource = hasSource
    }

    fun setNeedsApply(needsApply: Boolean) {
        this.needsApply = needsApply
    }

    fun getNeedsApply(): Boolean {
        return needsApply
    }

    /**
     * Decides whether it's needed to reload the resource for current annotation or not.
     *
     * @return `true` if the resource needs to be reloaded, `false` otherwise.
     */
    open fun needsReload(): Boolean {
        // Default never reloads; subclasses override when their resource depends on changing
        // annotation state.
        return false
    }

    /**
     * Attaches this resource to provided annotation.
     *
     * @return [true] if the resource has been attached successfully.
     */
    abstract fun attach(): Boolean
    /**
     * Hook for subclasses; the base does nothing.
     */
    open fun onReset() {}
}
