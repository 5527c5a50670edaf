package com.google.android.gms.dynamic;

/**
 * What parsing a weather answer gave.
 */
public enum ResultCode {
    OK,
    CITY_NOT_FOUND,
    JSON_EXCEPTION
}
