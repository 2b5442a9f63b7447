/*
 * Fixed colours of the dark theme, given as ARGB hex literals.
 */
package com.galmera.deliv.ui.theme

import androidx.compose.ui.graphics.Color

val darkBg = Color(0xFF0D0F12)
val darkSurface = Color(0xFF1A1D23)
val neonGreen = Color(0xFF39FF14)
val textWhite = Color(0xFFF2F2F2)
