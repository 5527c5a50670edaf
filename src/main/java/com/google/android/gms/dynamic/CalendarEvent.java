package com.google.android.gms.dynamic;

/**
 * One event row; CalendarEventAdapter reads e and f with Long.parseLong.
 */
public final class CalendarEvent {

   // title
   public String c;

   // start time in milliseconds
   public String e;

   // end time in milliseconds
   public String f;

   // description
   public String d;
   // event id
   public String a;
   // calendar id
   public int b;
}
