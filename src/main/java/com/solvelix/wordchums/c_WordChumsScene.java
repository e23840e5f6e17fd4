/*
 * Extends the base scene with the game's own node kinds and shared UI builders. Static AddM*Panel
 * methods record a type code and tag as a panel's UI id and store options as mods. The overridden
 * AutoGenMNode reads those same mods back to build the matching node, and the GetM* lookups find
 * built nodes again by type and tag. A second part handles scene transitions: p_OnMainSceneStart
 * and p_OnMainSceneStop set m_screenTransitioning, and p_Update then either counts down
 * m_killTimer to destroy the scene or waits for the fade actions to finish.
 */
package com.solvelix.wordchums;

class c_WordChumsScene extends c_Scene{
	/**
	 * Builds a named scene and logs a screen-view analytics event for that name under "AppScene".
	 */
	public final c_WordChumsScene m_WordChumsScene_new(String t_name){
		super.m_Scene_new(t_name);
		c_ScreenViewPTAnalyticEvent.m_Open(t_name,"AppScene");
		return this;
	}
	/**
	 * Builds a scene with an empty name and, unlike the named constructor, logs no analytics
	 * event.
	 */
	public final c_WordChumsScene m_WordChumsScene_new2(){
		super.m_Scene_new("");
		return this;
	}
	/**
	 * Returns width divided by height of the scene node, for example 1080 by 1920 gives 0.5625; a
	 * zero height returns -1 instead of dividing by zero.
	 */
	public final float p_AspectRatio(){
		if(p_SceneNode().p_AbsoluteHeight()!=(float)0){
			return p_SceneNode().p_AbsoluteWidth()/p_SceneNode().p_AbsoluteHeight();
		}
		return (float)-1;
	}
	@Override
	public final int p_AutoGenMNode(c_Panel t_p,c_BaseNode t_root){
		int t_type=bb_uiid.g_GetUIIdType(t_p.p_PanelId());
		int t_tag=bb_uiid.g_GetUIIdTag(t_p.p_PanelId());
		// Game-specific node types: 2000 chum, 2001 portrait, 2002 tile, 2003 board, 2004 rack
		if(t_type==2000){
			c_ChumNode t_1=c_ChumNode.m_CreateChumNode2(t_root,t_tag,t_p,t_p.p_GetMod(40,""),t_p.p_GetMod(27,""),t_p.p_GetMod2(6,16777215),t_p.p_GetMod3(7,(float)1),t_p.p_GetMod(4,""),t_p.p_GetMod(5,""),t_p.p_HasMod(12),t_p.p_HasMod(8));
			t_1.p_SetupMNode(t_p,t_root,this);
		}else{
			if(t_type==2001){
				c_PortraitNode t_2=c_PortraitNode.m_CreatePortraitNode2(t_root,t_tag,t_p,t_p.p_GetMod(8,""),null,t_p.p_HasMod(40),t_p.p_HasMod(27));
				t_2.p_SetupMNode(t_p,t_root,this);
			}else{
				if(t_type==2002){
					// The tile's fourth argument is the negation of mod 40, which m_AddMTilePanel
					// adds only when its t_tile flag is false.
					c_TileNode t_3=c_TileNode.m_CreateTileNode2(t_root,t_tag,t_p,t_p.p_GetMod(8,""),!t_p.p_HasMod(40),null);
					t_3.p_SetupMNode(t_p,t_root,this);
				}else{
					if(t_type==2003){
						c_BoardNode t_4=c_BoardNode.m_CreateBoardNode2(t_root,t_tag,t_p);
						t_4.p_SetupMNode(t_p,t_root,this);
					}else{
						if(t_type==2004){
							c_RackNode t_5=c_RackNode.m_CreateRackNode2(t_root,t_tag,t_p);
							t_5.p_SetupMNode(t_p,t_root,this);
						}else{
							super.p_AutoGenMNode(t_p,t_root);
						}
					}
				}
			}
		}
		// Runs after any node type, so the panel whose tag equals the remembered shade tag gets
		// its rectangle stretched over the whole device as soon as it exists.
		if(m_shadeTag>=0 && t_tag==m_shadeTag){
			c_RectangleNode t_shade=p_GetMRectangle(m_shadeTag,true);
			if(t_shade!=null){
				p_FillScreen(t_shade);
			}
		}
		return 0;
	}
	/**
	 * Tag of the shade rectangle set by p_AddShadePanel; -1 means no shade, and only one shade tag
	 * is tracked per scene.
	 */
	int m_shadeTag=-1;
	public final c_Panel p_AddShadePanel(c_Panel t_parent,int t_tag){
		m_shadeTag=t_tag;
		// The rectangle starts 90 units above the safe-area top and is 180 units taller than the
		// full design height, with 0.6 alpha; AutoGenMNode and p_OnResize later resize it to the
		// device through p_FillScreen.
		return c_Panel.m_AddMRectanglePanel(t_parent,(float)0,-c_GameApp.m_SafeAreaTopDesignHeight()-(float)90,c_EngineApp.m_GetDesignWidth(),c_GameApp.m_FullDesignHeight()+(float)180,0,t_tag,0).p_Alpha2((float)0.6);
	}
	public static final c_Panel m_AddBackButton(c_Panel t_parent,int t_tag){
		// Wide screens shrink the 72 by 68 back button to 0.92 scale, giving about 66.2 by 62.6.
		float t_scale=bb_enif.g_EnIf3(c_EngineApp.m_IsWide(),(float)0.92,(float)1);
		return c_Panel.m_AddMButtonPanel(t_parent,(float)0,(float)6,t_scale*(float)72,t_scale*(float)68,746,t_tag,"button_back","ui_back",false,(float)0,false).p_Anchor((float)0.5,(float)0.5);
	}
	public static final int m_CalcLabelHeight(String t_kind,float t_width,String t_fontStr,float t_fontSize,int t_maxLines){
		// Measures text height by building a throwaway label 2 units narrower than t_width and
		// destroying it once its height is read, so nothing stays in the scene.
		c_LabelNode t_label=c_LabelNode.m_CreateLabelNode(null,0,(float)0,(float)0,t_width-(float)2,(float)0,t_kind,t_fontStr,t_fontSize,16777215,0,t_maxLines,true,false,null);
		t_label.p_ScaleWithScreen(false);
		int t_height=(int)t_label.p_Height();
		t_label.p_Destroy();
		return t_height;
	}
	public static final c_Panel m_AddTileButton(c_Panel t_parent,float t_x,float t_y,float t_width,float t_height,int t_layer,int t_tag,int t_style){
		String t_tileStr="";
		// Styles 1 to 3 choose dark blue, green and red tiles; any other style uses blue, and blue
		// switches to its small image below a height of 80.
		if(t_style==1){
			t_tileStr="button_tile_darkblue";
		}else{
			if(t_style==2){
				t_tileStr="button_tile_green";
			}else{
				if(t_style==3){
					t_tileStr="button_tile_red";
				}else{
					t_tileStr="button_tile_blue";
					if(t_height<(float)80){
						t_tileStr="button_tile_blue_small";
					}
				}
			}
		}
		// The button is 11.667 units larger than its holder node in each dimension, and LocalZ(-1)
		// moves it behind its siblings.
		c_Panel t_button=c_Panel.m_AddMButtonPanel(c_Panel.m_AddMNodePanel(t_parent,t_x,t_y,t_width,t_height,t_layer,t_tag),(float)0,(float)0,t_width+(float)11.667,t_height+(float)11.667,1930,t_tag,t_tileStr,"ui_button",false,(float)0,true);
		return t_button.p_LocalZ(-1);
	}
	public static final c_Panel m_AddContentPanel(c_Panel t_parent,int t_x,int t_y,int t_width,int t_height,int t_layer,int t_tag,int t_color,String t_imageId){
		c_Panel t_contentPanel=c_Panel.m_AddMNodePanel(t_parent,t_x,t_y,t_width,t_height,t_layer,t_tag);
		// A negative colour skips the fill rectangle and an empty image id skips the tiled image;
		// the border is always added, 12 units larger than the panel, while the fills are 4 units
		// smaller.
		if(t_color>-1){
			c_Panel.m_AddMRectanglePanel(t_contentPanel,(float)0,(float)0,(float)(t_width-4),(float)(t_height-4),1950,0,t_color);
		}
		if(t_imageId.compareTo("")!=0){
			c_Panel.m_AddMTiledImagePanel(t_contentPanel,(float)0,(float)0,(float)(t_width-4),(float)(t_height-4),1950,1,t_imageId,0,(float)0.3333,(float)0.6667,(float)0.3333,(float)0.6667,16777215,false);
		}
		c_Panel.m_AddMSlicedImagePanel(t_contentPanel,(float)0,(float)0,(float)(t_width+12),(float)(t_height+12),1950,1,"list_border",0,(float)0.5,(float)0.5,(float)1,(float)1,16777215);
		return t_contentPanel;
	}
	/**
	 * Reads label tag 0, the tag m_AddCenteredButton gives its label.
	 */
	public static final c_LabelNode m_GetCenteredButtonLabel(c_BaseNode t_buttonNode){
		if(t_buttonNode!=null){
			return t_buttonNode.p_GetMLabel(0,true);
		}
		return null;
	}
	/**
	 * Undoes m_LockButton: unlocks the button and restores full opacity; a null button is ignored.
	 */
	public static final int m_UnlockButton(c_ButtonNode t_button){
		if(t_button!=null){
			t_button.p_Locked2(false);
			t_button.p_Opacity((float)1);
		}
		return 0;
	}
	/**
	 * Locks the button and halves its opacity so it reads as disabled; a null button is ignored.
	 */
	public static final int m_LockButton(c_ButtonNode t_button){
		if(t_button!=null){
			t_button.p_Locked2(true);
			t_button.p_Opacity((float)0.5);
		}
		return 0;
	}
	public static final c_Panel m_AddCenteredButton(c_Panel t_parent,float t_x,float t_y,float t_width,float t_height,int t_layer,int t_tag,String t_text,int t_style,float t_textSize,String t_kind,String t_image){
		// Horizontal justification 2 is the default; style 4 alone switches to 0 and also changes
		// tile and text colour.
		int t_justH=2;
		String t_imageStr="button_tile_blue";
		int t_color=16777215;
		if(t_style==1){
			t_imageStr="button_tile_darkblue";
			t_color=13421772;
		}else{
			if(t_style==2){
				t_imageStr="button_tile_green";
			}else{
				if(t_style==3){
					t_imageStr="button_tile_red";
				}else{
					if(t_style==4){
						t_imageStr="button_tile_paleblue";
						t_color=1590954;
						t_justH=0;
					}
				}
			}
		}
		float t_oy=(float)0;
		// Header text ("hdr") sits 4 units lower on the y axis than other kinds.
		if(t_kind.compareTo("hdr")==0){
			t_oy=(float)-4;
		}
		c_Panel t_mnode=c_Panel.m_AddMNodePanel(t_parent,t_x,t_y,t_width,t_height,t_layer,t_tag);
		c_Panel t_button=c_Panel.m_AddMButtonPanel(t_mnode,(float)0,(float)0,t_width+(float)11.667,t_height+(float)11.667,10,t_tag,t_imageStr,t_image,false,(float)0,true);
		// The label offset of -5.8335 is half of the 11.667 enlargement, so the label is placed
		// relative to the button's larger size.
		c_Panel.m_AddMLabelPanel(t_button,(float)-5.8335,(float)-5.8335+t_oy,t_width,t_height,30,0,t_text,t_kind,t_textSize,t_color,t_justH,0,true,false).p_Anchor((float)0.5,(float)0.5);
		return t_button;
	}
	public static final c_Panel m_AddStandardButton(c_Panel t_parent,float t_x,float t_y,float t_width,float t_height,int t_layer,int t_tag,String t_title,String t_subtitle,int t_style,boolean t_center){
		int t_textCol=16777215;
		if(t_style==1){
			t_textCol=13421772;
		}
		c_Panel t_button=m_AddTileButton(t_parent,t_x,t_y,t_width,t_height,t_layer,t_tag,t_style);
		// Centered mode puts the title at y 48 above the subtitle at y 20; otherwise the title is
		// at 20 and the subtitle at 64. Tags 0 and 1 are what the title and subtitle getters look
		// up.
		if(t_center){
			c_Panel.m_AddMLabelPanel(t_button,(float)20,(float)48,t_width,(float)32,10,0,t_title,"hdr",(float)32,t_textCol,2,1,false,false);
			c_Panel.m_AddMLabelPanel(t_button,(float)20,(float)20,t_width,(float)20,10,1,t_subtitle,"txt",(float)20,t_textCol,2,1,true,false);
		}else{
			c_Panel.m_AddMLabelPanel(t_button,(float)20,(float)20,t_width,(float)32,10,0,t_title,"hdr",(float)32,t_textCol,2,1,false,false);
			c_Panel.m_AddMLabelPanel(t_button,(float)20,(float)64,t_width,(float)20,10,1,t_subtitle,"txt",(float)20,t_textCol,2,1,true,false);
		}
		return t_button;
	}
	public static final c_LabelNode m_GetStandardButtonTitleLabel(c_BaseNode t_buttonNode){
		if(t_buttonNode!=null){
			return t_buttonNode.p_GetMLabel(0,true);
		}
		return null;
	}
	public static final c_LabelNode m_GetStandardButtonSubtitleLabel(c_BaseNode t_buttonNode){
		if(t_buttonNode!=null){
			return t_buttonNode.p_GetMLabel(1,true);
		}
		return null;
	}
	public static final c_Panel m_AddMBoardPanel(c_Panel t_parent,float t_x,float t_y,float t_width,float t_height,int t_layer,int t_tag){
		c_Panel t_boardPanel=t_parent.p_AddPanel3(t_x,t_y,t_width,t_height,t_layer,bb_uiid.g_UIId(2003,t_tag),null);
		// Adding mod 0 when nothing else was added gives every panel built here at least one mod;
		// the tile, rack, chum and portrait builders do the same.
		if(t_boardPanel.p_GetModCount()==0){
			t_boardPanel.p_AddMod(0);
		}
		return t_boardPanel;
	}
	public static final c_Panel m_AddMTilePanel(c_Panel t_parent,float t_x,float t_y,float t_width,float t_height,int t_layer,int t_tag,String t_letter,boolean t_tile){
		c_Panel t_tilePanel=t_parent.p_AddPanel3(t_x,t_y,t_width,t_height,t_layer,bb_uiid.g_UIId(2002,t_tag),null);
		// An empty letter adds no mod 8, so AutoGenMNode then passes its default empty string.
		if(t_letter.length()!=0){
			t_tilePanel.p_AddMod2(8,t_letter);
		}
		if(!t_tile){
			t_tilePanel.p_AddMod(40);
		}
		if(t_tilePanel.p_GetModCount()==0){
			t_tilePanel.p_AddMod(0);
		}
		return t_tilePanel;
	}
	public static final c_Panel m_AddMRackPanel(c_Panel t_parent,float t_x,float t_y,float t_width,float t_height,int t_layer,int t_tag){
		c_Panel t_rackPanel=t_parent.p_AddPanel3(t_x,t_y,t_width,t_height,t_layer,bb_uiid.g_UIId(2004,t_tag),null);
		if(t_rackPanel.p_GetModCount()==0){
			t_rackPanel.p_AddMod(0);
		}
		return t_rackPanel;
	}
	/**
	 * Each option is stored only when it differs from the default AutoGenMNode uses, so default
	 * chums carry fewer mods.
	 */
	public static final c_Panel m_AddMChumPanel(c_Panel t_parent,float t_x,float t_y,float t_width,float t_height,int t_layer,int t_tag,String t_image,String t_name,int t_color,float t_ap,String t_tpImage,String t_bpImage,boolean t_ready,boolean t_enabled){
		c_Panel t_chumPanel=t_parent.p_AddPanel3(t_x,t_y,t_width,t_height,t_layer,bb_uiid.g_UIId(2000,t_tag),null);
		if(t_image.length()!=0){
			t_chumPanel.p_AddMod2(40,t_image);
		}
		if(t_name.length()!=0){
			t_chumPanel.p_AddMod2(27,t_name);
		}
		if(t_ap!=(float)1){
			t_chumPanel.p_AddMod4(7,t_ap);
		}
		if(t_color!=16777215){
			t_chumPanel.p_AddMod3(6,t_color);
		}
		if(t_tpImage.length()!=0){
			t_chumPanel.p_AddMod2(4,t_tpImage);
		}
		if(t_bpImage.length()!=0){
			t_chumPanel.p_AddMod2(5,t_bpImage);
		}
		if(t_ready){
			t_chumPanel.p_AddMod(12);
		}
		if(t_enabled){
			t_chumPanel.p_AddMod(8);
		}
		if(t_chumPanel.p_GetModCount()==0){
			t_chumPanel.p_AddMod(0);
		}
		return t_chumPanel;
	}
	public static final c_Panel m_AddMCloseButtonPanel2(c_Panel t_panelParam,int t_tag){
		// Uses the standard close button layout: 68 by 68 at (-16, -16) on layer 18.
		return m_AddMCloseButtonPanel(t_panelParam,(float)-16,(float)-16,(float)68,(float)68,18,t_tag);
	}
	public static final c_Panel m_AddMCloseButtonPanel(c_Panel t_parent,float t_x,float t_y,float t_width,float t_height,int t_layer,int t_tag){
		c_Panel t_button=c_Panel.m_AddMButtonPanel(t_parent,t_x,t_y,t_width,t_height,t_layer,t_tag,"button_close","ui_back",false,(float)0,false);
		// Anchors the button at its centre and adds mod 56 with value 0.5.
		t_button.p_Anchor((float)0.5,(float)0.5).p_AddMod4(56,(float)0.5);
		return t_button;
	}
	/**
	 * Starts a 0.4 second enter on the dialog and a fade of the background to 0.6. When both nodes
	 * are given, the background fade is returned because it is assigned last; with neither, the
	 * result is null.
	 */
	public static final c_NodeAction m_DialogEnterBottom(c_BaseNode t_dialog,c_BaseNode t_bg){
		c_NodeAction t_action=null;
		if(t_dialog!=null){
			t_action=c_EnterAction.m_CreateEnterAction2(t_dialog,(float)0.4,1179650);
		}
		if(t_bg!=null){
			t_action=c_FadeAction.m_CreateFadeAction2(t_bg,(float)0.6,(float)0.4,65538);
		}
		return t_action;
	}
	/**
	 * Fades the background to 0 and runs a 0.4 second exit on the dialog. When both are given, the
	 * dialog's exit action is returned because it is assigned last.
	 */
	public static final c_NodeAction m_DialogExitBottom(c_BaseNode t_dialog,c_BaseNode t_bg){
		c_NodeAction t_action=null;
		if(t_bg!=null){
			t_action=c_FadeAction.m_CreateFadeAction2(t_bg,(float)0,(float)0.4,131074);
		}
		if(t_dialog!=null){
			t_action=c_ExitAction.m_CreateExitAction2(t_dialog,(float)0.4,1179650);
		}
		return t_action;
	}
	public final int p_FillScreen(c_BaseNode t_fillNode){
		if(t_fillNode!=null){
			// Moving the node by minus the device offsets and sizing it to the device lets it
			// cover the whole screen, including areas outside the design area.
			t_fillNode.p_SetPosition(-c_EngineApp.m_DeviceLeftOffset,-c_EngineApp.m_DeviceTopOffset);
			t_fillNode.p_SetSize(bb_app.g_DeviceWidth(),bb_app.g_DeviceHeight());
		}
		return 0;
	}
	public static final c_Panel m_AddMenuDialogPanel(c_Panel t_parent,float t_x,float t_y,float t_width,float t_height,int t_layer,int t_tag){
		c_Panel t_panel=c_Panel.m_AddMNodePanel(t_parent,t_x,t_y,t_width,t_height,t_layer,t_tag);
		// The background is 1.5 times the panel height and sits at LocalZ(-1), behind the panel's
		// content.
		c_Panel t_bg=c_Panel.m_AddMSlicedImagePanel(t_panel,(float)0,(float)0,t_width,t_height*(float)1.5,0,t_tag,"tile_menu_dialog",0,(float)0.5,(float)0.5,(float)1,(float)1,16777215);
		t_bg.p_LocalZ(-1);
		return t_panel;
	}
	public static final c_Panel m_AddDialogPanel(c_Panel t_parent,float t_x,float t_y,float t_width,float t_height,int t_layer,int t_tag){
		c_Panel t_panel=c_Panel.m_AddMNodePanel(t_parent,t_x,t_y,t_width,t_height,t_layer,t_tag);
		// The background is 20 units taller than the panel and is placed behind its content.
		c_Panel t_bg=c_Panel.m_AddMSlicedImagePanel(t_panel,(float)0,(float)0,t_width,t_height+(float)20,0,t_tag,"tile_dialog",0,(float)0.5,(float)0.5,(float)1,(float)1,16777215);
		t_bg.p_LocalZ(-1);
		return t_panel;
	}
	/**
	 * Same placement as p_FillScreen: covers the full device from minus the device offsets; a null
	 * node is ignored.
	 */
	public final int p_ResizeDialogBg(c_BaseNode t_bgNode){
		if(t_bgNode!=null){
			t_bgNode.p_SetPosition(-c_EngineApp.m_DeviceLeftOffset,-c_EngineApp.m_DeviceTopOffset);
			t_bgNode.p_SetSize(bb_app.g_DeviceWidth(),bb_app.g_DeviceHeight());
		}
		return 0;
	}
	public final c_BoardNode p_GetMBoard(int t_tag,boolean t_recursive){
		// Searches from the scene root for the UI id made from type 2003 and the tag, then casts
		// the match to a board node; the other GetM* methods follow the same pattern with their
		// own type code, and the "2" variants search from a given node.
		return bb_std_lang.as(c_BoardNode.class,p_SceneNode().p_GetMNodeByUIId(bb_uiid.g_UIId(2003,t_tag),t_recursive,0));
	}
	public final c_BoardNode p_GetMBoard2(c_BaseNode t_baseNode,int t_tag,boolean t_recursive){
		return bb_std_lang.as(c_BoardNode.class,t_baseNode.p_GetMNodeByUIId(bb_uiid.g_UIId(2003,t_tag),t_recursive,0));
	}
	public final c_TileNode p_GetMTile(int t_tag,boolean t_recursive){
		return bb_std_lang.as(c_TileNode.class,p_SceneNode().p_GetMNodeByUIId(bb_uiid.g_UIId(2002,t_tag),t_recursive,0));
	}
	public final c_TileNode p_GetMTile2(c_BaseNode t_baseNode,int t_tag,boolean t_recursive){
		return bb_std_lang.as(c_TileNode.class,t_baseNode.p_GetMNodeByUIId(bb_uiid.g_UIId(2002,t_tag),t_recursive,0));
	}
	public final c_RackNode p_GetMRack2(c_BaseNode t_baseNode,int t_tag,boolean t_recursive){
		return bb_std_lang.as(c_RackNode.class,t_baseNode.p_GetMNodeByUIId(bb_uiid.g_UIId(2004,t_tag),t_recursive,0));
	}
	public final c_RackNode p_GetMRack(int t_tag,boolean t_recursive){
		return bb_std_lang.as(c_RackNode.class,p_SceneNode().p_GetMNodeByUIId(bb_uiid.g_UIId(2004,t_tag),t_recursive,0));
	}
	public final c_ChumNode p_GetMChum2(c_BaseNode t_baseNode,int t_tag,boolean t_recursive){
		return bb_std_lang.as(c_ChumNode.class,t_baseNode.p_GetMNodeByUIId(bb_uiid.g_UIId(2000,t_tag),t_recursive,0));
	}
	public final c_ChumNode p_GetMChum(int t_tag,boolean t_recursive){
		return bb_std_lang.as(c_ChumNode.class,p_SceneNode().p_GetMNodeByUIId(bb_uiid.g_UIId(2000,t_tag),t_recursive,0));
	}
	public final c_PortraitNode p_GetMPortrait2(c_BaseNode t_baseNode,int t_tag,boolean t_recursive){
		return bb_std_lang.as(c_PortraitNode.class,t_baseNode.p_GetMNodeByUIId(bb_uiid.g_UIId(2001,t_tag),t_recursive,0));
	}
	public final c_PortraitNode p_GetMPortrait(int t_tag,boolean t_recursive){
		return bb_std_lang.as(c_PortraitNode.class,p_SceneNode().p_GetMNodeByUIId(bb_uiid.g_UIId(2001,t_tag),t_recursive,0));
	}
	public static final c_Panel m_AddMPortraitPanel(c_Panel t_parent,float t_x,float t_y,float t_width,float t_height,int t_layer,int t_tag,String t_image,boolean t_disabled,boolean t_indicator){
		// Writes the mods AutoGenMNode reads for portraits: 8 holds the image, 40 the disabled
		// flag and 27 the indicator flag.
		c_Panel t_pippPanel=t_parent.p_AddPanel3(t_x,t_y,t_width,t_height,t_layer,bb_uiid.g_UIId(2001,t_tag),null);
		if(t_image.length()!=0){
			t_pippPanel.p_AddMod2(8,t_image);
		}
		if(t_disabled){
			t_pippPanel.p_AddMod(40);
		}
		if(t_indicator){
			t_pippPanel.p_AddMod(27);
		}
		if(t_pippPanel.p_GetModCount()==0){
			t_pippPanel.p_AddMod(0);
		}
		return t_pippPanel;
	}
	/**
	 * Seconds left before p_Update destroys the scene; set only by p_OnMainSceneStop when a
	 * transition time is given.
	 */
	float m_killTimer=(float)0;
	public final int p_KillTimer(float t_t){
		m_killTimer=t_t;
		return 0;
	}
	/**
	 * True while a start fade or a stop countdown is running; p_Update checks it every frame.
	 */
	boolean m_screenTransitioning=false;
	/**
	 * Hook called once when a start transition has no more actions left; it does nothing here.
	 */
	public final int p_OnScreenTransitionComplete(){
		return 0;
	}
	@Override
	public final int p_Update(float t_dt){
		super.p_Update(t_dt);
		// With the kill timer still positive, the scene is closing; otherwise it waits until no
		// actions remain on the scene node before it ends the transition.
		if(m_screenTransitioning){
			// A pending kill timer means the scene is fading out and is destroyed once it runs out
			if(m_killTimer>(float)0){
				m_killTimer-=t_dt;
				// A frame with dt 0.05 and 0.03 left brings the timer to -0.02, so the scene is
				// destroyed on that frame.
				if(m_killTimer<=(float)0){
					c_EngineApp.m_KillScene(this);
				}
			}else{
				c_BaseNode t_sceneNode=p_SceneNode();
				if(!t_sceneNode.p_HasActions(0,true)){
					m_screenTransitioning=false;
					p_OnScreenTransitionComplete();
				}
			}
		}
		return 0;
	}
	@Override
	public final float p_OnMainSceneStart(float t_transitionTime){
		// Negative times are clamped to 0, and the clamped time is returned.
		if(t_transitionTime<(float)0){
			t_transitionTime=(float)0;
		}
		c_BaseNode t_sceneNode=p_SceneNode();
		// Opacity starts at 0 and fades to 1; setting the transition flag lets p_Update notice
		// when the fade ends.
		t_sceneNode.p_Opacity((float)0);
		c_FadeAction.m_CreateFadeAction2(t_sceneNode,(float)1,t_transitionTime,65538);
		m_screenTransitioning=true;
		return t_transitionTime;
	}
	@Override
	public final int p_OnMainSceneStop(float t_transitionTime){
		if(t_transitionTime<(float)0){
			t_transitionTime=(float)0;
		}
		// A zero time destroys the scene at once. Otherwise touch is disabled, the scene moves
		// 1000 steps back in z-order so other scenes draw over it, and the kill timer is started.
		if(t_transitionTime==(float)0){
			c_EngineApp.m_KillScene(this);
		}else{
			p_SetTouchable(false);
			m_screenTransitioning=true;
			p_ShiftSceneZOrder(-1000);
			p_KillTimer(t_transitionTime);
		}
		return 0;
	}
	@Override
	public final int p_UpdateScenePanel(){
		c_Panel t_landscape=super.p_LandscapePanel();
		c_Panel t_portrait=super.p_PortraitPanel();
		if(c_EngineApp.m_GetLandscape()){
			super.p_SceneMode2(999);
		}else{
			super.p_SceneMode2(998);
		}
		// Because && binds tighter than ||, the landscape panel is used when in landscape mode
		// with a non-empty landscape panel, or whenever the portrait panel is empty; for example,
		// portrait mode with an empty portrait panel still shows the landscape panel.
		if(super.p_SceneMode()==999 && !t_landscape.p_IsEmpty() || t_portrait.p_IsEmpty()){
			super.p_ScenePanel2(t_landscape);
		}else{
			super.p_ScenePanel2(t_portrait);
		}
		return 0;
	}
	@Override
	public int p_OnResize(){
		super.p_OnResize();
		// After the device resizes, the shade rectangle, if one was set and exists, is stretched
		// to the new device size.
		if(m_shadeTag>=0){
			c_RectangleNode t_shade=p_GetMRectangle(m_shadeTag,true);
			if(t_shade!=null){
				p_FillScreen(t_shade);
			}
		}
		return 0;
	}
	@Override
	public boolean p_OnKeyboardInput(String t_text){
		// Passes the text to the base scene but always reports it as not handled.
		super.p_OnKeyboardInput(t_text);
		return false;
	}
}
