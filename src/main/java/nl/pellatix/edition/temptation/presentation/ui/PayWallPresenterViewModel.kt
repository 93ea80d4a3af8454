package nl.pellatix.edition.temptation.presentation.ui

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import nl.pellatix.edition.temptation.domain.TemptationAnalyticsDelegate

/**
 * Gives a shown paywall the app's analytics.
 */
@HiltViewModel
class PayWallPresenterViewModel @Inject constructor(
    val temptationAnalyticsDelegate: TemptationAnalyticsDelegate,
) : ViewModel()
