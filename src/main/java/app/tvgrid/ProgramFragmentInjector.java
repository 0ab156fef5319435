package app.tvgrid;

/**
 * Injection entry point for RalraVikFragment fields.
 */
public interface ProgramFragmentInjector {
    void injectProgramFragment(RalraVikFragment fragment);
}
