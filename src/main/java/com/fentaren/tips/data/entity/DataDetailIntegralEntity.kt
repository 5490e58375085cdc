/*
 * Holds one team's standings row, with every value kept as a string.
 */
package com.fentaren.tips.data.entity

data class DataDetailIntegralEntity(
        val draw: String,
        val integral: String,
        val lose: String,
        val matchCount: String,
        val teamName: String,
        val win: String
) {

}
