/*
 * Gives the code that fills a share-folder row direct access to its title and subtitle views. The
 * ConstraintLayout is the view attached to the parent. Nothing is looked up here, so whoever
 * builds the binding must already have found all three views.
 */
package app.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Title and subtitle TextViews under a ConstraintLayout. All three references are fixed at
 * construction.
 */
public final class ViewShareFolderItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    /**
     * All three parameters are marked non-null and stored exactly as given, with no check here.
     */
    public ViewShareFolderItemBinding(@NonNull ConstraintLayout rootLayout, @NonNull TextView titleText, @NonNull TextView subtitleText) {
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    /**
     * Returns the ConstraintLayout, never either TextView.
     */
    @NonNull
    @Override
    public View getRoot() {
        return this.rootLayout;
    }
}
