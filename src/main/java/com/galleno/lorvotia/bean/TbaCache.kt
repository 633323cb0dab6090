/*
 * One cached upload payload and its save time in milliseconds.
 */
package com.galleno.lorvotia.bean

data class TbaCache(
    val data: String,
    val time: Long
)
