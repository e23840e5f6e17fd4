/*
 * A touchable list item node that is recycled through object pool 5 rather than freshly allocated.
 * The static create methods take a node from the pool or make a new one, initialize it from
 * explicit bounds or from a panel, and enable touch parsing. p_ApplyMPanel lays out the node and
 * its managed components from a panel. p_OnTouchUp reports a release inside the node as an event
 * carrying its item type and an index. p_OnDestroy resets each per-item field, so a node popped
 * from the pool starts in its default state.
 */
package com.solvelix.wordchums;

class c_ItemNode extends c_BaseNode{
    /**
     * Both indexes use -1 for unset. p_OnTouchUp sends m_typeIndex when it is set and m_listIndex
     * otherwise.
     */
    int m_listIndex=-1;
    int m_typeIndex=-1;
    int m_itemType=-1;
    boolean m_selectable=true;
    boolean m_selected=false;
    float m_touchTimer=0.0f;
    /**
     * Added to the panel position in p_ApplyMPanel, which shifts the item within its list.
     */
    float m_listOffsetX=.0f;
    float m_listOffsetY=.0f;
    public c_ItemNode(){
    }
    public static c_ItemNode m_CreateItemNode(c_BaseNode t_parent,int t_uniqueId,float t_x,float t_y,float t_width,float t_height){
        c_ItemNode t_node=bb_std_lang.as(c_ItemNode.class,c_ItemNode.m_GetFromPool());
        t_node.p_OnCreateItemNode(t_parent,t_uniqueId,t_x,t_y,t_width,t_height);
        return t_node;
    }
    public static c_ItemNode m_CreateItemNode2(c_BaseNode t_parent,int t_uniqueId,c_Panel t_panel){
        c_ItemNode t_node=bb_std_lang.as(c_ItemNode.class,c_ItemNode.m_GetFromPool());
        t_node.p_OnCreateItemNode2(t_parent,t_uniqueId,t_panel);
        return t_node;
    }
    public static Object m_GetFromPool(){
        c_Stack15 t_pool=c_ObjectPool.m_GetPool(5);
        // Reuses a pooled node when one is available. A new node is built with pool id 5, so it
        // can return to the same pool.
        if(t_pool.p_Length()>0){
            return t_pool.p_Pop();
        }
        return new c_ItemNode().m_ItemNode_new(5);
    }
    public final c_ItemNode m_ItemNode_new(int t_poolId){
        super.m_BaseNode_new(t_poolId);
        return this;
    }
    @Override public final int p_ApplyMPanel(c_Panel t_panel,float t_deltaWidth,float t_deltaHeight){
        p_SetSize(t_panel.p_Width(),t_panel.p_Height());
        p_SetPosition(t_panel.p_X()+m_listOffsetX,t_panel.p_Y()+m_listOffsetY);
        c_Map15 t_compMap=p_ManagedComponents();
        if(t_compMap!=null){
            c_KeyEnumerator9 t_keys=t_compMap.p_Keys().p_ObjectEnumerator();
            while(t_keys.p_HasNext()){
                int t_front=t_keys.p_NextObject();
                c_BaseNode t_node=t_compMap.p_Get2(t_front);
                // Each managed component is laid out from the sub-panel with the same key. A
                // component with no matching sub-panel is instead sized to fill the whole item.
                c_Panel t_compPanel=t_panel.p_GetPanel(t_front,false);
                if(t_compPanel!=null){
                    t_node.p_ApplyMPanel(t_compPanel,t_deltaWidth,t_deltaHeight);
                }else{
                    t_node.p_SetSize(t_panel.p_Width(),t_panel.p_Height());
                }
            }
        }
        return 0;
    }
    public final int p_ItemType(){
        return m_itemType;
    }
    public final int p_ItemType2(int t_type){
        m_itemType=t_type;
        return 0;
    }
    public final int p_ListIndex(){
        return m_listIndex;
    }
    public final int p_ListIndex2(int t_index){
        m_listIndex=t_index;
        return 0;
    }
    public final int p_OnCreateItemNode(c_BaseNode t_parent,int t_uniqueId,float t_x,float t_y,float t_width,float t_height){
        super.p_OnCreate2(t_parent,t_uniqueId,t_x,t_y,t_width,t_height,0.0f,0.0f,1.0f,1.0f,0.0f,0,1.0f,16777215);
        p_CanParseTouch2(true);
        return 0;
    }
    public final int p_OnCreateItemNode2(c_BaseNode t_parent,int t_uniqueId,c_Panel t_panel){
        super.p_OnCreate3(t_parent,t_uniqueId,t_panel,0.0f,0.0f,1.0f,1.0f,0.0f,0,1.0f,16777215);
        p_CanParseTouch2(true);
        return 0;
    }
    /**
     * Restores each field to its declared default, so a pooled node carries no state from its
     * previous use.
     */
    public final int p_OnDestroy(){
        m_selectable=true;
        m_selected=false;
        m_touchTimer=0.0f;
        m_itemType=-1;
        m_listIndex=-1;
        m_typeIndex=-1;
        m_listOffsetX=.0f;
        m_listOffsetY=.0f;
        return 0;
    }
    public final int p_OnTouchUp(float t_touchX,float t_touchY){
        if(m_typeIndex>-1){
            // Only a release inside the node's bounds fires the event.
            if(p_Inside(t_touchX,t_touchY,0.0f,0.0f,-99999.0f,-99999.0f)){
                // The event id is built from the grandparent's unique id, so the container two
                // levels up receives the tap, with the item type first and the index second.
                c_EventManager.m_CallEvent(bb_uiid.g_UIId(100,p_Parent().p_Parent().p_UniqueId()),c_EventData.m_Create2(p_ItemType()),c_EventData.m_Create2(m_typeIndex),p_UserEventData());
            }
        }else{
            if(p_Inside(t_touchX,t_touchY,0.0f,0.0f,-99999.0f,-99999.0f)){
                c_EventManager.m_CallEvent(bb_uiid.g_UIId(100,p_Parent().p_Parent().p_UniqueId()),c_EventData.m_Create2(p_ItemType()),c_EventData.m_Create2(m_listIndex),p_UserEventData());
            }
        }
        return 0;
    }
    public final boolean p_Selected(){
        return m_selected;
    }
    public final int p_Selected2(boolean t_select){
        m_selected=t_select;
        return 0;
    }
    public final int p_TypeIndex(){
        return m_typeIndex;
    }
    public final int p_TypeIndex2(int t_index){
        m_typeIndex=t_index;
        return 0;
    }
}
