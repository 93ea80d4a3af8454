// Stand-in for the PDF SDK's com.pspdfkit.configuration.policy.ApplicationPolicy: lets the app forbid SDK features
// (such as copying text) at run time.
package com.pspdfkit.configuration.policy;

import androidx.annotation.NonNull;

public abstract class ApplicationPolicy {
    public enum PolicyEvent { TEXT_COPY_PASTE }

    public abstract boolean hasPermissionForEvent(@NonNull PolicyEvent event);
}
