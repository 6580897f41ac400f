/*
 * Key selector for compareBy, ordering weekly-schedule entries by their time value.
 */
package de.lorderix.b2b.model

@Suppress("ObjectPropertyNaming")
private object SortByTime : (ConnectListItem.WeeklySchedule.Entry) -> Comparable<*> {

    override fun invoke(it: ConnectListItem.WeeklySchedule.Entry): Comparable<*> = it.time

}
