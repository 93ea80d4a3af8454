// Stand-in for the PDF SDK's com.pspdfkit.configuration.policy.DefaultApplicationPolicy: the policy that allows everything.
package com.pspdfkit.configuration.policy;

import androidx.annotation.NonNull;

public class DefaultApplicationPolicy extends ApplicationPolicy {
    @Override
    public boolean hasPermissionForEvent(@NonNull PolicyEvent event) {
        return true;
    }
}
