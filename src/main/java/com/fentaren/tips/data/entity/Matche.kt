package com.fentaren.tips.data.entity

/**
 * 比赛
 */
data class Matche(val itemId: String,
                  val score: String,
                  val teamA: String,
                  val teamB: String,
                  val time: String,
                  var isTitle: Boolean)
