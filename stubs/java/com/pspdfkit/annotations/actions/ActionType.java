// Stand-in for the PDF SDK's com.pspdfkit.annotations.actions.ActionType: the PDF action kinds.
package com.pspdfkit.annotations.actions;

public enum ActionType {
    GOTO, GOTO_EMBEDDED, URI, NAMED, JAVASCRIPT, RENDITION, RICH_MEDIA_EXECUTE
}
