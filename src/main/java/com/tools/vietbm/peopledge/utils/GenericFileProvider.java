package com.tools.vietbm.peopledge.utils;

import com.google.android.gms.dynamic.gf;

/**
 * Adds no behaviour of its own; everything comes from gf.
 */
public class GenericFileProvider extends gf {
}
