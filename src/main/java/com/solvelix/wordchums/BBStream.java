/*
 * Base stream whose operations all do nothing: reads, writes, seeks, Length, Position and Eof all
 * return 0.
 */
package com.solvelix.wordchums;

class BBStream {
    int Length() { return 0; }

    int Position() { return 0;}

    int Seek(int position) { return 0;}

    int Read(BBDataBuffer buffer, int offset, int count) { return 0;}

    void Close() { }

    int Eof() { return 0; }

    int Write(BBDataBuffer buffer, int offset, int count) { return 0;}
}
