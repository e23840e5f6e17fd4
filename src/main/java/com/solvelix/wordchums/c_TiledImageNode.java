/*
 * Draws an image as a nine-slice grid that fills the node's width and height: corners keep their
 * shape, and edge and centre cells repeat along the gaps. p_SetupTiling turns slice boundaries
 * into three width and three height fractions, p_CalcTiles turns those into a list of tile
 * records, and p_OnRender draws that list through p_DrawTiles. A change of image, size, scale or
 * slices rebuilds the list, and while the image is still loading p_OnUpdate2 retries every update.
 * Nodes are taken from object pool 23 when one is free, and p_OnDestroy releases the image and the
 * tiles.
 */
package com.solvelix.wordchums;

class c_TiledImageNode extends c_BaseNode{
    String m_imageName = "";
    c_EnImage m_image = null;
    /**
     * True from choosing a new image until p_CalcTiles finds it no longer loading; while set, each
     * update retries the layout.
     */
    boolean m_imageLoading = false;
    /**
     * Tile records built by p_CalcTiles in row order (top row, each middle row, bottom row), each
     * row left to right.
     */
    c_Stack57 m_tiles = new c_Stack57().m_Stack_new();
    /**
     * Uniform scale applied to the source slice sizes before fitting; zero or less makes
     * p_CalcTiles build no tiles.
     */
    float m_tileScale = .0f;
    /**
     * Left, centre and right widths as fractions of the image width, summing to 1 once set by
     * p_SetupTiling; the Y fields do the same for top, centre and bottom.
     */
    float m_sliceX1 = .0f;
    float m_sliceX2 = .0f;
    float m_sliceX3 = .0f;
    float m_sliceY1 = .0f;
    float m_sliceY2 = .0f;
    float m_sliceY3 = .0f;
    /**
     * Bit 1 leaves out the interior cells of the middle rows, so only corners and edges are built.
     */
    int m_flags = 0;
    public static c_TiledImageNode m_CreateTiledImageNode(c_BaseNode t_parent,int t_id,float t_x,float t_y,float t_width,float t_height,String t_imgName,int t_inputFlags,float t_sliceX1,float t_sliceX2,float t_sliceY1,float t_sliceY2,float t_scaleX,float t_scaleY,int t_color,boolean t_bypassClamps){
        c_TiledImageNode t_node=bb_std_lang.as(c_TiledImageNode.class,m_GetFromPool());
        t_node.p_OnCreateTiledImageNode(t_parent,t_id,t_x,t_y,t_width,t_height,t_imgName,t_inputFlags,t_sliceX1,t_sliceX2,t_sliceY1,t_sliceY2,t_scaleX,t_scaleY,t_color,t_bypassClamps);
        return t_node;
    }
    /**
     * Same as above, but position and size come from the given panel.
     */
    public static c_TiledImageNode m_CreateTiledImageNode2(c_BaseNode t_parent,int t_id,c_Panel t_mPanel,String t_imgName,int t_inputFlags,float t_sliceX1,float t_sliceX2,float t_sliceY1,float t_sliceY2,float t_scaleX,float t_scaleY,int t_color,boolean t_bypassClamps){
        c_TiledImageNode t_node=bb_std_lang.as(c_TiledImageNode.class,m_GetFromPool());
        t_node.p_OnCreateTiledImageNode2(t_parent,t_id,t_mPanel,t_imgName,t_inputFlags,t_sliceX1,t_sliceX2,t_sliceY1,t_sliceY2,t_scaleX,t_scaleY,t_color,t_bypassClamps);
        return t_node;
    }
    public static Object m_GetFromPool(){
        // 23 is the object pool id of tiled image nodes
        c_Stack15 t_pool=c_ObjectPool.m_GetPool(23);
        // A free pooled node is reused; otherwise a new one is made and tied to pool 23.
        if(t_pool.p_Length()>0){
            return t_pool.p_Pop();
        }
        return new c_TiledImageNode().m_TiledImageNode_new(23);
    }
    public final c_TiledImageNode m_TiledImageNode_new(int t_poolId){
        super.m_BaseNode_new(t_poolId);
        return this;
    }
    /**
     * Rebuilds m_tiles from scratch. Each early return leaves the list empty, so nothing is drawn
     * until a later call succeeds. m_imageLoading is cleared only once the image has stopped
     * loading, so the per-update retry keeps going until then.
     */
    public final int p_CalcTiles(){
        p_ClearTiles();
        if(m_image==null){
            return 0;
        }
        if(m_image.p_Loading()){
            return 0;
        }
        m_imageLoading=false;
        if(m_image.p_Failed()){
            return 0;
        }
        if(m_tileScale<=.0f){
            return 0;
        }
        float t_myWidth=p_Width();
        float t_myHeight=p_Height();
        if(t_myWidth<=.0f || t_myHeight<=.0f){
            return 0;
        }
        float t_tw=m_image.p_Width();
        float t_th=m_image.p_Height();
        if(t_tw<=.0f || t_th<=.0f){
            return 0;
        }
        // Source slice sizes in image pixels: a 100 wide image with fractions 0.25, 0.5 and 0.25
        // gives 25, 50 and 25. The right and bottom slices start at t_srcX and t_srcY.
        float t_srcSliceX1=p_Round(t_tw*m_sliceX1);
        float t_srcSliceX2=p_Round(t_tw*m_sliceX2);
        float t_srcSliceX3=p_Round(t_tw*m_sliceX3);
        float t_srcSliceY1=p_Round(t_th*m_sliceY1);
        float t_srcSliceY2=p_Round(t_th*m_sliceY2);
        float t_srcSliceY3=p_Round(t_th*m_sliceY3);
        float t_srcX=t_tw-t_srcSliceX3;
        float t_srcY=t_th-t_srcSliceY3;
        // The same sizes at m_tileScale, the target size before fitting to the node.
        float t_defSliceX1=p_Round(m_tileScale*t_tw*m_sliceX1);
        float t_defSliceX2=p_Round(m_tileScale*t_tw*m_sliceX2);
        float t_defSliceX3=p_Round(m_tileScale*t_tw*m_sliceX3);
        float t_defSliceY1=p_Round(m_tileScale*t_th*m_sliceY1);
        float t_defSliceY2=p_Round(m_tileScale*t_th*m_sliceY2);
        float t_defSliceY3=p_Round(m_tileScale*t_th*m_sliceY3);
        // Centre repeats that fit in the gap between the corners, rounded. The +2 and later -2 let
        // the check below catch a count of zero or less. Width 320 with 25, 50, 25 gives
        // (320-50)/50 = 5.4, which rounds to 5 tiles.
        int t_centerXTiles=(int)(p_Round((t_myWidth-(t_defSliceX1+t_defSliceX3))/t_defSliceX2)+2.0f);
        int t_centerYTiles=(int)(p_Round((t_myHeight-(t_defSliceY1+t_defSliceY3))/t_defSliceY2)+2.0f);
        // No room for a centre tile, so the centre size is zeroed and the corners alone are
        // stretched across the node.
        if(t_centerXTiles<=2){
            t_centerXTiles=2;
            t_defSliceX2=.0f;
        }
        if(t_centerYTiles<=2){
            t_centerYTiles=2;
            t_defSliceY2=.0f;
        }
        t_centerXTiles-=2;
        t_centerYTiles-=2;
        // Stretch factor that makes the corners plus whole centre tiles span the node exactly:
        // 320/300 ≈ 1.0667 in the example.
        float t_tileW=(t_myWidth/(t_defSliceX2*(float)(t_centerXTiles)+t_defSliceX1+t_defSliceX3));
        float t_tileH=(t_myHeight/(t_defSliceY1+t_defSliceY2*(float)(t_centerYTiles)+t_defSliceY3));
        // Sizes are rounded to whole pixels after stretching, so the grid can miss the node size:
        // 27 + 5*53 + 27 = 319 in the example.
        t_defSliceX1=p_Round(t_tileW*t_defSliceX1);
        t_defSliceX2=p_Round(t_tileW*t_defSliceX2);
        t_defSliceX3=p_Round(t_tileW*t_defSliceX3);
        t_defSliceY1=p_Round(t_tileH*t_defSliceY1);
        t_defSliceY2=p_Round(t_tileH*t_defSliceY2);
        t_defSliceY3=p_Round(t_tileH*t_defSliceY3);
        float t_myAABBWidth=t_defSliceX1+(t_defSliceX2*(float)(t_centerXTiles))+t_defSliceX3+0.0f;
        float t_myAABBHeight=t_defSliceY1+(t_defSliceY2*(float)(t_centerYTiles))+t_defSliceY3+0.0f;
        // The leftover is taken up by an extra scale on the node (320/319 here), so the rounded
        // grid still fills the node.
        t_tileW=(t_myWidth/t_myAABBWidth);
        t_tileH=(t_myHeight/t_myAABBHeight);
        p_SetExtraScale(t_tileW,t_tileH);
        float t_dstX=.0f;
        float t_dstY=.0f;
        // Start of the centre columns and of the right column in the rounded grid; the Y values do
        // the same for rows.
        float t_dstX2=t_dstX+t_defSliceX1;
        float t_dstX2b=t_dstX+t_myAABBWidth-t_defSliceX3;
        float t_dstY2=t_dstY+t_defSliceY1;
        float t_dstY2b=t_dstY+t_myAABBHeight-t_defSliceY3;
        // Ratio of drawn size to source size for each slice, used as the per-tile scale. With no
        // centre tiles the centre ratio becomes zero but is never used.
        float t_srcX2=t_defSliceX1/t_srcSliceX1;
        float t_srcXCenter=t_defSliceX2/t_srcSliceX2;
        float t_srcX2b=t_defSliceX3/t_srcSliceX3;
        float t_srcY1=t_defSliceY1/t_srcSliceY1;
        float t_srcY2=t_defSliceY2/t_srcSliceY2;
        float t_srcY2b=t_defSliceY3/t_srcSliceY3;
        // Each record takes destination x and y, the two ratios, then the source origin and source
        // size. The top-left corner comes first, then the top edge repeats, then the top-right
        // corner.
        m_tiles.p_Push445(c_TileImageData.m_Create(t_dstX,t_dstY,t_srcX2,t_srcY1,0.0f,0.0f,t_srcSliceX1,t_srcSliceY1));
        for(int t_i=0;t_i<t_centerXTiles;t_i=t_i+1){
            // Every centre repeat samples the same centre region of the image, placed one whole
            // centre width after the last.
            m_tiles.p_Push445(c_TileImageData.m_Create(t_dstX2+(float)(t_i)*t_defSliceX2,t_dstY,t_srcXCenter,t_srcY1,t_srcSliceX1,0.0f,t_srcSliceX2,t_srcSliceY1));
        }
        m_tiles.p_Push445(c_TileImageData.m_Create(t_dstX2b,t_dstY,t_srcX2b,t_srcY1,t_srcX,0.0f,t_srcSliceX3,t_srcSliceY1));
        // With bit 1 set the interior cells are skipped, so the middle of the grid stays empty.
        boolean t_drawFill=(m_flags&1)==1;
        // Each middle row holds a left edge, the interior cells and a right edge, one centre
        // height below the row before.
        for(int t_j=0;t_j<t_centerYTiles;t_j=t_j+1){
            float t_yy=t_dstY2+(float)(t_j)*t_defSliceY2;
            m_tiles.p_Push445(c_TileImageData.m_Create(t_dstX,t_yy,t_srcX2,t_srcY2,0.0f,t_srcSliceY1,t_srcSliceX1,t_srcSliceY2));
            if(!t_drawFill){
                for(int t_i2=0;t_i2<t_centerXTiles;t_i2=t_i2+1){
                    m_tiles.p_Push445(c_TileImageData.m_Create(t_dstX2+(float)(t_i2)*t_defSliceX2,t_yy,t_srcXCenter,t_srcY2,t_srcSliceX1,t_srcSliceY1,t_srcSliceX2,t_srcSliceY2));
                }
            }
            m_tiles.p_Push445(c_TileImageData.m_Create(t_dstX2b,t_yy,t_srcX2b,t_srcY2,t_srcX,t_srcSliceY1,t_srcSliceX3,t_srcSliceY2));
        }
        // The bottom row mirrors the top and samples the image from t_srcY down to its bottom.
        m_tiles.p_Push445(c_TileImageData.m_Create(t_dstX,t_dstY2b,t_srcX2,t_srcY2b,0.0f,t_srcY,t_srcSliceX1,t_srcSliceY3));
        for(int t_i3=0;t_i3<t_centerXTiles;t_i3=t_i3+1){
            m_tiles.p_Push445(c_TileImageData.m_Create(t_dstX2+(float)(t_i3)*t_defSliceX2,t_dstY2b,t_srcXCenter,t_srcY2b,t_srcSliceX1,t_srcY,t_srcSliceX2,t_srcSliceY3));
        }
        m_tiles.p_Push445(c_TileImageData.m_Create(t_dstX2b,t_dstY2b,t_srcX2b,t_srcY2b,t_srcX,t_srcY,t_srcSliceX3,t_srcSliceY3));
        p_RenderNode().p_MatrixNeedsUpdate(false);
        return 0;
    }
    /**
     * Calls p_Destroy on each tile record, then empties the list. p_CalcTiles starts with this, so
     * old tiles never mix with new ones.
     */
    public final int p_ClearTiles(){
        if(m_tiles!=null){
            int t_sz=m_tiles.p_Length();
            for(int t_i=0;t_i<t_sz;t_i=t_i+1){
                m_tiles.p_Get2(t_i).p_Destroy();
            }
            m_tiles.p_Clear();
        }
        return 0;
    }
    public final int p_DrawTiles(){
        if(m_tiles!=null && m_image!=null){
            int t_sz=m_tiles.p_Length();
            for(int t_i=0;t_i<t_sz;t_i=t_i+1){
                m_tiles.p_Get2(t_i).p_Draw3(m_image);
            }
        }
        return 0;
    }
    /**
     * A panel-managed node takes its tile scale from the panel's size change, using the smaller of
     * the X and Y factors, and then rebuilds the tiles.
     */
    public final int p_HandleResize(){
        super.p_HandleResize();
        if(p_ManagedPanel2()!=null){
            p_SetupTileScale(p_ManagedPanel2().p_GetSizeDeltaScaleX(),p_ManagedPanel2().p_GetSizeDeltaScaleY());
            p_CalcTiles();
        }
        return 0;
    }
    public final float p_Height(){
        float t_h=super.p_Height();
        return t_h;
    }
    /**
     * Setting the height, like setting the width, rebuilds the tiles to fit the new size.
     */
    public final int p_Height2(float t_h){
        super.p_Height2(t_h);
        p_CalcTiles();
        return 0;
    }
    public final String p_ImageName(){
        return m_imageName;
    }
    /**
     * Changing the name swaps the image, then resizes the node or rebuilds the tiles through
     * p_UpdateImage.
     */
    public final int p_ImageName2(String t_name){
        m_imageName=t_name;
        p_UpdateImage();
        return 0;
    }
    /**
     * The position is rounded to whole units before translating, so the pixel-rounded slices stay
     * on whole positions.
     */
    public final int p_MatrixAddPosition(){
        bb_graphics_wrappedmojo2.g_Translate(p_Round(p_X()),p_Round(p_Y()));
        return 0;
    }
    /**
     * Order matters: the image and the flags are set before p_SetupTiling, because it ends with
     * p_CalcTiles, which needs both.
     */
    public final int p_OnCreateTiledImageNode(c_BaseNode t_parent,int t_id,float t_x,float t_y,float t_width,float t_height,String t_imgName,int t_inputFlags,float t_sliceX1,float t_sliceX2,float t_sliceY1,float t_sliceY2,float t_scaleX,float t_scaleY,int t_color,boolean t_bypassClamps){
        super.p_OnCreate2(t_parent,t_id,t_x,t_y,t_width,t_height,0.0f,0.0f,1.0f,1.0f,0.0f,0,1.0f,16777215);
        p_ImageName2(t_imgName);
        this.m_flags=t_inputFlags;
        p_Color2(t_color);
        p_SetupTiling(t_sliceX1,t_sliceX2,t_sliceY1,t_sliceY2,t_scaleX,t_scaleY,t_bypassClamps);
        return 0;
    }
    /**
     * Same as above, but the base setup takes the rectangle from the panel.
     */
    public final int p_OnCreateTiledImageNode2(c_BaseNode t_parent,int t_id,c_Panel t_mPanel,String t_imgName,int t_inputFlags,float t_sliceX1,float t_sliceX2,float t_sliceY1,float t_sliceY2,float t_scaleX,float t_scaleY,int t_color,boolean t_bypassClamps){
        super.p_OnCreate3(t_parent,t_id,t_mPanel,0.0f,0.0f,1.0f,1.0f,0.0f,0,1.0f,16777215);
        p_ImageName2(t_imgName);
        this.m_flags=t_inputFlags;
        p_Color2(t_color);
        p_SetupTiling(t_sliceX1,t_sliceX2,t_sliceY1,t_sliceY2,t_scaleX,t_scaleY,t_bypassClamps);
        return 0;
    }
    /**
     * Resets the node for reuse: releases its use of the image, drops the tiles and sets the tile
     * scale back to 1.
     */
    public final int p_OnDestroy(){
        m_imageName="";
        if(m_image!=null){
            m_image.p_PopUse();
        }
        m_image=null;
        m_imageLoading=false;
        m_tileScale=1.0f;
        m_flags=0;
        p_ClearTiles();
        return 0;
    }
    public final int p_OnRender(){
        if(m_image!=null){
            p_DrawTiles();
        }
        return 0;
    }
    /**
     * p_CalcTiles returns early while the image loads; once loading ends it builds the tiles and
     * clears the flag, which stops these calls.
     */
    public final int p_OnUpdate2(float t_elapsed){
        if(m_imageLoading){
            p_CalcTiles();
        }
        return 0;
    }
    /**
     * Adds 0.5, then truncates: 2.5 gives 3 and 2.4 gives 2. Negative values move toward zero, so
     * -0.7 gives 0.
     */
    public final float p_Round(float t_val){
        return (float)((int)(t_val+0.5f));
    }
    /**
     * Takes the smaller factor so the slices keep their aspect ratio: 1.2 and 0.8 give 0.8.
     */
    public final int p_SetupTileScale(float t_sx,float t_sy){
        if(t_sx<t_sy){
            m_tileScale=t_sx;
        }else{
            m_tileScale=t_sy;
        }
        return 0;
    }
    /**
     * The slice arguments are boundaries, not sizes. Unless bypassed, the first boundary is kept
     * within 0.1 to 0.8, the second is kept after it, and the second is capped at 0.95 for X and
     * 0.9 for Y.
     */
    public final int p_SetupTiling(float t_sliceX1,float t_sliceX2,float t_sliceY1,float t_sliceY2,float t_scaleX,float t_scaleY,boolean t_bypassClamps){
        if(!t_bypassClamps){
            if(t_sliceX1<0.1f){
                t_sliceX1=0.1f;
            }
            if(t_sliceX1>0.8f){
                t_sliceX1=0.8f;
            }
            if(t_sliceX2<=t_sliceX1){
                t_sliceX2=t_sliceX1+0.1f;
            }
            if(t_sliceX2>0.95f){
                t_sliceX2=0.95f;
            }
            if(t_sliceY1<0.1f){
                t_sliceY1=0.1f;
            }
            if(t_sliceY1>0.8f){
                t_sliceY1=0.8f;
            }
            if(t_sliceY2<=t_sliceY1){
                t_sliceY2=t_sliceY1+0.1f;
            }
            if(t_sliceY2>0.9f){
                t_sliceY2=0.9f;
            }
        }
        // Boundaries become three sizes that sum to 1: 0.25 and 0.75 give 0.25, 0.5 and 0.25.
        m_sliceX1=t_sliceX1;
        this.m_sliceX2=t_sliceX2-t_sliceX1;
        this.m_sliceX3=1.0f-t_sliceX2;
        m_sliceY1=t_sliceY1;
        this.m_sliceY2=t_sliceY2-t_sliceY1;
        this.m_sliceY3=1.0f-t_sliceY2;
        p_SetupTileScale(t_scaleX,t_scaleY);
        p_CalcTiles();
        return 0;
    }
    /**
     * Releases the old image's use before taking one on the new image, so the node holds one use
     * at most. An empty name leaves no image and no tiles.
     */
    public final int p_UpdateImage(){
        if(m_image!=null){
            m_image.p_PopUse();
        }
        m_image=null;
        if(m_imageName.length()!=0){
            m_image=c_ImageManager.m_GetEnImage(m_imageName,false,true);
            m_image.p_PushUse();
            m_imageLoading=true;
        }
        // A node with no size takes the image's size; otherwise the tiles are rebuilt for the new
        // image.
        if(p_Width()==0.0f && p_Height()==0.0f && m_image!=null){
            p_SetSize(m_image.p_Width(),m_image.p_Height());
        }else{
            p_CalcTiles();
        }
        return 0;
    }
    public final float p_Width(){
        float t_w=super.p_Width();
        return t_w;
    }
    public final int p_Width2(float t_w){
        super.p_Width2(t_w);
        p_CalcTiles();
        return 0;
    }
}
