package com.google.android.gms.dynamic;

/**
 * One account row for CalendarAccountAdapter; a is compared with the stored ID_ACCOUNT.
 */
public final class CalendarAccount {
    // account id
    public String a;
    // account name
    public String c;
    // display name
    public String b;
}
