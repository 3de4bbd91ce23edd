package com.miletra.ckd;

public final class R$attr {
    /**
     * This holds no constants, so there are no attribute IDs to keep in step with the resource
     * table.
     */
    public R$attr() {
    }
}
