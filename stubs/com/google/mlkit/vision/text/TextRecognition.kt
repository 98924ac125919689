// Stand-in for ML Kit's text recognition (device only): Debian's tesseract reads the image.
package com.google.mlkit.vision.text

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.text.latin.TextRecognizerOptions
import java.io.IOException
import kotlin.concurrent.thread

object TextRecognition {
    fun getClient(options: TextRecognizerOptions) = TextRecognizer()
}

class TextRecognizer {
    fun process(image: InputImage): Task<Text> {
        val source = TaskCompletionSource<Text>()
        thread {
            try {
                val input = image.context.contentResolver.openInputStream(image.uri)!!
                // Runs the external tesseract command instead of ML Kit's on-device model; a
                // nonzero exit fails the task with tesseract's stderr.
                val tesseract = ProcessBuilder("tesseract", "stdin", "stdout").start()
                input.use { tesseract.outputStream.use(it::copyTo) }
                val text = tesseract.inputStream.reader().readText()
                val error = tesseract.errorStream.reader().readText()
                if (tesseract.waitFor() != 0) throw IOException(error)
                source.setResult(Text(text.trim()))
            } catch (e: Exception) {
                source.setException(e)
            }
        }
        return source.task
    }
}

class Text(val text: String)
