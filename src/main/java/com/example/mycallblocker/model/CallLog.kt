/*
 * Room row in call_log; id stays null until insertion auto-generates it.
 */
package com.example.mycallblocker.model

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "call_log")
data class CallLog(
    val number: String,
    val name: String,
    val dateTime: String,
    @PrimaryKey(autoGenerate = true) val id: Int? = null
)
