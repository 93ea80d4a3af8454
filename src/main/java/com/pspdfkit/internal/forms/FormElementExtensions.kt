@file:JvmName("FormElementExtensions")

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
 * The input format of a [FormElement]. E.g. number, date or time.
 * The input format is determined by the corresponding keystroke event.
 */
val FormElement.inputFormat: TextInputFormat
    get() {
        val actionFormatString = getJavaScriptActionString() ?: return TextInputFormat.NORMAL
        return when {
            // The prefix is matched only at the start of the script, so a script that begins with
            // other statements is treated as NORMAL.
            actionFormatString.startsWith("AFNumber_Keystroke") -> TextInputFormat.NUMBER
            actionFormatString.startsWith("AFDate_Keystroke") -> TextInputFormat.DATE
            actionFormatString.startsWith("AFTime_Keystroke") -> TextInputFormat.TIME
            else -> TextInputFormat.NORMAL
        }
    }

/**
 * Returns the JavaScript string associated to this form element or `null` if no JavaScript is associated.
 * The JavaScript string corresponds to the [AnnotationTriggerEvent.FORM_CHANGED] trigger event.
 */
fun FormElement.getJavaScriptActionString(): String? {
    // The annotation's own action comes first. The field's action is used only when the annotation
    // has none, or has one that is not JavaScript.
    val action =
        (annotation.internal.getAdditionalAction(AnnotationTriggerEvent.FORM_CHANGED) as? JavaScriptAction)
            ?: (
                formField.getAdditionalAction(AnnotationTriggerEvent.FORM_CHANGED)
                    as? JavaScriptAction
                ) ?: return null

    return action.script
}

/**
 * Returns the format string of the corresponding AcrobatForms JavaScript keystroke event.
 */
fun FormElement.getFormatString(): String? {
    val actionFormatString = getJavaScriptActionString() ?: return null
    // Captures the text between the quote marks in the first quoted argument. For
    // AFDate_Keystroke("mm/dd/yyyy") the result is mm/dd/yyyy. A call without quotes returns null.
    val regex = Regex("AF\\w+_Keystroke.*\\(\"(.*)\"\\)")
    val matchResult = regex.find(actionFormatString)
    return matchResult?.groupValues?.get(1)
}

/**
 * Execute the keystroke event for the given inserted text.
 *
 * @param contents The text to update.
 * @param change The text input to insert.
 * @param range The range to replace.
 * @param isFinal Specifies whether the text input should be submitted or is an ongoing input.
 */
fun TextFormElement.executeKeystrokeEvent(
    contents: String,
    change: String,
    range: Range,
    isFinal: Boolean
): KeystrokeEventResult {
    val document = annotation.internal.internalDocument

    if (document == null || !document.javaScriptProvider.isJavaScriptEnabled) {
        // Without a document or with JavaScript disabled, the change is applied locally. With
        // contents "abcd", range start 1 and end 3, and change "X", the result is "aXd".
        return KeystrokeEventResult(
            contents.replaceRange(
                range.startPosition,
                range.endPosition,
                change
            ).toString(),
            null
        )
    }

    val matchStart = range.startPosition
    val matchLength = range.length
    // The native range takes a start and a length, not an end. Range start 1 and end 3 becomes (1,
    // 2).
    val nativeTextRange = NativeTextRange(matchStart, matchLength, ArrayList(), ArrayList())
    val nativeFormElement = formField.internal.nativeFormControl

    val nativeScriptResult =
        nativeFormElement.executeKeystrokeEventForTextSelection(contents, change, nativeTextRange, isFinal)
    return when {
        // Errors are checked first, so an error always wins over any value or event the script
        // also returned.
        nativeScriptResult.error != null -> KeystrokeEventResult(null, nativeScriptResult.error!!.message)
        // A missing event counts as accepted. Only an event whose rc is false rejects the input,
        // which yields neither value nor error.
        nativeScriptResult.event == null || nativeScriptResult.event!!.rc -> KeystrokeEventResult(
            nativeScriptResult.value?.stringValue,
            null
        )

        else -> KeystrokeEventResult(null, null)
    }
}

fun ChoiceFormElement.executeKeystrokeEvent(contents: String): KeystrokeEventResult {
    val document = annotation.internal.internalDocument

    if (document == null || !document.javaScriptProvider.isJavaScriptEnabled) {
        return KeystrokeEventResult(contents, null)
    }

    val nativeFormElement = formField.internal.nativeFormControl

    val nativeScriptResult = nativeFormElement.executeKeystrokeEventForComboOrListFields(contents)

    return when {
        nativeScriptResult.error != null -> KeystrokeEventResult(null, nativeScriptResult.error!!.message)
        nativeScriptResult.event == null || nativeScriptResult.event!!.rc -> KeystrokeEventResult(
            nativeScriptResult.value?.stringValue,
            null
        )

        else -> KeystrokeEventResult(null, null)
    }
}

fun ChoiceFormElement.executeKeystrokeEventAndUpdateContents() {
    val result = executeKeystrokeEvent(getContents())
    val value = result.value
    // On a script error the contents are left unchanged. A rejected event (value null, no error)
    // falls through and clears the selection through setContents(null).
    if (result.error != null) return

    setContents(value)
}

/**
 * Returns the text contents of this choice form element. For [ComboBoxFormElement] this
 * might also be custom text instead of an option label.
 */
fun ChoiceFormElement.getContents(): String {
    return if (this is ComboBoxFormElement) {
        // Custom text takes precedence over the selection. Multiple selections join as labels
        // separated by commas, for example "A,B", the same format setContents splits.
        this.customText ?: selectedIndexes.joinToString(",") { options[it].label }
    } else {
        selectedIndexes.joinToString(",") { options[it].label }
    }
}

/**
 * Sets the text contents of this choice form element. For [ComboBoxFormElement] this might
 * also be custom text that is not an option in the choice. This method selects the matching option
 * with [ChoiceFormElement.setSelectedIndexes] if the contents string is equal to an option otherwise
 * it sets the [ComboBoxFormElement.customText]. If the contents is set to `null` all options are unselected.
 *
 * @param contents The text to set. If the contents is `null` all choices are deselected.
 */
fun ChoiceFormElement.setContents(contents: String?) {
    // A null value clears both the custom text and the selection, which leaves the element with
    // empty contents.
    if (contents == null) {
        if (this is ComboBoxFormElement) {
            this.customText = null
        }
        selectedIndexes = emptyList()
        return
    }

    // An exact label match wins before splitting, so a label containing a comma, such as "A,B",
    // selects that single option rather than two.
    val optionIndex = getOptionIndex(contents)
    if (optionIndex >= 0) {
        selectedIndexes = listOf(optionIndex)
        return
    }

    val values = contents.split(",")
    // If any part is not an option label, the whole string becomes combo box custom text; a list
    // box keeps its selection unchanged. With options "A", "B", the input "A,X" leaves the
    // selection as is.
    if (values.any { !isOption(it) }) {
        if (this is ComboBoxFormElement) {
            this.customText = contents
        }
        return
    }

    // Every value is known to be an option here, so no index is -1. Duplicates such as "A,A" are
    // kept, giving [0, 0].
    selectedIndexes = values.map { getOptionIndex(it) }.sorted()
}

private fun ChoiceFormElement.isOption(option: String): Boolean = getOptionIndex(option) >= 0

private fun ChoiceFormElement.getOptionIndex(option: String): Int =
    options.indexOfFirst { it.label == option }

/**
 * Defines a form element action. This returns a [Completable] that can be used to chain actions
 * like showing a progress dialog while performing the action or showing an error if the execution failed.
 *
 * @param block The action to execute on this form element.
 * @return A [Completable] performing the action on this form element
 * in the background and reporting when it finished successfully.
 */
fun FormElement.executeCompletableAsync(block: FormElement.() -> Unit): Completable {
    // Detached elements fail at subscription with IllegalStateException, so no work is scheduled.
    val document = annotation.internal.internalDocument ?:
        return Completable.error(IllegalStateException("Can't set value to form elements that are not attached to a document!"))

    // The block runs on the document's metadata scheduler when subscribed, not on the calling
    // thread. Nothing happens until something subscribes.
    return Completable.fromAction { block(this) }.subscribeOn(document.getMetadataScheduler(5))
}

/**
 * Defines a form element action. This returns a [Single] that can be used to chain actions
 * like showing a progress dialog while performing the action or showing an error if the execution failed.
 *
 * @param block The action to execute on this form element.
 * @return A [Single] performing the action on this form element
 * in the background and reporting when it finished successfully.
 */
fun <R> FormElement.executeAsync(block: FormElement.() -> R): Single<R> {
    val document = annotation.internal.internalDocument ?:
    return Single.error(IllegalStateException("Can't set value to form elements that are not attached to a document!"))

    return Single.fromCallable { block(this) }.subscribeOn(document.getMetadataScheduler(5))
}

/**
 * Sets the text of the corresponding Editable Text Form Widget.
 *
 * This operation runs on a background thread and returns a [Single] containing the result,
 * rx style, so chaining actions and displaying error messages is possible.
 * To handle errors when manually rx chaining this method you can do:
 * ```java
 * text.setTextAsync("Text").observeOn(AndroidSchedulers.mainThread())
 *     .doOnError(throwable -> {
 *         // show a toast with an error message or alert dialog
 *     }).subscribe();
 * ```
 * If you are subscribing to this Single it might be necessary to register it in a
 * disposable bag, so it won't get triggered if the lifecycle owner is destroyed.
 *
 * @param text The Input Text.
 *
 * @return A [Single] performing the text input on this text form element
 * on a background and reporting when it finished successfully.
 */
fun TextFormElement.setTextAsync(text: String): Single<Boolean> {
    return executeAsync { setText(text) }
}

/**
 * Select a Radio Button.
 * This operation runs on a background thread and returns a [Single] containing the result,
 * rx style, so chaining actions and displaying error messages is possible.
 * To handle errors when manually rx chaining this method you can do:
 * ```java
 * radioButton.selectAsync().observeOn(AndroidSchedulers.mainThread())
 *     .doOnError(throwable -> {
 *         // show a toast with an error message or alert dialog
 *     }).subscribe();
 * ```
 * If you are subscribing to this Single it might be necessary to register it in a
 * disposable bag, so it won't get triggered if the lifecycle owner is destroyed.
 *
 * @return A [Single] performing the select action on the Radio Button on a background thread.
 */
fun RadioButtonFormElement.selectAsync(): Single<Boolean> {
    return executeAsync { select() }
}

/**
 * Toggles the selection of a Checkbox.
 *
 * This operation runs on a background thread and returns a [Single] containing the result,
 * rx style, so chaining actions and displaying error messages is possible.
 * To handle errors when manually rx chaining this method you can do:
 * ```java
 * checkbox.toggleSelectionAsync().observeOn(AndroidSchedulers.mainThread())
 *     .doOnError(throwable -> {
 *         // show a toast with an error message or alert dialog
 *     }).subscribe();
 * ```
 * If you are subscribing to this Single it might be necessary to register it in a
 * disposable bag, so it won't get triggered if the lifecycle owner is destroyed.
 *
 * @return A [Single] containing a boolean indicating if the form element selection changed successfully
 * on a background and reporting when it finished successfully.
 */
fun CheckBoxFormElement.toggleSelectionAsync(): Single<Boolean> {
    return executeAsync { toggleSelection() }
}

/**
 * Sets the currently selected Options.
 * Afterwards a keystroke event is executed for this choice form element which may adjust
 * the elements selection.
 *
 * This operation runs on a background thread and returns a [Completable],
 * rx style, so chaining actions and displaying error messages is possible.
 * To handle errors when manually rx chaining this method you can do:
 * ```java
 * choiceFormElement.setSelectedIndexesAsync(indexes).observeOn(AndroidSchedulers.mainThread())
 *     .doOnError(throwable -> {
 *         // show a toast with an error message or alert dialog
 *     }).subscribe();
 * ```
 * If you are subscribing to this Completable it might be necessary to register it in a
 * disposable bag, so it won't get triggered if the lifecycle owner is destroyed.
 *
 * @param selectedIndexes The indexes to select.
 *
 * @return A [Completable] setting the selected indexes on this choice form element on a
 * background thread and reporting when it finished successfully.
 */
fun ChoiceFormElement.setSelectedIndexesAsync(selectedIndexes: List<Int>): Completable {
    return executeCompletableAsync {
        // The raw selection is written first, then the keystroke script may replace it, clear it,
        // or leave it as is.
        this@setSelectedIndexesAsync.selectedIndexes = selectedIndexes
        executeKeystrokeEventAndUpdateContents()
    }
}

/**
 * Sets a custom text value for a combo box form element. If the custom text could not be set
 * the method returns `false`.
 * If the custom text was set, a keystroke event is executed for this combo box form element
 * which may adjust the elements contents.
 *
 * This operation runs on a background thread and returns a [Single] containing the result,
 * rx style, so chaining actions and displaying error messages is possible.
 * To handle errors when manually rx chaining this method you can do:
 * ```java
 * formElement.setCustomValueAsync(customValue).observeOn(AndroidSchedulers.mainThread())
 *     .doOnError(throwable -> {
 *         // show a toast with an error message or alert dialog
 *     }).subscribe();
 * ```
 * If you are subscribing to this Single it might be necessary to register it in a
 * disposable bag, so it won't get triggered if the lifecycle owner is destroyed.
 *
 * @param customValue The custom text value to set.
 *
 * @return A [Single] performing the set custom text action on this combo box
 * form element on a background thread and reporting when it finished successfully.
 */
fun ComboBoxFormElement.setCustomValueAsync(customValue: String?): Single<Boolean> {
    return executeAsync {
        val wasSet = setCustomText(customValue)
        if (wasSet) {
            // The script runs only if the custom text was accepted. The returned flag reflects
            // only setCustomText, not the script's outcome.
            executeKeystrokeEventAndUpdateContents()
        }

        wasSet
    }
}
