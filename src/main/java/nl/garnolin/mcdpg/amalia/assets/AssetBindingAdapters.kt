package nl.garnolin.mcdpg.amalia.assets

import android.widget.TextView

import androidx.annotation.FontRes

import nl.garnolin.mcdpg.amalia.di.AmaliaKoinContext

fun TextView.setMcdpgFont(
    @FontRes font: Int
) {
    // Fails with this message if no Koin instance has been set up before the font is applied.
    typeface = AmaliaKoinContext.instance.requireKoin("Inject koin instances")
        .scopeRegistry.rootScope.get<AmaliaFontRepository>().getTypeFace(font)
}
