/*
 * Holds a downloading row's views under a ConstraintLayout root: left and right button icons, an
 * item icon, a progress bar, two centre texts and a name. The constructor stores the eight views
 * without lookup or checks, and getRoot returns the root with its ConstraintLayout type.
 */
package app.binding;

import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for item_dl_list: a row of the Downloading panel.
 */
public final class ItemDlListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView ivBtnLeft;

    @NonNull
    public final ImageView ivBtnRight;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final ProgressBar pbValue;

    @NonNull
    public final TextView tvCenterLeft;

    @NonNull
    public final TextView tvCenterRight;

    @NonNull
    public final TextView tvName;

    /**
     * Parameters follow the field names in alphabetical order. The three ImageViews and the three
     * TextViews each form a group where a swap compiles and binds the wrong view. Only pbValue has
     * a type that no other child shares.
     */
    public ItemDlListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView ivBtnLeft, @NonNull ImageView ivBtnRight, @NonNull ImageView ivIcon, @NonNull ProgressBar pbValue, @NonNull TextView tvCenterLeft, @NonNull TextView tvCenterRight, @NonNull TextView tvName) {
        this.rootView = rootView;
        this.ivBtnLeft = ivBtnLeft;
        this.ivBtnRight = ivBtnRight;
        this.ivIcon = ivIcon;
        this.pbValue = pbValue;
        this.tvCenterLeft = tvCenterLeft;
        this.tvCenterRight = tvCenterRight;
        this.tvName = tvName;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }
}
