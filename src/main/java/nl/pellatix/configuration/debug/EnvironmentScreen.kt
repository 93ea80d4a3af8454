package nl.pellatix.configuration.debug

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.outlined.ContentCopy
import androidx.compose.material.icons.outlined.Rocket
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import nl.pellatix.common.utils.copyTextToClipboard
import nl.pellatix.config.core.model.Environment
import nl.pellatix.edition.ui.components.modifier.restrictedContentWidth
import nl.pellatix.edition.ui.components.system.dimensions.Spacing

@Composable
internal fun EnvironmentScreen(model: DebugViewModel = hiltViewModel()) {
    // Both states start as Production until the LiveData emits, so the switch briefly shows
    // Production as selected and active, and the launch button stays hidden because the two are
    // equal.
    val selectedEnvironment by model.selectedEnvironment.observeAsState(Environment.Production)
    val currentAppEnvironment by model.currentAppEnvironment.observeAsState(Environment.Production)

    Column(
        modifier = Modifier.fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        val context = LocalContext.current

        EnvironmentSwitch(
            selectedEnvironment = selectedEnvironment,
            activeEnvironment = currentAppEnvironment,
            onEnvironmentSelected = model::setEnvironment,
            launch = { model.restartWithNewEnvironment(context, selectedEnvironment) })

        LazyColumn(
            modifier = Modifier.fillMaxSize(),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Links follow the selection, not the running environment, so picking an option shows
            // its endpoints before the app is relaunched.
            val links = model.getLinksForEnv(selectedEnvironment)
            // Items are keyed by position only; if the list for an environment changes, rows are
            // matched by index.
            items(links.size) { idx ->
                val item = links[idx]
                LinkItem(item.name, item.url)
            }
        }
    }
}

@Composable
fun EnvironmentSwitch(
    selectedEnvironment: Environment,
    activeEnvironment: Environment,
    onEnvironmentSelected: (Environment) -> Unit,
    launch: () -> Unit,

    ) {
    Box(
        contentAlignment = Alignment.Center,
    ) {
        Column(
            Modifier
                .restrictedContentWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text("App Environment", style = MaterialTheme.typography.titleLarge)
            Text(
                "This determines backend endpoints, amalia env, etc.",
                style = MaterialTheme.typography.bodySmall,
            )
            // One selector per enum entry, in declaration order; adding an Environment value adds
            // a row without further changes here.
            val options = Environment.entries
            options.forEach { option ->
                EnvironmentSelector(
                    environment = option,
                    isSelected = option == selectedEnvironment,
                    isActive = option == activeEnvironment,
                    onEnvironmentSelected = onEnvironmentSelected,
                )
            }
        }

        // slideInHorizontally { it } starts the button one full width to the right, so it slides
        // in from the end edge it is aligned to.
        val enter = fadeIn(initialAlpha = .3f) +
                scaleIn(initialScale = 0.5f) +
                slideInHorizontally { it }

        // The exit slides out the same way it came in, shrinking only to 0.7 while fading.
        val exit = fadeOut() +
                scaleOut(targetScale = 0.7f) +
                slideOutHorizontally { it }

        // The launch button only shows when the selection differs from the running environment
        AnimatedVisibility(
            modifier = Modifier
                .align(Alignment.BottomEnd)
                .padding(Spacing.x100)
            ,
            visible = activeEnvironment != selectedEnvironment,
            enter = enter,
            exit = exit

        ) {
            LaunchButton(launch)
        }
    }
}

@Composable
fun LinkItem(name: String, url: String) {
    Column(
        Modifier
            .restrictedContentWidth()
            .padding(vertical = Spacing.x050),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(name, style = MaterialTheme.typography.titleMedium)
            val context = LocalContext.current

            // Copying uses the composition's context captured above; the icon has no content
            // description, so the name text beside it is the only label.
            IconButton(
                onClick = { url.copyTextToClipboard(context) },
                content = {
                    Icon(imageVector = Icons.Outlined.ContentCopy, contentDescription = null)
                },
            )
        }
        // The URL can be selected by hand as well as copied with the button.
        SelectionContainer {
            Text(url, style = MaterialTheme.typography.bodyMedium)
        }
        HorizontalDivider(
            modifier = Modifier
                .padding(top = Spacing.x050)
                .height(Spacing.x0125)
                .fillMaxWidth()
        )
    }
}

@Composable
fun LaunchButton(launch: () -> Unit) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(
            Spacing.x100,
            Alignment.CenterHorizontally
        ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        IconButton(
            onClick = launch,
            content = {
                Icon(
                    imageVector = Icons.Outlined.Rocket,
                    contentDescription = null,
                    tint = MaterialTheme.colorScheme.onPrimary,
                    modifier = Modifier.wrapContentSize(),
                )
            },
            modifier = Modifier
                .border(
                    width = Spacing.x0125,
                    color = MaterialTheme.colorScheme.primary,
                    shape = RoundedCornerShape(size = 100.dp)
                )
        )
        Text(
            text = "GO!",
            style = MaterialTheme.typography.bodyLarge,
        )
    }
}

@Composable
fun RadioButtonWithText(
    text: String,
    isSelected: Boolean,
    onClick: () -> Unit,
) {
    // The row carries the RadioButton role, so the text and button act as one selectable item of
    // the radio group.
    Row(
        modifier = Modifier
            .selectable(selected = isSelected, onClick = onClick, role = Role.RadioButton)
            .padding(vertical = Spacing.x100),
        horizontalArrangement = Arrangement.spacedBy(Spacing.x100, Alignment.CenterHorizontally),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // onClick is null because the whole row is selectable; a second click handler here would
        // split the touch target and announce the radio button twice to accessibility services.
        RadioButton(
            selected = isSelected,
            onClick = null,
        )
        Text(text = text)
    }
}

@Composable
fun EnvironmentSelector(
    environment: Environment,
    isSelected: Boolean,
    isActive: Boolean,
    onEnvironmentSelected: (Environment) -> Unit,
) {
    // An environment that is both selected and active shows the " - Active" suffix while its radio
    // button is checked, for example "Production - Active".
    val activeInfo = if (isActive) " - Active" else ""
    val title = "${environment.name}$activeInfo"
    // The lambda is remembered per environment and callback, so each recomposition passes the same
    // onClick instance and the selector row is not rebuilt just because a new lambda was
    // allocated.
    val onClick = remember(environment, onEnvironmentSelected) {
        { onEnvironmentSelected(environment) }
    }

    RadioButtonWithText(
        text = title,
        isSelected = isSelected,
        onClick = onClick

    )
}
