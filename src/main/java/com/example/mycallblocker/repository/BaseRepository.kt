package com.example.mycallblocker.repository

/**
 * What ViewModelFactory is handed; it casts it to the repository each ViewModel takes.
 */
open class BaseRepository
