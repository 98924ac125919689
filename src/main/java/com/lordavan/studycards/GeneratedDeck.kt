package com.lordavan.studycards

/**
 * Title and cards of a generated deck.
 */
data class GeneratedDeck(
    val title: String,
    val cards: List<Card>
)

/** A card per sentence of four words or more, asking for its longest word. */
fun generateDeck(text: String): GeneratedDeck {
    val sentences = text.split('.', '!', '?', '\n').map { it.trim() }.filter { it.isNotEmpty() }
    val cards = sentences.mapNotNull { sentence ->
        val words = sentence.split(Regex("\\s+"))
            .map { word -> word.filter { it.isLetterOrDigit() } }
            .filter { it.isNotEmpty() }
        if (words.size < 4) return@mapNotNull null
        val answer = words.maxBy { it.length }
        Card(question = sentence.replaceFirst(answer, "_____"), answer = answer)
    }
    return GeneratedDeck(sentences.firstOrNull().orEmpty().take(40), cards)
}
