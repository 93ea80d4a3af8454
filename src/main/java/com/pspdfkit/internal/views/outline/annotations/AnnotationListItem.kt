package com.pspdfkit.internal.views.outline.annotations

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import androidx.annotation.ColorInt
import androidx.annotation.DrawableRes
import androidx.appcompat.content.res.AppCompatResources
import com.pspdfkit.R
import com.pspdfkit.annotations.Annotation
import com.pspdfkit.annotations.AnnotationType
import com.pspdfkit.configuration.PdfConfiguration
import com.pspdfkit.forms.ChoiceFormElement
import com.pspdfkit.forms.FormElement
import com.pspdfkit.forms.FormType
import com.pspdfkit.forms.TextFormElement
import com.pspdfkit.internal.Modules
import com.pspdfkit.internal.utilities.AnnotationUtils
import com.pspdfkit.internal.utilities.LocalizationUtils
import com.pspdfkit.internal.utilities.ObjectUtils
import com.pspdfkit.internal.utilities.ViewUtils

/**
 * Items in the annotation list: page headers, plain annotations and form elements, each deciding
 * its own label, icon and reorder rules.
 */
internal sealed class AnnotationListItem private constructor(val reorderingEnabled: Boolean) {

    // Never assigned; items backed by an annotation override getAnnotation().
    private val annotation: Annotation? = null
    open val pageIndex: Int
        get() = -1

    open fun canReorder(configuration: PdfConfiguration): Boolean {
        return false
    }

    open fun canSelect(configuration: PdfConfiguration): Boolean {
        return false
    }

    open fun canDelete(configuration: PdfConfiguration): Boolean {
        return false
    }

    open fun canReorderOnPage(configuration: PdfConfiguration, annotationsOnPage: Int): Boolean {
        return false
    }

    open fun getAnnotation(): Annotation? {
        return annotation
    }

    open fun getLabel(context: Context): String? {
        return null
    }

    open fun getSubtitle(context: Context): String? {
        return null
    }

    open fun getIcon(context: Context, @ColorInt defaultColor: Int): Drawable? {
        return null
    }

    class AnnotationItem(private val annotation: Annotation, reorderingEnabled: Boolean) : AnnotationListItem(reorderingEnabled) {

        override val pageIndex: Int
            get() = annotation.pageIndex

        override fun getAnnotation(): Annotation {
            return annotation
        }

        override fun getLabel(context: Context): String? {
            return AnnotationUtils.getAnnotationTitle(context, annotation)
        }

        override fun canSelect(configuration: PdfConfiguration): Boolean {
            // Selection needs both edit permission and reordering enabled for the list.
            return Modules.getFeatures().canEditAnnotation(configuration, annotation) && reorderingEnabled
        }

        override fun getIcon(context: Context, @ColorInt defaultColor: Int): Drawable? {
            return AnnotationUtils.Companion.getIconRes(annotation)?.let { iconRes ->
                AppCompatResources.getDrawable(context, iconRes)?.let { drawable ->
                    drawable.mutate()
                    val annotationColor = AnnotationUtils.getAnnotationColor(annotation)
                    // A color of 0 means the annotation has no color of its own, so the caller's
                    // default tint is used instead.
                    val tintColor = if (annotationColor != 0) annotationColor else defaultColor
                    ViewUtils.wrapAndTint(drawable, tintColor)
                }
            }
        }

        override fun getSubtitle(context: Context): String? {
            val creator = annotation.creator
            // The modified date wins over the created date; with neither, only the creator can
            // fill the subtitle.
            val date = annotation.modifiedDate ?: annotation.createdDate
            var dateFormatted: String? = null
            var timeFormatted: String? = null
            if (date != null) {
                dateFormatted = android.text.format.DateFormat.getMediumDateFormat(context).format(date)
                timeFormatted = android.text.format.DateFormat.getTimeFormat(context).format(date)
            }
            // Null is returned rather than an empty string when creator, date and time are all
            // missing.
            if (!TextUtils.isEmpty(creator) || !TextUtils.isEmpty(dateFormatted) || !TextUtils.isEmpty(timeFormatted)) {
                return ObjectUtils.join(", ", creator, dateFormatted, timeFormatted)
            }
            return null
        }

        override fun canDelete(configuration: PdfConfiguration): Boolean {
            return !annotation.isLocked && Modules.getFeatures().canEditAnnotation(configuration, annotation)
        }

        override fun canReorderOnPage(configuration: PdfConfiguration, annotationsOnPage: Int): Boolean {
            // A page needs at least two annotations before reordering within it is offered.
            return canReorder(configuration) && reorderingEnabled && annotationsOnPage >= 2
        }

        override fun canReorder(configuration: PdfConfiguration): Boolean {
            // Locked annotations and widgets are never reorderable, even when editable.
            return !annotation.isLocked && Modules.getFeatures().canEditAnnotation(configuration, annotation) && annotation.type != AnnotationType.WIDGET
        }

        /**
         * The key comes from the annotation's uuid hash, so two annotations can collide; page
         * items use the page index instead.
         */
        private val pageKey = annotation.uuid.hashCode().toLong()
    }

    class FormElementItem(private val annotation: Annotation, val formElement: FormElement, reorderingEnabled: Boolean) : AnnotationListItem(reorderingEnabled) {

        override val pageIndex: Int
            get() = annotation.pageIndex

        override fun canSelect(configuration: PdfConfiguration): Boolean {
            return reorderingEnabled
        }

        override fun canDelete(configuration: PdfConfiguration): Boolean {
            return !formElement.isReadOnly
        }

        /**
         * Form elements are never reorderable within a page, whatever canReorder reports.
         */
        override fun canReorderOnPage(configuration: PdfConfiguration, annotationsOnPage: Int): Boolean {
            return false
        }

        override fun getAnnotation(): Annotation {
            return annotation
        }

        private fun getFormTypeName(context: Context, formType: FormType): String? {
            return when (formType) {
                FormType.PUSHBUTTON -> LocalizationUtils.getString(context, R.string.pspdf__form_type_button)
                FormType.TEXT -> LocalizationUtils.getString(context, R.string.pspdf__form_type_text_field)
                FormType.SIGNATURE -> LocalizationUtils.getString(context, R.string.pspdf__form_type_signature_field)
                FormType.COMBOBOX -> LocalizationUtils.getString(context, R.string.pspdf__form_type_choice_field)
                else -> null
            }
        }

        override fun getLabel(context: Context): String? {
            val formType = formElement.type
            var typeName = getFormTypeName(context, formType)
            val name = formElement.name
            if (name.isNotEmpty()) {
                var titleStartsWithPrefix = false
                // The list also holds an empty string when typeName is null, and every name
                // contains "", so an unknown form type always yields the bare name.
                for (prefix in formTypeNames.plus(typeName ?: "")) {
                    if (name.contains(prefix, true)) {
                        titleStartsWithPrefix = true
                        break
                    }
                }
                // The comparison is case-insensitive, so "Text1" and "my text" both count as
                // already carrying a type and are shown as the bare name.
                typeName = if (titleStartsWithPrefix) name else "$typeName: $name"
            }
            return typeName
        }

        override fun getIcon(context: Context, @ColorInt defaultColor: Int): Drawable? {
            val type = formElement.type
            return AppCompatResources.getDrawable(context, getFormTypeIconRes(type))?.let { drawable ->
                drawable.mutate()
                ViewUtils.wrapAndTint(drawable, defaultColor)
            }
        }

        @DrawableRes
        private fun getFormTypeIconRes(formType: FormType): Int {
            return when (formType) {
                FormType.PUSHBUTTON -> R.drawable.pspdf__ic_form_button
                FormType.TEXT -> R.drawable.pspdf__ic_form_textfield
                FormType.SIGNATURE -> R.drawable.pspdf__ic_form_signature
                FormType.COMBOBOX -> R.drawable.pspdf__ic_form_choice
                else -> R.drawable.pspdf__ic_form_button
            }
        }

        /**
         * Only choice and text elements that are not read-only count as reorderable; buttons and
         * signatures never do.
         */
        override fun canReorder(configuration: PdfConfiguration): Boolean {
            val formElementValue = formElement
            return (formElementValue is ChoiceFormElement || formElementValue is TextFormElement) && !formElementValue.isReadOnly
        }

        private val pageKey = annotation.uuid.hashCode().toLong()
    }

    /**
     * Page headers are never reorderable or selectable, since they pass false and keep the base
     * defaults.
     */
    class PageItem(override val pageIndex: Int) : AnnotationListItem(false) {

        override fun getLabel(context: Context): String? {
            // Page indexes are zero-based; the label shows them one-based, so index 0 reads as
            // page 1.
            return LocalizationUtils.getLocalizedString(context, R.string.pspdf__annotation_list_page, null, pageIndex + 1)
        }

        private val pageKey = pageIndex.toLong()
    }

    companion object {

        // Generic field names; a form field whose name contains one of these is shown without a type prefix.
        private val formTypeNames = listOf(
            "Form",
            "Check Box",
            "Combo Box",
            "List",
            "Text"
        )
    }
}
