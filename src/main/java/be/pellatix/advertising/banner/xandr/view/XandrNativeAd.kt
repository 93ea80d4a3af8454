package be.pellatix.advertising.banner.xandr.view

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.util.Size

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.platform.testTag
import androidx.lifecycle.Lifecycle

import be.pellatix.advertising.banner.base.AdResponseListener
import be.pellatix.advertising.banner.base.DefaultDpPixelConverter
import be.pellatix.advertising.banner.base.DpPixelConverter
import be.pellatix.advertising.banner.base.tracking.TrackingEventsManager
import be.pellatix.advertising.banner.leadform.CreativeEnrichmentModel.Leadgen
import be.pellatix.advertising.banner.leadform.LeadformState
import be.pellatix.advertising.banner.leadform.SubmissionConnectionManager
import be.pellatix.advertising.banner.xandr.CarouselEventListener
import be.pellatix.advertising.banner.xandr.DefaultCarouselEventListener
import be.pellatix.advertising.banner.xandr.DefaultLeadformEventListener
import be.pellatix.advertising.banner.xandr.LeadformClickInteractionTypes
import be.pellatix.advertising.banner.xandr.LeadformEventListener
import be.pellatix.advertising.banner.xandr.R
import be.pellatix.advertising.banner.xandr.XandrAdLoadedHandler
import be.pellatix.advertising.banner.xandr.model.NativeAdModel
import be.pellatix.advertising.banner.xandr.model.NativeAdResponseModel
import be.pellatix.advertising.banner.xandr.model.NativeAdResponseModelValueRetriever
import be.pellatix.advertising.banner.xandr.model.TrackingState
import be.pellatix.advertising.banner.xandr.model.XandrAdConfig
import be.pellatix.advertising.banner.xandr.util.FieldValidator
import be.pellatix.advertising.banner.xandr.util.format
import be.pellatix.advertising.banner.xandr.view.XandrNativeAdClickHandler.InteractionMode
import be.pellatix.advertising.banner.xandr.viewmodel.BoxViewModel
import be.pellatix.advertising.banner.xandr.viewmodel.ButtonViewModel
import be.pellatix.advertising.banner.xandr.viewmodel.CarouselViewModel
import be.pellatix.advertising.banner.xandr.viewmodel.ColumnViewModel
import be.pellatix.advertising.banner.xandr.viewmodel.DSAViewModel
import be.pellatix.advertising.banner.xandr.viewmodel.DefaultViewModel
import be.pellatix.advertising.banner.xandr.viewmodel.HeaderTextViewModel
import be.pellatix.advertising.banner.xandr.viewmodel.ImageViewModel
import be.pellatix.advertising.banner.xandr.viewmodel.LeadformCheckboxViewModel
import be.pellatix.advertising.banner.xandr.viewmodel.LeadformInputViewModel
import be.pellatix.advertising.banner.xandr.viewmodel.LeadformViewModel
import be.pellatix.advertising.banner.xandr.viewmodel.LineViewModel
import be.pellatix.advertising.banner.xandr.viewmodel.LinearGradientViewModel
import be.pellatix.advertising.banner.xandr.viewmodel.NativeAdViewModel
import be.pellatix.advertising.banner.xandr.viewmodel.RowViewModel
import be.pellatix.advertising.banner.xandr.viewmodel.SpaceViewModel
import be.pellatix.advertising.banner.xandr.viewmodel.TextViewModel
import be.pellatix.advertising.banner.xandr.viewmodel.ValidationLabelViewModel
import be.pellatix.advertising.banner.xandr.viewmodel.VideoCountdownModel
import be.pellatix.advertising.banner.xandr.viewmodel.VideoMuteViewModel
import be.pellatix.advertising.banner.xandr.viewmodel.VideoPlayPauseViewModel
import be.pellatix.advertising.banner.xandr.viewmodel.VideoViewModel
import be.pellatix.advertising.video.ima.VideoState

import kotlin.jvm.JvmOverloads

/**
 * Built only through explicit arguments or Factory, so the standard XML view constructors do not
 * exist.
 */
@SuppressLint("ViewConstructor")
public class XandrNativeAd @JvmOverloads constructor(
    brandDomain: String?,
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int,
    private val nativeAdResponseModel: NativeAdResponseModel,
    private val adConfig: XandrAdConfig,
    private val xandrAdLoadedHandler: XandrAdLoadedHandler,
    private val adResponseListener: AdResponseListener,
    private val trackingEventsManager: TrackingEventsManager?,
    private val template: NativeAdModel,
    private val leadgen: Leadgen?,
    private val leadgenTemplate: NativeAdModel?,
    private val lifecycle: Lifecycle,
    private val dpPixelConverter: DpPixelConverter = DefaultDpPixelConverter,
    carouselEventListenerFactory: CarouselEventListener.Factory = DefaultCarouselEventListener.Factory,
    leadformEventListenerFactory: LeadformEventListener.Factory = DefaultLeadformEventListener.Factory,
    xandrNativeAdClickHandlerFactory: XandrNativeAdClickHandler.Factory = XandrNativeAdClickHandler.Factory,
) : AbstractComposeView(context, attrs, defStyleAttr) {

    private val videoState = VideoState()
    private val trackingState = TrackingState()
    private val leadformState = LeadformState()
    private val fieldValidator = FieldValidator(leadformState)
    /**
     * Only created when leadgen has a submitUrl; otherwise submitting always reports an error.
     */
    private var submissionConnectionManager = leadgen?.submitUrl?.let {
        SubmissionConnectionManager(
            it,
            output = leadgen.output
        )
    }
    private val nativeAdResponseModelValueRetriever = NativeAdResponseModelValueRetriever(nativeAdResponseModel)

    private val carouselEventListener = carouselEventListenerFactory.create(nativeAdResponseModel, trackingEventsManager)
    private val leadformEventListener = leadformEventListenerFactory.create(leadformState, trackingEventsManager)
    private val xandrNativeAdClickHandler =
        xandrNativeAdClickHandlerFactory.create(
            getClickType(),
            brandDomain,
            nativeAdResponseModel,
            this,
            adResponseListener,
            adConfig,
            carouselEventListener,
            leadformState
        )

    private var lastMeasurement: Size? = null

    /**
     * Runs while xandrNativeAdClickHandler is being initialized, so it may only read constructor
     * properties, which are already assigned at that point. LEADFORM needs both leadgen and
     * leadgenTemplate; with only one of them the mode falls through to the carousel check.
     */
    private fun getClickType() = when {
        leadgen != null && leadgenTemplate != null -> InteractionMode.LEADFORM
        hasCarousel(template) -> InteractionMode.CAROUSEL
        else -> InteractionMode.DEFAULT
    }

    init {
        // Tracking is registered once, in init, after the click handler exists.
        xandrNativeAdClickHandler.registerTracking()

        if(leadgen != null) {
            // Set in init so the enrichment data and product are in place before Content first
            // builds the models that read them.
            nativeAdResponseModelValueRetriever.enrichmentData = leadgen.data
            leadformState.leadgenProduct.value = leadgen.product
        }
    }

    @Composable
    override fun Content() {
        val model = buildNativeAdViewModel(this.template)
        model.ComposedView(Modifier.testTag("Xandr Ad"))

        // The leadform tree is composed after the ad and is shown together with it, not in place
        // of it.
        if (leadgenTemplate != null) {
            val leadform = buildNativeAdViewModel(leadgenTemplate)
            leadform.ComposedView(Modifier.testTag("Leadform"))
        }
    }

    /**
     * Width is fixed at the current measured width while height is unspecified, so the content can
     * report its natural height. This runs after images load, via ImageViewModel.
     */
    private var requestRemeasure: () -> Unit = {
        // Posted so the remeasure runs after the current layout pass
        postDelayed(remeasure@{
            // A detached view has no layout to measure, so nothing is reported.
            if (isAttachedToWindow) {
                measure(
                    MeasureSpec.makeMeasureSpec(
                        measuredWidth,
                        MeasureSpec.EXACTLY
                    ), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
                )
            } else {
                return@remeasure
            }
            val dpWidth = dpPixelConverter.pxToDp(context, measuredWidth)
            val dpHeight = dpPixelConverter.pxToDp(context, measuredHeight)

            // The ad-loaded callback fires only when the size in dp changes. Repeated image loads
            // that leave the size the same do not report again.
            if (lastMeasurement?.width == dpWidth && lastMeasurement?.height == dpHeight) {
                return@remeasure
            }
            lastMeasurement = Size(dpWidth, dpHeight)
            xandrAdLoadedHandler.handleAdLoaded(
                this,
                adResponseListener,
                dpWidth,
                dpHeight
            )
        }, 0L)
    }

    private fun buildNativeAdViewModel(model: NativeAdModel, valueTypeIdx: Int? = null): NativeAdViewModel {
        return when (model) {
            is NativeAdModel.Box -> {
                // valueTypeIdx is passed down unchanged, so everything nested under a carousel
                // page resolves its values against that page's sub item.
                BoxViewModel(model) { model.nativeAdModels.map { buildNativeAdViewModel(it, valueTypeIdx) to it } }
            }

            is NativeAdModel.Column -> {
                ColumnViewModel(model) { model.nativeAdModels.map { buildNativeAdViewModel(it, valueTypeIdx) to it } }
            }

            is NativeAdModel.Row -> {
                RowViewModel(model) { model.nativeAdModels.map { buildNativeAdViewModel(it, valueTypeIdx) to it } }
            }

            is NativeAdModel.Carousel -> {
                // Set while the view models are built, so canScrollHorizontally reports false
                // until Content has composed a Carousel. This is separate from the tree search
                // used for the click mode.
                hasCarousel = true
                CarouselViewModel(
                    nativeAdModel = model,
                    count = nativeAdResponseModel.subItems.size,
                    clickHandler = xandrNativeAdClickHandler.clickHandler,
                    carouselEventListener = carouselEventListener,
                    trackingState = trackingState,
                    testTag = "Carousel test tag",
                    testTagPage = "Carousel pane"
                ) {
                    // Every carousel page is built from the first child only, with the page index
                    // as valueTypeIdx, so each page reads its values from a different sub item.
                    // carouselCount comes from subItems, not from the template. first() throws if
                    // the carousel has no children.
                    val nativeAdSubModel = model.nativeAdModels.first()
                    buildNativeAdViewModel(nativeAdSubModel, it) to nativeAdSubModel
                }
            }

            is NativeAdModel.Leadform -> {
                val formCount = model.nativeAdModels.size
                val auctionId = nativeAdResponseModel.auctionId
                val productName = nativeAdResponseModel.productName

                // Called every time the Leadform model is built, so the listener is set up again
                // on each build of Content. A null productName is sent as an empty string.
                leadformEventListener.setup(formCount, auctionId, productName.orEmpty())

                LeadformViewModel(
                    model,
                    leadformState,
                    leadformEventListener,
                    fieldValidator,
                    "Leadform container"
                ) {
                    // it is the page index and must be within nativeAdModels.
                    val nativeAdSubModel = model.nativeAdModels[it]
                    buildNativeAdViewModel(nativeAdSubModel) to nativeAdSubModel
                }
            }

            is NativeAdModel.HeaderText -> {
                HeaderTextViewModel(
                    model,
                    context.getString(R.string.xandr_native_advertentie)
                )
            }

            is NativeAdModel.Image -> ImageViewModel(
                model,
                nativeAdResponseModelValueRetriever.value(model.valueType, valueTypeIdx),
                requestRemeasure
            )

            is NativeAdModel.Line -> LineViewModel(model)

            is NativeAdModel.Space -> SpaceViewModel(model)

            is NativeAdModel.Label -> {
                val value = nativeAdResponseModelValueRetriever.value(model.valueType, valueTypeIdx)
                TextViewModel(model, model.format(value))
            }

            is NativeAdModel.RichLabel -> {
                val value = nativeAdResponseModelValueRetriever.value(model.valueType, valueTypeIdx)
                TextViewModel(model, model.format(value))
            }

            is NativeAdModel.Button -> {
                val value = nativeAdResponseModelValueRetriever.value(model.label.valueType, valueTypeIdx)
                val formattedButtonText = model.label.format(value)
                val elementClickHandler: suspend (Int?) -> Unit = {
                    if (model.valueType == "none" || nativeAdResponseModelValueRetriever.value(model.valueType).isEmpty()) {
                        xandrNativeAdClickHandler.clickHandler(valueTypeIdx)
                    } else {
                        when {
                            // For lead-gen ads a clickUrl button opens the URL directly and is
                            // reported as a CLICKOUT leadform interaction, instead of going
                            // through onAdWasClicked.
                            leadgen != null && model.valueType == "clickUrl" -> {
                                xandrNativeAdClickHandler.openUrl(context, nativeAdResponseModelValueRetriever.value(model.valueType), null)
                                leadformEventListener.onLeadformClick(formattedButtonText, LeadformClickInteractionTypes.CLICKOUT)
                            }
                            else -> xandrNativeAdClickHandler.onAdWasClicked(
                                context,
                                nativeAdResponseModelValueRetriever.value(model.valueType),
                                null
                            )
                        }
                    }
                }
                ButtonViewModel(model, formattedButtonText, elementClickHandler, valueTypeIdx)
            }

            is NativeAdModel.LinearGradient -> LinearGradientViewModel(model)

            is NativeAdModel.Video -> {
                val vastTag = nativeAdResponseModel.vastTag
                val videoAutoPlays = adConfig.adUx.videoAutoPlays
                val videoStartsMuted = adConfig.adUx.videoStartsMuted
                VideoViewModel(
                    model,
                    adResponseListener,
                    videoState,
                    vastTag,
                    videoAutoPlays,
                    videoStartsMuted,
                    lifecycle
                )
            }

            is NativeAdModel.VideoPlayPause -> VideoPlayPauseViewModel(
                model,
                videoState,
                "Play/Pause button"
            )

            is NativeAdModel.VideoMute -> VideoMuteViewModel(
                model,
                videoState,
                "Mute/Unmute button"
            )

            is NativeAdModel.VideoCountdown -> VideoCountdownModel(model, videoState)

            is NativeAdModel.LeadformGoToPage -> {
                val value = nativeAdResponseModelValueRetriever.value(model.label.valueType, valueTypeIdx)
                ButtonViewModel(
                    model,
                    model.label.format(value),
                    { _ ->
                        if (fieldValidator.validate()) {
                            // The page only changes when every registered field validates.
                            leadformState.currentPage.intValue = model.pageNumber
                        }
                    },
                    contentDescription = "Leadform go to page " + model.pageNumber
                )
            }

            is NativeAdModel.LeadformClose -> {
                val value = nativeAdResponseModelValueRetriever.value(model.label.valueType, valueTypeIdx)
                val formattedText = model.label.format(value)
                ButtonViewModel(
                    model,
                    formattedText,
                    {
                        // The close is reported before the state is cleared, while the form data
                        // still exists.
                        leadformEventListener.onLeadformClick(formattedText, LeadformClickInteractionTypes.CLOSE)
                        leadformState.clear()
                    },
                    contentDescription = "Leadform close"
                )
            }

            is NativeAdModel.LeadformSubmit -> {
                // Fields register themselves while the tree is built, so validate() only covers
                // elements built so far.
                fieldValidator.registerValidation(model)

                val value = nativeAdResponseModelValueRetriever.value(model.label.valueType, valueTypeIdx)
                val formattedText = model.label.format(value)
                ButtonViewModel(
                    model,
                    formattedText,
                    {
                        if (fieldValidator.validate()) {
                            try {
                                leadformEventListener.onLeadformClick(formattedText, LeadformClickInteractionTypes.SUBMIT)
                                // The error flag is true when submit returns false, and also when
                                // no SubmissionConnectionManager exists because leadgen had no
                                // submitUrl.
                                leadformState.hasSubmitError.value =
                                    !(submissionConnectionManager?.submit(
                                        leadformState.formData(),
                                        nativeAdResponseModel.auctionId
                                    ) ?: false)
                            } catch (exception: Exception) {
                                // On an exception hasSubmitError keeps its previous value; only a
                                // SUBMIT_FAILURE event is sent, and the flow still goes on to
                                // validateSubmissionResult.
                                leadformEventListener.onLeadformClick(formattedText, LeadformClickInteractionTypes.SUBMIT_FAILURE)
                            }

                            // validateSubmissionResult is called whether or not the submission succeeded
                            if (fieldValidator.validateSubmissionResult()) {
                                // A pageNumber of -1 marks the last step: the form is closed
                                // instead of moving to another page.
                                if (model.pageNumber != -1) {
                                    leadformState.currentPage.intValue = model.pageNumber
                                } else {
                                    leadformState.isOpen.value = false
                                }
                            }
                        }
                    },
                    contentDescription = "Leadform submit"
                )
            }

            is NativeAdModel.LeadformInput -> {
                fieldValidator.registerValidation(model)
                LeadformInputViewModel(
                    model,
                    leadformState,
                    fieldValidator,
                    model.placeholder,
                    model.fieldName,
                    "Leadform input " + model.fieldName
                )
            }

            is NativeAdModel.LeadformCheckbox -> {
                fieldValidator.registerValidation(model)
                LeadformCheckboxViewModel(
                    model,
                    leadformState,
                    fieldValidator,
                    model.default,
                    model.fieldName,
                    "Leadform checkbox " + model.fieldName
                )
            }

            is NativeAdModel.DSA -> {
                val privacyLink = nativeAdResponseModel.privacyLink
                DSAViewModel(
                    model,
                    clickHandler = { nativeAdResponseModel.privacyLink?.let { xandrNativeAdClickHandler.openUrl(context, it, null) } },
                    privacyLink = privacyLink,
                    dsa = nativeAdResponseModel.dsa
                ) { buildNativeAdViewModel(model.nativeAdModel, valueTypeIdx) }
            }

            is NativeAdModel.Default -> DefaultViewModel(model)
            is NativeAdModel.ClearVideo, is NativeAdModel.Mute, is NativeAdModel.Stack,
            is NativeAdModel.ViewabilityMonitor, is NativeAdModel.Vertical, is NativeAdModel.Horizontal,
            is NativeAdModel.Text -> DefaultViewModel(NativeAdModel.Default())
            is NativeAdModel.ValidationLabel -> ValidationLabelViewModel(model, fieldValidator)
        }
    }

    override fun canScrollHorizontally(direction: Int): Boolean = hasCarousel

    private var hasCarousel = false

    /**
     * Searches only through Box, Column and Row children; a Carousel nested inside a Leadform, DSA
     * or any other container is not found, and the mode then stays DEFAULT.
     */
    private fun hasCarousel(nativeAdModel: NativeAdModel?): Boolean {
        if (nativeAdModel is NativeAdModel.Carousel) return true
        val models = when (nativeAdModel) {
            is NativeAdModel.Box -> nativeAdModel.nativeAdModels
            is NativeAdModel.Column -> nativeAdModel.nativeAdModels
            is NativeAdModel.Row -> nativeAdModel.nativeAdModels
            else -> {
                return false
            }
        }
        return models.any { hasCarousel(it) }
    }

    /**
     * Leaves the listener and click handler factories at their defaults.
     */
    public companion object Factory {
        public fun create(
            brandDomain: String?,
            context: Context,
            attrs: AttributeSet? = null,
            defStyleAttr: Int = 0,
            nativeAdResponseModel: NativeAdResponseModel,
            adConfig: XandrAdConfig,
            xandrAdLoadedHandler: XandrAdLoadedHandler,
            trackingEventsManager: TrackingEventsManager?,
            adResponseListener: AdResponseListener,
            template: NativeAdModel,
            leadgen: Leadgen?,
            leadgenTemplate: NativeAdModel?,
            lifecycle: Lifecycle,
            dpPixelConverter: DpPixelConverter = DefaultDpPixelConverter,
        ): XandrNativeAd {
            return XandrNativeAd(
                brandDomain = brandDomain,
                context = context,
                attrs = attrs,
                defStyleAttr = defStyleAttr,
                nativeAdResponseModel = nativeAdResponseModel,
                adConfig = adConfig,
                xandrAdLoadedHandler = xandrAdLoadedHandler,
                adResponseListener = adResponseListener,
                trackingEventsManager = trackingEventsManager,
                template = template,
                leadgen = leadgen,
                leadgenTemplate = leadgenTemplate,
                lifecycle = lifecycle,
                dpPixelConverter = dpPixelConverter
            )
        }
    }
}
