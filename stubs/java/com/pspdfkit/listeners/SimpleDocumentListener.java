// Stand-in for the PDF SDK's com.pspdfkit.listeners.SimpleDocumentListener: a DocumentListener that ignores every event.
package com.pspdfkit.listeners;

public class SimpleDocumentListener implements DocumentListener {
}
