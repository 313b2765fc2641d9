// Stand-in for the AppLovin MAX SDK public API: MaxReward.
package com.applovin.mediation;

public interface MaxReward {
    String getLabel();
    int getAmount();
}
