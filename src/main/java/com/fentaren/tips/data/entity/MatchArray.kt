/*
 * Groups a list of Matche fixtures together with a runArr string.
 */
package com.fentaren.tips.data.entity

data class MatchArray(
        val matches: List<Matche>,
        val runArr: String
) {

}
