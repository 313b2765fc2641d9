/*
 * Wraps a ShadowLayout root so that code expecting a ViewBinding can reach it through getRoot; the
 * ShadowLayout is the one view this binding keeps a field for.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.tb.local.player.widget.LexendTextView;
import com.tb.local.player.widget.ShadowLayout;

public final class ShadowLayoutBinding implements ViewBinding {
    @NonNull
    public final ShadowLayout rootView;

    public ShadowLayoutBinding(@NonNull ShadowLayout rootView, @NonNull ImageView image,
            @NonNull LexendTextView text) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

}
