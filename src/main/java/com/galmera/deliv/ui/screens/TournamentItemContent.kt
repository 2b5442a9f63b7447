/*
 * Renders one admin row for the tournament at a list index. It remembers the edit, delete, status
 * and move callbacks, passes them to AdminTournamentCard with first and last flags, then adds an 8
 * dp gap. The status and move callbacks act through the view model's current list.
 */
package com.galmera.deliv.ui.screens

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.galmera.deliv.data.Tournament
import com.galmera.deliv.ui.viewmodel.MainViewModel

class TournamentItemContent(
  private val items: List<Tournament>,
  private val viewModel: MainViewModel,
  private val showEditDialog: MutableState<Tournament?>
) {
  @Composable operator fun invoke(scope: LazyItemScope, index: Int) {
    val tournament = items[index]
    val onEdit = remember { ShowEditDialogAction(showEditDialog) }
    val onDelete = remember(viewModel) { DeleteTournamentAction(viewModel) }
    // These are keyed on the tournament, so a changed item rebuilds the callbacks instead of
    // saving a stale copy.
    val onActivate = remember(viewModel, tournament) { MarkTournamentActiveAction(viewModel, tournament) }
    val onHide = remember(viewModel, tournament) { HideTournamentAction(viewModel, tournament) }
    val onDraft = remember(viewModel, tournament) { DraftTournamentAction(viewModel, tournament) }
    // The move callbacks are keyed on index because the swap targets positions, not ids.
    val onMoveUp = remember(index, viewModel) { MoveTournamentUpAction(index, viewModel) }
    val onMoveDown = remember(index, viewModel) { MoveTournamentDownAction(index, viewModel) }
    AdminTournamentCard(
      tournament, onEdit, onDelete, onActivate, onHide, onDraft,
      onMoveUp, onMoveDown, index == 0, index == viewModel.tournaments.size - 1
    )
    Spacer(Modifier.height(8.dp))
  }
}
