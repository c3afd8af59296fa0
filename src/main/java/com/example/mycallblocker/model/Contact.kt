package com.example.mycallblocker.model

/**
 * isSelected, dateTime and callType have defaults but are nullable, so readers must handle null.
 */
data class Contact(
    val number: String,
    val name: String,
    val type: String,
    var isSelected: Boolean? = false,
    val id: String,
    val dateTime: String? = "",
    val callType: String? = "",
)
