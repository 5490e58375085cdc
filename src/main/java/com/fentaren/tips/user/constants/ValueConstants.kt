package com.fentaren.tips.user.constants

/**
 * Holds three private values, 1, 2 and 3, exposed read-only through getter functions.
 */
object ValueConstants {
    private var firstValue : Int = 1

    private var secondValue : Int = 2

    private var thirdValue : Int = 3

    fun getFirstValue() : Int {
        return firstValue
    }

    fun getSecondValue() : Int{
        return secondValue
    }

    fun getThirdValue() : Int{
        return thirdValue
    }
}
