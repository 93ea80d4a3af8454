package nl.pellatix.edition.feature.edition.shared

import nl.pellatix.domain.base.DomainError
import nl.pellatix.edition.feature.edition.R
import nl.pellatix.edition.feature.edition.shared.model.PaperViewData
import nl.pellatix.edition.ui.components.error.ErrorViewData
import nl.pellatix.edition.viewdata.ResourceString

sealed class PapersViewState {
	data object Loading : PapersViewState()
	sealed class Content : PapersViewState() {
		/**
		 * Both live and local content expose the paper to show, so the UI can render either
		 * through Content.
		 */
		abstract val paperViewData: PaperViewData

		data class LivePapers(
			val liveContentPaperViewDataViewData: List<PaperViewData.LiveContent>,
			override val paperViewData: PaperViewData.LiveContent,
		) : Content()

		data class LocalPapers(
			override val paperViewData: PaperViewData.LocalContent
		) : Content()
	}

	data class Error(val error: DomainError) : PapersViewState()

	companion object {
		val errorViewData =
			ErrorViewData(
				illustration = R.drawable.error_generic_icon,
				message = ResourceString(R.string.Android_snackbar_error_generic),
				actionText = ResourceString(R.string.Android_snackbar_error_retryButton)
			)
		/**
		 * Same generic error view, only flagged to ask the user to update the app.
		 */
		val errorViewDataWithRequiredUpdate =
			errorViewData.copy(
				isUpdateRequired = true
			)
	}
}
