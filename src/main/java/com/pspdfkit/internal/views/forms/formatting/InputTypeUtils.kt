package com.pspdfkit.internal.views.forms.formatting

import android.content.ContentResolver
import android.os.Build
import android.provider.Settings
import android.text.InputType
import com.pspdfkit.forms.ComboBoxFormElement
import com.pspdfkit.forms.TextFormElement
import com.pspdfkit.forms.TextInputFormat
import com.pspdfkit.internal.forms.getInputFormat

internal object InputTypeUtils {

    fun isSamsungNumberKeyboard(inputFormat: TextInputFormat, contentResolver: ContentResolver): Boolean {
        // Check whether the current input method is a Samsung keyboard.
        return if (inputFormat == TextInputFormat.NUMBER) {
            val currentInputMethod = Settings.Secure.getString(contentResolver, Settings.Secure.DEFAULT_INPUT_METHOD)
            val samsungOldKeyboardId = "com.sec.android.inputmethod/.SamsungKeypad"
            val samsungNewKeyboardId = "com.samsung.android.honeyboard/.service.HoneyBoardService"
            // The older keyboard id only counts below Android O; the newer id counts on every
            // version.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O && samsungOldKeyboardId == currentInputMethod) {
                return true
            }
            if (samsungNewKeyboardId == currentInputMethod) {
                return true
            }
            false
        } else {
            false
        }
    }

    /**
     * A mapping function to map a [TextFormElement] to an [InputType] based on its [TextInputFormat].
     */
    fun getInputType(formElement: TextFormElement, contentResolver: ContentResolver): Int {
        var inputType = 0

        inputType = inputType or getSpellCheckFlag(formElement.isSpellCheckEnabled)

        if (formElement.isMultiLine) {
            inputType = inputType or InputType.TYPE_TEXT_FLAG_MULTI_LINE
        }

        if (formElement.isPassword) {
            inputType = inputType or InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
        }

        val format = formElement.getInputFormat()

        return inputType or getInputTypeForFormat(format, contentResolver)
    }

    /**
     * A mapping function to map a [ComboBoxFormElement] to an [InputType] based on its [TextInputFormat].
     */
    fun getComboBoxInputType(formElement: ComboBoxFormElement, contentResolver: ContentResolver): Int {
        var inputType = 0

        inputType = inputType or getSpellCheckFlag(formElement.isSpellCheckEnabled)

        val comboBoxTextInputFormat = formElement.getInputFormat()

        return inputType or getInputTypeForFormat(comboBoxTextInputFormat, contentResolver)
    }

    private fun getInputTypeForFormat(format: TextInputFormat, contentResolver: ContentResolver): Int {
        // With these keyboards a number field gets a plain text class instead of the numeric one.
        if (isSamsungNumberKeyboard(format, contentResolver)) {
            return InputType.TYPE_CLASS_TEXT
        }
        return when (format) {
            TextInputFormat.SIMPLE -> InputType.TYPE_CLASS_TEXT
            // Decimal flag lets the numeric keyboard accept a decimal point, not only digits.
            TextInputFormat.NUMBER -> InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_FLAG_DECIMAL
            else -> InputType.TYPE_CLASS_TEXT
        }
    }

    /**
     * Swaps the case of every 'M' and 'm' and turns "tt" into "a", so "MM/dd/yyyy" becomes
     * "mm/dd/yyyy" and "hh:MM tt" becomes "hh:mm a".
     */
    fun toAndroidDateFormat(pdfDateFormat: String): String {
        return pdfDateFormat.map {
            when (it) {
                'M' -> 'm'
                'm' -> 'M'
                else -> it
            }
        }.joinToString(separator = "")
            .replace("tt", "a")
    }

    private fun getSpellCheckFlag(isSpellCheckEnabled: Boolean): Int =
        if (isSpellCheckEnabled) InputType.TYPE_TEXT_FLAG_AUTO_CORRECT else InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS
}
