/*
 * Wraps the history section: a ConstraintLayout root, a caption TextView and a RecyclerView. The
 * constructor stores each child twice, recycler also as rvHistory and caption also as
 * tvHistoryMore, so both names of a pair reach the same view. getRoot returns the root widened to
 * View.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for the history section (layout_history) of view_main_head: a ConstraintLayout root
 * with a caption and a RecyclerView. ViewMainHeadBinding nests it as layoutHistory.
 */
public final class HistorySectionBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView caption;

    @NonNull
    public final RecyclerView recycler;

    /**
     * Takes recycler before caption, the reverse of the field order.
     */
    @NonNull
    public final RecyclerView rvHistory;

    @NonNull
    public final TextView tvHistoryMore;

    /**
     * recycler and caption differ in type, so passing them swapped fails to compile.
     */
    public HistorySectionBinding(@NonNull ConstraintLayout rootView,
            @NonNull RecyclerView recycler, @NonNull TextView caption) {
        this.rootView = rootView;
        this.recycler = recycler;
        this.caption = caption;
        // The aliases take the same arguments as the fields above, and all are final, so the two
        // names of a pair can never differ.
        this.rvHistory = recycler;
        this.tvHistoryMore = caption;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
