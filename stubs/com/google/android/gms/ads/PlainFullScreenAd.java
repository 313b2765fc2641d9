// Stand-in for the Google Mobile Ads SDK (AdMob): the plain full-screen ad behind every full-screen format here.
// It shows a dialog and reports a small revenue.
package com.google.android.gms.ads;

import android.app.Activity;
import kotlin.Unit;
import standin.PlainAd;

public abstract class PlainFullScreenAd {
    private final ResponseInfo responseInfo = new ResponseInfo(new AdapterResponseInfo("AdMob Network"));
    private FullScreenContentCallback fullScreenContentCallback;
    private OnPaidEventListener paidListener;

    public ResponseInfo getResponseInfo() { return responseInfo; }
    public FullScreenContentCallback getFullScreenContentCallback() { return fullScreenContentCallback; }
    public void setFullScreenContentCallback(FullScreenContentCallback callback) { fullScreenContentCallback = callback; }
    public void setOnPaidEventListener(OnPaidEventListener listener) { paidListener = listener; }

    public void show(Activity activity) { present(activity, null); }

    protected void present(Activity activity, Runnable onShown) {
        FullScreenContentCallback cb = fullScreenContentCallback;
        PlainAd.INSTANCE.show(activity, () -> {
            if (cb != null) { cb.onAdShowedFullScreenContent(); cb.onAdImpression(); }
            if (paidListener != null) paidListener.onPaidEvent(new AdValue(1, "USD", 1000L));
            if (onShown != null) onShown.run();
            return Unit.INSTANCE;
        }, () -> { if (cb != null) cb.onAdClicked(); return Unit.INSTANCE; },
           () -> { if (cb != null) cb.onAdDismissedFullScreenContent(); return Unit.INSTANCE; });
    }

    public static <T> void deliver(T ad, AdLoadCallback<T> callback) {
        // Succeeds at once on the main thread without any request, unlike the SDK.
        PlainAd.INSTANCE.getMain().post(() -> callback.onAdLoaded(ad));
    }

    public static <T> void deliver(String adUnitId, T ad, AdLoadCallback<T> callback) {
        // Only ids in PlainAd.noFill fail; the SDK decides fill per request.
        if (!PlainAd.noFill.contains(adUnitId)) deliver(ad, callback);
        else PlainAd.INSTANCE.getMain().post(() -> callback.onAdFailedToLoad(new LoadAdError(3, "No fill", "stand-in")));
    }
}
