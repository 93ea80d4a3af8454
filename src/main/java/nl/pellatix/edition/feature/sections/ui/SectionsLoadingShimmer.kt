package nl.pellatix.edition.feature.sections.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.core.MutableTransitionState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.valentinilk.shimmer.ShimmerBounds
import com.valentinilk.shimmer.rememberShimmer
import com.valentinilk.shimmer.shimmer

import kotlinx.coroutines.delay

import kotlin.time.Duration.Companion.milliseconds

import nl.pellatix.edition.ui.components.modifier.restrictedContentWidth

@Composable
fun SectionsLoadingAnimation() {
    // Only the first header, its two items, the second header and one item render before this
    // counter rises.
    val itemsShowed = remember { mutableStateOf(0) }
    // Window bounds make the shimmer sweep relative to the whole window, so every placeholder
    // shares one moving highlight rather than each running its own.
    val shimmer = rememberShimmer(ShimmerBounds.Window)

    // Reveals one more group of placeholder items every 100 ms
    LaunchedEffect(Unit) {
        // Stops after five steps because the highest gate below is itemsShowed.value > 4; further
        // increments would reveal nothing new.
        while (itemsShowed.value < 5) {
            delay(100.milliseconds)
            itemsShowed.value = itemsShowed.value + 1
        }
    }

    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopCenter) {
        Column(
            modifier = Modifier
                .restrictedContentWidth(false)
                .shimmer(shimmer),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            SectionHeaderShimmer()
            repeat(2) {
                SectionItemAnimated()
            }

            SectionHeaderShimmer()
            SectionItemAnimated()

            // Each gate adds items once the counter passes it, so with the 100 ms step the groups
            // appear at roughly 200, 300, 400 and 500 ms.
            if (itemsShowed.value > 1) {
                repeat(2) {
                    SectionItemAnimated()
                }
            }
            if (itemsShowed.value > 2) {
                repeat(3) {
                    SectionItemAnimated()
                }
            }
            if (itemsShowed.value > 3) {
                repeat(3) {
                    SectionItemAnimated(1)
                }
            }
            if (itemsShowed.value > 4) {
                repeat(2) {
                    SectionItemAnimated()
                }
            }
        }
    }
}

@Composable
fun SectionItemAnimated(depth: Int = 0, animated: Boolean = true) {
    // Starting at !animated means an animated item begins hidden and plays its enter transition on
    // first composition, while animated = false starts already visible with nothing to play.
    val state = remember { MutableTransitionState(!animated).also { it.targetState = true } }
    val density = LocalDensity.current

    AnimatedVisibility(
        visibleState = state,
        enter = slideInVertically {
            // Negative offset makes each item slide down from 40 dp above its final position; the
            // dp value is converted to pixels because the slide lambda takes pixels.
            with(density) { -40.dp.roundToPx() }
        } + expandVertically(
            expandFrom = Alignment.Top,
        ) + fadeIn(initialAlpha = 0.3f),
    ) {
        // Depth 0 indents by 16 dp and depth 1 by 32 dp, so the group rendered with depth 1 looks
        // nested one level deeper.
        SectionItem(margin = ((depth + 1) * 16).dp)
    }
}

@Preview
@Composable
fun SectionHeaderShimmer() {
    Column(
        modifier = Modifier
            .height(52.dp)
            .fillMaxWidth()
            .padding(bottom = 8.dp),
        verticalArrangement = Arrangement.Bottom,
        horizontalAlignment = Alignment.Start,
    ) {
        Box(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .height(12.dp)
                .width(50.dp)
                .clip(RoundedCornerShape(2.dp))
                .background(Color.Gray),
        )
        Spacer(modifier = Modifier.height(10.dp))
        HorizontalDivider(modifier = Modifier.padding(horizontal = 16.dp), color = Color.Gray)
    }
}

@Preview
@Composable
fun SectionItem(margin: Dp = 0.dp) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Box(
            modifier = Modifier
                .padding(16.dp)
                .height(17.dp)
                .width(150.dp)
                .offset(x = margin)
                .clip(RoundedCornerShape(2.dp))
                .background(Color.Gray),
        )
        HorizontalDivider(modifier = Modifier.padding(horizontal = 16.dp), color = Color.Gray)
    }
}
