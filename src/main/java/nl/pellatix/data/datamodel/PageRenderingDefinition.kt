package nl.pellatix.data.datamodel

import android.os.Parcel
import android.os.Parcelable
import com.q42.tolbaaken.Tolbaaken
import com.q42.tolbaaken.TolbaakenLogLevel
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

@Parcelize
@JsonClass(generateAdapter = true)
data class  PageRenderingDefinition(
        @Json(name = "header") val header: Header,
        @Json(name = "fullscreen") val fullscreen: Boolean,
        @Json(name = "grid") val grid: @RawValue Any?,
        @Json(name = "navigation") val navigation: Navigation,
) : Parcelable, Serializable {

    @Parcelize
    @JsonClass(generateAdapter = true)
    data class JsonColor(
            val alpha: Float,
            val red: Float,
            val green: Float,
            val blue: Float
    ) : Parcelable, Serializable

    @Parcelize
    @JsonClass(generateAdapter = true)
    data class Header(
            @Json(name = "showLogo") val showLogo: Boolean,
            @Json(name = "height") val height: TopBarHeight,
            @Json(name = "decorations") val decorations: List<HeaderDecoration>,
            @Json(name = "backgroundColor") @ArgbColor val backgroundColor: Int = 0,
            @Json(name = "menu") val menu: Menu,
            @Json(name = "title") val title: Title,
            @Json(name = "divider") val divider: Divider,
            @Json(name = "editionDate") val editionDate: EditionDate,
    ) : Parcelable, Serializable

    @Parcelize
    @JsonClass(generateAdapter = true)
    data class Menu(
            @Json(name = "itemColor") @ArgbColor val itemColor: Int,
            @Json(name = "itemTextColor") @ArgbColor val itemTextColor: Int
    ) : Parcelable, Serializable

    @Parcelize
    @JsonClass(generateAdapter = true)
    data class Navigation(
            @Json(name = "indicatorColor") @ArgbColor val indicatorColor: Int,
            @Json(name = "textColor") @ArgbColor val textColor: Int,
            @Json(name = "borderColor") @ArgbColor val topDividerColor: Int,
            @Json(name = "sectionDividerColor") @ArgbColor val sectionDividerColor: Int,
            @Json(name = "backgroundColor") @ArgbColor val backgroundColor: Int,
    ) : Parcelable, Serializable

    @Parcelize
    @JsonClass(generateAdapter = true)
    data class Title(
            @Json(name = "section") val section: TitleText,
            @Json(name = "composite") val composite: TitleText,
            @Json(name = "effects") val effects: List<TitleEffect>? = emptyList(),
            @Json(name = "visible") val visible: Boolean,
            @Json(name = "logoTint") @ArgbColor val logoTint: Int,
    ) : Parcelable, Serializable {

        @Parcelize
        @JsonClass(generateAdapter = true)
        data class TitleText(
                @Json(name = "text") val text: String,
                @Json(name = "color") @ArgbColor val color: Int,
                @Json(name = "visible") val visible: Boolean
        ) : Parcelable, Serializable
    }

    @Parcelize
    @JsonClass(generateAdapter = true)
    data class Divider(
            @Json(name = "visible") val visible: Boolean,
            @Json(name = "color") @ArgbColor val backgroundColor: Int
    ) : Parcelable, Serializable


    @Parcelize
    @JsonClass(generateAdapter = true)
    data class EditionDate(
            @Json(name = "color") @ArgbColor val textColor: Int,
            @Json(name = "text") val text: String,
            @Json(name = "visible") val visible: Boolean
    ) : Parcelable, Serializable


    sealed class HeaderDecoration : Parcelable, Serializable {

        @Parcelize
        @JsonClass(generateAdapter = true)
        data class Unknown(@Json(name = "type") val type: String) : HeaderDecoration() {
            /**
             * Every construction of an Unknown logs an IllegalStateException at Error level, so an
             * unrecognised decoration type is reported but not thrown. Nothing is logged when
             * Tolbaaken has no logger set.
             */
            init {
                val exception = IllegalStateException("Type: $type is not known")
                val logger = Tolbaaken.logger
                if (logger != null) {
                    Tolbaaken.log(logger, null, Unit, exception, TolbaakenLogLevel.Error)
                }
            }
        }

        @Parcelize
        @JsonClass(generateAdapter = true)
        data class LineDecoration(
                @Json(name = "type") val type: String,
                @Json(name = "color") @ArgbColor val color: Int
        ) : HeaderDecoration()

        /**
         * The empty companion gives code outside this class a place to hang extension members,
         * such as a polymorphic adapter factory.
         */
        companion object
    }


    sealed class TitleEffect : Parcelable, Serializable {

        @Parcelize
        @JsonClass(generateAdapter = true)
        data class Unknown(@Json(name = "type") val type: String) : TitleEffect() {
            /**
             * As with HeaderDecoration.Unknown, an unrecognised effect type is logged, never
             * thrown, so one unknown entry does not fail the whole definition.
             */
            init {
                val exception = IllegalStateException("Type: $type is not known")
                val logger = Tolbaaken.logger
                if (logger != null) {
                    Tolbaaken.log(logger, null, Unit, exception, TolbaakenLogLevel.Error)
                }
            }
        }

        @Parcelize
        @JsonClass(generateAdapter = true)
        data class TypefaceEffect(
                @Json(name = "type") val type: String,
        ) : TitleEffect()

        @Parcelize
        @JsonClass(generateAdapter = true)
        data class AmpersandEffect(
                @Json(name = "type") val type: String,
                @Json(name = "color") @ArgbColor val color: Int
        ) : TitleEffect()

        /**
         * The empty companion serves as an extension point, as on HeaderDecoration.
         */
        companion object
    }
}
