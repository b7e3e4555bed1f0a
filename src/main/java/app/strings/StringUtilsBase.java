package app.strings;

/**
 * Sits between StringUtilsKt and StringBaseAlias; adds nothing.
 */
public class StringUtilsBase extends StringBaseAlias {
}
