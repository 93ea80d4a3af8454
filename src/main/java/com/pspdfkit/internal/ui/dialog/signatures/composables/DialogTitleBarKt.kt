@file:SuppressLint("UnknownNullness")

package com.pspdfkit.internal.ui.dialog.signatures.composables

import android.annotation.SuppressLint
import androidx.annotation.DrawableRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle

/**
 * Title row with a single clickable icon that goes either before or after the title, depending on
 * iconAtStart.
 */
@Composable
fun DialogTitleBar(title: String, titleStyle: TextStyle, modifier: Modifier, @DrawableRes icon: Int, tint: Color, iconAtStart: Boolean, onClick: Function0<Unit>, iconModifier: Modifier, titleModifier: Modifier) {
    // Defined once so both positions render the same icon, with the same test tag and click
    // handling.
    val titleIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(icon),
            contentDescription = "",
            modifier = iconModifier.clip(CircleShape).clickable { onClick() }.testTag("PSPDF_DIALOG_TITLE_BACK_CLOSE"),
            tint = tint
        )
    }
    Row(modifier = modifier, verticalAlignment = Alignment.CenterVertically) {
        if (iconAtStart) {
            titleIcon()
        }
        // Weight 1 lets the title take all the space the icon leaves, which pushes a trailing icon
        // to the row's end.
        Text(text = title, modifier = titleModifier.weight(1.0f), style = titleStyle)
        if (!iconAtStart) {
            titleIcon()
        }
    }
}
