package nl.pellatix.edition.ui.components.button

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ButtonElevation
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import nl.pellatix.common.DpgBrand
import nl.pellatix.edition.ui.components.system.AppFontFamily
import nl.pellatix.edition.ui.components.system.AppTheme
import nl.pellatix.edition.ui.components.system.colors.invoke
import nl.pellatix.edition.ui.components.system.dimensions.Spacing
import nl.pellatix.edition.viewdata.ViewDataColor

@Composable
fun PrimaryButton(
    modifier: Modifier = Modifier.fillMaxWidth(),
    text: String,
    backgroundColor: ViewDataColor? = null,
    contentColor: ViewDataColor? = null,
    onClick: () -> Unit,
) {
    // The source is remembered so the same instance survives recomposition; a fresh one each time
    // would drop in-progress press state.
    val interactionSource = remember { MutableInteractionSource() }
    OutlinedButton(
        modifier = modifier.height(42.dp),
        shape = PrimaryButtonStyle.primaryButtonShape,
        colors = PrimaryButtonStyle.primaryButtonBackground.copy(
            containerColor = backgroundColor?.invoke() ?: PrimaryButtonStyle.primaryButtonBackground.containerColor,
        ),
        border = null,
        interactionSource = interactionSource,
        onClick = onClick,
    ) {
        Text(
            text = text,
            modifier = Modifier.align(Alignment.CenterVertically).padding(horizontal = Spacing.x200),
            style = PrimaryButtonStyle.primaryButtonTextStyle.copy(
                color = contentColor?.invoke() ?: PrimaryButtonStyle.primaryButtonTextStyle.color,
            )
        )
    }
}

@Composable
fun DpgBrand.buttonShape(): RoundedCornerShape {
    // The when is exhaustive over DpgBrand, so adding a brand fails to compile until a shape is
    // chosen here.
    return when (this) {
        DpgBrand.DeMorgen -> RoundedCornerShape(Spacing.x000)
        DpgBrand.Humo -> RoundedCornerShape(58.dp)
        DpgBrand.Libelle -> RoundedCornerShape(CornerSize(Spacing.x000))
        DpgBrand.Margriet,
        -> RoundedCornerShape(CornerSize(Spacing.x100))
        DpgBrand.Parool -> RoundedCornerShape(Spacing.x000)
        DpgBrand.Trouw -> RoundedCornerShape(Spacing.x700)
        DpgBrand.Volkskrant -> RoundedCornerShape(CornerSize(58.dp))
    }
}

@Composable
fun DpgBrand.buttonTextStyle(
    color: Color = AppTheme.colors.onPrimary
): TextStyle {
    // The font family comes from AppTheme.brand, not this receiver, so calling this on another
    // brand changes weight and spacing but keeps the theme brand's font.
    val baseStyle = LocalTextStyle.current.copy(
        color = color,
        fontSize = 14.sp,
        fontWeight = FontWeight.W600,
        fontFamily = AppFontFamily.primary(AppTheme.brand),
        lineHeight = 14.sp,
    )
    return when (this) {
        DpgBrand.DeMorgen -> baseStyle.copy(
            fontWeight = FontWeight.W900
        )
        DpgBrand.Humo -> baseStyle.copy(
            fontWeight = FontWeight.W700
        )
        DpgBrand.Libelle -> baseStyle.copy(
            fontWeight = FontWeight.W900,
            letterSpacing = 0.14.sp
        )
        DpgBrand.Margriet -> baseStyle.copy(
            fontWeight = FontWeight.W700,
            letterSpacing = 0.14.sp,
        )
        DpgBrand.Parool -> baseStyle.copy(
            fontWeight = FontWeight.W600
        )
        DpgBrand.Trouw -> baseStyle.copy(
            fontWeight = FontWeight.W600
        )
        DpgBrand.Volkskrant -> baseStyle.copy(
            fontWeight = FontWeight.W700
        )
    }
}

/**
 * Zeroes default, pressed and disabled elevation so the button casts no shadow in any state.
 */
@Composable
fun noElevation(): ButtonElevation = ButtonDefaults.buttonElevation(
    defaultElevation = Spacing.x000,
    pressedElevation = Spacing.x000,
    disabledElevation = Spacing.x000,
)
