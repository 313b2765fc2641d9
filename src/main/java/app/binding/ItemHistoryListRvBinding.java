/*
 * Holds a history list row: a SwipeMenuLayout root, a ConstraintLayout content area, an avatar
 * image, and delete and name texts. The constructor stores the five views and checks none, and
 * getRoot returns the SwipeMenuLayout widened to View.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tb.local.player.widget.SwipeMenuLayout;

/**
 * Binding whose root is a SwipeMenuLayout, with layoutContent as a separate ConstraintLayout field.
 */
public final class ItemHistoryListRvBinding implements ViewBinding {

    @NonNull
    public final SwipeMenuLayout rootView;

    @NonNull
    public final ConstraintLayout layoutContent;

    @NonNull
    public final ImageView ivAvatar;

    @NonNull
    public final TextView tvDelete;

    @NonNull
    public final TextView tvName;

    /**
     * Parameter order (ivAvatar before layoutContent) differs from field order. Differing types make most
     * mix-ups a compile error, except between the two TextViews.
     */
    public ItemHistoryListRvBinding(@NonNull SwipeMenuLayout rootView, @NonNull ImageView ivAvatar,
                                 @NonNull ConstraintLayout layoutContent, @NonNull TextView tvDelete,
                                 @NonNull TextView tvName) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.layoutContent = layoutContent;
        this.tvDelete = tvDelete;
        this.tvName = tvName;
    }

    /**
     * Callers that need SwipeMenuLayout members read rootView, because this method's return type
     * is only View.
     */
    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
