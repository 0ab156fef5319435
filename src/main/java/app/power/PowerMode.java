/*
 * A two-valued mode flag, LOW_POWER or HIGH_SPEED, with ordinals 0 and 1.
 */
package app.power;

public enum PowerMode {
    LOW_POWER,
    HIGH_SPEED
}
