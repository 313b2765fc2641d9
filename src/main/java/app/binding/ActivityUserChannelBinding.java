/*
 * Stores three views handed in by the caller and exposes the root through getRoot.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for a ConstraintLayout root with an ImageView and a RecyclerView.
 */
public final class ActivityUserChannelBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView image;

    @NonNull
    public final RecyclerView list;

    /**
     * The annotations mark every argument non-null, but nothing here checks this. A null only
     * fails later, on first use.
     */
    public ActivityUserChannelBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView image,
            @NonNull RecyclerView list) {
        // Assignments only; no view is looked up or validated.
        this.rootView = rootView;
        this.image = image;
        this.list = list;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
