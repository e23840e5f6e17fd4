/*
 * Plain holder of a glyph's drawing offset, size and width; c_BitMapChar reads the offset when it
 * sets its image handle.
 */
package com.solvelix.wordchums;

class c_BitMapCharMetrics {
    c_DrawingPoint m_drawingOffset = new c_DrawingPoint().m_DrawingPoint_new2();
    c_DrawingPoint m_drawingSize = new c_DrawingPoint().m_DrawingPoint_new2();
    float m_drawingWidth = 0.0f;

    public final c_BitMapCharMetrics m_BitMapCharMetrics_new() {
        return this;
    }
}
