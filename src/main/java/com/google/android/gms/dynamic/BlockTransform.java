package com.google.android.gms.dynamic;

/**
 * One round over a block: reads the input and writes the output (or shared state).
 */
interface BlockTransform {
    void transform(byte[] input, byte[] output);
}
