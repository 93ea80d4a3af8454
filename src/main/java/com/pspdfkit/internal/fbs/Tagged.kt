package com.pspdfkit.internal.fbs

import com.pspdfkit.internal.vendor.flatbuffers.Table

internal class Tagged : Table()
{

	/**
	 * Returns 0 when the field is absent, which cannot be told apart from a stored 0.
	 */
	fun getIndex(): Int
	{
		val o = __offset(4); return if (o != 0) bb.getInt(o + bb_pos) else 0
	}

	fun getTag(): Tag? = getTag(Tag())

	fun getTag(obj: Tag): Tag?
	{
		// The tag is a referenced table, so the offset is followed with __indirect.
		val o = __offset(6); return if (o != 0) obj.__assign(__indirect(o + bb_pos), bb) else null
	}

	fun getLabel(): String?
	{
		val o = __offset(8); return if (o != 0) __string(o + bb_pos) else null
	}

	companion object Builder
}
