package com.google.android.gms.dynamic;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.content.FileProvider;
import android.webkit.MimeTypeMap;

import java.io.File;
import java.text.DateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * File helpers of the file panels: listings, opening and sharing a file, and size text.
 */
public final class FileBrowserUtils {
    // Folder the panels (FileBrowserEdgeView, FileBrowserEdgeViewLeft) show; set by a(File).
    public static File a;
    // Folder the destination pickers (FileBrowserActionView, SellectLinkActivity) show; set by b(File).
    public static File b;

    private static final List<String> AUDIO = Arrays.asList("mp3", "wav", "ogg", "m4a", "aac", "flac", "amr");
    private static final List<String> VIDEO = Arrays.asList("mp4", "avi", "mkv", "3gp", "webm", "mov");
    private static final List<String> IMAGE = Arrays.asList("png", "jpg", "jpeg", "gif", "bmp", "webp");

    /** Lists the folders and files of dir, folders first, each by name; dir becomes a. */
    public static FileListing a(File dir) {
        FileListing listing = list(dir, false);
        a = dir;
        return listing;
    }

    /** Lists only the folders of dir (copy and move targets); dir becomes b. */
    public static FileListing b(File dir) {
        FileListing listing = list(dir, true);
        b = dir;
        return listing;
    }

    private static FileListing list(File dir, boolean foldersOnly) {
        File[] files = dir.listFiles();
        FileListing listing = new FileListing();
        if (files == null) {
            return listing;
        }
        Arrays.sort(files, (x, y) -> x.isDirectory() != y.isDirectory()
                ? (x.isDirectory() ? -1 : 1) : x.getName().compareToIgnoreCase(y.getName()));
        DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.SHORT, DateFormat.SHORT);
        for (File file : files) {
            if (foldersOnly && !file.isDirectory()) {
                continue;
            }
            String date = dateFormat.format(new Date(file.lastModified()));
            listing.a.add(file.getName());
            listing.b.add(type(file));
            listing.c.add(file.getAbsolutePath());
            listing.d.add(file.isDirectory() ? date : a(file.length()) + "  " + date);
        }
        return listing;
    }

    private static int type(File file) {
        if (file.isDirectory()) {
            return 4;
        }
        String ext = extension(file);
        if (AUDIO.contains(ext)) {
            return 0;
        }
        if (VIDEO.contains(ext)) {
            return 1;
        }
        return IMAGE.contains(ext) ? 2 : 3;
    }

    private static String extension(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        return dot < 0 ? "" : name.substring(dot + 1).toLowerCase(Locale.US);
    }

    private static String mimeType(File file) {
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension(file));
        return type != null ? type : "*/*";
    }

    private static Uri uri(Context context, File file) {
        return FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
    }

    /** Opens the file in the app that views its type, then closes the edge. */
    public static void a(Context context, File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(uri(context, file), mimeType(file));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        ctp.d(ctj.cc, context);
    }

    /** Shares the file through the system chooser, then closes the edge. */
    public static void b(Context context, File file) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType(mimeType(file));
        intent.putExtra(Intent.EXTRA_STREAM, uri(context, file));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Intent chooser = Intent.createChooser(intent, file.getName());
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
        ctp.d(ctj.cc, context);
    }

    /** Size text: bytes, then KB, MB, GB with one decimal (1536 gives "1.5 KB"). */
    public static String a(long size) {
        if (size < 1024) {
            return size + " B";
        }
        String[] units = {"KB", "MB", "GB", "TB"};
        double value = size;
        int unit = -1;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(Locale.US, "%.1f %s", value, units[unit]);
    }
}
