/*
 * Static wrappers over Java's number parsers that map null input and NumberFormatException to
 * null. Callers therefore test for null instead of catching.
 */
package app.parse.numbers;

/** Number parsing that answers null instead of throwing. */
public final class NumberParser {
    private NumberParser() {
    }

    /** "1.5" gives 1.5; null or text that is not a number gives null. */
    public static Float parseFloatOrNull(String value) {
        if (value == null) {
            return null;
        }
        try {
            // Float.parseFloat also accepts forms such as " 2 ", "1e3" or "NaN", and these are
            // returned as numbers.
            return Float.parseFloat(value);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** A decimal int with an optional sign ("50", "-3"); null, "1.5" or "abc" give null. */
    public static Integer parseIntOrNull(String value) {
        if (value == null) {
            return null;
        }
        try {
            return Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
