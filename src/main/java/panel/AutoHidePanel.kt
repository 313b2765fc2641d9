package panel

import androidx.viewbinding.ViewBinding

/** A player panel that hides itself after a delay. */
class AutoHidePanel(val binding: ViewBinding)
