/*
 * Shows a modal friend picker as a foreground scene that lists the user's friends, leaving out the
 * user and any IDs in the passed set, sorted by lowercased name, with a sidebar slider that jumps
 * the list to a letter. The constructor builds the panel tree and auto-generates nodes before
 * looking any of them up by tag. It then fills the parallel stacks m_friends and m_friendIndices
 * and creates one list item per friend. Tapping a row fires event 10015 with the friend's ID and
 * name and then closes the dialog. Closing only starts the fade and scale-out, and p_OnUpdate2
 * removes the scene once the dialog's actions have finished.
 */
package com.solvelix.wordchums;

class c_SelectFriendDialog extends c_WordChumsScene
{
	/**
	 * Shared by all instances: set on construction and cleared only when the scene is removed
	 * after its close animation.
	 */
	static boolean m_isOpen = false;
	c_RectangleNode m_background = null;
	c_BaseNode m_dialog = null;
	/**
	 * Kept index-aligned with m_friendIndices, and list row i shows entry i.
	 */
	c_Stack76 m_friends = new c_Stack76().m_Stack_new();
	/**
	 * Holds m_GetNameIndex of each friend's name at the same position as in m_friends; the sidebar
	 * scan stops at the first entry not below the chosen letter code, so it relies on this stack
	 * following the list order.
	 */
	c_Stack30 m_friendIndices = new c_Stack30().m_Stack_new();
	c_ListNode m_list = null;
	c_SliderNode m_sidebar = null;
	c_ImageNode m_sidebarImage = null;
	/**
	 * Set once by p_Close; it makes later close and back calls no-ops and switches p_OnUpdate2 to
	 * waiting for removal.
	 */
	boolean m_done = false;
	public final c_SelectFriendDialog m_SelectFriendDialog_new(c_StringSet t_excludes){
		super.m_WordChumsScene_new("FindPlayerDialog");
		m_isOpen = true;
		p_SetupPanels();
		p_AutoGenScene();
		c_EngineApp.m_AddForegroundScene(this);
		{
			m_background = p_GetMRectangle(1,true);
			m_background.p_FadeIn(0.25f,false);
			p_FillScreen(m_background);
		}
		{
			m_dialog = p_GetMNode(2,true);
			m_dialog.p_FadeIn(0.3f,false);
			m_dialog.p_SetScale(0.66f,0.66f);
			c_ScaleAction.m_CreateScaleAction2(m_dialog,1.0f,1.0f,0.3f,2);
		}
		// First pass stamps every friend's tag with the lowercased name, so the sort below
		// compares tags rather than raw names.
		int t_n = c_Data.m_getNumberFriends();
		for(int t_i = 0;t_i<t_n;t_i = t_i + 1){
			c_FriendData t_friend = c_Data.m_getFriend(t_i);
			String t_name = t_friend.p_getName();
			t_friend.p_setTag(t_name.toLowerCase());
		}
		for(int t_i2 = 0;t_i2<t_n;t_i2 = t_i2 + 1){
			c_FriendData t_friend2 = c_Data.m_getFriend(t_i2);
			String t_name2 = t_friend2.p_getTag();
			String t_userID = t_friend2.p_getFriendID();
			// compareTo equal to 0 means the IDs match, so the user's own entry and every excluded
			// ID are skipped.
			if(t_userID.compareTo(c_Data.m_getUserID(false))!=0 && !t_excludes.p_Contains(t_userID)){
				// Keep the list sorted by lowercased name; append when no later name is found
				boolean t_inserted = false;
				for(int t_j = 0;t_j<m_friends.p_Length();t_j = t_j + 1){
					c_FriendData t_targetFriend = m_friends.p_Get2(t_j);
					if(c_GameApp.m_IsNameBefore(t_name2,t_targetFriend.p_getTag(),false)){
						m_friends.p_Insert13(t_j,t_friend2);
						// Inserting at the same j keeps the index stack aligned with m_friends.
						m_friendIndices.p_Insert9(t_j,c_GameApp.m_GetNameIndex(t_friend2.p_getName(),false));
						t_inserted = true;
						break;
					}
				}
				if(!t_inserted){
					m_friends.p_Push524(t_friend2);
					m_friendIndices.p_Push95(c_GameApp.m_GetNameIndex(t_friend2.p_getName(),false));
				}
			}
		}
		{
			m_list = p_GetMList(30,true);
			// Item contents are filled later through p_ListSetupItem, one call per row.
			m_list.p_InsertMItems(40,m_friends.p_Length(),-1);
			m_list.p_Reload(false);
		}
		// The slider and the sidebar image both carry tag 24 and are told apart by node type.
		m_sidebar = p_GetMSlider(24,true);
		m_sidebarImage = p_GetMImage(24,true);
		return this;
	}
	public final int p_Close(){
		if(!m_done){
			m_done = true;
			if(m_background!=null){
				m_background.p_FadeOut(0.3f,false,false,0);
			}
			if(m_dialog!=null){
				m_dialog.p_FadeOut(0.3f,false,false,0);
				c_ScaleAction.m_CreateScaleAction2(m_dialog,0.66f,0.66f,0.3f,2);
			}
		}
		return 0;
	}
	@Override
	public final int p_ListSetupItem(c_ItemNode t_item,int t_index,int t_tag,boolean t_reused){
		if(t_tag==40){
			p_SetupItem2(t_item,t_index,t_tag);
		}
		return 0;
	}
	@Override
	public final boolean p_OnBack(){
		boolean t_2=false;
		if(!m_done){
			p_Close();
			t_2 = true;
		} else {
			t_2 = false;
		}
		return t_2;
	}
	@Override
	public final int p_OnNodeAction(int t_event,c_EventData t_data1,c_EventData t_data2){
		int t_eventCode = 0;
		if(t_event==11){
		} else {
			if(t_event==23){
				m_list.p_SetListPos(t_data1.p_GetFloat3());
				return 0;
			}
			if(t_event==24){
				// Map the sidebar position to a letter code: 42 before the start, 35 past the end, else 'A'..
				int t_index = (int)(27.0f*t_data1.p_GetFloat3()+0.5f);
				if(t_index<=0){
					t_index = 42;
				} else {
					if(t_index>27){
						t_index = 35;
					} else {
						t_index += 64;
					}
				}
				if(t_index!=0){
					// Codes 42 and 35 are both at most 42, so both scroll to the top; a letter
					// code with no friend at or past it leaves the list where it is.
					if(t_index<=42){
						m_list.p_ScrollToItem(0,true,0.0f,0.6f);
					} else {
						int t_n = m_friendIndices.p_Length();
						for(int t_i = 0;t_i<t_n;t_i = t_i + 1){
							if(m_friendIndices.p_Get2(t_i)>=t_index){
								m_list.p_ScrollToItem(t_i,true,0.0f,0.6f);
								break;
							}
						}
					}
				}
				return 0;
			}
			if(t_event!=40){
				return 0;
			}
			int t_index2 = t_data1.p_GetInt3();
			// Guards against an index outside the friend stack.
			if(t_index2<0 || t_index2>=m_friends.p_Length()){
				return 0;
			}
			c_FriendData t_friend = m_friends.p_Get2(t_index2);
			if(t_friend==null){
				return 0;
			}
			c_SoundManager.m_PlaySound2("ui_button",0,1.0f,0,false,false);
			t_eventCode = 10015;
			c_EventManager.m_CallEvent(t_eventCode,c_EventData.m_Create4(t_friend.p_getFriendID()),c_EventData.m_Create4(t_friend.p_getName()),null);
		}
		// Reached after the close button or after a successful pick.
		p_Close();
		return 0;
	}
	@Override
	public final int p_OnResize(){
		if(m_background!=null){
			{
				p_FillScreen(m_background);
			}
		}
		return 0;
	}
	@Override
	public final int p_OnUpdate2(float t_dt){
		if(m_done){
			// Waits until the fade and scale-out actions on the dialog end before clearing
			// m_isOpen and removing the scene.
			if(!m_dialog.p_HasActions(0,true)){
				m_isOpen = false;
				c_EngineApp.m_RemoveForegroundScene(this,true);
			}
			return 0;
		}
		if(m_sidebar!=null){
			if(m_sidebar.p_Touched()){
				m_sidebarImage.p_ImageName2("sidebar2");
			} else {
				m_sidebarImage.p_ImageName2("sidebar");
			}
		}
		return 0;
	}
	public final int p_SetupItem2(c_ItemNode t_item,int t_index,int t_tag){
		c_FriendData t_friend = m_friends.p_Get2(t_index);
		if(t_friend!=null){
			// Even rows get a tint on rectangle 41; odd rows keep the template colour.
			if((t_index%2)==0){
				{
					c_BaseNode t_coloredNode = t_item.p_GetMRectangle(41,true);
					if(t_coloredNode!=null){
						t_coloredNode.p_Color2(13622524);
					}
				}
			}
			{
				p_GetMPortrait2(t_item,42,true).p_setUserID3(t_friend.p_getFriendID(),null,false);
			}
			{
				String t_contactName = t_friend.p_getContactName();
				// With no contact name, the single label 43 shows the name; otherwise label 44
				// (raised 16) shows the name and label 45 (lowered 20) shows the contact name.
				if(t_contactName.compareTo("")==0){
					t_item.p_GetMLabel(43,true).p_Text2(t_friend.p_getName());
					t_item.p_GetMLabel(43,true).p_Visible(true);
				} else {
					t_item.p_GetMLabel(44,true).p_Text2(t_friend.p_getName());
					t_item.p_GetMLabel(44,true).p_Visible(true);
					{
						t_item.p_GetMLabel(45,true).p_Text2(t_contactName);
						t_item.p_GetMLabel(45,true).p_Visible(true);
					}
				}
			}
		}
		return 0;
	}
	public final int p_SetupPanels(){
		c_Panel t_1 = p_PortraitPanel();
		p_AddShadePanel(t_1,1).p_Visible(false);
		// Tags set here are the ones the constructor and p_SetupItem2 look up: 1 shade, 2 dialog,
		// 30 list, 24 slider and image, 40 item template, 41 to 45 item parts, 11 close button.
		c_Panel t_dialog = c_WordChumsScene.m_AddDialogPanel(t_1,0.0f,0.0f,556.0f,876.0f,126,2).p_Anchor(0.5f,0.5f).p_Visible(false);
		c_Panel.m_AddMLabelPanel(t_dialog,0.0f,24.0f,556.0f,32.0f,26,10,"SELECT PLAYER","hdr",36.0f,16777215,2,0,true,false).p_Anchor(0.5f,0.5f).p_LocalZ(2);
		int t_list_w = 512;
		int t_list_h = 770;
		c_Panel t_list = c_Panel.m_AddMNodePanel(t_dialog,0.0f,80.0f,(float)(t_list_w),(float)(t_list_h),26,20);
		c_Panel.m_AddMSlicedImagePanel(t_list,0.0f,-8.0f,(float)(t_list_w+16),(float)(t_list_h+16),1946,21,"list_border",0,0.5f,0.5f,1.0f,1.0f,16777215).p_LocalZ(2);
		c_Panel.m_AddMRectanglePanel(t_list,0.0f,0.0f,(float)(t_list_w),(float)(t_list_h),1946,22,0).p_Alpha2(0.5f).p_LocalZ(-1);
		{
			// Width is (770 - 16) × 0.08385, about 63.2; the slider has opacity 0 and sits above
			// the image, so it takes touches while the image is what shows.
			c_Panel t_slider = c_Panel.m_AddMSliderPanel(t_list,0.0f,8.0f,(float)(t_list_h-16)*0.08385f,(float)(t_list_h),1936,24,"","",false);
			t_slider.p_LocalZ(2).p_Opacity(0.0f);
			{
				c_Panel.m_AddMImagePanel(t_list,0.0f,8.0f,(float)(t_list_h-16)*0.08385f,(float)(t_list_h-16),1936,24,"sidebar",-1,0.0f,0.0f,1.0f,1.0f).p_LocalZ(1);
			}
		}
		float t_list_scale = 1.0f;
		if(c_EngineApp.m_IsWide()){
			// On wide screens rows shrink, for example an item height of 80 becomes 73.6.
			t_list_scale = 0.92f;
		}
		{
			c_Panel t_list2 = c_Panel.m_AddMListPanel(t_list,0.0f,0.0f,(float)(t_list_w),(float)(t_list_h),1930,30,false).p_LocalZ(0);
			{
				float t_item_w = (float)(t_list_w);
				float t_item_h = 80.0f*t_list_scale;
				{
					c_Panel t_item = c_Panel.m_AddMItemPanel(t_list2,0.0f,0.0f,t_item_w,t_item_h,64,40);
					c_Panel.m_AddMRectanglePanel(t_item,0.0f,0.0f,t_item_w,t_item_h,0,41,16777215);
					c_WordChumsScene.m_AddMPortraitPanel(t_item,6.0f*t_list_scale,0.0f,72.0f*t_list_scale,72.0f*t_list_scale,614,42,"",false,false);
					c_Panel.m_AddMLabelPanel(t_item,86.0f*t_list_scale,0.0f,324.0f*t_list_scale,t_item_h,526,43,"NAME","hdr",28.0f*t_list_scale,0,0,1,false,false).p_Visible(false);
					c_Panel.m_AddMLabelPanel(t_item,86.0f*t_list_scale,-16.0f*t_list_scale,324.0f*t_list_scale,t_item_h,526,44,"NAME","hdr",28.0f*t_list_scale,0,0,1,false,false).p_Visible(false);
					c_Panel.m_AddMLabelPanel(t_item,86.0f*t_list_scale,20.0f*t_list_scale,324.0f*t_list_scale,t_item_h,526,45,"NAME","txt",22.0f*t_list_scale,1854911,0,1,false,false).p_Visible(false);
				}
			}
		}
		c_WordChumsScene.m_AddMCloseButtonPanel2(t_dialog,11);
		p_SizeToScreen(0.0f);
		return 0;
	}
}
