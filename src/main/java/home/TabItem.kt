package home

/** One tool cell of the home header: its title, icon and the kind ToolCellClickHandler acts on. */
data class TabItem(val title: String, val iconRes: Int, val kind: Int)
