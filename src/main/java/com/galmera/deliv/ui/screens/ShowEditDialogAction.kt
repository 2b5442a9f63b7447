/*
 * Opens the edit dialog by storing the tournament in shared Compose state, so any reader of that
 * state recomposes.
 */
package com.galmera.deliv.ui.screens

import androidx.compose.runtime.MutableState
import com.galmera.deliv.data.Tournament

class ShowEditDialogAction(private val showEditDialog: MutableState<Tournament?>) : (Tournament) -> Unit {
  override fun invoke(tournament: Tournament) {
    showEditDialog.value = tournament
  }
}
