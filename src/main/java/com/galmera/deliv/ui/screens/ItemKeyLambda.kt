/*
 * Derives each row key by passing the index and its tournament to the supplied key function.
 */
package com.galmera.deliv.ui.screens

import com.galmera.deliv.data.Tournament

class ItemKeyLambda(
  private val key: (index: Int, item: Tournament) -> Any,
  private val items: List<Tournament>
) : (Int) -> Any {
  override fun invoke(index: Int): Any = key(index, items[index])
}
