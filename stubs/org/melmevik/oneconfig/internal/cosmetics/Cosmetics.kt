// Stand-in for the UI library's cosmetics service and editor (the maker's, not rebuilt).
package org.melmevik.oneconfig.internal.cosmetics

object Cosmetics {
    fun refresh() = println("cosmetics: refresh asked")
    fun openEditor() = println("cosmetics: editor asked")
}
