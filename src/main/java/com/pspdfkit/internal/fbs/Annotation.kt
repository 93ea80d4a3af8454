package com.pspdfkit.internal.fbs

import com.pspdfkit.internal.vendor.flatbuffers.FlatBufferBuilder
import com.pspdfkit.internal.vendor.flatbuffers.Table
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * Read-only view over one serialized annotation table. It holds only a buffer and a position, so
 * the same instance can be repointed with assign instead of allocating a new one per record.
 */
class Annotation : Table() {

    fun init(_i: Int, _bb: ByteBuffer) {
        this.__reset(_i, _bb)
    }

    /**
     * Repoints this view at another table and returns it, so one instance can be reused across a
     * loop of records. Earlier reads through this instance then refer to the new table.
     */
    fun assign(_i: Int, _bb: ByteBuffer): Annotation {
        init(_i, _bb)
        return this
    }

    val type: Short
        get() {
            // The argument is the field's slot in the vtable, 4 + 2 × field index, so 4 is field
            // 0. __offset gives 0 when the slot is absent or beyond the vtable's length, and the
            // getter then returns the schema default. An absent field reads the same as one
            // written with its default.
            val o = this.__offset(4)
            return if (o != 0) this.bb.getShort(this.bb_pos + o) else 0
        }

    val pageIndex: Int
        get() {
            val o = this.__offset(6)
            return if (o != 0) this.bb.getInt(this.bb_pos + o) else 0
        }

    val rotation: Int
        get() {
            val o = this.__offset(8)
            return if (o != 0) this.bb.getInt(this.bb_pos + o) else 0
        }

    /**
     * The 64 stored bits are reinterpreted, not range-checked. A stored -1L reads back as
     * 18446744073709551615.
     */
    val pdfObjectId: ULong
        get() {
            val o = this.__offset(10)
            return if (o != 0) this.bb.getLong(this.bb_pos + o).toULong() else 0UL
        }

    val uuid: String?
        get() {
            val o = this.__offset(12)
            // Strings are stored out of line. __string follows the stored relative offset to the
            // length-prefixed UTF-8 bytes, and null means the field is absent.
            return if (o != 0) this.__string(o + this.bb_pos) else null
        }

    val customData: CustomData?
        get() = customData(CustomData())

    /**
     * Passing a caller-owned obj avoids one allocation per read. The returned value is that same
     * obj, now repointed at this buffer.
     */
    fun customData(obj: CustomData): CustomData? {
        val o = this.__offset(14)
        // This is a table field, so the slot holds a relative offset that __indirect resolves to
        // an absolute position. Compare the struct fields below, which are read in place.
        return if (o != 0) obj.assign(this.__indirect(o + this.bb_pos), this.bb) else null
    }

    val bbox: Rect?
        get() = bbox(Rect())

    fun bbox(obj: Rect): Rect? {
        val o = this.__offset(18)
        // Rect is a struct and is stored inline in this table, so the position is the field's own
        // location with no indirection.
        return if (o != 0) obj.__assign(o + this.bb_pos, this.bb) else null
    }

    val contentSize: Rect?
        get() = contentSize(Rect())

    fun contentSize(obj: Rect): Rect? {
        val o = this.__offset(20)
        return if (o != 0) obj.__assign(o + this.bb_pos, this.bb) else null
    }

    fun quadrilaterals(j: Int): Quad? = quadrilaterals(Quad(), j)

    /**
     * j must be in 0 until quadrilateralsLength; the index is not checked here. Each Quad is an
     * inline struct of 32 bytes, so element 2 starts 64 bytes after the vector's first element.
     */
    fun quadrilaterals(obj: Quad, j: Int): Quad? {
        val o = this.__offset(22)
        return if (o != 0) obj.__assign(this.__vector(o) + j * 32, this.bb) else null
    }

    val quadrilateralsLength: Int
        get() {
            val o = this.__offset(22)
            return if (o != 0) this.__vector_len(o) else 0
        }

    fun points(j: Int): Point? = points(Point(), j)

    fun points(obj: Point, j: Int): Point? {
        val o = this.__offset(24)
        // Points are 8-byte inline structs, so element 3 starts 24 bytes into the vector.
        return if (o != 0) obj.assign(this.__vector(o) + j * 8, this.bb) else null
    }

    val pointsLength: Int
        get() {
            val o = this.__offset(24)
            return if (o != 0) this.__vector_len(o) else 0
        }

    fun lines(j: Int): Line? = lines(Line(), j)

    fun lines(obj: Line, j: Int): Line? {
        val o = this.__offset(26)
        // The lines vector holds 4-byte offsets to separate tables, so each element needs its own
        // __indirect. This differs from the inline struct vectors above.
        return if (o != 0) obj.assign(this.__indirect(this.__vector(o) + j * 4), this.bb) else null
    }

    val linesLength: Int
        get() {
            val o = this.__offset(26)
            return if (o != 0) this.__vector_len(o) else 0
        }

    val action: Action?
        get() = action(Action())

    fun action(obj: Action): Action? {
        val o = this.__offset(28)
        return if (o != 0) obj.assign(this.__indirect(o + this.bb_pos), this.bb) else null
    }

    fun additionalActions(j: Int): AdditionalAction? = additionalActions(AdditionalAction(), j)

    fun additionalActions(obj: AdditionalAction, j: Int): AdditionalAction? {
        val o = this.__offset(30)
        return if (o != 0) obj.assign(this.__indirect(this.__vector(o) + j * 4), this.bb) else null
    }

    val additionalActionsLength: Int
        get() {
            val o = this.__offset(30)
            return if (o != 0) this.__vector_len(o) else 0
        }

    val iconName: String?
        get() {
            val o = this.__offset(32)
            return if (o != 0) this.__string(o + this.bb_pos) else null
        }

    val color: Color?
        get() = color(Color())

    fun color(obj: Color): Color? {
        val o = this.__offset(34)
        return if (o != 0) obj.assign(o + this.bb_pos, this.bb) else null
    }

    val borderColor: Color?
        get() = borderColor(Color())

    fun borderColor(obj: Color): Color? {
        val o = this.__offset(36)
        return if (o != 0) obj.assign(o + this.bb_pos, this.bb) else null
    }

    val fillColor: Color?
        get() = fillColor(Color())

    fun fillColor(obj: Color): Color? {
        val o = this.__offset(38)
        return if (o != 0) obj.assign(o + this.bb_pos, this.bb) else null
    }

    val fontStrokeColor: Color?
        get() = fontStrokeColor(Color())

    fun fontStrokeColor(obj: Color): Color? {
        val o = this.__offset(42)
        return if (o != 0) obj.assign(o + this.bb_pos, this.bb) else null
    }

    val lineWidth: Float
        get() {
            val o = this.__offset(44)
            return if (o != 0) this.bb.getFloat(this.bb_pos + o) else 0.0f
        }

    val alpha: Alpha?
        get() = alpha(Alpha())

    fun alpha(obj: Alpha): Alpha? {
        val o = this.__offset(46)
        return if (o != 0) obj.assign(o + this.bb_pos, this.bb) else null
    }

    val blendMode: Short
        get() {
            val o = this.__offset(48)
            return if (o != 0) this.bb.getShort(this.bb_pos + o) else 0
        }

    /**
     * Returns 0 both when the vector is absent and for a stored zero. Check dashArrayLength to
     * tell these apart. j is not range-checked.
     */
    fun dashArray(j: Int): Int {
        val o = this.__offset(50)
        return if (o != 0) this.bb.getInt(this.__vector(o) + j * 4) else 0
    }

    val dashArrayLength: Int
        get() {
            val o = this.__offset(50)
            return if (o != 0) this.__vector_len(o) else 0
        }

    val borderStyle: Short
        get() {
            val o = this.__offset(52)
            return if (o != 0) this.bb.getShort(this.bb_pos + o) else 0
        }

    val borderEffect: Short
        get() {
            val o = this.__offset(54)
            return if (o != 0) this.bb.getShort(this.bb_pos + o) else 0
        }

    val borderEffectIntensity: Float
        get() {
            val o = this.__offset(56)
            return if (o != 0) this.bb.getFloat(this.bb_pos + o) else 0.0f
        }

    val fontName: String?
        get() {
            val o = this.__offset(62)
            return if (o != 0) this.__string(o + this.bb_pos) else null
        }

    val fontSize: Float
        get() {
            val o = this.__offset(64)
            return if (o != 0) this.bb.getFloat(this.bb_pos + o) else 0.0f
        }

    val textVerticalAlignment: Byte
        get() {
            val o = this.__offset(66)
            return if (o != 0) this.bb.get(this.bb_pos + o) else 0
        }

    val textJustification: Byte
        get() {
            val o = this.__offset(68)
            return if (o != 0) this.bb.get(this.bb_pos + o) else 0
        }

    val textEdgeInsets: EdgeInsets?
        get() = textEdgeInsets(EdgeInsets())

    fun textEdgeInsets(obj: EdgeInsets): EdgeInsets? {
        val o = this.__offset(74)
        return if (o != 0) obj.assign(o + this.bb_pos, this.bb) else null
    }

    fun lineEnds(j: Int): Short {
        val o = this.__offset(76)
        // Elements are 2-byte shorts, so the stride is 2.
        return if (o != 0) this.bb.getShort(this.__vector(o) + j * 2) else 0
    }

    val lineEndsLength: Int
        get() {
            val o = this.__offset(76)
            return if (o != 0) this.__vector_len(o) else 0
        }

    val lineIntent: Byte
        get() {
            val o = this.__offset(80)
            return if (o != 0) this.bb.get(this.bb_pos + o) else 0
        }

    val polylineIntent: Byte
        get() {
            val o = this.__offset(82)
            return if (o != 0) this.bb.get(this.bb_pos + o) else 0
        }

    val variant: String?
        get() {
            val o = this.__offset(84)
            return if (o != 0) this.__string(o + this.bb_pos) else null
        }

    val group: String?
        get() {
            val o = this.__offset(86)
            return if (o != 0) this.__string(o + this.bb_pos) else null
        }

    val contents: String?
        get() {
            val o = this.__offset(90)
            return if (o != 0) this.__string(o + this.bb_pos) else null
        }

    val richTextContents: String?
        get() {
            val o = this.__offset(92)
            return if (o != 0) this.__string(o + this.bb_pos) else null
        }

    val subject: String?
        get() {
            val o = this.__offset(94)
            return if (o != 0) this.__string(o + this.bb_pos) else null
        }

    val stampTitle: String?
        get() {
            val o = this.__offset(96)
            return if (o != 0) this.__string(o + this.bb_pos) else null
        }

    val subText: String?
        get() {
            val o = this.__offset(98)
            return if (o != 0) this.__string(o + this.bb_pos) else null
        }

    val name: String?
        get() {
            val o = this.__offset(100)
            return if (o != 0) this.__string(o + this.bb_pos) else null
        }

    val creationDate: Date?
        get() = creationDate(Date())

    fun creationDate(obj: Date): Date? {
        val o = this.__offset(102)
        return if (o != 0) obj.assign(o + this.bb_pos, this.bb) else null
    }

    val lastModifiedDate: Date?
        get() = lastModifiedDate(Date())

    fun lastModifiedDate(obj: Date): Date? {
        val o = this.__offset(104)
        return if (o != 0) obj.assign(o + this.bb_pos, this.bb) else null
    }

    val flags: ULong
        get() {
            val o = this.__offset(106)
            return if (o != 0) this.bb.getLong(this.bb_pos + o).toULong() else 0UL
        }

    val creator: String?
        get() {
            val o = this.__offset(108)
            return if (o != 0) this.__string(o + this.bb_pos) else null
        }

    val isSignature: Boolean
        get() {
            val o = this.__offset(112)
            // Booleans occupy one byte, and any nonzero byte reads as true. An absent field reads
            // as false.
            return o != 0 && this.bb.get(this.bb_pos + o).toInt() != 0
        }

    val freeTextIntent: Byte
        get() {
            val o = this.__offset(114)
            return if (o != 0) this.bb.get(this.bb_pos + o) else 0
        }

    val noteIsOpen: Boolean
        get() {
            val o = this.__offset(116)
            return o != 0 && this.bb.get(this.bb_pos + o).toInt() != 0
        }

    val soundRate: Int
        get() {
            val o = this.__offset(118)
            return if (o != 0) this.bb.getInt(this.bb_pos + o) else 0
        }

    val soundChannels: Int
        get() {
            val o = this.__offset(120)
            return if (o != 0) this.bb.getInt(this.bb_pos + o) else 0
        }

    val soundBits: Int
        get() {
            val o = this.__offset(122)
            return if (o != 0) this.bb.getInt(this.bb_pos + o) else 0
        }

    val soundEncoding: Int
        get() {
            val o = this.__offset(124)
            return if (o != 0) this.bb.getInt(this.bb_pos + o) else 0
        }

    val assetName: String?
        get() {
            val o = this.__offset(126)
            return if (o != 0) this.__string(o + this.bb_pos) else null
        }

    val assetResourceReference: String?
        get() {
            val o = this.__offset(128)
            return if (o != 0) this.__string(o + this.bb_pos) else null
        }

    val mediaWindowType: Int
        get() {
            val o = this.__offset(130)
            return if (o != 0) this.bb.getInt(this.bb_pos + o) else 0
        }

    val mediaOptions: Int
        get() {
            val o = this.__offset(132)
            return if (o != 0) this.bb.getInt(this.bb_pos + o) else 0
        }

    val inReplyToUuid: String?
        get() {
            val o = this.__offset(136)
            return if (o != 0) this.__string(o + this.bb_pos) else null
        }

    val inReplyTo: Int
        get() {
            val o = this.__offset(138)
            return if (o != 0) this.bb.getInt(this.bb_pos + o) else 0
        }

    val authorState: Short
        get() {
            val o = this.__offset(140)
            return if (o != 0) this.bb.getShort(this.bb_pos + o) else 0
        }

    val outlineColor: Color?
        get() = outlineColor(Color())

    fun outlineColor(obj: Color): Color? {
        val o = this.__offset(144)
        return if (o != 0) obj.assign(o + this.bb_pos, this.bb) else null
    }

    val overlayText: String?
        get() {
            val o = this.__offset(146)
            return if (o != 0) this.__string(o + this.bb_pos) else null
        }

    val repeatOverlayText: Boolean
        get() {
            val o = this.__offset(148)
            return o != 0 && this.bb.get(this.bb_pos + o).toInt() != 0
        }

    val measurementScale: MeasurementScale?
        get() = measurementScale(MeasurementScale())

    fun measurementScale(obj: MeasurementScale): MeasurementScale? {
        val o = this.__offset(150)
        return if (o != 0) obj.assign(o + this.bb_pos, this.bb) else null
    }

    val measurementPrecision: MeasurementPrecision?
        get() = measurementPrecision(MeasurementPrecision())

    fun measurementPrecision(obj: MeasurementPrecision): MeasurementPrecision? {
        val o = this.__offset(152)
        return if (o != 0) obj.assign(o + this.bb_pos, this.bb) else null
    }

    val extGstateAlphaStroke: Alpha?
        get() = extGstateAlphaStroke(Alpha())

    fun extGstateAlphaStroke(obj: Alpha): Alpha? {
        val o = this.__offset(154)
        return if (o != 0) obj.assign(o + this.bb_pos, this.bb) else null
    }

    val extGstateAlphaFill: Alpha?
        get() = extGstateAlphaFill(Alpha())

    fun extGstateAlphaFill(obj: Alpha): Alpha? {
        val o = this.__offset(156)
        return if (o != 0) obj.assign(o + this.bb_pos, this.bb) else null
    }

    companion object {
        fun getRootAsAnnotation(_bb: ByteBuffer): Annotation = getRootAsAnnotation(_bb, Annotation())

        // The root table offset is stored at the buffer's current position.
        fun getRootAsAnnotation(_bb: ByteBuffer, obj: Annotation): Annotation {
            // Forces little-endian order on the caller's buffer, as the format requires. The
            // change persists on that buffer after this call.
            _bb.order(ByteOrder.LITTLE_ENDIAN)
            // The root offset is relative to the position where it is stored. Adding the buffer
            // position turns it into an absolute table start.
            return obj.assign(_bb.getInt(_bb.position()) + _bb.position(), _bb)
        }

        /**
         * 77 is the number of vtable slots and must exceed the highest field index used below,
         * which is 76. All strings, vectors and sub-tables must be finished before this call. The
         * builder cannot nest an open table with other objects.
         */
        fun startAnnotation(builder: FlatBufferBuilder) {
            builder.startTable(77)
        }

        fun addRotation(builder: FlatBufferBuilder, rotation: Int) {
            // Field index 2 maps to vtable offset 8, which the rotation getter reads. Unless the
            // builder forces defaults, a value equal to the default 0 is not written, and readers
            // get 0 from the absent slot anyway.
            builder.addInt(2, rotation, 0)
        }

        fun addUuid(builder: FlatBufferBuilder, uuid: Int) {
            // uuid is the offset returned when the string was created earlier on this same
            // builder. An offset from another builder points at unrelated data.
            builder.addOffset(4, uuid, 0)
        }

        fun addCustomData(builder: FlatBufferBuilder, customData: Int) {
            builder.addOffset(5, customData, 0)
        }

        fun addBbox(builder: FlatBufferBuilder, bbox: Int) {
            // Struct fields must be written into the builder immediately before this call, while
            // the table is open. The bbox argument is the builder offset of that just-written
            // struct.
            builder.addStruct(7, bbox, 0)
        }

        fun addContentSize(builder: FlatBufferBuilder, contentSize: Int) {
            builder.addStruct(8, contentSize, 0)
        }

        fun addQuadrilaterals(builder: FlatBufferBuilder, quadrilaterals: Int) {
            builder.addOffset(9, quadrilaterals, 0)
        }

        fun startQuadrilateralsVector(builder: FlatBufferBuilder, numElems: Int) {
            // The element size is 32 and the alignment 4, matching the reader's 32-byte stride.
            // The caller then writes numElems Quad structs in reverse order and calls endVector.
            builder.startVector(32, numElems, 4)
        }

        fun addPoints(builder: FlatBufferBuilder, points: Int) {
            builder.addOffset(10, points, 0)
        }

        fun startPointsVector(builder: FlatBufferBuilder, numElems: Int) {
            // Point elements are 8 bytes with 4-byte alignment, matching the 8-byte stride in
            // points.
            builder.startVector(8, numElems, 4)
        }

        fun addLines(builder: FlatBufferBuilder, lines: Int) {
            builder.addOffset(11, lines, 0)
        }

        /**
         * The builder writes back to front, so elements are added last to first. That order makes
         * data[0] element 0 when read. An empty array yields a valid empty vector.
         */
        fun createLinesVector(builder: FlatBufferBuilder, data: IntArray): Int {
            builder.startVector(4, data.size, 4)
            for (i in data.size - 1 downTo 0) {
                builder.addOffset(data[i])
            }
            return builder.endVector()
        }

        fun addAction(builder: FlatBufferBuilder, action: Int) {
            builder.addOffset(12, action, 0)
        }

        fun addAdditionalActions(builder: FlatBufferBuilder, additionalActions: Int) {
            builder.addOffset(13, additionalActions, 0)
        }

        fun createAdditionalActionsVector(builder: FlatBufferBuilder, data: IntArray): Int {
            builder.startVector(4, data.size, 4)
            for (i in data.size - 1 downTo 0) {
                builder.addOffset(data[i])
            }
            return builder.endVector()
        }

        fun addIconName(builder: FlatBufferBuilder, iconName: Int) {
            builder.addOffset(14, iconName, 0)
        }

        fun addColor(builder: FlatBufferBuilder, color: Int) {
            builder.addStruct(15, color, 0)
        }

        fun addBorderColor(builder: FlatBufferBuilder, borderColor: Int) {
            builder.addStruct(16, borderColor, 0)
        }

        fun addFillColor(builder: FlatBufferBuilder, fillColor: Int) {
            builder.addStruct(17, fillColor, 0)
        }

        fun addFontStrokeColor(builder: FlatBufferBuilder, fontStrokeColor: Int) {
            builder.addStruct(19, fontStrokeColor, 0)
        }

        fun addLineWidth(builder: FlatBufferBuilder, lineWidth: Float) {
            builder.addFloat(20, lineWidth, 0.0)
        }

        fun addAlpha(builder: FlatBufferBuilder, alpha: Int) {
            builder.addStruct(21, alpha, 0)
        }

        fun addBlendMode(builder: FlatBufferBuilder, blendMode: Short) {
            builder.addShort(22, blendMode, 0)
        }

        fun addDashArray(builder: FlatBufferBuilder, dashArray: Int) {
            builder.addOffset(23, dashArray, 0)
        }

        /**
         * Ints are stored inline rather than as offsets, but they are still added in reverse for
         * the same back-to-front reason.
         */
        fun createDashArrayVector(builder: FlatBufferBuilder, data: IntArray): Int {
            builder.startVector(4, data.size, 4)
            for (i in data.size - 1 downTo 0) {
                builder.addInt(data[i])
            }
            return builder.endVector()
        }

        fun addBorderStyle(builder: FlatBufferBuilder, borderStyle: Short) {
            builder.addShort(24, borderStyle, 0)
        }

        fun addBorderEffect(builder: FlatBufferBuilder, borderEffect: Short) {
            builder.addShort(25, borderEffect, 0)
        }

        fun addBorderEffectIntensity(builder: FlatBufferBuilder, borderEffectIntensity: Float) {
            builder.addFloat(26, borderEffectIntensity, 0.0)
        }

        fun addFontName(builder: FlatBufferBuilder, fontName: Int) {
            builder.addOffset(29, fontName, 0)
        }

        fun addFontSize(builder: FlatBufferBuilder, fontSize: Float) {
            builder.addFloat(30, fontSize, 0.0)
        }

        fun addTextVerticalAlignment(builder: FlatBufferBuilder, textVerticalAlignment: Byte) {
            builder.addByte(31, textVerticalAlignment, 0)
        }

        fun addTextJustification(builder: FlatBufferBuilder, textJustification: Byte) {
            builder.addByte(32, textJustification, 0)
        }

        fun addTextEdgeInsets(builder: FlatBufferBuilder, textEdgeInsets: Int) {
            builder.addStruct(35, textEdgeInsets, 0)
        }

        fun addLineEnds(builder: FlatBufferBuilder, lineEnds: Int) {
            builder.addOffset(36, lineEnds, 0)
        }

        fun createLineEndsVector(builder: FlatBufferBuilder, data: ShortArray): Int {
            // Both the element size and the alignment are 2, matching the short stride the reader
            // uses.
            builder.startVector(2, data.size, 2)
            for (i in data.size - 1 downTo 0) {
                builder.addShort(data[i])
            }
            return builder.endVector()
        }

        fun addLineIntent(builder: FlatBufferBuilder, lineIntent: Byte) {
            builder.addByte(38, lineIntent, 0)
        }

        fun addPolylineIntent(builder: FlatBufferBuilder, polylineIntent: Byte) {
            builder.addByte(39, polylineIntent, 0)
        }

        fun addVariant(builder: FlatBufferBuilder, variant: Int) {
            builder.addOffset(40, variant, 0)
        }

        fun addGroup(builder: FlatBufferBuilder, group: Int) {
            builder.addOffset(41, group, 0)
        }

        fun addContents(builder: FlatBufferBuilder, contents: Int) {
            builder.addOffset(43, contents, 0)
        }

        fun addRichTextContents(builder: FlatBufferBuilder, richTextContents: Int) {
            builder.addOffset(44, richTextContents, 0)
        }

        fun addSubject(builder: FlatBufferBuilder, subject: Int) {
            builder.addOffset(45, subject, 0)
        }

        fun addStampTitle(builder: FlatBufferBuilder, stampTitle: Int) {
            builder.addOffset(46, stampTitle, 0)
        }

        fun addSubText(builder: FlatBufferBuilder, subText: Int) {
            builder.addOffset(47, subText, 0)
        }

        fun addName(builder: FlatBufferBuilder, name: Int) {
            builder.addOffset(48, name, 0)
        }

        fun addCreationDate(builder: FlatBufferBuilder, creationDate: Int) {
            builder.addStruct(49, creationDate, 0)
        }

        fun addLastModifiedDate(builder: FlatBufferBuilder, lastModifiedDate: Int) {
            builder.addStruct(50, lastModifiedDate, 0)
        }

        fun addFlags(builder: FlatBufferBuilder, flags: ULong) {
            // The bits are reinterpreted as signed for storage. The flags getter reverses this, so
            // ULong.MAX_VALUE round-trips as -1L.
            builder.addLong(51, flags.toLong(), 0)
        }

        fun addCreator(builder: FlatBufferBuilder, creator: Int) {
            builder.addOffset(52, creator, 0)
        }

        fun addIsSignature(builder: FlatBufferBuilder, isSignature: Boolean) {
            // Stored as a single byte. Passing false matches the default, so the slot is normally
            // left out.
            builder.addBoolean(54, isSignature, false)
        }

        fun addFreeTextIntent(builder: FlatBufferBuilder, freeTextIntent: Byte) {
            builder.addByte(55, freeTextIntent, 0)
        }

        fun addNoteIsOpen(builder: FlatBufferBuilder, noteIsOpen: Boolean) {
            builder.addBoolean(56, noteIsOpen, false)
        }

        fun addSoundRate(builder: FlatBufferBuilder, soundRate: Int) {
            builder.addInt(57, soundRate, 0)
        }

        fun addSoundChannels(builder: FlatBufferBuilder, soundChannels: Int) {
            builder.addInt(58, soundChannels, 0)
        }

        fun addSoundBits(builder: FlatBufferBuilder, soundBits: Int) {
            builder.addInt(59, soundBits, 0)
        }

        fun addSoundEncoding(builder: FlatBufferBuilder, soundEncoding: Int) {
            builder.addInt(60, soundEncoding, 0)
        }

        fun addAssetName(builder: FlatBufferBuilder, assetName: Int) {
            builder.addOffset(61, assetName, 0)
        }

        fun addAssetResourceReference(builder: FlatBufferBuilder, assetResourceReference: Int) {
            builder.addOffset(62, assetResourceReference, 0)
        }

        fun addMediaWindowType(builder: FlatBufferBuilder, mediaWindowType: Int) {
            builder.addInt(63, mediaWindowType, 0)
        }

        fun addMediaOptions(builder: FlatBufferBuilder, mediaOptions: Int) {
            builder.addInt(64, mediaOptions, 0)
        }

        fun addInReplyToUuid(builder: FlatBufferBuilder, inReplyToUuid: Int) {
            builder.addOffset(66, inReplyToUuid, 0)
        }

        fun addInReplyTo(builder: FlatBufferBuilder, inReplyTo: Int) {
            builder.addInt(67, inReplyTo, 0)
        }

        fun addAuthorState(builder: FlatBufferBuilder, authorState: Short) {
            builder.addShort(68, authorState, 0)
        }

        fun addOutlineColor(builder: FlatBufferBuilder, outlineColor: Int) {
            builder.addStruct(70, outlineColor, 0)
        }

        fun addOverlayText(builder: FlatBufferBuilder, overlayText: Int) {
            builder.addOffset(71, overlayText, 0)
        }

        fun addRepeatOverlayText(builder: FlatBufferBuilder, repeatOverlayText: Boolean) {
            builder.addBoolean(72, repeatOverlayText, false)
        }

        fun addMeasurementScale(builder: FlatBufferBuilder, measurementScale: Int) {
            builder.addStruct(73, measurementScale, 0)
        }

        fun addMeasurementPrecision(builder: FlatBufferBuilder, measurementPrecision: Int) {
            builder.addStruct(74, measurementPrecision, 0)
        }

        fun addExtGstateAlphaStroke(builder: FlatBufferBuilder, extGstateAlphaStroke: Int) {
            builder.addStruct(75, extGstateAlphaStroke, 0)
        }

        fun addExtGstateAlphaFill(builder: FlatBufferBuilder, extGstateAlphaFill: Int) {
            builder.addStruct(76, extGstateAlphaFill, 0)
        }

        /**
         * Closes the table and writes its vtable, returning the table's offset. The table is still
         * unrooted; the caller must pass this offset to the builder's finish step before the bytes
         * can be read with getRootAsAnnotation.
         */
        fun endAnnotation(builder: FlatBufferBuilder): Int {
            val o = builder.endTable()
            return o
        }
    }
}
