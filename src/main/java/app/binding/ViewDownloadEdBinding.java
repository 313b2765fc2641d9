/*
 * Holds a downloads panel: a FrameLayout root, an ImageView action, a FrameLayout settings button
 * and a RecyclerView list, all stored by the constructor. No listener or adapter is set here.
 */
package app.binding;

import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for view_download_ed: the Downloaded panel (delete all, play all, list).
 */
public final class ViewDownloadEdBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final ImageView actionButton;

    /**
     * settingsButton has the same FrameLayout type as rootView, so passing them in swapped order
     * still compiles.
     */
    @NonNull
    public final FrameLayout settingsButton;

    @NonNull
    public final RecyclerView recyclerView;

    public ViewDownloadEdBinding(@NonNull FrameLayout rootView, @NonNull ImageView actionButton, @NonNull FrameLayout settingsButton, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.actionButton = actionButton;
        this.settingsButton = settingsButton;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        // Narrowed to FrameLayout, so no cast is needed.
        return rootView;
    }
}
