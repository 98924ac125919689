/*
 * Asks the update manager once for update info. If an update is available and allowed as
 * immediate, it starts the immediate update flow; content is shown either way. Tests pass a
 * FakeAppUpdateManager as manager.
 */
package com.lordavan.studycards

import android.app.Activity
import androidx.compose.runtime.*
import androidx.compose.ui.platform.LocalContext
import com.google.android.play.core.appupdate.*
import com.google.android.play.core.install.model.AppUpdateType.IMMEDIATE
import com.google.android.play.core.install.model.UpdateAvailability.UPDATE_AVAILABLE

@Composable
fun UpdateGate(
    manager: AppUpdateManager = AppUpdateManagerFactory.create(LocalContext.current),
    content: @Composable () -> Unit,
) {
    // The cast throws if the context is not an Activity, which startUpdateFlow needs.
    val activity = LocalContext.current as Activity
    LaunchedEffect(Unit) {
        manager.appUpdateInfo.addOnSuccessListener {
            if (it.updateAvailability() == UPDATE_AVAILABLE && it.isUpdateTypeAllowed(IMMEDIATE)) {
                manager.startUpdateFlow(it, activity, AppUpdateOptions.defaultOptions(IMMEDIATE))
            }
        }
    }
    content()
}
