package nl.pellatix.edition.component.web.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import dagger.hilt.android.AndroidEntryPoint
import nl.pellatix.edition.component.web.ui.InjectWebView
import nl.pellatix.edition.component.web.ui.WebViewIntegrationViewModel
import nl.pellatix.edition.component.web.ui.WebViewIntegrationViewModel.UiState
import nl.pellatix.edition.ui.components.error.ErrorScreen
import nl.pellatix.ui.compose.AppTheme
import nl.pellatix.ui.utils.toViewData
import nl.pellatix.ui.widget.genericviews.GenericViews

@AndroidEntryPoint(androidx.fragment.app.Fragment::class)
class WebViewIntegrationFragment : Hilt_WebViewIntegrationFragment() {

    /**
     * Scoped to the activity, so the state and WebView client outlive this fragment and are shared
     * with the host.
     */
    private val viewModel: WebViewIntegrationViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return ComposeView(requireContext()).apply {
            setContent {

                val state = viewModel.state.observeAsState()

                Box(
                    modifier = Modifier.fillMaxSize().statusBarsPadding(),
                    contentAlignment = Alignment.Center
                ) {
                    when (val state = state.value) {
                        is UiState.Success -> InternetPage(state)
                        UiState.Loading -> GenericViews.LoadingStateArticle()
                        is UiState.Error -> {
                            ErrorScreen(
                                viewData = state.error.toViewData(),
                                onRetryClick = { viewModel.loadExternalUrl() }
                            )
                        }
                        // No state has been emitted yet; nothing is drawn until the first one
                        // arrives.
                        null -> Unit
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // onPageIsEmpty emits a WebView once per empty page; it navigates back in its own history
        // while it can, otherwise the back press goes to the activity so the screen closes.
        viewModel.onPageIsEmpty.observe(viewLifecycleOwner) {
            if (it.canGoBack()) it.goBack() else activity?.onBackPressedDispatcher?.onBackPressed()
        }
    }

    @Composable
    private fun InternetPage(success: UiState.Success) {
        val showProgressIndicator = viewModel.isLoadingProgress.observeAsState()
        // The page stays laid out but invisible while loading, so the WebView keeps its state and
        // the overlay below covers it.
        val alpha = if (showProgressIndicator.value == true) Modifier.alpha(0f) else Modifier.alpha(1f)

        InjectWebView(alpha, success.url.toString(), viewModel.getWebViewClient(), viewModel.extraHeaders) {
            // The logout callback ends the session, then finishes the hosting activity.
            viewModel.logout(requireActivity())
            activity?.finish()
            onDestroy()
        }

        // Progress indicator
        AnimatedVisibility(
            visible = showProgressIndicator.value ?: true,
            enter = fadeIn(), exit = fadeOut()
        ) {
            Box(
                modifier = Modifier.background(AppTheme.colors.background),
                contentAlignment = Alignment.TopStart
            ) {
                GenericViews.LoadingStateArticle()
            }
        }
    }

    companion object {
        fun newInstance(url: String) = WebViewIntegrationFragment().apply {
            // The URL is passed under the "url" argument key.
            arguments = bundleOf("url" to url)
        }
    }
}
