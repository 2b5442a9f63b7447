/*
 * Starts the desktop app: it picks the league data file, builds one MainViewModel for it and opens
 * a window whose App composable switches between three tabs. The Fixtures and Admin tabs share
 * that view model, so a change saved in one shows in the other, and closing the window ends the
 * application.
 */
package com.galmera.deliv

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Tab
import androidx.compose.material3.TabRow
import androidx.compose.material3.Text
import androidx.compose.material3.darkColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.window.Window
import androidx.compose.ui.window.application
import com.galmera.deliv.ui.screens.AdminScreen
import com.galmera.deliv.ui.screens.AnnouncementsScreen
import com.galmera.deliv.ui.screens.FixturesScreen
import com.galmera.deliv.ui.theme.darkBg
import com.galmera.deliv.ui.theme.darkSurface
import com.galmera.deliv.ui.theme.neonGreen
import com.galmera.deliv.ui.viewmodel.MainViewModel
import java.io.File

// The league data file: the first argument, else the deliv.data property, else ~/.deliv/league.json.
fun main(args: Array<String>) {
    val dataFile = File(
        args.firstOrNull() ?: System.getProperty("deliv.data")
            ?: "${System.getProperty("user.home")}/.deliv/league.json"
    )
    // The view model is built once, before the Compose application starts, so it outlives every
    // recomposition and tab switch.
    val viewModel = MainViewModel(dataFile)
    application {
        Window(onCloseRequest = ::exitApplication, title = "Deliv League") { App(viewModel) }
    }
}

@Composable
fun App(viewModel: MainViewModel) {
    // Index of the open tab, starting at 0 so Announcements shows first; remember keeps it across
    // recompositions.
    var tab by remember { mutableStateOf(0) }

    MaterialTheme(colorScheme = darkColorScheme(primary = neonGreen, background = darkBg, surface = darkSurface)) {
        Column(Modifier.fillMaxSize().background(darkBg)) {
            TabRow(selectedTabIndex = tab, containerColor = darkSurface, contentColor = neonGreen) {
                // Each title's position in this list is the index the when below matches, so
                // reordering the titles means reordering those branches too.
                listOf("Announcements", "Fixtures", "Admin").forEachIndexed { index, title ->
                    Tab(
                        selected = tab == index,
                        onClick = { tab = index },
                        text = { Text(title) },
                        unselectedContentColor = Color.Gray
                    )
                }
            }
            when (tab) {
                0 -> AnnouncementsScreen()
                1 -> FixturesScreen(viewModel)
                else -> AdminScreen(viewModel)
            }
        }
    }
}
