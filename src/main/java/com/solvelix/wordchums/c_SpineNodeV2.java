/*
 * Runs a pooled scene node that drives one native Spine skeleton through c_SpineManager, with
 * m_spineId naming the native instance. p_Setup9 loads the atlas and skeleton text through static
 * per-file caches, creates the instance, and applies skin and animation. Each p_OnUpdate2 advances
 * the instance by scaled time and replays the returned frames' start, loop-complete and event
 * callbacks. It then copies bone transforms into named handles and updates bone-bound attachments,
 * and p_OnRender draws the newest frame's meshes. Spine events can play tracked sounds, raise a
 * global event, toggle attachments or spawn particle attachments, and p_OnDestroy releases the
 * instance, attachments and sounds and resets most fields.
 */
package com.solvelix.wordchums;

class c_SpineNodeV2 extends c_BaseNode
{
	/**
	 * -1 means no native instance; p_IsValid tests this, and most methods do nothing while it
	 * holds.
	 */
	int m_spineId;
	/**
	 * Folder prefix that p_RenderFrame joins to each drawable's texture name to find its image.
	 */
	String m_assetPath;
	String m_atlasFileName;
	String m_skeletonFileName;
	String m_currentAnimation;
	String m_currentSkin;
	/**
	 * Frame drawn by p_OnRender; it persists between updates, so the last pose keeps drawing when
	 * an update yields no new frames.
	 */
	NativeSpineFrame m_lastRenderFrame;
	/**
	 * Attachments keyed by attachment name, created lazily by p_AddAttachment.
	 */
	c_StringEnMap6 m_attachments;
	/**
	 * Sound ids started by sound and charSound events; stopped when a new animation starts and on
	 * destroy.
	 */
	c_Stack47 m_eventSoundIdArray;
	boolean m_flipX;
	boolean m_animationDone;
	String m_charSoundPrefix;
	float m_animSpeed;
	/**
	 * Bone handles keyed by bone name, filled by p_RequestBones and refreshed from the native
	 * bones on each update.
	 */
	c_StringEnMap8 m_boneHandles;
	/**
	 * Drawable name to packed RGB colour, multiplied into that drawable's vertex colours when
	 * rendering.
	 */
	c_EnStringIntMap m_slotColorMap;
	/**
	 * Copied into m_cleanSoundsUp when a new animation starts and then reset, so it only affects
	 * the sounds of the next animation.
	 */
	boolean m_cleanSoundsUpNext;
	boolean m_cleanSoundsUp;
	/**
	 * Counter that makes auto_fx attachment names unique ("temp_fx_0", "temp_fx_1", ...); it is
	 * not reset on destroy.
	 */
	int m_autoFxId;
	/**
	 * File contents keyed by file name, shared by every instance, so each atlas is read once while
	 * its cached text is non-empty.
	 */
	static c_EnStringMap m_atlasMap;
	static c_EnStringMap m_skeletonMap;
	/**
	 * Shared scratch stack; attachment names are collected here during enumeration and removed
	 * afterwards, so the map is not changed while it is being enumerated.
	 */
	static c_Stack m_attachmentsToKill;
	static int m_SPINE_ANIMATION_COMPLETE_EVENT;
	c_SpineNodeV2()
	{
		m_spineId = -1;
		m_assetPath = "";
		m_atlasFileName = "";
		m_skeletonFileName = "";
		m_currentAnimation = "";
		m_currentSkin = "";
		m_lastRenderFrame = null;
		m_attachments = null;
		m_eventSoundIdArray = null;
		m_flipX = false;
		m_animationDone = false;
		m_charSoundPrefix = "";
		m_animSpeed = 1.0f;
		m_boneHandles = null;
		m_slotColorMap = (new c_EnStringIntMap()).m_EnStringIntMap_new();
		m_cleanSoundsUpNext = false;
		m_cleanSoundsUp = false;
		m_autoFxId = 0;
	}
	/**
	 * Takes a node from the pool and initialises it with an explicit position and size; it returns
	 * the node even if loading fails, so check p_IsValid.
	 */
	public static c_SpineNodeV2 m_CreateSpineNodeV2(c_BaseNode t_parent,int t_localZ,float t_localX,float t_localY,float t_width,float t_height,String t_skeletonFileName,String t_atlasFileName,String t_currentAnimation,String t_skinName,String t_folderPath,int t_color){
		c_SpineNodeV2 t_spineNodeNode=bb_std_lang.as(c_SpineNodeV2.class, m_GetFromPool());
		t_spineNodeNode.p_OnCreateSpineNodeV2(t_parent,t_localZ,t_localX,t_localY,t_width,t_height,t_skeletonFileName,
			t_atlasFileName,t_currentAnimation,t_skinName,t_folderPath,t_color);
		return t_spineNodeNode;
	}
	/**
	 * Same as the above, but size and position come from a managed panel whose width and height
	 * become the skeleton scale.
	 */
	public static c_SpineNodeV2 m_CreateSpineNodeV22(c_BaseNode t_parent,int t_localZ,c_Panel t_managedPanel,String t_skeletonFileName,String t_atlasFileName,String t_currentAnimation,String t_skinName,String t_folderPath,int t_color){
		c_SpineNodeV2 t_spineNodeNode=bb_std_lang.as(c_SpineNodeV2.class, m_GetFromPool());
		t_spineNodeNode.p_OnCreateSpineNodeV22(t_parent,t_localZ,t_managedPanel,t_skeletonFileName,
			t_atlasFileName,t_currentAnimation,t_skinName,t_folderPath,t_color);
		return t_spineNodeNode;
	}
	/**
	 * Reuses a node from pool 39 when one is available; otherwise it builds a new node tagged 39.
	 */
	public static Object m_GetFromPool(){
		c_Stack15 t_s=c_ObjectPool.m_GetPool(39);
		if(t_s.p_Length()>0){
			return t_s.p_Pop();
		}else{
			return (new c_SpineNodeV2()).m_SpineNodeV2_new(39);
		}
	}
	public final c_SpineNodeV2 m_SpineNodeV2_new(int t_tag){
		super.m_BaseNode_new(t_tag);
		return this;
	}
	/**
	 * Returns false without side effects when this node is invalid or when t_node is null or this
	 * node. Otherwise t_node is made a child first and then bound to the named bone.
	 */
	public final boolean p_AddAttachment(c_BaseNode t_node,String t_name,String t_boneName,float t_offsetX,
		float t_offsetY,float t_offsetWidth,float t_offsetHeight,float t_offsetRot,boolean t_visible,
		boolean t_autoKill){
		if(!p_IsValid() || t_node==null || t_node==this){
			return false;
		}
		p_AddChild(t_node);
		c_SpineBoneHandle t_boneHandle=null;
		if((m_boneHandles)!=null){
			t_boneHandle=m_boneHandles.p_Get(t_boneName);
		}
		// The bone is not tracked yet, so it is requested. p_RequestBones makes m_boneHandles
		// non-null here because validity was checked above.
		if(t_boneHandle==null){
			String t_boneNames[]=new String[]{t_boneName};
			p_RequestBones(t_boneNames);
			t_boneHandle=m_boneHandles.p_Get(t_boneName);
		}
		if(t_boneHandle!=null){
			if(m_attachments==null){
				m_attachments=(new c_StringEnMap6()).m_StringEnMap_new();
			}
			// An attachment with the same name is destroyed before the new one takes its place, so
			// names stay unique.
			p_RemoveAttachment(t_name);
			c_SpineNodeAttachmentV2 t_attachment=c_SpineNodeAttachmentV2.m_Create(t_name,t_node,t_boneName,t_boneHandle,
				t_offsetRot,t_offsetX,t_offsetY,t_offsetWidth,t_offsetHeight);
			t_attachment.p_Visible(t_visible);
			t_attachment.p_AutoKill2(t_autoKill);
			m_attachments.p_Add26(t_name,t_attachment);
			return true;
		}
		// Failure path: the node was already added as a child, so it is destroyed rather than left
		// orphaned.
		t_node.p_Destroy();
		return false;
	}
	@Override
	public final int p_ApplyMPanel(c_Panel t_panel,float t_parentWidth,float t_parentHeight){
		super.p_ApplyMPanel(t_panel,t_parentWidth,t_parentHeight);
		// After the base layout, a positive panel width or height is used as the horizontal or
		// vertical scale of the skeleton.
		if(p_ManagedPanel2().p_Width()>.0f){
			p_ScaleX2(p_ManagedPanel2().p_Width());
		}
		if(p_ManagedPanel2().p_Height()>.0f){
			p_ScaleY2(p_ManagedPanel2().p_Height());
		}
		return 0;
	}
	/**
	 * Ignored when the node is invalid or the name is unknown.
	 */
	public final int p_AttacementVisible(String t_name,boolean t_visible){
		if(p_IsValid() && (m_attachments)!=null){
			c_SpineNodeAttachmentV2 t_attachment=m_attachments.p_Get(t_name);
			if((t_attachment)!=null){
				t_attachment.p_Visible(t_visible);
			}
		}
		return 0;
	}
	public final int p_DestroyAttachments(){
		if((m_attachments)!=null && !m_attachments.p_IsEmpty()){
			c_EnValueEnumerator3 t_enumerator=m_attachments.p_Values().p_ObjectEnumerator();
			while(t_enumerator.p_HasNext()){
				// Every attachment is destroyed before the map is cleared, so none outlives this
				// node.
				c_SpineNodeAttachmentV2 t_att=t_enumerator.p_NextObject();
				if((t_att)!=null){
					t_att.p_Destroy();
				}
			}
			m_attachments.p_Clear();
		}
		return 0;
	}
	public final boolean p_IsValid(){
		return m_spineId!=-1;
	}
	@Override
	public final boolean p_Loaded(){
		// True when "both file names set" matches "native instance exists". It is true when loaded
		// and also when no files were given, and false while names are set but no instance exists.
		return (m_skeletonFileName.length()!=0 && m_atlasFileName.length()!=0)==p_IsValid();
	}
	public final int p_OnCreateSpineNodeV2(c_BaseNode t_parent,int t_localZ,float t_localX,float t_localY,float t_width,
		float t_height,String t_skeletonFileName,String t_atlasFileName,String t_currentAnimation,
		String t_skinName,String t_folderPath,int t_color){
		super.p_OnCreate2(t_parent,t_localZ,t_localX,t_localY,.0f,.0f,.0f,.0f,t_width,t_height,.0f,
			0,1.0f,(int)16777215L);
		// The skeleton is loaded after the base setup, so the colour applied next overrides the
		// base colour argument.
		p_Setup9(t_skeletonFileName,t_atlasFileName,t_currentAnimation,t_skinName,t_folderPath);
		p_Color2(t_color);
		return 0;
	}
	public final int p_OnCreateSpineNodeV22(c_BaseNode t_parent,int t_localZ,c_Panel t_managedPanel,String t_skeletonFileName,
		String t_atlasFileName,String t_currentAnimation,String t_skinName,String t_folderPath,
		int t_color){
		super.p_OnCreate3(t_parent,t_localZ,t_managedPanel,.0f,.0f,1.0f,1.0f,.0f,0,1.0f,(int)16777215L);
		// The width and height laid out by the panel act as scale factors, the same as in
		// p_ApplyMPanel.
		if(p_Width()>.0f){
			p_ScaleX2(p_Width());
		}
		if(p_Height()>.0f){
			p_ScaleY2(p_Height());
		}
		p_Setup9(t_skeletonFileName,t_atlasFileName,t_currentAnimation,t_skinName,t_folderPath);
		p_Color2(t_color);
		return 0;
	}
	@Override
	public final int p_OnDestroy(){
		// Attachments and event sounds are torn down before the native instance is destroyed.
		// p_SetInvalid then clears the file names, so p_Loaded reports the emptied state.
		p_DestroyAttachments();
		p_StopEventSounds();
		if(p_IsValid()){
			c_SpineManager.m_Destroy(m_spineId);
		}
		p_SetInvalid();
		m_assetPath="";
		m_flipX=false;
		m_animationDone=false;
		m_charSoundPrefix="";
		m_animSpeed=1.0f;
		m_currentAnimation="";
		m_currentSkin="";
		m_boneHandles=null;
		m_lastRenderFrame=null;
		m_slotColorMap.p_Clear();
		return 0;
	}
	@Override
	public final int p_OnRender(){
		if(p_IsValid() && p_Visible2()){
			p_RenderFrame(m_lastRenderFrame);
		}
		return 0;
	}
	public final void p_OnSpineEntityAnimationComplete2(String t_animName){
		// An empty name means the frame had no loop completion. Otherwise the completion event
		// carries the node tag, the animation name and the spine id.
		if(t_animName.length()==0){
			return;
		}
		m_animationDone=true;
		c_EventManager.m_CallEvent(c_SpineNodeV2.m_SPINE_ANIMATION_COMPLETE_EVENT,
			c_EventData.m_Create2(p_Tag()),c_EventData.m_Create4(t_animName),c_EventData.m_Create2(m_spineId));
	}
	public final void p_OnSpineEntityEvent2(String t_eventJson[]){
		// Element 1 holds the event JSON. The event's data.name is matched by prefix, so for
		// example "sound_step" takes the sound branch and "charSound_hi" the charSound branch.
		if(bb_std_lang.length(t_eventJson)>=2 && t_eventJson[1].compareTo("")!=0){
			c_EnJsonObject t_eventObject=(new c_EnJsonObject()).m_EnJsonObject_new2(t_eventJson[1]);
			c_EnJsonObject t_data=t_eventObject.p_GetObject2("data");
			String t_name=t_data.p_GetString2("name","");
			String t_stringValue=t_eventObject.p_GetString2("stringValue","");
			int t_intValue=t_eventObject.p_GetInt2("intValue",0);
			float t_floatValue=t_eventObject.p_GetFloat2("floatValue",.0f);
			float t_volume=t_data.p_GetFloat2("volume",.0f);
			float t_balance=t_data.p_GetFloat2("balance",.0f);
			if(bb_std_lang.slice(t_name,0,5).compareTo("sound")==0){
				// stringValue names the sound, and intValue is passed as the second argument to
				// m_PlaySound2. Returned ids are tracked so that p_StopEventSounds can stop them.
				c_SoundId t_soundId=c_SoundManager.m_PlaySound2(t_stringValue,t_intValue,1.0f,1,m_cleanSoundsUp,
					false);
				if((t_soundId)!=null){
					p_TrackEventSoundId(t_soundId);
				}
			}else{
				if(bb_std_lang.slice(t_name,0,9).compareTo("charSound")==0){
					c_SoundId t_soundId2=c_SoundManager.m_PlaySound2(m_charSoundPrefix+t_stringValue,t_intValue,
						1.0f,1,m_cleanSoundsUp,false);
					if((t_soundId2)!=null){
						p_TrackEventSoundId(t_soundId2);
					}
				}else{
					if(bb_std_lang.slice(t_name,0,6).compareTo("action")==0){
						// Forwards stringValue as global event 401.
						c_EventManager.m_CallEvent5(401,t_stringValue);
					}else{
						if(bb_std_lang.slice(t_name,0,2).compareTo("fx")==0){
							// A non-zero intValue shows the attachment named by stringValue, and
							// zero hides it.
							p_AttacementVisible(t_stringValue,t_intValue!=0);
						}else{
							if(bb_std_lang.slice(t_name,0,7).compareTo("auto_fx")==0){
								// value format: fxName,boneName[,detached][,behind][,key=value...]
								String t_fxParams[]=bb_std_lang.split(t_stringValue,",");
								if(bb_std_lang.length(t_fxParams)>=2){
									String t_fxName=t_fxParams[0].trim();
									String t_boneName=t_fxParams[1].trim();
									float t_x=0.0f;
									float t_y=0.0f;
									float t_scale_x=1.0f;
									float t_scale_y=1.0f;
									float t_rotation=0.0f;
									boolean t_detached=false;
									boolean t_behind=false;
									// Entries after the fx and bone names are flags or key=value
									// pairs. For "spark, hand, behind, x=4, r=90" this gives fx
									// spark, bone hand, behind true, x 4 and rotation 90. Unknown
									// keys and entries without "=" are skipped, and a non-numeric
									// value makes Float.parseFloat throw NumberFormatException.
									for(int t_i=2;t_i<bb_std_lang.length(t_fxParams);t_i=t_i+1){
										String t_param=t_fxParams[t_i].trim();
										if(t_param.compareTo("detached")==0){
											t_detached=true;
										}else{
											if(t_param.compareTo("behind")==0){
												t_behind=true;
											}else{
												String t_fxData[]=bb_std_lang.split(t_fxParams[t_i],"=");
												if(bb_std_lang.length(t_fxData)>=2){
													t_param=t_fxData[0].trim();
													if(t_param.compareTo("x")==0){
														t_x=Float.parseFloat(t_fxData[1].trim());
													}else{
														if(t_param.compareTo("y")==0){
															t_y=Float.parseFloat(t_fxData[1].trim());
														}else{
															if(t_param.compareTo("scale_x")==0){
																t_scale_x=Float.parseFloat(t_fxData[1].trim());
															}else{
																if(t_param.compareTo("scale_y")==0){
																	t_scale_y=Float.parseFloat(t_fxData[1].trim());
																}else{
																	if(t_param.compareTo("r")==0){
																		t_rotation=Float.parseFloat(t_fxData[1].trim());
																	}
																}
															}
														}
													}
												}
											}
										}
									}
									// The particle node is created as a child of this node at the
									// origin; the bone attachment then places it.
									c_ParticleNode t_particleNode=c_ParticleNode.m_CreateParticleNode2(this,0,.0f,.0f,t_fxName,
										1.0f,1.0f);
									t_particleNode.p_Detached2(t_detached);
									if(t_behind){
										// Behind puts the effect below the skeleton with a local z
										// of -1.
										t_particleNode.p_LocalZ(-1);
									}
									// x, y, scale_x, scale_y and rotation fill the offsetX,
									// offsetY, offsetWidth, offsetHeight and offsetRot parameters
									// in that order. Auto-kill lets p_OnUpdate2 remove the
									// attachment once it reports done.
									p_AddAttachment(t_particleNode,"temp_fx_"+String.valueOf(m_autoFxId),
										t_boneName,t_x,t_y,t_scale_x,t_scale_y,t_rotation,true,true);
									m_autoFxId+=1;
								}
							}else{
								bb_std_lang.print("!!error!!: unknown spine event ("+t_eventObject.p_ToJson()+
									")");
							}
						}
					}
				}
			}
		}
	}
	public final void p_OnSpineEntityNewAnimation(String t_animName){
		if(t_animName.length()==0){
			return;
		}
		// Sounds from the previous animation are stopped before the pending clean-up flag moves
		// over, so the flag applies only to sounds started by this animation.
		p_StopEventSounds();
		m_cleanSoundsUp=m_cleanSoundsUpNext;
		m_cleanSoundsUpNext=false;
	}
	@Override
	public final int p_OnUpdate2(float t_dt){
		// Hidden or invalid nodes do not advance at all. Otherwise time is scaled, so dt 0.016
		// with m_animSpeed 2 advances 0.032.
		if(p_IsValid() && p_Visible2()){
			c_SpineManager.m_Update(m_spineId,t_dt*m_animSpeed);
			NativeSpineFrame t_frames[]=c_SpineManager.m_GetFrames(m_spineId);
			// Each frame fires start, then loop complete, then event callbacks, in frame order,
			// and the last non-null frame becomes the render frame. With no new frames, the
			// manager's stored frame is used if it has one.
			if(t_frames.length!=0){
				NativeSpineFrame t_frameList[]=t_frames;
				int t_frameIndex=0;
				while(t_frameIndex<bb_std_lang.length(t_frameList)){
					NativeSpineFrame t_frame=t_frameList[t_frameIndex];
					t_frameIndex=t_frameIndex+1;
					if((t_frame)!=null){
						p_OnSpineEntityNewAnimation(t_frame.OnStart());
						p_OnSpineEntityAnimationComplete2(t_frame.OnLoopComplete());
						p_OnSpineEntityEvent2(t_frame.OnEvent());
						m_lastRenderFrame=t_frame;
					}
				}
			}else{
				if(c_SpineManager.m_GetLastRenderFrame(m_spineId)!=null){
					m_lastRenderFrame=c_SpineManager.m_GetLastRenderFrame(m_spineId);
				}
			}
			NativeSpineFrame t_nativeFrame=m_lastRenderFrame;
			if((t_nativeFrame)==null){
				return 0;
			}
			NativeSpineBone t_bones[]=t_nativeFrame.GetBones();
			NativeSpineBone[] t_boneList=t_bones;
			int t_boneIndex=0;
			while(t_boneIndex<bb_std_lang.length(t_boneList)){
				NativeSpineBone t_bone=t_boneList[t_boneIndex];
				t_boneIndex=t_boneIndex+1;
				// Native bones are matched to handles by name, and bones no one requested are
				// skipped.
				c_SpineBoneHandle t_handle=m_boneHandles.p_Get(t_bone.GetName());
				if((t_handle)!=null){
					t_handle.p_SetNativeBone(t_bone);
				}
			}
			if((m_attachments)!=null){
				c_EnValueEnumerator3 t_attachmentEnumerator=m_attachments.p_Values().p_ObjectEnumerator();
				while(t_attachmentEnumerator.p_HasNext()){
					c_SpineNodeAttachmentV2 t_attachment=t_attachmentEnumerator.p_NextObject();
					// Attachments follow their bones, mirrored by m_flipX; those reporting
					// auto-kill are queued here and removed after enumeration ends.
					t_attachment.p_Update4(m_flipX,false);
					if(t_attachment.p_ShouldAutoKill()){
						m_attachmentsToKill.p_Push8(t_attachment.p_Name());
					}
				}
				while(!m_attachmentsToKill.p_IsEmpty()){
					p_RemoveAttachment(m_attachmentsToKill.p_Pop());
				}
			}
		}
		return 0;
	}
	public final int p_RemoveAttachment(String t_name){
		// Does nothing while invalid; otherwise the removed attachment is destroyed, not merely
		// unlinked.
		if(p_IsValid()){
			if((m_attachments)!=null){
				c_SpineNodeAttachmentV2 t_attachment=m_attachments.p_Remove2(t_name);
				if((t_attachment)!=null){
					t_attachment.p_Destroy();
				}
			}
		}
		return 0;
	}
	public final int p_RenderFrame(NativeSpineFrame t_frame){
		if(t_frame!=null){
			int t_oldBlend=bb_graphics_wrappedmojo2.g_GetBlend();
			int t_blend=t_oldBlend;
			// The current blend mode is saved so it can be restored after drawing. It is changed
			// only when a mesh needs a different mode.
			NativeSpineDrawable t_meshArray[]=t_frame.GetDrawables();
			NativeSpineDrawable[] t_meshList=t_meshArray;
			int t_meshIndex=0;
			while(t_meshIndex<bb_std_lang.length(t_meshList)){
				NativeSpineDrawable t_mesh=t_meshList[t_meshIndex];
				t_meshIndex=t_meshIndex+1;
				if((t_mesh)!=null){
					float t_meshVertices[]=t_mesh.GetVertices();
					if(bb_std_lang.length(t_meshVertices)>0){
						int t_vertStride=t_mesh.GetVertexSize();
						// Each vertex spans t_vertStride floats: x and y at 0 and 1, RGBA at 2 to
						// 5, and UV at 6 and 7. For example, stride 8 with 32 floats gives 4
						// vertices and 16-element position and colour buffers.
						int t_vertexCount=bb_std_lang.length(t_meshVertices)/t_vertStride;
						float t_positions[]=new float[t_vertexCount*4];
						float t_colors[]=new float[t_vertexCount*4];
						int t_indexes[]=t_mesh.GetVertexDrawOrder();
						String t_name=t_mesh.GetTexture();
						c_EnImage t_image=c_ImageManager.m_GetEnImage(m_assetPath+t_name,false,false);
						String t_drawableName=t_mesh.GetName();
						// Meshes whose texture image is not loaded are skipped for this frame.
						if(t_image.p_Image()!=null){
							c_EnImage t_img=t_image;
							t_img.p_Width();
							t_img.p_Height();
							float t_r=255.0f;
							float t_g=255.0f;
							float t_b=255.0f;
							// The slot colour tints the mesh in 0 to 255 units. Without an entry
							// it stays 255, so vertex colours keep their range scaled by 255.
							if(t_drawableName.length()!=0 && m_slotColorMap.p_Contains(t_drawableName)){
								int t_color=m_slotColorMap.p_Get(t_drawableName);
								t_r=(float)c_ColorRGB.m_R(t_color);
								t_g=(float)c_ColorRGB.m_G(t_color);
								t_b=(float)c_ColorRGB.m_B(t_color);
							}
							for(int t_i=0;t_i<t_vertexCount;t_i=t_i+1){
								t_positions[t_i*4+0]=t_meshVertices[t_i*t_vertStride];
								// Y is negated, and the buffer holds x, y, u, v per vertex.
								t_positions[t_i*4+1]=-t_meshVertices[t_i*t_vertStride+1];
								t_positions[t_i*4+2]=t_meshVertices[t_i*t_vertStride+6];
								t_positions[t_i*4+3]=t_meshVertices[t_i*t_vertStride+7];
								t_colors[t_i*4+0]=t_r*t_meshVertices[t_i*t_vertStride+2];
								t_colors[t_i*4+1]=t_g*t_meshVertices[t_i*t_vertStride+3];
								t_colors[t_i*4+2]=t_b*t_meshVertices[t_i*t_vertStride+4];
								// Alpha is not scaled by 255; instead it combines the vertex alpha
								// with this node's absolute opacity and alpha.
								t_colors[t_i*4+3]=t_meshVertices[t_i*t_vertStride+5]*p_AbsoluteOpacity()*p_Alpha();
							}
							if(t_blend!=t_mesh.GetBlend()){
								t_blend=t_mesh.GetBlend();
								bb_graphics_wrappedmojo2.g_SetBlend(t_blend);
							}
							bb_graphics_wrappedmojo2.g_DrawSpinePoly(t_positions,t_img.p_Image(),t_indexes,
								t_colors);
						}
					}
				}
			}
			if(t_blend!=t_oldBlend){
				bb_graphics_wrappedmojo2.g_SetBlend(t_oldBlend);
			}
		}else{
			// A null frame also clears the stored frame, so p_OnRender stops drawing until the
			// next update supplies one.
			m_lastRenderFrame=null;
		}
		return 0;
	}
	public final c_StringEnMap8 p_RequestBones(String t_boneNames[]){
		// Returns null while invalid. Otherwise each name gets a new handle that replaces any
		// existing handle of that name.
		if(!p_IsValid()){
			return null;
		}
		c_SpineManager.m_RequestBones(m_spineId,t_boneNames);
		if((m_boneHandles)==null){
			m_boneHandles=(new c_StringEnMap8()).m_StringEnMap_new();
		}
		for(int t_i=0;t_i<bb_std_lang.length(t_boneNames);t_i=t_i+1){
			m_boneHandles.p_Set62(t_boneNames[t_i],(new c_SpineBoneHandle()).m_SpineBoneHandle_new(m_spineId));
		}
		return m_boneHandles;
	}
	public final int p_SetInvalid(){
		// Only resets state; the native instance must already have been destroyed by the caller,
		// as p_Setup9 and p_OnDestroy do.
		m_spineId=-1;
		m_assetPath="";
		m_atlasFileName="";
		m_skeletonFileName="";
		m_currentAnimation="";
		m_currentSkin="";
		m_lastRenderFrame=null;
		p_DestroyAttachments();
		return 0;
	}
	public final int p_Setup10(c_SpineNodeData t_data,String t_currentAnimation,String t_skinName){
		// Empty animation or skin arguments fall back to the data's defaults. Null data passes
		// empty file names, so p_Setup9 leaves the node invalid.
		String t_skel="";
		String t_atlas="";
		String t_path="";
		if((t_data)!=null){
			t_skel=t_data.p_Skeleton();
			t_atlas=t_data.p_Atlas();
			t_path=t_data.p_Path();
			if(t_currentAnimation.length()==0){
				t_currentAnimation=t_data.p_Animation();
			}
			if(t_skinName.length()==0){
				t_skinName=t_data.p_Skin2();
			}
		}
		p_Setup9(t_skel,t_atlas,t_currentAnimation,t_skinName,t_path);
		return 0;
	}
	public final int p_Setup9(String t_skeletonFileName,String t_atlasFileName,String t_currentAnimation,String t_skinName,
		String t_folderPath){
		// Any existing native instance is destroyed and all state reset before loading, so a
		// failed reload leaves the node invalid rather than showing the old skeleton.
		if(m_spineId!=-1){
			c_SpineManager.m_Destroy(m_spineId);
		}
		p_SetInvalid();
		if(t_skeletonFileName.length()==0 || t_atlasFileName.length()==0){
			return 0;
		}
		String t_atlas=m_LoadAtlas(t_atlasFileName);
		String t_skeleton=m_LoadSkeleton(t_skeletonFileName);
		// File names and path are stored only after both texts load, which keeps p_Loaded true for
		// failed loads.
		if(t_atlas.length()==0 || t_skeleton.length()==0){
			return 0;
		}
		m_assetPath=t_folderPath;
		m_skeletonFileName=t_skeletonFileName;
		m_atlasFileName=t_atlasFileName;
		m_spineId=c_SpineManager.m_Create(t_atlasFileName,t_atlas,t_skeletonFileName,t_skeleton);
		if(t_skinName.length()!=0){
			m_currentSkin=t_skinName;
			c_SpineManager.m_SetSkin(m_spineId,t_skinName);
		}
		if(t_currentAnimation.length()!=0){
			m_currentAnimation=t_currentAnimation;
			c_SpineManager.m_SetAnimation(m_spineId,t_currentAnimation,0,.0f,true);
		}
		return 0;
	}
	public final int p_StopEventSounds(){
		// Each tracked sound is stopped and its id destroyed; the list is then emptied for the
		// next animation.
		if((m_eventSoundIdArray)==null){
			return 0;
		}
		int t_length=m_eventSoundIdArray.p_Length();
		if(t_length<=0){
			return 0;
		}
		for(int t_i=0;t_i<t_length;t_i=t_i+1){
			c_SoundId t_id=m_eventSoundIdArray.p_Get2(t_i);
			if((t_id)!=null){
				c_SoundManager.m_StopSound(t_id);
				t_id.p_Destroy();
			}
		}
		m_eventSoundIdArray.p_Clear();
		return 0;
	}
	public final int p_TrackEventSoundId(c_SoundId t_sound){
		if((m_eventSoundIdArray)==null){
			m_eventSoundIdArray=(new c_Stack47()).m_Stack_new();
		}
		m_eventSoundIdArray.p_Push390(t_sound);
		return 0;
	}
	public static String m_LoadAtlas(String t_filename){
		String t_atlas=m_atlasMap.p_Get(t_filename);
		// An empty cached value counts as a miss, so a file that loads as empty text is read again
		// on each call.
		if(t_atlas.length()==0){
			t_atlas=bb_app.g_LoadString(t_filename);
			m_atlasMap.p_Add10(t_filename,t_atlas);
		}
		return t_atlas;
	}
	public static String m_LoadSkeleton(String t_filename){
		String t_skeleton=m_skeletonMap.p_Get(t_filename);
		if(t_skeleton.length()==0){
			t_skeleton=bb_app.g_LoadString(t_filename);
			m_skeletonMap.p_Add10(t_filename,t_skeleton);
		}
		return t_skeleton;
	}
}
