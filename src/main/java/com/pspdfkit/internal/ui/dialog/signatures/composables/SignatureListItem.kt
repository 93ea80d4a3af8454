package com.pspdfkit.internal.ui.dialog.signatures.composables

import android.content.Context
import androidx.annotation.ColorInt
import androidx.compose.foundation.background
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import com.pspdfkit.R
import com.pspdfkit.internal.ui.dialog.signatures.SignatureView
import com.pspdfkit.internal.utilities.ThemeUtils
import com.pspdfkit.signatures.Signature

@Composable
internal fun SignatureListItem(
    signature: Signature,
    onSignatureClick: () -> Unit,
    onSignatureLongClick: () -> Unit,
    isSelected: Boolean,
    modifier: Modifier,
) {
    // Falls back to the translucent color when the theme does not define the attribute.
    val selectedItemBackgroundColor = resolveSelectedItemColor(LocalContext.current)

    // Long click and click share one clickable, so both gestures cover the whole row, including
    // its background.
    val itemModifier = modifier.combinedClickable(
        onLongClick = onSignatureLongClick,
        onClick = onSignatureClick,
    ).background(if (isSelected) Color(selectedItemBackgroundColor) else Color.Transparent)

    Row(
        modifier = itemModifier,
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // The signature is set in the factory and again on every update, so a reused view shows the
        // current signature.
        AndroidView(
            factory = { context -> createSignatureView(signature, context) },
            update = { view -> view.setSignature(signature) },
            modifier = Modifier
                .weight(1f)
                .fillMaxHeight(),
        )
    }
}

private fun createSignatureView(signature: Signature, context: Context): SignatureView {
    return SignatureView(context).apply {
        // Every item's view gets the same id, so the id identifies the view type, not one item.
        id = R.id.pspdf__signature_view
        this.setSignature(signature)
    }
}

@ColorInt
private fun resolveSelectedItemColor(
    context: Context,
) = ThemeUtils.getThemeColorOrDefault(
    context,
    R.attr.pspdf__signatureListSelectedItemBackground,
    R.color.pspdf__color_translucent,
)
