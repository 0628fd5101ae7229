/*
 * Read-only configuration accessors layered on a selectable item of ConfigEntry.
 */
package unnamed;

public interface ConfigSource extends SelectableItem4<ConfigEntry> {
    float getRatio();

    int getStartIndex();

    String[] getNames();

    int getCount();

    int getMode2();

    boolean isEnabled();

    int getOffset();
}
