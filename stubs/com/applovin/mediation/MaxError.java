// Stand-in for the AppLovin MAX SDK public API: MaxError.
package com.applovin.mediation;

public interface MaxError {
    String getMessage();
    int getCode();
}
