package fi.velnovik.taelekblelibrary.util

import fi.velnovik.taelekblelibrary.VelnovikPeripheralType

/**
 * Type code (byte 0 of the advertised manufacturer data) to peripheral type.
 *
 * The codes follow what the library's code implies: peripherals below the BASIN_V2 code are the
 * older generation (older spec file, older time format written for codes below 10), so BASIN_V2 is
 * 10; custom commands exist for codes 10 to 14. The older types take 1 to 7 in declaration order
 * and the newer ones 10 upward in declaration order. NO_TYPE has no code, so an unknown code falls
 * back to BASIN (see VelnovikPeripheral.fromScanResult). The devices' own table is not part of this
 * build.
 */
val peripheralTypeCodes: Map<Int, VelnovikPeripheralType> = mapOf(
    1 to VelnovikPeripheralType.BASIN,
    2 to VelnovikPeripheralType.URINAL,
    3 to VelnovikPeripheralType.HYDROTHERAPY,
    4 to VelnovikPeripheralType.ADAPTER,
    5 to VelnovikPeripheralType.BASIN_LONG,
    6 to VelnovikPeripheralType.SPOUT,
    7 to VelnovikPeripheralType.DISPENSER,
    10 to VelnovikPeripheralType.BASIN_V2,
    11 to VelnovikPeripheralType.MIRA,
    12 to VelnovikPeripheralType.PHOTOCELL,
    13 to VelnovikPeripheralType.KITCHEN,
    14 to VelnovikPeripheralType.SHOWER,
    15 to VelnovikPeripheralType.BIDE,
    16 to VelnovikPeripheralType.BUTTON,
    17 to VelnovikPeripheralType.REMOTE_CONTROL,
    18 to VelnovikPeripheralType.CONTROL_BOX_1,
    19 to VelnovikPeripheralType.CONTROL_BOX_2,
)

/**
 * Peripheral type to its type code; the inverse of [peripheralTypeCodes].
 */
val reversedPeripheralCodes: Map<VelnovikPeripheralType, Int> =
    peripheralTypeCodes.entries.associate { (code, type) -> type to code }
