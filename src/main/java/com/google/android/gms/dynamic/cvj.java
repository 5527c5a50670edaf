package com.google.android.gms.dynamic;

/**
 * One account row for cvh; a is compared with the stored ID_ACCOUNT.
 */
public final class cvj {
    // account id
    public String a;
    // account name
    public String c;
    // display name
    public String b;
}
