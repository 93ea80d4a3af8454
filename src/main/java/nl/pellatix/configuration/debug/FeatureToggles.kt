package nl.pellatix.configuration.debug

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.Divider
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Alignment.Companion.CenterEnd
import androidx.compose.ui.Alignment.Companion.CenterHorizontally
import androidx.compose.ui.Alignment.Companion.CenterStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import nl.pellatix.config.core.domain.FeatureToggle
import nl.pellatix.edition.ui.components.modifier.restrictedContentWidth
import nl.pellatix.ui.compose.AppTheme

/**
 * Entry point that wires the DebugViewModel's toggles and setFeatureToggled into the list.
 */
@Composable
fun FeatureTogglesScreen(model: DebugViewModel = hiltViewModel()) {
    // observeAsState starts with no value before the LiveData emits, so features can be null on
    // the first composition; it is passed on as an empty list, which renders no rows instead of
    // failing.
    val features = model.features.observeAsState().value
    FeatureToggles(
        features = features ?: emptyList(),
        onFeatureToggled = { featureToggle, toggled ->
            model.setFeatureToggled(featureToggle, toggled)
        }
    )
}

/**
 * Stateless list of toggles: the switch shows toggle.enabled and a tap only reports the new value
 * through onFeatureToggled, so it moves only after new features arrive.
 */
@Composable
fun FeatureToggles(
    features: List<FeatureToggle>,
    onFeatureToggled: (FeatureToggle, Boolean) -> Unit
) {
    // Remembered so the scroll position survives recomposition when the toggle list is updated.
    val listState = rememberLazyListState()

    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        state = listState,
        horizontalAlignment = CenterHorizontally
    ) {
        // Each toggle gets its own row followed by a divider, so the last row also ends with a
        // divider.
        items(
            items = features,
            itemContent = { featureToggle ->
                FeatureToggleItem(
                    toggle = featureToggle,
                    onCheckedChange = { checked ->
                        onFeatureToggled(featureToggle, checked)
                    }
                )
                Divider(
                    modifier = Modifier
                        .restrictedContentWidth()
                        .height(1.dp)
                )
            }
        )
    }
}

@Composable
private fun FeatureToggleItem(
    toggle: FeatureToggle,
    onCheckedChange: (Boolean) -> Unit
) {
    Column(
        modifier = Modifier
            .restrictedContentWidth()
            .padding(4.dp)
            .background(MaterialTheme.colors.background),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // A missing description still renders a caption line, so every row has the same layout.
        val description = toggle.description ?: "No description provided"
        // Name of the toggle
        Text(
            text = toggle.name,
            modifier = Modifier
                .align(CenterHorizontally)
                .padding(bottom = 8.dp),
            style = AppTheme.typography.toolbarTypography.toolbarTextStyle.copy(fontSize = 16.sp)
        )
        // Description
        Text(
            text = description,
            modifier = Modifier.align(CenterHorizontally),
            style = MaterialTheme.typography.caption
        )

        // The Box stacks its children, so the config name pinned to the start and the switch
        // pinned to the end share one full-width row; a long config name can run under the switch.
        Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.TopStart) {
            // The actual remote config name
            Text(
                text = toggle.configName,
                modifier = Modifier.align(CenterStart),
                style = MaterialTheme.typography.subtitle2
            )
            // Switch
            Switch(
                checked = toggle.enabled,
                onCheckedChange = onCheckedChange,
                modifier = Modifier.align(CenterEnd),
            )
        }
    }
}
