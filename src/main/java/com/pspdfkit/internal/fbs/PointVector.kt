package com.pspdfkit.internal.fbs

import com.pspdfkit.internal.vendor.flatbuffers.FlatBufferBuilder
import com.pspdfkit.internal.vendor.flatbuffers.Table
import java.nio.ByteBuffer

/**
 * Read-only view over a table whose only field, at vtable offset 4, is a vector of 12-byte inline
 * point structs.
 */
internal class PointVector : Table()
{

	fun __assign(i: Int, bb: ByteBuffer): PointVector
	{
		__init(i, bb)
		return this
	}

	fun __init(i: Int, bb: ByteBuffer)
	{
		__reset(i, bb)
	}

	/**
	 * Reuses obj to avoid allocation; j is not bounds-checked, so keep it below pointsLength().
	 * Returns null when the vector is absent.
	 */
	fun point(obj: IntensityPoint, j: Int): IntensityPoint?
	{
		val o = this.__offset(4)
		return if (o != 0)
		{
			// points are stored inline as 12-byte structs
			obj.assign(this.__vector(o) + j * 12, this.bb)
		} else null
	}

	fun point(j: Int) = this.point(IntensityPoint(), j)

	fun pointsLength(): Int
	{
		val o = this.__offset(4); return if (o != 0) this.__vector_len(o) else 0
	}

	companion object Builder
	{
		// Element size 12 and alignment 4 must match the struct stride used when reading.
		fun startPointsVector(builder: FlatBufferBuilder, numElems: Int) = builder.startVector(12, numElems, 4)

		// Slot 0 is the field that point() reads at vtable offset 4.
		fun addPoints(builder: FlatBufferBuilder, drawingPoints: Int) = builder.addOffset(0, drawingPoints, 0)

		fun startObject(builder: FlatBufferBuilder) = builder.startTable(1)

		fun endObject(builder: FlatBufferBuilder): Int = builder.endTable()
	}
}
