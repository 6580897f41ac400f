/*
 * Key selector for compareBy, ordering weekly-schedule entries by their day value.
 */
package de.lorderix.b2b.model

@Suppress("ObjectPropertyNaming")
private object SortByDay : (ConnectListItem.WeeklySchedule.Entry) -> Comparable<*> {

    override fun invoke(it: ConnectListItem.WeeklySchedule.Entry): Comparable<*> = it.day

}
