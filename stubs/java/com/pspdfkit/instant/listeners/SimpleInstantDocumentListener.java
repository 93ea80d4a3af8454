// Stand-in for the PDF SDK's com.pspdfkit.instant.listeners.SimpleInstantDocumentListener.
package com.pspdfkit.instant.listeners;

public class SimpleInstantDocumentListener {
}
