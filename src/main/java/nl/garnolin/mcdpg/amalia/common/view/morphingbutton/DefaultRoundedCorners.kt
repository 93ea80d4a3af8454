package nl.garnolin.mcdpg.amalia.common.view.morphingbutton

import android.content.Context
import nl.garnolin.mcdpg.amalia.util.platform.sizeconverter.SizeConverter

internal class DefaultRoundedCorners(private val context:Context) : (() -> MorphingButton.Shape.RoundedCorners) {
    override fun invoke(): MorphingButton.Shape.RoundedCorners {
        val buttonCornerRadius =
            SizeConverter.dp2px(
                this.context,
                16f
            )
        // Converts 16 dp to pixels; multiplying by 1f makes the radius a Float.
        return MorphingButton.Shape.RoundedCorners(buttonCornerRadius * 1f)
    }
}
