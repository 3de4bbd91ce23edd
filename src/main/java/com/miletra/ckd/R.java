package com.miletra.ckd;

public final class R {
}
