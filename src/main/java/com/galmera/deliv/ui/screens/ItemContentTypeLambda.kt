/*
 * Reports a null content type for each index, and throws if the index is out of range.
 */
package com.galmera.deliv.ui.screens

import com.galmera.deliv.data.Tournament

class ItemContentTypeLambda(
  private val items: List<Tournament>
) : (Int) -> Any? {
  override fun invoke(index: Int): Any? { items[index]; return null }
}
