package kotlin

import kotlin.experimental.and
import kotlin.experimental.inv
import kotlin.experimental.or
import kotlin.experimental.xor

/**
 * An unsigned byte type.
 */
@ExperimentalUnsignedTypes
@SinceKotlin("1.3")
@Suppress("NOTHING_TO_INLINE")
public inline class UByte @PublishedApi internal constructor(@PublishedApi internal val data: Byte) : Comparable<UByte> {
    /**
     * A UByte stores its value as a signed Byte holding the same eight bits. MAX_VALUE is
     * UByte(-1), whose bits read as 255 unsigned. Conversions mask with 0xFF, so the byte -1
     * becomes 255 rather than a sign-extended -1. Comparisons go through toInt, so 255 ranks above
     * 1, where the raw bytes would give -1 < 1. Arithmetic with UByte or UShort widens to UInt
     * before operating, so 200 + 100 gives 300 as a UInt and never wraps at eight bits. Operations
     * with a ULong widen to ULong. inc and dec work on the raw byte and do wrap: MAX_VALUE.inc()
     * is 0 and MIN_VALUE.dec() is 255. The bitwise operators also stay at eight bits and return
     * UByte. asByte and toByte return the bits unchanged, so 255 comes back as -1.
     */
    companion object {
        /** A constant holding the minimum value an instance of UByte can have. */
        public const val MIN_VALUE: UByte = UByte(0)

        /** A constant holding the maximum value an instance of UByte can have. */
        public const val MAX_VALUE: UByte = UByte(-1)

        /** The number of bytes used to represent an instance of UByte in a binary form. */
        public const val SIZE_BYTES: Int = 1

        /** The number of bits used to represent an instance of UByte in a binary form. */
        public const val SIZE_BITS: Int = 8
    }

    /**
     * Compares this value with the specified value for order.
     * Returns zero if this value is equal to the specified other value, a negative number if it's less than other,
     * or a positive number if it's greater than other.
     */
    @kotlin.internal.InlineOnly
    public override inline operator fun compareTo(other: UByte): Int = this.toInt().compareTo(other.toInt())

    /** Compares this value with the specified value for order. */
    @kotlin.internal.InlineOnly
    public inline operator fun compareTo(other: UShort): Int = this.toInt().compareTo(other.toInt())

    /** Compares this value with the specified value for order. */
    @kotlin.internal.InlineOnly
    public inline operator fun compareTo(other: UInt): Int = this.toUInt().compareTo(other)

    /** Compares this value with the specified value for order. */
    @kotlin.internal.InlineOnly
    public inline operator fun compareTo(other: ULong): Int = this.toULong().compareTo(other)

    /** Adds the other value to this value. */
    @kotlin.internal.InlineOnly
    public inline operator fun plus(other: UByte): UInt = this.toUInt().plus(other.toUInt())

    /** Adds the other value to this value. */
    @kotlin.internal.InlineOnly
    public inline operator fun plus(other: UShort): UInt = this.toUInt().plus(other.toUInt())

    /** Adds the other value to this value. */
    @kotlin.internal.InlineOnly
    public inline operator fun plus(other: UInt): UInt = this.toUInt().plus(other)

    /** Adds the other value to this value. */
    @kotlin.internal.InlineOnly
    public inline operator fun plus(other: ULong): ULong = this.toULong().plus(other)


    /** Subtracts the other value from this value. */
    @kotlin.internal.InlineOnly
    public inline operator fun minus(other: UByte): UInt = this.toUInt().minus(other.toUInt())

    /** Subtracts the other value from this value. */
    @kotlin.internal.InlineOnly
    public inline operator fun minus(other: UShort): UInt = this.toUInt().minus(other.toUInt())

    /** Subtracts the other value from this value. */
    @kotlin.internal.InlineOnly
    public inline operator fun minus(other: UInt): UInt = this.toUInt().minus(other)

    /** Subtracts the other value from this value. */
    @kotlin.internal.InlineOnly
    public inline operator fun minus(other: ULong): ULong = this.toULong().minus(other)


    /** Multiplies this value by the other value. */
    @kotlin.internal.InlineOnly
    public inline operator fun times(other: UByte): UInt = this.toUInt().times(other.toUInt())

    /** Multiplies this value by the other value. */
    @kotlin.internal.InlineOnly
    public inline operator fun times(other: UShort): UInt = this.toUInt().times(other.toUInt())

    /** Multiplies this value by the other value. */
    @kotlin.internal.InlineOnly
    public inline operator fun times(other: UInt): UInt = this.toUInt().times(other)

    /** Multiplies this value by the other value. */
    @kotlin.internal.InlineOnly
    public inline operator fun times(other: ULong): ULong = this.toULong().times(other)


    /** Divides this value by the other value. */
    @kotlin.internal.InlineOnly
    public inline operator fun div(other: UByte): UInt = this.toUInt().div(other.toUInt())

    /** Divides this value by the other value. */
    @kotlin.internal.InlineOnly
    public inline operator fun div(other: UShort): UInt = this.toUInt().div(other.toUInt())

    /** Divides this value by the other value. */
    @kotlin.internal.InlineOnly
    public inline operator fun div(other: UInt): UInt = this.toUInt().div(other)

    /** Divides this value by the other value. */
    @kotlin.internal.InlineOnly
    public inline operator fun div(other: ULong): ULong = this.toULong().div(other)


    /**
     * Calculates the remainder of dividing this value by the other value.
     */
    @kotlin.internal.InlineOnly
    public inline operator fun rem(other: UByte): UInt = this.toUInt().rem(other.toUInt())

    /**
     * Calculates the remainder of dividing this value by the other value.
     */
    @kotlin.internal.InlineOnly
    public inline operator fun rem(other: UShort): UInt = this.toUInt().rem(other.toUInt())

    /**
     * Calculates the remainder of dividing this value by the other value.
     */
    @kotlin.internal.InlineOnly
    public inline operator fun rem(other: UInt): UInt = this.toUInt().rem(other)

    /**
     * Calculates the remainder of dividing this value by the other value.
     */
    @kotlin.internal.InlineOnly
    public inline operator fun rem(other: ULong): ULong = this.toULong().rem(other)


    /** Increments this value. */
    @kotlin.internal.InlineOnly
    public inline operator fun inc(): UByte = UByte(data.inc())


    /** Decrements this value. */
    @kotlin.internal.InlineOnly
    public inline operator fun dec(): UByte = UByte(data.dec())

    /**
     * Creates a range from this value to the specified [other] value.
     */
    @kotlin.internal.InlineOnly
    public inline operator fun rangeTo(other: UByte): kotlin.e.u =
        kotlin.e.u(this.toUInt(), other.toUInt())

    /** Performs a bitwise AND operation between the two values. */
    @kotlin.internal.InlineOnly
    public inline infix fun and(other: UByte): UByte = UByte(this.data and other.data)

    /** Performs a bitwise OR operation between the two values. */
    @kotlin.internal.InlineOnly
    public inline infix fun or(other: UByte): UByte = UByte(this.data or other.data)

    /** Performs a bitwise XOR operation between the two values. */
    @kotlin.internal.InlineOnly
    public inline infix fun xor(other: UByte): UByte = UByte(this.data xor other.data)

    /** Inverts the bits in this value. */
    @kotlin.internal.InlineOnly
    public inline fun inv(): UByte = UByte(data.inv())

    /** Returns this value. */
    @kotlin.internal.InlineOnly
    public inline fun asByte(): Byte = data

    /** Converts this [UByte] value to [Short]. */
    @kotlin.internal.InlineOnly
    public inline fun toShort(): Short = data.toShort() and 0xFF

    /** Converts this [UByte] value to [Int]. */
    @kotlin.internal.InlineOnly
    public inline fun toInt(): Int = data.toInt() and 0xFF

    /** Converts this [UByte] value to [Long]. */
    @kotlin.internal.InlineOnly
    public inline fun toLong(): Long = data.toLong() and 0xFF

    /** Returns this value. */
    @kotlin.internal.InlineOnly
    public inline fun toByte(): Byte = data

    /** Converts this [UByte] value to [UShort]. */
    @kotlin.internal.InlineOnly
    @ExperimentalUnsignedTypes
    public inline fun toUShort(): UShort = UShort(data.toShort() and 0xFF)

    /** Converts this [UByte] value to [UInt]. */
    @kotlin.internal.InlineOnly
    @ExperimentalUnsignedTypes
    public inline fun toUInt(): UInt = UInt(data.toInt() and 0xFF)

    /** Converts this [UByte] value to [ULong]. */
    @kotlin.internal.InlineOnly
    @ExperimentalUnsignedTypes
    public inline fun toULong(): ULong = ULong(data.toLong() and 0xFF)


    /**
     * Prints the unsigned value, so the stored byte -1 prints as 255.
     */
    public override fun toString(): String = toInt().toString()
}
