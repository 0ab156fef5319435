package app.program.callbacks

import com.bratebex.android.vc2.model.grid.tv.program.VPProgram

/**
 * Listener for notifying that a specific program has been selected.
 */
interface ProgramSelectionListener {

	/**
	 * Is called when a new program is selected.
	 */
	fun onProgramChanged(program: VPProgram)

}
