/*
 * Holds the downloading panel's views under a FrameLayout root: a delete-all icon, a suspend
 * frame, a RecyclerView of entries and an all text. The constructor stores them without lookup,
 * and getRoot returns the root typed as FrameLayout.
 */
package app.binding;

import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for view_download_ing: the Downloading panel.
 */
public final class DownloadBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final ImageView ivAllDelete;

    @NonNull
    public final FrameLayout layoutSuspend;

    @NonNull
    public final RecyclerView rvContent;

    @NonNull
    public final TextView tvAllText;

    /**
     * rootView and layoutSuspend are both FrameLayouts, so their order alone decides which one
     * getRoot returns. A swap compiles without error.
     */
    public DownloadBinding(@NonNull FrameLayout rootView, @NonNull ImageView ivAllDelete, @NonNull FrameLayout layoutSuspend, @NonNull RecyclerView rvContent, @NonNull TextView tvAllText) {
        this.rootView = rootView;
        this.ivAllDelete = ivAllDelete;
        this.layoutSuspend = layoutSuspend;
        this.rvContent = rvContent;
        this.tvAllText = tvAllText;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }
}
