/*
 * bind looks up the progress bar under the given root and wraps both; the constructor just stores
 * them.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import iplayer.video.mdisk.terabox.com.R;

/**
 * Binding for a panel of the player screen (R.layout.activity_video_play); PlayerBinding binds it.
 */
public final class BrightnessBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final ProgressBar pbValue;

    public BrightnessBinding(@NonNull FrameLayout rootView, @NonNull ProgressBar pbValue) {
        this.rootView = rootView;
        this.pbValue = pbValue;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static BrightnessBinding bind(@NonNull View rootView) {
        // ViewBindings.findChildViewById searches the root's children, so the root itself never
        // matches the id.
        ProgressBar pbValue = ViewBindings.findChildViewById(rootView, R.id.pb_value);
        if (pbValue == null) {
            // Fails fast with the id's resource name rather than returning a half-bound object.
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.pb_value));
        }
        // A root that is not a FrameLayout throws ClassCastException here.
        return new BrightnessBinding((FrameLayout) rootView, pbValue);
    }
}
