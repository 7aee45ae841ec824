/*
 * Stand-in for FFmpegKit (com.antonkarpenko:ffmpeg-kit, not served by any registry reachable here).
 * It hands each command on to the ffmpeg / ffprobe programs of Debian's ffmpeg package, so the
 * tools do real work on real files. Only the members this project calls.
 */
package com.antonkarpenko.ffmpegkit;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Consumer;

final class FFmpegKitConfig {
    private static final Set<FFmpegSession> RUNNING = ConcurrentHashMap.newKeySet();

    private FFmpegKitConfig() {
    }

    /** Splits a command line on blanks; single or double quotes keep blanks inside one argument. */
    static List<String> parseArguments(String command) {
        List<String> args = new ArrayList<>();
        StringBuilder current = new StringBuilder();
        char quote = 0;
        boolean inArgument = false;
        for (char c : command.toCharArray()) {
            if (quote != 0) {
                if (c == quote) {
                    quote = 0;
                } else {
                    current.append(c);
                }
            } else if (c == '"' || c == '\'') {
                quote = c;
                inArgument = true;
            } else if (Character.isWhitespace(c)) {
                if (inArgument) {
                    args.add(current.toString());
                    current.setLength(0);
                    inArgument = false;
                }
            } else {
                current.append(c);
                inArgument = true;
            }
        }
        if (inArgument) {
            args.add(current.toString());
        }
        return args;
    }

    /** Runs the session's program, feeding each output line to onLine, then onDone. */
    static void start(Session session, Consumer<String> onLine, Runnable onDone) {
        Thread thread = new Thread(() -> {
            int code;
            try {
                Process process = new ProcessBuilder(session.arguments).redirectErrorStream(!session.keepsOutput()).start();
                session.process = process;
                if (session instanceof FFmpegSession) {
                    RUNNING.add((FFmpegSession) session);
                }
                if (session.keepsOutput()) {
                    session.output = new String(process.getInputStream().readAllBytes());
                } else {
                    try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
                        String line;
                        while ((line = reader.readLine()) != null) {
                            onLine.accept(line);
                        }
                    }
                }
                code = process.waitFor();
            } catch (IOException e) {
                code = 1;
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                code = ReturnCode.CANCEL;
            } finally {
                RUNNING.remove(session);
            }
            session.returnCode = new ReturnCode(session.cancelled ? ReturnCode.CANCEL : code);
            onDone.run();
        }, "ffmpegkit");
        thread.setDaemon(true);
        thread.start();
    }

    static void cancelAll() {
        for (FFmpegSession session : RUNNING) {
            session.cancelled = true;
            if (session.process != null) {
                session.process.destroy();
            }
        }
    }
}
