package com.pellatix.temptationsdk.viewEngine.model

import android.content.Context
import android.os.Build
import android.view.View
import android.widget.RadioButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.ConstraintSet.BOTTOM
import androidx.constraintlayout.widget.ConstraintSet.LEFT
import androidx.constraintlayout.widget.ConstraintSet.RIGHT
import androidx.constraintlayout.widget.ConstraintSet.TOP
import com.pellatix.temptationsdk.data.model.Action
import com.pellatix.temptationsdk.domain.ActionDelegate
import com.pellatix.temptationsdk.domain.AnalyticsDelegate
import com.pellatix.temptationsdk.domain.FocusDelegate
import com.pellatix.temptationsdk.viewEngine.ViewEngine
import com.pellatix.temptationsdk.viewEngine.ViewStyler
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class TViewContainer(
    kind: Kind,
    style: TStyleClass?,
    views: Array<TView>?,
    checks: String?,
    focusable: Boolean? = false,
    @Json(name = "class") styleClass: String?,
    action: Action?,
) : TView(kind, style, views, action, checks, styleClass = styleClass, focusable = focusable) {

    fun prepareView(
        context: Context,
        tParentView: TView?,
        style: TStyleClass?,
        actionDelegate: ActionDelegate,
        analyticsDelegate: AnalyticsDelegate,
        focusDelegate: FocusDelegate,
        templateStyleClassesMap: Map<String, TStyleClass>,
        metaData: MetaData?,
    ): ConstraintLayout {
        view = ConstraintLayout(context).apply {
            id = View.generateViewId()
        }
        view.also {
            // A container with no parent is the root; only the root wires up radio buttons, so
            // grouping covers every radio button in the whole tree once.
            isRoot = tParentView == null
            parent = tParentView
            it.layoutParams = ConstraintLayout.LayoutParams(
                ViewStyler.getProperWidthSize(style, metaData),
                ViewStyler.getProperHeightSize(style)
            )
            ViewStyler.Action.attachAction(it, actionDelegate, analyticsDelegate, action)
            // The focus helper is only called from API 26 on.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                setInternalViewFocusable(context, focusable)
            }
        }

        val viewsWithStyles = arrayListOf<Pair<View, TStyleClass?>>()

        views?.let {
            for (v in it) {
                // A child whose merged style or prepared view comes out null is skipped entirely
                // and takes no place in the chain.
                val tViewStyleClass = ViewEngine.mergeStyleClasses(templateStyleClassesMap, v) ?: continue
                val viewWithStyle =
                    ViewEngine.matchPrepareView(
                        context,
                        this,
                        v,
                        tViewStyleClass,
                        templateStyleClassesMap,
                        actionDelegate,
                        analyticsDelegate,
                        focusDelegate,
                        metaData,
                    ) ?: continue
                viewsWithStyles += Pair(viewWithStyle, tViewStyleClass)
            }
        }

        // createViewsChain reads chainViews[0], so it must not run when no child produced a view.
        if (viewsWithStyles.isNotEmpty())
            addChildViews(viewsWithStyles, view as ConstraintLayout, context, metaData)

        setupRadioButtons()

        // The focus listener receives the style passed to prepareView, not one read at focus time.
        view.setOnFocusChangeListener { v, hasFocus ->
            focusDelegate.onFocusUpdate(v, hasFocus)
            style?.let {
                with(this) {
                    if (hasFocus)
                        applyFocusedStyleAttributes(v as ConstraintLayout, it)
                    else
                        applyUnfocusedStyleAttributes(v as ConstraintLayout, it)
                }
            }
        }
        // Paddings are set only here, not on focus changes, which only swap background and border.
        style?.let { applyStyleAttributes(view as ConstraintLayout, it) }
        return view as ConstraintLayout
    }

    /**
     * For every radio group: buttons that depend on groups are enabled from the initial checked
     * flags, clicks keep a single checked button per group and recompute those buttons, and views
     * with a matching checks value forward their click to the radio button.
     */
    private fun setupRadioButtons() {
        if (isRoot) {
            val allTRadioButtonsByGroupId = getAllTRadioButtonsByGroupId()
            allTRadioButtonsByGroupId.forEach { (radioButtonsGroupId, tRadioButtons) ->
                val tButtonsToEnable = getAllChildTButtonsToEnableByGroups(radioButtonsGroupId)

                setupGroupTButtonsAccordingToMultipleGroups(
                    tButtonsToEnable,
                    allTRadioButtonsByGroupId,
                    true
                )
                tRadioButtons.forEach { tRadioButton ->
                    tRadioButton.view.setOnClickListener {
                        checkOnlyPressedRadioButton(tRadioButton, tRadioButtons)
                        setupGroupTButtonsAccordingToMultipleGroups(
                            tButtonsToEnable,
                            allTRadioButtonsByGroupId,
                            false
                        )
                        // The result of this lookup is not used.
                        tRadioButtons.firstOrNull { radioButton -> (radioButton.view as RadioButton).isChecked }
                    }
                }

                setViewsToCheckRadioButtons(tRadioButtons)
            }
        }
    }

    /**
     * A button is enabled only when every group it lists has a checked radio button. On the first
     * pass the declared checked flags are used, because the native views may not reflect them yet;
     * afterwards the live RadioButton state is read.
     */
    private fun setupGroupTButtonsAccordingToMultipleGroups(
        tButtonsToEnable: List<TViewButton>,
        tRadioButtonsMap: Map<String, List<TViewRadioButton>>,
        checkByInitialState: Boolean
    ) {
        tButtonsToEnable.forEach { tButton ->
            tButton.enabledBy?.let { groups ->
                val radioButtons = tRadioButtonsMap.filterKeys { it in groups }
                val checkedRadioButtons =
                    radioButtons.flatMap { entry ->
                        if (checkByInitialState)
                            entry.value.filter { it.checked }
                        else
                            entry.value.filter { (it.view as RadioButton).isChecked }
                    }
                // Group names in enabledBy with no radio buttons are dropped by filterKeys and so
                // do not count against enabling.
                tButton.view.isEnabled =
                    checkedRadioButtons.size == radioButtons.size

                // Only checked radio buttons that are themselves enabled and carry a value
                // contribute their value, keyed by group id; a later value for the same group
                // replaces the earlier one.
                checkedRadioButtons.filter { it.view.isEnabled }
                    .forEach {
                        if (it.value != null) tButton.valuesFromRadioButtonsMap += it.radioButtonGroupId to it.value
                    }
            }
        }
    }

    /**
     * Any descendant whose checks equals a radio button's id gets a click listener that triggers
     * that radio button's click handler, so it behaves like tapping the button.
     */
    private fun setViewsToCheckRadioButtons(groupRadioButtons: List<TViewRadioButton>) {
        getAllChildTViewsThatChecksTRadioButton().forEach { tView ->
            val selectedRadioButtons = groupRadioButtons.filter { tView.checks == it.id }
            if (selectedRadioButtons.isEmpty()) return@forEach
            tView.view.setOnClickListener {
                selectedRadioButtons.forEach { radioButton ->
                    radioButton.view.callOnClick()
                }
            }
        }
    }

    /**
     * Assumes every child of kind radioButton is a TViewRadioButton; otherwise the cast throws.
     */
    private fun getAllTRadioButtonsByGroupId(): Map<String, List<TViewRadioButton>> {
        return getAllChildTViewsOfKind(Kind.radioButton).groupBy {
            (it as TViewRadioButton).radioButtonGroupId
        }.mapValues { entry ->
            entry.value.map { it as TViewRadioButton }
        }
    }

    /**
     * All buttons in the group are cleared first so that exactly one ends up checked.
     */
    private fun checkOnlyPressedRadioButton(
        tRadioButton: TViewRadioButton,
        tRadioButtonInGroup: List<TViewRadioButton>
    ) {
        tRadioButtonInGroup.forEach { radioButton ->
            (radioButton.view as RadioButton).isChecked = false
        }
        (tRadioButton.view as RadioButton).isChecked = true
    }


    private fun addChildViews(viewsWithStyles: List<Pair<View, TStyleClass?>>,
                              containerView: ConstraintLayout,
                              context: Context,
                              metaData: MetaData?) {
        val constraintSet = ConstraintSet()

        val constraintSides = ConstraintSides(kind)

        val widgets = viewsWithStyles.map { it.first }

        val chainViews = createViewsChain(
            constraintSet,
            containerView,
            constraintSides,
            widgets,
            context
        )

        var parentTopApplied = false
        var parentStartApplied = false

        viewsWithStyles.forEachIndexed { i, (currentView, style) ->
            val layout = style?.layout
            // chainViews interleaves spacer and real view ids, so child i sits at index i*2+1 with
            // its spacer at i*2; the next child's spacer is at i*2+2. With three children the list
            // has six ids, and the last child gets no next spacer (index 6 is out of range).
            val nextView = if (i * 2 + 2 < chainViews.size) {
                chainViews[i * 2 + 2]
            } else {
                null
            }
            val currentDummyView = chainViews[i*2]

            // The returned flag records whether some child already took the parent's top edge; it
            // is fed back so later children can act on that.
            parentTopApplied = ViewStyler.Constraint.alignmentVertical(
                currentDummyView,
                nextView,
                containerView,
                currentView,
                parentTopApplied,
                layout?.alignmentVertical,
                layout?.alignmentHorizontal,
                kind,
                constraintSet,
                constraintSides,
                metaData
            )

            parentStartApplied = ViewStyler.Constraint.alignmentHorizontal(
                currentDummyView,
                nextView,
                containerView,
                currentView,
                parentStartApplied,
                layout?.alignmentVertical,
                layout?.alignmentHorizontal,
                kind,
                constraintSet,
                constraintSides,
                metaData
            )

            layout?.let {
                setLayout(constraintSet, currentView, it, metaData)
            }

            // The set is applied after every child, so each iteration's constraints reach the
            // layout before the next child's alignment flags are computed.
            constraintSet.applyTo(containerView)
        }
    }

    private fun applyStyleAttributes(v: ConstraintLayout, s: TStyleClass) = v.also {
        applyUnfocusedStyleAttributes(v, s)
        ViewStyler.paddings(it, s.layout)
    }

    /**
     * Apply the unfocused background and border to the given view
     */
    private fun applyUnfocusedStyleAttributes(v: ConstraintLayout, s: TStyleClass) {
        ViewStyler.backgroundColor(v, s.backgroundColor)
        ViewStyler.border(
            v,
            s.cornerRadius,
            s.backgroundColor,
            s.borderWidth,
            s.borderColor,
            s.disabledBackgroundColor
        )
    }

    /**
     * Apply the focused background and border to the given view, falling back to the unfocused values
     */
    private fun applyFocusedStyleAttributes(v: ConstraintLayout, s: TStyleClass) {
        ViewStyler.backgroundColor(v, s.focusedBackgroundColor ?: s.backgroundColor)
        ViewStyler.border(
            v,
            s.cornerRadius,
            s.focusedBackgroundColor ?: s.backgroundColor,
            s.focusedBorderWidth ?: s.borderWidth,
            s.focusedBorderColor ?: s.borderColor,
            s.disabledBackgroundColor
        )
    }

    private fun setLayout(
        constraintSet: ConstraintSet,
        nativeView: View,
        layout: Layout,
        metaData: MetaData?
    ) {
        ViewStyler.Constraint.alignment(nativeView, layout, constraintSet, metaData)
        ViewStyler.Constraint.setWidth(nativeView, layout, constraintSet)
        ViewStyler.Constraint.setHeight(nativeView, layout, constraintSet)
        ViewStyler.Constraint.margins(nativeView, layout, constraintSet)
    }

    private fun createViewsChain(
        constraintSet: ConstraintSet,
        containerView: ConstraintLayout,
        constraintSides: ConstraintSides,
        views: List<View>,
        context: Context
    ): ArrayList<Int> {
        val chainViews = arrayListOf<Int>()
        val chainWeights = arrayListOf<Float>()

        views.forEach { view ->
            addWrappedViewWithDummyViewToContainerAndChain(
                containerView,
                view,
                chainViews,
                chainWeights,
                context
            )
        }

        // The set must be cloned only after all children are added, otherwise the new views would
        // be missing from the set when the chain is created.
        constraintSet.clone(containerView)
        // Any kind other than verticalContainer is laid out as a horizontal chain.
        if (kind == Kind.verticalContainer) {
            constraintSet.createVerticalChain(
                containerView.id, constraintSides.constraintStart,
                containerView.id, constraintSides.constraintEnd,
                chainViews.toIntArray(),
                chainWeights.toFloatArray(),
                ConstraintSet.CHAIN_PACKED
            )
            // With a packed chain, a bias of 0 on the first element pushes the whole group to the
            // start edge instead of centring it.
            constraintSet.setVerticalBias(chainViews[0], 0f)
        } else {
            constraintSet.createHorizontalChain(
                containerView.id, constraintSides.constraintStart,
                containerView.id, constraintSides.constraintEnd,
                chainViews.toIntArray(),
                chainWeights.toFloatArray(),
                ConstraintSet.CHAIN_PACKED
            )
            constraintSet.setHorizontalBias(chainViews[0], 0f)
        }

        return chainViews
    }

    private fun addWrappedViewWithDummyViewToContainerAndChain(
        containerView: ConstraintLayout,
        currentView: View,
        chainViews: ArrayList<Int>,
        chainWeights: ArrayList<Float>,
        context: Context,
    ) {
        // Each child is preceded by a zero-size spacer view so alignment can be anchored to it
        // instead of to the child itself; both are given chain weight 0.
        val dummyView = View(context).also {
            it.layoutParams = ConstraintLayout.LayoutParams(0, 0)
            it.id = View.generateViewId()
        }

        containerView.addView(dummyView)
        containerView.addView(currentView)

        chainViews.add(dummyView.id)
        chainViews.add(currentView.id)

        chainWeights.add(0f)
        chainWeights.add(0f)
    }

    /**
     * Start and end are the edges the chain runs along; the side values give the cross-axis edges,
     * LEFT/RIGHT for vertical containers and BOTTOM/TOP otherwise.
     */
    class ConstraintSides(kind: Kind) {
        val constraintStart =
            if (kind == Kind.verticalContainer) TOP else LEFT // constraint depending on the container kind
        val constraintEnd =
            if (kind == Kind.verticalContainer) BOTTOM else RIGHT // constraint depending on the container kind

        val constraintSideStart = if (kind == Kind.verticalContainer) LEFT else BOTTOM
        val constraintSideEnd = if (kind == Kind.verticalContainer) RIGHT else TOP
    }
}
