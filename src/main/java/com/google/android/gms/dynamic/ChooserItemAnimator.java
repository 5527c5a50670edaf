package com.google.android.gms.dynamic;

import android.support.v7.widget.DefaultItemAnimator;

/**
 * Item animator of the lists the editors choose items from.
 */
public class ChooserItemAnimator extends DefaultItemAnimator {
}
