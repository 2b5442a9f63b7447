/*
 * Submits the view model's id order with one tournament swapped with the one after it.
 */
package com.galmera.deliv.ui.screens

import com.galmera.deliv.ui.viewmodel.MainViewModel
import java.util.Collections

class MoveTournamentDownAction(private val index: Int, private val viewModel: MainViewModel) : () -> Unit {
  override fun invoke() {
    // With three tournaments, index 2 is skipped, and index 0 turns ids [a,b,c] into [b,a,c].
    if (index < viewModel.tournaments.size - 1)
      viewModel.reorderTournaments(
        viewModel.tournaments.map { it.id }.toMutableList().apply { Collections.swap(this, index, index + 1) }
      )
  }
}
