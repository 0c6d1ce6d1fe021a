package project.text.builder.helper;

/**
 * The app's one set of string-building helpers.
 */
public class StringUtils {

    /**
     * A builder that starts with the given text.
     */
    public static StringBuilder createBuilder(String text) {
        return new StringBuilder(text);
    }

    /**
     * A builder holding first then second, ready for more.
     */
    public static StringBuilder builderWith(String first, String second) {
        return new StringBuilder(first).append(second);
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    public static String concatNumber(String prefix, int number) {
        return prefix + number;
    }

    /**
     * Appends value, label, code and then the trailing label to builder.
     */
    public static StringBuilder appendFields(StringBuilder builder, int value, String label, int code,
            String trailingLabel) {
        return builder.append(value).append(label).append(code).append(trailingLabel);
    }

    /**
     * The current time divided by divisor, as text: 1000 gives seconds.
     */
    public static String timestamp(long divisor) {
        return String.valueOf(System.currentTimeMillis() / divisor);
    }
}
