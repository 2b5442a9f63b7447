/*
 * Draws the large neon-green FIXTURES title, and the app test finds the open fixtures tab by this
 * exact text.
 */
package com.galmera.deliv.ui.screens

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

import com.galmera.deliv.ui.theme.neonGreen

@Composable
fun FixtureHeader() {
    Text("FIXTURES", color = neonGreen, fontSize = 28.sp, fontWeight = FontWeight.Black)
}
