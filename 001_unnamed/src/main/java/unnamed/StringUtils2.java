/*
 * Holds two shared helper instances and a test for blank text.
 */
package unnamed;

import java.io.Serializable;

public class StringUtils2 implements Serializable {

    private static final long serialVersionUID = -7212095066891517618L;

    public static final StringHelper stringHelper = new StringHelper();
    public static final TextHelper textHelper = new TextHelper();

    public static boolean isBlank(String text) {
        if (text == null) {
            return true;
        } else if (text.isEmpty()) {
            return true;
        }
        // String.trim drops characters up to U+0020, so a tab-space-newline string counts as blank
        // but a lone non-breaking space does not.
        return text.trim().isEmpty();
    }
}
