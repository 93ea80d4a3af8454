package nl.pellatix.edition.ui.components.preferenceitem

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import nl.pellatix.edition.R
import nl.pellatix.edition.ui.components.modifier.restrictedContentWidth

internal class PreferenceOptionLambda(
    private val primaryAction: PreferenceAction?,
    private val descriptionText: String?,
    private val style: PreferenceItemStyle,
    private val titleText: String,
    private val secondaryAction: PreferenceAction?,
) {
    @Composable
    operator fun invoke() {
        ConstraintLayout(
            modifier = Modifier
                .background(colorResource(id = R.color.default_background_color))
                .restrictedContentWidth()
                .clickable { (primaryAction as? PreferenceAction.ClickableAction)?.onClick?.invoke() }
        ) {
            // Title and optional description on the left, actions on the right
            val (textColumn, actionRow) = createRefs()

            Column(
                modifier = Modifier.constrainAs(textColumn) {
                    start.linkTo(parent.start)
                    end.linkTo(actionRow.start)
                    // Fill to constraints lets long text wrap before the action row instead of
                    // running under it.
                    width = Dimension.fillToConstraints
                }
            ) {
                Text(
                    text = titleText,
                    modifier = (if (descriptionText == null) Modifier.padding(bottom = 16.dp) else Modifier.padding(bottom = 2.dp))
                        .padding(top = 16.dp),
                    style = style.titleTextStyle,
                )
                descriptionText?.let {
                    Text(
                        text = it,
                        modifier = Modifier.padding(bottom = 16.dp),
                        style = style.descriptionTextStyle,
                    )
                }
            }

            Row(
                modifier = Modifier.constrainAs(actionRow) {
                    end.linkTo(parent.end)
                    // Linking top and bottom to the parent centres the actions vertically against
                    // the text column's height.
                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                },
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Secondary comes first so the primary action always sits at the trailing edge.
                secondaryAction?.let {
                    PreferenceItem.PreferenceAction(it, Modifier.padding(end = 16.dp), style)
                }
                primaryAction?.let {
                    PreferenceItem.PreferenceAction(it, Modifier.padding(end = 16.dp), style)
                }
            }
        }
    }
}
