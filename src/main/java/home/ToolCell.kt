/*
 * ToolCell pairs a header tool tab with its inflated cell binding.
 */
package home

import app.binding.ItemMaintopMenuBinding

/** An entry of the header's tool area; HomeController.measureHeight counts them. */
interface HeaderEntry

class ToolCell(val binding: ItemMaintopMenuBinding, val tab: TabItem) : HeaderEntry
