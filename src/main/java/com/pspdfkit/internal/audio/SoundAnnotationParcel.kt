package com.pspdfkit.internal.audio

import android.os.Build
import android.os.Parcel
import android.os.Parcelable
import com.pspdfkit.annotations.AnnotationType
import com.pspdfkit.annotations.SoundAnnotation
import com.pspdfkit.internal.annotations.AnnotationSnapshot
import com.pspdfkit.internal.model.InternalDocument
import io.reactivex.rxjava3.core.Maybe

/**
 * A parcelable holder for a sound annotation and its recording state.
 *
 * @property isResumed whether this recording should be resumed
 * @property isRecording whether this recording was being recorded
 * @property offsetMs the amount of time this recording was at when it was paused
 */
internal class SoundAnnotationParcel : Parcelable {
    val isResumed: Boolean
    val isRecording: Boolean
    val offsetMs: Int
    /**
     * Only a snapshot is parcelled, not the live annotation; loadSoundAnnotation resolves it
     * against a document.
     */
    private val annotation: AnnotationSnapshot

    constructor(soundAnnotation: SoundAnnotation, isRecording: Boolean = false, isResumed: Boolean = false, offsetMs: Int = 0) {
        annotation = AnnotationSnapshot(soundAnnotation)
        this.isRecording = isRecording
        this.isResumed = isResumed
        this.offsetMs = offsetMs
    }

    private constructor(parcel: Parcel) {
        // Reads must follow exactly the order used in writeToParcel: annotation, isResumed,
        // isRecording, offsetMs.
        annotation = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            parcel.readParcelable(AnnotationSnapshot::class.java.classLoader, AnnotationSnapshot::class.java)!!
        } else {
            @Suppress("DEPRECATION")
            parcel.readParcelable<AnnotationSnapshot>(AnnotationSnapshot::class.java.classLoader)!!
        }
        isResumed = parcel.readByte() != 0.toByte()
        isRecording = parcel.readByte() != 0.toByte()
        offsetMs = parcel.readInt()
    }

    /**
     * Empties if the snapshot resolves to a non-sound annotation, rather than failing the cast.
     */
    fun loadSoundAnnotation(document: InternalDocument): Maybe<SoundAnnotation?> =
        annotation.getAnnotation(document)
            .filter { it.type == AnnotationType.SOUND }
            .cast(SoundAnnotation::class.java)

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(annotation, 0)
        // Booleans are stored as single bytes, 1 for true and 0 for false.
        parcel.writeByte((if (isResumed) 1 else 0).toByte())
        parcel.writeByte((if (isRecording) 1 else 0).toByte())
        parcel.writeInt(offsetMs)
    }

    class SoundAnnotationParcelCreator : Parcelable.Creator<SoundAnnotationParcel> {
        /**
         * Uses the typed readParcelable overload from API 33, and the untyped one below that.
         */
        override fun createFromParcel(parcel: Parcel): SoundAnnotationParcel {
            return SoundAnnotationParcel(parcel)
        }

        override fun newArray(size: Int): Array<SoundAnnotationParcel?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR = SoundAnnotationParcelCreator()
    }
}
