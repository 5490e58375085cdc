package kotlin

import kotlin.collections.bo

/**
 * An array of unsigned bytes.
 */
@ExperimentalUnsignedTypes
@SinceKotlin("1.3")
@Suppress("NOTHING_TO_INLINE")
public inline class UByteArray @PublishedApi internal constructor(@PublishedApi internal val storage: ByteArray) : Collection<UByte> {
    /**
     * Creates a new array of the specified [size], with all elements initialized to zero.
     */
    public constructor(size: Int) : this(ByteArray(size))

    /**
     * Returns the array element at the given [index].
     */
    @kotlin.internal.InlineOnly
    public inline operator fun get(index: Int): UByte = storage[index].toUByte()

    /**
     * Sets the element at the given [index] to the given [value].
     */
    @kotlin.internal.InlineOnly
    public inline operator fun set(index: Int, value: UByte) {
        // toByte keeps the bit pattern, so 255 is stored as -1 and get reads it back as 255.
        storage[index] = value.toByte()
    }

    /**
     * Returns the number of elements in the array.
     */
    public override val size: Int get() = storage.size


    /**
     * Matching raw bytes is exact, because the conversion maps each of the 256 values to one byte.
     */
    public override fun contains(element: UByte): Boolean {
        return storage.contains(element.toByte())
    }
    public override fun iterator(): bo {
        return StorageIterator(storage)
    }

    public override fun containsAll(elements: Collection<UByte>): Boolean {
        // An empty collection gives true, and each element is searched separately, duplicates
        // included.
        return elements.all { storage.contains(it.toByte()) }
    }

    public override fun isEmpty(): Boolean = storage.size == 0

    /** Walks the backing byte array, returning each element as a [UByte]. */
    private class StorageIterator(private val array: ByteArray) : bo() {
        private var index = 0
        public override fun hasNext(): Boolean = index < array.size
        public override fun a(): UByte {
            // Reading past the end throws NoSuchElementException carrying the index, not an array
            // bounds error.
            if (index >= array.size) throw NoSuchElementException(index.toString())
            return array[index++].toUByte()
        }
    }
}
