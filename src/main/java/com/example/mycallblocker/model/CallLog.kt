package com.example.mycallblocker.model

/**
 * id defaults to null, so an entry can be built without one.
 */
data class CallLog(
    val number: String,
    val name: String,
    val dateTime: String,
    val id: Int? = null
)
