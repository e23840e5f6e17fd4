package com.solvelix.wordchums;

/**
 * Caches string records by key and persists them through Util under a "game\\" prefix. Writes are
 * batched by saveTimer.
 */
class DataFile {
    // Static Fields
    static String fbId;
    static StringMap records;
    static float saveTimer;
    static boolean loadRequest;
    static boolean saveRequest;

    public static int close(boolean saveData) {
        // Without saveData, dirty records are left unwritten.
        if (saveData) {
            DataFile.save();
        }
        return 0;
    }

    public static EnJsonArray getRecordArray(String key) {
        String json = DataFile.getRecordString(key);
        EnJsonArray obj = new EnJsonArray().init5(json);
        return obj;
    }

    public static EnJsonObject getRecordObject(String key) {
        String json = DataFile.getRecordString(key);
        EnJsonObject obj = new EnJsonObject().init2(json);
        return obj;
    }

    // Returns the cached record, loading it from storage on first access
    public static String getRecordString(String key) {
        DataRecord rec = DataFile.records.get(key);
        if (rec != null) {
            return rec.data;
        }
        rec = new DataRecord().init();
        rec.key = key;
        // A missing record is cached as well, so storage is read at most once per key.
        rec.data = Util.getRecordString("game\\" + key);
        DataFile.records.set(key, rec);
        return rec.data;
    }

    public static int init(String fbAppId) {
        DataFile.fbId = fbAppId;
        DataFile.loadRequest = false;
        DataFile.saveRequest = false;
        return 0;
    }

    public static boolean loadRequestActive() {
        return DataFile.loadRequest;
    }

    public static int save() {
        KeyEnumerator itKey = DataFile.records.keys().objectEnumerator();
        while (itKey.hasNext()) {
            String key = itKey.nextObject();
            DataRecord rec = DataFile.records.get(key);
            // Only dirty records are written, and each one's flag is cleared after its write.
            if (rec.dirty) {
                Util.storeRecordString("game\\" + key, rec.data);
                rec.dirty = false;
            }
        }
        // Resetting the timer means a manual save also cancels the pending timed save.
        DataFile.saveTimer = 0.0f;
        return 0;
    }

    public static int storeRecordArray(String key, EnJsonArray data) {
        DataFile.storeRecordString(key, data.toJson());
        return 0;
    }

    public static int storeRecordObject(String key, EnJsonObject data) {
        DataFile.storeRecordString(key, data.toJson());
        return 0;
    }

    // Marks the record dirty and schedules a save in three seconds
    public static int storeRecordString(String key, String data) {
        DataRecord rec = DataFile.records.get(key);
        if (rec == null) {
            rec = new DataRecord().init();
            rec.key = key;
            DataFile.records.set(key, rec);
        }
        rec.data = data;
        rec.dirty = true;
        // Every store restarts the 3 s timer, so writes arriving within 3 s of each other keep
        // postponing the save.
        DataFile.saveTimer = 3.0f;
        return 0;
    }

    public static int update(float delta) {
        // A timer at or below 0 means no save is pending.
        if (DataFile.saveTimer > 0.0f) {
            DataFile.saveTimer = DataFile.saveTimer - delta;
            if (DataFile.saveTimer <= 0.0f) {
                DataFile.save();
            }
        }
        return 0;
    }
}
