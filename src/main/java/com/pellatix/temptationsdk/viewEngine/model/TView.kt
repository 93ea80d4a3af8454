package com.pellatix.temptationsdk.viewEngine.model

import android.app.UiModeManager
import android.content.Context
import android.content.res.Configuration
import android.view.View
import androidx.annotation.RequiresApi
import com.pellatix.temptationsdk.data.model.Action
import com.squareup.moshi.Json
import java.util.UUID
import kotlin.jvm.Transient

/**
 * The base class for a Template View
 * */
open class TView(
    /**
     * The kind of View
     * */
    var kind: Kind,

    /**
     * The [TStyleClass] applied to this TView
     * */
    val style: TStyleClass?,

    /**
     * An optional, nullable array of inner child [TView] for views that support them
     * */
    val views: Array<TView>?,

    /**
     * An optional, nullable [Action] for Views that support them
     * */
    val action: Action?,

    /**
     * Used to help drive focus changes in the template: it tells which radio button is
     * checked by this view.
     * */
    val checks: String? = null,

    val id: String? = UUID.randomUUID().toString(),

    val focusable: Boolean?,

    @Json(name = "class") var styleClass: String?
) {

    /**
     * The Android view is excluded from serialization and set after inflation; reading it before
     * assignment throws.
     */
    @Transient
    open lateinit var view: View

    // Whether this view is the top most root view of its hierarchy
    open var isRoot: Boolean = false

    // To help resolve a possible parent for the TView in the hierarchy
    open var parent: TView? = null

    /**
     * Makes the inner view focusable according to [value], only when running on a television.
     * */
    @RequiresApi
    fun setInternalViewFocusable(context: Context, value: Boolean?) {
        // Focusability is only changed on a television; on other devices the view keeps its
        // current setting.
        val uiModeManager = context.getSystemService(Context.UI_MODE_SERVICE) as UiModeManager
        if (uiModeManager.currentModeType == Configuration.UI_MODE_TYPE_TELEVISION) {
            // A null value counts as not focusable.
            view.isFocusable = value == true
        }
    }

    /**
     * Includes this view itself when it has checks set, as well as its nested children.
     */
    fun getAllChildTViewsThatChecksTRadioButton(): List<TView> {
        return getAllChildrenAndFilter { child ->
            child.checks != null
        }
    }

    /**
     * A simple convenience method that traverses the view to return all buttons that are
     * enabled by the given radio button group ID.
     * */
    fun getAllChildTButtonsToEnableByGroups(radioButtonGroupId: String): List<TViewButton> {
        // The cast holds because the predicate only matches TViewButton instances.
        return getAllChildrenAndFilter { child ->
            (child as? TViewButton)?.enabledBy?.contains(radioButtonGroupId) == true
        } as List<TViewButton>
    }

    /**
     * Get a list of all views / sub views that match a given [Kind].
     * */
    fun getAllChildTViewsOfKind(kind: Kind): List<TView> {
        return getAllChildrenAndFilter { child ->
            child.kind == kind
        }
    }

    /**
     * Depth-first search that returns the first match, checking this view before its children. A
     * null id never matches.
     */
    fun getTViewById(idToLook: String): TView? {
        if (this.id?.equals(idToLook, ignoreCase = false) == true) {
            return this
        }

        this.views?.forEach { tView: TView ->
            val found = tView.getTViewById(idToLook)
            if (found != null) {
                return found
            }
        }

        return null
    }

    fun applyInnerActionLinkingRec() {
        applyLambdaRec { tView: TView ->
            if (tView is LinkInteraction) {
                tView.linkInnerAction(this)
            }
        }
    }

    /**
     * Pre-order traversal: a parent comes before its descendants in the result.
     */
    private fun getAllChildrenAndFilter(predicate: (TView) -> Boolean): List<TView> {
        val result: MutableList<TView> = mutableListOf()

        if (predicate(this)) {
            result.add(this)
        }

        this.views?.map { tView: TView ->
            result.addAll(tView.getAllChildrenAndFilter(predicate))
        }

        return result
    }

    /**
     * Applies to this view and all of its descendants.
     */
    private fun applyLambdaRec(visit: (TView) -> Unit) {
        visit(this)
        this.views?.forEach { child ->
            child.applyLambdaRec(visit)
        }
    }

    /**
     * Recurses through the whole tree; views with no style are skipped but
     * their children are still updated.
     */
    fun updateStyleUnits() {
        style?.updateUnits()
        views?.forEach { child ->
            child.updateStyleUnits()
        }
    }
}
