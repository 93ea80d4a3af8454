package com.pspdfkit.internal.forms

import com.pspdfkit.annotations.actions.AnnotationTriggerEvent
import com.pspdfkit.annotations.actions.JavaScriptAction
import com.pspdfkit.datastructures.Range
import com.pspdfkit.forms.CheckBoxFormElement
import com.pspdfkit.forms.ChoiceFormElement
import com.pspdfkit.forms.ComboBoxFormElement
import com.pspdfkit.forms.FormElement
import com.pspdfkit.forms.RadioButtonFormElement
import com.pspdfkit.forms.TextFormElement
import com.pspdfkit.forms.TextInputFormat
import com.pspdfkit.internal.jni.NativeTextRange
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

/**
 * Returns the actual keystroke argument, if a keystroke event is bound to the form element.
 * If not, it returns null.
 *
 * @return A keystroke argument or null, if no keystroke argument is assigned.
 */
internal fun FormElement.getKeystrokeArgument(): String? {
    val formChangedScript = getFormChangedScript() ?: return null
    // Regex for finding the quoted keystroke argument, for example: AFDate_KeystrokeEx("mm/dd/yyyy")
    val kKeystrokeArgumentRegEx = Regex("AF\\w+_Keystroke.*\\(\"(.*)\"\\)")
    // Only the first match is used; the greedy group takes everything between the first quote and
    // the last quote before the closing parenthesis.
    return kKeystrokeArgumentRegEx.find(formChangedScript)?.groupValues?.get(1)
}

/**
 * Returns the input format given by predefined JavaScript actions
 */
internal fun FormElement.getInputFormat(): TextInputFormat {
    val formChangedScript = getFormChangedScript() ?: return TextInputFormat.NORMAL

    return when {
        // Only a script that starts with one of these calls is recognized; a script with any
        // leading text falls back to the normal format.
        formChangedScript.startsWith("AFNumber_Keystroke") -> TextInputFormat.NUMBER
        formChangedScript.startsWith("AFDate_Keystroke") -> TextInputFormat.DATE
        formChangedScript.startsWith("AFTime_Keystroke") -> TextInputFormat.TIME
        else -> TextInputFormat.NORMAL
    }
}

/**
 * Checks the additional actions stored for the element and returns the first script action found as a string, or null.
 */
internal fun FormElement.getFormChangedScript(): String? {
    // The annotation's own action is checked first, so it takes precedence over the action stored
    // on the form field.
    val action = annotation.internal.getAdditionalAction(AnnotationTriggerEvent.FORM_CHANGED) as? JavaScriptAction
        ?: formField.getAdditionalAction(AnnotationTriggerEvent.FORM_CHANGED) as? JavaScriptAction ?: return null

    return action.script
}

/**
 * Sets the value of the choice form element. Value is either a single value or a comma separated list of values
 * in case multiple indices are selected.
 */
internal fun ChoiceFormElement.setChoiceValue(contents: String?) {
    // Null clears the element: a combo box loses its custom text and every element loses its
    // selected indexes.
    if (contents == null) {
        // Remove custom text in case it's a combo box.
        (this as? ComboBoxFormElement)?.setCustomText(null)

        // Remove all selected indexes.
        setSelectedIndexes(emptyList())
    } else {
        // First try to find a single index, if there is no direct match, check if a list of values is given.
        val singleIndex = indexOfOption(contents)
        if (singleIndex >= 0) {
            setSelectedIndexes(listOf(singleIndex))
        } else {
            // Try to find a set of indices, in case any value is missing fall back to setting a custom text
            // to a combo box.
            val values = contents.split(",")
            if (values.all { containsOption(it) }) {
                // Indexes are sorted so the selection order does not depend on the order of values
                // in the string; "B,A" selects the same indexes as "A,B".
                setSelectedIndexes(values.map { indexOfOption(it) }.sorted())
            } else {
                // Combo box has custom text and list boxes are not allowed to have invalid indices.
                if (this is ComboBoxFormElement) {
                    // A list box keeps its previous selection here, because an unmatched value
                    // cannot be stored as an index.
                    setCustomText(contents)
                }
            }
        }
    }
}

/**
 * Checks whether the options of this element contain the given value or not.
 */
private fun ChoiceFormElement.containsOption(option: String): Boolean = indexOfOption(option) >= 0

/**
 * Returns the index of the given value or -1 if it's not found in the element's options.
 */
private fun ChoiceFormElement.indexOfOption(option: String): Int {
    return options.indexOfFirst { it.label == option }
}

/**
 * Executes JavaScript code for the given change in AcroForms context and returns modified, or unmodified string text.
 *
 * @param contents Element's complete text from before the change.
 * @param change The newly input string value.
 * @param range Selected element's range, which is replaced with the new input string value.
 * @param isFinal Passed on to the native keystroke event as its final flag.
 * @return The result of the action.
 */
internal fun TextFormElement.executeTextKeystroke(
    contents: String,
    change: String,
    range: Range,
    isFinal: Boolean
): ScriptResult {
    // Evaluate the event and return its result, if scripting is enabled. Otherwise, use a plain
    // method of replacing the text.
    val document = annotation.internal.internalDocument
    return if (document != null && document.javaScriptProvider.isJavaScriptEnabled) {
        val nativeTextRange = NativeTextRange(range.startPosition, range.length, ArrayList(), ArrayList())
        formField.internal.nativeFormControl.executeKeystrokeEventForTextSelection(contents, change, nativeTextRange, isFinal).let {
            // A script error or an event that rejects the change yields a null value, so callers
            // must check the error before using the value.
            if (it.error != null || it.event?.rc == false) {
                ScriptResult(null, it.error?.message)
            } else {
                ScriptResult(it.value?.stringValue, null)
            }
        }
    } else {
        // Without scripting the selected range is replaced directly; for example "abcd" with range
        // 1..3 and change "X" becomes "aXd".
        ScriptResult(contents.replaceRange(range.startPosition, range.endPosition, change), null)
    }
}

/**
 * Executes the keystroke event for combo or list boxes in AcroForms context and returns modified or unmodified string text.
 *
 * @param contents Element's complete text from before the change.
 * @return The changed element value (or the text from the argument) depending on if the event failed or not.
 */
internal fun ChoiceFormElement.executeComboKeystroke(contents: String): ScriptResult {
    // Evaluate the event and return its result, if scripting is enabled. Otherwise, we simply return the contents as is.
    val document = annotation.internal.internalDocument

    return if (document != null && document.javaScriptProvider.isJavaScriptEnabled) {
        formField.internal.nativeFormControl.executeKeystrokeEventForComboOrListFields(contents).let {
            if (it.error != null || it.event?.rc == false) {
                ScriptResult(null, it.error?.message)
            } else {
                ScriptResult(it.value?.stringValue, null)
            }
        }
    } else {
        // Without scripting the contents are returned unchanged and no error is reported.
        ScriptResult(contents, null)
    }
}

/**
 * Commits combo and list box choice form element's value. The keystroke event is run on the current value,
 * and if it reports no error, the value it returns is applied to the element.
 */
internal fun ChoiceFormElement.commitChoiceValue() {
    // Execute keystroke event first and get the result.
    executeComboKeystroke(getChoiceValue()).also {
        // When the keystroke event fails, the element keeps the value that was already set before
        // the commit.
        if (it.error == null) {
            // The value was committed successfully, now use the returned value as the final text.
            setChoiceValue(it.value)
        }
    }
}

/**
 * Returns the custom text of a combo box, or otherwise the comma separated labels of the selected options.
 */
internal fun ChoiceFormElement.getChoiceValue(): String {
    // A combo box with custom text reports that text instead of its selected options, for example
    // "A,C" when options 0 and 2 are selected.
    return (this as? ComboBoxFormElement)?.customText ?: selectedIndexes.joinToString(",") { options[it].label }
}

/**
 * Runs the given [block] of code on the document's scheduler as a [Completable].
 *
 * This is meant to be used on all set* methods on [FormElement] subclasses that
 * modify document state.
 */
internal fun FormElement.runAsCompletable(block: FormElement.() -> Unit): Completable {
    val document = annotation.internal.internalDocument
    return if (document != null) {
        // The block is deferred until subscription, so nothing is changed unless the returned
        // Completable is subscribed.
        Completable.fromAction { block() }
            .subscribeOn(document.getMetadataScheduler(5))
    } else {
        // Elements without a document fail at subscription rather than throwing at the call site.
        Completable.error(IllegalStateException("Can't set value to form elements that are not attached to a document!"))
    }
}

/**
 * Runs the given [block] of code on the document's scheduler and returns its [Single] result.
 *
 * This is meant to be used on all set* methods on [FormElement] subclasses that
 * modify document state.
 */
internal fun <T : Any> FormElement.runAsSingle(block: FormElement.() -> T): Single<T> {
    val document = annotation.internal.internalDocument
    return if (document != null) {
        // The block runs only on subscription; its result becomes the Single's value.
        Single.fromCallable { block() }
            .subscribeOn(document.getMetadataScheduler(5))
    } else {
        Single.error(IllegalStateException("Can't set value to form elements that are not attached to a document!"))
    }
}

fun CheckBoxFormElement.toggleAsync(): Single<Boolean> =
    runAsSingle { toggleSelection() }

fun ChoiceFormElement.setSelectedIndexesAsync(selectedIndexes: List<Int>): Completable =
    runAsCompletable {
        setSelectedIndexes(selectedIndexes)
        // The selection is committed right after it is set, so a keystroke script may replace the
        // indexes just chosen.
        commitChoiceValue()
    }

fun ComboBoxFormElement.setCustomTextAsync(customValue: String?): Single<Boolean> = runAsSingle {
    val isChanged = setCustomText(customValue)

    if (isChanged) {
        // The keystroke event runs only when the text actually changed; the returned flag reflects
        // the change before the commit.
        commitChoiceValue()
    }

    isChanged
}
