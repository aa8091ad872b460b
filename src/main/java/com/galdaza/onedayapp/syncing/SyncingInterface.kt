/*
 * Hooks that syncRecords calls when a sync run starts and ends.
 */
package com.galdaza.onedayapp.syncing

interface SyncingInterface {
    fun startLoading()
    fun finishLoading()
}
