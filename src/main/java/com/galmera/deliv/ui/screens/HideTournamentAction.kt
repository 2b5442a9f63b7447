/*
 * Builds a no-argument callback that saves a copy of one captured tournament with its status set
 * to Hidden.
 */
package com.galmera.deliv.ui.screens

import com.galmera.deliv.data.Tournament
import com.galmera.deliv.ui.viewmodel.MainViewModel

class HideTournamentAction(private val viewModel: MainViewModel, private val tournament: Tournament) : () -> Unit {
  // Hiding a tournament also deactivates it
  override fun invoke() = viewModel.updateTournament(tournament.copy(status = "Hidden", isActive = false))
}
