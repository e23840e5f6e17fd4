/*
 * Describes one rectangle inside a shared sprite sheet and draws it by forwarding to the sheet's
 * drawing methods with the frame's source position added. A frame can carry a trim offset, which
 * is where its pixels sit inside the untrimmed source size, and a scale that divides the sheet's
 * pixel resolution down to logical units. Load state and use pushes are passed to the sheet, so a
 * frame holds no pixel data of its own. Every draw method does nothing until the sheet's m_status
 * equals 3. The two filling constructors register the frame with c_ImageManager under a file-style
 * name.
 */
package com.solvelix.wordchums;

class c_EnImageFrame extends c_EnImage{
    /**
     * Sheet that owns the pixels. When it is null, every draw does nothing, p_Failed and p_Loaded
     * report true, and p_Loading reports false.
     */
    c_EnImage m_sheet = null;
    int m_frameX = 0;
    int m_frameY = 0;
    int m_frameWidth = 0;
    int m_frameHeight = 0;
    /**
     * Trim offset read from the entry's spriteSourceSize: where the frame's top-left lands within
     * the untrimmed size held in m_width and m_height.
     */
    int m_offsetX = 0;
    int m_offsetY = 0;
    /**
     * Sheet pixels per logical unit, where 1 means no scaling; the draw paths divide by it, so
     * with 2 a 40-pixel frame is drawn 20 units wide.
     */
    float m_scale = 0.0f;
    String m_frameName = "";
    /**
     * Result of p_Image, grabbed from the sheet on first use and kept afterwards.
     */
    c_Image m_subImage = null;
    /**
     * Reads one JSON frame entry: frame gives the sheet rectangle, spriteSourceSize the offset,
     * sourceSize the logical size and filename the name; a missing object leaves those fields at
     * their defaults.
     */
    public final c_EnImageFrame m_EnImageFrame_new(c_EnJsonObject t_json,c_EnImage t_sheet,float t_scale,String t_prefix){
        super.m_EnImage_new6();
        this.m_sheet=t_sheet;
        c_EnJsonObject t_frame=t_json.p_GetObject2("frame");
        if((t_frame)!=null){
            this.m_frameX=t_frame.p_Get12("x",0);
            this.m_frameY=t_frame.p_Get12("y",0);
            this.m_frameWidth=t_frame.p_Get12("w",0);
            this.m_frameHeight=t_frame.p_Get12("h",0);
        }
        c_EnJsonObject t_offsetObj=t_json.p_GetObject2("spriteSourceSize");
        if((t_offsetObj)!=null){
            this.m_offsetX=t_offsetObj.p_Get12("x",0);
            this.m_offsetY=t_offsetObj.p_Get12("y",0);
        }
        c_EnJsonObject t_sizeObj=t_json.p_GetObject2("sourceSize");
        if((t_sizeObj)!=null){
            this.m_width=t_sizeObj.p_Get12("w",0);
            this.m_height=t_sizeObj.p_Get12("h",0);
        }
        // A missing or zero source size becomes 1, so the reported width and height stay positive.
        if(this.m_width==0){
            this.m_width=1;
        }
        if(this.m_height==0){
            this.m_height=1;
        }
        this.m_scale=t_scale;
        // A scale of 0 would make the draw paths divide by zero, so it is replaced by 1.
        if(t_scale==0.0f){
            this.m_scale=1.0f;
        }
        this.m_frameName=t_json.p_Get9("filename","");
        // Registers under prefix + filename + ".png"; for example, prefix "ui/" and filename
        // "star" give "ui/star.png".
        c_ImageManager.m_AddImage(t_prefix+this.m_frameName+".png",this);
        return this;
    }
    /**
     * Builds an untrimmed frame from an explicit rectangle with no offset and scale 1, registered
     * under t_fName exactly as given.
     */
    public final c_EnImageFrame m_EnImageFrame_new2(String t_fName,int t_x,int t_y,int t_w,int t_h,c_EnImage t_sheet){
        super.m_EnImage_new6();
        this.m_sheet=t_sheet;
        this.m_frameX=t_x;
        this.m_frameY=t_y;
        this.m_frameWidth=t_w;
        this.m_frameHeight=t_h;
        this.m_scale=1.0f;
        c_ImageManager.m_AddImage(t_fName,this);
        return this;
    }
    /**
     * Leaves every field at its default, including a null sheet and a scale of 0.
     */
    public final c_EnImageFrame m_EnImageFrame_new3(){
        super.m_EnImage_new6();
        return this;
    }
    /**
     * Load state belongs to the sheet; without a sheet the frame counts as both failed and loaded,
     * and never as loading.
     */
    public final boolean p_Failed(){
        if((this.m_sheet)!=null){
            return this.m_sheet.p_Failed();
        }
        return true;
    }
    public final boolean p_Loaded(){
        if((this.m_sheet)!=null){
            return this.m_sheet.p_Loaded();
        }
        return true;
    }
    public final boolean p_Loading(){
        if((this.m_sheet)!=null){
            return this.m_sheet.p_Loading();
        }
        return false;
    }
    /**
     * This and the next three methods do nothing and return 0, because loading and discarding
     * belong to the sheet.
     */
    public final int p_LoadMyImage(){
        return 0;
    }
    public final int p_DiscardImage(){
        return 0;
    }
    public final int p_DiscardIfPossible(){
        return 0;
    }
    public final int p_AutoDiscardImage(){
        return 0;
    }
    /**
     * Pushes and pops go to the sheet, so all frames cut from one sheet act on that sheet's state.
     */
    public final int p_PushUse(){
        if((this.m_sheet)!=null){
            this.m_sheet.p_PushUse();
        }
        return 0;
    }
    public final int p_PopUse(){
        if((this.m_sheet)!=null){
            this.m_sheet.p_PopUse();
        }
        return 0;
    }
    public final int p_Draw(float t_x,float t_y){
        if((this.m_sheet)!=null && this.m_sheet.m_status==3){
            if(this.m_scale!=1.0f){
                // The offset is in sheet pixels, so it is scaled back as well: with m_scale 2 and
                // m_offsetX 10, the frame is drawn at half size starting at t_x+5.
                float t_sx=1.0f/this.m_scale;
                float t_sy=1.0f/this.m_scale;
                this.m_sheet.p_DrawRect6((float)(this.m_offsetX)*t_sx+t_x,(float)(this.m_offsetY)*t_sy+t_y,this.m_frameX,this.m_frameY,this.m_frameWidth,this.m_frameHeight,0.0f,t_sx,t_sy);
            }else{
                this.m_sheet.p_DrawRect5((float)(this.m_offsetX)+t_x,(float)(this.m_offsetY)+t_y,this.m_frameX,this.m_frameY,this.m_frameWidth,this.m_frameHeight);
            }
        }
        return 0;
    }
    /**
     * The caller's scales are divided by m_scale, and the offset is then multiplied by the
     * resulting scale, so the trim margin grows and shrinks with the drawn frame.
     */
    public final int p_Draw2(float t_x,float t_y,float t_rotation,float t_scaleX,float t_scaleY){
        if((this.m_sheet)!=null && this.m_sheet.m_status==3){
            if(this.m_scale!=1.0f){
                t_scaleX/=this.m_scale;
                t_scaleY/=this.m_scale;
            }
            this.m_sheet.p_DrawRect6(t_x+(float)(this.m_offsetX)*t_scaleX,t_y+(float)(this.m_offsetY)*t_scaleY,this.m_frameX,this.m_frameY,this.m_frameWidth,this.m_frameHeight,t_rotation,t_scaleX,t_scaleY);
        }
        return 0;
    }
    /**
     * Source coordinates are relative to the untrimmed source, not to the sheet; this method maps
     * them into the frame and clips them to the frame's pixels.
     */
    public final int p_DrawRect5(float t_x,float t_y,int t_srcX,int t_srcY,int t_srcWidth,int t_srcHeight){
        if((this.m_sheet)!=null && this.m_sheet.m_status==3){
            if(this.m_scale!=1.0f){
                // A scaled frame goes through p_DrawRect6, which converts source units to sheet
                // pixels.
                this.p_DrawRect6(t_x,t_y,t_srcX,t_srcY,t_srcWidth,t_srcHeight,0.0f,1.0f,1.0f);
            }else{
                // Example: m_offsetX 4, t_srcX 0 and t_srcWidth 20 give t_srcX -4, so the
                // destination moves right by 4, the width drops to 16 and t_srcX becomes 0.
                if(this.m_offsetX!=0){
                    t_srcX-=this.m_offsetX;
                    if(t_srcX<0){
                        t_x-=(float)(t_srcX);
                        t_srcWidth+=t_srcX;
                        t_srcX=0;
                    }
                }
                if(this.m_offsetY!=0){
                    t_srcY-=this.m_offsetY;
                    if(t_srcY<0){
                        t_y-=(float)(t_srcY);
                        t_srcHeight+=t_srcY;
                        t_srcY=0;
                    }
                }
                // Clips to the trimmed frame; continuing the example with m_frameWidth 12, the
                // width becomes 12.
                if(t_srcX+t_srcWidth>this.m_frameWidth){
                    t_srcWidth=this.m_frameWidth-t_srcX;
                }
                if(t_srcY+t_srcHeight>this.m_frameHeight){
                    t_srcHeight=this.m_frameHeight-t_srcY;
                }
                // Nothing is drawn when the request lies wholly in the transparent margin or past
                // the frame's edge.
                if(t_srcHeight<=0 || t_srcWidth<=0){
                    return 0;
                }
                // The frame origin is added only after clipping, so the drawn area stays within
                // this frame and never reaches a neighbouring frame on the sheet.
                this.m_sheet.p_DrawRect5(t_x,t_y,t_srcX+this.m_frameX,t_srcY+this.m_frameY,t_srcWidth,t_srcHeight);
            }
        }
        return 0;
    }
    public final int p_DrawRect6(float t_x,float t_y,int t_srcX,int t_srcY,int t_srcWidth,int t_srcHeight,float t_rotation,float t_scaleX,float t_scaleY){
        if((this.m_sheet)!=null && this.m_sheet.m_status==3){
            if(this.m_scale!=1.0f){
                if(this.m_scale==0.0f){
                    return 0;
                }
                // Converts the source rectangle from logical units to sheet pixels and shrinks the
                // draw scale to match; with m_scale 2, t_srcX 5 becomes 10 and t_scaleX 1 becomes
                // 0.5, and the int casts truncate fractions toward zero.
                t_srcX=(int)((float)(t_srcX)*this.m_scale);
                t_srcY=(int)((float)(t_srcY)*this.m_scale);
                t_srcWidth=(int)((float)(t_srcWidth)*this.m_scale);
                t_srcHeight=(int)((float)(t_srcHeight)*this.m_scale);
                t_scaleY/=this.m_scale;
                t_scaleX/=this.m_scale;
            }
            // A zero scale draws nothing, and it would also cancel the destination corrections
            // below.
            if(t_scaleX==0.0f || t_scaleY==0.0f){
                return 0;
            }
            if(this.m_offsetX!=0){
                t_srcX-=this.m_offsetX;
                if(t_srcX<0){
                    t_srcWidth+=t_srcX;
                    // The destination shift is multiplied by the draw scale because the skipped
                    // source pixels would have been drawn at that scale.
                    t_x-=(float)(t_srcX)*t_scaleX;
                    t_srcX=0;
                }
            }
            if(this.m_offsetY!=0){
                t_srcY-=this.m_offsetY;
                if(t_srcY<0){
                    t_srcHeight+=t_srcY;
                    t_y-=(float)(t_srcY)*t_scaleY;
                    t_srcY=0;
                }
            }
            if(t_srcX+t_srcWidth>this.m_frameWidth){
                t_srcWidth=this.m_frameWidth-t_srcX;
            }
            if(t_srcY+t_srcHeight>this.m_frameHeight){
                t_srcHeight=this.m_frameHeight-t_srcY;
            }
            if(t_srcHeight<=0 || t_srcWidth<=0){
                return 0;
            }
            this.m_sheet.p_DrawRect6(t_x,t_y,t_srcX+this.m_frameX,t_srcY+this.m_frameY,t_srcWidth,t_srcHeight,t_rotation,t_scaleX,t_scaleY);
        }
        return 0;
    }
    /**
     * Reports the untrimmed source size in logical units; a sourceSize of 64 with m_scale 2 gives
     * 32.
     */
    public final int p_Width(){
        if(this.m_scale!=1.0f){
            return (int)((float)(this.m_width)/this.m_scale);
        }
        return this.m_width;
    }
    public final int p_Height(){
        if(this.m_scale!=1.0f){
            return (int)((float)(this.m_height)/this.m_scale);
        }
        return this.m_height;
    }
    /**
     * Needs the sheet's m_image and returns null without it; a null grab is not kept, so a later
     * call tries again.
     */
    public final c_Image p_Image(){
        if((this.m_subImage)!=null){
            return this.m_subImage;
        }
        if((this.m_sheet)!=null && (this.m_sheet.m_image)!=null){
            this.m_subImage=this.m_sheet.m_image.p_GrabImage(this.m_frameX,this.m_frameY,this.m_frameWidth,this.m_frameHeight,1,c_Image.m_DefaultFlags);
            if((this.m_subImage)!=null){
                // The handle is the negated trim offset, mirroring the offset that the draw
                // methods add.
                this.m_subImage.p_SetHandle((float)(-this.m_offsetX),(float)(-this.m_offsetY),false);
            }
            return this.m_subImage;
        }
        return null;
    }
    /**
     * Passes the polygon points together with the frame's top-left in the sheet as the source
     * origin.
     */
    public final int p_DrawImagePoly(float[] t_points){
        if((this.m_sheet)!=null && this.m_sheet.m_status==3){
            this.m_sheet.p_DrawRectPoly(t_points,this.m_frameX,this.m_frameY);
        }
        return 0;
    }
}
