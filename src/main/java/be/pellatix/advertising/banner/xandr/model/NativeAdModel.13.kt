package be.pellatix.advertising.banner.xandr.model

import be.pellatix.advertising.banner.base.annotation.Generated
import be.pellatix.advertising.banner.leadform.InputType
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Generated
@Serializable
sealed class NativeAdModel {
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
    class LeadformInput(
        override val weight: Float? = null,
        override val cornerRadius: Float = 0f,
        override val borderColor: Color = Color(),
        override val borderWidth: Float = 0f,
        val textSize: Float = 14f,
        val textColor: Color,
        val textFont: String? = null,
        val textFontWeight: Int? = null,
        val backgroundColor: Color = Color(),
        override val padding: Padding = Padding(),
        val innerPadding: Padding = Padding(),
        val size: Size? = null,
        val placeholder: String = "",
        val inputType: InputType = InputType.TEXT,
        val fieldName: String,
        val lineCount: Int = 1,
        val validation: Validation? = null,
        val onError: OnError? = null,
    ) : NativeAdModel()
}
