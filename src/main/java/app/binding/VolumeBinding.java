/*
 * Binds the volume overlay, a FrameLayout root holding a ProgressBar. bind looks the ProgressBar
 * up under a view that already exists, and the constructor just stores both.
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
public final class VolumeBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final ProgressBar volumeProgress;

    public VolumeBinding(@NonNull FrameLayout rootView, @NonNull ProgressBar volumeProgress) {
        this.rootView = rootView;
        this.volumeProgress = volumeProgress;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static VolumeBinding bind(@NonNull View rootView) {
        // findChildViewById searches the root's children, so the ProgressBar must sit below
        // rootView rather than be rootView itself.
        ProgressBar volumeProgress = ViewBindings.findChildViewById(rootView, R.id.volume_progress);
        if (volumeProgress == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.volume_progress));
        }
        // The cast throws ClassCastException when the given view is not a FrameLayout, even after
        // the child lookup has succeeded.
        return new VolumeBinding((FrameLayout) rootView, volumeProgress);
    }
}
