/*
 * Wraps a privacy setting dialog's root FrameLayout and its reset row. Both parameters are
 * FrameLayouts, so argument order alone decides which one getRoot returns. Passed swapped, the
 * code still compiles and getRoot returns the reset row.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for R.layout.dialog_privacy_setting: the root frame and its reset row, layout_reset.
 */
public final class DialogPrivacySettingBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final FrameLayout layoutReset;

    public DialogPrivacySettingBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout layoutReset) {
        this.rootView = rootView;
        this.layoutReset = layoutReset;
    }

    @NonNull
    @Override
    public View getRoot() {
        return this.rootView;
    }
}
