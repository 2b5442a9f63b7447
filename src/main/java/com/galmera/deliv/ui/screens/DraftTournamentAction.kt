package com.galmera.deliv.ui.screens

import com.galmera.deliv.data.Tournament
import com.galmera.deliv.ui.viewmodel.MainViewModel

/**
 * Holds the tournament it was built with, so rebuild the action when that tournament changes.
 */
class DraftTournamentAction(private val viewModel: MainViewModel, private val tournament: Tournament) : () -> Unit {
  // Moving a tournament back to draft also deactivates it
  override fun invoke() = viewModel.updateTournament(tournament.copy(status = "Draft", isActive = false))
}
