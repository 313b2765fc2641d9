/*
 * Binds an already inflated panel that shows a time and a time offset. bind looks up both
 * TextViews by id under the given root, stops with a NullPointerException naming the first missing
 * id, then casts the root to LinearLayout and passes everything to the constructor.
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
public final class TouchProgressBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final TextView tvTime;

    @NonNull
    public final TextView tvTimeOffset;

    public TouchProgressBinding(@NonNull LinearLayout rootView, @NonNull TextView tvTime, @NonNull TextView tvTimeOffset) {
        this.rootView = rootView;
        this.tvTime = tvTime;
        this.tvTimeOffset = tvTimeOffset;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    @NonNull
    public static TouchProgressBinding bind(@NonNull View rootView) {
        // The search covers only the subtree below rootView, so another tv_time elsewhere on the
        // screen is not picked up here.
        TextView tvTime = ViewBindings.findChildViewById(rootView, R.id.tv_time);
        if (tvTime == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_time));
        }
        // Both fields are TextViews, so only the two distinct ids keep them from being mixed up.
        // Reusing one id in the layout would bind both fields to one view.
        TextView tvTimeOffset = ViewBindings.findChildViewById(rootView, R.id.tv_time_offset);
        if (tvTimeOffset == null) {
            throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(R.id.tv_time_offset));
        }
        // The cast runs last, so a root that is not a LinearLayout fails with ClassCastException
        // only after both children were found.
        return new TouchProgressBinding((LinearLayout) rootView, tvTime, tvTimeOffset);
    }
}
