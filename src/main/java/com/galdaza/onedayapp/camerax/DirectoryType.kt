/*
 * Selects which app-private directory CameraActivity.getOutputDirectory returns: cache or files.
 */
package com.galdaza.onedayapp.camerax

enum class DirectoryType{
    Cache,
    Files
}
