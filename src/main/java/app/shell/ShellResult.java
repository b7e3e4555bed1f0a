/*
 * Wraps the list ShellTask.exec fills; only standard output is read, never standard error.
 */
package app.shell;

import java.util.List;

/**
 * The lines that a ShellTask's commands printed, in order.
 */
public final class ShellResult {
    public final List<String> output;

    public ShellResult(List<String> output) {
        this.output = output;
    }
}
