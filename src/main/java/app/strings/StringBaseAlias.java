/*
 * Declares StringBaseAlias, a subclass of StringBase that adds no members.
 */
package app.strings;

import app.base.StringBase;

public class StringBaseAlias extends StringBase {
}
