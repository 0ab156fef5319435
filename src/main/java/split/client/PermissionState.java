/*
 * Three permission states, each mapped to an integer code.
 */
package split.client;

public enum PermissionState {
    GRANTED,
    DECLINED,
    UNKNOWN;

    /**
     * The codes are UNKNOWN 1, GRANTED 2 and DECLINED 3, regardless of the order in which the
     * constants are declared.
     */
    public int intValue() {
        switch (this) {
            case UNKNOWN:
                return 1;
            case GRANTED:
                return 2;
            case DECLINED:
                return 3;
            default:
                return 0;
        }
    }
}
