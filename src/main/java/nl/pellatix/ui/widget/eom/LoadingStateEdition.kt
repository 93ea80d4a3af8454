package nl.pellatix.ui.widget.eom

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.valentinilk.shimmer.shimmer

private val roundedShape = RoundedCornerShape(5.dp)

@Composable
@Preview
fun LoadingStateEdition(
    modifier: Modifier = Modifier,
) {
    // The shimmer modifier is applied once to the whole column, so every grey placeholder inside
    // pulses as one surface.
    Column(
        modifier = modifier.shimmer(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Two identical skeleton blocks, each a title bar, a thin line and a tall card row.
        for (i in 1..2) {
            Box(
                modifier =
                    Modifier
                        .padding(top = 16.dp, end = 16.dp)
                        .width(200.dp)
                        .height(40.dp)
                        .background(Color.Gray, shape = roundedShape),
            )
            Box(
                modifier =
                    Modifier
                        .padding(vertical = 8.dp)
                        .fillMaxWidth()
                        .height(8.dp)
                        .background(Color.Gray, shape = roundedShape),
            )
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // Weights 1 and 0.1 split the row roughly 91% to 9%. The narrow box looks like the
                // edge of the next card peeking in.
                Box(
                    modifier =
                        Modifier
                            .weight(1f)
                            .padding(end = 16.dp)
                            .height(350.dp)
                            .background(Color.Gray, shape = roundedShape),
                )
                // This box has no padding, so it sits flush against the right edge of the row.
                Box(
                    modifier =
                        Modifier
                            .weight(0.1f)
                            .height(350.dp)
                            .background(Color.Gray, shape = roundedShape),
                )
            }
        }
    }
}

@Composable
@Preview
fun LoadingStateEditionArchive(
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier.shimmer(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Fifteen list rows of a short text bar over a 1dp divider, enough to fill a typical
        // screen while loading.
        for (i in 1..15) {
            Box(
                modifier =
                    Modifier
                        .padding(vertical = 20.dp)
                        .width(200.dp)
                        .height(15.dp)
                        .background(Color.Gray, shape = roundedShape),
            )
            // This divider has no rounded shape, since rounding a 1dp line would make no visible
            // difference.
            Box(
                modifier =
                    Modifier
                        .fillMaxWidth()
                        .height(1.dp)
                        .background(Color.Gray),
            )
        }
    }
}
