package com.miletra.ckd;

public final class R$array {
    /**
     * Resource IDs follow the 0xPPTTEEEE layout: package byte 0x7f, type byte, then a 16-bit entry
     * index. Here 2131034112 is 0x7f050000, so type 0x05, entry 0. Each value must match the
     * packaged resource table, or lookups resolve to the wrong resource or fail.
     */
    public static final int country_codes = 2131034112;
}
