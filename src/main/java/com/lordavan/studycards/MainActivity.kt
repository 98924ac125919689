/*
 * Starts the ads SDK and preloads interstitial and rewarded ads, then hosts a Compose app that
 * switches between a deck list, deck creation, study and quiz through one screen state. App keeps
 * the deck store, the current screen, the deck list and a session-only ad-free flag in remembered
 * state. Callbacks passed to each screen reassign that state, which recomposes the `when` to show
 * the matching screen. A rewarded ad sets the ad-free flag, which stops the interstitial that
 * follows a deck save.
 */
package com.lordavan.studycards

import android.app.Activity
import android.os.Bundle
import android.widget.Toast
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.lordavan.studycards.ads.InterstitialController
import com.lordavan.studycards.ads.RewardedController
import com.google.android.gms.ads.MobileAds

class MainActivity : ComponentActivity() {

    /**
     * Navigation destinations; Study and Take carry the deck id and title so their screens can
     * load cards and show a heading without another lookup.
     */
    sealed interface Screen {
        data object Decks : Screen
        data object Create : Screen
        data class Study(val deckId: Long, val title: String) : Screen
        data class Take(val deckId: Long, val title: String) : Screen
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Initialize the ads SDK and start loading ads early.
        MobileAds.initialize(this) {}
        // Preloading here, before any UI exists, gives the ads time to load before the user first
        // triggers one.
        InterstitialController.preload(this)
        RewardedController.preload(this)

        setContent {
            AppTheme {
                UpdateGate {
                    App()
                }
            }
        }
    }

    @Composable
    fun App() {
        val ctx = LocalContext.current
        // The cast gives null when the context is not an Activity, and every ad call below is then
        // skipped.
        val activity = ctx as? Activity
        // `remember` keeps one DeckStore across recompositions instead of building a new one on
        // each pass.
        val store = remember { DeckStore(ctx) }
        var screen: Screen by remember { mutableStateOf<Screen>(Screen.Decks) }
        // This is a snapshot of the store that nothing refreshes on its own, so every callback
        // that changes decks must reassign it, as delete and save do.
        var decks by remember { mutableStateOf(store.listDecks()) }

        // Ad-free state lasts only for the current session.
        var adsRemoved by remember { mutableStateOf(false) }

        Scaffold(containerColor = Palette.canvas) { pad ->
            Box(Modifier.padding(pad).fillMaxSize()) {
                // Binding `screen` to `s` lets the Study and Take branches smart-cast and read
                // deckId and title.
                when (val s = screen) {
                    is Screen.Decks -> DecksScreen(
                        decks = decks,
                        adsRemoved = adsRemoved,
                        onCreate = { screen = Screen.Create },
                        onStudy = { d -> screen = Screen.Study(d.id, d.title) },
                        onTake = { d -> screen = Screen.Take(d.id, d.title) },
                        onDelete = { d -> store.deleteDeck(d.id); decks = store.listDecks() },
                        onRemoveAds = {
                            // Show a rewarded ad; ads are hidden once it rewards.
                            if (activity != null) {
                                // The flag is set only from onReward, so a failed or unfinished ad
                                // leaves ads on; the flag is not saved, so a restart brings them
                                // back.
                                RewardedController.show(
                                    activity,
                                    onReward = {
                                        adsRemoved = true
                                        toast("Ads removed for this session")
                                    },
                                    onFail = {
                                        toast("Ad not ready yet — try again in a moment")
                                    },
                                )
                            }
                        },
                    )
                    is Screen.Create -> CreateScreen(
                        store = store,
                        onCancel = { screen = Screen.Decks },
                        onSaved = {
                            decks = store.listDecks()
                            screen = Screen.Decks
                            // Interstitial fires ONLY on this genuine create
                            // completion, never on any other navigation.
                            if (!adsRemoved && activity != null) {
                                // Runs after the list refresh and the switch to Decks, so the ad
                                // appears over the updated deck list.
                                InterstitialController.showIfReady(activity)
                            }
                        },
                    )
                    is Screen.Study -> {
                        // Keyed on deckId, so cards are reloaded only when the deck changes.
                        // Switching from Study to Take enters another branch, which loads the
                        // cards again.
                        val cards = remember(s.deckId) { store.cardsFor(s.deckId) }
                        StudyScreen(
                            deckTitle = s.title,
                            cards = cards,
                            onBack = { screen = Screen.Decks },
                            onTake = { screen = Screen.Take(s.deckId, s.title) },
                        )
                    }
                    is Screen.Take -> {
                        val cards = remember(s.deckId) { store.cardsFor(s.deckId) }
                        QuizScreen(
                            deckTitle = s.title,
                            cards = cards,
                            onBack = { screen = Screen.Decks },
                        )
                    }
                }
            }
        }
    }

    /**
     * Uses the activity as the Toast context and the long duration for both ad messages.
     */
    private fun toast(msg: String) =
        Toast.makeText(this, msg, Toast.LENGTH_LONG).show()
}
