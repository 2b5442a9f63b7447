/*
 * Holds the whole league as one LeagueData in Compose state. Every update builds a new LeagueData
 * with copy and hands it to save. save replaces the state first, so composables that read teams,
 * fixtures or tournaments recompose, and then writes the file.
 */
package com.galmera.deliv.ui.viewmodel

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModel
import com.galmera.deliv.auth.AdminAuth
import com.galmera.deliv.data.Fixture
import com.galmera.deliv.data.LeagueData
import com.galmera.deliv.data.Tournament
import com.google.gson.GsonBuilder
import java.io.File

// Loads the league from dataFile, or from the bundled sample when the file does not exist yet, and
// writes the file back after each change.
class MainViewModel(private val dataFile: File, val auth: AdminAuth = AdminAuth()) : ViewModel() {
    private val gson = GsonBuilder().setPrettyPrinting().create()
    /**
     * The data is read once, at construction. The sample is used only while the file is missing,
     * because the first save creates the file.
     */
    private var data by mutableStateOf(
        gson.fromJson(
            if (dataFile.exists()) dataFile.readText()
            else MainViewModel::class.java.getResource("/sample-league.json")!!.readText(),
            LeagueData::class.java
        )
    )

    val teams get() = data.teams
    val fixtures get() = data.fixtures
    val tournaments get() = data.tournaments

    fun isAdminLoggedIn() = auth.isSignedIn

    fun updateMatch(
        id: String, homeGoals: String, awayGoals: String, status: String, date: String, time: String,
        homeId: String, awayId: String, matchday: Int
    ) = save(data.copy(fixtures = data.fixtures.map {
        // A fresh Fixture is built from the form strings. Blank date or time becomes null, goals
        // that fail toIntOrNull become null, and finished is true only for the exact status
        // "Finished"; for example, "3", "" and "Live" give 3, null and false. An unknown id
        // changes nothing but still rewrites the file.
        if (it.id != id) it else Fixture(
            id, homeId, awayId, matchday, status, date.ifBlank { null }, time.ifBlank { null },
            homeGoals.toIntOrNull(), awayGoals.toIntOrNull(), status == "Finished"
        )
    }))

    fun updateTournament(tournament: Tournament) =
        save(data.copy(tournaments = data.tournaments.map { if (it.id == tournament.id) tournament else it }))

    fun deleteTournament(id: String) = save(data.copy(tournaments = data.tournaments.filter { it.id != id }))

    /**
     * The result follows the order of ids and keeps only tournaments named there. For example,
     * [winter, spring] applied to spring, summer, winter leaves winter, spring.
     */
    fun reorderTournaments(ids: List<String>) =
        save(data.copy(tournaments = ids.mapNotNull { id -> data.tournaments.find { it.id == id } }))

    private fun save(changed: LeagueData) {
        data = changed
        // The parent of the absolute path is created before writing, so a missing folder does not
        // stop the first save.
        dataFile.absoluteFile.parentFile.mkdirs()
        dataFile.writeText(gson.toJson(changed))
    }
}
