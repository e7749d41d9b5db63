/*
 * Builds random strings from 62 letters and digits; a length of zero or less yields an empty
 * string.
 */
package com.zalrilor.sport.util

object RandomUtil {
    private const val CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789"

    fun getPassWordOne(length: Int): String = (1..length).map { CHARS.random() }.joinToString("")
}
