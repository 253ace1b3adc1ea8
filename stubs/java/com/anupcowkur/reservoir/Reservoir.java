package com.anupcowkur.reservoir;

import android.content.Context;

import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Comparator;

/**
 * Replacement for Reservoir (com.anupcowkur:reservoir, a disk key-value store no longer published): each value
 * is kept as JSON (written with Jackson) in its own file under the app's cache directory, in
 * {@code cache/Reservoir}. When the files together pass the size given to {@link #init}, the least recently
 * written are dropped until they fit.
 */
public final class Reservoir {
    private static final String DIRECTORY = "Reservoir";
    private static final String SUFFIX = ".json";
    /**
     * This stub uses Jackson, where the Reservoir library writes with Gson. A value is read back
     * through a no-argument constructor or creator and its setters or public fields, and a stored
     * property the class lacks makes get throw. Gson instead fills fields directly and skips
     * unknown ones.
     */
    private static final ObjectMapper MAPPER = new ObjectMapper();

    private static File directory;
    private static long maxBytes;

    private Reservoir() {
    }

    public static synchronized void init(Context context, long maxSize) throws IOException {
        File dir = new File(context.getCacheDir(), DIRECTORY);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("Can't create cache directory " + dir);
        }
        directory = dir;
        maxBytes = maxSize;
        trimToSize(null);
    }

    public static synchronized void put(String key, Object object) throws IOException {
        File file = fileFor(key);
        File temp = new File(directory, file.getName() + ".tmp");
        Files.write(temp.toPath(), MAPPER.writeValueAsBytes(object));
        if (!temp.renameTo(file)) {
            Files.deleteIfExists(temp.toPath());
            throw new IOException("Can't write " + file);
        }
        trimToSize(file);
    }

    public static synchronized <T> T get(String key, Class<T> classOfT) throws IOException {
        File file = fileFor(key);
        if (!file.isFile()) {
            throw new NullPointerException("Key " + key + " not found in the store");
        }
        return MAPPER.readValue(file, classOfT);
    }

    public static synchronized boolean contains(String key) throws IOException {
        return fileFor(key).isFile();
    }

    public static synchronized void delete(String key) throws IOException {
        Files.deleteIfExists(fileFor(key).toPath());
    }

    private static File fileFor(String key) throws UnsupportedEncodingException {
        if (directory == null) {
            throw new IllegalStateException("Init hasn't been called! You need to call init() before you use Reservoir.");
        }
        return new File(directory, URLEncoder.encode(key, StandardCharsets.UTF_8.name()) + SUFFIX);
    }

    /** Drops the least recently written values until the store fits its size; {@code keep} goes last. */
    private static void trimToSize(File keep) throws IOException {
        File[] files = directory.listFiles((dir, name) -> name.endsWith(SUFFIX));
        if (files == null) {
            return;
        }
        long total = 0;
        for (File file : files) {
            total += file.length();
        }
        Arrays.sort(files, Comparator.comparingLong((File f) -> f.equals(keep) ? Long.MAX_VALUE : f.lastModified()));
        for (int i = 0; i < files.length && total > maxBytes; i++) {
            total -= files[i].length();
            Files.deleteIfExists(files[i].toPath());
        }
    }
}
