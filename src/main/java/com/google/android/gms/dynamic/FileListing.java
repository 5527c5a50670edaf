package com.google.android.gms.dynamic;

import java.util.ArrayList;

/**
 * One folder listing for the file adapter FileListAdapter; the four lists run in parallel, one entry a row.
 */
public final class FileListing {
    // names
    public ArrayList<String> a = new ArrayList<>();
    // types: 0 audio, 1 video, 2 image, 3 other file, 4 folder
    public ArrayList<Integer> b = new ArrayList<>();
    // absolute paths
    public ArrayList<String> c = new ArrayList<>();
    // sub texts (size and date of a file, date of a folder)
    public ArrayList<String> d = new ArrayList<>();
}
