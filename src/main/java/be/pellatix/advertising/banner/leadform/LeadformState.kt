package be.pellatix.advertising.banner.leadform

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import be.pellatix.advertising.banner.base.util.toJsonElement
import kotlinx.serialization.json.JsonElement

class LeadformState {
    val isOpen: MutableState<Boolean> = mutableStateOf(false)
    val currentPage: MutableIntState = mutableIntStateOf(0)
    val leadgenProduct: MutableState<String?> = mutableStateOf(null)
    val hasSubmitError: MutableState<Boolean> = mutableStateOf(false)
    private val stateData = mutableMapOf<String, MutableState<Any>>()

    /**
     * Takes a snapshot of every field read or written so far, including defaults that were never
     * edited.
     */
    fun formData(): JsonElement {
        return stateData.map { it.key to it.value.value }.toMap().toJsonElement()
    }

    fun updateData(key: String, value: String) {
        // When the key is new, the state is created with the value, so the assignment changes
        // nothing; for an existing key it updates the state Compose already observes.
        stateData.getOrPut(key) { mutableStateOf(value) }.value = value
    }

    fun updateData(key: String, value: Boolean) {
        stateData.getOrPut(key) { mutableStateOf(value) }.value = value
    }

    /**
     * Clears the collected fields and page but keeps leadgenProduct and hasSubmitError as they
     * are.
     */
    fun clear() {
        stateData.clear()
        currentPage.intValue = 0
        isOpen.value = false
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> getValue(fieldName: String, defaultValue: T): MutableState<T> {
        // The first call for a key fixes its state object and value; later calls return that same
        // state with its current value, even if they pass another default or type, and a wrong
        // type only fails where the value is read.
        return stateData.getOrPut(fieldName) { mutableStateOf(defaultValue) as MutableState<Any> } as MutableState<T>
    }

    fun getStringValue(fieldName: String, default: String = ""): MutableState<String> {
        return getValue(fieldName, default)
    }

    fun getBooleanValue(fieldName: String, defaultValue: Boolean = false): MutableState<Boolean> {
        return getValue(fieldName, defaultValue)
    }
}
