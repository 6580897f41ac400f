/*
 * Maps each CommandType to its command code. The values are Int literals, so callers needing a
 * Byte must convert them.
 */
package fi.velnovik.taelekblelibrary

object CommandHelper {

    /**
     * Types absent from this map get null on lookup.
     */
    val typeToByte = mapOf(
        Pair(CommandType.WINK, 0x51),
        Pair(CommandType.OPEN, 0x62),
        Pair(CommandType.CLOSE, 0x73),
        Pair(CommandType.NORMAL, 0x84),
        Pair(CommandType.FACTORY_RESET, 0x95),
        Pair(CommandType.COUNTER_RESET, 0xA6),
        Pair(CommandType.RESET_LOG, 0x52),
        Pair(CommandType.REMOVE_PAIRINGS, 0x42),
        Pair(CommandType.START_PAIRING, 0x40),
        Pair(CommandType.RESET, 0xC7)
        )

}
