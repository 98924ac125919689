// Stand-in for ML Kit's InputImage (device only): the image's Uri.
package com.google.mlkit.vision.common

import android.content.Context
import android.net.Uri

class InputImage(val context: Context, val uri: Uri) {
    companion object {
        /**
         * Only keeps the Uri; ML Kit decodes the image here.
         */
        fun fromFilePath(context: Context, uri: Uri) = InputImage(context, uri)
    }
}
