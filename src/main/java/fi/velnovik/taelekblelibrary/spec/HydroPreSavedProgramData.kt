/*
 * Holds a mutable pre-saved program entry: a string index, a value and a use count.
 */
package fi.velnovik.taelekblelibrary.spec

class HydroPreSavedProgramData(
    var index: String,
    var value: Int,
    var uses: Int,
) {
    override fun toString(): String {
        return "{index: $index, value: $value, uses: $uses}"
    }
}
