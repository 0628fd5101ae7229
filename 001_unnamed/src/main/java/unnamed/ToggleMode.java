/*
 * Three-state setting whose values are AUTO, ON and OFF.
 */
package unnamed;

public enum ToggleMode {
    AUTO,
    ON,
    OFF
}
