package app.binding;

import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for the player screen: a TextureView, a container frame and seven nested panel bindings.
 */
public final class PlayerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    /**
     * Panels are bindings, not views. Reach each panel's view through its getRoot() or its own
     * fields.
     */
    @NonNull
    public final FrameImageFrameBinding panelOne;

    @NonNull
    public final BrightnessBinding panelTwo;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final FrameOnlyBinding panelThree;

    @NonNull
    public final PlaytimeBinding panelFour;

    @NonNull
    public final TouchProgressBinding panelFive;

    @NonNull
    public final VideoCtrlBinding panelSix;

    @NonNull
    public final VolumeBinding panelSeven;

    @NonNull
    public final TextureView textureView;

    /**
     * Stores every argument as given. It does not verify that the panels' roots sit inside
     * rootView, or that any argument is non-null.
     */
    public PlayerBinding(@NonNull ConstraintLayout rootView, @NonNull FrameImageFrameBinding panelOne,
            @NonNull BrightnessBinding panelTwo, @NonNull FrameLayout container,
            @NonNull FrameOnlyBinding panelThree, @NonNull PlaytimeBinding panelFour,
            @NonNull TouchProgressBinding panelFive, @NonNull VideoCtrlBinding panelSix,
            @NonNull VolumeBinding panelSeven, @NonNull TextureView textureView) {
        this.rootView = rootView;
        this.panelOne = panelOne;
        this.panelTwo = panelTwo;
        this.container = container;
        this.panelThree = panelThree;
        this.panelFour = panelFour;
        this.panelFive = panelFive;
        this.panelSix = panelSix;
        this.panelSeven = panelSeven;
        this.textureView = textureView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
