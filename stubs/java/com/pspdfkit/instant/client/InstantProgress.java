// Stand-in for the PDF SDK's com.pspdfkit.instant.client.InstantProgress.
package com.pspdfkit.instant.client;

public class InstantProgress {
}
