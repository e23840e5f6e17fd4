// Stand-in for the Spine runtime (Monkey spine module, outside code no registry serves): SpineEntity.
package com.solvelix.wordchums;

import java.util.HashMap;

/**
 * Stand-in for the Spine runtime's SpineEntity (outside code no registry serves). It reads from
 * the skeleton JSON what the game asks of it: the bones in setup pose, the skins, the animations
 * with their length (the last key time in them) and their events, and the skeleton's bounds. It
 * plays an animation as a clock: events fire when their time is passed, completion is reported
 * at the end (and at every loop). It poses nothing and draws nothing.
 */
class c_SpineEntity{
	c_SpineEntityCallback m_callback=null;
	HashMap<String,c_SpineBone> m_bones=new HashMap<String,c_SpineBone>();
	HashMap<String,c_SpineSkin> m_skins=new HashMap<String,c_SpineSkin>();
	HashMap<String,c_SpineAnimation> m_animations=new HashMap<String,c_SpineAnimation>();
	HashMap<String,c_EnJsonArray> m_animationEvents=new HashMap<String,c_EnJsonArray>();
	c_EnJsonObject m_eventDefaults=null;
	c_SpineSkin m_skin=null;
	c_SpineAnimation m_animation=null;
	boolean m_loop=false;
	boolean m_playing=false;
	float m_time=0.0f;
	float m_lastTime=-1.0f;
	float m_boundsX=0.0f;
	float m_boundsY=0.0f;
	float m_boundsWidth=0.0f;
	float m_boundsHeight=0.0f;
	boolean m_loaded=false;
	public final c_SpineEntity m_SpineEntity_new7(String t_atlas,String t_skeletonJson){
		c_EnJsonObject t_json=(new c_EnJsonObject()).m_EnJsonObject_new2(t_skeletonJson);
		c_EnJsonObject t_skel=t_json.p_GetObject2("skeleton");
		if(t_skel!=null){
			m_boundsX=t_skel.p_GetFloat2("x",0.0f);
			m_boundsY=t_skel.p_GetFloat2("y",0.0f);
			m_boundsWidth=t_skel.p_GetFloat2("width",0.0f);
			m_boundsHeight=t_skel.p_GetFloat2("height",0.0f);
		}
		c_EnJsonArray t_bones=t_json.p_GetArray2("bones");
		if(t_bones!=null){
			for(int t_i=0;t_i<t_bones.p_Length();t_i=t_i+1){
				c_EnJsonObject t_b=t_bones.p_GetObject(t_i);
				if(t_b==null){
					continue;
				}
				c_SpineBone t_bone=(new c_SpineBone()).m_SpineBone_new(t_b.p_GetString2("name",""));
				c_SpineBone t_parent=m_bones.get(t_b.p_GetString2("parent",""));
				// Setup pose: offsets add up along the parents; the file's y points up.
				t_bone.m_WorldX=t_b.p_GetFloat2("x",0.0f);
				t_bone.m_WorldY=-t_b.p_GetFloat2("y",0.0f);
				t_bone.m_WorldRotation=t_b.p_GetFloat2("rotation",0.0f);
				t_bone.m_WorldScaleX=t_b.p_GetFloat2("scaleX",1.0f);
				t_bone.m_WorldScaleY=t_b.p_GetFloat2("scaleY",1.0f);
				if(t_parent!=null){
					t_bone.m_WorldX+=t_parent.m_WorldX;
					t_bone.m_WorldY+=t_parent.m_WorldY;
					t_bone.m_WorldRotation+=t_parent.m_WorldRotation;
					t_bone.m_WorldScaleX*=t_parent.m_WorldScaleX;
					t_bone.m_WorldScaleY*=t_parent.m_WorldScaleY;
				}
				m_bones.put(t_bone.m_Name,t_bone);
			}
		}
		// Skins are an object keyed by name (older files) or an array of named skins.
		c_EnJsonValue t_skins=t_json.p_Get8("skins",null);
		if(t_skins instanceof c_EnJsonArray){
			c_EnJsonArray t_arr=(c_EnJsonArray)t_skins;
			for(int t_i=0;t_i<t_arr.p_Length();t_i=t_i+1){
				c_EnJsonObject t_s=t_arr.p_GetObject(t_i);
				if(t_s!=null){
					String t_name=t_s.p_GetString2("name","");
					m_skins.put(t_name,(new c_SpineSkin()).m_SpineSkin_new(t_name));
				}
			}
		}else if(t_skins instanceof c_EnJsonObject){
			c_KeyEnumerator10 t_keys=((c_EnJsonObject)t_skins).p_Keys().p_ObjectEnumerator();
			while(t_keys.p_HasNext()){
				String t_name=t_keys.p_NextObject();
				m_skins.put(t_name,(new c_SpineSkin()).m_SpineSkin_new(t_name));
			}
		}
		m_skin=m_skins.get("default");
		m_eventDefaults=t_json.p_GetObject2("events");
		c_EnJsonObject t_anims=t_json.p_GetObject2("animations");
		if(t_anims!=null){
			c_KeyEnumerator10 t_keys=t_anims.p_Keys().p_ObjectEnumerator();
			while(t_keys.p_HasNext()){
				String t_name=t_keys.p_NextObject();
				c_EnJsonObject t_anim=t_anims.p_GetObject2(t_name);
				float t_duration=m_LastKeyTime(t_anim);
				c_SpineTimeline[] t_timelines=new c_SpineTimeline[]{(new c_SpineTimeline()).m_SpineTimeline_new()};
				m_animations.put(t_name,(new c_SpineAnimation()).m_SpineAnimation_new(t_name,t_timelines,t_duration));
				if(t_anim!=null && t_anim.p_GetArray2("events")!=null){
					m_animationEvents.put(t_name,t_anim.p_GetArray2("events"));
				}
			}
		}
		m_loaded=true;
		return this;
	}
	/**
	 * The largest "time" found anywhere under the value: the animation's length.
	 */
	static float m_LastKeyTime(c_EnJsonValue t_value){
		float t_max=0.0f;
		if(t_value instanceof c_EnJsonObject){
			c_EnJsonObject t_obj=(c_EnJsonObject)t_value;
			c_KeyEnumerator10 t_keys=t_obj.p_Keys().p_ObjectEnumerator();
			while(t_keys.p_HasNext()){
				String t_key=t_keys.p_NextObject();
				c_EnJsonValue t_v=t_obj.p_Get8(t_key,null);
				float t_t=t_key.compareTo("time")==0 && t_v!=null ? t_v.p_FloatValue() : m_LastKeyTime(t_v);
				if(t_t>t_max){
					t_max=t_t;
				}
			}
		}else if(t_value instanceof c_EnJsonArray){
			c_EnJsonArray t_arr=(c_EnJsonArray)t_value;
			for(int t_i=0;t_i<t_arr.p_Length();t_i=t_i+1){
				float t_t=m_LastKeyTime(t_arr.p_Get2(t_i));
				if(t_t>t_max){
					t_max=t_t;
				}
			}
		}
		return t_max;
	}
	public final boolean p_Loaded(){
		return m_loaded;
	}
	public final void p_Free(){
		m_callback=null;
		m_animation=null;
		m_playing=false;
		m_loaded=false;
	}
	public final void p_SetCallback(c_SpineEntityCallback t_callback){
		m_callback=t_callback;
	}
	public final c_SpineBone p_GetBone(String t_name){
		return m_bones.get(t_name);
	}
	public final c_SpineSkin p_GetSkin2(String t_name){
		return m_skins.get(t_name);
	}
	public final String p_GetSkin(){
		return m_skin!=null ? m_skin.m_Name : "";
	}
	public final void p_SetSkin(c_SpineSkin t_skin){
		m_skin=t_skin;
	}
	public final c_SpineAnimation p_GetAnimation2(String t_name){
		return m_animations.get(t_name);
	}
	public final c_SpineAnimation p_Animation(){
		return m_animation;
	}
	/**
	 * Starts the animation from its beginning; the mix time is ignored, since nothing is posed.
	 */
	public final void p_SetAnimation3(c_SpineAnimation t_animation,boolean t_loop,float t_mix){
		m_animation=t_animation;
		m_loop=t_loop;
		m_time=0.0f;
		m_lastTime=-1.0f;
		m_playing=t_animation!=null;
		if(m_callback!=null && t_animation!=null){
			m_callback.p_OnSpineEntityNewAnimation(t_animation.m_Name);
		}
	}
	public final void p_StartAnimation(){
		m_playing=m_animation!=null;
	}
	public final void p_StopAnimation(){
		m_playing=false;
	}
	public final boolean p_IsAnimationPlaying(){
		return m_playing;
	}
	public final void p_Update(float t_dt){
		if(!m_playing || m_animation==null){
			return;
		}
		c_SpineAnimation t_anim=m_animation;
		float t_duration=t_anim.m_Duration;
		m_time+=t_dt;
		if(m_time>=t_duration){
			p_FireEvents(t_anim,m_lastTime,t_duration);
			if(m_loop && t_duration>0.0f){
				while(m_time>=t_duration){
					m_time-=t_duration;
				}
				m_lastTime=-1.0f;
			}else{
				m_time=t_duration;
				m_playing=false;
			}
			if(m_callback!=null){
				m_callback.p_OnSpineEntityAnimationComplete(this,t_anim.m_Name);
			}
			if(!m_playing || m_animation!=t_anim){
				return;
			}
		}
		p_FireEvents(t_anim,m_lastTime,m_time);
		m_lastTime=m_time;
	}
	/**
	 * Reports the animation's events with a time after t_from and up to t_to, with the values of
	 * the key or else the defaults of the skeleton's event.
	 */
	final void p_FireEvents(c_SpineAnimation t_anim,float t_from,float t_to){
		c_EnJsonArray t_events=m_animationEvents.get(t_anim.m_Name);
		if(t_events==null || m_callback==null){
			return;
		}
		for(int t_i=0;t_i<t_events.p_Length();t_i=t_i+1){
			c_EnJsonObject t_e=t_events.p_GetObject(t_i);
			if(t_e==null){
				continue;
			}
			float t_t=t_e.p_GetFloat2("time",0.0f);
			if(t_t>t_from && t_t<=t_to){
				String t_name=t_e.p_GetString2("name","");
				c_EnJsonObject t_def=m_eventDefaults!=null ? m_eventDefaults.p_GetObject2(t_name) : null;
				int t_int=t_def!=null ? t_def.p_GetInt2("int",0) : 0;
				float t_float=t_def!=null ? t_def.p_GetFloat2("float",0.0f) : 0.0f;
				String t_string=t_def!=null ? t_def.p_GetString2("string","") : "";
				m_callback.p_OnSpineEntityEvent(this,t_name,t_e.p_GetInt2("int",t_int),t_e.p_GetFloat2("float",t_float),t_e.p_GetString2("string",t_string));
			}
		}
	}
	/**
	 * Inside the skeleton's bounds from the file (y pointing up there); false when it has none.
	 */
	public final boolean p_PointInside(float t_x,float t_y,int t_slot){
		if(m_boundsWidth<=0.0f || m_boundsHeight<=0.0f){
			return false;
		}
		float t_fy=-t_y;
		return t_x>=m_boundsX && t_x<m_boundsX+m_boundsWidth && t_fy>=m_boundsY && t_fy<m_boundsY+m_boundsHeight;
	}
	public final void p_SetAlpha(float t_alpha){
	}
	public final void p_SetColor5(int t_red,int t_green,int t_blue){
	}
	/**
	 * Draws nothing: the skeleton's images are not posed by the stand-in.
	 */
	public final void p_OnRender(){
	}
}
