package com.pspdfkit.compose.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
public fun BoxScope.IndexView(index: String, paddingValues: PaddingValues) {
    // Modifier order matters: the outer padding keeps the badge off the box edges, the
    // half-transparent black rounded background is drawn inside it, and the inner 12x6 dp padding
    // spaces the white text from that background.
    Text(
        text = index,
        modifier = Modifier
            .padding(paddingValues)
            .background(
                color = Color(0x80000000),
                shape = RoundedCornerShape(10.dp)
            )
            .padding(horizontal = 12.dp, vertical = 6.dp)
            .align(Alignment.BottomCenter),
        color = Color.White,
        fontSize = 12.sp
    )
}
