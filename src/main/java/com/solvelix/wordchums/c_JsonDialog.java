/*
 * Shows a JSON value as a scrolling list of indented text rows in which objects and arrays fold
 * open or shut when tapped. p_ParseJson walks the value depth first and fills m_jsonLineData with
 * one entry per row. p_SetupList rebuilds those entries and reloads the list, and p_ListSetupItem
 * fills each row from the entry at the same index. Tapping a row toggles its path in
 * m_collapsedGroups and rebuilds the list. p_Close starts a fade, and p_OnUpdate2 removes the
 * scene once the dialog has no actions left.
 */
package com.solvelix.wordchums;

class c_JsonDialog extends c_WordChumsScene{
    boolean m_defaultCollapsed = false;
    c_EnJsonValue m_json = null;
    /**
     * Paths whose fold state differs from m_defaultCollapsed; when the map is empty, every group
     * is shown in its default state.
     */
    c_EnStringMap3 m_collapsedGroups = new c_EnStringMap3().m_EnStringMap_new();
    c_EnStack58 m_jsonLineData = new c_EnStack58().m_EnStack_new();
    c_BaseNode m_dialog = null;
    c_RectangleNode m_bg = null;
    boolean m_done = false;
    /**
     * Panels are built before p_AutoGenScene and nodes are fetched after it; ids 1, 2 and 7 are
     * the ones set in p_SetupPanels3.
     */
    public final c_JsonDialog m_JsonDialog_new(c_EnJsonValue t_json,boolean t_defaultCollapsed) {
        super.m_WordChumsScene_new("dictionary");
        this.m_defaultCollapsed = t_defaultCollapsed;
        this.m_json = t_json;
        this.p_ParseJson(this.m_json,null);
        this.p_SetupPanels3(false,false);
        this.p_AutoGenScene();
        this.m_dialog = this.p_GetMNode(2,true);
        this.m_dialog.p_FadeIn(0.3f,false);
        this.m_dialog.p_SetScale(0.66f,0.66f);
        c_ScaleAction.m_CreateScaleAction2(this.m_dialog,1.0f,1.0f,0.3f,2);
        this.m_bg = this.p_GetMRectangle(1,true);
        this.m_bg.p_FadeIn(0.25f,false);
        c_EngineApp.m_AddForegroundScene(this);
        this.p_SetupList();
        this.p_ResizeDialogBg(this.m_bg);
        return this;
    }
    public final c_JsonDialog m_JsonDialog_new2() {
        super.m_WordChumsScene_new2();
        return this;
    }
    /**
     * m_done makes repeated taps or back presses start the closing animation only once; the scene
     * is removed later, in p_OnUpdate2.
     */
    public final int p_Close() {
        if(!this.m_done) {
            this.m_done = true;
            if(this.m_bg != null) {
                this.m_bg.p_FadeOut(0.3f,false,false,0);
            }
            if(this.m_dialog != null) {
                this.m_dialog.p_FadeOut(0.3f,false,false,0);
                c_ScaleAction.m_CreateScaleAction2(this.m_dialog,0.66f,0.66f,0.3f,2);
            }
        }
        return 0;
    }
    @Override
    public final int p_ListSetupItem(c_ItemNode t_item,int t_row,int t_col,boolean t_onHeiStack) {
        if(!t_onHeiStack) {
            // The row's group path goes on the button as its user string, and p_OnNodeAction reads
            // it back when the row is tapped.
            if(t_col == 155) {
                c_JsonLineItem t_dataItem = this.m_jsonLineData.p_Get2(t_row);
                t_item.p_GetMButton(5,true).p_UserString(t_dataItem.m_key);
                t_item.p_GetMLabel(6,true).p_Text2(t_dataItem.m_line);
                t_item.p_GetMLabel(6,true).p_AutoShrinkToFit2(true);
            }
        }
        return 0;
    }
    @Override
    public final boolean p_OnBack() {
        this.p_Close();
        return true;
    }
    @Override
    public final int p_OnNodeAction(int t_id,c_EventData t_data,c_EventData t_extraData) {
        // Input is ignored while the dialog is closing.
        if(this.m_done) {
            return 0;
        }
        if(t_id == 3) {
            this.p_Close();
        } else {
            if(t_id == 5) {
                String t_tag = t_extraData.p_GetString3();
                if(this.m_collapsedGroups.p_Contains(t_tag)) {
                    this.m_collapsedGroups.p_Remove2(t_tag);
                } else {
                    this.m_collapsedGroups.p_Add28(t_tag,true);
                }
                this.p_SetupList();
            }
        }
        return 0;
    }
    @Override
    public final int p_OnResize() {
        this.p_ResizeDialogBg(this.m_bg);
        return 0;
    }
    @Override
    public final int p_OnUpdate2(float t_dt) {
        // Waits until the fade and scale actions started in p_Close have finished before removing
        // the scene.
        if(this.m_done && !this.m_dialog.p_HasActions(0,true)) {
            c_EngineApp.m_RemoveForegroundScene(this,true);
        }
        return 0;
    }
    /**
     * Appends a row for t_json and, for an open object or array, rows for its children. Each child
     * pushes its key onto one shared path stack and pops it afterwards, so the stack is unchanged
     * when the call returns. The group path is the joined tokens followed by the depth. Each depth
     * level adds four spaces after a bar, so depth 2 gives a bar and eight spaces.
     */
    public final int p_ParseJson(c_EnJsonValue t_json,c_EnStringStack t_pathTokens) {
        if(t_json == null) {
            return 0;
        }
        if(t_pathTokens == null) {
            t_pathTokens = new c_EnStringStack().m_EnStringStack_new3();
        }
        int t_indent = t_pathTokens.p_Length();
        String t_pad = "|" + c_Util.m_StringMultiply(" ",t_indent * 4);
        String t_path = c_Util.m_Join(".",t_pathTokens) + String.valueOf(t_indent);
        String t_key = t_pathTokens.p_GetLast();
        if(t_key.length() == 0) {
            t_key = "root";
        }
        if(t_json.p_ObjectValue() != null) {
            // A group is folded when its path's presence in m_collapsedGroups differs from
            // m_defaultCollapsed: with the default false, listed paths are folded; with true,
            // listed paths are open.
            if(this.m_collapsedGroups.p_Contains(t_path) != this.m_defaultCollapsed) {
                String t_value = t_pad + "+ " + t_key + ": {...}";
                this.m_jsonLineData.p_Push590(new c_JsonLineItem().m_JsonLineItem_new(t_value,t_path,true));
            } else {
                String t_value2 = t_pad + "- " + t_key + ":";
                this.m_jsonLineData.p_Push590(new c_JsonLineItem().m_JsonLineItem_new(t_value2,t_path,true));
                c_NodeEnumerator t_1 = t_json.p_ObjectValue().p_Nodes().p_ObjectEnumerator();
                while(t_1.p_HasNext()) {
                    c_Node2 t_node = t_1.p_NextObject();
                    t_pathTokens.p_Push8(t_node.p_Key());
                    this.p_ParseJson(t_node.p_Value(),t_pathTokens);
                    t_pathTokens.p_Pop();
                }
            }
            return 0;
        }
        if(t_json.p_ArrayValue() != null) {
            if(this.m_collapsedGroups.p_Contains(t_path) != this.m_defaultCollapsed) {
                String t_value3 = t_pad + "+ " + t_key + ": [...]";
                this.m_jsonLineData.p_Push590(new c_JsonLineItem().m_JsonLineItem_new(t_value3,t_path,true));
            } else {
                String t_value4 = t_pad + "- " + t_key + ":";
                this.m_jsonLineData.p_Push590(new c_JsonLineItem().m_JsonLineItem_new(t_value4,t_path,true));
                c_EnJsonArray t_arr = t_json.p_ArrayValue();
                int t_3 = t_arr.p_Length();
                for(int t_index = 0;t_index < t_3;t_index = t_index + 1) {
                    t_pathTokens.p_Push8(String.valueOf(t_index));
                    this.p_ParseJson(t_arr.p_Get2(t_index),t_pathTokens);
                    t_pathTokens.p_Pop();
                }
            }
            return 0;
        }
        // Any other value is a leaf row showing its JSON text, marked as not a collection.
        String t_value5 = t_pad + "  " + t_key + ": " + t_json.p_ToJson();
        this.m_jsonLineData.p_Push590(new c_JsonLineItem().m_JsonLineItem_new(t_value5,t_path,false));
        return 0;
    }
    /**
     * Runs again after every toggle, because fold state is applied only while the rows are built.
     */
    public final int p_SetupList() {
        this.m_jsonLineData.p_Clear();
        this.p_ParseJson(this.m_json,null);
        c_ListNode t_list = this.p_GetMList(7,true);
        t_list.p_ClearMItems();
        t_list.p_InsertMItems(155,this.m_jsonLineData.p_Length(),-1);
        t_list.p_Reload(false);
        return 0;
    }
    /**
     * The ids set here are the ones the class looks up later: 1 shade, 2 dialog, 3 close button, 5
     * row button, 6 row label, 7 list and 155 row template.
     */
    public final int p_SetupPanels3(boolean t_justGenerate,boolean t_onScene) {
        c_Panel t_parent = this.p_PortraitPanel();
        this.p_AddShadePanel(t_parent,1).p_Visible(false);
        c_Panel t_dialog = c_WordChumsScene.m_AddDialogPanel(t_parent,0.0f,-128.0f,640,930,126,2).p_Anchor(0.5f,0.5f).p_Visible(false);
        float t_w = 580;
        c_Panel t_scroll = c_Panel.m_AddMListPanel(t_dialog,0.0f,26.0f,t_w,900,28,7,false);
        float t_h2 = 30.0f;
        float t_y2 = 0.0f;
        float t_x2 = 0.0f;
        int t_layout = 64;
        c_Panel t_listItem = c_Panel.m_AddMItemPanel(t_scroll,t_x2,t_y2,t_w,t_h2,t_layout,155);
        float t_h3 = 30.0f;
        float t_y3 = 0.0f;
        float t_x3 = 0.0f;
        int t_layout2 = 0;
        c_Panel t_button = c_Panel.m_AddMButtonPanel(t_listItem,t_x3,t_y3,t_w,t_h3,t_layout2,5,"","",false,0.0f,false);
        c_Panel.m_AddMLabelPanel(t_button,t_x3,t_y3,t_w,t_h3,t_layout2,6,"","txt",23.0f,16777215,0,1,true,false);
        c_WordChumsScene.m_AddMCloseButtonPanel2(t_dialog,3);
        this.p_SizeToScreen(0.0f);
        return 0;
    }
}
