/*
 * Lists the peripheral kinds, each with a lowercase string key; VelnovikPeripheral maps advertised
 * numeric type codes onto these constants and falls back to BASIN for unknown codes.
 */
package fi.velnovik.taelekblelibrary

enum class VelnovikPeripheralType (val type: String) {
    BASIN ("basin"),
    URINAL ("urinal"),
    HYDROTHERAPY ("hydrotherapy"),
    ADAPTER ("adapter_device_type"),
    BASIN_LONG ("basin_long"),
    SPOUT ("spout"),
    DISPENSER ("dispenser"),
    BASIN_V2 ("basin_v2"),
    MIRA ("mira"),
    PHOTOCELL ("photocell"),
    KITCHEN ("kitchen"),
    SHOWER ("shower"),
    BIDE ("bide"),
    BUTTON ("button"),
    REMOTE_CONTROL ("remote_control"),
    CONTROL_BOX_1 ("control_box_1"),
    CONTROL_BOX_2 ("control_box_2"),
    NO_TYPE ("no_type"),
}
