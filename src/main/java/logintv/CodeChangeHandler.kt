/*
 * Stores each edited code string in the view model's codeInput state.
 */
package logintv

internal class CodeChangeHandler(private val viewModel: CodeLoginViewModel) : (String) -> Unit {
    override fun invoke(value: String) {
        viewModel.codeInput.value = value
    }
}
