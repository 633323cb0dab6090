/*
 * Immutable record of one ad load, its result flag and timestamp.
 */
package com.galleno.lorvotia.bean

data class AdCache(
    val bean: AdBean,
    val ad: Any?,
    val success: Boolean,
    val time: Long, //时间
){

}
