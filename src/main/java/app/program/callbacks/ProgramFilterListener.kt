package app.program.callbacks

import com.bratebex.android.vc2.model.grid.tv.program.VPProgram

/**
 * Filter and click callbacks used when setting/getting current selected program for a particular view.
 */
interface ProgramFilterListener {

	/**
	 * Is called when a tile is clicked.
	 * @param program	The clicked program.
	 */
	fun onProgramClicked(program: VPProgram)

	/**
	 * Is called to determine if a tile should be marked as selected or not.
	 * @param program	The program that is displayed to the user.
	 */
	fun matchesFilter(program: VPProgram): Boolean

}
