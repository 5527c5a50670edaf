package com.google.android.gms.dynamic;

/**
 * The track a song-name broadcast describes (the music panels fill one per broadcast).
 */
public final class TrackInfo {
    public String title;
    public String artist;
    public String album;
    public String albumArtist;
    public String albumArtUri;
}
