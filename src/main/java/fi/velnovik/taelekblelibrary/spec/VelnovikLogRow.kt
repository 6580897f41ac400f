/*
 * Holds one log entry as mutable fields (action, downCount, duration, six numeric params and a
 * timestamp) and can be turned into a readable multi-line string.
 */
package fi.velnovik.taelekblelibrary.spec

import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Date

class VelnovikLogRow : Serializable{
    var action = 0
    var downCount: Int = 0
    var duration = 0
    var param1 = 0
    var param2 = 0
    var param3 = 0
    var param4 = 0
    var param5 = 0
    var param6 = 0
    /**
     * Defaults to the moment the row object is created.
     */
    var timeStamp = Date()

    /**
     * The date is formatted in the default locale and time zone.
     */
    override fun toString(): String {
        val pattern = "yyyy-MM-dd HH:mm:ss"
        val simpleDateFormat = SimpleDateFormat(pattern)
        val date = simpleDateFormat.format(timeStamp.time)

        return "downCount: $downCount\ntimeStamp: $date\naction: " + action +
                "\nduration: " + duration + "\nparam1: " + param1 +
                "\nparam2: " + param2 + "\nparam3: " + param3 +
                "\n param4: " + param4 + "\n param5: " + param5 +
                "\n param6: " + param6;
    }

}
