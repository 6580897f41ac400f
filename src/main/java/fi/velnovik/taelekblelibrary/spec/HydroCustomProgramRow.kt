/*
 * Holds one mutable row of a custom program: cold, hot and repeat values.
 */
package fi.velnovik.taelekblelibrary.spec

class HydroCustomProgramRow (
    var cold: Int,
    var hot: Int,
    var doRepeat: Int,
) {
    override fun toString(): String {
        return "{cold: $cold, hot: $hot, doRepeat: $doRepeat}"
    }
}
