package com.google.android.gms.dynamic;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Unzips the file at zipPath into extractPath (which ends with a separator), keeping the folders
 * of the archive. Errors go to ckm.a; files written before an error stay.
 */
public final class ZipExtractor {
    private final String zipPath;
    private final String extractPath;

    public ZipExtractor(String zipPath, String extractPath) {
        this.zipPath = zipPath;
        this.extractPath = extractPath;
    }

    public final void a() {
        try {
            ZipInputStream zip = new ZipInputStream(new FileInputStream(zipPath));
            try {
                byte[] buffer = new byte[8192];
                String base = new File(extractPath).getCanonicalPath();
                ZipEntry entry;
                while ((entry = zip.getNextEntry()) != null) {
                    File target = new File(extractPath + entry.getName());
                    String path = target.getCanonicalPath();
                    if (!path.equals(base) && !path.startsWith(base + File.separator)) {
                        throw new IOException("Zip entry outside extraction folder: " + entry.getName());
                    }
                    if (entry.isDirectory()) {
                        target.mkdirs();
                    } else {
                        target.getParentFile().mkdirs();
                        FileOutputStream out = new FileOutputStream(target);
                        try {
                            int read;
                            while ((read = zip.read(buffer)) != -1) {
                                out.write(buffer, 0, read);
                            }
                        } finally {
                            out.close();
                        }
                    }
                    zip.closeEntry();
                }
            } finally {
                zip.close();
            }
        } catch (IOException e) {
            ckm.a(e);
        }
    }
}
