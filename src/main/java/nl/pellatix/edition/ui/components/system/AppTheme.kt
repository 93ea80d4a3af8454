package nl.pellatix.edition.ui.components.system

import android.content.ContextWrapper
import androidx.appcompat.app.AppCompatDelegate
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.windowsizeclass.WindowWidthSizeClass
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.TextStyle
import androidx.core.os.LocaleListCompat
import java.util.Locale
import nl.pellatix.common.DpgBrand
import nl.pellatix.common.extensions.isDarkModeEnabled
import nl.pellatix.common.extensions.isDarkModePreviewEnabled
import nl.pellatix.edition.ui.components.system.colors.Colors
import nl.pellatix.edition.ui.components.system.colors.brands.deMorgenDarkColors
import nl.pellatix.edition.ui.components.system.colors.brands.deMorgenLightColors
import nl.pellatix.edition.ui.components.system.colors.brands.humoDarkColors
import nl.pellatix.edition.ui.components.system.colors.brands.humoLightColors
import nl.pellatix.edition.ui.components.system.colors.brands.libelleDarkColors
import nl.pellatix.edition.ui.components.system.colors.brands.libelleLightColors
import nl.pellatix.edition.ui.components.system.colors.brands.margrietDarkColors
import nl.pellatix.edition.ui.components.system.colors.brands.margrietLightColors
import nl.pellatix.edition.ui.components.system.colors.brands.paroolDarkColors
import nl.pellatix.edition.ui.components.system.colors.brands.paroolLightColors
import nl.pellatix.edition.ui.components.system.colors.brands.trouwDarkColors
import nl.pellatix.edition.ui.components.system.colors.brands.trouwLightColors
import nl.pellatix.edition.ui.components.system.colors.brands.volkskrantDarkColors
import nl.pellatix.edition.ui.components.system.colors.brands.volkskrantLightColors
import nl.pellatix.edition.ui.components.system.colors.toDarkColorScheme
import nl.pellatix.edition.ui.components.system.colors.toLightColorScheme
import nl.pellatix.edition.ui.components.system.dimensions.Dimensions
import nl.pellatix.edition.ui.components.system.dimensions.brands.volkskrantDimensions
import nl.pellatix.edition.ui.components.system.dimensions.dimensions

/**
 * Each getter reads a composition local, so callers must be inside a composable that provides
 * LocalColors, LocalDarkMode, LocalBrand, LocalDimensions and LocalSizeClass.
 */
object AppTheme {
    val colors: Colors
        @Composable
        @ReadOnlyComposable
        get() = LocalColors.current

    val darkMode: Boolean
        @Composable
        @ReadOnlyComposable
        get() = LocalDarkMode.current

    val brand: DpgBrand
        @Composable
        @ReadOnlyComposable
        get() = LocalBrand.current

    val dimensions: Dimensions
        @Composable
        @ReadOnlyComposable
        get() = LocalDimensions.current

    /**
     * Only the width size class is exposed here.
     */
    val size: WindowWidthSizeClass
        @Composable
        @ReadOnlyComposable
        get() = LocalSizeClass.current
}

/**
 * Composition local for the currently active app colors.
 */
internal val LocalColors: ProvidableCompositionLocal<Colors> =
    staticCompositionLocalOf { volkskrantLightColors }

/**
 * Composition local for the current theme mode.
 */
internal val LocalDarkMode: ProvidableCompositionLocal<Boolean> =
    staticCompositionLocalOf { isDarkModeEnabled() }

/**
 * Composition local for the current window size class.
 */
internal val LocalSizeClass: ProvidableCompositionLocal<WindowWidthSizeClass> =
    staticCompositionLocalOf { error("LocalScreenSize not present") }

/**
 * Composition local for the currently active design dimensions.
 */
internal val LocalDimensions: ProvidableCompositionLocal<Dimensions> =
    staticCompositionLocalOf { volkskrantDimensions }

/**
 * Composition local for the currently active brand.
 */
internal val LocalBrand: ProvidableCompositionLocal<DpgBrand> =
    staticCompositionLocalOf { error("LocalBrand should be provided") }

/**
 * The theme for our app.
 *
 * @param applyDecorations True when a decorative root surface should be applied.
 * @param brand The brand whose branding to apply.
 * @param darkMode True for dark mode, false for light mode. Will default to app or system configuration settings.
 * @param widthSizeClass The available screen size.
 * @param content Content which needs to be wrapped in this theme.
 */
@Composable
fun AppTheme(
    applyDecorations: Boolean = true,
    brand: DpgBrand,
    darkMode: Boolean = isDarkModePreviewEnabled || isDarkModeEnabled(),
    widthSizeClass: WindowWidthSizeClass? = null,
    content: @Composable () -> Unit
) {
    // An explicit size class wins; otherwise it is derived from the current configuration width,
    // so recomposition after a rotation or resize re-evaluates it.
    val sizeClass = widthSizeClass ?: inferWindowWidthSizeClass(
        LocalConfiguration.current.screenWidthDp
    )

    ProvideAppTheme(
        applyDecorations = applyDecorations,
        brand = brand,
        darkMode = darkMode,
        sizeClass = sizeClass,
        content = content
    )
}

/**
 * Forces the nl locale.
 */
@Composable
private fun dutchLocale(): ContextWrapper {
    // The wrapper shares the underlying context's resources, so setting the locale on its
    // configuration changes the resources object the wrapped context hands out.
    val ctx = ContextWrapper(LocalContext.current)
    val locales = arrayOf(Locale("nl"))
    // Only the first entry is applied to the configuration; the full list goes to the per-app
    // setting below.
    ctx.resources.configuration.setLocale(locales.first())

    // Set per app
    AppCompatDelegate.setApplicationLocales(LocaleListCompat.create(*locales))

    // This runs on every composition of the theme, so the per-app locale call is repeated each
    // time the theme recomposes.
    return ctx
}

/**
 * Provides the theme for our app.
 *
 * @param applyDecorations True when a decorative root surface should be applied.
 * @param brand The brand whose branding to apply.
 * @param darkMode True for dark mode, false for light mode.
 * @param sizeClass The available screen size.
 * @param content Content to wrap in theme.
 */
@Composable
private fun ProvideAppTheme(
    applyDecorations: Boolean = true,
    brand: DpgBrand,
    darkMode: Boolean,
    sizeClass: WindowWidthSizeClass,
    content: @Composable () -> Unit
) {
    // Brand colors and the Material scheme are both picked from the same darkMode flag, so
    // Material components and custom components stay in the same mode.
    val colors = if (darkMode) getDarkModeColors(brand) else getLightModeColors(brand)
    val materialColorScheme =
        if (darkMode) colors.toDarkColorScheme() else colors.toLightColorScheme()

    // The default text style takes the brand's primary font and foreground color, so plain Text
    // without an explicit style follows the brand.
    val fontFamily = AppFontFamily.primary(brand)
    val defaultTextStyle = TextStyle(
        color = colors.foregroundPrimary,
        fontFamily = fontFamily
    )

    // LocalSizeClass and LocalBrand have no usable default and throw when read outside this
    // provider, so every composable that reads them must sit under AppTheme.
    CompositionLocalProvider(
        LocalBrand provides brand,
        LocalContext provides dutchLocale(),
        LocalColors provides colors,
        LocalDarkMode provides darkMode,
        LocalTextStyle provides defaultTextStyle,
        LocalSizeClass provides sizeClass,
        LocalDimensions provides brand.dimensions,
    ) {
        // MaterialTheme is nested inside the locals so Material components see the brand scheme
        // while custom components read LocalColors.
        MaterialTheme(
            colorScheme = materialColorScheme,
        ) {
            if (applyDecorations) {
                // A Surface is drawn as a root background in the theme's surface
                // color; content is composed inside it.
                Surface { content() }
            } else {
                content()
            }
        }
    }
}

/**
 * Returns dark mode colors for a given brand.
 *
 * @param brand The brand to which theme should be applied.
 */
private fun getDarkModeColors(brand: DpgBrand): Colors = when (brand) {
    // The when has no else branch, so adding a brand to DpgBrand fails compilation here until dark
    // colors are assigned.
    DpgBrand.Volkskrant -> volkskrantDarkColors
    DpgBrand.Trouw -> trouwDarkColors
    DpgBrand.Margriet -> margrietDarkColors
    DpgBrand.Parool -> paroolDarkColors
    DpgBrand.DeMorgen -> deMorgenDarkColors
    DpgBrand.Libelle -> libelleDarkColors
    DpgBrand.Humo -> humoDarkColors
}

/**
 * Returns light mode colors for a given brand.
 *
 * @param brand The brand to which theme should be applied.
 */
private fun getLightModeColors(brand: DpgBrand): Colors = when (brand) {
    // Same exhaustive mapping for light colors; each brand needs an entry in both this and the
    // dark mapping.
    DpgBrand.Volkskrant -> volkskrantLightColors
    DpgBrand.Trouw -> trouwLightColors
    DpgBrand.Margriet -> margrietLightColors
    DpgBrand.Parool -> paroolLightColors
    DpgBrand.DeMorgen -> deMorgenLightColors
    DpgBrand.Libelle -> libelleLightColors
    DpgBrand.Humo -> humoLightColors
}

/**
 * Infer the window width size class based on a screen width in dp.
 *
 * @param widthDp Screen width in dp.
 */
private fun inferWindowWidthSizeClass(widthDp: Int) = when {
    // Breakpoints are 600 and 840 dp: for example, 599 gives Compact, 600 gives Medium, and 840
    // gives Expanded.
    widthDp < 600 -> WindowWidthSizeClass.Compact
    widthDp < 840 -> WindowWidthSizeClass.Medium
    else -> WindowWidthSizeClass.Expanded
}
