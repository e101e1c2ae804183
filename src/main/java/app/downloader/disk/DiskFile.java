/*
 * Opens the given file for reading and writing, creating it if absent, and exposes it as a
 * RandomAccessFile, its descriptor, and a buffered stream that writes through that same
 * descriptor.
 */
package app.downloader.disk;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;

public class DiskFile {

    public final RandomAccessFile file;
    public final FileDescriptor fileDescriptor;

    public final BufferedOutputStream writer;

    public DiskFile(File file) throws IOException {
        this.file = new RandomAccessFile(file, "rw");
        this.fileDescriptor = this.file.getFD();
        // Wraps the shared descriptor, so flushed bytes go to the file at the position the
        // RandomAccessFile also uses.
        writer = new BufferedOutputStream(new FileOutputStream(this.file.getFD()));
    }

}
