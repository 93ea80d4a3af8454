package nl.pellatix.edition.feature.edition.classicpaper

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.q42.tolbaaken.Tolbaaken
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart
import nl.pellatix.domain.cnv.preferences.SetUserConsentForLargeFileDownloadUseCase
import nl.pellatix.domain.cnv.preferences.ShouldAskUserConsentForLargeFileDownloadUseCase
import nl.pellatix.domain.user.downloads.entity.LargeFileDownloadConsent
import nl.pellatix.edition.domaindata.edition.domain.model.ClassicPaperDownloadState
import nl.pellatix.edition.domaindata.edition.domain.usecase.ClassicPaperDownloadUseCase
import nl.pellatix.edition.domaindata.edition.domain.usecase.IsClassicPaperDownloadedUseCase
import nl.pellatix.edition.domaindata.edition.domain.usecase.SaveDownloadedClassicPaperIdUseCase
import nl.pellatix.edition.feature.component.tracking.legacy.TrackingManager
import nl.pellatix.edition.feature.edition.classicpaper.card.DownloadIndicatorState
import nl.pellatix.edition.feature.edition.shared.PapersDelegate
import nl.pellatix.edition.feature.edition.shared.PapersDelegateImpl
import nl.pellatix.edition.feature.edition.shared.PapersViewState
import nl.pellatix.edition.feature.edition.shared.model.PaperViewData
import nl.pellatix.edition.feature.edition.tracking.EditionTrackingDelegate
import nl.pellatix.edition.foundation.coroutines.asFlow
import nl.pellatix.edition.foundation.coroutines.launch
import nl.pellatix.edition.foundation.coroutines.mutableSingleLiveEventFlow
import nl.pellatix.edition.navigation.model.ClassicEdition
import nl.pellatix.edition.navigation.model.NavigationEvent

@HiltViewModel
internal class ClassicPaperViewModel @Inject constructor(
    private val setUserConsentForLargeFileDownloadUseCase: SetUserConsentForLargeFileDownloadUseCase,
    private val shouldAskUserConsentForLargeFileDownloadUseCase: ShouldAskUserConsentForLargeFileDownloadUseCase,
    private val isClassicPaperDownloadedUseCase: IsClassicPaperDownloadedUseCase,
    private val classicPaperDownloadUseCase: ClassicPaperDownloadUseCase,
    private val saveDownloadedClassicPaperIdUseCase: SaveDownloadedClassicPaperIdUseCase,
    trackingDelegate: EditionTrackingDelegate,
    private val trackingManager: TrackingManager,
    papersDelegate: PapersDelegateImpl,
) : ViewModel(),
    PapersDelegate by papersDelegate,
    EditionTrackingDelegate by trackingDelegate {

    private val _navigationEvent = mutableSingleLiveEventFlow<NavigationEvent.ClassicNewspaperEdition>()
    val navigateEvent: Flow<NavigationEvent.ClassicNewspaperEdition> =
        _navigationEvent.asFlow()

    private val _classicPaperViewState = MutableStateFlow<PapersViewState>(PapersViewState.Loading)
    val classicPaperViewState: StateFlow<PapersViewState> = _classicPaperViewState.asStateFlow()

    private val _downloadIndicatorState = MutableStateFlow<DownloadIndicatorState>(DownloadIndicatorState.Idle)
    val downloadIndicatorState: StateFlow<DownloadIndicatorState> = _downloadIndicatorState.asStateFlow()

    private val _largeFileDownloadPermissionState = MutableStateFlow<LargeFilePermissionState>(LargeFilePermissionState.Hide)
    val largeFileDownloadPermissionState: StateFlow<LargeFilePermissionState> = _largeFileDownloadPermissionState.asStateFlow()

    /**
     * Only Content states are forwarded; Loading and any other states from the delegate are
     * dropped, so classicPaperViewState keeps its last content once it has had some.
     */
    init {
        launch {
            papersDelegate.papersViewState.collect {
                if (it is PapersViewState.Content) {
                    _classicPaperViewState.emit(it)
                    // Each new content state refreshes the indicator from stored download state,
                    // overriding any earlier Downloaded/ReadyForDownload value.
                    setDownloadButtonState(it.paperViewData.classicPaperId)
                    onClassicPaperLoaded()
                }
            }
        }
    }

    fun onClassicPaperClick(paperViewData: PaperViewData) = launch {
        when (paperViewData) {
            is PaperViewData.LocalContent -> handleNavigation(paperViewData)
            is PaperViewData.LiveContent -> handleLiveContentClick(paperViewData)
        }
    }

    private suspend fun handleLiveContentClick(livePaper: PaperViewData.LiveContent) {
        val classicPaperId =
            livePaper.classicPaperId ?: return Tolbaaken.error("Classic paper id is null on classic edition click")

        val isDownloaded = isClassicPaperDownloadedUseCase(classicPaperId)

        if (isDownloaded) {
            openDownloadedEdition(livePaper)
        } else {
            downloadAndOpenEdition(livePaper, classicPaperId)
        }
    }

    private suspend fun downloadAndOpenEdition(livePaper: PaperViewData.LiveContent, classicPaperId: String, consented: Boolean = false) {
        // Guards against starting a second download flow for the same screen: while any download
        // is in progress the click is ignored, so progress updates from two collectors never
        // interleave.
        if (_downloadIndicatorState.value is DownloadIndicatorState.Downloading) {
            Tolbaaken.error("Download already in progress")
            return
        }
        // The large-file consent dialog is shown only when the use case says to ask and the reader
        // has not just consented; otherwise the download starts straight away without prompting.
        if (consented || shouldAskUserConsentForLargeFileDownloadUseCase.invoke().not()) {
            // Collected in viewModelScope rather than the caller's job, so the download keeps
            // running independently of the click coroutine and is cancelled only when the view
            // model is cleared.
            classicPaperDownloadUseCase(classicPaperId)
                .onStart {
                    // Emitted before the first upstream value so the indicator switches to a
                    // zero-progress bar immediately, even if the first progress report arrives
                    // late.
                    _downloadIndicatorState.emit(DownloadIndicatorState.Downloading(0f))
                }
                .onEach { downloadState ->
                    when (downloadState) {
                        is ClassicPaperDownloadState.Downloading -> _downloadIndicatorState.emit(
                            DownloadIndicatorState.Downloading(downloadState.progress)
                        )

                        // Unzipping has no progress of its own, so the bar is held full at 1f
                        // until Finished arrives.
                        ClassicPaperDownloadState.Unzipping -> _downloadIndicatorState.emit(
                            DownloadIndicatorState.Downloading(1f)
                        )

                        // The id is saved before navigating so a later click sees the paper as
                        // downloaded and opens it without downloading again.
                        ClassicPaperDownloadState.Finished -> {
                            saveDownloadedClassicPaperIdUseCase.invoke(classicPaperId)
                            _downloadIndicatorState.emit(DownloadIndicatorState.Downloaded)
                            handleNavigation(livePaper)
                        }

                        is ClassicPaperDownloadState.Failed -> {
                            // On failure the indicator returns to ReadyForDownload, which lets the
                            // user retry, since the in-progress guard no longer blocks a new
                            // download.
                            _downloadIndicatorState.emit(DownloadIndicatorState.ReadyForDownload)
                        }

                        else -> Unit
                    }
                }
                .launchIn(viewModelScope)
        } else {
            // Nothing is downloaded here; the dialog carries the paper so the consent callbacks
            // can act on it.
            _largeFileDownloadPermissionState.emit(LargeFilePermissionState.ShowDialog(livePaper))
        }
    }

    /**
     * A null id leaves the indicator unchanged (Idle on first load) and only logs.
     */
    private suspend fun setDownloadButtonState(classicPaperId: String?) {
        if (classicPaperId == null) {
            Tolbaaken.error("Classic paper id is null on classic edition click")
            return
        }

        val isDownloaded = isClassicPaperDownloadedUseCase(classicPaperId)
        if (isDownloaded) {
            _downloadIndicatorState.emit(DownloadIndicatorState.Downloaded)
        } else {
            _downloadIndicatorState.emit(DownloadIndicatorState.ReadyForDownload)
        }
    }

    private suspend fun openDownloadedEdition(livePaper: PaperViewData.LiveContent) {
        _downloadIndicatorState.emit(DownloadIndicatorState.Downloaded)
        handleNavigation(livePaper)
    }

    /**
     * Shared by local and live papers; local content navigates directly without any download
     * check.
     */
    private fun handleNavigation(livePaper: PaperViewData) {
        val classicPaperId =
            livePaper.classicPaperId ?: return Tolbaaken.error("Classic paper id is null on classic edition click")
        val classicNewspaperEvent = NavigationEvent.ClassicNewspaperEdition(
            ClassicEdition(
                editionName = livePaper.title.text,
                editionDate = livePaper.dateFormatted,
                pdfUrl = "",
                issueDate = classicPaperId
            )
        )
        _navigationEvent.emit(classicNewspaperEvent)
        trackingManager.lorrovia.trackLorroviaEvent(screenName = "Classic Newspaper View")
    }

    /**
     * SKIP stores consent so future downloads no longer ask; this callback then downloads the
     * paper and opens it.
     */
    fun onAllowAlwaysLargeFileDownload(livePaper: PaperViewData.LiveContent) = launch {
        setUserConsentForLargeFileDownloadUseCase.invoke(
            LargeFileDownloadConsent.SKIP,
        )
        livePaper.classicPaperId?.let { downloadAndOpenEdition(livePaper, it, consented = true) }
    }

    /**
     * ASK keeps prompting on later downloads; this callback then downloads and opens the paper in
     * the same way as allow-always.
     */
    fun onAllowOnceLargeFileDownload(livePaper: PaperViewData.LiveContent) = launch {
        setUserConsentForLargeFileDownloadUseCase.invoke(
            LargeFileDownloadConsent.ASK,
        )
        livePaper.classicPaperId?.let { downloadAndOpenEdition(livePaper, it, consented = true) }
    }

    /**
     * Set synchronously because it only hides the dialog and needs no coroutine.
     */
    fun onDismissLargeFileDownloadDialog() {
        _largeFileDownloadPermissionState.value = LargeFilePermissionState.Hide
    }
}
