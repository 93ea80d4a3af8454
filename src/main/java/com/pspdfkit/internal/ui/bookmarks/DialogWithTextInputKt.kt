package com.pspdfkit.internal.ui.bookmarks

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.AlertDialog
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TextField
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview

/**
 * Dialog that allows the user to enter text.
 *
 * @param title The dialog title
 * @param defaultText Default text that will be filled in [TextField] when the dialog is opened
 * @param negativeText Text to be displayed in negative button
 * @param positiveText Text to be displayed in positive button
 * @param onPositiveClick Event fired when positive button has been clicked
 * @param onNegativeClick Event fired when negative button has been clicked
 * @param onDismissRequest Event fired when the dialog is dismissed
 *
 */
@Composable
internal fun DialogWithTextInput(
    title: String,
    defaultText: String,
    positiveText: String,
    negativeText: String,
    onPositiveClick: (name: String) -> Unit,
    onNegativeClick: () -> Unit,
    onDismissRequest: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The text is remembered without a key, so a later change to defaultText while the dialog
    // stays in composition does not reset what the user typed; only the first value seeds the
    // field.
    var text by remember { mutableStateOf(defaultText) }
    AlertDialog(
        onDismissRequest = onDismissRequest,
        buttons = {
            Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.CenterEnd) {
                // The Box aligns the row to the end, so both buttons sit on the right with the
                // negative one first.
                Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
                    // Negative and dismiss are separate callbacks; tapping outside or pressing
                    // back calls only onDismissRequest, not this one.
                    TextButton(onClick = onNegativeClick) { Text(negativeText) }
                    // Reads the current state at click time, so the positive callback receives the
                    // edited text, which may be empty if the user cleared the field.
                    TextButton(onClick = { onPositiveClick(text) }) { Text(positiveText) }
                }
            }
        },
        modifier = modifier,
        title = { Text(title) },
        text = {
            TextField(
                value = text,
                onValueChange = { text = it },
                colors = TextFieldDefaults.textFieldColors(backgroundColor = Color.White)
            )
        }
    )
}

/**
 * Preview only; all callbacks are no-ops.
 */
@Preview
@Composable
fun DialogWithTextInputPreview() {
    DialogWithTextInput(
        title = "A title",
        defaultText = "Some text",
        positiveText = "Ok",
        negativeText = "Cancel",
        onPositiveClick = {},
        onNegativeClick = {},
        onDismissRequest = {}
    )
}
