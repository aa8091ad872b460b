package com.galdaza.onedayapp.camerax

/** Intent extra key carrying the key event */
const val KEY_EVENT_EXTRA = "key_event_extra"

/**
 * Delay in milliseconds before immersive-mode flags are applied.
 */
private const val IMMERSIVE_FLAG_TIMEOUT = 500L

/** Intent action for broadcast key events */
const val KEY_EVENT_ACTION = "key_event_action"
