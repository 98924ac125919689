/*
 * Drives MainActivity through Compose semantics under Robolectric, finding nodes by visible text
 * or content description. The helpers click, check and type by text. seed writes decks straight
 * through DeckStore and then recreates the activity, and png renders one line of text into a
 * cached image for the OCR path.
 */
package com.lordavan.studycards

import android.app.Activity
import android.content.Intent
import android.graphics.*
import android.net.Uri
import androidx.activity.compose.setContent
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.test.*
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import kotlinx.coroutines.runBlocking
import org.junit.Assert.*
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StudyCardsTest {
    @get:Rule
    val rule = createAndroidComposeRule<MainActivity>()

    private fun node(text: String) = rule.onNodeWithText(text)
    /**
     * Clicks in order; each text must match exactly one node, or the lookup fails.
     */
    private fun click(vararg texts: String) = texts.forEach { node(it).performClick() }
    private fun shows(vararg texts: String) = texts.forEach { node(it).assertIsDisplayed() }
    /**
     * Matches any editable node, so exactly one text field must be on screen.
     */
    private fun type(text: String) = rule.onNode(hasSetTextAction()).performTextInput(text)

    private fun create(notes: String) {
        click("New deck")
        type(notes)
        click("Create deck")
    }

    /** Saves decks of "Prompt i" / "Reply i" cards, oldest first, and restarts. */
    private fun seed(vararg sizes: Int) = sizes.map { n ->
        Thread.sleep(5) // listDecks orders by creation time
        // seed(0, 2, 3) makes Deck 0 with no cards, then Deck 2 and Deck 3, and returns
        // createDeck's results, which the tests use as deck ids.
        val cards = List(n) { Card(question = "Prompt ${it + 1}", answer = "Reply ${it + 1}") }
        DeckStore(rule.activity).createDeck("Deck $n", cards)
    }.also { rule.activityRule.scenario.recreate() }

    private fun png(line: String): Uri {
        // Draws with the default black paint at 48 pixels on white, with the baseline at y 80; an
        // empty line leaves the image blank.
        val bitmap = Bitmap.createBitmap(900, 120, Bitmap.Config.ARGB_8888)
        Canvas(bitmap).apply { drawColor(Color.WHITE); drawText(line, 20f, 80f, Paint().apply { textSize = 48f }) }
        val file = File(rule.activity.cacheDir, "photo.png")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        return Uri.fromFile(file)
    }

    @Test
    fun start() = shows("StudyCards", "No decks yet")

    @Test
    fun deckListAndDelete() {
        val ids = seed(0, 2, 3)
        // Decks are listed newest first: Deck 3 was seeded last, so its row sits above Deck 2's.
        assertTrue(node("3 cards").getBoundsInRoot().top < node("2 cards").getBoundsInRoot().top)
        val delete = rule.onAllNodesWithContentDescription("Delete deck")[0]
        delete.performClick()
        // Cancel closes the dialog without deleting, and the second tap reopens it.
        click("Cancel")
        delete.performClick()
        shows("Delete Deck 3?")
        click("Delete")
        node("3 cards").assertDoesNotExist()
        shows("2 cards", "0 cards")
        // ids[2] is Deck 3's id, and none of its cards are left.
        assertEquals(emptyList<Card>(), DeckStore(rule.activity).cardsFor(ids[2]))
    }

    @Test
    fun createDeck() {
        create("Hi.")
        shows("No cards could be made from this text. Write full sentences of four words or more.")
        click("Cancel")
        create("The heart pumps blood through the body. Lungs exchange oxygen and carbon dioxide.")
        // Two sentences make two cards, and the title is the first sentence without its full stop.
        shows("The heart pumps blood through the body", "2 cards")
        click("Study", "Show answer")
        // through, at seven letters, is longer than heart, pumps and blood, so it becomes the
        // blank.
        shows("The heart pumps blood _____ the body", "through")
    }

    @Test
    fun addFromPhoto() {
        click("New deck")
        type("Cells divide by mitosis")
        click("Add from photo")
        val activity = shadowOf(rule.activity)
        val request = activity.nextStartedActivityForResult.intent
        assertEquals("image/*", request.type)
        activity.receiveResult(request, Activity.RESULT_OK, Intent().setData(png("Plants make sugar from light")))
        node("Add from photo").assertIsNotEnabled()
        // Recognition finishes asynchronously, so this waits up to 30 seconds for the text.
        rule.waitUntil(30_000) { rule.onAllNodesWithText("sugar", substring = true).fetchSemanticsNodes().isNotEmpty() }
        // The read text is appended on a new line after the typed notes.
        val notes = "Cells divide by mitosis\nPlants make sugar from light"
        rule.onNode(hasSetTextAction()).assertTextEquals("Notes", notes)
    }

    @Test
    fun study() {
        seed(3)
        click("Study")
        shows("Card 1 of 3", "Prompt 1")
        node("Reply 1").assertDoesNotExist()
        click("Show answer")
        shows("Reply 1")
        click("Next")
        shows("Card 2 of 3")
        node("Reply 2").assertDoesNotExist()
        click("Previous", "Take quiz")
        shows("Question 1 of 3")
    }

    @Test
    fun quiz() {
        seed(3)
        click("Quiz")
        // Two right picks, then a wrong one; the later taps count for nothing.
        for (i in 1..3) click(if (i < 3) "Reply $i" else "Reply 1", "Reply $i", "Next")
        shows("Score: 2 of 3")
        click("Back")
        shows("3 cards")
    }

    @Test
    fun ads() {
        val activity = shadowOf(rule.activity)
        create("Ants carry big leaves.")
        // Saving the first deck shows an interstitial, which is seen as AdActivity starting.
        assertEquals("com.google.android.gms.ads.AdActivity", activity.nextStartedActivity.component!!.className)
        click("Remove ads")
        // The rewarded ad grants its reward as soon as it shows here, so removal succeeds at once.
        assertEquals("Ads removed for this session", ShadowToast.getTextOfLatestToast())
        node("Remove ads").assertDoesNotExist()
        activity.clearNextStartedActivities()
        create("Bees make sweet honey.")
        rule.onAllNodesWithText("1 cards").assertCountEquals(2)
        assertNull(activity.nextStartedActivity)
    }

    @Test
    fun updateGate() {
        for (available in listOf(true, false)) {
            // A fresh fake is used on each pass; setUpdateAvailable(2) offers version code 2.
            val manager = FakeAppUpdateManager(rule.activity)
            if (available) manager.setUpdateAvailable(2)
            rule.runOnUiThread { rule.activity.setContent { UpdateGate(manager) {} } }
            rule.waitForIdle()
            assertEquals(available, manager.isImmediateFlowVisible)
        }
    }

    @Test
    fun generateDeckRules() {
        // Four words suffice; the first longest word wins, without punctuation.
        val deck = generateDeck("Bees make sweet honey!\nToo short now? Red foxes hunt rabbits, mostly.")
        // "Too short now?" has three words and yields no card, so the title comes from the first
        // sentence.
        assertEquals("Bees make sweet honey", deck.title)
        val cards = deck.cards.flatMap { listOf(it.question, it.answer) }
        // sweet and honey tie at five letters, so sweet is blanked; rabbits is answered without
        // the comma that the question keeps.
        assertEquals(listOf("Bees make _____ honey", "sweet", "Red foxes hunt _____, mostly", "rabbits"), cards)
        // The sentence runs 47 characters without its full stop, but the title is held to 40.
        assertEquals(40, generateDeck("Photosynthesis turns light into chemical energy.").title.length)
        assertEquals(emptyList<Card>(), generateDeck("  \n ").cards)
    }

    @Test
    fun pickerOcrErrors() = runBlocking {
        val text = mutableStateOf("kept")
        val error = mutableStateOf<String?>(null)
        val busy = mutableStateOf(true)
        // A blank image reads as no text, which sets an error and clears the busy flag.
        runCreateScreenPickerOcr(rule.activity, png(""), error, text, busy)
        assertTrue(error.value!!.startsWith("No readable text found"))
        assertFalse(busy.value)
        busy.value = true
        // A missing file fails to open, which gives the "Couldn't read" prefix instead.
        runCreateScreenPickerOcr(rule.activity, Uri.fromFile(File("missing.png")), error, text, busy)
        assertTrue(error.value!!.startsWith("Couldn't read that image: "))
        assertEquals(listOf("kept", false), listOf(text.value, busy.value))
    }
}
