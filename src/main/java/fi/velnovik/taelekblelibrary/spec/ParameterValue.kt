/*
 * Pairs a decoded value with an optional unit, so value 5 with unit "V" prints as "5 V".
 */
package fi.velnovik.taelekblelibrary.spec

data class ParameterValue<ValueType> (
    val value: ValueType,
    val unit: String?,
) {
    override fun toString(): String {
        return if (unit != null) "$value $unit" else value.toString()
    }
}
