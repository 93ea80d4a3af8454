package be.pellatix.advertising.banner.xandr.model

import be.pellatix.advertising.banner.base.annotation.Generated
import be.pellatix.advertising.banner.leadform.InputType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonClassDiscriminator

// Serializable native ad model. Box is a container with padding, sizing, colours and child ad models.
@Generated
@Serializable
sealed class NativeAdModel {

    abstract val padding: Padding

    abstract val weight: Float?

    abstract val cornerRadius: Float

    abstract val borderColor: Color

    abstract val borderWidth: Float

    @Generated
    @Serializable
    @SerialName("box")
    data class Box(
        override val padding: Padding = Padding(),
        override val weight: Float? = null,
        override val cornerRadius: Float = 0F,
        override val borderColor: Color = Color(),
        override val borderWidth: Float = 0F,
        val backgroundColor: Color = Color(),
        val height: Int? = null,
        val width: Int? = null,
        @SerialName("views")
        val nativeAdModels: List<NativeAdModel>
    ) : NativeAdModel()

    // Buttons share their frame, background, label and size; each kind adds its own fields.
    @Generated
    @Serializable
    sealed class AbstractButton : NativeAdModel() {
        abstract val backgroundColor: Color
        abstract val label: Label
        abstract val size: Size?
    }

    @Generated
    @Serializable
    @SerialName("button")
    class Button(
        override val padding: Padding = Padding(),
        override val weight: Float? = null,
        override val cornerRadius: Float = 0f,
        override val borderColor: Color = Color(),
        override val borderWidth: Float = 0f,
        override val backgroundColor: Color = Color(),
        override val label: Label,
        override val size: Size? = null,
        val valueType: String = "none"
    ) : AbstractButton()

    @Generated
    @Serializable
    @SerialName("carousel")
    class Carousel(
        override val padding: Padding = Padding(),
        override val weight: Float? = null,
        override val cornerRadius: Float = 0f,
        override val borderColor: Color = Color(),
        override val borderWidth: Float = 0f,
        val pageWidth: Int = 0,
        val pageSpacing: Int = 0,
        val sidePadding: Int = 0,
        private val backgroundColor: Color = Color(),
        val indicator: CarouselIndicator? = null,
        @SerialName("views")
        val nativeAdModels: List<NativeAdModel>
    ) : NativeAdModel() {

        @Generated
        @Serializable
        @SerialName("indicator")
        @JsonClassDiscriminator("style")
        sealed class CarouselIndicator {
            abstract val position: String?

            @Serializable
            @SerialName("progress")
            data class Progress(
                override val position: String? = null,
                val padding: Padding = Padding(),
                val activeColor: Color = Color(),
                val inactiveColor: Color = Color(),
                val activeHeight: Int = 0,
                val inactiveHeight: Int = 0,
                val spacing: Int = 0
            ) : CarouselIndicator()
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Carousel) return false

            if (padding != other.padding) return false
            if ((weight as Any?) != other.weight) return false
            if (cornerRadius.compareTo(other.cornerRadius) != 0) return false
            if (borderColor != other.borderColor) return false
            if (borderWidth.compareTo(other.borderWidth) != 0) return false
            if (pageWidth != other.pageWidth) return false
            if (pageSpacing != other.pageSpacing) return false
            if (sidePadding != other.sidePadding) return false
            if (backgroundColor != other.backgroundColor) return false
            if (indicator != other.indicator) return false
            if (nativeAdModels != other.nativeAdModels) return false

            return true
        }

        override fun hashCode(): Int {
            var result = padding.hashCode()
            result = 31 * result + (weight?.hashCode() ?: 0)
            result = 31 * result + cornerRadius.hashCode()
            result = 31 * result + borderColor.hashCode()
            result = 31 * result + borderWidth.hashCode()
            result = 31 * result + pageWidth.hashCode()
            result = 31 * result + pageSpacing.hashCode()
            result = 31 * result + sidePadding.hashCode()
            result = 31 * result + backgroundColor.hashCode()
            result = 31 * result + (indicator?.hashCode() ?: 0)
            result = 31 * result + nativeAdModels.hashCode()
            return result
        }
    }

    @Serializable
    @SerialName("clearVideo")
    data class ClearVideo(
        override val padding: Padding = Padding(),
        override val weight: Float? = null,
        override val cornerRadius: Float = 0f,
        override val borderColor: Color = Color(),
        override val borderWidth: Float = 0f,
        val size: Size? = null,
        val showOn: List<ShowOnState> = emptyList(),
    ) : NativeAdModel()

    @Serializable
    @Generated
    @SerialName("column")
    data class Column(
        override val padding: Padding = Padding(),
        override val weight: Float? = null,
        override val cornerRadius: Float = 0.0f,
        override val borderColor: Color = Color(),
        override val borderWidth: Float = 0.0f,
        val backgroundColor: Color = Color(),
        val height: Int? = null,
        val width: Int? = null,
        @SerialName("views")
        val nativeAdModels: List<NativeAdModel>
    ) : NativeAdModel()

    @Generated
    @Serializable
    data class Default(
        override val padding: Padding = Padding(),
        override val weight: Float? = null,
        override val cornerRadius: Float = 0f,
        override val borderColor: Color = Color(),
        override val borderWidth: Float = 0f
    ) : NativeAdModel()

    @Generated
    @Serializable
    @SerialName("dsa")
    data class DSA(
        override val padding: Padding = Padding(),
        override val weight: Float? = null,
        override val cornerRadius: Float = 0f,
        override val borderColor: Color = Color(),
        override val borderWidth: Float = 0f,
        @SerialName("view") val nativeAdModel: NativeAdModel
    ) : NativeAdModel()

    @Serializable
    @Generated
    @SerialName("header")
    data class HeaderText(
        override val padding: Padding = Padding(),
        override val weight: Float? = null,
        override val cornerRadius: Float = 0f,
        override val borderColor: Color = Color(),
        override val borderWidth: Float = 0f,
        val label: Label,
        val lineColor: Color = Color(),
    ) : NativeAdModel()

    /**
     * Image component model.
     * */
    @Serializable
    @Generated
    @SerialName("image")
    data class Image(
        override val padding: Padding = Padding(),
        override val weight: Float? = null,
        override val cornerRadius: Float = 0f,
        override val borderColor: Color = Color(),
        override val borderWidth: Float = 0f,
        val contentMode: ContentMode = ContentMode.fit,
        val valueType: String = "none",
        val backgroundColor: Color = Color(),
        val size: Size? = null,
        val assetRefAndroid: String? = null,
    ) : NativeAdModel()

    // Labels share their frame and text style; label kinds inherit every serialized field.
    @Generated
    @Serializable
    sealed class AbstractLabel : NativeAdModel() {
        @SerialName("margin") override val padding: Padding = Padding()
        override val weight: Float? = null
        override val cornerRadius: Float = 0f
        override val borderColor: Color = Color()
        override val borderWidth: Float = 0f
        val backgroundColor: Color = Color()
        @SerialName("padding") val innerPadding: Padding = Padding()
        val valueType: String = "none"
        val textFormatAndroid: String = "%s"
        val uppercase: Boolean = false
        @SerialName("color") val textColor: Color = Color()
        @SerialName("fontSize") val textSize: Float = 14f
        @SerialName("fontAndroid") val textFont: String? = null
        @SerialName("fontWeight") val textFontWeight: Int? = null
        val lineHeight: Float? = null
        val minimumTextSize: Float? = null
        val maxLines: Int = Int.MAX_VALUE
        val height: Float? = null
        val shadow: Shadow? = null
    }

    // All serialized fields of a label are inherited from AbstractLabel.
    @Generated
    @Serializable
    @SerialName("label")
    class Label : AbstractLabel()

    @Generated
    @Serializable
    @SerialName("leadform")
    data class Leadform(
        override val padding: Padding = Padding(),
        override val weight: Float? = null,
        override val cornerRadius: Float = 0f,
        override val borderColor: Color = Color(),
        override val borderWidth: Float = 0f,
        val backgroundColor: Color = Color(),
        @SerialName("pages") val nativeAdModels: List<NativeAdModel>,
    ) : NativeAdModel()

    @Generated
    @Serializable
    @SerialName("leadformCheckbox")
    data class LeadformCheckbox(
        override val padding: Padding = Padding(),

        override val weight: Float? = null,
        override val cornerRadius: Float = 0f,
        override val borderColor: Color = Color(),
        override val borderWidth: Float = 0f,

        val default: Boolean = false,
        val fieldName: String,
        val validation: Validation? = null,
        val onError: OnError? = null,
    ) : NativeAdModel() {

        @Generated
        @Serializable
        data class OnError(
            val borderColor: Color
        )

        @Generated
        @Serializable
        data class Validation(
            val id: String,
            val required: Boolean = false,
            val messageRequired: String? = null
        )
    }

    @Serializable
    @SerialName("leadformClose")
    @Generated
    data class LeadformClose(
        override val padding: Padding = Padding(),
        override val weight: Float? = null,
        override val cornerRadius: Float = 0f,
        override val borderColor: Color = Color(),
        override val borderWidth: Float = 0f,
        override val backgroundColor: Color = Color(),
        override val label: Label,
        override val size: Size? = null
    ) : AbstractButton()

    @Generated
    @Serializable
    @SerialName("leadformGoToPage")
    data class LeadformGoToPage(
        override val padding: Padding = Padding(),
        override val weight: Float? = null,
        override val cornerRadius: Float = 0f,
        override val borderColor: Color = Color(),
        override val borderWidth: Float = 0f,
        override val backgroundColor: Color = Color(),
        override val label: Label,
        override val size: Size? = null,
        val pageNumber: Int = 0,
    ) : AbstractButton()

    @Generated
    @Serializable
    @SerialName("leadformInput")
    data class LeadformInput(
        override val weight: Float? = null,
        override val cornerRadius: Float = 0f,
        override val borderColor: Color = Color(),
        override val borderWidth: Float = 0f,
        @SerialName("fontSize") val textSize: Float = 14f,
        @SerialName("color") val textColor: Color,
        @SerialName("fontAndroid") val textFont: String? = null,
        @SerialName("fontWeight") val textFontWeight: Int? = null,
        val backgroundColor: Color = Color(),
        @SerialName("margin") override val padding: Padding = Padding(),
        @SerialName("padding") val innerPadding: Padding = Padding(),
        val size: Size? = null,
        val placeholder: String = "",
        val inputType: InputType = InputType.TEXT,
        val fieldName: String,
        val lineCount: Int = 1,
        val validation: Validation? = null,
        val onError: OnError? = null,
    ) : NativeAdModel() {
        @Generated
        @Serializable
        data class Validation(
            val id: String,
            val regex: String? = null,
            val required: Boolean = false,
            val messageRequired: String? = null,
            val messageValidation: String? = null,
        )

        @Generated
        @Serializable
        data class OnError(
            val color: Color? = null,
            val borderColor: Color? = null,
        )
    }

    @Generated
    @SerialName("leadformSubmit")
    @Serializable
    data class LeadformSubmit(
        override val padding: Padding = Padding(),
        override val weight: Float? = null,
        override val cornerRadius: Float = 0f,
        override val borderColor: Color = Color(),
        override val borderWidth: Float = 0f,
        override val backgroundColor: Color = Color(),
        override val label: Label,
        override val size: Size? = null,
        val pageNumber: Int = -1,
        val validation: Validation? = null,
    ) : AbstractButton() {
        @Generated
        @Serializable
        data class Validation internal constructor(
            val id: String,
            val messageValidation: String? = null,
        )
    }

    /**
     * A line element of a Xandr native ad layout.
     *
     * @param padding       Padding applied to this element.
     *                      Defaults to [Padding] with its default values.
     * @param weight        Layout weight of this element.
     *                      Defaults to null.
     * @param cornerRadius  The radius the corners of this element should have.
     *                      Defaults to zero.
     * @param borderColor   The color the border of this element should have.
     *                      Defaults to [Color] with its default values.
     * @param borderWidth   The width the border of this element should have.
     *                      Defaults to zero.
     * @param lineColor     The color of the line. Required.
     */
    @Generated
    @Serializable
    @SerialName("line")
    data class Line(
        override val padding: Padding = Padding(),
        override val weight: Float? = null,
        override val cornerRadius: Float = 0F,
        override val borderColor: Color = Color(),
        override val borderWidth: Float = 0F,
        val lineColor: Color,
    ) : NativeAdModel()

    // LinearGradient model
    @Generated
    @Serializable
    @SerialName("linearGradient")
    data class LinearGradient(
        override val padding: Padding = Padding(),
        override val weight: Float? = null,
        override val cornerRadius: Float = 0F,
        override val borderColor: Color = Color(),
        override val borderWidth: Float = 0F,
        val start: Point? = null,
        val stop: Point? = null,
        val colorStops: List<ColorStop> = emptyList(),
    ) : NativeAdModel()

    @Serializable
    @SerialName("muteVideo")
    data class Mute(
        override val padding: Padding = Padding(),
        override val weight: Float? = null,
        override val cornerRadius: Float = 0f,
        override val borderColor: Color = Color(),
        override val borderWidth: Float = 0f,
        val size: Size? = null,
        val showOn: List<ShowOnState> = emptyList(),
        val muteIcon: String? = null,
        val unmuteIcon: String? = null,
    ) : NativeAdModel()

    // All label fields are declared and serialized by AbstractLabel.
    @Generated
    @SerialName("richLabel")
    @Serializable
    class RichLabel : AbstractLabel()

    // Row element; its child models are serialized under "views".
    @Generated
    @Serializable
    @SerialName("row")
    data class Row(
        override val padding: Padding = Padding(),
        override val weight: Float? = null,
        override val cornerRadius: Float = 0f,
        override val borderColor: Color = Color(),
        override val borderWidth: Float = 0f,
        val backgroundColor: Color = Color(),
        val height: Int? = null,
        val width: Int? = null,
        val alignment: VerticalAlignment = VerticalAlignment.center,
        @SerialName("views") val nativeAdModels: List<NativeAdModel>,
    ) : NativeAdModel()

    @Generated
    @Serializable
    @SerialName("space")
    data class Space(
        override val padding: Padding = Padding(),
        override val weight: Float? = null,
        override val cornerRadius: Float = 0f,
        override val borderColor: Color = Color(),
        override val borderWidth: Float = 0f,
        val width: Float? = null,
        val height: Float? = null,
    ) : NativeAdModel()

    @Generated
    @Serializable
    @SerialName("stack")
    class Stack(
        val id: String?,
        override val weight: Float?,
        val list: Boolean,
        override val padding: Padding,
        val itemSpacing: Int,
        @SerialName("radius") override val cornerRadius: Float,
        val backgroundColor: Color,
        val maximumAmount: Int?,
        val listItemWeight: Float?,
        override val borderColor: Color,
        override val borderWidth: Float,
        @SerialName("views")
        val views: List<NativeAdModel>,
    ) : NativeAdModel()

    @Serializable
    @SerialName("validationLabel")
    class ValidationLabel(
        val errorId: String,
    ) : AbstractLabel() {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ValidationLabel) return false

            if (errorId != other.errorId) return false

            return true
        }

        override fun hashCode(): Int {
            return errorId.hashCode()
        }

        override fun toString(): String {
            return "ValidationLabel(errorId=$errorId)"
        }
    }

    @Generated
    @Serializable
    @SerialName("video")
    data class Video(
        override val padding: Padding = Padding(),
        override val weight: Float? = null,
        override val cornerRadius: Float = 0f,
        override val borderColor: Color = Color(),
        override val borderWidth: Float = 0f,
        val size: Size? = null,
        val keepPlayingInList: Boolean? = false,
        val muted: Boolean? = true,
        val streamPath: String? = null,
        val vastPath: String? = null,
        val previewImageUrl: String? = null,
        val clickTrackers: List<String> = emptyList(),
        val reuseLayoutKey: String? = null,
        val showOn: List<ShowOnState> = emptyList(),
    ) : NativeAdModel()

    // Label properties are inherited from AbstractLabel; only size and showOn belong to this type
    @Serializable
    @SerialName("videoTimer")
    data class VideoCountdown(
        val size: Size? = null,
        val showOn: List<ShowOnState> = emptyList()
    ) : AbstractLabel()

    @Generated
    @Serializable
    @SerialName("videoMute")
    class VideoMute(
        override val padding: Padding = Padding(),
        override val weight: Float? = null,
        override val cornerRadius: Float = 0.0f,
        override val borderColor: Color = Color(),
        override val borderWidth: Float = 0.0f,
        val size: Size? = null,
        val showOn: List<ShowOnState> = listOf(),
        val muteIcon: String? = null,
        val unmuteIcon: String? = null
    ) : NativeAdModel() {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is VideoMute) return false

            if (padding != other.padding) return false
            if ((weight as Any?) != other.weight) return false
            if (cornerRadius.compareTo(other.cornerRadius) != 0) return false
            if (borderColor != other.borderColor) return false
            if (borderWidth.compareTo(other.borderWidth) != 0) return false
            if (size != other.size) return false
            if (showOn != other.showOn) return false
            if (muteIcon != other.muteIcon) return false
            if (unmuteIcon != other.unmuteIcon) return false

            return true
        }

        override fun hashCode(): Int {
            var result = padding.hashCode()
            result = 31 * result + (weight?.hashCode() ?: 0)
            result = 31 * result + cornerRadius.hashCode()
            result = 31 * result + borderColor.hashCode()
            result = 31 * result + borderWidth.hashCode()
            result = 31 * result + (size?.hashCode() ?: 0)
            result = 31 * result + showOn.hashCode()
            result = 31 * result + (muteIcon?.hashCode() ?: 0)
            result = 31 * result + (unmuteIcon?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "VideoMute(padding=$padding, weight=$weight, cornerRadius=$cornerRadius, borderColor=$borderColor, borderWidth=$borderWidth, size=$size, showOn=$showOn, muteIcon=$muteIcon, unmuteIcon=$unmuteIcon)"
        }
    }

    @Generated
    @Serializable
    @SerialName("videoPlayPause")
    data class VideoPlayPause(
        override val padding: Padding = Padding(),
        override val weight: Float? = null,
        override val cornerRadius: Float = 0f,
        override val borderColor: Color = Color(),
        override val borderWidth: Float = 0f,
        val size: Size? = null,
        val showOn: List<ShowOnState> = emptyList(),
        val playIcon: String? = null,
        val pauseIcon: String? = null,
    ) : NativeAdModel()

    @Serializable
    @SerialName("viewabilityMonitor")
    data class ViewabilityMonitor(
        override val padding: Padding = Padding(),
        override val weight: Float? = null,
        override val cornerRadius: Float = 0f,
        override val borderColor: Color = Color(),
        override val borderWidth: Float = 0f,
        val clickTrackers: List<String> = emptyList(),
        val impressionTrackers: List<String> = emptyList(),
        val reuseLayoutKey: String? = null,
        val showOn: List<ShowOnState> = emptyList(),
        val viewableMRC: Float = 0.5f,
        val viewableVideo: Float = 0.5f,
    ) : NativeAdModel()

    @Serializable
    @SerialName("vertical")
    data class Vertical(
        override val padding: Padding = Padding(),
        override val weight: Float? = null,
        override val cornerRadius: Float = 0f,
        override val borderColor: Color = Color(),
        override val borderWidth: Float = 0f,
        val overlay: Overlay = Overlay(0f),
        val children: List<NativeAdModel> = emptyList(),
        val reuseLayoutKey: String? = null,
        val showOn: List<ShowOnState> = emptyList(),
    ) : NativeAdModel()

    @Serializable
    @SerialName("horizontal")
    data class Horizontal(
        override val padding: Padding = Padding(),
        override val weight: Float? = null,
        override val cornerRadius: Float = 0f,
        override val borderColor: Color = Color(),
        override val borderWidth: Float = 0f,
        val overlay: Overlay = Overlay(0f),
        val children: List<NativeAdModel> = emptyList(),
        val distributeEqually: Boolean? = false,
        val reuseLayoutKey: String? = null,
        val showOn: List<ShowOnState> = emptyList(),
    ) : NativeAdModel()

    @Serializable
    @SerialName("text")
    data class Text(
        override val padding: Padding = Padding(),
        override val weight: Float? = null,
        override val cornerRadius: Float = 0f,
        val backgroundColor: Color = Color(),
        override val borderColor: Color = Color(),
        override val borderWidth: Float = 0f,
        val gravity: String = "left",
        val text: String? = null,
        val originalFileLink: String? = null,
        val html: String? = null,
        val adjustTextSizeForUrl: Boolean? = false,
        val maxLines: Int = Int.MAX_VALUE,
        val backgroundImageUrl: String? = null,
        val style: NativeAdTextStyle = NativeAdTextStyle(size = 16f),
        val ellipsize: String? = null,
        val clickTrackers: List<String> = emptyList(),
        val impressionTrackers: List<String> = emptyList(),
        val reuseLayoutKey: String? = null,
        val showOn: List<ShowOnState> = emptyList(),
    ) : NativeAdModel()

    companion object
}
