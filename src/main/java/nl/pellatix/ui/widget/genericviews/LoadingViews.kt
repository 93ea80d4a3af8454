package nl.pellatix.ui.widget.genericviews

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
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

/**
 * All placeholders share this 5dp corner shape, so changing it restyles every skeleton at once.
 */
private val roundedShape = RoundedCornerShape(5.dp)

@Composable
fun LoadingStateRandom() {
    // The value is not remembered, so a different skeleton may be picked each time this
    // recomposes. Any of the three layouts can appear.
    when ((1..3).random()) {
        1 -> LoadingStateArticle0()
        2 -> LoadingStateArticle1()
        3 -> LoadingStateArticle2()
        else -> LoadingStateArticle0()
    }
}

@Composable
@Preview
fun LoadingStateArticle0() {
    // Shimmer sits on the root column, so every placeholder inside animates as one surface.
    // Children need no shimmer of their own.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 16.dp, vertical = 8.dp)
            .shimmer(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    )
    {
        Title()
        ImageLarge()
        Spacer(Modifier.height(24.dp))
        Title()
        LongList()
        Spacer(Modifier.height(16.dp))
        Title()
        ListShort()
        Title()
        ListShort()
    }
}

@Composable
@Preview
fun LoadingStateArticle1() {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 16.dp, vertical = 8.dp)
            .shimmer(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    )
    {
        // With fixed width inside a centred column, this box sits in the middle rather than at the
        // start.
        Box(
            Modifier
                .width(200.dp)
                .height(150.dp)
                .background(Color.Gray, roundedShape)
        )
        Spacer(Modifier.height(24.dp))
        TextAndBox()
        Spacer(Modifier.height(24.dp))
        Title()
        LongList()
        Spacer(Modifier.height(24.dp))
        Title()
        ListShort()
    }
}

@Composable
@Preview
fun ListShort() {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    )
    {
        for (index: Int in 0..4) {
            // Same padding-before-background order: each 42dp row shows a 26dp bar. Five rows
            // (0..4) make the list 210dp tall.
            Box(
                Modifier
                    .width(300.dp)
                    .height(42.dp)
                    .padding(horizontal = 0.dp, vertical = 8.dp)
                    .background(Color.Gray, roundedShape)
            )
        }
    }
}

@Composable
@Preview
fun LoadingStateArticle2() {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(horizontal = 16.dp, vertical = 8.dp)
            .shimmer(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    )
    {
        Spacer(Modifier.height(24.dp))
        ListShort()
        Spacer(Modifier.height(24.dp))
        ImageLarge()
        Spacer(Modifier.height(24.dp))
        LongList()
        Spacer(Modifier.height(24.dp))
        TextAndBox()
    }
}

@Composable
@Preview
fun LongList() {
    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    )
    {
        for (index: Int in 0..4) {
            // Each 31dp row paints a 23dp bar with 4dp gaps, giving 155dp for the five rows.
            Box(
                Modifier
                    .fillMaxWidth()
                    .height(31.dp)
                    .padding(horizontal = 0.dp, vertical = 4.dp)
                    .background(Color.Gray, roundedShape)
            )
        }
    }
}

@Composable
@Preview
fun TextAndBox() {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // The text column takes half of the row's width. The box after it fills whatever width is
        // left.
        Column(
            modifier = Modifier
                .fillMaxWidth(.5f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            for (index: Int in 0..4) {
                Box(
                    Modifier
                        .fillMaxWidth()
                        .height(31.dp)
                        .padding(horizontal = 0.dp, vertical = 4.dp)
                        .background(Color.Gray, roundedShape)
                )
            }
        }
        // The start padding comes before the background, so it leaves an 8dp unpainted gap between
        // the text bars and the box.
        Box(
            Modifier
                .fillMaxWidth()
                .height(150.dp)
                .padding(start = 8.dp)
                .background(Color.Gray, roundedShape)
        )
    }
}

@Composable
@Preview
fun Title() {
    // Padding comes before background, so only the inner area is painted. The 42dp box shows a
    // 26dp bar with 8dp of clear space above and below. Swapping the order would paint the gaps
    // grey.
    Box(
        Modifier
            .width(150.dp)
            .height(42.dp)
            .padding(horizontal = 0.dp, vertical = 8.dp)
            .background(Color.Gray, roundedShape)
    )
}

@Composable
@Preview
fun ImageLarge() {
    Box(
        Modifier
            .fillMaxWidth()
            .height(190.dp)
            .background(Color.Gray, roundedShape)
    )
}
