// Stand-in for the PDF SDK's com.pspdfkit.ui.special_mode.manager.FormManager: listeners for the form filling mode.
package com.pspdfkit.ui.special_mode.manager;

import androidx.annotation.NonNull;

import com.pspdfkit.ui.special_mode.controller.FormEditingController;

public interface FormManager {
    /** Notified when form element editing starts, changes or ends. */
    interface OnFormElementEditingModeChangeListener {
        void onEnterFormElementEditingMode(@NonNull FormEditingController controller);

        void onChangeFormElementEditingMode(@NonNull FormEditingController controller);

        void onExitFormElementEditingMode(@NonNull FormEditingController controller);
    }

    void addOnFormElementEditingModeChangeListener(@NonNull OnFormElementEditingModeChangeListener listener);
    void removeOnFormElementEditingModeChangeListener(@NonNull OnFormElementEditingModeChangeListener listener);
}
