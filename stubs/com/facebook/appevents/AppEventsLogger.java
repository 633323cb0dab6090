// Stand-in for the Facebook SDK's AppEventsLogger (DamAdManager.kt): logPurchase records the
// purchase amount in memory, in the public static purchases list, for tests to read; nothing is
// sent.
package com.facebook.appevents;

import android.content.Context;

import java.math.BigDecimal;
import java.util.Currency;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

public final class AppEventsLogger {
    public static final List<Purchase> purchases = new CopyOnWriteArrayList<>();

    private AppEventsLogger() {
    }

    public static AppEventsLogger newLogger(Context context) {
        Objects.requireNonNull(context, "context");
        return new AppEventsLogger();
    }

    public void logPurchase(BigDecimal purchaseAmount, Currency currency) {
        Objects.requireNonNull(purchaseAmount, "purchaseAmount cannot be null");
        Objects.requireNonNull(currency, "currency cannot be null");
        // Only the amount is kept; the currency is checked, then dropped, while the SDK logs both.
        purchases.add(new Purchase(purchaseAmount));
    }

    public static final class Purchase {
        public final BigDecimal amount;

        public Purchase(BigDecimal amount) {
            this.amount = amount;
        }
    }
}
