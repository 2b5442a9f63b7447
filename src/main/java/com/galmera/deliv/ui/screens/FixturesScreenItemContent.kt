/*
 * Adds fixture rows to any LazyColumn through a LazyListScope extension, so a fixtures screen can
 * mix them with its own items. Each FixtureCard is given the shared MainViewModel along with its
 * fixture.
 */
package com.galmera.deliv.ui.screens

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.galmera.deliv.data.Fixture
import com.galmera.deliv.ui.viewmodel.MainViewModel

// One card per fixture, each followed by a small gap.
internal fun LazyListScope.fixtureItems(fixtures: List<Fixture>, viewModel: MainViewModel) {
    // No key is passed, so each row's identity follows its position in the list rather than the
    // fixture itself.
    items(fixtures) { fixture ->
                FixtureCard(fixture, viewModel)
                Spacer(Modifier.height(8.dp))
            }
}
