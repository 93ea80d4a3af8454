package com.pspdfkit.internal.fbs

import com.pspdfkit.internal.vendor.flatbuffers.Table
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * Annotations nest: field 8 holds child Annotation2 tables.
 */
internal class Annotation2 : Table()
{

	fun __init(_i: Int, _bb: ByteBuffer)
	{
		__reset(_i, _bb)
	}

	fun __assign(_i: Int, _bb: ByteBuffer): Annotation2
	{
		__init(_i, _bb)
		return this
	}

	fun contents(): String?
	{
		val o = __offset(6); return if (o != 0) __string(o + bb_pos) else null
	}

	fun bounds(): Bounds? = bounds(Bounds())

	/**
	 * Bounds is stored inline as a struct, so there is no __indirect, unlike appearance().
	 */
	fun bounds(obj: Bounds): Bounds?
	{
		val o = __offset(10); return if (o != 0) obj.__assign(o + bb_pos, bb) else null
	}

	fun annotation(j: Int): Annotation2? = annotation(Annotation2(), j)

	/**
	 * j is not checked against annotationLength(); reusing obj avoids allocation.
	 */
	fun annotation(obj: Annotation2, j: Int): Annotation2?
	{
		val o = __offset(8)
		return if (o != 0)
		{
			// vector of 4-byte offsets to child tables
			obj.__assign(__indirect(__vector(o) + j * 4), bb)
		} else null
	}

	fun annotationLength(): Int
	{
		val o = __offset(8); return if (o != 0) __vector_len(o) else 0
	}


	/**
	 * An absent field reads as false. Any nonzero byte reads as true.
	 */
	fun firstFlag(): Boolean
	{
		val o = __offset(12); return if (o != 0) 0.toByte().toInt() != bb.get(o + bb_pos).toInt() else false
	}

	fun secondFlag(): Boolean
	{
		val o = __offset(14); return if (o != 0) 0.toByte().toInt() != bb.get(o + bb_pos).toInt() else false
	}

	fun appearance(): Appearance2? = appearance(Appearance2())

	fun appearance(obj: Appearance2): Appearance2?
	{
		val o = __offset(16); return if (o != 0) obj.__assign(__indirect(o + bb_pos), bb) else null
	}

	fun thirdFlag(): Boolean
	{
		val o = __offset(18); return if (o != 0) 0.toByte().toInt() != bb.get(o + bb_pos).toInt() else false
	}

	companion object Builder
	{
		fun getRootAsAnnotation2(_bb: ByteBuffer): Annotation2 = getRootAsAnnotation2(_bb, Annotation2())

		fun getRootAsAnnotation2(_bb: ByteBuffer, obj: Annotation2): Annotation2
		{
			// Forces little-endian order on the caller's buffer, because FlatBuffers data is
			// little-endian.
			_bb.order(ByteOrder.LITTLE_ENDIAN)
			// The root uoffset at the buffer position is relative to that position, so the
			// position is added.
			return (obj.__assign(_bb.getInt(_bb.position()) + _bb.position(), _bb))
		}
	}
}
