package app.base;

/**
 * Root of the string helper classes; holds nothing itself.
 */
public class StringBase {
}
