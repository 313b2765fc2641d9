/*
 * Builds a RecyclerView on the panel's activity with overscroll turned off, and returns it as a
 * View.
 */
package app.clicklisteners

import android.view.View
import androidx.recyclerview.widget.RecyclerView

class RecyclerViewFactory(val owner: PlaylistPanel) : kotlin.jvm.functions.Function0<android.view.View> {
    
    override fun invoke(): android.view.View {
        val rv = RecyclerView(owner.activity)
        rv.overScrollMode = View.OVER_SCROLL_NEVER
        return rv
    }
}
