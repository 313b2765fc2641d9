/*
 * Wraps the channel section's ConstraintLayout root, a RecyclerView and a TextView. The
 * constructor takes each child once and stores it under two names: recycler and rvChannel for the
 * list, text and tvChannelMore for the label. Either name of a pair reaches the same view object,
 * and getRoot returns the root widened to View.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for the channel section (layout_channel) of view_main_head: a ConstraintLayout root
 * with a RecyclerView and a TextView. ViewMainHeadBinding nests it as layoutChannel.
 */
public final class ChannelSectionBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final RecyclerView recycler;

    @NonNull
    public final TextView text;

    @NonNull
    public final RecyclerView rvChannel;

    @NonNull
    public final TextView tvChannelMore;

    public ChannelSectionBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView recycler, @NonNull TextView text) {
        this.rootView = rootView;
        this.recycler = recycler;
        this.text = text;
        // The alias fields take the same arguments as the fields above, and all are final, so the
        // two names of a pair can never point at different views.
        this.rvChannel = recycler;
        this.tvChannelMore = text;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
