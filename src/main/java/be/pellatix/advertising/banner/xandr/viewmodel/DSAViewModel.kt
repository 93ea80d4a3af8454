package be.pellatix.advertising.banner.xandr.viewmodel

import androidx.compose.foundation.clickable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier

import be.pellatix.advertising.banner.xandr.model.DSAConfig
import be.pellatix.advertising.banner.xandr.model.NativeAdModel

import kotlinx.coroutines.launch

class DSAViewModel(
    private val nativeAdModel: NativeAdModel.DSA,
    private val clickHandler: suspend (Int?) -> Unit,
    private val privacyLink: String?,
    private val dsa: DSAConfig?,
    private val content: () -> NativeAdViewModel,
) : NativeAdViewModel() {

    @Composable
    override fun ComposedView(modifier: Modifier) {
        // Nothing is drawn unless DSA config exists and the privacy link is non-blank.
        if (dsa != null && !privacyLink.isNullOrBlank()) {
            val coroutineScope = rememberCoroutineScope()
            content().ComposedView(
                modifier = modifier.then(
                    Modifier.clickable {
                        // The click handler suspends, so it runs in a scope tied to this
                        // composition; null means no specific item index.
                        coroutineScope.launch {
                            clickHandler(null)
                        }
                    },
                ),
            )
        }
    }
}
