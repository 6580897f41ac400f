/*
 * Maps a sensor error flag to localized text, e.g. flag 3 looks up "connect_sensorErrorFlag_3".
 */
package de.lorderix.b2b.model

import android.content.Context

import de.lorderix.b2b.extension.findString

private class LocalizedSensorErrorFlag(
    private val context: Context

) : (Int) -> CharSequence {

    override fun invoke(sensorErrorFlag: Int): CharSequence {

        return context.findString("connect_sensorErrorFlag_$sensorErrorFlag")

    }

}
