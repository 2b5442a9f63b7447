/*
 * Saves a copy of the captured tournament with isActive set to true, leaving its status unchanged.
 */
package com.galmera.deliv.ui.screens

import com.galmera.deliv.data.Tournament
import com.galmera.deliv.ui.viewmodel.MainViewModel

class MarkTournamentActiveAction(
  private val viewModel: MainViewModel,
  private val tournament: Tournament
) : () -> Unit {
  override fun invoke() = viewModel.updateTournament(tournament.copy(isActive = true))
}
