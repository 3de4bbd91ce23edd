package com.miletra.ckd;

/**
 * Style IDs share the prefix 0x7f09. main_tab_bottom 2131296256 is 0x7f090000 (entry 0), and
 * AppBaseTheme is entry 2.
 */
public final class R$style {
    public static final int AppBaseTheme = 2131296258;
    public static final int main_tab_bottom = 2131296256;
    public static final int titlebar = 2131296257;
}
