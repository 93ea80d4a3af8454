package nl.pellatix.common.utils

interface Mapper<Source, Destination> {

    fun map(item: Source): Destination

    /**
     * Maps each element in order with the single-item overload; an empty list gives an empty list.
     */
    fun map(items: List<Source>): List<Destination> = items.map { map(it) }
}
