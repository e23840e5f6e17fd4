package com.solvelix.wordchums;

/**
 * Draws the scene graph. Root render nodes (and nodes at a global z of their own) sit in one
 * c_RenderNodeList per global z. When anything changed (m_NotRenderReady), the layers are set up
 * from the lowest z up: each node links itself into the render chain after the current link and
 * registers itself for touches. Every frame the chain is walked in order and each node draws with
 * only the state that differs from the node drawn before it.
 */
class c_RenderManager{
	static c_EnNode m_currentChainLink;
	static c_EnList m_chain;
	static int[] m_layerZ=new int[0];
	static c_RenderNodeList[] m_layers=new c_RenderNodeList[0];
	static c_BaseNode[] m_touchNodes=new c_BaseNode[64];
	static int m_touchCount;
	static boolean m_dirty=true;
	static boolean m_busy;
	static c_RenderNodeAction[] m_delayed=new c_RenderNodeAction[0];
	static int m_delayedCount;
	public static int m_NotRenderReady(){
		m_dirty=true;
		return 0;
	}
	/**
	 * Puts a render node in the layer of global z t_z, leaving the layer it was in before. While
	 * the layers are being set up the change is queued (command 1) and made afterwards.
	 */
	public static int m_AddRenderNode(c_RenderNode t_node,int t_z){
		if(m_busy){
			if(m_delayedCount==m_delayed.length){
				c_RenderNodeAction[] t_d=new c_RenderNodeAction[m_delayed.length*2+8];
				System.arraycopy(m_delayed,0,t_d,0,m_delayedCount);
				m_delayed=t_d;
			}
			if(m_delayed[m_delayedCount]==null){
				m_delayed[m_delayedCount]=(new c_RenderNodeAction()).m_RenderNodeAction_new(1,t_node,t_z);
			}else{
				m_delayed[m_delayedCount].p_Setup3(1,t_node,t_z);
			}
			m_delayedCount+=1;
			m_dirty=true;
			return 0;
		}
		c_RenderNodeList t_list=m_GetLayer(t_z);
		if(t_node.m_listInside!=null && t_node.m_listInside!=t_list){
			t_node.m_listInside.p_RemoveRenderNode(t_node);
		}
		t_list.p_AddRenderNode(t_node);
		m_dirty=true;
		return 0;
	}
	/**
	 * The layers are kept sorted by z; a missing one is inserted in its place.
	 */
	public static c_RenderNodeList m_GetLayer(int t_z){
		int t_i=0;
		while(t_i<m_layerZ.length && m_layerZ[t_i]<t_z){
			t_i+=1;
		}
		if(t_i<m_layerZ.length && m_layerZ[t_i]==t_z){
			return m_layers[t_i];
		}
		int[] t_z2=new int[m_layerZ.length+1];
		c_RenderNodeList[] t_l2=new c_RenderNodeList[m_layers.length+1];
		System.arraycopy(m_layerZ,0,t_z2,0,t_i);
		System.arraycopy(m_layers,0,t_l2,0,t_i);
		System.arraycopy(m_layerZ,t_i,t_z2,t_i+1,m_layerZ.length-t_i);
		System.arraycopy(m_layers,t_i,t_l2,t_i+1,m_layers.length-t_i);
		t_z2[t_i]=t_z;
		t_l2[t_i]=(new c_RenderNodeList()).m_RenderNodeList_new();
		m_layerZ=t_z2;
		m_layers=t_l2;
		return t_l2[t_i];
	}
	public static int m_AddTouchNode(c_BaseNode t_node){
		if(m_touchCount==m_touchNodes.length){
			c_BaseNode[] t_n=new c_BaseNode[m_touchNodes.length*2];
			System.arraycopy(m_touchNodes,0,t_n,0,m_touchCount);
			m_touchNodes=t_n;
		}
		m_touchNodes[m_touchCount]=t_node;
		m_touchCount+=1;
		return 0;
	}
	/**
	 * Rebuilds the chain and the touch list after a change.
	 */
	public static int m_Setup(){
		if(m_chain==null){
			m_chain=(new c_EnList()).m_EnList_new();
		}
		m_dirty=false;
		for(int t_i=0;t_i<m_touchCount;t_i=t_i+1){
			m_touchNodes[t_i]=null;
		}
		m_touchCount=0;
		m_currentChainLink=m_chain.p_Head();
		m_busy=true;
		for(int t_i2=0;t_i2<m_layers.length;t_i2=t_i2+1){
			m_layers[t_i2].p_RenderSetup();
		}
		m_busy=false;
		int t_count=m_delayedCount;
		m_delayedCount=0;
		for(int t_i3=0;t_i3<t_count;t_i3=t_i3+1){
			c_RenderNodeAction t_a=m_delayed[t_i3];
			if(t_a.m_command==1 && t_a.m_node.m_node!=null){
				m_AddRenderNode(t_a.m_node,t_a.m_z);
			}
			t_a.p_Clear();
		}
		return 0;
	}
	public static int m_Render(){
		if(m_dirty || m_chain==null){
			m_Setup();
		}
		c_RenderNode t_prev=null;
		c_EnNode t_link=m_chain.p_FirstNode();
		while(t_link!=null){
			c_RenderNode t_rn=t_link.p_Value();
			t_rn.p_CalcRenderCommands(t_prev);
			t_rn.p_Render2();
			t_prev=t_rn;
			t_link=t_link.p_NextNode();
		}
		t_link=m_chain.p_FirstNode();
		while(t_link!=null){
			t_link.p_Value().p_HasBeenRendered();
			t_link=t_link.p_NextNode();
		}
		return 0;
	}
	/**
	 * The topmost drawn, touchable node that accepts a touch at (x,y), or null.
	 */
	public static c_BaseNode m_FindTouchedNode(float t_x,float t_y){
		if(m_dirty || m_chain==null){
			m_Setup();
		}
		for(int t_i=m_touchCount-1;t_i>=0;t_i=t_i-1){
			c_BaseNode t_node=m_touchNodes[t_i];
			if(t_node==null || t_node.p_Destroyed() || !t_node.p_IsVisible()){
				continue;
			}
			if(t_node.p_TouchCheck(t_x,t_y)){
				return t_node;
			}
		}
		return null;
	}
}
