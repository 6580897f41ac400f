/*
 * Holds key names for dynamic content settings such as paired serials, auto flush, hosp mode
 * delay, operation mode and programs.
 */
package de.lorderix.b2b.constant

object ConnectDynamicContent {

    const val pairedSerials = "pairedSerials"

    // auto flush
    const val autoFlushMode = "autoFlushMode"
    const val autoFlushDuration = "autoFlushDuration"
    /**
     * Unlike its neighbours this is a regex: "autoFlushHour3" matches, while "autoFlushHour12"
     * fails because exactly one trailing digit is allowed.
     */
    const val autoFlushHourPattern = "^\\w+Hour\\d$"
    const val offsetForAutoFl = "offsetForAutoFl"
    const val autoFlushInterval = "autoFlushInterval"

    const val autoFlushWeeklySchedule = "autoFlushWeeklySchedule"
    const val aftFlowMode = "aftFlowMode"
    const val aftFlowTime = "aftFlowTime"

    // hosp mode
    const val hospModeDelay = "hospModeDelay"

    const val operationMode = "operationMode"
    const val programs = "programs"
}
