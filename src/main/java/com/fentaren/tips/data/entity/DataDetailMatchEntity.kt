/*
 * Holds fixture data, with matches grouped in MatchArray entries beside allArr and currArr.
 */
package com.fentaren.tips.data.entity

data class DataDetailMatchEntity(
    val allArr: List<String>,
    val currArr: String,
    val matchArray: List<MatchArray>
) {

}
