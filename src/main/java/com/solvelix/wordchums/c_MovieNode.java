/*
 * Plays frame-based movie data in a pooled scene node, and places paper-doll accessories on it.
 * SetAnim loads the movie and anim data, builds the image array and an empty per-layer item array,
 * then calls Animate. OnUpdate2 moves m_frameNumber forward at the movie rate, and Animate replays
 * each frame's commands into the items from m_lastFrameNumber onward. Accessories are kept in
 * m_accessories. AnimateAccessories anchors them to part points and queues the drawable ones by
 * layer in m_accessoryItems, which OnRender draws between the movie items. Whenever accessories or
 * the override image change, RedoAnim rebuilds the item state from frame 0.
 */
package com.solvelix.wordchums;

class c_MovieNode extends c_BaseNode{
	/**
	 * When false and m_repeatCount is zero, reaching the last frame stops playback instead of
	 * wrapping to frame 0.
	 */
	boolean m_loop;
	String m_imageFolder;
	/**
	 * When true, SetAnim resizes the node to the movie's width and height. When false, it keeps
	 * the node size and computes extra scale factors instead.
	 */
	boolean m_autoSize;
	String m_movieName;
	c_MovieData m_movieData;
	String m_animName;
	c_AnimData m_animData;
	int m_frameNumber;
	/**
	 * The last frame Animate has applied. -1 means nothing has been applied yet, so the next
	 * Animate starts replaying at frame 0.
	 */
	int m_lastFrameNumber;
	/**
	 * Elapsed time not yet used up by whole frame periods of m_movieData.m_rate.
	 */
	float m_frameTime;
	int m_loopCount;
	/**
	 * Extra wraps allowed while m_loop is false. Each wrap that restarts playback lowers it by
	 * one.
	 */
	int m_repeatCount;
	/**
	 * Set on the update that wraps and cleared at the start of the next OnUpdate2, so it reads
	 * true for one update only.
	 */
	boolean m_looped;
	boolean m_stopped;
	/**
	 * Indexed by a shape's m_image. An entry is null when the movie's image name is empty or the
	 * anim maps it to an empty replacement.
	 */
	c_MovieImage[] m_images;
	/**
	 * Indexed by command layer and sized to the movie's m_layers. Entries stay null until a
	 * command for that layer creates them in Animate.
	 */
	c_MovieItem[] m_items;
	/**
	 * Ordered by each accessory's sort value, with sort -1 entries and extras at the end.
	 */
	c_Stack39 m_accessories;
	/**
	 * -1 means no layer matches in Animate, so no item gets m_overrideImage.
	 */
	int m_overrideImageLayer;
	c_MovieImage m_overrideImage;
	/**
	 * Rebuilt on every Animate, kept in ascending m_layer order, and read by OnRender.
	 */
	c_Stack39 m_accessoryItems;
	boolean m_centerAccessories;
	boolean m_paused;
	String m_overrideImageName;
	int m_overrideImageColor;
	/**
	 * When true, AddAccessory adds no extra accessory and RemoveAccessoryAt removes none.
	 */
	boolean m_noAnimEffects;
	/**
	 * Only forwards the layer to the base node. m_GetFromPool passes 9, the same number it uses as
	 * the pool id.
	 */
	public final c_MovieNode m_MovieNode_new(int t_layer){
		super.m_BaseNode_new(t_layer);
		return this;
	}
	/**
	 * Most of these defaults are restored by OnDestroy, so a node taken from the pool starts close
	 * to a fresh one.
	 */
	public c_MovieNode(){
		super();
		m_loop=true;
		m_imageFolder="";
		m_autoSize=true;
		m_movieName="";
		m_movieData=null;
		m_animName="";
		m_animData=null;
		m_frameNumber=0;
		m_lastFrameNumber=-1;
		m_frameTime=.0f;
		m_loopCount=0;
		m_repeatCount=0;
		m_looped=false;
		m_stopped=false;
		m_images=new c_MovieImage[0];
		m_items=new c_MovieItem[0];
		m_accessories=new c_Stack39().m_Stack_new();
		m_overrideImageLayer=-1;
		m_overrideImage=null;
		m_accessoryItems=new c_Stack39().m_Stack_new();
		m_centerAccessories=false;
		m_paused=false;
		m_overrideImageName="";
		m_overrideImageColor=0;
		m_noAnimEffects=false;
	}
	/**
	 * Returns false for an empty name or unknown accessory data, otherwise true. The accessory is
	 * inserted before the first entry whose sort is -1 or larger, so entries with equal sort keep
	 * the order they were added in. Example: with sorts [1,3,-1], adding sort 2 gives index 1 and
	 * [1,2,3,-1]. Adding sort 3 lands before the -1 at index 2. A new accessory with sort -1 is
	 * pushed at the end.
	 */
	public final boolean p_AddAccessory(String t_accessoryName){
		if(t_accessoryName.length()==0){
			return false;
		}
		c_AccessoryData t_data=c_PaperDollManager.m_GetAccessoryData(t_accessoryName);
		if(t_data==null){
			return false;
		}
		c_MovieAccessory t_acc=new c_MovieAccessory().m_MovieAccessory_new(t_data);
		int t_sort=t_data.p_GetSort();
		int t_index=-1;
		if(t_sort!=-1){
			int t_count=m_accessories.p_Length();
			int t_i=0;
			while(t_i<t_count){
				c_MovieAccessory t_other=m_accessories.p_Get2(t_i);
				int t_otherSort=t_other.m_data.p_GetSort();
				if(t_otherSort==-1 || t_sort<t_otherSort){
					t_index=t_i;
					break;
				}
				t_i=t_i+1;
			}
		}
		if(t_index!=-1){
			m_accessories.p_Insert10(t_index,t_acc);
		}else{
			m_accessories.p_Push337(t_acc);
		}
		// Only head-type accessories change the override image: they set it from the accessory
		// data, or clear it when the data has no override layer.
		if(t_data.p_GetType()==c_PaperDollManager.m_GetAccessoryType(String.valueOf("head"))){
			if(t_data.p_GetOverrideImageLayer()!=-1){
				p_SetOverrideImage(t_data.p_GetOverrideImageLayer(),t_data.p_GetOverrideImageName(),t_data.p_GetOverrideImageColor());
			}else{
				p_ClearOverrideImage();
			}
		}
		// The extra accessory is pushed to the end without sort ordering. RemoveAccessoryAt later
		// finds it by name.
		if((m_noAnimEffects)==false && t_data.p_GetExtra().length()!=0){
			c_AccessoryData t_extraData=c_PaperDollManager.m_GetAccessoryData(t_data.p_GetExtra());
			if(t_extraData!=null){
				c_MovieAccessory t_extraAcc=new c_MovieAccessory().m_MovieAccessory_new(t_extraData);
				m_accessories.p_Push337(t_extraAcc);
			}
		}
		// Replays from frame 0 so every item recomputes its replacement image and every accessory
		// is placed again.
		p_RedoAnim();
		return true;
	}
	/**
	 * Stamps the accessory with the layer and inserts it before the first entry with a larger
	 * layer, so the list stays ascending and equal layers keep the order they were added in.
	 * Example: layers [0,2,2,5] plus a new 2 gives index 3.
	 */
	public final int p_AddAccessoryItem(int t_layer,c_MovieAccessory t_accItem){
		t_accItem.m_layer=t_layer;
		int t_count=m_accessoryItems.p_Length();
		int t_i=0;
		while(t_i<t_count){
			if(m_accessoryItems.p_Get2(t_i).m_layer>t_layer){
				m_accessoryItems.p_Insert10(t_i,t_accItem);
				return 0;
			}
			t_i=t_i+1;
		}
		m_accessoryItems.p_Push337(t_accItem);
		return 0;
	}
	/**
	 * Applies the commands of every frame after m_lastFrameNumber up to m_frameNumber, wrapping
	 * past the last frame, then rebuilds the accessory placement. It does nothing when the frame
	 * is unchanged or the movie has no frames. All callers check that m_movieData is set before
	 * calling.
	 */
	public final int p_Animate(){
		int t_type;
		if(m_frameNumber==m_lastFrameNumber){
			return 0;
		}
		if(bb_std_lang.length(m_movieData.m_frames)==0){
			return 0;
		}
		// Example: with 10 frames, last frame 8 and current frame 1, frames 9, 0 and 1 are
		// replayed in that order.
		int t_nextFrame=m_lastFrameNumber+1;
		if(t_nextFrame>=m_movieData.m_frameCount){
			t_nextFrame=0;
		}
		int t_numAccessories=m_accessories.p_Length();
		int t_frame=t_nextFrame;
		// Replay every command from the last shown frame up to the current one
		do{
			// Passing frame 0 hides every item first, so the state is rebuilt from scratch. An
			// item that no frame-0 command touches stays hidden.
			if(t_frame==0){
				c_MovieItem[] t_items=m_items;
				int t_i_2=0;
				while(t_i_2<bb_std_lang.length(t_items)){
					c_MovieItem t_item=t_items[t_i_2];
					t_i_2=t_i_2+1;
					if((t_item)!=null){
						t_item.m_visible=false;
					}
				}
			}
			c_MovieCommand[] t_commands=m_movieData.m_frames[t_frame].m_commands;
			int t_c=0;
			while(t_c<bb_std_lang.length(t_commands)){
				c_MovieCommand t_cmd=t_commands[t_c];
				t_c=t_c+1;
				// The command's layer must be below m_movieData.m_layers. The item for that layer
				// is created the first time a command touches it.
				c_MovieItem t_item_2=m_items[t_cmd.m_layer];
				if((t_item_2)==null){
					t_item_2=new c_MovieItem().m_MovieItem_new();
					m_items[t_cmd.m_layer]=t_item_2;
				}
				t_type=t_cmd.m_type;
				// Types 1 and 3 both set the shape. Type 1 also hides the item, so it only shows
				// again if the command carries a position. Type 3 keeps the item's current
				// visibility. An alpha of zero hides the item in both cases.
				if(t_type==1 || t_type==3){
					if(t_cmd.m_type==1){
						t_item_2.m_visible=false;
					}
					t_item_2.m_shape=t_cmd.m_shape;
					if(t_cmd.m_hasPosition){
						t_item_2.m_x=t_cmd.m_x;
						t_item_2.m_y=t_cmd.m_y;
						t_item_2.m_scaleX=t_cmd.m_scaleX;
						t_item_2.m_scaleY=t_cmd.m_scaleY;
						t_item_2.m_angle=t_cmd.m_angle;
						t_item_2.m_visible=true;
					}
					if(t_cmd.m_hasAlpha){
						t_item_2.m_alpha=t_cmd.m_alpha;
						if(t_item_2.m_alpha==.0f){
							t_item_2.m_visible=false;
						}
					}
					// The override image takes priority on its own layer. Every other layer gets a
					// replacement image chosen from the current accessories, or none.
					if(m_overrideImageLayer==t_cmd.m_layer){
						t_item_2.m_overrideImage=m_overrideImage;
					}else{
						p_UpdateAccessoryReplacementImage(t_item_2,t_numAccessories);
					}
				}else{
					// Type 2 moves or fades the item without changing its shape. Visibility
					// follows only the alpha, when the command has one.
					if(t_type==2){
						if(t_cmd.m_hasPosition){
							t_item_2.m_x=t_cmd.m_x;
							t_item_2.m_y=t_cmd.m_y;
							t_item_2.m_scaleX=t_cmd.m_scaleX;
							t_item_2.m_scaleY=t_cmd.m_scaleY;
							t_item_2.m_angle=t_cmd.m_angle;
						}
						if(t_cmd.m_hasAlpha){
							t_item_2.m_alpha=t_cmd.m_alpha;
							if(t_item_2.m_alpha!=.0f){
								t_item_2.m_visible=true;
							}else{
								t_item_2.m_visible=false;
							}
						}
					}else{
						if(t_type==4){
							t_item_2.m_visible=false;
						}
					}
				}
			}
			t_frame=t_frame+1;
			// Stops once the current frame has been applied. The while test also ends the loop
			// after one full cycle if m_frameNumber is never reached.
			if(t_frame==m_frameNumber+1){
				break;
			}
			if(t_frame>=m_movieData.m_frameCount){
				t_frame=0;
			}
		}while(!(t_frame==t_nextFrame));
		m_lastFrameNumber=m_frameNumber;
		// Accessory items are cleared before AnimateAccessories rebuilds them for this frame.
		if(m_accessoryItems.p_Length()!=0){
			m_accessoryItems.p_Clear();
		}
		if(t_numAccessories!=0){
			p_AnimateAccessories(t_numAccessories);
		}
		return 0;
	}
	/**
	 * For each accessory whose type has an entry in the base anim data, sets the ground pose or
	 * the anim's pose. It then finds an anchor and computes the accessory's position, angle and
	 * scale. A particle accessory is moved to that place. An image accessory is queued in
	 * m_accessoryItems at a layer chosen from the anim's order.
	 */
	public final int p_AnimateAccessories(int t_numAccessories){
		float t_corner;
		// The offsets and t_scale persist across the accessory loop. A centered accessory with an
		// image sets them, and later centered accessories without an image reuse them.
		float t_offsetX=.0f;
		float t_offsetY=.0f;
		float t_scale=1.0f;
		int t_numItems=bb_std_lang.length(m_items);
		int t_i=0;
		while(t_i<t_numAccessories){
			c_MovieAccessory t_acc=m_accessories.p_Get2(t_i);
			c_AccessoryData t_data=t_acc.m_data;
			c_AnimAccessory t_accAnim=m_movieData.m_baseAnimData.p_GetAccessoryForType(t_data.p_GetType());
			if((t_accAnim)!=null){
				boolean t_ground=t_data.p_GetGround();
				if(t_ground){
					t_acc.p_SetPose2(this,String.valueOf("ground"));
				}else{
					t_acc.p_SetPose2(this,t_accAnim.p_GetPose());
				}
				if(t_acc.m_image!=null || t_acc.m_particle!=null){
					float t_posX=.0f;
					float t_posY=.0f;
					float t_angle=.0f;
					float t_anchorP1X=.0f;
					float t_anchorP1Y=.0f;
					boolean t_found=false;
					// Scans the items in layer order. Each item's image is the override image or
					// its shape's image, and its part data is looked up by image name. The first
					// part point whose type equals the accessory's type gives the anchor and the
					// item's position and angle.
					if(t_ground==false && t_accAnim.p_GetPose().compareTo(String.valueOf("ground"))!=0){
						t_anchorP1X=.0f;
						t_anchorP1Y=.0f;
						t_posX=.0f;
						t_posY=.0f;
						t_angle=.0f;
						t_found=false;
						int t_k_2=0;
						while(t_k_2<t_numItems && t_found==false){
							c_MovieItem t_item=m_items[t_k_2];
							if((t_item)!=null){
								c_MovieShape t_ms=m_movieData.m_shapes[t_item.m_shape];
								c_MovieImage t_img=t_item.m_overrideImage;
								if(t_img==null){
									t_img=m_images[t_ms.m_image];
								}
								if((t_img)!=null){
									c_PartData t_pd=c_PaperDollManager.m_GetPartData(t_img.m_name);
									if((t_pd)!=null){
										int t_count=t_pd.p_GetNumberPoints();
										int t_l=0;
										while(t_l<t_count){
											c_PartPoint t_p=t_pd.p_GetPoint(t_l);
											if(t_p.p_GetType()==t_data.p_GetType()){
												t_anchorP1X=t_p.p_GetAnchorX();
												t_anchorP1Y=t_p.p_GetAnchorY();
												t_posX=t_item.m_x;
												t_posY=t_item.m_y;
												t_angle=t_item.m_angle;
												t_found=true;
												break;
											}
											t_l=t_l+1;
										}
									}
								}
							}
							t_k_2=t_k_2+1;
						}
					}else{
						// A ground pose uses a fixed anchor of 300,375 at the origin with no
						// rotation, so it is always found.
						t_anchorP1X=300.0f;
						t_anchorP1Y=375.0f;
						t_angle=.0f;
						t_posX=.0f;
						t_posY=.0f;
						t_found=true;
					}
					// With no matching part point, any particle is hidden and the accessory is not
					// queued, so it is not drawn this frame.
					if(t_found==false){
						if((t_acc.m_particle)!=null){
							t_acc.m_particle.p_Visible(false);
						}
					}else{
						// Offset between the part's anchor and the accessory's anchor, rotated by the item's angle
						float t_anchorP2X=t_anchorP1X-t_acc.m_pose.p_GetAnchorX()*t_acc.m_pose.p_GetScaleX();
						float t_anchorP2Y=t_anchorP1Y-t_acc.m_pose.p_GetAnchorY()*t_acc.m_pose.p_GetScaleY();
						float t_curAngle=-t_angle;
						float t_curAngleX=(float)Math.cos(bb_std_lang.D2R*t_curAngle)*t_anchorP2X-(float)Math.sin(bb_std_lang.D2R*t_curAngle)*t_anchorP2Y;
						float t_curAngleY=(float)Math.cos(bb_std_lang.D2R*t_curAngle)*t_anchorP2Y+(float)Math.sin(bb_std_lang.D2R*t_curAngle)*t_anchorP2X;
						t_posX+=t_curAngleX;
						t_posY+=t_curAngleY;
						if(t_acc.m_pose.p_GetAngle()!=.0f){
							// Rotate the accessory around its own anchor
							float t_p3X=t_acc.m_pose.p_GetAnchorX()*t_acc.m_pose.p_GetScaleX();
							float t_p3Y=t_acc.m_pose.p_GetAnchorY()*t_acc.m_pose.p_GetScaleY();
							float t_p4X=(float)Math.cos(bb_std_lang.D2R*t_curAngle)*t_p3X-(float)Math.sin(bb_std_lang.D2R*t_curAngle)*t_p3Y;
							float t_p4Y=(float)Math.cos(bb_std_lang.D2R*t_curAngle)*t_p3Y+(float)Math.sin(bb_std_lang.D2R*t_curAngle)*t_p3X;
							float t_ang=t_acc.m_pose.p_GetAngle();
							float t_p5X=(float)Math.cos(bb_std_lang.D2R*t_ang)*t_p4X-(float)Math.sin(bb_std_lang.D2R*t_ang)*t_p4Y;
							float t_p5Y=(float)Math.cos(bb_std_lang.D2R*t_ang)*t_p4Y+(float)Math.sin(bb_std_lang.D2R*t_ang)*t_p4X;
							// Shifting by p4 minus p5 keeps the scaled pose anchor in place while
							// the accessory turns by the pose angle. The angle is reduced by the
							// same amount.
							t_posX+=t_p4X-t_p5X;
							t_posY+=t_p4Y-t_p5Y;
							t_angle-=t_ang;
						}
						t_acc.m_x=t_posX;
						t_acc.m_y=t_posY;
						t_acc.m_angle=t_angle;
						t_acc.m_scaleX=t_acc.m_pose.p_GetScaleX();
						t_acc.m_scaleY=t_acc.m_pose.p_GetScaleY();
						// Fits the rotated image box inside the node. It takes the bounding box of
						// the four corners, shrinks it if it is larger than the node's size in
						// movie units, then centers it with equal padding.
						if(m_centerAccessories){
							c_EnImage t_ii=t_acc.m_image;
							if((t_ii)!=null){
								float t_aw=t_ii.p_Width()*t_acc.m_scaleX;
								float t_ah=t_acc.m_image.p_Height()*t_acc.m_scaleY;
								t_angle=-t_acc.m_angle;
								float[] t_cx=new float[]{.0f,.0f,.0f,.0f};
								float[] t_cy=new float[]{.0f,.0f,.0f,.0f};
								t_cx[0]=t_acc.m_x;
								t_cy[0]=t_acc.m_y;
								// Corners 1 to 3 are the far ends of the width, of width plus
								// height, and of the height, each rotated by the negated accessory
								// angle around corner 0.
								t_cx[1]=t_cx[0]+((float)Math.cos(bb_std_lang.D2R*t_angle)*t_aw-(float)Math.sin(bb_std_lang.D2R*t_angle)*.0f);
								t_cy[1]=t_cy[0]+((float)Math.cos(bb_std_lang.D2R*t_angle)*.0f+(float)Math.sin(bb_std_lang.D2R*t_angle)*t_aw);
								t_cx[2]=t_cx[0]+((float)Math.cos(bb_std_lang.D2R*t_angle)*t_aw-(float)Math.sin(bb_std_lang.D2R*t_angle)*t_ah);
								t_cy[2]=t_cy[0]+((float)Math.cos(bb_std_lang.D2R*t_angle)*t_ah+(float)Math.sin(bb_std_lang.D2R*t_angle)*t_aw);
								t_cx[3]=t_cx[0]+((float)Math.cos(bb_std_lang.D2R*t_angle)*.0f-(float)Math.sin(bb_std_lang.D2R*t_angle)*t_ah);
								t_cy[3]=t_cy[0]+((float)Math.cos(bb_std_lang.D2R*t_angle)*t_ah+(float)Math.sin(bb_std_lang.D2R*t_angle)*.0f);
								float t_l_2=t_cx[0];
								float t_r=t_cx[0];
								float t_t=t_cy[0];
								float t_b=t_cy[0];
								t_corner=1.0f;
								while(t_corner<4.0f){
									if(t_cx[(int)t_corner]<t_l_2){
										t_l_2=t_cx[(int)t_corner];
									}
									if(t_cx[(int)t_corner]>t_r){
										t_r=t_cx[(int)t_corner];
									}
									if(t_cy[(int)t_corner]<t_t){
										t_t=t_cy[(int)t_corner];
									}
									if(t_cy[(int)t_corner]>t_b){
										t_b=t_cy[(int)t_corner];
									}
									t_corner=t_corner+1.0f;
								}
								// Dividing out the extra scale gives the node's size in movie
								// units, the same units as the accessory position.
								float t_width=p_Width()/p_ExtraScaleX();
								float t_height=p_Height()/p_ExtraScaleY();
								float t_bw=t_r-t_l_2;
								float t_bh=t_b-t_t;
								float t_scaleY;
								// The scale never exceeds 1. Example: node 100 by 100 and box 200
								// by 50 give 0.5 and 1, so the scale is 0.5. That makes padX
								// (100-100)*0.5 = 0 and padY (100-25)*0.5 = 37.5.
								if(t_bw>t_width){
									t_scale=t_width/t_bw;
								}else{
									t_scale=1.0f;
								}
								if(t_bh>t_height){
									t_scaleY=t_height/t_bh;
								}else{
									t_scaleY=1.0f;
								}
								if(t_scaleY<t_scale){
									t_scale=t_scaleY;
								}
								float t_padX=(t_width-t_bw*t_scale)*.5f;
								float t_padY=(t_height-t_bh*t_scale)*.5f;
								t_acc.m_x=(t_acc.m_x-t_l_2)*t_scale+t_padX;
								t_acc.m_y=(t_acc.m_y-t_t)*t_scale+t_padY;
								t_acc.m_scaleX*=t_scale;
								t_acc.m_scaleY*=t_scale;
								// Saved for later accessories without an image, which are shifted
								// by this offset in the else branch.
								t_offsetY=(t_height-t_bh)*.5f-t_t;
								t_offsetX=(t_width-t_bw)*.5f-t_l_2;
							}else{
								// Without an image, the accessory is shifted by the saved offset
								// and scaled by the last fit scale around the node's center.
								float t_width_2=p_Width()/p_ExtraScaleX();
								float t_height_2=p_Height()/p_ExtraScaleY();
								float t_px=t_acc.m_x+t_offsetX;
								float t_py=t_acc.m_y+t_offsetY;
								float t_w=t_width_2*.5f;
								float t_h=t_height_2*.5f;
								t_acc.m_x=(t_px-t_w)*t_scale+t_w;
								t_acc.m_y=(t_py-t_h)*t_scale+t_h;
								t_acc.m_scaleX*=t_scale;
								t_acc.m_scaleY*=t_scale;
							}
						}
						if((t_acc.m_particle)!=null){
							// Particle coordinates and scale are multiplied by the extra scale.
							// Image accessories keep movie units and are drawn later in OnRender.
							t_acc.m_particle.p_SetPosition(t_acc.m_x*p_ExtraScaleX(),t_acc.m_y*p_ExtraScaleY());
							t_acc.m_particle.p_SetScale(t_acc.m_scaleX*p_ExtraScaleX(),t_acc.m_scaleY*p_ExtraScaleY());
							t_acc.m_particle.p_Rotation(t_acc.m_angle);
						}else{
							// A behind accessory that is not on the ground maps its order to a
							// layer. Below 2 it goes to layer 0, before every item. At or above
							// the item count it goes after every item. Otherwise it goes just
							// after item order-2, or after the nearest earlier item that exists.
							// Example: order 5 with items[3] null and items[2] set gives layer 3,
							// so it is drawn just after item 2.
							if(t_data.p_GetFront()==false && t_data.p_GetGround()==false){
								int t_order=t_accAnim.p_GetOrder();
								if(t_order<2){
									p_AddAccessoryItem(0,t_acc);
								}else{
									if(t_order>=t_numItems){
										p_AddAccessoryItem(t_numItems,t_acc);
									}else{
										int t_itemIndex=t_order-2;
										c_MovieItem t_item_2=m_items[t_itemIndex];
										if((t_item_2)==null){
											int t_i_3=t_order-3;
											while(t_i_3>=0){
												t_item_2=m_items[t_i_3];
												if((t_item_2)!=null){
													t_itemIndex=t_i_3;
													break;
												}
												t_i_3=t_i_3-1;
											}
										}
										if((t_item_2)!=null){
											p_AddAccessoryItem(t_itemIndex+1,t_acc);
										}else{
											p_AddAccessoryItem(0,t_acc);
										}
									}
								}
							}else{
								// Front and ground accessories are drawn after every movie item.
								p_AddAccessoryItem(t_numItems,t_acc);
							}
						}
					}
				}
			}
			t_i=t_i+1;
		}
		return 0;
	}
	public final int p_AutoSize(boolean t_state){
		m_autoSize=t_state;
		return 0;
	}
	/**
	 * The extra scale is the node size divided by the movie size. Example: movie width 200 and
	 * node width 300 give 1.5. It is 1 when there is no movie, when the movie dimension is not
	 * positive, or when the sizes are equal.
	 */
	public final int p_CalcExtraScale2(boolean t_x,boolean t_y){
		if(t_x){
			if(m_movieData!=null && m_movieData.m_width>0){
				if((float)(m_movieData.m_width)!=p_Width()){
					p_ExtraScaleX2(p_Width()/(float)(m_movieData.m_width));
				}else{
					p_ExtraScaleX2(1.0f);
				}
			}else{
				p_ExtraScaleX2(1.0f);
			}
		}
		if(t_y){
			if(m_movieData!=null && m_movieData.m_height>0){
				if((float)(m_movieData.m_height)!=p_Height()){
					p_ExtraScaleY2(p_Height()/(float)(m_movieData.m_height));
					return 0;
				}
			}
			p_ExtraScaleY2(1.0f);
		}
		return 0;
	}
	public final int p_CenterAccessories(boolean t_yesNo){
		m_centerAccessories=t_yesNo;
		return 0;
	}
	/**
	 * Setting the layer to -1 means no item takes m_overrideImage on replay. The image object
	 * itself stays in m_overrideImage.
	 */
	public final int p_ClearOverrideImage(){
		m_overrideImageLayer=-1;
		m_overrideImageName="";
		p_RedoAnim();
		return 0;
	}
	public final int p_FrameNumber(){
		return m_frameNumber;
	}
	/**
	 * Returns null for an index out of range or for a layer no command has touched yet.
	 */
	public final c_MovieItem p_GetItem(int t_index){
		if(t_index<0 || t_index>=bb_std_lang.length(m_items)){
			return null;
		}
		return m_items[t_index];
	}
	public final int p_GetNumItems(){
		return bb_std_lang.length(m_items);
	}
	@Override
	public float p_Height(){
		return super.p_Height();
	}
	@Override
	public int p_Height2(float t_height){
		// A height change recomputes only the vertical extra scale. Width2 does the same for the
		// horizontal one.
		super.p_Height2(t_height);
		p_CalcExtraScale2(false,true);
		return 0;
	}
	public final int p_Loop(boolean t_on){
		m_loop=t_on;
		return 0;
	}
	public final boolean p_Loop2(){
		return m_loop;
	}
	public final boolean p_Looped(){
		return m_looped;
	}
	/**
	 * Color, loop, image folder and the autosize flag are set before SetAnim, because SetAnim
	 * reads m_imageFolder and m_autoSize. A zero width and height turn autosize on, so SetAnim
	 * sizes the node to the movie.
	 */
	public final int p_OnCreateMovieNode(c_BaseNode t_parent,int t_layer,float t_x,float t_y,float t_width,float t_height,String t_movieName,String t_animName,String t_imageFolder,boolean t_randomStart,boolean t_loop,int t_color,float t_p1,float t_p2,float t_p3,float t_p4){
		super.p_OnCreate2(t_parent,t_layer,t_x,t_y,t_width,t_height,t_p1,t_p2,t_p3,t_p4,0.0f,0,1.0f,16777215);
		p_Color2(t_color);
		p_Loop(t_loop);
		m_imageFolder=t_imageFolder;
		if(t_width==.0f && t_height==.0f){
			p_AutoSize(true);
		}else{
			p_AutoSize(false);
		}
		p_SetAnim(t_movieName,t_animName,t_randomStart);
		p_CanParseTouch2(false);
		return 0;
	}
	/**
	 * This panel-based variant always disables autosize, so SetAnim keeps the given size and
	 * computes the extra scale instead.
	 */
	public final int p_OnCreateMovieNode2(c_BaseNode t_parent,int t_layer,c_Panel t_panelRoot,String t_movieName,String t_animName,String t_imageFolder,boolean t_randomStart,boolean t_loop,int t_color,float t_cornerX,float t_cornerY,float t_width,float t_height){
		super.p_OnCreate3(t_parent,t_layer,t_panelRoot,t_cornerX,t_cornerY,t_width,t_height,0.0f,0,1.0f,16777215);
		p_Color2(t_color);
		p_Loop(t_loop);
		m_imageFolder=t_imageFolder;
		p_AutoSize(false);
		p_SetAnim(t_movieName,t_animName,t_randomStart);
		p_CanParseTouch2(false);
		return 0;
	}
	@Override
	public int p_OnDestroy(){
		m_movieName="";
		m_animName="";
		m_movieData=null;
		m_animData=null;
		m_frameNumber=0;
		m_lastFrameNumber=-1;
		m_frameTime=.0f;
		c_MovieImage[] t_images=m_images;
		int t_i=0;
		while(t_i<bb_std_lang.length(t_images)){
			c_MovieImage t_mi=t_images[t_i];
			t_i=t_i+1;
			if((t_mi)!=null){
				t_mi.p_Destroy();
			}
		}
		m_images=(c_MovieImage[])bb_std_lang.resize(m_images,0,c_MovieImage.class);
		c_MovieItem[] t_items=m_items;
		int t_i_2=0;
		while(t_i_2<bb_std_lang.length(t_items)){
			c_MovieItem t_mi_2=t_items[t_i_2];
			t_i_2=t_i_2+1;
			if((t_mi_2)!=null){
				t_mi_2.p_Destroy();
			}
		}
		m_items=(c_MovieItem[])bb_std_lang.resize(m_items,0,c_MovieItem.class);
		c_Enumerator20 t_enum=m_accessories.p_ObjectEnumerator();
		while(t_enum.p_HasNext()){
			c_MovieAccessory t_ma=t_enum.p_NextObject();
			if((t_ma)!=null){
				t_ma.p_Destroy();
			}
		}
		m_accessories.p_Clear();
		c_Enumerator20 t_enum2=m_accessoryItems.p_ObjectEnumerator();
		while(t_enum2.p_HasNext()){
			c_MovieAccessory t_ai=t_enum2.p_NextObject();
			if((t_ai)!=null){
				t_ai.p_Destroy();
			}
		}
		m_accessoryItems.p_Clear();
		if(m_overrideImage!=null){
			m_overrideImage.p_Destroy();
		}
		m_overrideImageLayer=-1;
		m_overrideImageName="";
		m_overrideImageColor=0;
		m_centerAccessories=false;
		m_loopCount=0;
		m_repeatCount=0;
		m_autoSize=true;
		m_loop=true;
		m_looped=false;
		m_stopped=false;
		m_paused=false;
		return 0;
	}
	/**
	 * Called on each wrap, whether playback restarts or stops. Here it does nothing.
	 */
	public final int p_OnLooped(){
		return 0;
	}
	@Override
	public final int p_OnRender(){
		// When the node color is anything other than 16777215, image2 parts are drawn in the node
		// color. t_firstItemAfterColor records that the graphics color is currently that tint, so
		// it is reset to 255 only before an untinted draw that needs it.
		boolean t_clearColor=p_Color()!=16777215;
		float t_r=.0f;
		float t_g=.0f;
		float t_b=.0f;
		if(t_clearColor){
			t_r=c_ColorRGB.m_R(p_Color());
			t_g=c_ColorRGB.m_G(p_Color());
			t_b=c_ColorRGB.m_B(p_Color());
		}
		boolean t_firstItemAfterColor=false;
		int t_nextAccItem=0;
		int t_numAccessoryItems=m_accessoryItems.p_Length();
		int t_numItems=bb_std_lang.length(m_items);
		int t_layer=0;
		// Accessory items are drawn before the movie item of the layer they are placed on
		while(t_layer<=t_numItems){
			if(t_numAccessoryItems!=0){
				while(t_nextAccItem<t_numAccessoryItems){
					c_MovieAccessory t_accItem=m_accessoryItems.p_Get2(t_nextAccItem);
					// This depends on m_accessoryItems being in ascending layer order: every
					// accessory at or below this layer is drawn before the item.
					if(t_accItem.m_layer>t_layer){
						break;
					}
					bb_graphics_wrappedmojo2.g_PushMatrix();
					if(t_accItem.m_x!=.0f || t_accItem.m_y!=.0f){
						bb_graphics_wrappedmojo2.g_Translate(t_accItem.m_x,t_accItem.m_y);
					}
					if(t_accItem.m_angle!=.0f){
						bb_graphics_wrappedmojo2.g_Rotate(t_accItem.m_angle);
					}
					if(t_accItem.m_scaleX!=1.0f || t_accItem.m_scaleY!=1.0f){
						bb_graphics_wrappedmojo2.g_Scale(t_accItem.m_scaleX,t_accItem.m_scaleY);
					}
					if(t_clearColor && t_firstItemAfterColor){
						bb_graphics_wrappedmojo2.g_SetColor(255.0f,255.0f,255.0f);
						t_firstItemAfterColor=false;
					}
					// m_image is set here because AnimateAccessories only queues accessories that
					// have no particle yet passed the image-or-particle test.
					t_accItem.m_image.p_Draw(0.0f,0.0f);
					bb_graphics_wrappedmojo2.g_PopMatrix();
					t_nextAccItem=t_nextAccItem+1;
				}
			}
			if(t_layer==t_numItems){
				break;
			}
			c_MovieItem t_item=m_items[t_layer];
			if((t_item)!=null && t_item.m_visible){
				if(t_item.m_shape!=-1){
					boolean t_alphaChanged=false;
					float t_ga=.0f;
					c_MovieShape t_s=m_movieData.m_shapes[t_item.m_shape];
					c_MovieImage t_img=t_item.m_overrideImage;
					if(t_img==null){
						t_img=m_images[t_s.m_image];
					}
					if((t_img)!=null){
						// The item's alpha is multiplied into the current global alpha, and the
						// global alpha is restored after drawing.
						if(t_item.m_alpha!=1.0f){
							t_ga=bb_graphics_wrappedmojo2.g_GetAlpha();
							bb_graphics_wrappedmojo2.g_SetAlpha(t_item.m_alpha*t_ga);
							t_alphaChanged=true;
						}
						bb_graphics_wrappedmojo2.g_PushMatrix();
						if(t_item.m_x!=.0f || t_item.m_y!=.0f){
							bb_graphics_wrappedmojo2.g_Translate(t_item.m_x,t_item.m_y);
						}
						if(t_item.m_angle!=.0f){
							bb_graphics_wrappedmojo2.g_Rotate(t_item.m_angle);
						}
						if(t_item.m_scaleX!=1.0f || t_item.m_scaleY!=1.0f){
							bb_graphics_wrappedmojo2.g_Scale(t_item.m_scaleX,t_item.m_scaleY);
						}
						// The shape offset is applied after rotation and scale, so it is in the
						// item's local units.
						if(t_s.m_offsetX!=0 || t_s.m_offsetY!=0){
							bb_graphics_wrappedmojo2.g_Translate((float)(t_s.m_offsetX),(float)(t_s.m_offsetY));
						}
						if(t_img.m_image1!=null){
							if(t_clearColor && t_firstItemAfterColor){
								bb_graphics_wrappedmojo2.g_SetColor(255.0f,255.0f,255.0f);
								t_firstItemAfterColor=false;
							}
							t_img.m_image1.p_Draw(0.0f,0.0f);
						}
						if(t_img.m_image2!=null){
							// An image2 with its own color is drawn in that color and the color is
							// reset at once. Otherwise image2 takes the node tint.
							if(t_img.m_mColor!=16777215){
								bb_graphics_wrappedmojo2.g_SetColor(c_ColorRGB.m_R(t_img.m_mColor),c_ColorRGB.m_G(t_img.m_mColor),c_ColorRGB.m_B(t_img.m_mColor));
								t_img.m_image2.p_Draw(0.0f,0.0f);
								bb_graphics_wrappedmojo2.g_SetColor(255.0f,255.0f,255.0f);
								t_firstItemAfterColor=false;
							}else{
								if(t_clearColor && t_firstItemAfterColor==false){
									bb_graphics_wrappedmojo2.g_SetColor(t_r,t_g,t_b);
									t_firstItemAfterColor=true;
								}
								t_img.m_image2.p_Draw(0.0f,0.0f);
							}
						}
						if(t_img.m_image3!=null){
							if(t_clearColor && t_firstItemAfterColor){
								bb_graphics_wrappedmojo2.g_SetColor(255.0f,255.0f,255.0f);
								t_firstItemAfterColor=false;
							}
							t_img.m_image3.p_Draw(0.0f,0.0f);
						}
						bb_graphics_wrappedmojo2.g_PopMatrix();
						if(t_alphaChanged){
							bb_graphics_wrappedmojo2.g_SetAlpha(t_ga);
						}
					}
				}
			}
			t_layer=t_layer+1;
		}
		// Leaves the graphics color reset if the last draw left the tint active.
		if(t_clearColor && t_firstItemAfterColor){
			bb_graphics_wrappedmojo2.g_SetColor(255.0f,255.0f,255.0f);
		}
		return 0;
	}
	@Override
	public int p_OnUpdate2(float t_elapsedTime){
		if(m_looped){
			m_looped=false;
		}
		if(m_paused || m_stopped){
			return 0;
		}
		if(m_movieData==null){
			return 0;
		}
		if(m_movieData.m_rate<=.0f || m_movieData.m_frameCount<=0){
			return 0;
		}
		m_frameTime+=t_elapsedTime;
		if(m_frameTime>=m_movieData.m_rate){
			m_lastFrameNumber=m_frameNumber;
			do{
				// A wrap fires the UI event with the node's tag and user int, then either stops
				// playback or restarts at frame 0. Example: m_loop false and m_repeatCount 2 give
				// three full plays before stopping.
				if(++m_frameNumber>=m_movieData.m_frameCount){
					m_looped=true;
					c_EventManager.m_CallEvent(bb_uiid.g_UIId(104,p_UniqueId()),c_EventData.m_Create2(p_Tag()),c_EventData.m_Create2(p_UserInt()),null);
					if(m_loop==false && m_repeatCount==0){
						m_stopped=true;
					}else{
						if(m_repeatCount!=0){
							m_repeatCount-=1;
						}
						m_frameNumber=0;
						m_loopCount+=1;
					}
					p_OnLooped();
				}
				m_frameTime-=m_movieData.m_rate;
			}while(!(m_frameTime<m_movieData.m_rate));
			p_Animate();
		}
		return 0;
	}
	/**
	 * Turns particle emission off when pausing and back on otherwise. It does not change m_paused.
	 */
	public final int p_PauseParticles(boolean t_pause){
		int t_i=0;
		while(t_i<m_accessories.p_Length()){
			if(m_accessories.p_Get2(t_i).m_particle!=null){
				m_accessories.p_Get2(t_i).m_particle.p_Emit(t_pause==false);
			}
			t_i=t_i+1;
		}
		return 0;
	}
	public final boolean p_Paused(){
		return m_paused;
	}
	public final int p_Paused2(boolean t_state){
		m_paused=t_state;
		return 0;
	}
	/**
	 * Replays frame 0 alone, which hides every item, then replays forward to the saved frame.
	 * Example: at frame 5 the first Animate applies frame 0 and the second applies frames 1 to 5.
	 * At frame 0 the second call returns at once.
	 */
	public final int p_RedoAnim(){
		if(m_movieData!=null){
			int t_old_frameNumber=m_frameNumber;
			m_frameNumber=0;
			m_lastFrameNumber=-1;
			p_Animate();
			m_frameNumber=t_old_frameNumber;
			p_Animate();
		}
		return 0;
	}
	/**
	 * Every accessory is destroyed before the list is cleared. The override image is then cleared,
	 * even if no head accessory set it.
	 */
	public final int p_RemoveAccessories(){
		int t_count=m_accessories.p_Length();
		int t_i=0;
		while(t_i<t_count){
			c_MovieAccessory t_acc=m_accessories.p_Get2(t_i);
			if((t_acc)!=null){
				t_acc.p_Destroy();
			}
			t_i=t_i+1;
		}
		m_accessories.p_Clear();
		p_ClearOverrideImage();
		p_RedoAnim();
		return 0;
	}
	public final int p_RemoveAccessoriesOfType(int t_type){
		// Walks backward so removing index t_i does not shift the lower entries still to be
		// visited.
		int t_i=m_accessories.p_Length()-1;
		while(t_i>=0){
			c_MovieAccessory t_acc=m_accessories.p_Get2(t_i);
			if((t_acc)!=null){
				if(t_acc.m_data.p_GetType()==t_type){
					p_RemoveAccessoryAt(t_i);
				}
			}
			t_i=t_i-1;
		}
		p_RedoAnim();
		return 0;
	}
	public final int p_RemoveAccessoriesOfType2(String t_typeName){
		int t_type=c_PaperDollManager.m_GetAccessoryType(t_typeName);
		p_RemoveAccessoriesOfType(t_type);
		return 0;
	}
	/**
	 * Removes only the first accessory with this name and replays. An empty name or no match
	 * changes nothing.
	 */
	public final int p_RemoveAccessory(String t_accessoryName){
		if(t_accessoryName.length()==0){
			return 0;
		}
		int t_count=m_accessories.p_Length();
		int t_i=0;
		while(t_i<t_count){
			c_MovieAccessory t_acc=m_accessories.p_Get2(t_i);
			if((t_acc)!=null){
				if(t_acc.m_data.p_GetName().compareTo(t_accessoryName)==0){
					p_RemoveAccessoryAt(t_i);
					p_RedoAnim();
					return 0;
				}
			}
			t_i=t_i+1;
		}
		return 0;
	}
	/**
	 * An index out of range is ignored. The override image is cleared whenever the removed
	 * accessory carries an override layer. Unless m_noAnimEffects is set, the first accessory
	 * named by the removed one's extra is also removed. This method does not replay the animation
	 * itself: its callers call RedoAnim.
	 */
	public final int p_RemoveAccessoryAt(int t_index){
		int t_i;
		if(t_index<0 || t_index>=m_accessories.p_Length()){
			return 0;
		}
		c_MovieAccessory t_acc=m_accessories.p_Get2(t_index);
		if((t_acc)!=null){
			c_AccessoryData t_data=t_acc.m_data;
			t_acc.p_Destroy();
			m_accessories.p_Remove(t_index);
			if(t_data.p_GetOverrideImageLayer()!=-1){
				p_ClearOverrideImage();
			}
			if(!((m_noAnimEffects)==false && t_data.p_GetExtra().length()!=0)){
				return 0;
			}
			t_i=0;
			while(t_i<m_accessories.p_Length()){
				c_MovieAccessory t_a2=m_accessories.p_Get2(t_i);
				if((t_a2)!=null && t_a2.m_data.p_GetName().compareTo(t_data.p_GetExtra())==0){
					t_a2.p_Destroy();
					m_accessories.p_Remove(t_i);
					break;
				}
				t_i=t_i+1;
			}
			return 0;
		}
		return 0;
	}
	public final int p_RepeatCount(){
		return m_repeatCount;
	}
	public final int p_RepeatCount2(int t_cnt){
		m_repeatCount=t_cnt;
		return 0;
	}
	/**
	 * The movie data is reloaded only when the movie name changes, and the anim data only when the
	 * anim name changes. The frame, timing, loop and repeat state are reset on every call.
	 * Playback starts stopped when there is no movie data.
	 */
	public final int p_SetAnim(String t_movieName,String t_animName,boolean t_randomStart){
		int t_cnt;
		if(m_movieName.compareTo(t_movieName)!=0){
			m_movieName=t_movieName;
			if(t_movieName.length()!=0){
				m_movieData=c_MovieManager.m_GetMovie(t_movieName);
			}else{
				m_movieData=null;
			}
			if(m_autoSize==true){
				if(m_movieData!=null && m_autoSize){
					p_SetSize((float)(m_movieData.m_width),(float)(m_movieData.m_height));
				}else{
					p_SetSize(.0f,.0f);
				}
			}else{
				p_CalcExtraScale2(true,true);
			}
		}
		if(m_animName.compareTo(t_animName)!=0){
			m_animName=t_animName;
			if(t_animName.length()!=0){
				m_animData=c_MovieManager.m_GetAnim(t_animName,String.valueOf(""));
			}else{
				m_animData=null;
			}
		}
		m_frameNumber=0;
		m_lastFrameNumber=-1;
		m_frameTime=.0f;
		m_loopCount=0;
		m_repeatCount=0;
		m_looped=false;
		m_stopped=m_movieData==null;
		if(m_movieData!=null){
			if(t_randomStart){
				int t_frameCount=bb_std_lang.length(m_movieData.m_frames);
				// The random value is scaled by frame count minus one and truncated. Example: with
				// 10 frames, 0.95 gives frame 8.
				m_frameNumber=(int)(bb_random.g_Rnd()*(float)(t_frameCount-1));
			}
			// Images are rebuilt on every call, each loaded from m_imageFolder plus its name or
			// plus the anim's replacement name. A replacement that maps to an empty name leaves a
			// null entry, so layers using it are not drawn.
			m_images=(c_MovieImage[])bb_std_lang.resize(m_images,t_cnt=m_movieData.m_imageCount,c_MovieImage.class);
			int t_j=0;
			while(t_j<t_cnt){
				String t_name=m_movieData.m_images[t_j];
				if(t_name.length()!=0){
					c_MovieImage t_mi;
					if(m_animData!=null && m_animData.m_replacementImages.p_Count()>0){
						t_name=m_animData.m_replacementImages.p_Get(t_name);
						if(t_name.length()==0){
							t_mi=null;
						}else{
							t_mi=new c_MovieImage().m_MovieImage_new(m_imageFolder+t_name,16777215);
						}
					}else{
						t_mi=new c_MovieImage().m_MovieImage_new(m_imageFolder+t_name,16777215);
					}
					m_images[t_j]=t_mi;
				}else{
					m_images[t_j]=null;
				}
				t_j=t_j+1;
			}
			// Items start empty, one slot per movie layer. Animate then replays from frame 0 to
			// the starting frame because m_lastFrameNumber is -1.
			m_items=new c_MovieItem[0];
			m_items=(c_MovieItem[])bb_std_lang.resize(m_items,m_movieData.m_layers,c_MovieItem.class);
			p_Animate();
		}else{
			m_images=new c_MovieImage[0];
			m_items=new c_MovieItem[0];
		}
		return 0;
	}
	/**
	 * Builds the override image from the image folder and the given name with the given color,
	 * then replays so the layer picks it up.
	 */
	public final int p_SetOverrideImage(int t_overrideLayer,String t_overrideImage,int t_overrideColor){
		m_overrideImageLayer=t_overrideLayer;
		m_overrideImageName=t_overrideImage;
		m_overrideImageColor=t_overrideColor;
		m_overrideImage=new c_MovieImage().m_MovieImage_new(m_imageFolder+t_overrideImage,t_overrideColor);
		p_RedoAnim();
		return 0;
	}
	@Override
	public final int p_SetupRenderColor(){
		// The render node is always given 16777215, because OnRender applies the node color itself
		// for each image part.
		p_RenderNode().p_Color3(c_ColorRGB.m_Components(16777215));
		return 0;
	}
	public final boolean p_Stopped(){
		return m_stopped;
	}
	/**
	 * Looks up the part data for the item's base shape image. It takes the first part point that
	 * has a replacement image and matches a non-ground accessory. If the base anim has an entry
	 * for that type, the item's override image is set to the replacement, reusing the existing one
	 * when the name matches. If not, the override image is destroyed. With no match at all, any
	 * override image is destroyed and cleared.
	 */
	public final int p_UpdateAccessoryReplacementImage(c_MovieItem t_movieItem,int t_numAccessories){
		c_MovieShape t_s=m_movieData.m_shapes[t_movieItem.m_shape];
		c_MovieImage t_movieImage=m_images[t_s.m_image];
		if((t_movieImage)!=null){
			c_PartData t_partData=c_PaperDollManager.m_GetPartData(t_movieImage.m_name);
			if((t_partData)!=null){
				int t_count=t_partData.p_GetNumberPoints();
				int t_i=0;
				while(t_i<t_count){
					c_PartPoint t_p=t_partData.p_GetPoint(t_i);
					if(t_p.p_HasReplacementImage()){
						int t_j=0;
						while(t_j<t_numAccessories){
							c_MovieAccessory t_acc=m_accessories.p_Get2(t_j);
							if(t_p.p_GetType()==t_acc.m_data.p_GetType() && t_acc.m_data.p_GetGround()==false){
								c_AnimAccessory t_accAnim=m_movieData.m_baseAnimData.p_GetAccessoryForType(t_acc.m_data.p_GetType());
								if((t_accAnim)!=null){
									c_MovieImage t_alternateImage=t_movieItem.m_overrideImage;
									if(t_alternateImage==null || t_alternateImage.m_name.compareTo(t_p.p_GetReplacementImage())!=0){
										t_alternateImage=new c_MovieImage().m_MovieImage_new(t_p.p_GetReplacementImage(),16777215);
										t_movieItem.m_overrideImage=t_alternateImage;
									}
								}else{
									if(t_movieItem.m_overrideImage!=null){
										t_movieItem.m_overrideImage.p_Destroy();
									}
									t_movieItem.m_overrideImage=null;
								}
								return 0;
							}
							t_j=t_j+1;
						}
					}
					t_i=t_i+1;
				}
			}
		}
		if(t_movieItem.m_overrideImage!=null){
			t_movieItem.m_overrideImage.p_Destroy();
		}
		t_movieItem.m_overrideImage=null;
		return 0;
	}
	@Override
	public float p_Width(){
		return super.p_Width();
	}
	@Override
	public int p_Width2(float t_width){
		super.p_Width2(t_width);
		p_CalcExtraScale2(true,false);
		return 0;
	}
	/**
	 * Takes a node from the pool or creates one, then runs the full create sequence on it.
	 */
	public static c_MovieNode m_CreateMovieNode(c_BaseNode t_parent,int t_layer,float t_x,float t_y,float t_width,float t_height,String t_movieName,String t_animName,String t_imageFolder,boolean t_randomStart,boolean t_loop,int t_color,float t_p1,float t_p2,float t_p3,float t_p4){
		c_MovieNode t_node=bb_std_lang.as(c_MovieNode.class,c_MovieNode.m_GetFromPool());
		t_node.p_OnCreateMovieNode(t_parent,t_layer,t_x,t_y,t_width,t_height,t_movieName,t_animName,t_imageFolder,t_randomStart,t_loop,t_color,t_p1,t_p2,t_p3,t_p4);
		return t_node;
	}
	public static c_MovieNode m_CreateMovieNode2(c_BaseNode t_parent,int t_layer,c_Panel t_panelRoot,String t_movieName,String t_animName,String t_imageFolder,boolean t_randomStart,boolean t_loop,int t_color,float t_cornerX,float t_cornerY,float t_width,float t_height){
		c_MovieNode t_node=bb_std_lang.as(c_MovieNode.class,c_MovieNode.m_GetFromPool());
		t_node.p_OnCreateMovieNode2(t_parent,t_layer,t_panelRoot,t_movieName,t_animName,t_imageFolder,t_randomStart,t_loop,t_color,t_cornerX,t_cornerY,t_width,t_height);
		return t_node;
	}
	public static Object m_GetFromPool(){
		// Pool 9 holds destroyed movie nodes. One is popped when available, otherwise a new node
		// is built with layer 9.
		c_Stack15 t_pool=c_ObjectPool.m_GetPool(9);
		if(t_pool.p_Length()>0){
			return t_pool.p_Pop();
		}
		return new c_MovieNode().m_MovieNode_new(9);
	}
}
