package com.pspdfkit.internal.specialMode;

import androidx.annotation.NonNull;
import androidx.annotation.UiThread;

import com.pspdfkit.forms.FormElement;
import com.pspdfkit.forms.TextFormElement;
import com.pspdfkit.ui.special_mode.controller.FormEditingController;
import com.pspdfkit.ui.special_mode.manager.FormManager;

/**
 * Manager instance that is notified when the user interacts with forms.
 */
public interface FormModeManager extends FormManager {

    /**
     * Will be called when the given `formElement` is going to be selected.
     *
     * @param formElement The form element which will be selected.
     * @return True, if selection interaction should continue and given `formElement` to be
     * updated as selected in the UI - otherwise false.
     */
    @UiThread
    boolean canSelectFormElement(@NonNull FormElement formElement);

    /**
     * Will be called when the given `formElement` is selected.
     *
     * @param formElement The selected form element.
     */
    @UiThread
    void onFormElementSelected(@NonNull FormElement formElement);

    /**
     * Will be called when the given `formElement` is going to change its value.
     *
     * @param formElement The form element which will change value.
     * @param value       Represents the new form element value.
     */
    @UiThread
    void setFormElementValue(@NonNull FormElement formElement, @NonNull String value);

    /**
     * Will be called when the given `formElement` is going to change its enable state.
     *
     * @param formElement The form element which will change state.
     * @param enabled     `true` if `formElement` is going to be enabled, `false` otherwise.
     */
    @UiThread
    void setFormElementEnabled(@NonNull FormElement formElement, boolean enabled);

    /**
     * Will be called when the given `formElement` is going to be deselected.
     *
     * @param formElement The form element which will be deselected.
     * @return `true` if deselection interaction should continue and the given
     * formElement to be updated as selected in the UI - otherwise `false`.
     */
    @UiThread
    boolean canDeselectFormElement(@NonNull FormElement formElement);

    /**
     * Will be called when the given `formElement` is going to be edited.
     *
     * @param formElement The form element which will be enters for editing.
     */
    @UiThread
    void enterTextEditing(@NonNull TextFormElement formElement);

    /**
     * Will be called when the given `formElement` is going to leave editing.
     *
     * @param formElement The form element which will exit from the editing.
     */
    @UiThread
    void exitTextEditing(@NonNull TextFormElement formElement);

    /**
     * Will be called when document view is starting to process to edit form elements.
     *
     * @param formEditingController The form editing controller which is responsible for editing
     *                              all form elements.
     */
    @UiThread
    void enterFormEditingMode(@NonNull FormEditingController formEditingController);

    /**
     * Will be called when document view is going to stop with editing form elements.
     *
     * @param formEditingController The form editing controller which is responsible for editing
     *                              the forms.
     */
    @UiThread
    void exitFormEditingMode(@NonNull FormEditingController formEditingController);

    /**
     * Will be called when the given `formElement` is going to be edited.
     *
     * @param formElement The form element which will be edited.
     * @return `true` if form element `formElement` should be edited, otherwise `false`.
     */
    @UiThread
    boolean canEditFormElement(@NonNull FormElement formElement);

    /**
     * Will be called when the editing of the form elements has finished.
     *
     * @param formEditingController Has representation of the form editing controller responsible
     *                              for the form elements.
     */
    @UiThread
    void onFormEditingFinished(@NonNull FormEditingController formEditingController);
}
