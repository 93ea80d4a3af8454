// Stand-in for the PDF SDK's com.pspdfkit.signatures.timestamp.TimestampData.
package com.pspdfkit.signatures.timestamp;

public class TimestampData {
}
