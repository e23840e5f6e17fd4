/*
 * Holds one tip read from a JSON object: an ordered list of text lines plus an optional image with
 * its size and a platformIgnore string.
 */
package com.solvelix.wordchums;

class c_TipData {
    int m_mImageWidth = 0;
    int m_mImageHeight = 0;
    String m_mImage = "";
    c_StringStack m_mText = new c_StringStack().m_StringStack_new2();
    String m_mPlatformIgnore = "";

    public final c_TipData m_TipData_new() {
        return this;
    }

    public final String p_getImage() {
        return this.m_mImage;
    }

    public final int p_getImageHeight() {
        return this.m_mImageHeight;
    }

    public final int p_getImageWidth() {
        return this.m_mImageWidth;
    }

    public final int p_getNumberText() {
        return this.m_mText.p_Length();
    }

    public final String p_getPlatformIgnore() {
        return this.m_mPlatformIgnore;
    }

    public final String p_getText2(int index) {
        // Valid indexes run from 0 to p_getNumberText() minus 1.
        return this.m_mText.p_Get2(index);
    }

    public final int p_init4(c_EnJsonObject jobject) {
        // Lines are appended to the existing stack in array order, so calling p_init4 twice on one
        // object repeats them.
        c_EnJsonArray textarray = jobject.p_GetArray2("text");
        int textcnt = textarray.p_Length();
        for (int i = 0; i < textcnt; i = i + 1) {
            this.m_mText.p_Push8(textarray.p_GetString(i, ""));
        }
        // Missing keys fall back to an empty string or 0, and an image height of 0 makes the
        // dialog skip image spacing.
        this.m_mImage = jobject.p_GetString2("image", "");
        this.m_mImageWidth = jobject.p_GetInt2("imageWidth", 0);
        this.m_mImageHeight = jobject.p_GetInt2("imageHeight", 0);
        this.m_mPlatformIgnore = jobject.p_GetString2("platformIgnore", "");
        return 0;
    }
}
