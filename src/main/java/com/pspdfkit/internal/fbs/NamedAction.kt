package com.pspdfkit.internal.fbs

import com.pspdfkit.internal.vendor.flatbuffers.FlatBufferBuilder
import com.pspdfkit.internal.vendor.flatbuffers.Table

internal class NamedAction : Table()
{

	fun name(): String?
	{
		// Field 0, the name offset, is read as a string; null when the field is unset.
		val o = __offset(4); return if (o != 0) __string(o + bb_pos) else null
	}

	companion object Builder
	{
		fun createNamedAction(builder: FlatBufferBuilder, namedActionOffset: Int, namedActionType: Short): Int
		{
			// Two slots: 0 for the name offset and 1 for the type short.
			builder.startTable(2)
			addNamedAction(builder, namedActionOffset)
			addNamedActionType(builder, namedActionType)
			return endNamedAction(builder)
		}

		fun addNamedAction(builder: FlatBufferBuilder, namedAction: Int) = builder.addOffset(0, namedAction, 0)

		// A value of 0 equals the default, so it may not be written.
		fun addNamedActionType(builder: FlatBufferBuilder, namedActionType: Short) = builder.addShort(1, namedActionType, 0)

		fun endNamedAction(builder: FlatBufferBuilder): Int = builder.endTable()
	}
}
