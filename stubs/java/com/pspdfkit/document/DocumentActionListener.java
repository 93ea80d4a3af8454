// Stand-in for the PDF SDK's com.pspdfkit.document.DocumentActionListener: may take over the execution of an action.
package com.pspdfkit.document;

import androidx.annotation.NonNull;

import com.pspdfkit.annotations.actions.Action;

public interface DocumentActionListener {
    boolean onExecuteAction(@NonNull Action action);
}
