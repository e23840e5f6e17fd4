package com.solvelix.wordchums;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * A fixed-size block of bytes in native byte order. Peeks and pokes take absolute byte offsets;
 * PeekByte returns the signed byte value.
 */
class BBDataBuffer {
    ByteBuffer _data;
    int _length;

    /**
     * Fails when the buffer already holds data.
     */
    boolean _New(int length, boolean direct) {
        if (_data != null) return false;
        _data = direct ? ByteBuffer.allocateDirect(length) : ByteBuffer.allocate(length);
        _data.order(ByteOrder.nativeOrder());
        _length = length;
        return true;
    }

    boolean _Load(String path) {
        if (_data != null) return false;
        byte[] bytes = BBGame.Game().LoadData(path);
        if (bytes == null) return false;
        if (!_New(bytes.length, false)) return false;
        _data.put(bytes);
        _data.rewind();
        return true;
    }

    /**
     * Runs on the loader's thread; on success the buffer becomes the thread's result.
     */
    boolean _LoadAsync(String path, BBThread thread) {
        if (_Load(path)) {
            thread.SetResult(this);
            return true;
        }
        return false;
    }

    ByteBuffer GetByteBuffer() {
        return _data;
    }

    void Discard() {
        if (_data != null) {
            _data = null;
            _length = 0;
        }
    }

    int Length() {
        return _length;
    }

    void PokeByte(int addr, int value) {
        _data.put(addr, (byte) value);
    }

    void PokeInt(int addr, int value) {
        _data.putInt(addr, value);
    }

    int PeekByte(int addr) {
        return _data.get(addr);
    }

    int PeekInt(int addr) {
        return _data.getInt(addr);
    }
}
