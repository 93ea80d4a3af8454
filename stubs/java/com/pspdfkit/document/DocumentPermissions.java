// Stand-in for the PDF SDK's com.pspdfkit.document.DocumentPermissions: the permissions a PDF grants its user.
package com.pspdfkit.document;

public enum DocumentPermissions {
    PRINTING, MODIFICATION, EXTRACT, ANNOTATIONS_AND_FORMS, FILL_FORMS, EXTRACT_ACCESSIBILITY, ASSEMBLE, PRINT_HIGH_QUALITY
}
