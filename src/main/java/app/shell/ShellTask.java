/*
 * Runs each queued ShellCommand in its own sh process, one after another, and gathers all standard
 * output into one ShellResult. Callers add to the public list before calling exec.
 */
package app.shell;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

/**
 * Runs its commands with sh -c and collects what they print; a command that cannot be started
 * adds no lines.
 */
public final class ShellTask {
    public final List<ShellCommand> commands = new ArrayList<>();

    public final ShellResult exec() {
        List<String> output = new ArrayList<>();
        for (ShellCommand command : commands) {
            // Any exception ends only the current command; lines already read stay and the loop
            // goes on.
            try {
                Process process = new ProcessBuilder("sh", "-c", String.join("\n", command.lines)).start();
                try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
                    for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                        output.add(line);
                    }
                }
                // Output is read to end of stream before waiting, so the process never stalls on a
                // full pipe.
                process.waitFor();
            } catch (Exception e) {
            }
        }
        return new ShellResult(output);
    }
}
