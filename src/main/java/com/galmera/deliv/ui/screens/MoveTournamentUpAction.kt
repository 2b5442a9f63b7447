/*
 * Submits the view model's id order with one tournament swapped with the one before it.
 */
package com.galmera.deliv.ui.screens

import com.galmera.deliv.ui.viewmodel.MainViewModel
import java.util.Collections

class MoveTournamentUpAction(private val index: Int, private val viewModel: MainViewModel) : () -> Unit {
  override fun invoke() {
    // Index 0 is skipped, and index 2 turns ids [a,b,c] into [a,b,c] with the last two swapped,
    // giving [a,c,b].
    if (index > 0)
      viewModel.reorderTournaments(
        viewModel.tournaments.map { it.id }.toMutableList().apply { Collections.swap(this, index, index - 1) }
      )
  }
}
