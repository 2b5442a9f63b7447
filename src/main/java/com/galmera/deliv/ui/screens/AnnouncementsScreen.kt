/*
 * Shows a fixed list of three announcements as a scrolling page. AnnouncementsScreen builds the
 * list and lays out a header followed by one AnnouncementCard per entry. Nothing is loaded from
 * elsewhere or shared with other screens. Each card stacks title, date and body text.
 */
package com.galmera.deliv.ui.screens

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.galmera.deliv.data.Announcement
import com.galmera.deliv.ui.theme.darkBg
import com.galmera.deliv.ui.theme.darkSurface
import com.galmera.deliv.ui.theme.neonGreen
import com.galmera.deliv.ui.theme.textWhite

@Composable
fun AnnouncementsScreen() {
    // The entries are written inline without remember, so a new list is created on every
    // recomposition of this screen.
    val announcements = listOf(
        Announcement("Version 2.0 Update", "New features including live chat and team creation are now available.", "12 May"),
        Announcement("Server Maintenance", "Server will be down for maintenance from 02:00 to 04:00 UTC.", "10 May"),
        Announcement("Welcome New Members!", "We are excited to welcome 500 new players this week.", "08 May")
    )

    // Padding comes after background in the chain, so the dark fill covers the whole screen and
    // the 16 dp inset falls inside it.
    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .background(darkBg)
            .padding(16.dp)
    ) {
        // The header is a lazy item of its own, so it scrolls away with the cards instead of
        // staying pinned at the top.
        item {
            Text("ANNOUNCEMENTS", color = neonGreen, fontSize = 28.sp, fontWeight = FontWeight.Black)
            Spacer(Modifier.height(16.dp))
        }
        // Every card, the last one included, is followed by a 12 dp spacer, so the list ends with
        // trailing space.
        items(announcements) { announcement ->
            AnnouncementCard(announcement)
            Spacer(Modifier.height(12.dp))
        }
    }
}

@Composable
fun AnnouncementCard(announcement: Announcement) {
    // Cards take the full width left after the column's 16 dp padding, on darkSurface with 12 dp
    // corners.
    Card(
        modifier = Modifier.fillMaxWidth(),
        colors = CardDefaults.cardColors(containerColor = darkSurface),
        shape = RoundedCornerShape(12.dp)
    ) {
        // The date sits 4 dp under the title and 8 dp above the body, which keeps it visually
        // grouped with the title.
        Column(Modifier.padding(16.dp)) {
            Text(announcement.title, color = neonGreen, fontSize = 18.sp, fontWeight = FontWeight.Bold)
            Spacer(Modifier.height(4.dp))
            Text(announcement.date, color = Color.Gray, fontSize = 12.sp)
            Spacer(Modifier.height(8.dp))
            Text(announcement.content, color = textWhite, fontSize = 14.sp)
        }
    }
}
