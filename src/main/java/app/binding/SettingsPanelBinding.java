/*
 * Stores the views of a settings list: a LinearLayout root and five FrameLayout rows for version,
 * clear cache, feedback, privacy and terms, plus texts for the cache size and the version. Nothing
 * here attaches listeners or sets text, so callers wire each row through its field.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the settings panel (layout_settings) of activity_main: five frames and two text views. All are
 * required and fixed once constructed.
 */
public final class SettingsPanelBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final FrameLayout layoutVersion;

    @NonNull
    public final FrameLayout layoutClearCache;

    @NonNull
    public final FrameLayout layoutFeedback;

    @NonNull
    public final FrameLayout layoutPrivacy;

    @NonNull
    public final FrameLayout layoutTerms;

    @NonNull
    public final TextView tvCacheSize;

    @NonNull
    public final TextView tvVersion;

    /**
     * The five FrameLayout parameters share one type, so a swapped argument still compiles.
     */
    public SettingsPanelBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout layoutVersion,
            @NonNull FrameLayout layoutClearCache, @NonNull FrameLayout layoutFeedback,
            @NonNull FrameLayout layoutPrivacy, @NonNull FrameLayout layoutTerms,
            @NonNull TextView tvCacheSize, @NonNull TextView tvVersion) {
        this.rootView = rootView;
        this.layoutVersion = layoutVersion;
        this.layoutClearCache = layoutClearCache;
        this.layoutFeedback = layoutFeedback;
        this.layoutPrivacy = layoutPrivacy;
        this.layoutTerms = layoutTerms;
        // tvCacheSize and tvVersion are both TextView, so swapping them in the call would put the
        // cache size where the version belongs without any error.
        this.tvCacheSize = tvCacheSize;
        this.tvVersion = tvVersion;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // The LinearLayout comes back typed as View. Use rootView when its own type is needed.
        return rootView;
    }

}
