/*
 * Holds one bitmap-font glyph's packed atlas position and size, its drawing metrics and a lazily
 * loaded image.
 */
package com.solvelix.wordchums;

class c_BitMapChar {
    int m_packedFontIndex = 0;
    c_DrawingPoint m_packedPosition = new c_DrawingPoint().m_DrawingPoint_new2();
    c_DrawingPoint m_packedSize = new c_DrawingPoint().m_DrawingPoint_new2();
    c_BitMapCharMetrics m_drawingMetrics = new c_BitMapCharMetrics().m_BitMapCharMetrics_new();
    c_Image m_image = null;
    String m_imageResourceName = "";
    int m_enImageIndex = -1;
    String m_imageResourceNameBackup = "";

    public final boolean p_CharImageLoaded() {
        // True once loaded or when no name is set; LoadCharImage clears the name after loading, so
        // in either case there is nothing left to load.
        return this.m_image != null || this.m_imageResourceName.compareTo("") == 0;
    }

    public final int p_LoadCharImage() {
        if (!p_CharImageLoaded()) {
            c_Image image = bb_graphics_wrappedmojo2.g_LoadImage(this.m_imageResourceName, 1, c_Image.m_DefaultFlags);
            this.m_image = image;
            // Setting the handle to the negated drawing offset makes the glyph draw shifted by
            // that offset from its position.
            image.p_SetHandle(-this.m_drawingMetrics.m_drawingOffset.m_x, -this.m_drawingMetrics.m_drawingOffset.m_y, false);
            // The name moves to the backup and is cleared, which marks the load as done.
            this.m_imageResourceNameBackup = this.m_imageResourceName;
            this.m_imageResourceName = "";
        }
        return 0;
    }

    public final int p_SetImageResourceName(String str) {
        this.m_imageResourceName = str;
        return 0;
    }

    public final c_BitMapChar m_BitMapChar_new() {
        return this;
    }
}
