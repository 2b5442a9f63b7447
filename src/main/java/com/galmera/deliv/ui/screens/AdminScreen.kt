/*
 * The Admin tab shows a password form that asks the view model's auth to sign in, and after a
 * success it shows a lazy list of the tournaments with an edit dialog. The sign-in result is kept
 * in composable state, so the list replaces the form on the next recomposition. The dialog state
 * holds the tournament being edited, or null when no dialog is open. Saving goes through
 * updateTournament, which also rewrites the data file.
 */
package com.galmera.deliv.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.galmera.deliv.data.Tournament
import com.galmera.deliv.ui.theme.darkBg
import com.galmera.deliv.ui.theme.neonGreen
import com.galmera.deliv.ui.viewmodel.MainViewModel

// The sign-in form until the admin is signed in, then the admin's tournament list.
@Composable
fun AdminScreen(viewModel: MainViewModel) {
    // This is seeded from the auth state only when the composable enters composition. Leaving the
    // Admin tab drops it, so coming back reads isAdminLoggedIn again.
    var signedIn by remember { mutableStateOf(viewModel.isAdminLoggedIn()) }
    var password by remember { mutableStateOf("") }
    var refused by remember { mutableStateOf(false) }

    if (signedIn) {
        AdminTournamentsScreen(viewModel)
    } else {
        Column(Modifier.fillMaxSize().background(darkBg).padding(16.dp)) {
            Text("ADMIN", color = neonGreen, fontSize = 28.sp, fontWeight = FontWeight.Black)
            Spacer(Modifier.height(16.dp))
            OutlinedTextField(
                value = password,
                onValueChange = { password = it },
                label = { Text("Password") },
                visualTransformation = PasswordVisualTransformation(),
                singleLine = true
            )
            if (refused) Text("Wrong password", color = Color.Red, fontSize = 14.sp)
            Spacer(Modifier.height(8.dp))
            // signIn returns true only when a non-empty admin password is configured and equals
            // the typed text. refused is its inverse, so each failed try shows the red message and
            // a success replaces the form.
            Button(onClick = {
                signedIn = viewModel.auth.signIn(password)
                refused = !signedIn
            }) { Text("SIGN IN") }
        }
    }
}

@Composable
fun AdminTournamentsScreen(viewModel: MainViewModel) {
    val tournaments = viewModel.tournaments
    // Holds the tournament whose dialog is open, or null for no dialog; it is passed whole to each
    // item's content along with the view model.
    val showEditDialog = remember { mutableStateOf<Tournament?>(null) }

    LazyColumn(modifier = Modifier.fillMaxSize().background(darkBg).padding(16.dp)) {
        // Items are keyed by tournament id, so after a reorder each item keeps its state with its
        // tournament instead of with its position.
        items(
            tournaments.size,
            key = ItemKeyLambda({ _, t -> t.id }, tournaments),
            contentType = ItemContentTypeLambda(tournaments)
        ) { index ->
            TournamentItemContent(tournaments, viewModel, showEditDialog)(this, index)
        }
    }

    // The dialog sits outside the list, and both dismissing and saving close it by setting the
    // state back to null.
    showEditDialog.value?.let { tournament ->
        TournamentEditDialog(
            tournament = tournament,
            onDismiss = { showEditDialog.value = null },
            onSave = {
                viewModel.updateTournament(it)
                showEditDialog.value = null
            }
        )
    }
}

@Composable
fun TournamentEditDialog(tournament: Tournament, onDismiss: () -> Unit, onSave: (Tournament) -> Unit) {
    // The field starts from the current name. The copy passed to onSave changes only the name and
    // keeps the id, status and isActive, so updateTournament replaces the entry with the same id.
    var name by remember { mutableStateOf(tournament.name) }

    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text("Edit Tournament") },
        text = { OutlinedTextField(value = name, onValueChange = { name = it }, label = { Text("Name") }) },
        confirmButton = { Button(onClick = { onSave(tournament.copy(name = name)) }) { Text("SAVE") } },
        dismissButton = { TextButton(onClick = onDismiss) { Text("CANCEL") } }
    )
}
