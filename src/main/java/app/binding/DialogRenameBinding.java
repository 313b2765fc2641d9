package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for R.layout.dialog_rename, rooted at rootFrame. frameContainer is a second FrameLayout, and getRoot does not
 * return it.
 */
public final class DialogRenameBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootFrame;

    @NonNull
    public final EditText searchInput;

    @NonNull
    public final ImageView searchIcon;

    @NonNull
    public final ImageView clearIcon;

    @NonNull
    public final FrameLayout frameContainer;

    @NonNull
    public final TextView hintText;

    /**
     * searchIcon and clearIcon are both ImageViews, so only position decides which is which. No
     * listener is attached to searchInput here.
     */
    public DialogRenameBinding(@NonNull FrameLayout rootFrame, @NonNull EditText searchInput, @NonNull ImageView searchIcon, @NonNull ImageView clearIcon, @NonNull FrameLayout frameContainer, @NonNull TextView hintText) {
        this.rootFrame = rootFrame;
        this.searchInput = searchInput;
        this.searchIcon = searchIcon;
        this.clearIcon = clearIcon;
        this.frameContainer = frameContainer;
        this.hintText = hintText;
    }

    @NonNull
    @Override
    public View getRoot() {
        return this.rootFrame;
    }
}
