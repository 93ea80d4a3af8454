package com.pspdfkit.internal.views.forms;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.pspdfkit.forms.FormElement;
import com.pspdfkit.ui.special_mode.manager.FormManager;

import io.reactivex.rxjava3.core.Single;

/**
 * Interface implemented by form element views.
 */
public interface FormElementView<FormElementT extends FormElement> extends FormManager.OnFormElementEditingModeChangeListener {

    /**
     * @return The view of the form element.
     */
    @NonNull
    View getView();

    /**
     * @return The form element being edited.
     */
    @Nullable
    FormElementT getFormElement();

    /**
     * @return A Single for the form element.
     */
    @NonNull
    Single getFormElementSingle();

    /**
     * Called before the user starts editing this element.
     */
    void prepareForEditing();

    /**
     * attach() and detach() are expected to be called in pairs around the view's time on screen.
     */
    void attach();

    void detach();
}
