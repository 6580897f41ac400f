/*
 * Predicate matching weekly-schedule entries whose day equals the captured day value.
 */
package de.lorderix.b2b.model

private class SameDayEntry(
    private val day: Int

) : (ConnectListItem.WeeklySchedule.Entry) -> Boolean {

    override fun invoke(it: ConnectListItem.WeeklySchedule.Entry): Boolean =
        it.day == day

}
