/*
 * Holds one script's lines, which ShellTask joins with newlines for sh -c.
 */
package app.shell;

/**
 * One command for ShellTask: its lines run in order in one shell.
 */
public final class ShellCommand {
    public final String[] lines;

    public ShellCommand(String[] lines) {
        this.lines = lines;
    }
}
