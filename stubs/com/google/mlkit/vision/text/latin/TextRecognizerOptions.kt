// Stand-in for ML Kit's Latin-script recogniser options.
package com.google.mlkit.vision.text.latin

class TextRecognizerOptions {
    companion object {
        val DEFAULT_OPTIONS = TextRecognizerOptions()
    }
}
