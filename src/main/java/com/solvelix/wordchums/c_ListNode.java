/*
 * Implements a scrolling list along one axis. Each item's size comes from a handler, and only
 * items in the visible range exist as live nodes: they are requested when they scroll into view
 * and released when they leave. p_Reload rebuilds the parallel size and offset tables. p_OnUpdate2
 * runs each frame: it drives animated scroll-to, moves toward any snap target and then recomputes
 * the visible range whenever the offset changed. Touch-up and touch-cancel call p_DoForceAlign,
 * which chooses a snap item and direction; p_CalcForceOffset then turns that into a target offset.
 * In managed mode, item records of type and type index drive sizing and item creation from panel
 * layouts.
 */
package com.solvelix.wordchums;

class c_ListNode extends c_ScrollNode{
	/**
	 * Idle item nodes that p_GetPooledItem can reuse; p_Reload with purge and p_OnDestroy destroy
	 * them.
	 */
	c_Stack28 m_itemPool = (new c_Stack28()).m_Stack_new();
	/**
	 * Live item nodes. p_UpdateItems expects the node for list index i at position i minus
	 * m_firstVisibleItem.
	 */
	c_Stack28 m_items = (new c_Stack28()).m_Stack_new();
	/**
	 * Start offset of each item along the scroll axis, as prefix sums of m_itemSizes; for example,
	 * sizes 100, 50 and 80 give offsets 0, 100 and 150.
	 */
	c_Stack12 m_itemOffsets = (new c_Stack12()).m_Stack_new();
	c_Stack12 m_itemSizes = (new c_Stack12()).m_Stack_new();
	c_ListHandler m_handler = null;
	float m_lastListOffset = .0f;
	/**
	 * Inclusive visible index range; -1 in either field means no item is visible.
	 */
	int m_firstVisibleItem = -1;
	int m_lastVisibleItem = -1;
	boolean m_visibleItemsDirty = true;
	c_ItemNode m_nextActionItem = null;
	float m_nextActionDelay = .0f;
	float m_itemTouchX = .0f;
	float m_itemTouchY = .0f;
	int m_mode = 0;
	boolean m_horizontal = true;
	boolean m_forceAlignList = false;
	/**
	 * Snap target offset, or -1 when there is no target.
	 */
	float m_forceListOffset = -1.0f;
	int m_forceListItem = -1;
	/**
	 * Sign of the snap motion: 1 moves the offset up, -1 moves it down, 0 means no snap is
	 * running.
	 */
	int m_forceListDir = 0;
	float m_scrollToItemOffset = .0f;
	float m_scrollToItemStart = .0f;
	float m_scrollToItemDist = .0f;
	float m_scrollToItemTime = .0f;
	float m_scrollToItemElapsed = .0f;
	int m_scrollToItem = 0;
	int m_scrollToItemDir = 0;
	float m_touchStartTime = .0f;
	float m_touchStartX = .0f;
	float m_touchStartY = .0f;
	boolean m_softForceAlignList = false;
	boolean m_needSoftForceAlign = false;
	boolean m_managedList = false;
	c_Stack29 m_managedItems = null;
	float m_forceAlignUnitForce = 0.05f;
	/**
	 * 0 aligns an item's start with the panel start, 1 centres it in the panel, 2 aligns its end
	 * with the panel end.
	 */
	int m_forceAlignType = 0;
	public static c_ListNode m_CreateListNode(c_BaseNode t_parent,int t_tag,float t_x,float t_y,float t_w,float t_h,boolean t_horizontal,int t_mode,c_ListHandler t_handler){
		// Takes a recycled instance from the pool when one is available, then initialises it
		// exactly as a new one would be.
		c_ListNode t_node=bb_std_lang.as(c_ListNode.class,c_ListNode.m_GetFromPool());
		t_node.p_OnCreateListNode(t_parent,t_tag,t_x,t_y,t_w,t_h,t_horizontal,t_mode,t_handler);
		return t_node;
	}
	public static c_ListNode m_CreateListNode2(c_BaseNode t_parent,int t_tag,c_Panel t_panel,boolean t_horizontal,int t_mode,c_ListHandler t_handler){
		c_ListNode t_node=bb_std_lang.as(c_ListNode.class,c_ListNode.m_GetFromPool());
		t_node.p_OnCreateListNode2(t_parent,t_tag,t_panel,t_horizontal,t_mode,t_handler);
		return t_node;
	}
	public static Object m_GetFromPool(){
		// Pool 7 holds list nodes, and new instances are built with the same object type 7.
		c_Stack15 t_poolStack=c_ObjectPool.m_GetPool(7);
		if(t_poolStack.p_Length()>0){
			return t_poolStack.p_Pop();
		}
		return (new c_ListNode()).m_ListNode_new(7);
	}
	public final c_ListNode m_ListNode_new(int t_objType){
		super.m_ScrollNode_new(t_objType);
		return this;
	}
	@Override
	public final int p_ApplyMPanel(c_Panel t_panel,float t_xUnit,float t_yUnit){
		if(t_panel==null) {
			return 0;
		}
		if(!p_IsManaged()) {
			return 0;
		}
		// Remember the relative scroll position so it survives the reload
		float t_offset=0.0f;
		float t_max=0.0f;
		if(p_ScrollX()){
			t_offset=p_ContentX();
			if(m_forceAlignList){
				if(m_forceAlignType==2){
					t_offset+=p_Width();
				}else{
					if(m_forceAlignType==1){
						t_offset+=p_Width()/2.0f;
					}
				}
			}
			t_max=p_ContentWidth();
		}else{
			t_offset=p_ContentY();
			if(m_forceAlignList){
				if(m_forceAlignType==2){
					t_offset+=p_Height();
				}else{
					if(m_forceAlignType==1){
						t_offset+=p_Height()/2.0f;
					}
				}
			}
			t_max=p_ContentHeight();
		}
		float t_unit=0.0f;
		// An offset beyond the content, or empty content, gives -1, which skips restoring the
		// position after the reload.
		if(t_offset>t_max || t_max==0.0f){
			t_unit=-1.0f;
		}else{
			t_unit=t_offset/t_max;
		}
		p_ManagedPanel(t_panel);
		p_SetPosition(t_panel.p_X(),t_panel.p_Y());
		p_SetSize(t_panel.p_Width(),t_panel.p_Height());
		p_Horizontal2(t_panel.p_HasMod(19));
		// Purges pooled items as well, since the panel may have changed item layouts.
		p_Reload(true);
		if(t_unit>=0.0f){
			float t_newOffset=t_unit*(p_ScrollX()?p_ContentWidth():p_ContentHeight());
			if(p_ScrollX()){
				if(m_forceAlignList){
					if(m_forceAlignType==2){
						t_newOffset-=p_Width();
					}else{
						if(m_forceAlignType==1){
							t_newOffset-=p_Width()/2.0f;
						}
					}
				}
				p_ContentX2(t_newOffset);
				p_ContentY2(0.0f);
			}else{
				if(m_forceAlignList){
					if(m_forceAlignType==2){
						t_newOffset-=p_Height();
					}else{
						if(m_forceAlignType==1){
							t_newOffset-=p_Height()/2.0f;
						}
					}
				}
				p_ContentY2(t_newOffset);
				p_ContentX2(0.0f);
			}
		}
		return 0;
	}
	public final int p_CalcForceOffset(){
		// With nothing visible, the target collapses to item 0 at offset 0 with no direction.
		if(m_firstVisibleItem<0 || m_lastVisibleItem<0){
			m_forceListItem=0;
			m_forceListOffset=.0f;
			m_forceListDir=0;
			return 0;
		}
		// Start alignment: takes the first visible item, or the next one when snapping forward.
		if(m_forceAlignType==0){
			m_forceListItem=m_firstVisibleItem;
			if(m_forceListDir>0 && m_firstVisibleItem<m_itemOffsets.p_Length()-1){
				m_forceListItem+=1;
			}
			m_forceListOffset=m_itemOffsets.p_Get2(m_forceListItem);
			return 0;
		}
		// End alignment: the target offset puts the item's end at the panel's far edge.
		if(m_forceAlignType==2){
			m_forceListItem=m_lastVisibleItem;
			if(m_forceListDir<0 && m_lastVisibleItem>0){
				m_forceListItem-=1;
			}
			m_forceListOffset=m_itemOffsets.p_Get2(m_forceListItem)+m_itemSizes.p_Get2(m_forceListItem)-p_PanelHeight();
			return 0;
		}
		// Centre alignment: finds the visible item that covers the panel centre. If none covers
		// it, m_forceListItem keeps the value set by p_DoForceAlign.
		float t_centerPos=p_PanelHeight()/2.0f+p_ListOffset();
		for(int t_i=m_firstVisibleItem;t_i<=m_lastVisibleItem;t_i=t_i+1){
			int t_start=(int)m_itemOffsets.p_Get2(t_i);
			int t_end=(int)((float)(t_start)+m_itemSizes.p_Get2(t_i));
			if((float)(t_start)<=t_centerPos && (float)(t_end)>=t_centerPos){
				m_forceListItem=t_i;
				float t_startDist=t_centerPos-(float)(t_start);
				float t_endDist=(float)(t_end)-t_centerPos;
				// Past the item's midpoint, a forward snap goes to the next item; otherwise a
				// backward snap goes to the previous one. Example: offset 250, panel 400, 200-unit
				// items: centre 450 lies in item 2 (400–600) with distances 50 and 150, and item
				// 2's target is 400 + 100 - 200 = 300.
				if(t_startDist>t_endDist){
					if(m_forceListDir>0 && t_i<m_itemOffsets.p_Length()-1){
						m_forceListItem+=1;
					}
				}else{
					if(m_forceListDir<0 && t_i>0){
						m_forceListItem-=1;
					}
				}
				break;
			}
		}
		m_forceListOffset=m_itemOffsets.p_Get2(m_forceListItem)+m_itemSizes.p_Get2(m_forceListItem)/2.0f-p_PanelHeight()/2.0f;
		return 0;
	}
	public final int p_ClearMItems(){
		m_managedItems.p_Clear();
		return 0;
	}
	public final c_ItemNode p_CreateMListItem(c_Panel t_itemPanel,int t_typeIndex,c_Scene t_scene){
		// The tag comes from the type index. Without a panel, the item simply takes the list's
		// full size.
		int t_tag=bb_uiid.g_UIId(1006,t_typeIndex);
		c_ItemNode t_item=c_ItemNode.m_CreateItemNode2(p_ContentNode(),t_typeIndex,t_itemPanel);
		p_SetManagedNode(t_tag,t_item);
		if(t_itemPanel!=null){
			t_itemPanel.p_AutoGenMNodes(t_item,t_scene);
		}else{
			t_item.p_SetSize(p_Width(),p_Height());
		}
		return t_item;
	}
	public final c_ItemNode p_CreateMPooledItem(c_Panel t_panel,int t_itemType,int t_typeIndex,c_Scene t_scene){
		int t_itemTag=bb_uiid.g_UIId(1006,t_itemType);
		// Returns null when the panel has no layout for this item type.
		c_Panel t_itemPanel=t_panel.p_GetPanel(t_itemTag,false);
		if(t_itemPanel==null) {
			return null;
		}
		// The value passed as type index here becomes the item's list index through p_ListIndex2
		// below.
		c_ItemNode t_item=p_CreateMListItem(t_itemPanel,t_typeIndex,t_scene);
		t_item.p_ChangeToChildTouchOnly();
		t_item.p_ItemType2(t_itemType);
		t_item.p_ListIndex2(t_typeIndex);
		t_item.p_Visible(true);
		m_items.p_Push303(t_item);
		return t_item;
	}
	public final int p_DoForceAlign(){
		// Does nothing when alignment is off, the list is empty or the node cannot move.
		m_needSoftForceAlign=false;
		if(m_forceAlignList==false || m_itemOffsets.p_Length()<=0 || p_NonMoveable2()){
			return 0;
		}
		m_forceListDir=0;
		if(!p_TouchThrough()){
			// A fast enough fling picks the direction to snap in
			float t_minSpeed=0.0f;
			if(p_ScrollX()){
				t_minSpeed=p_Width()*m_forceAlignUnitForce*30.0f;
			}else{
				t_minSpeed=p_Height()*m_forceAlignUnitForce*30.0f;
			}
			if(p_MoveSpeedX()<-t_minSpeed || p_MoveSpeedY()<-t_minSpeed){
				m_forceListDir=-1;
			}
			if(p_MoveSpeedX()>t_minSpeed || p_MoveSpeedY()>t_minSpeed){
				m_forceListDir=1;
			}
			if(m_forceListDir!=0){
				if(p_ScrollX()){
					p_MoveSpeedX2((float)(m_forceListDir)*p_Width());
				}
				if(p_ScrollY()){
					p_MoveSpeedY2((float)(m_forceListDir)*p_Height());
				}
			}
		}
		m_forceListItem=0;
		int t_itemCount=m_itemOffsets.p_Length();
		// The check point in the panel (start, middle or end) matches the point of each item that
		// is aligned to it.
		float t_checkOffset=p_ListOffset();
		if(m_forceAlignType==1){
			if(p_ScrollX()){
				t_checkOffset+=p_Width()*0.5f;
			}else{
				t_checkOffset+=p_Height()*0.5f;
			}
		}else{
			if(m_forceAlignType==2){
				if(p_ScrollX()){
					t_checkOffset+=p_Width();
				}else{
					t_checkOffset+=p_Height();
				}
			}
		}
		// Find the first item whose aligned edge reaches the check offset
		int t_forceDir=0;
		// m_forceListItem grows in step with t_i, so at the break it is the first item whose
		// aligned point is at or past the check point. If no such item exists, it ends equal to
		// the item count.
		for(int t_i=0;t_i<t_itemCount;t_i=t_i+1){
			float t_itemOffset=m_itemOffsets.p_Get2(t_i);
			if(m_forceAlignType==1){
				t_itemOffset+=m_itemSizes.p_Get2(t_i)*0.5f;
			}else{
				if(m_forceAlignType==2){
					t_itemOffset+=m_itemSizes.p_Get2(t_i);
				}
			}
			if(t_itemOffset>=t_checkOffset){
				float t_dist=t_itemOffset-t_checkOffset;
				if(t_dist!=0.0f){
					// If the item ahead is more than half an item away, the previous item is
					// nearer, so the snap goes backward. A distance of exactly 0 leaves the
					// direction 0, and no snap motion follows.
					if(t_dist>m_itemSizes.p_Get2(m_forceListItem)/2.0f){
						m_forceListItem-=1;
						t_forceDir=-1;
					}else{
						t_forceDir=1;
					}
				}
				break;
			}
			m_forceListItem+=1;
		}
		// A fling in the other direction overrides the nearest choice by one item, within the list
		// bounds.
		if(t_forceDir>-1 && m_forceListDir<0 && m_forceListItem>0){
			m_forceListItem-=1;
			t_forceDir=-1;
		}else{
			if(t_forceDir<1 && m_forceListDir>0 && m_forceListItem<m_itemOffsets.p_Length()-1){
				m_forceListItem+=1;
				t_forceDir=1;
			}
		}
		m_forceListDir=t_forceDir;
		p_CalcForceOffset();
		return 0;
	}
	public final int p_ForceAlignList(boolean t_enable){
		m_forceAlignList=t_enable;
		return 0;
	}
	public final int p_ForceAlignUnitForce(float t_unitForce){
		m_forceAlignUnitForce=t_unitForce;
		return 0;
	}
	public final c_ItemNode p_GetItem(int t_tag){
		// Linear search over live items only; pooled items are not found.
		c_Enumerator4 t_enumerator=m_items.p_ObjectEnumerator();
		while(t_enumerator.p_HasNext()){
			c_ItemNode t_item=t_enumerator.p_NextObject();
			if(t_item.p_Tag()==t_tag){
				return t_item;
			}
		}
		return null;
	}
	public final int p_GetItemCount(){
		return m_itemOffsets.p_Length();
	}
	public final c_ItemNode p_GetMListItem(int t_itemType,int t_typeIndex){
		c_Enumerator4 t_enumerator=m_items.p_ObjectEnumerator();
		while(t_enumerator.p_HasNext()){
			c_ItemNode t_item=t_enumerator.p_NextObject();
			if(t_item.p_ItemType()==t_itemType && t_item.p_TypeIndex()==t_typeIndex){
				return t_item;
			}
		}
		return null;
	}
	public final c_ItemNode p_GetMPooledItem(c_Panel t_panel,int t_itemType,int t_index,int t_typeIndex,c_Scene t_scene){
		// Tries the pool first and builds a new node from the panel only if none matches. Returns
		// null when neither works.
		c_ItemNode t_item=p_GetPooledItem(t_itemType,t_index);
		if(t_item==null){
			t_item=p_CreateMPooledItem(t_panel,t_itemType,t_index,t_scene);
		}
		if(t_item==null) {
			return null;
		}
		float t_iOffset=0.0f;
		// An index outside the offset table places the item at 0.
		if(t_index>=0 && t_index<m_itemOffsets.p_Length()){
			t_iOffset=m_itemOffsets.p_Get2(t_index);
		}
		if(m_horizontal){
			t_item.p_X2(t_iOffset);
		}else{
			t_item.p_Y2(t_iOffset);
		}
		t_item.p_TypeIndex2(t_typeIndex);
		return t_item;
	}
	public final c_ItemNode p_GetPooledItem(int t_itemType,int t_index){
		int t_poolIdx=0;
		// t_poolIdx tracks the enumeration position so that the match can be removed by index. The
		// method returns right after that removal, so enumeration never resumes on the changed
		// stack.
		c_Enumerator4 t_enumerator=m_itemPool.p_ObjectEnumerator();
		while(t_enumerator.p_HasNext()){
			c_ItemNode t_item=t_enumerator.p_NextObject();
			if(t_item.p_ItemType()==t_itemType){
				m_itemPool.p_Remove(t_poolIdx);
				t_item.p_ListIndex2(t_index);
				t_item.p_Touchable2(true);
				p_ContentNode().p_AddChild(t_item);
				m_items.p_Push303(t_item);
				float t_sizeUpdate=0.0f;
				// Without a handler, the item gets size 0 on the scroll axis. Across the axis it
				// always fills the list.
				if(m_handler!=null){
					if(m_managedList){
						t_sizeUpdate=m_handler.p_ListItemTypeSize(this,t_index,t_itemType);
					}else{
						t_sizeUpdate=m_handler.p_ListItemSize(this,t_index);
					}
				}
				float t_iOffset=0.0f;
				if(t_index>=0 && t_index<m_itemOffsets.p_Length()){
					t_iOffset=m_itemOffsets.p_Get2(t_index);
				}
				if(m_horizontal){
					t_item.p_SetPosition(t_iOffset,0.0f);
					t_item.p_SetSize(t_sizeUpdate,p_Height());
				}else{
					t_item.p_SetPosition(0.0f,t_iOffset);
					t_item.p_SetSize(p_Width(),t_sizeUpdate);
				}
				t_item.p_Visible(true);
				return t_item;
			}
			t_poolIdx+=1;
		}
		return null;
	}
	public final boolean p_Horizontal(){
		return m_horizontal;
	}
	public final int p_Horizontal2(boolean t_isHorizontal){
		// Unchanged orientation returns early. Otherwise scrolling and clipping are enabled only
		// on the new axis.
		if(m_horizontal==t_isHorizontal) {
			return 0;
		}
		m_horizontal=t_isHorizontal;
		p_ScrollX2(t_isHorizontal);
		p_ScrollY2(m_horizontal==false);
		p_SetAutoClip(m_horizontal,!m_horizontal);
		return 0;
	}
	public final int p_InsertMItems(int t_itemType,int t_count,int t_position){
		// Nothing happens for a zero count, a missing managed panel or an item type with no panel
		// layout. Only the records change here; offsets and live items follow them on the next
		// p_Reload.
		if(t_count==0) {
			return 0;
		}
		c_Panel t_panel=p_ManagedPanel2();
		if(t_panel==null) {
			return 0;
		}
		if(t_panel.p_GetMItemPanel(t_itemType,true)==null) {
			return 0;
		}
		int t_len=m_managedItems.p_Length();
		int t_nextLen=t_len+t_count;
		int t_start=t_len;
		int t_end=t_nextLen-1;
		boolean t_inserting=false;
		// A position outside 0..length-1 appends at the end instead.
		if(t_position>=0 && t_position<t_len){
			t_inserting=true;
			t_start=t_position;
			t_end=t_position+t_count-1;
		}
		// New items continue the type index of the last earlier item of the same type
		int t_newIdx=0;
		int t_i=t_start-1;
		while(t_i>=0){
			c_ManagedListItem t_item=m_managedItems.p_Get2(t_i);
			if(t_item.m_itemType==t_itemType){
				t_newIdx=t_item.m_typeIndex+1;
				break;
			}
			t_i-=1;
		}
		for(int t_i2=0;t_i2<t_count;t_i2=t_i2+1){
			c_ManagedListItem t_newItem=new c_ManagedListItem().m_ManagedListItem_new();
			t_newItem.m_itemType=t_itemType;
			t_newItem.m_typeIndex=t_newIdx;
			t_newIdx+=1;
			if(t_inserting){
				m_managedItems.p_Insert8(t_position+t_i2,t_newItem);
			}else{
				m_managedItems.p_Push306(t_newItem);
			}
		}
		// Later items of the same type are renumbered so that type indices stay consecutive.
		// Example: A0 B0 A1 B1 with two A's inserted at 1 gives A0 A1 A2 B0 A3 B1.
		if(t_inserting){
			for(int t_i3=t_end+1;t_i3<t_nextLen;t_i3=t_i3+1){
				c_ManagedListItem t_item2=m_managedItems.p_Get2(t_i3);
				if(t_item2.m_itemType==t_itemType){
					t_item2.m_typeIndex=t_newIdx;
					t_newIdx+=1;
				}
			}
		}
		return 0;
	}
	public final float p_ListHeight(){
		// Horizontal lists measure along the X axis, vertical lists along Y. The accessors below
		// all follow this rule.
		if(m_horizontal){
			return p_ContentWidth();
		}
		return p_ContentHeight();
	}
	public final int p_ListHeight2(float t_h){
		if(m_horizontal){
			p_ContentWidth2(t_h);
		}else{
			p_ContentHeight2(t_h);
		}
		return 0;
	}
	public final float p_ListOffset(){
		if(m_horizontal){
			return p_ContentX();
		}
		return p_ContentY();
	}
	public final int p_ListOffset2(float t_offset){
		if(m_horizontal){
			p_ContentX2(t_offset);
		}else{
			p_ContentY2(t_offset);
		}
		return 0;
	}
	public final float p_MaxListOffset(){
		if(m_horizontal){
			return p_GetMaxContentX();
		}
		return p_GetMaxContentY();
	}
	public final float p_MoveSpeed(){
		if(m_horizontal){
			return p_MoveSpeedX();
		}
		return p_MoveSpeedY();
	}
	public final int p_MoveSpeed2(float t_speed){
		if(m_horizontal){
			p_MoveSpeedX2(t_speed);
		}else{
			p_MoveSpeedY2(t_speed);
		}
		return 0;
	}
	public final int p_OnCreateListNode(c_BaseNode t_parent,int t_tag,float t_x,float t_y,float t_w,float t_h,boolean t_horizontal,int t_mode,c_ListHandler t_handler){
		// Content width starts at the node width, and only the axis chosen by t_horizontal
		// scrolls.
		super.p_OnCreateScrollNode(t_parent,t_tag,t_x,t_y,t_w,t_h,t_w,0.0f,0.0f,0.0f,t_horizontal,!t_horizontal);
		this.m_mode=t_mode;
		this.m_handler=t_handler;
		this.m_horizontal=t_horizontal;
		// The watched event id comes from this node's unique id; p_OnDestroy stops the same id.
		if(t_handler!=null && t_handler.p_EventWatcher()!=null){
			t_handler.p_EventWatcher().p_WatchEvent(bb_uiid.g_UIId(100,p_UniqueId()));
		}
		// Builds the size tables and requests the items that are visible at the start.
		p_Reload(false);
		p_CanParseTouch2(true);
		return 0;
	}
	public final int p_OnCreateListNode2(c_BaseNode t_parent,int t_tag,c_Panel t_panel,boolean t_horizontal,int t_mode,c_ListHandler t_handler){
		super.p_OnCreateScrollNode2(t_parent,t_tag,t_panel,t_panel.p_Width(),0.0f,0.0f,0.0f,t_horizontal,!t_horizontal);
		this.m_mode=t_mode;
		this.m_handler=t_handler;
		this.m_horizontal=t_horizontal;
		if(t_handler!=null && t_handler.p_EventWatcher()!=null){
			t_handler.p_EventWatcher().p_WatchEvent(bb_uiid.g_UIId(100,p_UniqueId()));
		}
		// The managed flag and an empty record stack must exist before p_Reload, which reads them;
		// so a managed list starts with no items.
		this.m_managedList=true;
		this.m_managedItems=(new c_Stack29()).m_Stack_new();
		p_Reload(false);
		p_CanParseTouch2(true);
		return 0;
	}
	@Override
	public final int p_OnDestroy(){
		// Pooled nodes are destroyed. The live and table stacks are only cleared, and the fields
		// go back to the values they are declared with before the instance returns to its pool.
		c_Enumerator4 t_enumerator=m_itemPool.p_ObjectEnumerator();
		while(t_enumerator.p_HasNext()){
			c_ItemNode t_item=t_enumerator.p_NextObject();
			t_item.p_Destroy();
		}
		m_itemPool.p_Clear();
		m_items.p_Clear();
		m_itemOffsets.p_Clear();
		m_itemSizes.p_Clear();
		if(m_handler!=null){
			if(m_handler.p_EventWatcher()!=null){
				m_handler.p_EventWatcher().p_WatchEventStop(bb_uiid.g_UIId(100,p_UniqueId()));
			}
		}
		m_handler=null;
		m_lastListOffset=0.0f;
		m_firstVisibleItem=-1;
		m_lastVisibleItem=-1;
		m_visibleItemsDirty=true;
		m_nextActionItem=null;
		m_nextActionDelay=0.0f;
		m_itemTouchX=0.0f;
		m_itemTouchY=0.0f;
		m_mode=0;
		m_horizontal=true;
		m_forceAlignList=false;
		m_forceListOffset=-1.0f;
		m_forceListItem=-1;
		m_forceListDir=0;
		m_scrollToItemOffset=0.0f;
		m_scrollToItemStart=0.0f;
		m_scrollToItemDist=0.0f;
		m_scrollToItemTime=0.0f;
		m_scrollToItemElapsed=0.0f;
		m_scrollToItem=0;
		m_scrollToItemDir=0;
		m_touchStartTime=0.0f;
		m_touchStartX=0.0f;
		m_touchStartY=0.0f;
		m_softForceAlignList=false;
		m_needSoftForceAlign=false;
		m_managedList=false;
		m_managedItems=null;
		m_forceAlignUnitForce=0.05f;
		m_forceAlignType=0;
		super.p_OnDestroy();
		return 0;
	}
	@Override
	public final int p_OnTouchCancel(){
		super.p_OnTouchCancel();
		// Stops the drift before snapping. A snap starts only when the offset lies strictly inside
		// the scroll range, so a list resting at either end is not snapped.
		p_MoveSpeedX2(0.0f);
		p_MoveSpeedY2(0.0f);
		if(p_ListOffset()>0.0f && p_ListOffset()<p_MaxListOffset()){
			if(m_softForceAlignList){
				m_needSoftForceAlign=true;
			}else{
				p_DoForceAlign();
			}
		}
		return 0;
	}
	@Override
	public final int p_OnTouchDown(float t_x,float t_y){
		// A new touch cancels any running snap, scroll-to animation or pending soft snap.
		m_forceListDir=0;
		m_scrollToItemTime=0.0f;
		m_forceListOffset=-1.0f;
		m_needSoftForceAlign=false;
		super.p_OnTouchDown(t_x,t_y);
		return 0;
	}
	@Override
	public final int p_OnTouchUp(float t_x,float t_y){
		super.p_OnTouchUp(t_x,t_y);
		if(p_ListOffset()>0.0f && p_ListOffset()<p_MaxListOffset()){
			// Soft mode defers the snap to p_OnUpdate2, which waits until the fling has slowed.
			if(m_softForceAlignList){
				m_needSoftForceAlign=true;
			}else{
				p_DoForceAlign();
			}
		}
		return 0;
	}
	@Override
	public final int p_OnUpdate2(float t_deltaTime){
		// A zero time step changes nothing, not even the visible range.
		if(t_deltaTime==0.0f) {
			return 0;
		}
		if(m_scrollToItemTime>0.0f){
			// Touching the list or emptying it cancels the scroll-to animation. Otherwise the
			// eased fraction of elapsed time moves the offset, and the last step lands exactly on
			// the target.
			if(p_Touched() || m_itemOffsets.p_Length()==0){
				m_scrollToItemTime=0.0f;
			}else{
				if(m_forceListDir!=0){
					m_forceListDir=0;
				}
				m_scrollToItemElapsed=m_scrollToItemElapsed+t_deltaTime;
				if(m_scrollToItemElapsed>=m_scrollToItemTime){
					m_scrollToItemTime=0.0f;
					p_ListOffset2(m_scrollToItemOffset);
				}else{
					float t_pos=c_Util.m_CalcSoft(m_scrollToItemElapsed/m_scrollToItemTime);
					p_ListOffset2(m_scrollToItemStart+m_scrollToItemDist*t_pos);
				}
			}
		}
		if(m_itemOffsets.p_IsEmpty()){
			m_forceListDir=0;
		}
		if(m_forceAlignList && m_forceListDir!=0){
			// Snap speed scales with the remaining distance, capped at half a panel
			float t_dist=bb_math.g_Abs2(p_ListOffset()-m_forceListOffset);
			if(t_dist>0.0f){
				// Example: width 640 and a remaining distance of 160 give f = 0.5 and a speed of
				// 150 + 1850 × 0.5 = 1075 in the snap direction.
				if(p_ScrollX()){
					float t_f=t_dist/(p_Width()*0.5f);
					if(t_f>1.0f){
						t_f=1.0f;
					}
					float t_minSpeed=p_Width()/640.0f*150.0f;
					float t_maxSpeed=p_Width()/640.0f*2000.0f;
					float t_speed=t_minSpeed+(t_maxSpeed-t_minSpeed)*t_f;
					p_MoveSpeedX2(t_speed*(float)(m_forceListDir));
				}else{
					if(p_ScrollY()){
						float t_f2=t_dist/(p_Height()*0.5f);
						if(t_f2>1.0f){
							t_f2=1.0f;
						}
						float t_minSpeed2=p_Height()/960.0f*150.0f;
						float t_maxSpeed2=p_Height()/960.0f*2000.0f;
						float t_speed2=t_minSpeed2+(t_maxSpeed2-t_minSpeed2)*t_f2;
						p_MoveSpeedY2(t_speed2*(float)(m_forceListDir));
					}
				}
			}
			super.p_OnUpdate2(t_deltaTime);
			// The product becomes non-negative once the offset reaches or passes the target. At
			// that point the offset is pinned to the target and the snap ends.
			if((p_ListOffset()-m_forceListOffset)*(float)(m_forceListDir)>=0.0f){
				p_ListOffset2(m_forceListOffset);
				m_forceListOffset=-1.0f;
				p_MoveSpeed2(0.0f);
				m_forceListDir=0;
			}
		}else{
			super.p_OnUpdate2(t_deltaTime);
		}
		// A deferred soft snap starts once the speed drops below half a panel length.
		if(m_needSoftForceAlign && bb_math.g_Abs2(p_MoveSpeed())<bb_enif.g_EnIf3(p_ScrollX(),p_Width()*0.5f,p_Height()*0.5f)){
			m_needSoftForceAlign=false;
			p_DoForceAlign();
		}
		// When the node does not clamp, a snap that would push past either end is cancelled.
		if(m_forceAlignList && !p_Clamp()){
			float t_moveListOffset=p_ListOffset();
			float t_listHeight=p_MaxListOffset();
			if(t_moveListOffset<=0.0f && p_MoveSpeed()<0.0f || t_moveListOffset>=t_listHeight && p_MoveSpeed()>0.0f){
				m_forceListOffset=-1.0f;
				p_MoveSpeed2(0.0f);
				m_forceListDir=0;
			}
		}
		// Any change of offset marks the visible range as stale. Otherwise the live items are only
		// set up again.
		float t_listOffset=p_ListOffset();
		if(t_listOffset!=m_lastListOffset){
			m_lastListOffset=t_listOffset;
			m_visibleItemsDirty=true;
		}
		if(m_visibleItemsDirty){
			p_UpdateVisibleItems();
		}else{
			p_UpdateItems(true);
		}
		return 0;
	}
	public final float p_PanelHeight(){
		if(m_horizontal){
			return p_Width();
		}
		return p_Height();
	}
	public final int p_Refresh(){
		// Sets live managed items up again without touched-state updates; visibility is not
		// recomputed.
		p_UpdateItems(false);
		return 0;
	}
	public final int p_ReleasePooledItem(c_ItemNode t_item){
		// Drops the pending action reference so that it never points to a destroyed node.
		if(t_item==m_nextActionItem){
			m_nextActionItem=null;
		}
		p_ContentNode().p_RemoveChild(t_item);
		m_items.p_RemoveEach6(t_item);
		t_item.p_Destroy();
		return 0;
	}
	public final int p_Reload(boolean t_purge){
		// Resetting the range to -1 makes p_UpdateVisibleItems treat every visible item as new and
		// request it.
		m_firstVisibleItem=-1;
		m_lastVisibleItem=-1;
		m_visibleItemsDirty=true;
		p_Touched2(false);
		p_StopMoving();
		m_nextActionItem=null;
		m_nextActionDelay=0.0f;
		m_itemTouchX=0.0f;
		m_itemTouchY=0.0f;
		m_itemOffsets.p_Clear();
		m_itemSizes.p_Clear();
		// Released from the end, because each release removes the node from m_items.
		for(int t_i=m_items.p_Length()-1;t_i>=0;t_i=t_i+-1){
			p_ReleasePooledItem(m_items.p_Get2(t_i));
		}
		if(t_purge){
			c_Enumerator4 t_enumerator=m_itemPool.p_ObjectEnumerator();
			while(t_enumerator.p_HasNext()){
				c_ItemNode t_item=t_enumerator.p_NextObject();
				t_item.p_Destroy();
			}
			m_itemPool.p_Clear();
		}
		// Without a handler, the list becomes empty and scrolled to 0.
		if(m_handler==null){
			p_ListOffset2(0.0f);
			p_ListHeight2(0.0f);
			m_lastListOffset=0.0f;
			return 0;
		}
		int t_itemCount=0;
		if(m_managedList){
			t_itemCount=m_managedItems.p_Length();
		}else{
			t_itemCount=m_handler.p_ListItemCount(this);
		}
		float t_totalHeight=0.0f;
		int t_type=0;
		// Offsets are running totals; the final total becomes the content length.
		for(int t_i2=0;t_i2<t_itemCount;t_i2=t_i2+1){
			float t_h=0.0f;
			if(m_managedList){
				t_type=m_managedItems.p_Get2(t_i2).m_itemType;
				t_h=m_handler.p_ListItemTypeSize(this,t_i2,t_type);
			}else{
				t_h=m_handler.p_ListItemSize(this,t_i2);
			}
			m_itemSizes.p_Push114(t_h);
			m_itemOffsets.p_Push114(t_totalHeight);
			t_totalHeight+=t_h;
		}
		p_ListHeight2(t_totalHeight);
		p_UpdateVisibleItems();
		if(p_ScrollX()){
			p_AdjustContentX(0.0f,false);
		}
		if(p_ScrollY()){
			p_AdjustContentY(0.0f,false);
		}
		// After a rebuild, an offset strictly inside the range is snapped to an item.
		if(p_ListOffset()>0.0f && p_ListOffset()<p_MaxListOffset()){
			p_DoForceAlign();
		}
		return 0;
	}
	public final int p_ScrollToItem(int t_i,boolean t_inst,float t_scrollType,float t_time){
		// Indices outside the table are ignored.
		if(t_i>=0 && t_i<m_itemOffsets.p_Length()){
			float t_offset=m_itemOffsets.p_Get2(t_i);
			float t_panelWidth=.0f;
			if(m_horizontal){
				t_panelWidth=p_Width();
			}else{
				t_panelWidth=p_Height();
			}
			c_Stack12 t_offsets=m_itemOffsets;
			// The content length is the last offset plus the last size, and the maximum offset is
			// that length minus the panel length.
			float t_contentWidth=t_offsets.p_Get2(t_offsets.p_Length()-1);
			c_Stack12 t_sizes=m_itemSizes;
			t_contentWidth+=t_sizes.p_Get2(t_sizes.p_Length()-1);
			float t_maxOffset=t_contentWidth-t_panelWidth;
			// t_scrollType, capped at 1, moves the item's end toward the panel end: 1 aligns the
			// ends and 0.5 centres the item. Example: start 1000, size 200, panel 400 and 0.5 give
			// 1000 - 100 = 900.
			if(t_scrollType>0.0f){
				if(t_scrollType>1.0f){
					t_scrollType=1.0f;
				}
				t_offset+=(m_itemSizes.p_Get2(t_i)-t_panelWidth)*t_scrollType;
			}
			// The result is clamped to 0 through the maximum offset, and content shorter than the
			// panel clamps to 0.
			if(t_offset<.0f){
				t_offset=0.0f;
			}
			if(t_offset>t_maxOffset){
				t_offset=t_maxOffset;
				if(t_offset<.0f){
					t_offset=0.0f;
				}
			}
			if(t_inst){
				p_ListOffset2(t_offset);
				m_scrollToItemTime=0.0f;
				m_forceListDir=0;
			}else{
				m_scrollToItem=t_i;
				m_scrollToItemOffset=t_offset;
				m_scrollToItemStart=p_ListOffset();
				m_scrollToItemDist=m_scrollToItemOffset-m_scrollToItemStart;
				m_scrollToItemTime=t_time;
				m_scrollToItemElapsed=0.0f;
				m_scrollToItemDir=0;
				p_MoveSpeedX2(0.0f);
				p_MoveSpeedY2(0.0f);
			}
			m_needSoftForceAlign=false;
			m_forceListItem=-1;
		}
		return 0;
	}
	public final int p_UpdateItems(boolean t_updateTouched){
		// Managed lists only. Each visible index maps to a live node by its position relative to
		// the first visible item.
		if(!m_managedList || m_handler==null || m_firstVisibleItem<0 || m_lastVisibleItem<0) {
			return 0;
		}
		int t_managedLen=m_managedItems.p_Length();
		for(int t_i=m_firstVisibleItem;t_i<=m_lastVisibleItem;t_i=t_i+1){
			if(t_i<t_managedLen){
				int t_pooledIdx=t_i-m_firstVisibleItem;
				c_ItemNode t_item=m_items.p_Get2(t_pooledIdx);
				m_handler.p_ListSetupItem(t_item,t_item.p_TypeIndex(),t_item.p_ItemType(),t_updateTouched);
			}
		}
		return 0;
	}
	public final int p_UpdateVisibleItems(){
		m_visibleItemsDirty=false;
		int t_firstVisible=m_firstVisibleItem;
		int t_lastVisible=m_lastVisibleItem;
		m_firstVisibleItem=-1;
		m_lastVisibleItem=-1;
		if(m_handler!=null){
			float t_listOffset=p_ListOffset();
			float t_listHeight=p_PanelHeight();
			float t_listEndOffset=t_listOffset+t_listHeight;
			int t_itemCount=m_itemSizes.p_Length();
			float t_itemOffset=0.0f;
			for(int t_i=0;t_i<t_itemCount;t_i=t_i+1){
				float t_itemHeight=m_itemSizes.p_Get2(t_i);
				float t_itemEndOffset=t_itemOffset+t_itemHeight;
				// The overlap test is inclusive, so an item that only touches the panel edge
				// counts as visible. Example: with offset 200, an item spanning 0–200 is still
				// visible.
				boolean t_viewable=t_itemOffset<=t_listEndOffset && t_itemEndOffset>=t_listOffset;
				if(t_viewable && t_i>3){
					t_viewable=t_itemOffset<=t_listEndOffset && t_itemEndOffset>=t_listOffset;
				}else{
					if(t_viewable==false && t_i==0){
						t_viewable=t_itemOffset<=t_listEndOffset && t_itemEndOffset>=t_listOffset;
					}
				}
				if(m_firstVisibleItem==-1){
					if(t_viewable){
						m_firstVisibleItem=t_i;
						m_lastVisibleItem=t_i;
					}
				}else{
					if(t_viewable){
						m_lastVisibleItem=t_i;
					}
				}
				t_itemOffset=t_itemEndOffset;
			}
		}
		// With no visible item, every live node is released.
		if(m_firstVisibleItem==-1 || m_lastVisibleItem==-1){
			int t_releaseIdx=m_items.p_Length()-1;
			while(t_releaseIdx>=0){
				p_ReleasePooledItem(m_items.p_Get2(t_releaseIdx));
				t_releaseIdx=t_releaseIdx+-1;
			}
		}else{
			// An unchanged range only needs the live items set up again.
			if(m_firstVisibleItem==t_firstVisible && m_lastVisibleItem==t_lastVisible){
				p_UpdateItems(true);
			}else{
				// Nodes outside the new range are released, scanning backward because releasing
				// shrinks m_items.
				for(int t_i2=m_items.p_Length()-1;t_i2>=0;t_i2=t_i2+-1){
					c_ItemNode t_item=m_items.p_Get2(t_i2);
					int t_index=t_item.p_ListIndex();
					if(t_index<m_firstVisibleItem || t_index>m_lastVisibleItem){
						p_ReleasePooledItem(t_item);
					}
				}
				// Request items that just became visible
				for(int t_i3=m_firstVisibleItem;t_i3<=m_lastVisibleItem;t_i3=t_i3+1){
					// Only indices outside the old range are requested from the handler. Example:
					// old 2..5, new 3..6 releases 2, requests 6, and sets 3..5 up again.
					if(t_i3<t_firstVisible || t_i3>t_lastVisible){
						if(m_managedList){
							if(m_handler!=null){
								c_ManagedListItem t_managedItem=m_managedItems.p_Get2(t_i3);
								m_handler.p_ListItemType(this,t_i3,t_managedItem.m_typeIndex,t_managedItem.m_itemType);
							}
						}else{
							m_handler.p_ListItem(this,t_i3);
						}
					}
				}
				// Items that were in both ranges are set up again, with touched-state updates.
				if(m_managedList && m_handler!=null){
					int t_managedLen=m_managedItems.p_Length();
					for(int t_i4=m_firstVisibleItem;t_i4<=m_lastVisibleItem;t_i4=t_i4+1){
						if(t_i4>=t_firstVisible && t_i4<=t_lastVisible){
							if(t_i4<t_managedLen){
								int t_pooledIdx=t_i4-m_firstVisibleItem;
								c_ItemNode t_item2=m_items.p_Get2(t_pooledIdx);
								m_handler.p_ListSetupItem(t_item2,t_item2.p_TypeIndex(),t_item2.p_ItemType(),true);
							}
						}
					}
				}
			}
		}
		// Recording the offset here stops the next update from marking the range stale again.
		m_lastListOffset=p_ListOffset();
		return 0;
	}
	@Override
	public final int p_AutoSizeContentNode(boolean t_h){
		return 0;
	}
	@Override
	public final c_BaseNode p_GetContentNode(){
		return this;
	}
}
