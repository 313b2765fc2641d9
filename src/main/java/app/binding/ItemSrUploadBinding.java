/*
 * Carries a root LinearLayout, an icon and two text views of a list row, all handed in ready-made
 * by the caller. The class neither inflates nor fills them.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for R.layout.item_sr_upload: a row with one icon and two lines of text. Its fields are final and only the
 * constructor sets them.
 */
public final class ItemSrUploadBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;

    /**
     * titleText and subtitleText are both TextView, so argument order alone decides which line is
     * which.
     */
    public ItemSrUploadBinding(@NonNull LinearLayout rootLayout, @NonNull ImageView iconImage, @NonNull TextView titleText, @NonNull TextView subtitleText) {
        this.rootLayout = rootLayout;
        this.iconImage = iconImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    /**
     * Callers get rootLayout here, not any of the child views.
     */
    @NonNull
    @Override
    public View getRoot() {
        return this.rootLayout;
    }
}
