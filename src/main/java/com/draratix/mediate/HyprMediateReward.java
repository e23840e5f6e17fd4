/*
 * Immutable reward record pairing a non-null virtual currency name with its amount. The amount is
 * a long, so it can hold values beyond int range.
 */
package com.draratix.mediate;

import android.support.annotation.NonNull;

public final class HyprMediateReward {

    private final long amount;
    private final String name;

    public HyprMediateReward(@NonNull String name, long value) {
        this.name = name;
        this.amount = value;
    }

    public long virtualCurrencyAmount() {
        return amount;
    }

    @NonNull
    public String virtualCurrencyName() {
        return name;
    }

    @Override
    public String toString() {
        return "< amount=" + virtualCurrencyAmount() + ", name=" + virtualCurrencyName() + ">";
    }
}
