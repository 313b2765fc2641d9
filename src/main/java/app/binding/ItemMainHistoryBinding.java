/*
 * Groups a LinearLayout row with a video image, a ProgressBar and name and description texts, all
 * stored by the one constructor. Nothing here fills or updates these views: callers read the
 * fields and set their content.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for a LinearLayout root with an image, a ProgressBar and two text views.
 */
public final class ItemMainHistoryBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView ivVideo;

    @NonNull
    public final ProgressBar pbProgress;

    @NonNull
    public final TextView tvName;

    @NonNull
    public final TextView tvDesc;

    /**
     * tvName and tvDesc share a type, so only argument order keeps them apart. A swap
     * compiles silently.
     */
    public ItemMainHistoryBinding(@NonNull LinearLayout rootView,
            @NonNull ImageView ivVideo, @NonNull ProgressBar pbProgress,
            @NonNull TextView tvName, @NonNull TextView tvDesc) {
        this.rootView = rootView;
        this.ivVideo = ivVideo;
        this.pbProgress = pbProgress;
        this.tvName = tvName;
        this.tvDesc = tvDesc;
    }

    @Override
    @NonNull
    public final View getRoot() {
        // The row comes back typed as View, so a caller that needs LinearLayout methods must use
        // rootView directly or cast.
        return rootView;
    }

}
