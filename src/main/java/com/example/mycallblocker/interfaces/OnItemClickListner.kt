/*
 * Callback that hands back the clicked view and its integer position.
 */
package com.example.mycallblocker.interfaces

import android.view.View

interface OnItemClickListner {
    fun onItemClick(view: View, position: Int)
}
