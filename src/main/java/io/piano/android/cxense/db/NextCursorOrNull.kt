package io.piano.android.cxense.db

import android.database.Cursor

/**
 * Cursor-stepping function: returns the same cursor while rows remain, null once exhausted.
 */
private class NextCursorOrNull(private val cursor: Cursor) : Function0<Cursor?> {
    override fun invoke() = if (cursor.moveToNext()) cursor else null
}
