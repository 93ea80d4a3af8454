package be.pellatix.advertising.banner.builder.util

import be.pellatix.advertising.banner.base.util.toJsonElement
import be.pellatix.advertising.banner.model.ConditionalConfig
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.intOrNull

/**
 * Applies one conditional patch to a tree of mutable maps and lists, mutating containers in place
 * and returning the root.
 */
internal class ConditionalConfigManipulator {

    fun apply(mutableElements: Any?, conditionalConfig: ConditionalConfig): Any? {
        return apply(mutableElements, conditionalConfig, conditionalConfig.path)
    }

    /**
     * Path must be non-empty: first() throws on an empty list. Each segment is a map key (string
     * content) or list index (int).
     */
    private fun apply(mutableElements: Any?, conditionalConfig: ConditionalConfig, path: List<JsonPrimitive>): Any? {
        val head = path.first()
        val tail = path.drop(1)
        return when {
            // Recurse into the child at head, then write the possibly new child back, so a nested
            // null result replaces the child.
            path.size > 1 -> replaceElementAt(mutableElements, head, apply(getElementAt(mutableElements, head), conditionalConfig, tail))
            conditionalConfig is ConditionalConfig.ArrayChange -> arrayChangeValue(mutableElements, conditionalConfig, head)
            conditionalConfig is ConditionalConfig.Deletion -> deleteValue(mutableElements, conditionalConfig, head)
            conditionalConfig is ConditionalConfig.Edit -> editValue(mutableElements, conditionalConfig, head)
            conditionalConfig is ConditionalConfig.New -> newValue(mutableElements, conditionalConfig, head)
            else -> throw NoWhenBranchMatchedException()
        }
    }

    /**
     * Replaces only existing list slots; out-of-range or non-integer indices, and non-container
     * targets, leave elements untouched.
     */
    private fun replaceElementAt(elements: Any?, path: JsonPrimitive, elementToReplace: Any?): Any? {
        when (elements) {
            is MutableMap<*, *> -> {
                val key = path.contentOrNull
                if (key != null) {
                    @Suppress("UNCHECKED_CAST")
                    val map = elements as? MutableMap<String, Any?>
                    map?.apply { this[key] = elementToReplace }
                }
            }
            is MutableList<*> -> {
                val index = path.intOrNull
                if (index != null && index in 0 until elements.size) {
                    @Suppress("UNCHECKED_CAST")
                    (elements as MutableList<Any?>)[index] = elementToReplace
                }
            }
        }
        return elements
    }

    /**
     * Unlike replaceElementAt, a list index past the end pads with nulls, e.g. index 3 on a list
     * of size 1 adds two nulls then sets slot 3.
     */
    private fun addElementAt(elements: Any?, path: JsonPrimitive, elementToReplace: Any?): Any? {
        when (elements) {
            is MutableMap<*, *> -> {
                val key = path.contentOrNull
                if (key != null) {
                    @Suppress("UNCHECKED_CAST")
                    val map = elements as? MutableMap<String, Any?>
                    map?.apply { this[key] = elementToReplace }
                }
            }
            is MutableList<*> -> {
                val index = path.intOrNull
                if (index != null && index >= 0) {
                    @Suppress("UNCHECKED_CAST") val list = elements as? MutableList<Any?>

                    while (index >= list!!.count()) {
                        list.add(list.count(), null)
                    }

                    list[index] = elementToReplace
                }
            }
        }
        return elements
    }

    /**
     * Out-of-range indices and missing keys are ignored; removing from a list shifts later items
     * down.
     */
    private fun deleteElementAt(elements: Any?, path: JsonPrimitive): Any? {
        when (elements) {
            is MutableMap<*, *> -> {
                val key = path.contentOrNull
                if (key != null) {
                    @Suppress("UNCHECKED_CAST")
                    val map = elements as? MutableMap<String, Any?>
                    map?.remove(key)
                }
            }
            is MutableList<*> -> {
                val index = path.intOrNull
                if (index != null && index in 0 until elements.size) {
                    elements.removeAt(index)
                }
            }
        }
        return elements
    }

    /**
     * Returns null for missing keys, bad indices and non-container elements, so absence and an
     * explicit null look the same to callers.
     */
    private fun getElementAt(elements: Any?, path: JsonPrimitive): Any? {
        return when (elements) {
            is MutableMap<*, *> -> {
                val key = path.contentOrNull
                if (key != null) {
                    @Suppress("UNCHECKED_CAST")
                    val map = elements as? MutableMap<String, Any?>
                    map?.get(key)
                } else {
                    null
                }
            }
            is MutableList<*> -> {
                val index = path.intOrNull
                if (index != null && index in 0 until elements.size) {
                    elements.getOrNull(index)
                } else {
                    null
                }
            }
            else -> null
        }
    }

    private fun arrayChangeValue(
        elements: Any?,
        conditionalConfig: ConditionalConfig.ArrayChange,
        path: JsonPrimitive
    ): Any? {
        // Item Deletion and New act on the array at path using the change's own index; any other
        // item type writes the array back unchanged.
        val modifiedItem = when (val item = conditionalConfig.item) {
            is ConditionalConfig.Deletion -> {
                val elementToModify = getElementAt(elements, path)
                deleteValue(elementToModify, item, JsonPrimitive(conditionalConfig.index?.toInt()))
            }
            is ConditionalConfig.New -> {
                val elementToModify = getElementAt(elements, path)
                addElementAt(elementToModify, JsonPrimitive(conditionalConfig.index?.toInt()), item.rhs)
            }
            else -> getElementAt(elements, path)
        }
        return replaceElementAt(elements, path, modifiedItem)
    }

    private fun editValue(elements: Any?, conditionalConfig: ConditionalConfig.Edit, path: JsonPrimitive): Any? {
        val lhs = conditionalConfig.lhs
        // Edits only when lhs is present and equals the current value as JSON, acting as a
        // compare-and-set; a null lhs never edits.
        return if (lhs != null && lhs == getElementAt(elements, path).toJsonElement()) {
            replaceElementAt(
                elements,
                path,
                conditionalConfig.rhs
            )
        } else {
            elements
        }
    }

    private fun newValue(elements: Any?, conditionalConfig: ConditionalConfig.New, path: JsonPrimitive): Any? {
        // Adds only when the slot is absent or null, so an existing value is never overwritten.
        return if (getElementAt(elements, path) == null) {
            addElementAt(elements, path, conditionalConfig.rhs)
        } else {
            elements
        }
    }

    private fun deleteValue(elements: Any?, conditionalConfig: ConditionalConfig.Deletion, path: JsonPrimitive): Any? {
        val lhs = conditionalConfig.lhs
        // Like edit, deletes only when lhs matches the current value; a null lhs leaves elements
        // unchanged.
        return if (lhs != null && lhs == getElementAt(elements, path).toJsonElement()) {
            deleteElementAt(elements, path)
        } else {
            elements
        }
    }
}
