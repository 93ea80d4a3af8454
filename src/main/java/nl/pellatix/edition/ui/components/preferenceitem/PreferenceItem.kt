package nl.pellatix.edition.ui.components.preferenceitem

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material.RadioButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.Dimension
import nl.pellatix.edition.ui.compose.WhiteLabelTheme
import nl.pellatix.ui.compose.ComposableScreen

object PreferenceItem : ComposableScreen<PreferenceItemStyle>(DefaultPreferenceItemStyle) {
    @Composable
    fun PreferenceOption(
        titleText: String,
        descriptionText: String? = null,
        primaryAction: PreferenceAction? = null,
        secondaryAction: PreferenceAction? = null,
        customStyle: PreferenceItemStyle? = null
    ) {
        // A per-call style overrides the one from the provider, for this item only.
        val style = customStyle ?: styleProvider.current
        WhiteLabelTheme.ApplyTheme {
            ConstraintLayout(
                modifier = Modifier.fillMaxWidth().clickable { primaryAction?.let { linkPrimaryAction(it) } }
            ) {
                val (textColumn, buttonRow) = createRefs()
                Column(
                    modifier = Modifier.constrainAs(textColumn) {
                        start.linkTo(parent.start)
                        // The text column ends where the button row starts, so long titles wrap
                        // before the buttons instead of running under them.
                        end.linkTo(buttonRow.start)
                        centerVerticallyTo(parent)
                        width = Dimension.fillToConstraints
                    }
                ) {
                    Text(text = titleText, style = style.titleTextStyle)
                    descriptionText?.let { Text(text = it, style = style.descriptionTextStyle) }
                }
                Row(
                    modifier = Modifier.constrainAs(buttonRow) {
                        end.linkTo(parent.end)
                        centerVerticallyTo(parent)
                        width = Dimension.fillToConstraints
                    }
                ) {
                    // A primary Radio also draws its button here, but a row tap does not select
                    // it, since linkPrimaryAction ignores Radio; only the button's own onClick
                    // does.
                    primaryAction?.let { PreferenceAction(it, Modifier, style) }
                    secondaryAction?.let { PreferenceAction(it, Modifier, style) }
                }
            }
        }
    }

    /**
     * Only ClickableAction reacts to a row tap; Preference and Radio do nothing, so a row whose
     * primary action is not clickable is inert outside its buttons.
     */
    internal fun linkPrimaryAction(action: PreferenceAction) {
        when (action) {
            is PreferenceAction.ClickableAction -> action.onClick()
            is PreferenceAction.Preference,
            is PreferenceAction.Radio -> {
                // Not supported
            }
        }
    }

    @Composable
    private fun RadioAction(
        radio: PreferenceAction.Radio,
        modifier: Modifier,
        style: PreferenceItemStyle
    ) {
        RadioButton(
            selected = radio.selected,
            onClick = radio.onClick,
            modifier = modifier,
            colors = style.radioButtonColor
        )
    }

    @Composable
    internal fun PreferenceAction(
        action: PreferenceAction,
        modifier: Modifier,
        style: PreferenceItemStyle
    ) {
        // Only Radio draws anything; Preference and ClickableAction add nothing to the button row,
        // so a ClickableAction works only as the whole row's tap handler.
        when (action) {
            is PreferenceAction.Preference -> {
                //Not supported
            }

            is PreferenceAction.Radio -> RadioAction(
                radio = action,
                modifier = modifier,
                style = style
            )

            is PreferenceAction.ClickableAction -> {
                // This is only the preferenceItems clickable action
            }
        }
    }
}
