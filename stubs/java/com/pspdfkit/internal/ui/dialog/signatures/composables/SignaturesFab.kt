// Stand-in for the PDF SDK's SignaturesFab composable: the round accept button of the signature screens.
package com.pspdfkit.internal.ui.dialog.signatures.composables

import androidx.annotation.DrawableRes
import androidx.compose.material.FloatingActionButton
import androidx.compose.material.FloatingActionButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp

@Composable
internal fun SignaturesFab(
    modifier: Modifier = Modifier,
    @DrawableRes iconRes: Int,
    iconTintColor: Color,
    backgroundTintColor: Color,
    elevation: Dp,
    fabClickListener: () -> Unit,
) {
    FloatingActionButton(
        onClick = fabClickListener,
        modifier = modifier,
        backgroundColor = backgroundTintColor,
        elevation = FloatingActionButtonDefaults.elevation(defaultElevation = elevation),
    ) {
        Icon(painter = painterResource(iconRes), contentDescription = null, tint = iconTintColor)
    }
}
