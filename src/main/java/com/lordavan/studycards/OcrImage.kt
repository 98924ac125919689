/*
 * Reads the image at uri with ML Kit's Latin text recognizer and suspends until the task ends;
 * failures are thrown from await.
 */
package com.lordavan.studycards

import android.content.Context
import android.net.Uri
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.text.TextRecognition
import com.google.mlkit.vision.text.latin.TextRecognizerOptions
import kotlinx.coroutines.tasks.await

suspend fun ocrImage(ctx: Context, uri: Uri): String = TextRecognition
    .getClient(TextRecognizerOptions.DEFAULT_OPTIONS)
    .process(InputImage.fromFilePath(ctx, uri))
    .await().text
