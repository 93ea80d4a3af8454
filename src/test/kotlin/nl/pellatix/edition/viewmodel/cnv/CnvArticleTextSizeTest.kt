/*
 * Wires a CnvArticleDetailsViewModel to a real TextSizeScaleControl and a data-bound body text
 * view, the same way the fragment wires them. It then checks the rendered text size, the single
 * tracked event and the size stored in shared preferences. The observer is attached before the
 * stored size is applied, and the drag happens only after that. Text sizes are read after
 * executePendingBindings, because binding changes are not applied until then.
 */
package nl.pellatix.edition.viewmodel.cnv

import android.content.Context
import android.os.SystemClock
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.SeekBar
import android.widget.TextView
import androidx.lifecycle.SavedStateHandle
import androidx.preference.PreferenceManager
import androidx.test.core.app.ApplicationProvider
import nl.pellatix.common.DpgBrand
import nl.pellatix.common.dateformatter.ArticleDateFormatterSimpleDate
import nl.pellatix.edition.R
import nl.pellatix.edition.databinding.ComponentCnvArticleDetailBodytextBinding
import nl.pellatix.edition.feature.component.tracking.domain.AnalyticsDispatcher
import nl.pellatix.edition.feature.component.tracking.model.event.FirebaseTrackingEvent
import nl.pellatix.edition.feature.component.tracking.model.event.TrackingEvent
import nl.pellatix.edition.repositories.cnv.CnvRepositoryImpl
import nl.pellatix.edition.ui.cnv.CnvViewPagerViewState
import nl.pellatix.edition.ui.widget.TextSizeScaleControl
import nl.pellatix.edition.viewmodel.cnv.CnvArticleDetailsViewModel.ViewState.TextSizeScale
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The legacy paper reader's text size: its slider steps the stored size, the article texts follow, and the next article reads it back. */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "xhdpi") // sp and px differ, as on most devices
class CnvArticleTextSizeTest {
    private val context = ApplicationProvider.getApplicationContext<Context>()
    /**
     * Every event passed to the dispatcher is recorded, so the test can assert that exactly one is
     * sent.
     */
    private val tracked = mutableListOf<TrackingEvent>()
    private val analytics = object : AnalyticsDispatcher {
        override fun updateConsent(isMarketingConsentGiven: Boolean, isCimConsentGiven: Boolean) = Unit
        override fun track(data: TrackingEvent) {
            tracked += data
        }
    }

    /**
     * Each call builds a fresh view model for the given page position, with publication date 0.
     * Every instance shares the default SharedPreferences through CnvRepositoryImpl, which is how
     * page(1) sees what page(0) stored.
     */
    private fun page(position: Int) = CnvArticleDetailsViewModel(
        CnvRepositoryImpl(PreferenceManager.getDefaultSharedPreferences(context)), ArticleDateFormatterSimpleDate(),
        analytics, CnvViewPagerViewState(), DpgBrand.Trouw,
        SavedStateHandle(mapOf("ARTICLE_PAGE_POS_KEY" to position, "ARTICLE_PUBLICATION_DATE_KEY" to 0L)),
    )

    @Test
    fun aSliderStepResizesTheArticleTextAndTheNextArticleOpensAtThatSize() {
        val article = page(0)
        val body = ComponentCnvArticleDetailBodytextBinding.inflate(LayoutInflater.from(context), null, false)
        val text = body.root as TextView
        // Joined as CnvArticleDetailsFragment joins them.
        val slider = TextSizeScaleControl(context).apply {
            // The slider's maximum is the last factor index. A drag to 6/8 of the track landing on
            // 6 means there are eight steps here.
            setSteps(article.textSizeScaleFactors.size - 1)
            setOnTextSizeChanged { article.changeTextSizeScaleFactor(it) }
            setOnStopTrackingTouch { article.trackNewFontScaleChangedEvent(it) }
        }
        // The observer writes the index back into the slider and passes the factor divided by
        // scaledDensity to the binding. At xhdpi with default font scale, scaledDensity is 2.
        article.textSizeScaleLiveData.observeForever {
            val scale = it as TextSizeScale
            slider.setProgress(scale.textSizeScaleFactorIndex)
            body.setTextSizeScaleFactor(scale.textSizeScaleFactor / context.resources.displayMetrics.scaledDensity)
        }
        // This is the body dimen converted to pixels, which is the size expected at the stored
        // default index.
        val defaultSize = context.resources.getDimension(R.dimen.bodytext_default_text_size)

        article.applyTextSizeScaleFactorFromPreferences()
        // Data binding applies pending changes only here. Without this call, textSize would still
        // hold the inflated value.
        body.executePendingBindings()
        assertEquals(defaultSize, text.textSize, 0.01f)
        // Index 4 is the stored default, and it renders the dimen's default size.
        assertEquals(4, slider.progress)
        // Setting the slider from the stored size is no user change.
        assertNull(article.textSizeScaleFactorIndex)

        // Six eighths of the track maps to progress 6 out of 8.
        drag(slider, toFraction = 6 / 8f)
        body.executePendingBindings()

        assertEquals(6, slider.progress)
        // Index 6 carries factor 1.2, so the text grows to 1.2 times the default pixel size.
        assertEquals(defaultSize * 1.2f, text.textSize, 0.01f)
        // The event is sent once, on touch release, with the factor written as the string "1.2".
        assertEquals(
            mapOf("event" to "select_font_size_factor", "font_size_factor" to "1.2"),
            (tracked.single() as FirebaseTrackingEvent).dataMap(),
        )
        val next = page(1)
        next.applyTextSizeScaleFactorFromPreferences()
        assertEquals(TextSizeScale(6, 1.2f), next.textSizeScaleLiveData.value)
    }

    /**
     * Measures and lays out the control at 1000x100 so the SeekBar has a real width; unlaid out,
     * its width would be 0 and no point would map along the track. The x position is the left
     * padding plus the requested fraction of the track between the paddings.
     */
    private fun drag(slider: TextSizeScaleControl, toFraction: Float) {
        slider.measure(
            View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY),
        )
        slider.layout(0, 0, 1000, 100)
        val bar = slider.findViewById<SeekBar>(R.id.seekBar_componentTextSizeScaleControl_slider)
        val x = bar.paddingLeft + (bar.width - bar.paddingLeft - bar.paddingRight) * toFraction
        val now = SystemClock.uptimeMillis()
        // Down, move and up at the same point and time. The up ends tracking, which fires
        // setOnStopTrackingTouch and so the tracked event.
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP).forEach {
            bar.onTouchEvent(MotionEvent.obtain(now, now, it, x, 50f, 0))
        }
    }
}
