/*
 * Immutable records of the league, changed only through copy. Fixture's date, time and goals are
 * nullable, and updateMatch stores null there for blank or non-numeric input.
 */
package com.galmera.deliv.data

data class Announcement(val title: String, val content: String, val date: String)

data class Team(val id: String, val name: String)

data class Fixture(
    val id: String,
    val homeId: String,
    val awayId: String,
    val matchday: Int,
    val status: String,
    val date: String?,
    val time: String?,
    val homeGoals: Int?,
    val awayGoals: Int?,
    val finished: Boolean
)

data class Tournament(val id: String, val name: String, val status: String, val isActive: Boolean)

// The whole league as the data file holds it.
data class LeagueData(val teams: List<Team>, val fixtures: List<Fixture>, val tournaments: List<Tournament>)
