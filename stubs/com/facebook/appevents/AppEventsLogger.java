// Stand-in for the Facebook SDK's AppEventsLogger (DamAdManager.kt): logPurchase records the
// purchase in memory, in the public static purchases list, for tests to read; nothing is sent.
package com.facebook.appevents;

import android.content.Context;

import java.math.BigDecimal;
import java.util.Currency;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CopyOnWriteArrayList;

public final class AppEventsLogger {
    public static final List<Purchase> purchases = new CopyOnWriteArrayList<>();

    private final Context context;

    private AppEventsLogger(Context context) {
        this.context = context;
    }

    public static AppEventsLogger newLogger(Context context) {
        return new AppEventsLogger(Objects.requireNonNull(context, "context"));
    }

    public void logPurchase(BigDecimal purchaseAmount, Currency currency) {
        Objects.requireNonNull(purchaseAmount, "purchaseAmount cannot be null");
        Objects.requireNonNull(currency, "currency cannot be null");
        purchases.add(new Purchase(purchaseAmount, currency));
    }

    public static final class Purchase {
        public final BigDecimal amount;
        public final Currency currency;

        public Purchase(BigDecimal amount, Currency currency) {
            this.amount = amount;
            this.currency = currency;
        }

        @Override
        public String toString() {
            return amount + " " + currency;
        }
    }
}
