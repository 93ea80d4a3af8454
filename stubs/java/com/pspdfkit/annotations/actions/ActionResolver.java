// Stand-in for the PDF SDK's com.pspdfkit.annotations.actions.ActionResolver: runs actions.
package com.pspdfkit.annotations.actions;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface ActionResolver {
    void executeAction(@NonNull Action action);

    void executeAction(@NonNull Action action, @Nullable ActionSender sender);
}
