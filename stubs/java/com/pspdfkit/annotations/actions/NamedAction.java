// Stand-in for the PDF SDK's com.pspdfkit.annotations.actions.NamedAction: one of the viewer commands the PDF specification names.
package com.pspdfkit.annotations.actions;

import androidx.annotation.NonNull;

public class NamedAction extends Action {
    public enum NamedActionType { PRINT, OUTLINE, FIND, SEARCH, SAVEAS }

    @NonNull private final NamedActionType namedActionType;

    public NamedAction(@NonNull NamedActionType namedActionType) {
        this.namedActionType = namedActionType;
    }

    @NonNull
    @Override
    public ActionType getType() { return ActionType.NAMED; }

    @NonNull public NamedActionType getNamedActionType() { return namedActionType; }
}
