package com.google.android.gms.dynamic;

public final class RecordingRepository2 {
    public RecordingRepository dao;

    public RecordingRepository2(RecordingRepository dao) {
        this.dao = dao;
    }

    /**
     * Delegates to the DAO's getDuration, which performs the transactional insert.
     */
    public final long insert(Recording recording) {
        return dao.getDuration(recording);
    }
}
