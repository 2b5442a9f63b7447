/*
 * Turns a tournament callback into a view-model delete that uses only the tournament's id.
 */
package com.galmera.deliv.ui.screens

import com.galmera.deliv.data.Tournament
import com.galmera.deliv.ui.viewmodel.MainViewModel

class DeleteTournamentAction(private val viewModel: MainViewModel) : (Tournament) -> Unit {
  override fun invoke(tournament: Tournament) = viewModel.deleteTournament(tournament.id)
}
