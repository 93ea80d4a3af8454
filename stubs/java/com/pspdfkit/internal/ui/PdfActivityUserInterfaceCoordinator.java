// Stand-in for the PDF SDK's com.pspdfkit.internal.ui.PdfActivityUserInterfaceCoordinator: coordinates the toolbars and
// views of the PDF activity UI. Nothing in the stand-in calls into it.
package com.pspdfkit.internal.ui;

public class PdfActivityUserInterfaceCoordinator {
}
