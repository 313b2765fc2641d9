/*
 * Holds a rename dialog's views under a FrameLayout root: an EditText with its layoutEtcontent
 * frame, close and clear icons, and a done text. The constructor stores the six views without
 * lookup or checks, and getRoot returns rootFrame widened to View.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * Binding for R.layout.dialog_rename, rooted at rootFrame. layoutEtcontent is a second
 * FrameLayout, and getRoot does not return it.
 */
public final class DialogRenameBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootFrame;

    @NonNull
    public final EditText etContent;

    @NonNull
    public final ImageView ivClose;

    @NonNull
    public final ImageView ivClear;

    @NonNull
    public final FrameLayout layoutEtcontent;

    @NonNull
    public final TextView tvDone;

    /**
     * ivClose and ivClear are both ImageViews, so only position decides which is which. No
     * listener is attached to etContent here.
     */
    public DialogRenameBinding(@NonNull FrameLayout rootFrame, @NonNull EditText etContent, @NonNull ImageView ivClose, @NonNull ImageView ivClear, @NonNull FrameLayout layoutEtcontent, @NonNull TextView tvDone) {
        this.rootFrame = rootFrame;
        this.etContent = etContent;
        this.ivClose = ivClose;
        this.ivClear = ivClear;
        this.layoutEtcontent = layoutEtcontent;
        this.tvDone = tvDone;
    }

    @NonNull
    @Override
    public View getRoot() {
        return this.rootFrame;
    }
}
