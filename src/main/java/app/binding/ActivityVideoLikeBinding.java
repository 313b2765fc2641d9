/*
 * Stores six views and exposes four of them a second time under other names. emptyLayout,
 * playAllButton, numText and back point at the same objects as linear, container, text and image.
 * A change made through either name, such as hiding emptyLayout, shows on the other.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for a ConstraintLayout root with an image, a linear row, a container frame, a recycler
 * list and a text view.
 */
public final class ActivityVideoLikeBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView image;

    @NonNull
    public final LinearLayout linear;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final RecyclerView recycler;

    @NonNull
    public final TextView text;

    /**
     * Each parameter has a different view type, so misordered arguments fail to compile. Nulls
     * still pass unchecked.
     */
    @NonNull
    public final LinearLayout emptyLayout;

    @NonNull
    public final FrameLayout playAllButton;

    @NonNull
    public final TextView numText;

    @NonNull
    public final ImageView back;

    /**
     * Only six views come in; the four alias fields below are filled from them.
     */
    public ActivityVideoLikeBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView image,
            @NonNull LinearLayout linear, @NonNull FrameLayout container,
            @NonNull RecyclerView recycler, @NonNull TextView text) {
        this.rootView = rootView;
        this.image = image;
        this.linear = linear;
        this.container = container;
        this.recycler = recycler;
        this.text = text;
        // The aliases copy references, not views, so both names always reach the same widget.
        this.emptyLayout = linear;
        this.playAllButton = container;
        this.numText = text;
        this.back = image;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
