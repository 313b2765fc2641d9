// Stand-in for the AppLovin MAX SDK public API: MaxAdRevenueListener.
package com.applovin.mediation;

public interface MaxAdRevenueListener {
    void onAdRevenuePaid(MaxAd ad);
}
