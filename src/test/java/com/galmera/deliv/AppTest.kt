/*
 * Compose UI tests that drive App through its tabs, each against a fresh temporary file, so every
 * test starts from the bundled sample league. A second MainViewModel on the same file shows what
 * was saved to disk. The admin password is fixed to "pw" through the AdminAuth constructor, and
 * on-screen order is compared through top.
 */
package com.galmera.deliv

import androidx.compose.ui.test.assertCountEquals
import androidx.compose.ui.test.assertIsNotEnabled
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import com.galmera.deliv.auth.AdminAuth
import com.galmera.deliv.ui.viewmodel.MainViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import java.io.File

class AppTest {
    @get:Rule val compose = createComposeRule()
    @get:Rule val folder = TemporaryFolder()

    /**
     * This is lazy because the TemporaryFolder root exists only after the rule has run, which
     * happens after the test object is built.
     */
    private val file by lazy { File(folder.root, "league.json") }
    private val viewModel by lazy { MainViewModel(file, AdminAuth("pw")) }

    private fun start(admin: Boolean = false) {
        // Signing in before setContent matters, because AdminScreen seeds its sign-in state when
        // it enters composition.
        if (admin) viewModel.auth.signIn("pw")
        compose.setContent { App(viewModel) }
    }

    /**
     * Returns the Y offset of the one node with this text; onNodeWithText fails when no node or
     * several nodes match.
     */
    private fun top(text: String) = compose.onNodeWithText(text).fetchSemanticsNode().positionInRoot.y

    @Test
    fun announcementsShowInListOrder() {
        start()
        assertTrue(top("Version 2.0 Update") < top("Server Maintenance"))
        assertTrue(top("Server Maintenance") < top("Welcome New Members!"))
    }

    @Test
    fun fixturesAreGroupedByMatchdayWithTeamNames() {
        start()
        compose.onNodeWithText("Fixtures").performClick()
        compose.onNodeWithText("FIXTURES").assertExists()
        // f3 comes first in the data file but belongs to matchday 2.
        assertTrue(top("FINISHED") < top("MATCHDAY 2"))
        assertTrue(top("MATCHDAY 1") < top("MATCHDAY 2"))
        assertTrue(compose.onAllNodesWithText("UPCOMING").fetchSemanticsNodes().all {
            it.positionInRoot.y > top("MATCHDAY 2")
        })
        // The fixtures must show team names: this one appears on exactly two nodes.
        compose.onAllNodesWithText("Valley Rovers").assertCountEquals(2)
    }

    @Test
    fun wrongPasswordIsRefusedThenRightOneSignsIn() {
        start()
        compose.onNodeWithText("Admin").performClick()
        compose.onNode(hasSetTextAction()).performTextInput("nope")
        compose.onNodeWithText("SIGN IN").performClick()
        compose.onNodeWithText("Wrong password").assertExists()
        assertFalse(viewModel.isAdminLoggedIn())
        compose.onNode(hasSetTextAction()).performTextReplacement("pw")
        compose.onNodeWithText("SIGN IN").performClick()
        assertTrue(viewModel.isAdminLoggedIn())
        compose.onNodeWithText("Spring League").assertExists()
    }

    @Test
    fun tappingAFixtureOpensTheEditorOnlyForTheAdmin() {
        start()
        compose.onNodeWithText("Fixtures").performClick()
        // Before sign-in, tapping the first match must not open the editor.
        compose.onAllNodesWithText("vs")[0].performClick()
        compose.onNodeWithText("Edit Match").assertDoesNotExist()

        // This signs in through auth directly, not through the Admin tab, and the next tap is
        // expected to open the editor.
        viewModel.auth.signIn("pw")
        compose.onAllNodesWithText("vs")[0].performClick()
        compose.onNodeWithText("CANCEL").performClick()
        compose.onNodeWithText("Edit Match").assertDoesNotExist()
        // The first match shown is f3, and cancelling must leave its loaded status unchanged.
        assertEquals("Upcoming", viewModel.fixtures.first { it.id == "f3" }.status)

        compose.onAllNodesWithText("vs")[0].performClick()
        compose.onNodeWithText("Finished").performClick()
        val fields = compose.onAllNodes(hasSetTextAction())
        // The last two text fields are taken as home and away goals, giving 3 and 1.
        fields[fields.fetchSemanticsNodes().size - 2].performTextInput("3")
        fields[fields.fetchSemanticsNodes().size - 1].performTextInput("1")
        compose.onNodeWithText("SAVE").performClick()

        // A new view model reads the file back, which shows that save wrote the change to disk.
        val saved = MainViewModel(file).fixtures.first { it.id == "f3" }
        assertEquals(listOf(3, 1, true), listOf(saved.homeGoals, saved.awayGoals, saved.finished))
        compose.onNodeWithText("Edit Match").assertDoesNotExist()
        compose.onNodeWithText("3").assertExists()
    }

    @Test
    fun tournamentCardControlsChangeTheList() {
        start(admin = true)
        compose.onNodeWithText("Admin").performClick()
        compose.onAllNodesWithText("UP")[0].assertIsNotEnabled()
        compose.onAllNodesWithText("DOWN")[2].assertIsNotEnabled()

        // Order trace: the list starts as spring, summer, winter. DOWN on the first gives summer,
        // spring, winter. UP on the third gives summer, winter, spring. DELETE on the second
        // removes winter.
        compose.onAllNodesWithText("DOWN")[0].performClick()
        compose.onAllNodesWithText("ACTIVATE")[0].performClick()
        compose.onAllNodesWithText("HIDE")[1].performClick()
        compose.onAllNodesWithText("DRAFT")[2].performClick()
        compose.onAllNodesWithText("UP")[2].performClick()
        compose.onAllNodesWithText("DELETE")[1].performClick()
        // Lets pending clicks and recomposition finish before the file is read.
        compose.waitForIdle()

        assertEquals(
            listOf("summer Draft true", "spring Hidden false"),
            MainViewModel(file).tournaments.map { "${it.id} ${it.status} ${it.isActive}" }
        )
        compose.onNodeWithText("Winter Knockout").assertDoesNotExist()
    }

    @Test
    fun editDialogRenamesOnSaveAndKeepsOnCancel() {
        start(admin = true)
        compose.onNodeWithText("Admin").performClick()
        // Index 1 is the summer tournament, the second of the sample's three.
        compose.onAllNodesWithText("EDIT")[1].performClick()
        compose.onNode(hasSetTextAction()).performTextReplacement("Summer Open")
        compose.onNodeWithText("SAVE").performClick()
        compose.onNodeWithText("Summer Open").assertExists()

        compose.onAllNodesWithText("EDIT")[0].performClick()
        compose.onNode(hasSetTextAction()).performTextReplacement("Gone")
        // Cancel must drop the typed name, so the first entry keeps "Spring League".
        compose.onNodeWithText("CANCEL").performClick()
        compose.onNodeWithText("Edit Tournament").assertDoesNotExist()
        assertEquals(listOf("Spring League", "Summer Open", "Winter Knockout"), viewModel.tournaments.map { it.name })
    }
}
