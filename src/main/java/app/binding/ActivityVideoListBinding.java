/*
 * Holds a root, an image, a recycler list and a text view, all passed in and stored unchanged.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for a ConstraintLayout root with an image, a RecyclerView and a text view.
 */
public final class ActivityVideoListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView image;

    /**
     * recycler is the only list view, and its adapter and layout manager are not set here.
     */
    @NonNull
    public final RecyclerView recycler;

    @NonNull
    public final TextView text;

    /**
     * Holds the same views as ChannelSectionBinding plus image. The two are separate types
     * and cannot stand in for each other.
     */
    public ActivityVideoListBinding(@NonNull ConstraintLayout rootView,
            @NonNull ImageView image, @NonNull RecyclerView recycler, @NonNull TextView text) {
        // Stores references only; nothing is inflated or looked up.
        this.rootView = rootView;
        this.image = image;
        this.recycler = recycler;
        this.text = text;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
