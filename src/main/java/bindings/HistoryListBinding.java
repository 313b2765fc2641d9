/*
 * Holds the four views of the history screen's layout, so code reaches them without looking up
 * ids. The constructor only stores the references, and getRoot returns the ConstraintLayout as the
 * layout's root, as the ViewBinding contract requires.
 */
package bindings;

import android.view.View;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * History screen: back, clear all, the list.
 */
public final class HistoryListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final ImageView clear;
    @NonNull
    public final ImageView back;
    @NonNull
    public final RecyclerView recycler;

    public HistoryListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView clear, @NonNull ImageView back, @NonNull RecyclerView recycler) {
        this.rootView = rootView;
        this.clear = clear;
        this.back = back;
        this.recycler = recycler;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
