@file:JvmName("AlertDialogKt")

package ui.components

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties

@Composable
fun AlertDialog(
    title: String,
    description: String,
    primaryButtonText: String,
    onPrimaryButtonClick: () -> Unit,
    modifier: Modifier = Modifier,
    secondaryButtonText: String?,
    secondaryDescription: String?,
    footerText: String?,
    onDismissRequest: (() -> Unit)?
){
    // The dialog always needs a dismiss callback, even when none was given
    val dismissRequest: () -> Unit = remember(onDismissRequest) {
        { onDismissRequest?.invoke() }
    }
    // Back press dismisses the dialog, but a tap outside never does.
    Dialog(
        onDismissRequest = dismissRequest,
        properties= DialogProperties(
            dismissOnBackPress = true,
            dismissOnClickOutside = false
        )
    )
    {
        // Arguments are positional, so this order must match AlertDialogContent's parameter list; the
        // dismiss button gets the wrapper, which does nothing when onDismissRequest is null.
        AlertDialogContent(
            modifier,
            title,
            description,
            onPrimaryButtonClick,
            secondaryButtonText,
            dismissRequest,
            secondaryDescription,
            footerText,
            primaryButtonText
        )()

    }
}
