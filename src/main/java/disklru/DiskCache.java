package disklru;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.StandardCharsets;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A cache of files in one directory, kept under a total size in bytes by deleting the least
 * recently used file first. Each deletion is written to a journal file, which is rewritten once it
 * holds mostly such records.
 */
public final class DiskCache {
    public final File directory;
    public final File journalFile;
    public final long maxSize;
    /** File name to length, in access order, so the first entry is the least recently used. */
    public final LinkedHashMap<String, Long> entries = new LinkedHashMap<>(0, 0.75f, true);
    public long size;
    public Writer journalWriter;
    public int redundantOpCount;

    /**
     * Opens the cache in the given directory, taking the files already there as its entries.
     */
    public DiskCache(File directory, long maxSize) throws IOException {
        this.directory = directory;
        this.journalFile = new File(directory, "journal");
        this.maxSize = maxSize;
        directory.mkdirs();
        File[] files = directory.listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isFile() && !file.getName().startsWith("journal")) {
                    this.entries.put(file.getName(), file.length());
                    this.size += file.length();
                }
            }
        }
        rebuildJournal();
    }

    /**
     * Deletes least recently used files until the cache fits in maxSize.
     */
    public void trimToSize() throws IOException {
        Iterator<Map.Entry<String, Long>> iterator = this.entries.entrySet().iterator();
        while (this.size > this.maxSize && iterator.hasNext()) {
            Map.Entry<String, Long> eldest = iterator.next();
            new File(this.directory, eldest.getKey()).delete();
            this.size -= eldest.getValue();
            iterator.remove();
            this.redundantOpCount++;
            this.journalWriter.append("REMOVE ").append(eldest.getKey()).append('\n');
            this.journalWriter.flush();
        }
    }

    /**
     * The journal is worth rewriting once it has at least 2000 removal records and no fewer of
     * them than there are live entries.
     */
    public boolean journalRebuildRequired() {
        return this.redundantOpCount >= 2000 && this.redundantOpCount >= this.entries.size();
    }

    /**
     * Writes a journal that lists only the live entries, replaces the old one with it and keeps
     * appending to the new one.
     */
    public void rebuildJournal() throws IOException {
        if (this.journalWriter != null) {
            this.journalWriter.close();
        }
        File tmp = new File(this.directory, "journal.tmp");
        try (Writer writer = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(tmp), StandardCharsets.US_ASCII))) {
            for (Map.Entry<String, Long> entry : this.entries.entrySet()) {
                writer.write("CLEAN " + entry.getKey() + ' ' + entry.getValue() + '\n');
            }
        }
        if (!tmp.renameTo(this.journalFile)) {
            throw new IOException("Cannot replace " + this.journalFile);
        }
        this.journalWriter = new BufferedWriter(new OutputStreamWriter(new FileOutputStream(this.journalFile, true), StandardCharsets.US_ASCII));
    }
}
