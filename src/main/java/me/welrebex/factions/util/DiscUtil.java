package me.welrebex.factions.util;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

import me.welrebex.factions.FPlugin;

import org.bukkit.Bukkit;

public class DiscUtil {

    /**
     * One counter per absolute path. It holds the version of the most recent write requested for
     * that file.
     */
    private static final Map<String, AtomicLong> VERSIONS = new ConcurrentHashMap<>();

    /**
     * Write the content to the file, catching any error
     * @param sync if false, the file is written off the main thread
     * @return false when a synchronous write failed
     */
    public static boolean writeCatch(File file, String content, boolean sync) {
        AtomicLong latest = VERSIONS.computeIfAbsent(file.getAbsolutePath(), k -> new AtomicLong());
        // The version is taken when the call is made, so the last call wins even if an earlier
        // async write finishes later.
        long version = latest.incrementAndGet();
        if (sync) {
            return write(file, content, latest, version);
        }
        // An async write always reports true. Its failures are only printed.
        Bukkit.getScheduler().runTaskAsynchronously(FPlugin.getInstance(), () -> write(file, content, latest, version));
        return true;
    }

    /**
     * Writes a temporary file and moves it in place, unless a newer content was written already
     */
    private static boolean write(File file, String content, AtomicLong latest, long version) {
        // Writes to the same file are serialised, and the version check cannot interleave with
        // another write's move.
        synchronized (latest) {
            // A superseded write does nothing and counts as success. For example, with versions 1
            // and 2 queued, if 2 runs first then 1 sees latest 2 and skips.
            if (latest.get() != version) return true;
            try {
                file.getParentFile().mkdirs();
                // Content goes to a .tmp file first and is then moved over the target, so readers
                // see either the old file or the new one. If the file system cannot move
                // atomically the move throws and false is returned.
                File temp = new File(file.getPath() + ".tmp");
                Files.write(temp.toPath(), content.getBytes(StandardCharsets.UTF_8));
                Files.move(temp.toPath(), file.toPath(), StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.ATOMIC_MOVE);
                return true;
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            }
        }
    }

    /**
     * Read the content of the file, null when it can't be read
     */
    public static String readCatch(File file) {
        try {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
    }
}
