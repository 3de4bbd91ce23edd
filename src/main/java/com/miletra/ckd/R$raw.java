package com.miletra.ckd;

/**
 * Raw resource IDs share the prefix 0x7f04. beep 2130968576 is 0x7f040000, entry 0.
 */
public final class R$raw {
    public static final int beep = 2130968576;
}
