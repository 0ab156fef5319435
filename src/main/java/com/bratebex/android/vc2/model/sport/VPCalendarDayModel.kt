package com.bratebex.android.vc2.model.sport

import org.joda.time.DateTime

/**
 * One cell of the sport schedule's calendar: its date, and whether it is a placeholder (a weekday
 * header or a padding day outside the available days) rather than a day that can be picked.
 */
class VPCalendarDayModel(val dateTime: DateTime, val isPlaceHolder: Boolean)
