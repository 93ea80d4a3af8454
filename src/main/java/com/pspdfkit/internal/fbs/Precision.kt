package com.pspdfkit.internal.fbs

import com.pspdfkit.internal.vendor.flatbuffers.FlatBufferBuilder
import com.pspdfkit.internal.vendor.flatbuffers.Struct
import java.nio.ByteBuffer

internal class Precision : Struct()
{

	fun __init(_i: Int, _bb: ByteBuffer)
	{
		__reset(_i, _bb)
	}

	fun __assign(_i: Int, _bb: ByteBuffer): Precision
	{
		this.__init(_i, _bb)
		return this
	}

	/**
	 * The int sits at byte 0 and the short at byte 4, 8 bytes in all.
	 */
	fun precision(): Int = bb.getInt(bb_pos)

	fun precisionType(): Short = bb.getShort(bb_pos + 4)

	companion object Builder
	{
		fun createPrecision(builder: FlatBufferBuilder, precision: Int, precisionType: Short): Int
		{
			// Fields are written back to front, so the padding comes first and lands at bytes 6 to
			// 7.
			builder.prep(4, 8)
			// trailing padding after the short field
			builder.pad(2)
			builder.putShort(precisionType)
			builder.putInt(precision)
			return builder.offset()
		}
	}
}
