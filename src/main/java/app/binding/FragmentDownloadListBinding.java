/*
 * Groups the download page's views under a ConstraintLayout root: a settings icon, a container
 * frame, an empty-state LinearLayout, and the downloaded and downloading labels. The constructor
 * stores the six views and checks nothing, and getRoot keeps the ConstraintLayout type. The two
 * labels are both TextViews, so swapping them compiles but makes each label field point at the
 * other label's view.
 */
package app.binding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for fragment_download_list: the download page.
 */
public final class FragmentDownloadListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivSetting;

    @NonNull
    public final FrameLayout layoutContainer;

    @NonNull
    public final LinearLayout layoutNoEmpty;

    @NonNull
    public final TextView tvDownloadedLabel;

    @NonNull
    public final TextView tvDownloadingLabel;

    public FragmentDownloadListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivSetting, @NonNull FrameLayout layoutContainer, @NonNull LinearLayout layoutNoEmpty, @NonNull TextView tvDownloadedLabel, @NonNull TextView tvDownloadingLabel) {
        this.rootView = rootView;
        this.ivSetting = ivSetting;
        this.layoutContainer = layoutContainer;
        this.layoutNoEmpty = layoutNoEmpty;
        this.tvDownloadedLabel = tvDownloadedLabel;
        this.tvDownloadingLabel = tvDownloadingLabel;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
