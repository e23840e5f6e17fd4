package com.solvelix.wordchums;

/**
 * The live particles of one particle node, in drawing order: particles of a negative z before
 * the others. At most m_maxParticles live at once; c_Emitter stops a batch when p_CreateParticle
 * answers null. Dead particles go to a shared pool.
 */
class c_ParticleGroup{
	c_EnList2 m_particles=(new c_EnList2()).m_EnList_new();
	int m_count=0;
	int m_maxParticles=500;
	static c_Particle[] m_pool=new c_Particle[0];
	static int m_poolCount;
	public c_ParticleGroup(){
	}
	public final c_ParticleGroup m_ParticleGroup_new(int t_maxParticles){
		if(t_maxParticles>0){
			m_maxParticles=t_maxParticles;
		}
		return this;
	}
	public final c_Particle p_CreateParticle(int t_z){
		if(m_count>=m_maxParticles){
			return null;
		}
		c_Particle t_p=null;
		if(m_poolCount>0){
			m_poolCount-=1;
			t_p=m_pool[m_poolCount];
			m_pool[m_poolCount]=null;
		}else{
			t_p=(new c_Particle()).m_Particle_new();
		}
		t_p.m_z=t_z;
		if(t_z<0){
			t_p.m_listNode=m_particles.p_AddFirst(t_p);
		}else{
			t_p.m_listNode=m_particles.p_AddLast2(t_p);
		}
		m_count+=1;
		return t_p;
	}
	/**
	 * Unlinks the particle (a walk standing on it still finds its next node) and pools it.
	 */
	public final int p_RemoveParticle(c_Particle t_p){
		c_EnNode2 t_node=t_p.m_listNode;
		if(t_node!=null){
			t_node.m_prevNode.m_nextNode=t_node.m_nextNode;
			t_node.m_nextNode.m_prevNode=t_node.m_prevNode;
			m_particles.m_count-=1;
		}
		m_count-=1;
		t_p.p_Reset();
		if(m_poolCount==m_pool.length){
			c_Particle[] t_pool=new c_Particle[m_pool.length*2+32];
			System.arraycopy(m_pool,0,t_pool,0,m_poolCount);
			m_pool=t_pool;
		}
		m_pool[m_poolCount]=t_p;
		m_poolCount+=1;
		return 0;
	}
	public final boolean p_IsEmpty(){
		return m_count==0;
	}
	public final int p_Clear(){
		c_EnNode2 t_node=m_particles.m_head.m_nextNode;
		while(t_node!=m_particles.m_head){
			c_EnNode2 t_next=t_node.m_nextNode;
			p_RemoveParticle(t_node.m_data);
			t_node=t_next;
		}
		return 0;
	}
	/**
	 * Ages and moves every particle. A particle whose life runs out lets its emitter's death
	 * emitter burst at its place and is removed; a live one lets the sub-emitter emit from it.
	 * Scale, colour and alpha go from start to end over the life; smooth start and end fade the
	 * first and last tenth.
	 */
	public final int p_Update(float t_dt){
		c_EnNode2 t_node=m_particles.m_head.m_nextNode;
		while(t_node!=m_particles.m_head){
			c_EnNode2 t_next=t_node.m_nextNode;
			c_Particle t_p=t_node.m_data;
			c_Emitter t_e=t_p.m_emitter;
			t_p.m_life-=t_dt;
			if(t_p.m_life<=0.0f || t_e==null){
				if(t_e!=null && t_e.m_deathEmitter!=null){
					t_e.m_deathEmitter.p_DeathSubUpdate(this,t_p);
				}
				p_RemoveParticle(t_p);
				t_node=t_next;
				continue;
			}
			float t_t=1.0f;
			if(t_p.m_lifeSpan>0.0f){
				t_t=1.0f-t_p.m_life/t_p.m_lifeSpan;
			}
			for(int t_i=0;t_i<bb_std_lang.length(t_e.m_forces);t_i=t_i+1){
				c_Force t_f=t_e.m_forces[t_i];
				if(t_f==null || !t_f.m_enabled){
					continue;
				}
				t_f.m_partX=t_p.m_x;
				t_f.m_partY=t_p.m_y;
				t_f.m_partVX=t_p.m_velocityX;
				t_f.m_partVY=t_p.m_velocityY;
				t_f.p_Apply(t_dt,1.0f,1.0f);
				t_p.m_velocityX=t_f.m_partVX;
				t_p.m_velocityY=t_f.m_partVY;
			}
			t_p.m_x+=t_p.m_velocityX*t_dt;
			t_p.m_y+=t_p.m_velocityY*t_dt;
			if(t_e.m_motionAligned){
				if(t_p.m_velocityX!=0.0f || t_p.m_velocityY!=0.0f){
					t_p.m_rotation=(float)Math.atan2((double)t_p.m_velocityY,(double)t_p.m_velocityX);
				}
			}else{
				t_p.m_rotation+=t_p.m_rotationSpeed*t_dt;
			}
			if(t_e.m_animatedScale){
				t_p.m_scale=t_e.p_InterpolateScale(t_p.m_startScale,t_p.m_endScale,t_t);
			}
			if(t_e.m_animatedColor){
				t_p.m_red=(int)t_e.p_InterpolateColor((float)t_p.m_startRed,(float)t_p.m_endRed,t_t);
				t_p.m_green=(int)t_e.p_InterpolateColor((float)t_p.m_startGreen,(float)t_p.m_endGreen,t_t);
				t_p.m_blue=(int)t_e.p_InterpolateColor((float)t_p.m_startBlue,(float)t_p.m_endBlue,t_t);
			}
			if(t_e.m_animatedAlpha){
				float t_a=t_e.p_InterpolateAlpha(t_p.m_startAlpha,t_p.m_endAlpha,t_t);
				if(t_e.m_smoothStart && t_t<0.1f){
					t_a*=t_t/0.1f;
				}
				if(t_e.m_smoothEnd && t_t>0.9f){
					t_a*=(1.0f-t_t)/0.1f;
				}
				t_p.m_alpha=t_a;
			}
			if(t_e.m_animationFrameTime>0.0f && t_e.m_frameCount>1){
				t_p.m_animTimer+=t_dt;
				t_p.m_frame=((int)(t_p.m_animTimer/t_e.m_animationFrameTime))%t_e.m_frameCount;
			}
			if(t_e.m_subEmitter!=null){
				t_e.m_subEmitter.p_SubUpdate(this,t_p,t_dt);
			}
			t_node=t_next;
		}
		return 0;
	}
	/**
	 * Draws every particle with its emitter's image frame, centred on its position, in the
	 * colour, alpha and blend of the particle. The node's drawing state is restored after.
	 */
	public final int p_Render(){
		float t_alpha=bb_graphics_wrappedmojo2.g_GetAlpha();
		float[] t_color=bb_graphics_wrappedmojo2.g_GetColor();
		int t_blend=bb_graphics_wrappedmojo2.g_GetBlend();
		c_EnNode2 t_node=m_particles.m_head.m_nextNode;
		while(t_node!=m_particles.m_head){
			c_Particle t_p=t_node.m_data;
			t_node=t_node.m_nextNode;
			c_Emitter t_e=t_p.m_emitter;
			if(t_e==null || t_e.m_image==null || !t_e.m_image.p_Loaded() || t_e.m_frameW<=0.0f || t_e.m_frameH<=0.0f){
				continue;
			}
			int t_fx=0;
			int t_fy=0;
			if(t_e.m_framesX>0){
				t_fx=(int)((float)(t_p.m_frame%t_e.m_framesX)*t_e.m_frameW);
				t_fy=(int)((float)(t_p.m_frame/t_e.m_framesX)*t_e.m_frameH);
			}
			bb_graphics_wrappedmojo2.g_SetBlend(t_e.m_blendType);
			bb_graphics_wrappedmojo2.g_SetAlpha(t_alpha*t_p.m_alpha);
			bb_graphics_wrappedmojo2.g_SetColor(t_color[0]*(float)(t_p.m_red)/255.0f,t_color[1]*(float)(t_p.m_green)/255.0f,t_color[2]*(float)(t_p.m_blue)/255.0f);
			bb_graphics_wrappedmojo2.g_PushMatrix();
			bb_graphics_wrappedmojo2.g_Translate(t_p.m_x,t_p.m_y);
			if(t_p.m_rotation!=0.0f){
				bb_graphics_wrappedmojo2.g_Rotate(-t_p.m_rotation*bb_std_lang.R2D);
			}
			bb_graphics_wrappedmojo2.g_Scale(t_p.m_scale,t_p.m_scale);
			t_e.m_image.p_DrawRect6(-t_e.m_anchorX,-t_e.m_anchorY,t_fx,t_fy,(int)(t_e.m_frameW),(int)(t_e.m_frameH),1.0f,1.0f,0.0f);
			bb_graphics_wrappedmojo2.g_PopMatrix();
		}
		bb_graphics_wrappedmojo2.g_SetBlend(t_blend);
		bb_graphics_wrappedmojo2.g_SetAlpha(t_alpha);
		bb_graphics_wrappedmojo2.g_SetColor(t_color[0],t_color[1],t_color[2]);
		return 0;
	}
	/**
	 * Moves every particle by (dx, dy): a detached system keeps its particles where they were
	 * when the node moves.
	 */
	public final int p_Shift(float t_dx,float t_dy){
		c_EnNode2 t_node=m_particles.m_head.m_nextNode;
		while(t_node!=m_particles.m_head){
			t_node.m_data.m_x+=t_dx;
			t_node.m_data.m_y+=t_dy;
			t_node=t_node.m_nextNode;
		}
		return 0;
	}
}
