package com.pspdfkit.internal.specialMode;

import androidx.annotation.NonNull;
import androidx.annotation.UiThread;

import com.pspdfkit.forms.FormElement;
import com.pspdfkit.forms.TextFormElement;
import com.pspdfkit.ui.special_mode.controller.FormEditingController;
import com.pspdfkit.ui.special_mode.manager.FormManager;

/**
 * Manager interface that also fires form notifications, so the form modes can report events to
 * registered listeners on the UI thread.
 */
public interface FormEventDispatcher extends FormManager {

    /**
     * The boolean result gates the selection; it is asked before notifyFormElementSelected.
     */
    @UiThread
    boolean notifyPrepareFormElementSelection(@NonNull FormElement formElement);

    @UiThread
    void notifyFormElementSelected(@NonNull FormElement formElement);

    @UiThread
    boolean notifyFormElementClicked(@NonNull FormElement formElement);

    /**
     * exitMode tells listeners whether deselecting also leaves form editing mode.
     */
    @UiThread
    void notifyFormElementDeselected(@NonNull FormElement selectedFormElement, boolean exitMode);

    @UiThread
    void notifyFormElementUpdated(@NonNull FormElement formElement);

    @UiThread
    void notifyFormElementViewUpdated(@NonNull TextFormElement formElement);

    @UiThread
    boolean notifyIsFormElementClickable(@NonNull FormElement formElement);

    /**
     * Takes any FormElement plus a message, while the success callback takes only a
     * TextFormElement.
     */
    @UiThread
    void notifyFormElementValidationFailed(@NonNull FormElement textFormElement, @NonNull String errorMessage);

    @UiThread
    void notifyFormElementValidationSuccess(@NonNull TextFormElement textFormElement);

    @UiThread
    void notifyFormElementEditingModeChanged(@NonNull FormEditingController formEditingController);

    @UiThread
    void notifyFormElementEditingModeEntered(@NonNull FormEditingController formEditingController);

    @UiThread
    void notifyFormElementEditingModeExited(@NonNull FormEditingController formEditingController);
}
