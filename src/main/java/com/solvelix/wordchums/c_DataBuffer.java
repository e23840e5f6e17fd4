/*
 * Wraps the platform byte buffer with loaders and bulk copy, read and write helpers. m_Load
 * returns null when the file can't be loaded, while m_LoadAsync hands a new buffer to a
 * c_AsyncDataLoader that reports through a callback. Each bulk helper first shrinks count so that
 * neither the buffer nor the array is overrun, then moves items one at a time; ints take four
 * bytes each. p_PeekString turns the peeked bytes into text as UTF-8 or ASCII.
 */
package com.solvelix.wordchums;

class c_DataBuffer extends BBDataBuffer {
    /**
     * Returns null rather than an empty buffer when loading fails, so callers must check the
     * result.
     */
    public static c_DataBuffer m_Load(String path) {
        c_DataBuffer buf = new c_DataBuffer().m_DataBuffer_new2();
        if (buf._Load(path) == true) {
            return buf;
        }
        return null;
    }

    /**
     * Returns once the loader has started; the buffer reaches the caller only through onComplete.
     */
    public static void m_LoadAsync(String path, c_IOnLoadDataComplete onComplete) {
        c_DataBuffer buf = new c_DataBuffer().m_DataBuffer_new2();
        c_AsyncDataLoader loader = new c_AsyncDataLoader().m_AsyncDataLoader_new(buf, path, onComplete);
        loader.Start();
    }

    public final c_DataBuffer m_DataBuffer_new(int length, boolean direct) {
        if (this._New(length, direct) == false) {
            bb_std_lang.error("Allocate DataBuffer failed");
        }
        return this;
    }

    // Copies backwards when the destination lies after the source so overlapping ranges stay intact
    public final void p_CopyBytes(int srcOffset, c_DataBuffer dst, int dstOffset, int count) {
        // Count is clipped against both buffers. For example, with a source length of 10,
        // srcOffset 8 and count 5, count becomes 2.
        if (srcOffset + count > this.Length()) {
            count = this.Length() - srcOffset;
        }
        if (dstOffset + count > dst.Length()) {
            count = dst.Length() - dstOffset;
        }
        // Copying bytes 0..3 to 2..5 within one buffer runs backwards, so bytes 2 and 3 are read
        // before they are overwritten.
        if (dstOffset <= srcOffset) {
            for (int i = 0; i < count; i = i + 1) {
                dst.PokeByte(dstOffset + i, this.PeekByte(srcOffset + i));
            }
        } else {
            for (int i = count - 1; i >= 0; i = i - 1) {
                dst.PokeByte(dstOffset + i, this.PeekByte(srcOffset + i));
            }
        }
    }

    public final void p_PeekBytes(int offset, int[] dst, int dstOffset, int count) {
        if (offset + count > this.Length()) {
            count = this.Length() - offset;
        }
        if (dstOffset + count > bb_std_lang.length(dst)) {
            count = bb_std_lang.length(dst) - dstOffset;
        }
        for (int i = 0; i < count; i = i + 1) {
            dst[dstOffset + i] = this.PeekByte(offset + i);
        }
    }

    /**
     * The returned array has the clipped count as its length, so reading past the end yields a
     * shorter array.
     */
    public final int[] p_PeekBytes2(int offset, int count) {
        if (offset + count > this.Length()) {
            count = this.Length() - offset;
        }
        int[] dst = new int[count];
        this.p_PeekBytes(offset, dst, 0, count);
        return dst;
    }

    public final void p_PeekInts(int offset, int[] dst, int dstOffset, int count) {
        // Clips to whole ints. For example, with length 10 and offset 2, (10-2)/4 gives 2 ints,
        // and the trailing partial int is skipped.
        if (count * 4 + offset > this.Length()) {
            count = (this.Length() - offset) / 4;
        }
        if (dstOffset + count > bb_std_lang.length(dst)) {
            count = bb_std_lang.length(dst) - dstOffset;
        }
        for (int i = 0; i < count; i = i + 1) {
            dst[dstOffset + i] = this.PeekInt(offset + i * 4);
        }
    }

    // Decodes one to three byte UTF-8 sequences; malformed input falls back to the raw bytes
    public final String p_PeekString(int offset, int length, String encoding) {
        if (encoding.compareTo("utf8") == 0) {
            int[] bytes_buffer = this.p_PeekBytes2(offset, length);
            int bytes_size = bb_std_lang.length(bytes_buffer);
            int[] chars_buffer = new int[bytes_size];
            int index = 0;
            int i = 0;
            while (i < bytes_size) {
                // The mask makes a byte that was read as negative test as its unsigned value.
                int c0 = 255 & bytes_buffer[i];
                i = i + 1;
                if ((c0 & 128) != 0) {
                    // A lead byte of the form 110xxxxx starts a two-byte sequence. For example, C3
                    // A9 gives (3<<6)|41 = 233.
                    if ((c0 & 224) == 192) {
                        if (i >= bytes_size || (bytes_buffer[i] & 192) != 128) {
                            // The fallback returns every peeked byte as its own char, including
                            // bytes already decoded.
                            return bb_std_lang.fromChars(bytes_buffer);
                        }
                        c0 = (c0 & 31) << 6 | bytes_buffer[i] & 63;
                        i = i + 1;
                    } else {
                        // Any other high-bit lead byte must be 1110xxxx followed by two
                        // continuation bytes. Four-byte leads and stray continuation bytes
                        // therefore take the fallback.
                        if ((c0 & 240) != 224 || i + 1 >= bytes_size || (bytes_buffer[i] & 192) != 128 || (bytes_buffer[i + 1] & 192) != 128) {
                            return bb_std_lang.fromChars(bytes_buffer);
                        }
                        c0 = (c0 & 15) << 12 | (bytes_buffer[i] & 63) << 6 | bytes_buffer[i + 1] & 63;
                        i = i + 2;
                    }
                }
                chars_buffer[index] = c0;
                index = index + 1;
            }
            // Multibyte sequences give fewer chars than bytes, so the unused tail of the array is
            // cut off.
            if (index < bytes_size) {
                chars_buffer = (int[]) bb_std_lang.sliceArray(chars_buffer, 0, index);
            }
            return bb_std_lang.fromChars(chars_buffer);
        } else if (encoding.compareTo("ascii") == 0) {
            int[] buffer = this.p_PeekBytes2(offset, length);
            // Each byte is masked to 0..255 and kept as one char, so bytes above 127 are passed
            // through rather than rejected.
            for (int i = 0; i < bb_std_lang.length(buffer); i = i + 1) {
                buffer[i] = buffer[i] & 255;
            }
            return bb_std_lang.fromChars(buffer);
        }
        // Encoding names are matched exactly, so only "utf8" and "ascii" are accepted.
        bb_std_lang.error("Invalid string encoding:" + encoding);
        return "";
    }

    public final String p_PeekString2(int offset, String encoding) {
        // Reads from offset to the end of the buffer.
        return this.p_PeekString(offset, this.Length() - offset, encoding);
    }

    public final void p_PokeInts(int offset, int[] src, int srcOffset, int count) {
        // Uses the same whole-int clipping as p_PeekInts, so no int is written past the last full
        // four bytes.
        if (count * 4 + offset > this.Length()) {
            count = (this.Length() - offset) / 4;
        }
        if (srcOffset + count > bb_std_lang.length(src)) {
            count = bb_std_lang.length(src) - srcOffset;
        }
        for (int i = 0; i < count; i = i + 1) {
            this.PokeInt(offset + i * 4, src[srcOffset + i]);
        }
    }

    public final c_DataBuffer m_DataBuffer_new2() {
        return this;
    }
}
