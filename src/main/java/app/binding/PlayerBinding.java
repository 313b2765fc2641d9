/*
 * Holds the video player screen's views: a ConstraintLayout root, a TextureView, a plain
 * FrameLayout container and several panels, each wrapped in its own binding object. inflate
 * inflates activity_video_play without a parent and finds each panel by id under the root. It then
 * builds the nested bindings from those views. The ad panel's close image and inner container are
 * searched only inside the ad FrameLayout, not the whole tree. Callers then reach any panel's
 * views through the matching field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import iplayer.video.mdisk.terabox.com.R;

public final class PlayerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final FrameImageFrameBinding adContainer;

    @NonNull
    public final BrightnessBinding layoutBright;

    @NonNull
    public final FrameLayout container;

    @NonNull
    public final FrameOnlyBinding layoutLoading;

    @NonNull
    public final PlaytimeBinding layoutPlaytime;

    @NonNull
    public final TouchProgressBinding layoutTouchProgressCtr;

    @NonNull
    public final VideoCtrlBinding layoutVideoCtr;

    @NonNull
    public final VolumeBinding layoutVolume;

    @NonNull
    public final TextureView textureView;

    public PlayerBinding(@NonNull ConstraintLayout rootView, @NonNull FrameImageFrameBinding adContainer,
            @NonNull BrightnessBinding layoutBright, @NonNull FrameLayout container,
            @NonNull FrameOnlyBinding layoutLoading, @NonNull PlaytimeBinding layoutPlaytime,
            @NonNull TouchProgressBinding layoutTouchProgressCtr, @NonNull VideoCtrlBinding layoutVideoCtr,
            @NonNull VolumeBinding layoutVolume, @NonNull TextureView textureView) {
        this.rootView = rootView;
        this.adContainer = adContainer;
        this.layoutBright = layoutBright;
        this.container = container;
        this.layoutLoading = layoutLoading;
        this.layoutPlaytime = layoutPlaytime;
        this.layoutTouchProgressCtr = layoutTouchProgressCtr;
        this.layoutVideoCtr = layoutVideoCtr;
        this.layoutVolume = layoutVolume;
        this.textureView = textureView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootView;
    }

    /** Inflates R.layout.activity_video_play and binds each panel by its id. */
    @NonNull
    public static PlayerBinding inflate(@NonNull LayoutInflater inflater) {
        View root = inflater.inflate(R.layout.activity_video_play, null, false);
        // The ad frame is kept in a local because it is both the root of its nested binding and
        // the parent searched for iv_close and layout_container.
        FrameLayout ad = root.findViewById(R.id.ad_container);
        // Every id looked up here must exist in the layout, because each found view is handed
        // straight to a constructor or bind method. container is filled from
        // layout_common_container, and layoutLoading wraps layout_loading in a FrameOnlyBinding
        // whose element is that same frame.
        return new PlayerBinding((ConstraintLayout) root,
                new FrameImageFrameBinding(ad, ad.findViewById(R.id.iv_close), ad.findViewById(R.id.layout_container)),
                BrightnessBinding.bind(root.findViewById(R.id.layout_bright)), root.findViewById(R.id.layout_common_container),
                new FrameOnlyBinding(root.findViewById(R.id.layout_loading)),
                PlaytimeBinding.bind(root.findViewById(R.id.layout_playtime)),
                TouchProgressBinding.bind(root.findViewById(R.id.layout_touch_progress_ctr)),
                VideoCtrlBinding.bind(root.findViewById(R.id.layout_video_ctr)),
                VolumeBinding.bind(root.findViewById(R.id.layout_volume)), root.findViewById(R.id.texture_view));
    }

}
