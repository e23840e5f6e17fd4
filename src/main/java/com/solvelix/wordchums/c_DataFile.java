/*
 * Keeps a write-back cache of string records in m_records. Reads fill the cache from c_Util
 * storage under the game\ prefix. Stores change only the cache, mark the record dirty and start
 * the save timer. m_update, called with elapsed time, counts that timer down and then calls
 * m_save, which writes the dirty records back; m_close can save at once. The array and object
 * variants convert through JSON text.
 */
package com.solvelix.wordchums;

class c_DataFile {
    // Static Fields
    static String m_fbId;
    static c_StringMap m_records;
    static float m_saveTimer;
    static boolean m_loadRequest;
    static boolean m_saveRequest;

    public static int m_close(boolean saveData) {
        if (saveData) {
            c_DataFile.m_save();
        }
        return 0;
    }

    public static c_EnJsonArray m_getRecordArray(String key) {
        String json = c_DataFile.m_getRecordString(key);
        c_EnJsonArray obj = new c_EnJsonArray().m_EnJsonArray_new5(json);
        return obj;
    }

    public static c_EnJsonObject m_getRecordObject(String key) {
        String json = c_DataFile.m_getRecordString(key);
        c_EnJsonObject obj = new c_EnJsonObject().m_EnJsonObject_new2(json);
        return obj;
    }

    // Returns the cached record, loading it from storage on first access
    public static String m_getRecordString(String key) {
        // A cached record is returned even when its data is not yet saved, so reads see the latest
        // store.
        c_DataRecord rec = c_DataFile.m_records.p_Get(key);
        if (rec != null) {
            return rec.m_data;
        }
        rec = new c_DataRecord().m_DataRecord_new();
        rec.m_key = key;
        rec.m_data = c_Util.m_GetRecordString("game\\" + key);
        c_DataFile.m_records.p_Set(key, rec);
        return rec.m_data;
    }

    public static int m_init(String fbAppId) {
        c_DataFile.m_fbId = fbAppId;
        c_DataFile.m_loadRequest = false;
        c_DataFile.m_saveRequest = false;
        return 0;
    }

    public static boolean m_loadRequestActive() {
        return c_DataFile.m_loadRequest;
    }

    public static int m_save() {
        c_KeyEnumerator2 itKey = c_DataFile.m_records.p_Keys().p_ObjectEnumerator();
        while (itKey.p_HasNext()) {
            String key = itKey.p_NextObject();
            c_DataRecord rec = c_DataFile.m_records.p_Get(key);
            // Records that were only read are skipped, and clearing the flag stops the next save
            // from writing them again.
            if (rec.m_dirty) {
                c_Util.m_StoreRecordString("game\\" + key, rec.m_data);
                rec.m_dirty = false;
            }
        }
        // With the timer at zero, m_update does not save again until the next store.
        c_DataFile.m_saveTimer = 0.0f;
        return 0;
    }

    public static int m_storeRecordArray(String key, c_EnJsonArray data) {
        c_DataFile.m_storeRecordString(key, data.p_ToJson());
        return 0;
    }

    public static int m_storeRecordObject(String key, c_EnJsonObject data) {
        c_DataFile.m_storeRecordString(key, data.p_ToJson());
        return 0;
    }

    // Marks the record dirty and schedules a save in three seconds
    public static int m_storeRecordString(String key, String data) {
        c_DataRecord rec = c_DataFile.m_records.p_Get(key);
        // Storing a key that was never read makes a fresh record without reading storage.
        if (rec == null) {
            rec = new c_DataRecord().m_DataRecord_new();
            rec.m_key = key;
            c_DataFile.m_records.p_Set(key, rec);
        }
        rec.m_data = data;
        rec.m_dirty = true;
        c_DataFile.m_saveTimer = 3.0f;
        return 0;
    }

    public static int m_update(float delta) {
        if (c_DataFile.m_saveTimer > 0.0f) {
            // Example: with the timer at 3.0 and a delta of 1.0 per call, the timer goes 2.0, 1.0,
            // 0.0 and the save runs on the third call.
            c_DataFile.m_saveTimer = c_DataFile.m_saveTimer - delta;
            if (c_DataFile.m_saveTimer <= 0.0f) {
                c_DataFile.m_save();
            }
        }
        return 0;
    }
}
