// Stand-in for the AppLovin MAX SDK public API: MaxAd.
package com.applovin.mediation;

public interface MaxAd {
    String getNetworkName();
    double getRevenue();
}
