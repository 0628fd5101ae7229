/*
 * A HashMap from String keys to Object values that adds no members.
 */
package unnamed;

import java.util.HashMap;

public class AttributeMap extends HashMap<String, Object> {}
