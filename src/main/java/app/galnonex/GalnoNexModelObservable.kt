/*
 * Observable data-binding model holding private title, description and prompt-visibility fields.
 */
package app.galnonex

import androidx.databinding.BaseObservable

data class GalnoNexModelObservable(
    private var _title: String? = null,
    private var _description: String? = null,
    private var _isForgotCodePromptVisible: Boolean = false,
) : BaseObservable()
