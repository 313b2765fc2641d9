package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * There is no separate container field. leftFrame doubles as the root, so rightFrame is never
 * returned by getRoot.
 */
public final class DialogPrivacySettingBinding implements ViewBinding {
    @NonNull
    public final FrameLayout leftFrame;

    @NonNull
    public final FrameLayout rightFrame;

    public DialogPrivacySettingBinding(@NonNull FrameLayout leftFrame, @NonNull FrameLayout rightFrame) {
        this.leftFrame = leftFrame;
        this.rightFrame = rightFrame;
    }

    @NonNull
    @Override
    public View getRoot() {
        return this.leftFrame;
    }
}
