package com.ralmelix.rabiulawalnaats.open_ad.delay;

/** How long after the first start the app-open ad waits; NONE shows it from the first start on. */
public enum InitialDelay {
    /**
     * The only constant. AppOpenManager takes it as a constructor argument.
     */
    NONE
}
