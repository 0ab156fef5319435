/*
 * Holds one public integer constant, VALUE, and nothing else.
 */
package start.viewmodel;

public final class StateIds {

    public static final int VALUE = 0;

}
