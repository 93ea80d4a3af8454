package com.pspdfkit.internal.annotations.actions

import androidx.compose.runtime.internal.StabilityInferred
import com.pspdfkit.annotations.actions.Action
import com.pspdfkit.annotations.actions.AnnotationTriggerEvent
import java.util.Collections

@StabilityInferred(parameters = 8)
internal class AdditionalActions(initialCapacity: Int = 0) {

    private val actionsMap: HashMap<AnnotationTriggerEvent, Action> = HashMap(initialCapacity)

    /**
     * Copies the entries, so later changes to the source map are not seen here.
     */
    constructor(map: Map<AnnotationTriggerEvent, Action>) : this(map.size) {
        this.actionsMap.putAll(map)
    }

    /**
     * Set the action to be performed when the specified trigger event occurs.
     *
     * @param triggerEvent the trigger event type
     * @param action the action for the event
     */
    fun setAction(triggerEvent: AnnotationTriggerEvent, action: Action?) {
        // A null action clears the trigger instead of storing null, so the map never holds null
        // values and getAction returns null only for absent triggers.
        if (action == null) {
            actionsMap.remove(triggerEvent)
        } else {
            actionsMap.put(triggerEvent, action)
        }
    }

    /**
     * Get the action attached to the specified trigger event.
     *
     * @param triggerEvent the trigger event type
     * @return the action attached to the requested trigger event
     */
    fun getAction(triggerEvent: AnnotationTriggerEvent): Action? {
        return actionsMap[triggerEvent]
    }

    fun isEmpty(): Boolean {
        return actionsMap.isEmpty()
    }

    fun size(): Int {
        return actionsMap.size
    }

    /**
     * This is the live entry set of the internal map, so removing through it changes these
     * actions.
     */
    fun entrySet(): Set<Map.Entry<AnnotationTriggerEvent, Action>> {
        return actionsMap.entries
    }

    /**
     * Returns an immutable map of all actions attached to this annotation's trigger events.
     */
    val additionalActionsMap: Map<AnnotationTriggerEvent, Action>
        get() = Collections.unmodifiableMap(actionsMap)

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Exact class comparison rather than an is check, so a subclass instance never equals an
        // AdditionalActions, keeping equals symmetric.
        if (other?.javaClass != AdditionalActions::class.java) return false
        other as AdditionalActions
        if (actionsMap != other.actionsMap) return false
        return true
    }

    override fun hashCode(): Int {
        return actionsMap.hashCode()
    }
}
