/*
 * Reads the ArgType stored under "arg_type"; a missing argument bundle or value makes this throw.
 */
package app.di.fragment

class StreamingQualityTypeProvider(
    private val fragment: StreamingQualityFragment,
) : () -> ArgType {

    override fun invoke(): ArgType {
        return fragment.requireArguments().getSerializable("arg_type") as ArgType
    }

}
