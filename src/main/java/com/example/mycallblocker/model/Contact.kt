package com.example.mycallblocker.model

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * isSelected, dateTime and callType have defaults but are nullable, so readers must handle null.
 */
@Entity(tableName = "block_list")
data class Contact(
    val number: String,
    val name: String,
    val type: String,
    var isSelected: Boolean? = false,
    @PrimaryKey val id: String,
    val dateTime: String? = "",
    val callType: String? = "",
)
