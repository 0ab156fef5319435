/*
 * Lets a type expose, read-only to callers, whether it is enabled.
 */
package app.emptystate

public interface Toggleable {
    public val isEnabled: Boolean
}
