package nl.pellatix.configuration.debug

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.hilt.navigation.compose.hiltViewModel

@Composable
fun KeysScreen(model: DebugViewModel = hiltViewModel()) {
    // Recomposes the list whenever keysValues emits a new value.
    val keysValues by model.keysValues.observeAsState()
    LazyColumn(
        modifier = Modifier.fillMaxSize(),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // observeAsState starts as null until the LiveData emits, so an empty list keeps the
        // column blank instead of failing before the first value arrives.
        val items = keysValues ?: emptyList()
        // Each item is a pair: first is the key, second the value.
        items(items.size) { index ->
            val item = items[index]
            LinkItem(
                name = item.first,
                url = item.second
            )
        }
    }
}
