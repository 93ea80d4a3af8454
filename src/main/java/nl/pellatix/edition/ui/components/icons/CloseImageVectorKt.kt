package nl.pellatix.edition.ui.components.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathFillType
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.StrokeJoin
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * Built once on first access and reused, so every caller shares the same vector instance.
 */
public val CloseImageVector: ImageVector by lazy {
    ImageVector.Builder(
        name = "Dpg.Close",
        defaultWidth = 20.0.dp,
        defaultHeight = 20.0.dp,
        viewportWidth = 24.0f,
        viewportHeight = 24.0f
    ).apply {
        // Each diagonal is its own stroked path with a transparent fill, so only the 1-unit line
        // is drawn.
        path(
            fill = SolidColor(Color.Transparent),
            stroke = SolidColor(Color(0xFFE8E8E8)),
            strokeLineWidth = 1.0f,
            strokeLineCap = StrokeCap.Round,
            strokeLineJoin = StrokeJoin.Round,
            strokeLineMiter = 4.0f,
            pathFillType = PathFillType.NonZero
        ) {
            // Ends sit 3.5 units inside the 24-unit viewport, which leaves room for the round caps
            // to show in full.
            moveTo(3.5f, 3.5f)
            lineTo(20.5f, 20.5f)
        }
        path(
            fill = SolidColor(Color.Transparent),
            stroke = SolidColor(Color(0xFFE8E8E8)),
            strokeLineWidth = 1.0f,
            strokeLineCap = StrokeCap.Round,
            strokeLineJoin = StrokeJoin.Round,
            strokeLineMiter = 4.0f,
            pathFillType = PathFillType.NonZero
        ) {
            // The mirror of the first diagonal; together the two lines form the cross.
            moveTo(20.5f, 3.5f)
            lineTo(3.5f, 20.5f)
        }
    }.build()
}
