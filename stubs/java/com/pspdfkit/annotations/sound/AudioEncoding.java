// Stand-in for the PDF SDK's com.pspdfkit.annotations.sound.AudioEncoding: sample encodings of sound annotations.
package com.pspdfkit.annotations.sound;

public enum AudioEncoding {
    RAW, SIGNED, MU_LAW, A_LAW
}
