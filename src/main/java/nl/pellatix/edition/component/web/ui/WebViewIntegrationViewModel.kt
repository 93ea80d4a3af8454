package nl.pellatix.edition.component.web.ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.q42.tolbaaken.Tolbaaken
import com.q42.tolbaaken.TolbaakenLogLevel

import dagger.hilt.android.lifecycle.HiltViewModel

import java.util.LinkedList

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

import nl.pellatix.common.extensions.isHtmlEmpty
import nl.pellatix.common.extensions.mutable
import nl.pellatix.common.extensions.sameUrlPath
import nl.pellatix.common.extensions.single
import nl.pellatix.common.utils.SingleLiveEvent
import nl.pellatix.domain.base.DomainError
import nl.pellatix.domain.base.ResultOf
import nl.pellatix.domain.base.generateGeneralDomainError
import nl.pellatix.edition.bookmark.domain.UpdateBookmarkUseCase
import nl.pellatix.edition.component.toolbar.BookmarkFeedbackViewState
import nl.pellatix.edition.component.toolbar.mapper.getBookmarkedState
import nl.pellatix.edition.component.toolbar.mapper.getUnBookmarkedState
import nl.pellatix.edition.component.toolbar.ui.ToolbarViewData.ToolbarAction
import nl.pellatix.edition.component.web.domain.ExternalContentResolveUseCase
import nl.pellatix.edition.component.web.domain.ExternalContentResolveUseCase.Companion.isCredentialContent
import nl.pellatix.edition.component.web.domain.SetPrivacyGateCookieUseCase
import nl.pellatix.edition.component.web.ui.bookmark.BookmarkStateUiModel
import nl.pellatix.edition.component.web.ui.tracking.WebViewTracker
import nl.pellatix.edition.foundation.coroutines.launch
import nl.pellatix.edition.identity.domain.usecase.IsLoggedInUseCase
import nl.pellatix.edition.identity.domain.usecase.ObserveIsLoggedInStateUseCase
import nl.pellatix.edition.identity.domain.utils.AuthenticationFlowHelper
import nl.pellatix.edition.web.embedded.content.domain.usecase.BookmarkStatusResult
import nl.pellatix.edition.web.embedded.content.domain.usecase.GetWebPageBookmarkStatusUseCase

import okhttp3.HttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

@HiltViewModel
internal class WebViewIntegrationViewModel @Inject constructor(
    private val authenticationFlowHelper: AuthenticationFlowHelper,
    private val externalContentResolveUseCase: ExternalContentResolveUseCase,
    private val getWebPageBookmarkStatusUseCase: GetWebPageBookmarkStatusUseCase,
    private val isLoggedInUseCase: IsLoggedInUseCase,
    private val observeIsLoggedInStateUseCase: ObserveIsLoggedInStateUseCase,
    private val setPrivacyGateCookieUseCase: SetPrivacyGateCookieUseCase,
    private val updateBookmarkUseCase: UpdateBookmarkUseCase,
    private val webViewTracker: WebViewTracker,
    savedStateHandle: SavedStateHandle
) : ViewModel() {

    /**
     * The screen cannot work without a url, so a missing argument fails when the view model is
     * created.
     */
    private val originalUrl = savedStateHandle.get<String>("url") ?: throw IllegalStateException("URL param is required")

    val state: LiveData<UiState> = MutableLiveData<UiState>(UiState.Loading)

    val pageTitle: LiveData<String> = MutableLiveData<String>()

    val isLoadingProgress: LiveData<Boolean> = MutableLiveData(true)

    val onPageIsEmpty: LiveData<WebView> = SingleLiveEvent<WebView>()

    val bookmarkButtonState: LiveData<BookmarkStateUiModel> = MutableLiveData<BookmarkStateUiModel>(BookmarkStateUiModel.Disabled)

    private val _bookmarkFeedback = MutableStateFlow<BookmarkFeedbackViewState>(BookmarkFeedbackViewState.None)
    val bookmarkFeedback: StateFlow<BookmarkFeedbackViewState> = _bookmarkFeedback.asStateFlow()

    var extraHeaders = mapOf<String, String>()

    /**
     * Pages visited inside the web view, newest last; bookmarking and sharing use the last entry.
     */
    private val wwwLinks = LinkedList<String>()

    sealed class UiState {

        data class Success(
            val url: HttpUrl
        ) : UiState() {
            override fun toString() = url.toString()
        }

        data class Error(
            val error: DomainError,
            val requestedUrl: String
        ) : UiState()

        data object Loading : UiState()
    }

    /**
     * Every emission of the login state reloads the page, so the first emission also performs the
     * initial load.
     */
    init {
        launch {
            observeIsLoggedInStateUseCase().collect {
                loginStateChange()
            }
        }
    }

    fun onRedirect(url: String): Boolean {
        // Credential content and the original page are never overridden and are not remembered, so
        // the bookmark state keeps referring to the previous link.
        val overrideUrl = if (url.isCredentialContent() || url.sameUrlPath(originalUrl)) {
            false
        } else {
            externalContentResolveUseCase.onRedirect(originalUrl, url).also { redirected ->
                // Only urls that stay inside the web view are remembered
                if (!redirected) {
                    wwwLinks.add(url)
                }
            }
        }
        // Runs after every redirect decision, including overridden ones, so the button always
        // reflects the newest remembered link.
        verifyIsUrlBookmarkable()
        Tolbaaken.logd { "WV: $overrideUrl shouldOverrideUrlLoading $url" }
        return overrideUrl
    }

    fun onToolbarActionClick(context: Context, action: ToolbarAction) {
        when (action) {
            ToolbarAction.Share -> onShareButtonClick(context)

            is ToolbarAction.Overview,
            ToolbarAction.TextToSpeech,
            ToolbarAction.Profile.ProfileGuest,
            ToolbarAction.Profile.ProfileUser -> Tolbaaken.log {
                message = "Action was clicked on the WebView, but action is not implemented $action"
                level = TolbaakenLogLevel.Warn
            }

            ToolbarAction.Bookmark,
            ToolbarAction.Unbookmark -> {
                // A click before any bookmark state is known does nothing.
                bookmarkButtonState.value?.let {
                    toggleBookmark(model = it)
                }
            }
        }
    }

    private fun loginStateChange() {
        Tolbaaken.logd { "WV:loginStateChange${originalUrl}, isLogin:${isLoggedInUseCase()}" }
        loadExternalUrl()
    }

    fun loadExternalUrl() {
        launch {
            state.mutable().value = UiState.Loading

            // Headers are refreshed before each resolve so the web view loads with the headers for
            // the current login state.
            extraHeaders = externalContentResolveUseCase.extraHeaders()

            state.mutable().value = when (val result = externalContentResolveUseCase.execute(originalUrl)) {
                is ResultOf.Success -> {
                    webViewTracker.trackUrlOpen(originalUrl)
                    // The privacy gate cookie is set before Success is published, so the page load
                    // triggered by the new state already carries it.
                    setPrivacyGateCookieUseCase(result.value.toString())
                    UiState.Success(result.value)
                }
                is ResultOf.Error -> UiState.Error(result.error.generateGeneralDomainError(), originalUrl)
            }
            // Remember the loaded url so bookmarking and sharing can refer to it
            wwwLinks.add(originalUrl)
        }
    }

    fun setLoadingState(isLoading: Boolean) {
        // postValue is used because the loading flag is set from the web view client callbacks as
        // well.
        isLoadingProgress.mutable().postValue(isLoading)
    }

    fun setPageTitle(title: String) {
        pageTitle.mutable().value = title
    }

    fun onWebViewLoadingError(throwable: Throwable, url: String) {
        state.mutable().value = UiState.Error(throwable.generateGeneralDomainError(), url)
        webViewTracker.trackLoadingError(throwable, url)
    }

    fun toggleBookmark(model: BookmarkStateUiModel) {
        launch {
            when (model) {
                is BookmarkStateUiModel.Bookmarked -> {
                    updateBookmarkUseCase(model.url, bookmark = false)
                    webViewTracker.trackBookmarkEvent(model.url, false)
                    _bookmarkFeedback.emit(getUnBookmarkedState())
                    verifyIsUrlBookmarkable()
                }
                is BookmarkStateUiModel.NotBookmarked -> {
                    updateBookmarkUseCase(model.url, bookmark = true)
                    webViewTracker.trackBookmarkEvent(model.url, true)
                    _bookmarkFeedback.emit(getBookmarkedState())
                    verifyIsUrlBookmarkable()
                }
                is BookmarkStateUiModel.Disabled -> {
                    verifyIsUrlBookmarkable()
                }
            }
        }
    }

    /**
     * Resets the feedback so the same message is not shown again after recomposition or rotation.
     */
    internal fun onBookmarkFeedbackShown() {
        _bookmarkFeedback.value = BookmarkFeedbackViewState.None
    }

    private fun verifyIsUrlBookmarkable(url: String? = null) {
        launch {
            // With no url given, this reads the newest remembered link; LinkedList.last throws
            // NoSuchElementException when the list is empty, so a link must be added first.
            val url = url ?: wwwLinks.last
            bookmarkButtonState.mutable().value = getWebPageBookmarkStatusUseCase.invoke(url).mapToUiModel()
        }
    }

    private fun BookmarkStatusResult.mapToUiModel(): BookmarkStateUiModel {
        return when (this) {
            is BookmarkStatusResult.Bookmarked -> BookmarkStateUiModel.Bookmarked(wwwLinks.last)
            is BookmarkStatusResult.Disabled -> BookmarkStateUiModel.Disabled
            is BookmarkStatusResult.NotBookmarked -> BookmarkStateUiModel.NotBookmarked(url = wwwLinks.last)
        }
    }

    fun onShareButtonClick(context: Context) {
        // Sharing does nothing when no link is known yet or the last link does not parse as an
        // HttpUrl.
        wwwLinks.lastOrNull()?.toHttpUrlOrNull()?.let {
            val articleTitle = pageTitle.value
            // Query and fragment are dropped, so for example a url with "?utm=x#top" is shared as
            // scheme, host and path only.
            val shortUrl = "${it.scheme}://${it.host}${it.encodedPath}"
            val sendIntent = Intent(Intent.ACTION_SEND).apply {
                type = "text/plain"
                putExtra(Intent.EXTRA_TITLE, articleTitle)
                putExtra(Intent.EXTRA_TEXT, shortUrl)
            }
            val shareIntent = Intent.createChooser(sendIntent, articleTitle)
            context.startActivity(shareIntent)
        }
    }

    override fun onCleared() {
        // Releases the redirect handler registered for this url when the screen goes away.
        externalContentResolveUseCase.cleanRedirectHandler(originalUrl)
    }

    fun logout(activity: Activity) {
        viewModelScope.launch {
            authenticationFlowHelper.logout(activity)
        }
    }

    fun onPageIsEmpty(webView: WebView) {
        // The empty page event is delivered once to a single observer.
        onPageIsEmpty.single().postValue(webView)
    }

    private val webViewClient = object : WebViewClient() {

        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)

            // Credential pages do not end the loading indicator or set the title, so the spinner
            // stays until the real page finishes.
            if (!url.isCredentialContent()) {
                Tolbaaken.logd { "WV: loadingVisibility(false)" }
                setLoadingState(false)
                val webViewLoaded = WebViewLoaded(url, view.title)
                webViewLoaded.title?.let {
                    setPageTitle(it)
                }
            }

            view.evaluateJavascript("document.documentElement.innerHTML") { html ->
                Tolbaaken.logd { "WV: onPageFinishedFull: isHtmlEmpty: ${html.isHtmlEmpty()}" }
                // The empty page check only applies when the finished url differs in path from the
                // web view's current url and nothing was laid out.
                if (!url.sameUrlPath(view.url ?: "") && view.contentHeight == 0) {
                    if (html.isHtmlEmpty()) {
                        onPageIsEmpty(view)
                    }
                }
            }
        }

        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)

            Tolbaaken.logd { "WV: loadingVisibility(true)" }
            setLoadingState(true)

            Tolbaaken.logd { "WV: onPageStarted $url" }
        }

        private fun shouldOverrideUrlLoadingInternal(
            view: WebView?,
            url: String?
        ): Boolean {
            Tolbaaken.logd {
                """WV: shouldOverrideUrlLoadingInternalFull
                            url: $url
                            view.url: ${view?.url}
                            view.originalUrl: ${view?.originalUrl}
                            extraHeaders: $extraHeaders"""
            }
            // A null url is never overridden.
            return url?.let { onRedirect(it) } ?: false
        }

        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            val url = request?.url?.toString()
            return shouldOverrideUrlLoadingInternal(view, url)
        }

        /**
         * Deprecated overload, handled the same way as the request based one.
         */
        @Deprecated("Deprecated in Java")
        @Suppress("OverridingDeprecatedMember")
        override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
            return shouldOverrideUrlLoadingInternal(view, url)
        }

        override fun onReceivedHttpError(
            view: WebView?,
            request: WebResourceRequest?,
            errorResponse: WebResourceResponse?
        ) {
            // The web view's current url is reported instead of the request url, and the error is
            // dropped when any of the three values is null.
            val failingUrl = view?.url
            if (request != null && errorResponse != null && failingUrl != null) {
                onErrorCodeReceived(
                    isForMainFrame = request.isForMainFrame,
                    description = errorResponse.reasonPhrase,
                    errorCode = errorResponse.statusCode,
                    failingUrl = failingUrl
                )
            }
            super.onReceivedHttpError(view, request, errorResponse)
        }

        /**
         * Deprecated overload; the main frame is detected by comparing the failing url with the loaded one.
         */
        @Deprecated("Deprecated in Java")
        @Suppress("OverridingDeprecatedMember")
        override fun onReceivedError(
            view: WebView?,
            errorCode: Int,
            description: String?,
            failingUrl: String?
        ) {
            // This overload has no main frame flag, so an error is treated as a main frame error
            // only when its url equals the page being shown.
            val isForMainFrame = failingUrl != null && failingUrl == view?.url

            onErrorCodeReceived(
                isForMainFrame = isForMainFrame,
                description = description ?: "Not provided",
                errorCode = errorCode,
                failingUrl = failingUrl ?: "Not provided"
            )
            super.onReceivedError(view, errorCode, description, failingUrl)
        }

        override fun onReceivedError(
            view: WebView,
            request: WebResourceRequest,
            error: WebResourceError
        ) {
            super.onReceivedError(view, request, error)

            // Sub-resource failures are ignored so that a broken image or script does not replace
            // the page with an error state.
            if (request.isForMainFrame) {
                onErrorCodeReceived(
                    isForMainFrame = request.isForMainFrame,
                    description = error.description.toString(),
                    errorCode = error.errorCode,
                    failingUrl = view.url ?: "Not provided"
                )
            }
        }

        private fun onErrorCodeReceived(
            isForMainFrame: Boolean,
            description: String,
            errorCode: Int,
            failingUrl: String
        ) {
            Tolbaaken.logd { "WV: onReceivedError $description,url: $failingUrl. code: $errorCode. main frame: $isForMainFrame" }
            // Only main frame errors change the UI state; all others are just logged.
            if (isForMainFrame) {
                onWebViewLoadingError(Exception(description), failingUrl)
            }
        }
    }

    fun getWebViewClient(): WebViewClient = webViewClient
}
