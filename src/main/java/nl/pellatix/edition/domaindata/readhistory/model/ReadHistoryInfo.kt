package nl.pellatix.edition.domaindata.readhistory.model

import android.annotation.SuppressLint
import androidx.annotation.NonNull
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Room table with key as primary key; createdAt and updatedAt default to the wall-clock time in
 * milliseconds when the object is built.
 */
@Entity
@SuppressLint
data class ReadHistoryInfo(
    @PrimaryKey @ColumnInfo val key: String,
    @NonNull @ColumnInfo val title: String,
    @ColumnInfo val imageUrl: String?,
    @NonNull @ColumnInfo val historyType: ReadHistoryType,
    @ColumnInfo val publishedAt: String?,

    /** The number that one reads the particular article */
    @NonNull @ColumnInfo val readCount: Int = 0,

    @NonNull @ColumnInfo val createdAt: Long = System.currentTimeMillis(),
    @NonNull @ColumnInfo val updatedAt: Long = System.currentTimeMillis(),
)
