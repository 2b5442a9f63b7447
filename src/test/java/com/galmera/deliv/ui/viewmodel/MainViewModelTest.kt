/*
 * Tests MainViewModel against a file inside a data folder that does not exist yet, so the first
 * save must create the folder. Each test starts from the bundled sample.
 */
package com.galmera.deliv.ui.viewmodel

import com.galmera.deliv.data.Fixture
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import java.io.File

class MainViewModelTest {
    @get:Rule val folder = TemporaryFolder()

    private val file by lazy { File(folder.root, "data/league.json") }

    @Test
    fun leagueDataIsLoadedChangedAndReadBackFromTheFile() {
        val viewModel = MainViewModel(file)
        // The sample holds 4 teams, 4 fixtures and 3 tournaments.
        assertEquals(listOf(4, 4, 3), listOf(viewModel.teams.size, viewModel.fixtures.size, viewModel.tournaments.size))
        viewModel.updateTournament(viewModel.tournaments[0].copy(name = "Renamed"))

        val reloaded = MainViewModel(file)
        assertEquals(viewModel.tournaments, reloaded.tournaments)
        assertEquals("Renamed", reloaded.tournaments[0].name)
    }

    @Test
    fun updateMatchTakesBlanksAsNoneAndFinishedFromTheStatus() {
        val viewModel = MainViewModel(file)
        // A date of one space counts as blank for ifBlank, so it becomes null like the empty
        // strings.
        viewModel.updateMatch("f1", "", "", "Live", " ", "", "t3", "t4", 5)
        assertEquals(Fixture("f1", "t3", "t4", 5, "Live", null, null, null, null, false), viewModel.fixtures.first { it.id == "f1" })

        viewModel.updateMatch("f3", "4", "0", "Finished", "20 May", "19:00", "t1", "t3", 2)
        assertEquals(Fixture("f3", "t1", "t3", 2, "Finished", "20 May", "19:00", 4, 0, true), viewModel.fixtures.first { it.id == "f3" })
        assertEquals(viewModel.fixtures, MainViewModel(file).fixtures)
    }

    @Test
    fun reorderAndDeleteFollowTheIds() {
        val viewModel = MainViewModel(file)
        // All three ids are listed, so the reorder keeps every tournament and only the delete
        // shortens the list.
        viewModel.reorderTournaments(listOf("winter", "spring", "summer"))
        viewModel.deleteTournament("spring")
        assertEquals(listOf("winter", "summer"), viewModel.tournaments.map { it.id })
    }
}
