package be.pellatix.advertising.banner.xandr.viewmodel

import android.annotation.SuppressLint
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import be.pellatix.advertising.banner.xandr.model.NativeAdModel
import be.pellatix.advertising.banner.xandr.util.FontHelper

data class HeaderTextViewModel(
    private val nativeAdModel: NativeAdModel.HeaderText,
    private val text: String,
    private val fontHelper: FontHelper = FontHelper,
) : NativeAdViewModel() {

    @SuppressLint("ModifierParameter")
    @Composable
    override fun ComposedView(modifier: Modifier) {
        val textColor = buildColor(nativeAdModel.label.textColor)
        val lineColor = buildColor(nativeAdModel.lineColor)
        val density = LocalDensity.current
        // The radius is cut to whole dp, then turned into pixels for RoundedCornerShape(Float).
        // For example, 4.7 becomes 4dp, which is 8px at density 2.
        val cornerRadius = with(density) {
            nativeAdModel.cornerRadius.toInt().dp.toPx()
        }
        // When no font is set, this is null and the default font family is used.
        val fontFamily = nativeAdModel.label.textFont?.let {
            fontHelper.buildFontFamily(LocalContext.current, it)
        }
        // The style is remembered with no keys, so it is built only on the first composition.
        // Later changes to color, size or font do not reach it.
        val textStyle = remember {
            mutableStateOf(
                TextStyle(
                    color = textColor,
                    fontSize = nativeAdModel.label.textSize.sp,
                    fontFamily = fontFamily,
                    textAlign = TextAlign.Center
                )
            )
        }
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Padding comes before background, so the line is drawn only in the inner part of the
            // Box. This leaves a 10dp gap next to the text. Both lines use weight 1f, so they
            // split the leftover row width equally.
            Box(modifier = Modifier
                .height(1.dp)
                .weight(1f)
                .padding(end = 10.dp)
                .background(lineColor))
            // The caller's modifier is applied only to the label, not to the Row. Padding is
            // applied before the border, so it sits outside the border. The positional arguments
            // map to start, top, end, bottom, which swap sides in RTL.
            Text(
                text = text,
                modifier = modifier
                    .padding(
                        nativeAdModel.padding.left.toFloat().dp,
                        nativeAdModel.padding.top.toFloat().dp,
                        nativeAdModel.padding.right.toFloat().dp,
                        nativeAdModel.padding.bottom.toFloat().dp,
                    )
                    .border(
                        nativeAdModel.borderWidth.dp,
                        buildColor(nativeAdModel.borderColor),
                        RoundedCornerShape(cornerRadius)
                    )
                    .clip(shape = RoundedCornerShape(cornerRadius)),
                style = textStyle.value,
                overflow = TextOverflow.Ellipsis
            )
            Box(modifier = Modifier
                .height(1.dp)
                .weight(1f)
                .padding(start = 10.dp)
                .background(lineColor))
        }
    }
}
