/*
 * View binding for the home fragment's layout. inflate builds the tree from R.layout.fragment_home
 * and looks up each child by id once. The final fields then give typed access to those views for
 * the binding's lifetime. The layout's root must be a LinearLayout, or the cast in inflate throws
 * ClassCastException.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import iplayer.video.mdisk.terabox.com.R;

/**
 * The home tab: settings button, the list, and the pinned video/folder bar shown while the header
 * is scrolled away.
 */
public final class FragmentHomeBinding implements ViewBinding {
    /**
     * The same view that getRoot returns.
     */
    @NonNull
    public final LinearLayout rootView;
    @NonNull
    public final ImageView ivSetting;
    @NonNull
    public final RecyclerView rvContent;
    @NonNull
    public final LinearLayout layoutTmpTop;
    @NonNull
    public final FrameLayout layoutVideoFile;
    @NonNull
    public final FrameLayout layoutFolder;
    @NonNull
    public final ImageView ivFolderEle;

    private FragmentHomeBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivSetting,
            @NonNull RecyclerView rvContent, @NonNull LinearLayout layoutTmpTop,
            @NonNull FrameLayout layoutVideoFile, @NonNull FrameLayout layoutFolder,
            @NonNull ImageView ivFolderEle) {
        this.rootView = rootView;
        this.ivSetting = ivSetting;
        this.rvContent = rvContent;
        this.layoutTmpTop = layoutTmpTop;
        this.layoutVideoFile = layoutVideoFile;
        this.layoutFolder = layoutFolder;
        this.ivFolderEle = ivFolderEle;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflated with no parent and not attached, so the caller must add getRoot() to a
        // container itself. The XML root's layout_ attributes are dropped because no parent exists
        // to build layout params from them.
        View root = inflater.inflate(R.layout.fragment_home, null, false);
        // Each lookup starts from the root. The arguments follow the constructor's parameter
        // order, so a reordered field must be reordered here too.
        return new FragmentHomeBinding((LinearLayout) root, root.findViewById(R.id.iv_setting),
                root.findViewById(R.id.rv_content), root.findViewById(R.id.layout_tmp_top),
                root.findViewById(R.id.layout_video_file), root.findViewById(R.id.layout_folder),
                root.findViewById(R.id.iv_folder_ele));
    }
}
