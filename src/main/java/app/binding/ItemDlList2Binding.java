/*
 * Holds a downloaded row's views under a ConstraintLayout root: an icon, a more icon, a
 * description and a name. The constructor stores them, and getRoot keeps the ConstraintLayout
 * type.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for item_dl_list2: a row of the Downloaded panel.
 */
public final class ItemDlList2Binding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final ImageView ivMore;

    @NonNull
    public final TextView tvDesc;

    @NonNull
    public final TextView tvName;

    /**
     * ivIcon and ivMore share a type, as do tvDesc and tvName. Each pair must be passed in this
     * order, because a swap compiles silently.
     */
    public ItemDlList2Binding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivIcon, @NonNull ImageView ivMore, @NonNull TextView tvDesc, @NonNull TextView tvName) {
        this.rootView = rootView;
        this.ivIcon = ivIcon;
        this.ivMore = ivMore;
        this.tvDesc = tvDesc;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
