/*
 * Orders time slots by start time only; equal starts compare equal.
 */
package ai.sync.calls.businesscard.feature.openinghours

import unnamed.TimeSlot

class TimeSlotComparator : Comparator<TimeSlot> {
    override fun compare(o1: TimeSlot, o2: TimeSlot) =
            compareValues(o1.startTime, o2.startTime)
}
