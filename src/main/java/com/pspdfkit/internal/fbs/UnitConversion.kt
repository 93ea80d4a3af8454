package com.pspdfkit.internal.fbs

import com.pspdfkit.internal.vendor.flatbuffers.FlatBufferBuilder
import com.pspdfkit.internal.vendor.flatbuffers.Struct
import java.nio.ByteBuffer

internal class UnitConversion : Struct()
{

	fun __init(_i: Int, _bb: ByteBuffer)
	{
		__reset(_i, _bb)
	}

	fun __assign(_i: Int, _bb: ByteBuffer): UnitConversion
	{
		this.__init(_i, _bb)
		return this
	}

	/**
	 * Layout: two shorts at bytes 0 and 2, then two floats at 4 and 8, 12 bytes total.
	 */
	fun getUnitFrom(): Short = bb.getShort(bb_pos + 0)

	fun getUnitTo(): Short = bb.getShort(bb_pos + 2)

	fun getFrom(): Float = bb.getFloat(bb_pos + 4)

	fun getTo(): Float = bb.getFloat(bb_pos + 8)

	companion object Builder
	{
		fun createUnitConversion(builder: FlatBufferBuilder, unitFrom: Short, unitTo: Short, from: Float, to: Float): Int
		{
			// Written in reverse field order so that unitFrom ends up at byte 0.
			builder.prep(4, 12)
			builder.putFloat(to)
			builder.putFloat(from)
			builder.putShort(unitTo)
			builder.putShort(unitFrom)
			return builder.offset()
		}
	}
}
