/*
 * Particle nodes are taken from pool 12, created through the base node, and then p_SetupParticles
 * loads the effect by file name. Parsed files are cached in a static map and shared by every node,
 * but each node builds its own particle group and emitter controls. On each update a detached node
 * first shifts its particles back by however far it moved. The controls then emit only while
 * emitting is on and the node is visible, and the group ages and moves the particles. Destroying
 * the node releases the group and the controls.
 */
package com.solvelix.wordchums;

import java.util.HashMap;

/**
 * Node that plays a particle effect file: one c_EmitterControl per emitter feeds a
 * c_ParticleGroup, which is drawn in the node's space. A detached node leaves its particles where
 * they were emitted when it moves. Pool 12.
 */
class c_ParticleNode extends c_BaseNode{
	String m_fileName="";
	c_ParticleData m_data=null;
	c_ParticleGroup m_group=null;
	c_EmitterControl[] m_controls=new c_EmitterControl[0];
	boolean m_detached=false;
	boolean m_emit=true;
	/**
	 * Absolute position at the last update or setup. Its difference from the current position is
	 * how far a detached node has moved since then.
	 */
	float m_lastAbsoluteX=0.0f;
	float m_lastAbsoluteY=0.0f;
	/**
	 * Cache keyed by the path string exactly as passed. It is created on the first lookup.
	 */
	static HashMap<String,c_ParticleData> m_datas;
	public c_ParticleNode(){
	}
	public final c_ParticleNode m_ParticleNode_new(int t_poolId){
		super.m_BaseNode_new(t_poolId);
		return this;
	}
	public static String m_GetFolder(){
		return "particles/";
	}
	/**
	 * Each file is read once and shared.
	 */
	public static c_ParticleData m_GetData(String t_file){
		if(m_datas==null){
			m_datas=new HashMap<String,c_ParticleData>();
		}
		c_ParticleData t_data=m_datas.get(t_file);
		if(t_data==null){
			t_data=(new c_ParticleData()).m_ParticleData_new(t_file);
			// A file that is empty or has no emitter list is cached too, as data with no emitters,
			// so it is not read again.
			m_datas.put(t_file,t_data);
		}
		return t_data;
	}
	public static c_ParticleNode m_CreateParticleNode(c_BaseNode t_parent,String t_file){
		return m_CreateParticleNode2(t_parent,0,0.0f,0.0f,t_file,1.0f,1.0f);
	}
	public static c_ParticleNode m_CreateParticleNode2(c_BaseNode t_parent,int t_tag,float t_x,float t_y,String t_file,float t_scaleX,float t_scaleY){
		c_ParticleNode t_node=bb_std_lang.as(c_ParticleNode.class,m_GetFromPool());
		t_node.p_OnCreate2(t_parent,t_tag,t_x,t_y,0.0f,0.0f,0.0f,0.0f,t_scaleX,t_scaleY,0.0f,0,1.0f,16777215);
		t_node.p_SetupParticles(t_file);
		return t_node;
	}
	public static c_ParticleNode m_CreateParticleNode3(c_BaseNode t_parent,int t_tag,c_Panel t_panel,String t_file){
		c_ParticleNode t_node=bb_std_lang.as(c_ParticleNode.class,m_GetFromPool());
		t_node.p_OnCreate3(t_parent,t_tag,t_panel,0.0f,0.0f,1.0f,1.0f,0.0f,0,1.0f,16777215);
		t_node.p_SetupParticles(t_file);
		return t_node;
	}
	public static Object m_GetFromPool(){
		// Reuses a waiting node when there is one; otherwise builds a new node tagged with the
		// same pool id.
		c_Stack15 t_pool=c_ObjectPool.m_GetPool(12);
		if(t_pool.p_Length()>0){
			return t_pool.p_Pop();
		}
		return (new c_ParticleNode()).m_ParticleNode_new(12);
	}
	public final int p_SetupParticles(String t_file){
		this.m_detached=false;
		this.m_emit=true;
		this.m_lastAbsoluteX=p_AbsoluteX();
		this.m_lastAbsoluteY=p_AbsoluteY();
		p_FileName2(t_file);
		return 0;
	}
	public final String p_FileName(){
		return this.m_fileName;
	}
	/**
	 * Starts the file's effect afresh; the particles of the previous one are dropped.
	 */
	public final int p_FileName2(String t_file){
		// Returns every live particle of the old effect to the shared particle pool before the new
		// file is set up.
		p_ReleaseEffect();
		this.m_fileName=t_file;
		if(t_file.length()==0){
			return 0;
		}
		this.m_data=m_GetData(t_file);
		// The group's capacity is the file's "max" value, 500 when it is absent.
		this.m_group=(new c_ParticleGroup()).m_ParticleGroup_new(this.m_data.p_MaxParticles());
		int t_count=this.m_data.m_emitters.length;
		this.m_controls=new c_EmitterControl[t_count];
		for(int t_i=0;t_i<t_count;t_i=t_i+1){
			this.m_controls[t_i]=(new c_EmitterControl()).m_EmitterControl_new(this.m_group,this.m_data.m_emitters[t_i]);
		}
		return 0;
	}
	public final int p_ReleaseEffect(){
		for(int t_i=0;t_i<this.m_controls.length;t_i=t_i+1){
			this.m_controls[t_i].p_Destroy();
		}
		this.m_controls=new c_EmitterControl[0];
		if(this.m_group!=null){
			this.m_group.p_Clear();
			this.m_group=null;
		}
		this.m_data=null;
		return 0;
	}
	public final boolean p_Detached(){
		return this.m_detached;
	}
	public final int p_Detached2(boolean t_detached){
		this.m_detached=t_detached;
		// Resetting the last position here means that switching detach on does not shift particles
		// by movement made earlier.
		this.m_lastAbsoluteX=p_AbsoluteX();
		this.m_lastAbsoluteY=p_AbsoluteY();
		return 0;
	}
	/**
	 * Stops (or resumes) new particles; the live ones play out.
	 */
	public final int p_Emit(boolean t_emit){
		this.m_emit=t_emit;
		return 0;
	}
	/**
	 * True while emitters still emit or particles are alive.
	 */
	public final boolean p_Active(){
		if(this.m_group!=null && !this.m_group.p_IsEmpty()){
			return true;
		}
		// When emitting is off, only live particles keep the node active.
		if(this.m_emit){
			for(int t_i=0;t_i<this.m_controls.length;t_i=t_i+1){
				if(this.m_controls[t_i].p_IsActive()!=0){
					return true;
				}
			}
		}
		return false;
	}
	@Override
	public final boolean p_Loaded(){
		for(int t_i=0;t_i<this.m_controls.length;t_i=t_i+1){
			if(!this.m_controls[t_i].p_Loaded()){
				return false;
			}
		}
		return true;
	}
	@Override
	public final int p_OnUpdate2(float t_dt){
		if(this.m_group==null){
			return 0;
		}
		if(this.m_detached){
			float t_dx=p_AbsoluteX()-this.m_lastAbsoluteX;
			float t_dy=p_AbsoluteY()-this.m_lastAbsoluteY;
			// For example, a node that moves 10 pixels right at an absolute scale of 2 shifts its
			// particles by -5 in its own space, so they stay put on screen. A zero scale is
			// skipped to avoid dividing by zero.
			if((t_dx!=0.0f || t_dy!=0.0f) && p_AbsoluteScaleX()!=0.0f && p_AbsoluteScaleY()!=0.0f){
				this.m_group.p_Shift(-t_dx/p_AbsoluteScaleX(),-t_dy/p_AbsoluteScaleY());
			}
		}
		// This is recorded on every update, even when attached, so a later detach measures only
		// fresh movement.
		this.m_lastAbsoluteX=p_AbsoluteX();
		this.m_lastAbsoluteY=p_AbsoluteY();
		// A hidden node adds no particles, but its live ones still age and move below.
		if(this.m_emit && p_IsVisible()){
			for(int t_i=0;t_i<this.m_controls.length;t_i=t_i+1){
				this.m_controls[t_i].p_Update3(t_dt,0.0f,1.0f,1.0f);
			}
		}
		this.m_group.p_Update(t_dt);
		return 0;
	}
	@Override
	public final int p_OnRender(){
		if(this.m_group!=null){
			this.m_group.p_Render();
		}
		return 0;
	}
	@Override
	public final int p_OnDestroy(){
		// Returns the fields to their initial values.
		p_ReleaseEffect();
		this.m_fileName="";
		this.m_detached=false;
		this.m_emit=true;
		return 0;
	}
}
