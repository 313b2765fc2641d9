/*
 * Click listener that ignores every click and leaves the view unchanged.
 */
package app.clicklisteners;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View v) {}
}
