/*
 * Renders the fixture list grouped by matchday, with each match shown as a card that an admin can
 * tap to edit. FixturesScreen groups the view model's fixtures by matchday and emits one label
 * item per matchday, followed by that matchday's matches through fixtureItems. FixtureCard looks
 * up team names in viewModel.teams and opens ScoreEditDialog only when isAdminLoggedIn returns
 * true at click time. The dialog edits local copies of the fixture's fields and returns them
 * through onSave. The card then passes those values, with the fixture id, to updateMatch and
 * closes the dialog, so cancelling or dismissing discards every edit.
 */
package com.galmera.deliv.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.List
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.FilterChip
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.viewmodel.compose.viewModel
import com.galmera.deliv.data.Fixture
import com.galmera.deliv.ui.theme.darkBg
import com.galmera.deliv.ui.theme.darkSurface
import com.galmera.deliv.ui.theme.neonGreen
import com.galmera.deliv.ui.theme.textWhite
import com.galmera.deliv.ui.viewmodel.MainViewModel

@Composable
fun FixturesScreen(viewModel: MainViewModel = viewModel()) {
    // groupBy keeps each matchday's fixtures in their original list order, and toSortedMap orders
    // the integer matchdays ascending, so matchdays 3, 1, 2 render as 1, 2, 3. This grouping is
    // recomputed on every recomposition.
    val grouped = viewModel.fixtures.groupBy { it.matchday }.toSortedMap()

    // Background is applied before padding, so the dark colour also fills the 16dp padded border.
    LazyColumn(modifier = Modifier.fillMaxSize().background(darkBg).padding(16.dp)) {
        // The header is always the first item, even when there are no fixtures and the map is
        // empty.
        item { FixtureHeader() }
        grouped.forEach { (md, matches) ->
            item {
                // Each matchday label is a separate lazy item placed directly before the entries
                // that fixtureItems adds for that matchday.
                Surface(
                    modifier = Modifier.fillMaxWidth().padding(vertical = 12.dp),
                    shape = RoundedCornerShape(8.dp),
                    color = neonGreen.copy(alpha = 0.1f)
                ) {
                    Text("MATCHDAY $md", 
                        modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                        color = neonGreen,
                        fontSize = 16.sp, fontWeight = FontWeight.ExtraBold
                    )
                }
            }
            // Called inside the LazyColumn content, so the matches land in the same list right
            // after their matchday label.
            fixtureItems(matches, viewModel)
        }
    }
}

@Composable
fun FixtureCard(fixture: Fixture, viewModel: MainViewModel) {
    // Each card owns its own dialog flag through remember (not rememberSaveable), so the flag
    // resets if the card leaves composition.
    var showEdit by remember { mutableStateOf(false) }

    // A linear search runs on each recomposition. If no team has the matching id, the raw id
    // string is shown instead of a name.
    val homeName = viewModel.teams.find { it.id == fixture.homeId }?.name ?: fixture.homeId
    val awayName = viewModel.teams.find { it.id == fixture.awayId }?.name ?: fixture.awayId

    // Admin status is checked on each click rather than at composition, so a non-admin tap does
    // nothing.
    Card(
        onClick = { if (viewModel.isAdminLoggedIn()) showEdit = true },
        modifier = Modifier.fillMaxWidth(),
        colors = CardDefaults.cardColors(containerColor = darkSurface),
        shape = RoundedCornerShape(12.dp)
    ) {
        Column(Modifier.padding(16.dp), horizontalAlignment = Alignment.CenterHorizontally) {
            // Status strings are matched exactly and case-sensitively. "Upcoming" and any
            // unrecognised value both fall to neonGreen.
            val statusColor = when {
                fixture.status == "Live" -> Color.Red
                fixture.status == "Finished" -> Color.Gray
                else -> neonGreen
            }

            // Match Info Header (Status)
            Row(horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
                Text(fixture.status.uppercase(), color = statusColor, fontSize = 10.sp, fontWeight = FontWeight.Black)
                // The separator and date/time appear if either value is non-blank. A null part
                // prints as empty text, so date "Sat" with a null time renders as "Sat " with a
                // trailing space.
                if (!fixture.date.isNullOrBlank() || !fixture.time.isNullOrBlank()) {
                    Text(" • ", color = Color.Gray, fontSize = 10.sp)
                    Text("${fixture.date ?: ""} ${fixture.time ?: ""}", color = Color.Gray, fontSize = 10.sp)
                }
            }
            
            Spacer(Modifier.height(8.dp))
            
            // Teams Row
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // Home Team
                Text(homeName, modifier = Modifier.weight(1f), color = textWhite, fontSize = 14.sp, fontWeight = FontWeight.Bold, textAlign = androidx.compose.ui.text.style.TextAlign.End)
                
                // Score or VS
                Row(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The finished flag and the status string are separate fields; either one is
                    // enough to show a score. Null goals display as 0, so a live match with no
                    // recorded goals reads 0 - 0.
                    if (fixture.finished || fixture.status == "Live") {
                        // Live scores are drawn white, and finished scores are drawn neonGreen.
                        Text("${fixture.homeGoals ?: 0}", color = if (fixture.status == "Live") Color.White else neonGreen, fontSize = 22.sp, fontWeight = FontWeight.ExtraBold)
                        Text(" - ", color = Color.Gray, fontSize = 22.sp, modifier = Modifier.padding(horizontal = 4.dp))
                        Text("${fixture.awayGoals ?: 0}", color = if (fixture.status == "Live") Color.White else neonGreen, fontSize = 22.sp, fontWeight = FontWeight.ExtraBold)
                    } else {
                        Text("vs", color = Color.Gray, fontSize = 16.sp, fontWeight = FontWeight.Bold)
                    }
                }
                
                // Away Team
                Text(awayName, modifier = Modifier.weight(1f), color = textWhite, fontSize = 14.sp, fontWeight = FontWeight.Bold, textAlign = androidx.compose.ui.text.style.TextAlign.Start)
            }
        }
    }

    // The dialog sits outside the Card, so it appears as a window over the list. Both cancel and
    // save clear showEdit to close it.
    if (showEdit) {
        ScoreEditDialog(
            fixture = fixture,
            viewModel = viewModel,
            onDismiss = { showEdit = false },
            onSave = { hG, aG, stat, date, time, hId, aId, md ->
                viewModel.updateMatch(fixture.id, hG, aG, stat, date, time, hId, aId, md)
                showEdit = false
            }
        )
    }
}

/**
 * onSave receives, in order, home goals, away goals, status, date, time, home id, away id and
 * matchday. All are strings except matchday, and the goals may be empty strings.
 */
@Composable
fun ScoreEditDialog(
    fixture: Fixture, 
    viewModel: MainViewModel,
    onDismiss: () -> Unit, 
    onSave: (String, String, String, String, String, String, String, Int) -> Unit
) {
    // Fields are seeded once from the fixture because remember has no key; a changed fixture does
    // not reset an open dialog. Null goals start as an empty field rather than "0".
    var hG by remember { mutableStateOf(fixture.homeGoals?.toString() ?: "") }
    var aG by remember { mutableStateOf(fixture.awayGoals?.toString() ?: "") }
    var status by remember { mutableStateOf(fixture.status) }
    var date by remember { mutableStateOf(fixture.date ?: "") }
    var time by remember { mutableStateOf(fixture.time ?: "") }
    var hId by remember { mutableStateOf(fixture.homeId) }
    var aId by remember { mutableStateOf(fixture.awayId) }
    // Matchday is edited as free text and converted to Int only when SAVE is pressed.
    var matchday by remember { mutableStateOf(fixture.matchday.toString()) }
    
    // Two independent flags, so opening one team menu does not affect the other.
    var hTeamExpanded by remember { mutableStateOf(false) }
    var aTeamExpanded by remember { mutableStateOf(false) }

    // Only these three values can be chosen. A fixture whose status is something else shows no
    // chip selected until one is tapped.
    val statusOptions = listOf("Upcoming", "Live", "Finished")

    AlertDialog(
        onDismissRequest = onDismiss,
        title = { Text("Edit Match") },
        text = {
            LazyColumn(modifier = Modifier.fillMaxWidth()) {
                // Every field sits in one lazy item, so the LazyColumn provides scrolling but no
                // per-field laziness.
                item {
                    OutlinedTextField(value = date, onValueChange = { date = it }, label = { Text("Date") }, modifier = Modifier.fillMaxWidth())
                    Spacer(Modifier.height(8.dp))
                    OutlinedTextField(value = time, onValueChange = { time = it }, label = { Text("Time") }, modifier = Modifier.fillMaxWidth())
                    Spacer(Modifier.height(8.dp))
                    // Unlike the score fields, this one accepts any characters; non-numeric text
                    // is resolved at save time.
                    OutlinedTextField(value = matchday, onValueChange = { matchday = it }, label = { Text("Matchday") }, modifier = Modifier.fillMaxWidth())
                    
                    // Team Pickers
                    Spacer(Modifier.height(16.dp))
                    Text("TEAMS", color = Color.Gray, fontSize = 12.sp, fontWeight = FontWeight.Bold)
                    
                    // Home Team Picker
                    Box {
                        // Shows the team name for the selected id, falling back to the raw id when
                        // no team matches.
                        val displayHName = viewModel.teams.find { it.id == hId }?.name ?: hId
                        // The field is read-only with a no-op onValueChange; only the list icon
                        // opens the menu, and tapping the text does not.
                        OutlinedTextField(
                            value = displayHName,
                            onValueChange = {},
                            label = { Text("Home") },
                            modifier = Modifier.fillMaxWidth(),
                            readOnly = true,
                            trailingIcon = { IconButton(onClick = { hTeamExpanded = true }) { Icon(Icons.Default.List, null) } }
                        )
                        // The menu lists every team. Picking one replaces hId and closes the menu,
                        // and tapping outside only closes it.
                        DropdownMenu(expanded = hTeamExpanded, onDismissRequest = { hTeamExpanded = false }) {
                            viewModel.teams.forEach { team ->
                                DropdownMenuItem(
                                    text = { Text(team.name) },
                                    onClick = { 
                                        hId = team.id
                                        hTeamExpanded = false
                                    }
                                )
                            }
                        }
                    }
                    
                    Spacer(Modifier.height(8.dp))

                    // Away Team Picker
                    Box {
                        // Same lookup and fallback as the home picker, applied to aId.
                        val displayAName = viewModel.teams.find { it.id == aId }?.name ?: aId
                        OutlinedTextField(
                            value = displayAName,
                            onValueChange = {},
                            label = { Text("Away") },
                            modifier = Modifier.fillMaxWidth(),
                            readOnly = true,
                            trailingIcon = { IconButton(onClick = { aTeamExpanded = true }) { Icon(Icons.Default.List, null) } }
                        )
                        // Selecting a team only changes the local aId; nothing reaches the view
                        // model before SAVE.
                        DropdownMenu(expanded = aTeamExpanded, onDismissRequest = { aTeamExpanded = false }) {
                            viewModel.teams.forEach { team ->
                                DropdownMenuItem(
                                    text = { Text(team.name) },
                                    onClick = { 
                                        aId = team.id
                                        aTeamExpanded = false
                                    }
                                )
                            }
                        }
                    }

                    Spacer(Modifier.height(16.dp))
                    Text("STATUS", color = Color.Gray, fontSize = 12.sp, fontWeight = FontWeight.Bold)
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        verticalAlignment = Alignment.Top,
                        horizontalArrangement = Arrangement.SpaceBetween
                    ) {
                        // Single choice is enforced by comparing with status, and tapping the
                        // already selected chip leaves it selected.
                        statusOptions.forEach { option ->
                            FilterChip(
                                selected = status == option,
                                onClick = { status = option },
                                label = { Text(option, fontSize = 10.sp) }
                            )
                        }
                    }

                    Spacer(Modifier.height(16.dp))
                    Text("SCORE", color = Color.Gray, fontSize = 12.sp, fontWeight = FontWeight.Bold)
                    Row(verticalAlignment = Alignment.CenterVertically) {
                         Text("Home", modifier = Modifier.weight(1f))
                         // Input is accepted only if every character is a digit, so "12" is kept
                         // and "1a" is dropped, leaving the previous value. An empty string passes
                         // because all() is true on empty text, so the field can be cleared.
                         OutlinedTextField(
                            value = hG,
                            onValueChange = { if (it.all { char -> char.isDigit() }) hG = it },
                            modifier = Modifier.width(60.dp),
                            singleLine = true
                        )
                    }
                    Spacer(Modifier.height(8.dp))
                    Row(verticalAlignment = Alignment.CenterVertically) {
                         Text("Away", modifier = Modifier.weight(1f))
                         // Same digit-only rule as the home score, with no length limit.
                         OutlinedTextField(
                            value = aG,
                            onValueChange = { if (it.all { char -> char.isDigit() }) aG = it },
                            modifier = Modifier.width(60.dp),
                            singleLine = true
                        )
                    }
                }
            }
        },
        confirmButton = { 
            Button(onClick = { onSave(hG, aG, status, date, time, hId, aId, matchday.toIntOrNull() ?: fixture.matchday) }) {
                // On click, matchday is parsed with toIntOrNull: "5" becomes 5, while "" or "x"
                // falls back to the fixture's current matchday. The dialog never closes itself and
                // relies on onSave's caller to hide it.
                Text("SAVE")
            }
        },
        dismissButton = { TextButton(onClick = onDismiss) { Text("CANCEL") } }
    )
}
