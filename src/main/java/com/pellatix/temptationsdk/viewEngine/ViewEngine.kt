package com.pellatix.temptationsdk.viewEngine

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView

import androidx.constraintlayout.widget.ConstraintLayout

import com.pellatix.temptationsdk.base.Error
import com.pellatix.temptationsdk.base.OK
import com.pellatix.temptationsdk.base.Res
import com.pellatix.temptationsdk.base.log.LogDog
import com.pellatix.temptationsdk.base.log.LogDogLevel
import com.pellatix.temptationsdk.data.model.Action
import com.pellatix.temptationsdk.data.model.HtmlPayWall
import com.pellatix.temptationsdk.data.model.HtmlTemplate
import com.pellatix.temptationsdk.data.model.NativePayWall
import com.pellatix.temptationsdk.data.model.NativeTemplate
import com.pellatix.temptationsdk.data.model.PayWall
import com.pellatix.temptationsdk.data.model.Position
import com.pellatix.temptationsdk.data.model.Template
import com.pellatix.temptationsdk.data.model.TemptationInitBundle
import com.pellatix.temptationsdk.data.model.TemptationView
import com.pellatix.temptationsdk.data.model.Version
import com.pellatix.temptationsdk.data.parser.MessageParser
import com.pellatix.temptationsdk.domain.ActionDelegate
import com.pellatix.temptationsdk.domain.AnalyticsDelegate
import com.pellatix.temptationsdk.domain.FocusDelegate
import com.pellatix.temptationsdk.viewEngine.html.PaywallWebView
import com.pellatix.temptationsdk.viewEngine.model.Kind
import com.pellatix.temptationsdk.viewEngine.model.MetaData
import com.pellatix.temptationsdk.viewEngine.model.TStyleClass
import com.pellatix.temptationsdk.viewEngine.model.TView
import com.pellatix.temptationsdk.viewEngine.model.TViewButton
import com.pellatix.temptationsdk.viewEngine.model.TViewCheckBox
import com.pellatix.temptationsdk.viewEngine.model.TViewContainer
import com.pellatix.temptationsdk.viewEngine.model.TViewImage
import com.pellatix.temptationsdk.viewEngine.model.TViewMultiStyleText
import com.pellatix.temptationsdk.viewEngine.model.TViewRadioButton
import com.pellatix.temptationsdk.viewEngine.model.TViewText
import com.pellatix.temptationsdk.viewEngine.model.TemplateJson
import com.squareup.moshi.JsonAdapter

internal class ViewEngine(
    private val context: Context,
    private val adapter: JsonAdapter<*>,
    private val temptationInitBundle: TemptationInitBundle
) {
    private val TAG = "TEMPTATION_MODULE"
    /**
     * Lazy, so the app version string is parsed only when the first native template is built.
     */
    private val appVersion by lazy { Version.fromString(temptationInitBundle.appVersion) }
    private val messageParser = MessageParser()

    fun parseJsonToAnalyticsEvent(
        json: String
    ): Array<Map<String, Any>> {
        return try {
            val result = messageParser.parseAnalytics(json)
            // A null parse result gives an empty array rather than an error. Any exception is also
            // swallowed to an empty array.
            if (result != null) arrayOf(result) else return emptyArray()
        } catch (e: Exception) {
            emptyArray()
        }
    }

    /**
     * Parse failures are swallowed and reported as null, the same as no action.
     */
    fun parseJsonToAction(json: String): Action? {
        return try {
            messageParser.parseAction(json)
        } catch (e: Exception) {
            null
        }
    }

    fun mapJsonToPayWallViews(template: Template): Res<PayWall, Exception> {
        val payWallRes = when (template) {
            is NativeTemplate -> {
                mapJsonToViews(template)
            }
            is HtmlTemplate -> {
                mapHtmlToViews(template)
            }
        }
        // Failures are logged only when a logger is set and delegate or console logging is on. The
        // error itself is passed on unchanged.
        return payWallRes.mapFailure { error ->
            val logger = LogDog.logger
            if (logger != null && (LogDog.shouldLogToDelegate || LogDog.shouldLogToConsole)) {
                LogDog.log(logger, TAG, error.message.toString(), error, LogDogLevel.Error)
            }
            error
        }
    }

    private fun mapHtmlToViews(
        template: HtmlTemplate
    ): Res<PayWall, Exception> {
        val temptationView = TemptationView(context)
        val paywallWebView = PaywallWebView(context)
        paywallWebView.loadTemplate(template)
        // The web view reports through the same internal delegates as the native views, so both
        // template kinds reach the host the same way.
        paywallWebView.analyticsDelegate = temptationView.internalAnalyticsDelegate
        paywallWebView.actionDelegate = temptationView.internalActionDelegate
        temptationView.addView(paywallWebView)
        return OK(HtmlPayWall(template.position, temptationView, template.scrollable))
    }

    fun mapJsonToViews(
        template: NativeTemplate
    ): Res<PayWall, Exception> {
        return parseJsonToTemplateModel(template.json).flatMap { templateModel ->
            templateModelToNativeViews(templateModel, template.position, template.scrollable)
        }
    }

    private fun parseJsonToTemplateModel(json: String): Res<TemplateJson, Exception> {
        return try {
            // A null from the adapter becomes an explicit Error. A thrown exception, including a
            // failed cast to TemplateJson, is wrapped by the catch.
            val result = adapter.fromJson(json) as TemplateJson?
            ?: return Error(Exception("could not parse json"))
            OK(result)
        } catch (e: Exception) {
            Error(e)
        }
    }

    private fun templateModelToNativeViews(
        templateModel: TemplateJson,
        position: Position,
        scrollable: Boolean
    ): Res<PayWall, Exception> {

        val temptationView = TemptationView(context)

        // The root is always cast to TViewContainer, so a template whose root is any other kind
        // throws ClassCastException. It is not turned into an Error result.
        val tView = templateModel.rootView as TViewContainer
        val metaData = templateModel.metaData
        val events = templateModel.events
        val styleMap = templateModel.styleClasses
        
        // set correct unit values to TStyleClasses and TViews
        adaptStyleUnitsToDevice(templateModel)

        // ViewStyler is configured through shared companion state, so these must be set before any
        // view is prepared. A later template overwrites them.
        ViewStyler.resources = context.resources
        ViewStyler.appVersion = appVersion
        ViewStyler.appPackage = context.packageName
        val tStyleClass = mergeStyleClasses(styleMap, tView)

        // The container's view is cast to ConstraintLayout, so matchPrepareView must return a
        // non-null ConstraintLayout for the root.
        val constraintLayout = matchPrepareView(
            context = context,
            tParentView = null,
            tView = tView,
            styleClass = tStyleClass,
            styleMap = styleMap,
            actionDelegate = temptationView.internalActionDelegate,
            analyticsDelegate = temptationView.internalAnalyticsDelegate,
            focusDelegate = temptationView.internalFocusDelegate,
            metaData = metaData
        ) as ConstraintLayout
        // Lets children draw into the root's padding area instead of being clipped at its edge.
        constraintLayout.clipToPadding = false

        // Link inner actions across the whole view tree
        tView.applyInnerActionLinkingRec()

        // Put the whole view in a ScrollView if the template is scrollable
        if (scrollable) {
            val scrollView = ScrollView(context)
            scrollView.addView(constraintLayout)
            scrollView.isVerticalScrollBarEnabled = false
            scrollView.isHorizontalScrollBarEnabled = false
            // The wrapper repeats the root's background color so scrolled-in areas outside the
            // content show the same color.
            tStyleClass?.backgroundColor?.let {
                scrollView.background = ColorDrawable(Color.parseColor(it))
            }
            scrollView.layoutParams = ViewGroup.LayoutParams(
                ViewStyler.getProperWidthSize(tStyleClass, metaData),
                ViewStyler.getProperHeightSize(tStyleClass)
            )
            temptationView.addView(scrollView)
            return OK(NativePayWall(position, temptationView, scrollable, events, metaData))
        }
        temptationView.addView(constraintLayout)
        return OK(NativePayWall(position, temptationView, scrollable, events, metaData))
    }

    private fun adaptStyleUnitsToDevice(templateModel: TemplateJson) {
        templateModel.rootView.updateStyleUnits()
        // The map result is discarded; it serves only to call updateUnits on every style class.
        templateModel.styleClasses.values.map {
            it.updateUnits()
        }
    }

    companion object {
        /**
         * Create and return View according to type of tView model and using
         * given style class. If it is ViewGroup we need also to match and prepare its children
         * that's why we need a styleMap
         */
        fun matchPrepareView(
            context: Context,
            tParentView: TView?,
            tView: TView,
            styleClass: TStyleClass?,
            styleMap: Map<String, TStyleClass>,
            actionDelegate: ActionDelegate,
            analyticsDelegate: AnalyticsDelegate,
            focusDelegate: FocusDelegate,
            metaData: MetaData?
        ): View? {
            // The when covers every Kind, so adding a Kind requires a branch here. Multi-style
            // text gets the whole styleMap instead of one merged class, and containers get both so
            // they can style their children.
            return when (tView.kind) {
                Kind.text -> (tView as TViewText).prepareView(context, tParentView, styleClass, actionDelegate, analyticsDelegate, focusDelegate, metaData)
                Kind.button -> (tView as TViewButton).prepareView(context, tParentView, styleClass, actionDelegate, analyticsDelegate, focusDelegate, metaData)
                Kind.image -> (tView as TViewImage).prepareView(context, tParentView, styleClass, actionDelegate, analyticsDelegate, focusDelegate, metaData)
                Kind.multiStyleText -> (tView as TViewMultiStyleText).prepareView(context, tParentView, styleMap, actionDelegate, analyticsDelegate, focusDelegate, metaData)
                Kind.radioButton -> (tView as TViewRadioButton).prepareView(context, tParentView, styleClass, actionDelegate, analyticsDelegate, focusDelegate, metaData)
                Kind.checkbox -> (tView as TViewCheckBox).prepareView(context, tParentView, styleClass, actionDelegate, analyticsDelegate, focusDelegate, metaData)
                Kind.verticalContainer, Kind.horizontalContainer ->  {
                    (tView as TViewContainer).prepareView(context, tParentView, styleClass, actionDelegate, analyticsDelegate, focusDelegate, styleMap, metaData)
                }
            }
        }

        /**
         * Starts from the "*" class and applies each named class, then the inline style, each
         * overriding only non-null params. With no "*" class, styleClass stays null and nothing is
         * merged.
         */
        fun mergeStyleClasses(styleClassesMap: Map<String, TStyleClass>, tView: TView): TStyleClass? {
            LogDog.breadCrumb("mergeStyleClasses, tView with styleClass: ${tView.styleClass}")
            var styleClass = styleClassesMap["*" /* wildcard class */]

            // If there is `styleClass` attribute in TView
            tView.styleClass?.let { styleClassNames ->
                styleClassNames.split(" ").map {
                    styleClass = styleClass?.overrideNonNullParams(styleClassesMap[it])
                }
            }

            // If there is `style` attribute in TView
            tView.style?.let { tViewStyle ->
                styleClass = styleClass?.overrideNonNullParams(tViewStyle)
            }

            return styleClass
        }
    }
}
