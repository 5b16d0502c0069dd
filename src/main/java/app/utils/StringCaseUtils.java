/*
 * Builds one capitalised word into a StringBuilder the caller supplies.
 */
package app.utils;

/**
 * Capitalises one word for the list adapters.
 */
public class StringCaseUtils {

    /**
     * Appends word[start, end) upper-cased and then word from rest on to sb, and returns sb's text:
     * capitalizeWord("chess", 0, 1, sb, 1) gives "Chess". An empty word gives what sb already
     * holds.
     */
    public static String capitalizeWord(String word, int start, int end, StringBuilder sb, int rest) {
        // The check keeps substring(start, end) inside the word; capitalizeWord("a", 0, 1, sb, 1)
        // gives "A", because substring(1) is empty.
        if (word.length() >= end) {
            sb.append(word.substring(start, end).toUpperCase());
            sb.append(word.substring(rest));
        }
        return sb.toString();
    }
}
