/*
 * Groups a name with custom and pre-saved program lists; both lists are nullable but start empty.
 */
package fi.velnovik.taelekblelibrary.spec

class HydrotherapyData {
    var name: String? = null
    var customPrograms: List<HydroCustomProgramRow>? = arrayListOf()
    var preSavedPrograms: List<HydroPreSavedProgramData>? = emptyList()
}
