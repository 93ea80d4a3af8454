package io.piano.android.cxense.db

import android.content.ContentValues
import android.database.Cursor

/**
 * Delegates each cursor row to DatabaseHelper's companion conversion into ContentValues.
 */
private class CursorRowToContentValues(private val companion: DatabaseHelper.Companion) : Function1<Cursor, ContentValues> {
    override fun invoke(cursor: Cursor): ContentValues = companion.cursorRowToContentValues(cursor)
}
