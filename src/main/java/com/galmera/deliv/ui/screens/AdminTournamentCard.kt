/*
 * Shows one tournament in the admin list: its name, a status line and a row of seven text buttons.
 * EDIT and DELETE hand the card's own tournament to their callbacks, while the other five take no
 * arguments, so the caller must bind them to the tournament and its position. isFirst and isLast
 * only disable UP and DOWN, and the card keeps no state of its own.
 */
package com.galmera.deliv.ui.screens

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.galmera.deliv.data.Tournament
import com.galmera.deliv.ui.theme.darkSurface
import com.galmera.deliv.ui.theme.neonGreen

@Composable
fun AdminTournamentCard(
    tournament: Tournament,
    onEdit: (Tournament) -> Unit,
    onDelete: (Tournament) -> Unit,
    onActivate: () -> Unit,
    onHide: () -> Unit,
    onDraft: () -> Unit,
    onMoveUp: () -> Unit,
    onMoveDown: () -> Unit,
    isFirst: Boolean,
    isLast: Boolean
) {
    Card(
        modifier = Modifier.fillMaxWidth(),
        colors = CardDefaults.cardColors(containerColor = darkSurface),
        shape = RoundedCornerShape(12.dp)
    ) {
        Column(Modifier.padding(16.dp)) {
            Text(tournament.name, color = neonGreen, fontSize = 18.sp, fontWeight = FontWeight.Bold)
            Spacer(Modifier.height(4.dp))
            // The status is upper-cased and joined to the active flag; for example, status "Draft"
            // with isActive false reads "DRAFT • INACTIVE".
            Text(
                "${tournament.status.uppercase()} • ${if (tournament.isActive) "ACTIVE" else "INACTIVE"}",
                color = Color.Gray, fontSize = 12.sp
            )
            Row {
                TextButton(onClick = { onEdit(tournament) }) { Text("EDIT") }
                TextButton(onClick = { onDelete(tournament) }) { Text("DELETE") }
                TextButton(onClick = onActivate) { Text("ACTIVATE") }
                TextButton(onClick = onHide) { Text("HIDE") }
                TextButton(onClick = onDraft) { Text("DRAFT") }
                // When the caller passes both flags as true, as for a single item, UP and DOWN are
                // both disabled.
                TextButton(onClick = onMoveUp, enabled = !isFirst) { Text("UP") }
                TextButton(onClick = onMoveDown, enabled = !isLast) { Text("DOWN") }
            }
        }
    }
}
