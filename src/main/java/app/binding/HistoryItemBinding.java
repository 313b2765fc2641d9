/*
 * Holds one history row: a SwipeMenuLayout root, a ConstraintLayout content area, a cover image, a
 * progress bar, and delete, desc, name and time texts. The constructor does no lookup or null
 * check of its own; it keeps exactly the eight views it receives. getRoot returns the
 * SwipeMenuLayout widened to View.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tb.local.player.widget.SwipeMenuLayout;

/**
 * Binding for R.layout.item_history_list, built by HistoryAdapter after it has found every view.
 */
public final class HistoryItemBinding implements ViewBinding {

    @NonNull
    public final SwipeMenuLayout rootView;

    @NonNull
    public final ImageView cover;

    @NonNull
    public final ConstraintLayout content;

    @NonNull
    public final ProgressBar progress;

    @NonNull
    public final TextView delete;

    @NonNull
    public final TextView desc;

    @NonNull
    public final TextView name;

    @NonNull
    public final TextView time;

    /**
     * The four TextViews come last, in the order delete, desc, name, time. Any swap among them
     * compiles and binds the wrong text.
     */
    public HistoryItemBinding(@NonNull SwipeMenuLayout rootView, @NonNull ImageView cover,
                              @NonNull ConstraintLayout content, @NonNull ProgressBar progress,
                              @NonNull TextView delete, @NonNull TextView desc,
                              @NonNull TextView name, @NonNull TextView time) {
        this.rootView = rootView;
        this.cover = cover;
        this.content = content;
        this.progress = progress;
        this.delete = delete;
        this.desc = desc;
        this.name = name;
        this.time = time;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }
}
