package be.pellatix.advertising.banner.dfp.view

import android.annotation.SuppressLint
import android.util.AttributeSet
import android.view.Gravity
import android.widget.RelativeLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import be.pellatix.advertising.banner.base.AdResponseListener
import be.pellatix.advertising.banner.base.log
import be.pellatix.advertising.banner.base.performance.PerformanceTracker
import be.pellatix.advertising.banner.dfp.AdListener
import be.pellatix.advertising.banner.dfp.DfpAdListener
import be.pellatix.advertising.banner.dfp.DfpAdLoadedHandler
import com.google.android.gms.ads.admanager.AdManagerAdView
import java.lang.ref.WeakReference

/**
 * Special [RelativeLayout] wrapper of [AdManagerAdView] that pauses, resumes and destroys the ad
 * on the lifecycle events of the given Lifecycle object.
 *
 * @param adManagerAdView Used to show the ad to the consumer.
 * @param listener Used to fire events when the ad loaded succesfully or failed.
 * @param dfpAdLoadedHandler Callbacks to the given handler on events that matter.
 *
 * @see DefaultLifecycleObserver
 */
@SuppressLint
class DfpAd @JvmOverloads constructor(
    adManagerAdView: AdManagerAdView,
    private val lifecycle: Lifecycle,
    listener: AdResponseListener,
    dfpAdLoadedHandler: DfpAdLoadedHandler,
    performanceTracker: PerformanceTracker?,
    identifier: String?,
    dfpAdListenerFactory: DfpAdListener.Factory = DfpAdListener.Factory,
    adListenerFactory: AdListener.Factory = AdListener.Factory,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : RelativeLayout(adManagerAdView.context, attrs, defStyleAttr), DefaultLifecycleObserver {

    /**
     * Held weakly so this wrapper does not keep the ad view alive; the listener from the factory
     * gets the same reference, so clearing it here cuts both off.
     */
    private val adManagerAdViewWeakRef: WeakReference<AdManagerAdView> = WeakReference(adManagerAdView)

    /**
     * Null once the weak reference is cleared in onDestroy or the ad view was collected, so every
     * call through it is a no-op then.
     */
    private val adView: AdManagerAdView?
        get() = adManagerAdViewWeakRef.get()

    init {
        adManagerAdView.contentDescription = "Ad View"
        contentDescription = "DfpAd"
        // Height starts at 0 with full width; the ad view is sized later, which keeps an unloaded
        // ad from taking space.
        val params = LayoutParams(LayoutParams.MATCH_PARENT, 0)
        gravity = Gravity.CENTER_VERTICAL
        adManagerAdView.layoutParams = params
        addView(adManagerAdView)
        // Registered during construction, so the wrapper must be built on the thread that may add
        // lifecycle observers, normally the main thread.
        lifecycle.addObserver(this)
        adManagerAdView.adListener = dfpAdListenerFactory.create(
            adManagerAdViewWeakRef, dfpAdLoadedHandler, listener, adListenerFactory, performanceTracker, identifier
        )
    }

    /**
     * Window attach and lifecycle resume can both fire; resume and pause are called from either
     * source, so both paths must stay idempotent.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        log("DFP Ad attached")
        adView?.resume()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        log("DFP Ad detached")
        adView?.pause()
    }

    override fun onResume(owner: LifecycleOwner) {
        log("DFP Ad resumed")
        adView?.resume()
    }

    override fun onPause(owner: LifecycleOwner) {
        log("DFP Ad paused")
        adView?.pause()
    }

    /**
     * Destroy the ad first, then drop the reference and child; reversing these would leave the ad
     * view undestroyed because adView would already be null.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        log("DFP Ad Destroyed")
        adView?.destroy()
        adManagerAdViewWeakRef.clear()
        removeAllViews()
        // Unregistering stops further lifecycle callbacks on a wrapper whose ad is gone.
        lifecycle.removeObserver(this)
    }
}
