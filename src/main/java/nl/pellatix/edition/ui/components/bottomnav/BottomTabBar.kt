package nl.pellatix.edition.ui.components.bottomnav

import android.graphics.ColorFilter
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import androidx.annotation.RawRes
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.NavigationBar
import androidx.compose.material3.NavigationBarItem
import androidx.compose.material3.NavigationBarItemDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.navigation.NavDestination
import androidx.navigation.NavDestination.Companion.hierarchy
import com.airbnb.lottie.LottieProperty
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.airbnb.lottie.compose.rememberLottieDynamicProperties
import com.airbnb.lottie.compose.rememberLottieDynamicProperty
import com.airbnb.lottie.value.LottieFrameInfo
import nl.pellatix.edition.feature.legacy.edition.coachmark.EditionBottomNavigationCoachMark
import nl.pellatix.edition.feature.legacy.edition.coachmark.EditionBottomNavigationCoachMarkViewData
import nl.pellatix.edition.navigation.NavigationRoute
import nl.pellatix.edition.ui.components.modifier.conditional
import nl.pellatix.edition.ui.components.system.colors.invoke
import nl.pellatix.edition.ui.components.system.dimensions.Size
import nl.pellatix.edition.ui.compose.navigation.routeBase
import nl.pellatix.edition.viewdata.ViewDataColor
import nl.pellatix.edition.viewmodel.BottomBarItemType
import nl.pellatix.edition.viewmodel.BottomTabBarViewModel

@Composable
fun BottomTabBar(
    currentRoute: NavDestination?,
    viewModel: BottomTabBarViewModel = hiltViewModel(),
    onItemClickListener: (Int, NavigationRoute) -> Unit
) {

    val viewData = viewModel.viewData

    val bottomBarContentSize = remember {
        mutableStateOf(IntSize.Zero)
    }

    // collectAsStateWithLifecycle only collects while the lifecycle is at least STARTED, so coach
    // mark updates stop while the screen is in the background.
    val coachMarkState = viewModel.editionBottomNavigationCoachMarkViewData.collectAsStateWithLifecycle()

    Column(
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        HorizontalDivider(
            thickness = Size.x0125,
            color = viewData.dividerColor()
        )
        NavigationBar(
            containerColor = viewData.backgroundColor(),
            tonalElevation = Size.x000
        ) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {

                viewData.items.forEachIndexed { position, item ->
                    val isSelected = isItemSelected(currentRoute, item.route.route)
                    val label = item.label()

                    CoachMarkContainer(
                        type = item.type,
                        bottomBarContentSize = bottomBarContentSize.value,
                        data = coachMarkState.value,
                        onEditionBottomNavigationCoachMarkDismiss = viewModel::onCoachMarkCloseClick
                    ) {
                        NavigationBarItem(
                            selected = isSelected,
                            onClick = {
                                viewModel.onNavigationBarItemClick(
                                    bottomBarDestination = item.type,
                                    label = label
                                )
                                onItemClickListener.invoke(position, item.route)
                            },
                            icon = {
                                LottieImageLoader(
                                    animationRes = item.icon,
                                    iconSelectedColor = viewData.selectedIconColor,
                                    iconUnSelectedColor = viewData.unselectedItemColor,
                                    isSelected = isSelected
                                )
                            },
                            modifier = Modifier
                                .onSizeChanged {
                                    // Every item writes its own size into this one shared state,
                                    // so the value ends up as the size of whichever item last
                                    // reported. That is the size the coach mark uses for the
                                    // edition item.
                                    bottomBarContentSize.value = it
                                }
                                .conditional(!isSelected) {
                                    // The alpha stacks on top of the unselected colors passed
                                    // below, so the final look of an unselected item comes from
                                    // both together.
                                    alpha(viewData.unselectedItemAlpha)
                                },
                            label = {
                                Text(
                                    text = label, style = TextStyle.Default.copy(
                                        fontWeight = if (isSelected) {
                                            // Selected labels switch to semibold. Unselected
                                            // labels keep the default text style's weight.
                                            FontWeight.SemiBold
                                        } else {
                                            TextStyle.Default.fontWeight
                                        },
                                    )
                                )
                            },
                            colors = NavigationBarItemDefaults.colors(
                                selectedIconColor = viewData.selectedIconColor(),
                                selectedTextColor = viewData.selectedLabelColor(),
                                indicatorColor = viewData.backgroundColor(),
                                unselectedIconColor = viewData.unselectedItemColor(),
                                unselectedTextColor = viewData.unselectedItemColor()
                            )
                        )
                    }
                }
            }
        }
    }
}

@Composable
fun LottieImageLoader(
    @RawRes animationRes: Int,
    iconSelectedColor: ViewDataColor,
    iconUnSelectedColor: ViewDataColor,
    isSelected: Boolean
) {
    // Until the raw resource has been parsed, the composition value is null, and LottieAnimation
    // draws nothing for that frame.
    val lottieComposition = rememberLottieComposition(
        spec = LottieCompositionSpec.RawRes(animationRes)
    )

    val colorFilter = if (isSelected) iconSelectedColor() else iconUnSelectedColor()
    val intColor = colorFilter.toArgb()

    val dynamicProperties = rememberLottieDynamicProperties(
        rememberLottieDynamicProperty(
            property = LottieProperty.COLOR_FILTER,
            keyPath = *arrayOf("**"),
            callback = remember(intColor) {
                { _: LottieFrameInfo<ColorFilter> ->
                    PorterDuffColorFilter(
                        intColor,
                        PorterDuff.Mode.SRC_ATOP
                    )
                }
            }
        )
    )

    // The animation plays once each time the item becomes selected, because restartOnPlay starts
    // it again from the beginning. When the item is deselected, playback pauses and progress stays
    // where it stopped.
    val animation by animateLottieCompositionAsState(
        composition = lottieComposition.value,
        isPlaying = isSelected,
        restartOnPlay = true,
        iterations = 1
    )

    LottieAnimation(
        composition = lottieComposition.value,
        progress = animation,
        modifier = Modifier.size(36.dp),
        dynamicProperties = dynamicProperties,
    )
}

@Composable
private fun CoachMarkContainer(
    type: BottomBarItemType,
    bottomBarContentSize: IntSize,
    data: EditionBottomNavigationCoachMarkViewData,
    onEditionBottomNavigationCoachMarkDismiss: () -> Unit,
    content: @Composable () -> Unit
) {
    val localDensity = LocalDensity.current

    // This waits for the first measurement. On the first frame the size is still IntSize.Zero, so
    // the item draws without the coach mark and gets wrapped only after onSizeChanged has stored a
    // real size.
    if (isCoachMarkApplicable(type, data) && bottomBarContentSize != IntSize.Zero) {
        // The stored size is in pixels, so it is converted with the current density before being
        // passed on as dp.
        val widthDp = with(localDensity) { bottomBarContentSize.width.toDp() }
        val heightDp = with(localDensity) { bottomBarContentSize.height.toDp() }
        EditionBottomNavigationCoachMark(
            data,
            onEditionBottomNavigationCoachMarkDismiss,
            widthDp,
            heightDp,
            content = content
        )
    } else {
        content()
    }
}

private fun isCoachMarkApplicable(
    itemType: BottomBarItemType,
    coachMarkState: EditionBottomNavigationCoachMarkViewData
): Boolean {
    // Only the EDITION item can get a coach mark, and only while the state is Shown. Every other
    // item renders its content unwrapped.
    return itemType == BottomBarItemType.EDITION &&
            coachMarkState is EditionBottomNavigationCoachMarkViewData.Shown
}

// Selected when the route matches the destination, any destination in its hierarchy, or its base route
private fun isItemSelected(destination: NavDestination?, itemRoute: String): Boolean {
    // The checks cover three cases: an exact route match, any ancestor graph of the destination
    // matching (such as a nested graph route), or the destination's base route matching. When the
    // destination is null, all three fail and the result is false.
    return destination?.route == itemRoute ||
            destination?.hierarchy?.any { it.route == itemRoute } ?: false ||
            destination?.routeBase == itemRoute
}
