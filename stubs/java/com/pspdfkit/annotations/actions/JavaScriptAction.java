// Stand-in for the PDF SDK's com.pspdfkit.annotations.actions.JavaScriptAction: runs a script.
package com.pspdfkit.annotations.actions;

import androidx.annotation.NonNull;

public class JavaScriptAction extends Action {
    @NonNull private final String script;

    public JavaScriptAction(@NonNull String script) {
        this.script = script;
    }

    @NonNull
    @Override
    public ActionType getType() { return ActionType.JAVASCRIPT; }

    @NonNull public String getScript() { return script; }
}
