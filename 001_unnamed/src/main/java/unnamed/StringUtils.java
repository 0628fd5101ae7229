package unnamed;

import java.util.regex.Pattern;

/**
 * Operations on {@code String} that are {@code null} safe.
 *
 * <ul>
 *   <li><b>IsEmpty</b> - checks if a String contains text</li>
 * </ul>
 */
public class StringUtils {

  /**
   * Matches runs of Unicode combining marks, such as the U+0301 accent left after "é" is
   * decomposed into "e" plus the mark.
   */
  public static final Pattern DIACRITICS_PATTERN = Pattern.compile("\\p{InCombiningDiacriticalMarks}+");

  @Deprecated
  public static boolean equalsIgnoreCase(CharSequence a, CharSequence b) {
    return CharSequenceEquivalence.IGNORE_CASE_INSTANCE.matches(a, b);
  }

  /**
   * A null array gives null. Otherwise all elements are joined with the single-character
   * separator.
   */
  public static String joinChars(final Object[] array, final char separator) {
    if (array == null) {
      return null;
    }
    return joinRange(array, separator, 0, array.length);
  }

  public static String joinRange(
      Object[] array, char separator, int start, int end) {
    return joinWithSeparator(array, String.valueOf(separator), start, end);
  }

  /**
   * startIndex must not be negative, because Stream.skip rejects negative counts. An end before
   * the start yields an empty string; for example, ["a","b","c"] with "-", 1, 3 gives "b-c".
   */
  public static String joinWithSeparator(
      Object[] array, String separator, int startIndex, int endIndex) {
    if (array == null) {
      return null;
    }
    return StreamUtils.streamOf(array)
        .skip(startIndex)
        .limit(Math.max(0, endIndex - startIndex))
        .collect(JoiningCollectors.joining(separator, "", "", ObjectStrings::stringOf));
  }

  /**
   * True for null and for zero length. Whitespace-only text counts as not empty.
   */
  public static boolean isEmpty(CharSequence s) {
    return s == null || s.length() == 0;
  }

  /**
   * Returns the same string converted to lower case or null if the string is null
   * @param string string to make lower
   *
   * @return the same string converted to lower case or null if the string is null
   */
  public static String toLowerCaseOrNull(String string) {
    // String.toLowerCase uses the default locale, so results can vary by device language.
    return string == null ? null : string.toLowerCase();
  }
}
