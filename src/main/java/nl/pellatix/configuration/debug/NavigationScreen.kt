package nl.pellatix.configuration.debug

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import kotlinx.coroutines.flow.FlowCollector
import nl.pellatix.edition.ui.components.modifier.restrictedContentWidth

@Composable
fun NavigationScreen(
    viewModel: DebugViewModel = hiltViewModel(),
    onNavigateEvent: (DebugNavigation) -> Unit
) {
    // Keyed on Unit, so collection starts once when the screen enters composition and is cancelled
    // when it leaves. Recomposition does not restart it, so the onNavigateEvent captured at that
    // first composition is the one that gets called.
    LaunchedEffect(Unit) {
        viewModel.navigateEvent.collect(FlowCollector { event ->
            onNavigateEvent(event)
        })
    }

    // remember keeps both inputs across recomposition but not across a configuration change or
    // process death.
    var articleIdInput by remember { mutableStateOf("") }
    var deeplinkInput by remember { mutableStateOf("") }

    // TopCenter centres the width-restricted column horizontally while keeping it at the top.
    Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopCenter) {
        Column(
            modifier = Modifier.restrictedContentWidth(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = "Navigation",
                modifier = Modifier.padding(bottom = 8.dp),
                style = MaterialTheme.typography.headlineMedium
            )
            OutlinedTextField(
                value = articleIdInput,
                onValueChange = { articleIdInput = it },
                label = { Text("Article ID") },
                singleLine = true,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 16.dp)
            )
            // Sends the text exactly as typed, including empty or padded input. Any checking is
            // left to the view model.
            Button(
                onClick = { viewModel.onNavigateArticleId(articleIdInput) },
                modifier = Modifier.align(Alignment.End)
            ) {
                Text("Navigate")
            }

            OutlinedTextField(
                value = deeplinkInput,
                onValueChange = { deeplinkInput = it },
                label = { Text("Deeplink (e.g., edition://app.example/test/?response_id=1)") },
                singleLine = true,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 16.dp)
            )
            // Same as the article button: the raw deeplink text goes to the view model without
            // parsing here.
            Button(
                onClick = { viewModel.onNavigateDeeplink(deeplinkInput) },
                modifier = Modifier.align(Alignment.End)
            ) {
                Text("Navigate")
            }
        }
    }
}
