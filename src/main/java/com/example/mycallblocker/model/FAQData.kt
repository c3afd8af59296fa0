/*
 * Question-and-answer pair whose mutable isExpanded flag starts out collapsed.
 */
package com.example.mycallblocker.model

data class FAQData(
    val question: String,
    val answer: String,
    var isExpanded: Boolean = false
)
