/*
 * Starts sh, or su for root, writes the command and an exit line to its input, and collects
 * stdout, stderr and the exit code into a CommandResult. Standard error is drained on a second
 * thread while this thread reads standard output. That thread is joined before the exit code is
 * awaited.
 */
package com.live.fox.utils;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;

/**
 * Runs a shell command and collects its exit code and output.
 */
public final class ShellUtils {

    private ShellUtils() {
    }

    /** Runs command in "sh" (or "su" when isRoot); result is -1 when it could not run. */
    public static CommandResult execCmd(String command, boolean isRoot) {
        // Stays -1 when starting, writing or reading throws, or when the wait is interrupted.
        int result = -1;
        String successMsg = null;
        String errorMsg = null;
        Process process = null;
        try {
            process = Runtime.getRuntime().exec(isRoot ? "su" : "sh");
            final Process proc = process;
            final String[] err = new String[1];
            // Reading stderr in parallel keeps the process from blocking on a full error pipe
            // while stdout is still being read.
            Thread errReader = new Thread(() -> {
                try {
                    err[0] = read(new BufferedReader(new InputStreamReader(proc.getErrorStream(), StandardCharsets.UTF_8)));
                } catch (IOException ignored) {
                }
            });
            errReader.start();
            try (DataOutputStream os = new DataOutputStream(process.getOutputStream())) {
                os.write(command.getBytes(StandardCharsets.UTF_8));
                // Without the trailing exit the shell would keep waiting for input, and stdout
                // would never reach end of stream.
                os.writeBytes("\nexit\n");
                os.flush();
            }
            successMsg = read(new BufferedReader(new InputStreamReader(process.getInputStream(), StandardCharsets.UTF_8)));
            errReader.join();
            errorMsg = err[0];
            result = process.waitFor();
        } catch (IOException e) {
            errorMsg = e.getMessage();
        } catch (InterruptedException e) {
            // Restores the interrupt flag for the caller; result stays -1.
            Thread.currentThread().interrupt();
        } finally {
            if (process != null) {
                process.destroy();
            }
        }
        return new CommandResult(result, successMsg, errorMsg);
    }

    private static String read(BufferedReader reader) throws IOException {
        StringBuilder sb = new StringBuilder();
        try (BufferedReader r = reader) {
            String line;
            while ((line = r.readLine()) != null) {
                if (sb.length() > 0) {
                    sb.append('\n');
                }
                sb.append(line);
            }
        }
        // Lines are joined with single newlines and the final line break is dropped; no output at
        // all gives null rather than an empty string.
        return sb.length() == 0 ? null : sb.toString();
    }

    /** Exit code and the command's standard output and error (null when empty). */
    public static class CommandResult {
        public int result;
        public String successMsg;
        public String errorMsg;

        public CommandResult(int result, String successMsg, String errorMsg) {
            this.result = result;
            this.successMsg = successMsg;
            this.errorMsg = errorMsg;
        }
    }
}
