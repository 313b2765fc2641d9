/*
 * Inflates a menu item layout and keeps its ConstraintLayout root, icon and title. inflate finds
 * both children by id and throws if either is absent, then passes them to the constructor, which
 * stores each view under two field names.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import iplayer.video.mdisk.terabox.com.R;

/**
 * Icon and title under a ConstraintLayout root. Both references are final and are set once.
 */
public final class ItemMaintopMenuBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final ImageView ivIcon;

    @NonNull
    public final TextView tvTitle;

    public ItemMaintopMenuBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageView iconImage, @NonNull TextView titleText) {
        this.rootLayout = rootLayout;
        this.iconImage = iconImage;
        this.titleText = titleText;
        // ivIcon and tvTitle are the same objects as iconImage and titleText, so an update through
        // either name shows on the one view.
        this.ivIcon = iconImage;
        this.tvTitle = titleText;
    }

    /** Inflates R.layout.item_maintop_menu: iv_icon and tv_title. */
    @NonNull
    public static ItemMaintopMenuBinding inflate(@NonNull LayoutInflater inflater) {
        // The null parent with attachToRoot false returns a detached root whose XML layout_
        // attributes are not turned into LayoutParams. The caller must add it to a container that
        // supplies them.
        View root = inflater.inflate(R.layout.item_maintop_menu, null, false);
        ImageView iconImage = ViewBindings.findChildViewById(root, R.id.iv_icon);
        TextView titleText = ViewBindings.findChildViewById(root, R.id.tv_title);
        // Both lookups run before this check, and the message does not say which id was missing.
        if (iconImage == null || titleText == null) {
            throw new NullPointerException("Missing required view in item_maintop_menu");
        }
        // The cast throws ClassCastException if the layout's root is not a ConstraintLayout, and
        // it runs only after both children are found.
        return new ItemMaintopMenuBinding((ConstraintLayout) root, iconImage, titleText);
    }

    /**
     * Returns the ConstraintLayout, not the icon or the title.
     */
    @NonNull
    @Override
    public View getRoot() {
        return this.rootLayout;
    }
}
