package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the settings panel (layout_settings) of activity_main: five frames and two text views. All are
 * required and fixed once constructed.
 */
public final class SettingsPanelBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final FrameLayout frameFifth;

    @NonNull
    public final FrameLayout frameFirst;

    @NonNull
    public final FrameLayout frameFourth;

    @NonNull
    public final FrameLayout frameSecond;

    @NonNull
    public final FrameLayout frameThird;

    @NonNull
    public final TextView textFirst;

    @NonNull
    public final TextView textSecond;

    /**
     * The five FrameLayout parameters come in alphabetical order of their names (fifth, first,
     * fourth, second, third), not numeric order. They share one type, so a swapped argument still
     * compiles.
     */
    public SettingsPanelBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout frameFifth,
            @NonNull FrameLayout frameFirst, @NonNull FrameLayout frameFourth,
            @NonNull FrameLayout frameSecond, @NonNull FrameLayout frameThird,
            @NonNull TextView textFirst, @NonNull TextView textSecond) {
        this.rootView = rootView;
        this.frameFifth = frameFifth;
        this.frameFirst = frameFirst;
        this.frameFourth = frameFourth;
        this.frameSecond = frameSecond;
        this.frameThird = frameThird;
        this.textFirst = textFirst;
        this.textSecond = textSecond;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
