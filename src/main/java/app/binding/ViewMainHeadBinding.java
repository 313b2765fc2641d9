package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for a LinearLayout root that nests two other bindings alongside an image and three
 * frames.
 */
public final class ViewMainHeadBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView image;

    /**
     * nestedOne and nestedTwo are bindings of different types. Their views are reached through
     * each binding's own fields.
     */
    @NonNull
    public final ConstraintRecyclerTextBinding nestedOne;

    @NonNull
    public final FrameLayout frame;

    @NonNull
    public final ConstraintRecyclerCaptionBinding nestedTwo;

    @NonNull
    public final FrameLayout frameFive;

    @NonNull
    public final FrameLayout frameSix;

    /**
     * frame, frameFive and frameSix are all FrameLayouts, so argument order alone keeps them
     * apart.
     */
    public ViewMainHeadBinding(@NonNull LinearLayout rootView, @NonNull ImageView image,
            @NonNull ConstraintRecyclerTextBinding nestedOne, @NonNull FrameLayout frame,
            @NonNull ConstraintRecyclerCaptionBinding nestedTwo, @NonNull FrameLayout frameFive,
            @NonNull FrameLayout frameSix) {
        this.rootView = rootView;
        this.image = image;
        this.nestedOne = nestedOne;
        this.frame = frame;
        this.nestedTwo = nestedTwo;
        this.frameFive = frameFive;
        this.frameSix = frameSix;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
