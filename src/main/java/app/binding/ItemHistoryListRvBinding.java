package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tb.local.player.widget.SwipeMenuLayout;

/**
 * Binding whose root is a SwipeMenuLayout, with content as a separate ConstraintLayout field.
 */
public final class ItemHistoryListRvBinding implements ViewBinding {

    @NonNull
    public final SwipeMenuLayout rootView;

    @NonNull
    public final ConstraintLayout content;

    @NonNull
    public final ImageView image;

    @NonNull
    public final TextView textFirst;

    @NonNull
    public final TextView textSecond;

    /**
     * Parameter order (image before content) differs from field order. Differing types make most
     * mix-ups a compile error, except between the two TextViews.
     */
    public ItemHistoryListRvBinding(@NonNull SwipeMenuLayout rootView, @NonNull ImageView image,
                                 @NonNull ConstraintLayout content, @NonNull TextView textFirst,
                                 @NonNull TextView textSecond) {
        this.rootView = rootView;
        this.image = image;
        this.content = content;
        this.textFirst = textFirst;
        this.textSecond = textSecond;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
