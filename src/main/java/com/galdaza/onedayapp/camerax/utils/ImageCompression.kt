package com.galdaza.onedayapp.camerax.utils

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import java.io.File
import java.io.FileOutputStream

/**
 * Shrinks a captured photo so stored and uploaded images stay small.
 */
object ImageCompression {
    private const val MAX_SIDE = 1280
    private const val QUALITY = 70

    /**
     * Decodes source, scaled down by a power of two until its longer side fits MAX_SIDE, and writes
     * it to target as a JPEG at QUALITY. Returns target.
     */
    fun compressAndSaveFile(context: Context, source: File, target: File): File {
        // A bounds-only decode reads the size without allocating pixels. If the file is not an
        // image, outWidth and outHeight stay -1.
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        BitmapFactory.decodeFile(source.path, bounds)
        var sampleSize = 1
        // For 4000x3000, 4000 and 2000 exceed 1280 but 1000 does not, so sampleSize is 4 and the
        // decode is 1000x750. With -1 bounds the loop never runs.
        while (maxOf(bounds.outWidth, bounds.outHeight) / sampleSize > MAX_SIDE) sampleSize *= 2
        // A null decode means the file could not be read as an image.
        val bitmap = BitmapFactory.decodeFile(source.path, BitmapFactory.Options().apply { inSampleSize = sampleSize })
            ?: throw IllegalArgumentException("Not an image: ${source.path}")
        // Creates missing directories. An existing target file is overwritten.
        target.parentFile?.mkdirs()
        FileOutputStream(target).use { bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, it) }
        // Frees the pixel memory now instead of waiting for garbage collection.
        bitmap.recycle()
        return target
    }
}
