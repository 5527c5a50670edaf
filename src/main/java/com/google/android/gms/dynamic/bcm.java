package com.google.android.gms.dynamic;

/**
 * One round over a block, as bda runs it: the state buffer and the round key.
 */
interface bcm {
    void a(byte[] stateBuffer, byte[] roundKey);
}
