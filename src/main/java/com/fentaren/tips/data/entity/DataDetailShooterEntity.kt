/*
 * Holds one scorer's row: goals, player, rank and team, all as strings.
 */
package com.fentaren.tips.data.entity

data class DataDetailShooterEntity(
        val goals: String,
        val playerName: String,
        val rank: String,
        val teamName: String
) {

}
