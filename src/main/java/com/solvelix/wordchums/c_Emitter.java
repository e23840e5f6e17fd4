/*
 * Describes one particle emitter: it holds ranges for spawn, velocity, life, rotation, scale,
 * colour and alpha, loads them from a JSON object or from a key/value XML node, and creates
 * particles in a c_ParticleGroup with random values drawn from those ranges. Every emit method
 * ends in p_EmitAtAngleRadians, which reads the emitter's fields and writes them onto each new
 * particle. Emitters link to each other by names resolved through the shared c_ParticleData. A
 * sub-emitter fires repeatedly from a living particle through p_SubUpdate, and a death emitter
 * fires once through p_DeathSubUpdate. Angles are stored in radians and reported in degrees, and
 * the velocity setters switch between a cartesian mode and a polar mode.
 */
package com.solvelix.wordchums;

/**
 * Many setters take -1 (or -1.0) as "not given" and return without change, which lets p_Load4 pass
 * -1 defaults for absent keys. Colour and alpha are min/max pairs. Their setters clamp to 0..255
 * or 0..1 and move the opposite bound so the pair stays ordered.
 */
class c_Emitter extends Object
{
	/**
	 * Default emitter used when no data is loaded. The non-zero X/Y velocity spreads also switch
	 * it to cartesian velocity, life is 4, and 20 particles are emitted per unit of the update
	 * step dt.
	 */
	public final c_Emitter m_Emitter_new( c_ParticleData pd )
	{
		m_particleData = pd;
		p_VelocityXSpread2( 100.0F );
		p_VelocityYSpread2( 100.0F );
		p_Life2( 4.0F );
		m_emitRate = 20.0F;
		return this;
	}
	
	/**
	 * The shared particle data is bound first because p_Load4 resolves sub and death emitter names
	 * through it.
	 */
	public final c_Emitter m_Emitter_new2( c_ParticleData pd,c_EnJsonObject obj )
	{
		m_particleData = pd;
		p_Load4( obj );
		return this;
	}
	
	/**
	 * Same order as the JSON constructor: p_Load3 reads the maximum particle count from
	 * m_particleData, so the data must be set before loading.
	 */
	public final c_Emitter m_Emitter_new3( c_ParticleData pd,c_XMLNode node )
	{
		m_particleData = pd;
		p_Load3( node );
		return this;
	}
	
	/**
	 * Leaves every field at its declared default and m_particleData null, so the name setters and
	 * p_Load3 cannot be used until it is assigned.
	 */
	public final c_Emitter m_Emitter_new4()
	{
		return this;
	}
	
	/**
	 * Grows m_forces by one slot and stores the force in the new last slot, which keeps insertion
	 * order. A null force is ignored, and the return value is always 0.
	 */
	public final int p_AddForce( c_Force force )
	{
		if( force!=null )
		{
			int i=bb_std_lang.length(m_forces);
			m_forces=(c_Force[])bb_std_lang.resize(m_forces,i+1,c_Force.class);
			m_forces[i]=force;
		}
		return 0;
	}
	
	/**
	 * Reports only the minimum start alpha. When a range is set, the upper bound is read through
	 * p_MaxStartAlpha.
	 */
	public final float p_Alpha()
	{
		return m_minStartAlpha;
	}
	
	/**
	 * Sets one fixed alpha for the whole life: start and end, min and max all take the clamped
	 * value, e.g. 1.4 becomes 1.0 in all four. Because the end equals the start, particles do not
	 * fade unless an end alpha is set afterwards.
	 */
	public final void p_Alpha2( float a )
	{
		if( a==-1.0F )
		{
			return;
		}
		m_minStartAlpha=bb_math.g_Min2( bb_math.g_Max2( a,0.0F ),1.0F );
		m_maxStartAlpha=m_minStartAlpha;
		m_minEndAlpha=m_minStartAlpha;
		m_maxEndAlpha=m_minStartAlpha;
	}
	
	/**
	 * m_angle is kept in radians, and 57.29578 is 180/π, so a stored 1.5708 reads back as about
	 * 90.
	 */
	public final float p_Angle()
	{
		return m_angle*57.29578F;
	}
	
	/**
	 * Converts degrees to radians (π/180). p_Emit3 and p_Emit4 add the radian value to the emit
	 * angle.
	 */
	public final void p_Angle2( float v )
	{
		m_angle=(v)*0.017453292F;
	}
	
	public final float p_AnimationTime()
	{
		return m_animationTime;
	}
	
	/**
	 * Per-frame time is the total animation time split over all frames, e.g. 2.0 over a 4x2 sheet
	 * gives 0.25 per frame. A value of 0 means no frame animation, and p_EmitAtAngleRadians then
	 * picks a random fixed frame. An unchanged value skips the recompute.
	 */
	public final int p_AnimationTime2( float s )
	{
		if( s!=m_animationTime )
		{
			m_animationTime=s;
			m_animationFrameTime=m_animationTime/(float)(m_frameCount);
		}
		return 0;
	}
	
	public final int p_Blue()
	{
		return m_minStartBlue;
	}
	
	/**
	 * Works like p_Alpha2 for blue: one value clamped to 0..255 fixes the start and end ranges
	 * together.
	 */
	public final void p_Blue2( int value )
	{
		if( value==-1 )
		{
			return;
		}
		m_minStartBlue=bb_math.g_Min( bb_math.g_Max( value,0 ),255 );
		m_maxStartBlue=m_minStartBlue;
		m_minEndBlue=m_minStartBlue;
		m_maxEndBlue=m_minStartBlue;
	}
	
	public final String p_DeathEmitterName()
	{
		return m_deathEmitterName;
	}
	
	/**
	 * Stores the name and resolves it at once through the shared particle data. An empty name
	 * clears the link. If the lookup yields null, p_ReattachSubEmitters can retry later.
	 */
	public final int p_DeathEmitterName2( String name )
	{
		m_deathEmitterName=name;
		if( name.compareTo( "" )!=0 ){
			m_deathEmitter=m_particleData.p_FindEmitterByName( name );
		}else{
			m_deathEmitter=null;
		}
		return 0;
	}
	
	/**
	 * Runs when a particle dies and emits m_emitInitial particles, truncated to int, at the
	 * particle's position, rotation and scale, tinted by its current colour. Position is divided
	 * by scale because p_EmitAtAngleRadians multiplies it back, so the children start exactly at
	 * the dying particle.
	 */
	public final int p_DeathSubUpdate( c_ParticleGroup particleGroup,c_Particle particle )
	{
		if( m_emitInitial>0 )
		{
			p_EmitAt( particleGroup,(int)(m_emitInitial),particle.m_x/particle.m_scale,particle.m_y/particle.m_scale,particle.m_rotation,particle.m_scale,particle.m_scale,1.0F,(float)(particle.m_red)/255.0F,(float)(particle.m_green)/255.0F,(float)(particle.m_blue)/255.0F );
		}
		return 0;
	}
	
	/**
	 * Emits at the emitter's own position and angle, with no rotation, unit scale and no colour
	 * multiplier.
	 */
	public final void p_Emit3( c_ParticleGroup particleGroup,int count )
	{
		p_EmitAtAngleRadians( particleGroup,count,m_x,m_y,m_angle,0.0F,1.0F,1.0F,false,1.0F,1.0F,1.0F,1.0F );
	}
	
	/**
	 * Rotates the whole burst. rotation_ is added to the emit angle and is also passed as
	 * rotationRad, which turns the position and the spawn offsets about the origin and shifts each
	 * particle's starting rotation.
	 */
	public final void p_Emit4( c_ParticleGroup particleGroup,int count,float rotation_,float scaleX,float scaleY )
	{
		p_EmitAtAngleRadians( particleGroup,count,m_x,m_y,m_angle+rotation_,rotation_,scaleX,scaleY,false,1.0F,1.0F,1.0F,1.0F );
	}
	
	/**
	 * Used by the sub-emitter and death paths. It adds no extra rotation, but the colour and alpha
	 * of every new particle are multiplied by r, g, b and alpha_.
	 */
	public final void p_EmitAt( c_ParticleGroup particleGroup,int count,float posX,float posY,float angleRad,float scaleX,float scaleY,float alpha_,float r,float g,float b )
	{
		p_EmitAtAngleRadians( particleGroup,count,posX,posY,angleRad,0.0F,scaleX,scaleY,true,alpha_,r,g,b );
	}
	
	/**
	 * Creates up to count particles. For each one it picks a spawn point, a velocity from either
	 * the polar or the cartesian settings, and a life, rotation, scale and start/end colour and
	 * alpha, each as a base value plus a random offset inside its spread or range. Creation stops
	 * early if the group returns no particle.
	 */
	public final void p_EmitAtAngleRadians( c_ParticleGroup particleGroup,int count,float posX,float posY,float angleRad,float rotationRad,float scaleX,float scaleY,boolean isColorAndAlphaMultiplier,float alpha_,float r,float g,float b )
	{
		float cosR=0.0F,sinR=0.0F;
		float lastX=0.0F;
		float uniformScale=0.0F;
		// Frame size and anchor are worked out lazily once the image has loaded, and the flag
		// stays set until then. Example: a 256x128 image with 4x2 frames gives 64x64 frames
		// anchored at 32,32.
		if( m_resetCenteringData )
		{
			if( m_image!=null && m_image.p_Loaded() )
			{
				m_frameW=m_image.p_Width()/m_framesX;
				m_frameH=m_image.p_Height()/m_framesY;
				m_anchorX=m_frameW/2.0F;
				m_anchorY=m_frameH/2.0F;
				m_resetCenteringData=false;
			}
		}
		// Sizes need a single factor, so the smaller axis wins: scaleX 2 and scaleY 0.5 give 0.5.
		uniformScale=scaleX;
		if( scaleY<scaleX )
		{
			uniformScale=scaleY;
		}
		// Sine and cosine are computed once per burst and reused for the position and for every
		// spawn offset.
		if( rotationRad!=0.0F )
		{
			cosR=(float)Math.cos(rotationRad);
			sinR=(float)Math.sin(rotationRad);
		}
		if( rotationRad!=0.0F )
		{
			// Rotates the emit position about the origin by rotationRad. lastX holds the new x so
			// that the y formula still reads the old x.
			if( posX!=0.0F || posY!=0.0F )
			{
				lastX=posX*cosR-posY*sinR;
				posY=posX*sinR+posY*cosR;
				posX=lastX;
			}
		}
		for( int i=0; i<count; i=i+1 )
		{
			c_Particle p=particleGroup.p_CreateParticle( m_localZ );
			if( p==null )
			{
				break;
			}
			// Seeds the new particle's own emission state from the sub-emitter, so each particle
			// runs its own delay, duration and initial count when p_SubUpdate later drives it.
			if( m_subEmitter!=null )
			{
				p.m_emitDelayTimer=m_subEmitter.m_emitDelay;
				p.m_emitDurationTimer=m_subEmitter.m_emitDuration;
				p.m_emitAccumulator=m_subEmitter.m_emitInitial;
			}
			// Spawn point is a random direction (a, in radians) at a distance between the min and
			// max spawn range, plus a box offset below.
			float a=bb_random.g_Rnd()*2.0F*3.1415927F;
			float speed=m_spawnMinRange+bb_random.g_Rnd()*(m_spawnMaxRange-m_spawnMinRange);
			p.m_animTimer=0.0F;
			// A frame time of 0 means the sheet is not animated, so each particle gets a random
			// fixed frame. Animated particles start at frame 0.
			if( m_frameCount>0 )
			{
				if( m_animationFrameTime==0.0F )
				{
					p.m_frame=(int)(bb_random.g_Rnd3(m_frameCount));
				}else{
					p.m_frame=0;
				}
			}else{
				p.m_frame=0;
			}
			// The box offset is spread/2 - Rnd()*spread: for a spread of 10, a Rnd of 0 gives +5
			// and a Rnd of 1 gives -5. The same pattern is used for every spread below.
			float sx=(float)Math.cos((double)(a))*speed+(m_spawnXSpread*0.5F-bb_random.g_Rnd()*m_spawnXSpread);
			float sy=(float)Math.sin((double)(a))*speed+(m_spawnYSpread*0.5F-bb_random.g_Rnd()*m_spawnYSpread);
			if( rotationRad!=0.0F )
			{
				if( sx!=0.0F || sy!=0.0F )
				{
					lastX=sx*cosR-sy*sinR;
					sy=sx*sinR+sy*cosR;
					sx=lastX;
				}
			}
			// Offset and position are added before scaling, so both grow with the caller's scale.
			p.m_x=(sx+posX)*scaleX;
			p.m_y=(sy+posY)*scaleY;
			// Polar mode: the direction is the polar angle plus the emit angle plus jitter, the
			// speed is the amplitude plus jitter, and each axis is then scaled.
			if( m_usePolar )
			{
				float sa=m_polarVelocityAngle+angleRad+(m_polarVelocityAngleSpread*0.5F-bb_random.g_Rnd()*m_polarVelocityAngleSpread);
				float sp=m_polarVelocityAmplitude+(m_polarVelocityAmplitudeSpread*0.5F-bb_random.g_Rnd()*m_polarVelocityAmplitudeSpread);
				p.m_velocityX=(float)Math.cos((double)(sa))*sp*scaleX;
				p.m_velocityY=(float)Math.sin((double)(sa))*sp*scaleY;
			}else{
				// Cartesian mode: the X/Y velocity is jittered, then rotated by the emit angle
				// only when that angle is non-zero.
				float sx2=m_velocityX+(m_velocityXSpread*0.5F-bb_random.g_Rnd()*m_velocityXSpread);
				float sy2=m_velocityY+(m_velocityYSpread*0.5F-bb_random.g_Rnd()*m_velocityYSpread);
				if( angleRad!=0.0F )
				{
					lastX=((float)Math.cos((double)(angleRad))*sx2)-sy2*(float)Math.sin((double)(angleRad));
					sy2=((float)Math.sin((double)(angleRad))*sx2)+sy2*(float)Math.cos((double)(angleRad));
					sx2=lastX;
				}
				p.m_velocityX=sx2*scaleX;
				p.m_velocityY=sy2*scaleY;
			}
			// A configured life of 0 or less falls back to 1. Otherwise life drops by between half
			// and one and a half spreads, e.g. life 4 with spread 1 lands between 2.5 and 3.5. A
			// negative result is raised to 0.01.
			if( m_life<=0.0F )
			{
				p.m_life=1.0F;
			}else{
				p.m_life=m_life-(m_lifeSpread*0.5F+bb_random.g_Rnd()*m_lifeSpread);
				if( p.m_life<0.0F )
				{
					p.m_life=0.01F;
				}
			}
			// Keeps a copy of the starting life in m_lifeSpan.
			p.m_lifeSpan=p.m_life;
			// The burst rotation enters here with a negative sign, the opposite of its sign in the
			// angle passed by p_Emit4.
			p.m_rotation=-rotationRad+m_rotation+(m_rotationSpread*0.5F-bb_random.g_Rnd()*m_rotationSpread);
			p.m_rotationSpeed=m_rotationSpeed+(m_rotationSpeedSpread*0.5F-bb_random.g_Rnd()*m_rotationSpeedSpread);
			// Start scale is jittered and multiplied by the uniform scale. Without scale animation
			// the end scale copies it. Both are floored at 0.01, so a large spread cannot give
			// zero or negative sizes.
			p.m_startScale=(m_startScale+(m_startScaleSpread*0.5F-bb_random.g_Rnd()*m_startScaleSpread))*uniformScale;
			if( m_animatedScale )
			{
				p.m_endScale=(m_endScale+(m_endScaleSpread*0.5F-bb_random.g_Rnd()*m_endScaleSpread))*uniformScale;
			}else{
				p.m_endScale=p.m_startScale;
			}
			if( p.m_startScale<0.01F )
			{
				p.m_startScale=0.01F;
			}
			if( p.m_endScale<0.01F )
			{
				p.m_endScale=0.01F;
			}
			p.m_scale=p.m_startScale;
			p.m_emitter=this;
			// Each channel picks a point between its min and max only when they differ, clamped to
			// 0..255; e.g. min 100, max 200 and Rnd 0.25 give 125. minR is reused as the working
			// value for every channel.
			int minR=m_minStartRed;
			if( m_minStartRed!=m_maxStartRed )
			{
				float t=bb_random.g_Rnd();
				minR=bb_math.g_Max( 0,bb_math.g_Min( 255,(int)(m_minStartRed+t*(m_maxStartRed-m_minStartRed)) ) );
			}
			p.m_startRed=minR;
			minR=m_minStartGreen;
			if( m_minStartGreen!=m_maxStartGreen )
			{
				float t2=bb_random.g_Rnd();
				minR=bb_math.g_Max( 0,bb_math.g_Min( 255,(int)(m_minStartGreen+t2*(m_maxStartGreen-m_minStartGreen)) ) );
			}
			p.m_startGreen=minR;
			minR=m_minStartBlue;
			if( m_minStartBlue!=m_maxStartBlue )
			{
				float t3=bb_random.g_Rnd();
				minR=bb_math.g_Max( 0,bb_math.g_Min( 255,(int)(m_minStartBlue+t3*(m_maxStartBlue-m_minStartBlue)) ) );
			}
			p.m_startBlue=minR;
			p.m_red=p.m_startRed;
			p.m_green=p.m_startGreen;
			p.m_blue=p.m_startBlue;
			// End colours come from the end ranges only when colour animation is on. Otherwise
			// they equal the start colour, so the colour stays fixed.
			if( m_animatedColor )
			{
				minR=m_minEndRed;
				if( m_minEndRed!=m_maxEndRed )
				{
					float t4=bb_random.g_Rnd();
					minR=bb_math.g_Max( 0,bb_math.g_Min( 255,(int)(m_minEndRed+t4*(m_maxEndRed-m_minEndRed)) ) );
				}
				p.m_endRed=minR;
				minR=m_minEndGreen;
				if( m_minEndGreen!=m_maxEndGreen )
				{
					float t5=bb_random.g_Rnd();
					minR=bb_math.g_Max( 0,bb_math.g_Min( 255,(int)(m_minEndGreen+t5*(m_maxEndGreen-m_minEndGreen)) ) );
				}
				p.m_endGreen=minR;
				minR=m_minEndBlue;
				if( m_minEndBlue!=m_maxEndBlue )
				{
					float t6=bb_random.g_Rnd();
					minR=bb_math.g_Max( 0,bb_math.g_Min( 255,(int)(m_minEndBlue+t6*(m_maxEndBlue-m_minEndBlue)) ) );
				}
				p.m_endBlue=minR;
			}else{
				p.m_endRed=p.m_red;
				p.m_endGreen=p.m_green;
				p.m_endBlue=p.m_blue;
			}
			// Alpha follows the same range pattern as colour, clamped to 0..1.
			float minA=m_minStartAlpha;
			if( m_minStartAlpha!=m_maxStartAlpha )
			{
				float t7=bb_random.g_Rnd();
				minA=bb_math.g_Max2( 0.0F,bb_math.g_Min2( 1.0F,m_minStartAlpha+t7*(m_maxStartAlpha-m_minStartAlpha) ) );
			}
			p.m_startAlpha=minA;
			p.m_alpha=p.m_startAlpha;
			// without alpha animation the particle keeps its start alpha
			if( m_animatedAlpha )
			{
				minA=m_minEndAlpha;
				if( m_minEndAlpha!=m_maxEndAlpha )
				{
					float t8=bb_random.g_Rnd();
					minA=bb_math.g_Max2( 0.0F,bb_math.g_Min2( 1.0F,m_minEndAlpha+t8*(m_maxEndAlpha-m_minEndAlpha) ) );
				}
			}
			p.m_endAlpha=minA;
			// Only the p_EmitAt path multiplies. Current, start and end values are scaled together
			// so they stay consistent; e.g. a red of 200 with r 0.5 becomes 100, and the int cast
			// truncates.
			if( isColorAndAlphaMultiplier )
			{
				p.m_red=(int)((float)(p.m_red)*r);
				p.m_startRed=(int)((float)(p.m_startRed)*r);
				p.m_endRed=(int)((float)(p.m_endRed)*r);
				p.m_green=(int)((float)(p.m_green)*g);
				p.m_startGreen=(int)((float)(p.m_startGreen)*g);
				p.m_endGreen=(int)((float)(p.m_endGreen)*g);
				p.m_blue=(int)((float)(p.m_blue)*b);
				p.m_startBlue=(int)((float)(p.m_startBlue)*b);
				p.m_endBlue=(int)((float)(p.m_endBlue)*b);
				p.m_alpha=p.m_alpha*alpha_;
				p.m_startAlpha=p.m_startAlpha*alpha_;
				p.m_endAlpha=p.m_endAlpha*alpha_;
			}
		}
	}
	
	public final float p_EndAlpha()
	{
		return m_minEndAlpha;
	}
	
	/**
	 * Sets only the end range and leaves start alpha alone. A later p_Alpha2 call would overwrite
	 * it.
	 */
	public final void p_EndAlpha2( float a )
	{
		if( a==-1.0F )
		{
			return;
		}
		m_minEndAlpha=bb_math.g_Min2( bb_math.g_Max2( a,0.0F ),1.0F );
		m_maxEndAlpha=m_minEndAlpha;
	}
	
	public final int p_EndBlue()
	{
		return m_minEndBlue;
	}
	
	/**
	 * Fixes only the end blue range. A later p_Blue2 call would overwrite it.
	 */
	public final void p_EndBlue2( int value )
	{
		if( value==-1 )
		{
			return;
		}
		m_minEndBlue=bb_math.g_Min( bb_math.g_Max( value,0 ),255 );
		m_maxEndBlue=m_minEndBlue;
	}
	
	public final int p_EndGreen()
	{
		return m_minEndGreen;
	}
	
	public final void p_EndGreen2( int value )
	{
		if( value==-1 )
		{
			return;
		}
		m_minEndGreen=bb_math.g_Min( bb_math.g_Max( value,0 ),255 );
		m_maxEndGreen=m_minEndGreen;
	}
	
	public final int p_EndRed()
	{
		return m_minEndRed;
	}
	
	public final void p_EndRed2( int value )
	{
		if( value==-1 )
		{
			return;
		}
		m_minEndRed=bb_math.g_Min( bb_math.g_Max( value,0 ),255 );
		m_maxEndRed=m_minEndRed;
	}
	
	/**
	 * Sets the end scale. -1 leaves it unchanged, so an absent key in p_Load4 keeps the value
	 * p_Scale2 set.
	 */
	public final void p_EndScale( float waveScale )
	{
		if( waveScale==-1.0F )
		{
			return;
		}
		m_endScale=waveScale;
	}
	
	public final float p_EndScale2()
	{
		return m_endScale;
	}
	
	/**
	 * Same -1 rule as p_EndScale, applied to the end scale spread.
	 */
	public final void p_EndScaleSpread( float amount )
	{
		if( amount==-1.0F )
		{
			return;
		}
		m_endScaleSpread=amount;
	}
	
	public final float p_EndScaleSpread2()
	{
		return m_endScaleSpread;
	}
	
	public final int p_FramesX()
	{
		return m_framesX;
	}
	
	/**
	 * The frame count is framesX*framesY and is recomputed together with the per-frame time. Zero,
	 * negative or unchanged values are ignored. With an image set, p_UpdateImage fetches it again
	 * and marks the frame size for recomputing.
	 */
	public final int p_FramesX2( int s )
	{
		if( s>0 && s!=m_framesX )
		{
			m_framesX=s;
			m_frameCount=m_framesX*m_framesY;
			m_animationFrameTime=m_animationTime/(float)(m_frameCount);
			if( m_image!=null )
			{
				p_UpdateImage();
			}
		}
		return 0;
	}
	
	public final int p_FramesY()
	{
		return m_framesY;
	}
	
	/**
	 * Same rules as p_FramesX2, for the vertical frame count.
	 */
	public final int p_FramesY2( int s )
	{
		if( s>0 && s!=m_framesY )
		{
			m_framesY=s;
			m_frameCount=m_framesX*m_framesY;
			m_animationFrameTime=m_animationTime/(float)(m_frameCount);
			if( m_image!=null )
			{
				p_UpdateImage();
			}
		}
		return 0;
	}
	
	/**
	 * Returns the first force whose type is 1, cast to c_ConstantForce, or null if there is none.
	 * p_SetGravityForce relies on this to reuse a single force.
	 */
	public final c_ConstantForce p_GetConstantForce()
	{
		c_Force[] r=m_forces;
		int ip=0;
		while( ip<bb_std_lang.length(r) )
		{
			c_Force f=r[ip];
			ip=ip+1;
			if( f.p_Type()==1 )
			{
				return bb_std_lang.as(c_ConstantForce.class, f);
			}
		}
		return null;
	}
	
	/**
	 * Raises the image's use count. p_ReleaseImage lowers it again.
	 */
	public final int p_GrabImage2()
	{
		if( m_image!=null )
		{
			m_image.p_PushUse();
		}
		return 0;
	}
	
	public final int p_Green()
	{
		return m_minStartGreen;
	}
	
	/**
	 * Works like p_Red2 for green: one clamped value fixes all four green bounds.
	 */
	public final void p_Green2( int value )
	{
		if( value==-1 )
		{
			return;
		}
		m_minStartGreen=bb_math.g_Min( bb_math.g_Max( value,0 ),255 );
		m_maxStartGreen=m_minStartGreen;
		m_minEndGreen=m_minStartGreen;
		m_maxEndGreen=m_minStartGreen;
	}
	
	public final String p_ImageName()
	{
		return m_imageName;
	}
	
	/**
	 * Drops a leading "art/" prefix, e.g. "art/spark" becomes "spark", then fetches the image
	 * again. p_UpdateImage appends ".png" itself.
	 */
	public final int p_ImageName2( String name )
	{
		m_imageName=name;
		if( m_imageName.startsWith( "art/" ) ){
			m_imageName=bb_std_lang.slice(m_imageName,4);
		}
		p_UpdateImage();
		return 0;
	}
	
	/**
	 * Linear interpolation: t of 0 gives v0 and t of 1 gives v1, e.g. 0.2 to 0.8 at t 0.5 gives
	 * 0.5. The colour and scale versions use the same formula.
	 */
	public final float p_InterpolateAlpha( float v0,float v1,float t )
	{
		return v0+(v1-v0)*t;
	}
	
	public final float p_InterpolateColor( float v0,float v1,float t )
	{
		return v0+(v1-v0)*t;
	}
	
	public final float p_InterpolateScale( float v0,float v1,float t )
	{
		return v0+(v1-v0)*t;
	}
	
	public final float p_Life()
	{
		return m_life;
	}
	
	/**
	 * Base life before spread. A value of 0 or less makes each new particle get life 1 in
	 * p_EmitAtAngleRadians.
	 */
	public final void p_Life2( float value )
	{
		m_life=value;
	}
	
	public final float p_LifeSpread()
	{
		return m_lifeSpread;
	}
	
	public final void p_LifeSpread2( float value )
	{
		m_lifeSpread=value;
	}
	
	/**
	 * Reads a flat key/value list: each "key" child names a setting, and the next real, integer or
	 * string child gives its value. Sizes are collected in locals and turned into scales only when
	 * "textureFileName" arrives, so the size keys must come before it. Unknown keys are printed
	 * and skipped.
	 */
	public final int p_Load3( c_XMLNode node )
	{
		if( node==null )
		{
			return 0;
		}
		// Default image used if the data names no texture. A later textureFileName replaces it.
		p_ImageName2( "star" );
		String n;
		c_List children=node.m_children;
		if( children!=null )
		{
			float startSize=0.0F;
			float startSizeVariance=0.0F;
			float endSize=0.0F;
			float endSizeVariance=0.0F;
			c_Enumerator8 iter=children.p_ObjectEnumerator();
			// Holds the last key seen. A value child with no key before it matches nothing and is
			// reported as unknown.
			String key="";
			while( iter.p_HasNext() )
			{
				c_XMLNode child=iter.p_NextObject();
				n=child.p_name();
				if( n.compareTo( "key" )==0 )
				{
					key=child.p_value();
				}else{
					// Child elements of any other kind are skipped and leave the current key as it
					// is.
					if( n.compareTo( "real" )==0 || n.compareTo( "integer" )==0 || n.compareTo( "string" )==0 )
					{
						String s=child.p_value();
						float value=0.0F;
						// Every value is parsed as a float. Non-numeric text leaves 0, but s keeps
						// the raw text for the texture file name.
						try
						{
							value=Float.parseFloat( s.trim() );
						}
						catch( NumberFormatException e )
						{
							// non-numeric values such as texture names keep 0
						}
						// These keys are accepted and ignored, so they are not reported as
						// unknown.
						if( key.compareTo( "textureImageData" )==0 )
						{
						}else{
							if( key.compareTo( "tangentialAccelVariance" )==0 )
							{
							}else{
								if( key.compareTo( "tangentialAcceleration" )==0 )
								{
								}else{
									if( key.compareTo( "radialAccelVariance" )==0 )
									{
									}else{
										if( key.compareTo( "radialAcceleration" )==0 )
										{
										}else{
											if( key.compareTo( "blendFuncDestination" )==0 )
											{
											}else{
												if( key.compareTo( "blendFuncSource" )==0 )
												{
												}else{
													if( key.compareTo( "emitterType" )==0 )
													{
													}else{
														if( key.compareTo( "maxParticles" )==0 )
														{
														}else{
															if( key.compareTo( "duration" )==0 )
															{
																// Only a positive duration replaces m_emitDuration.
																if( value>0 )
																{
																	m_emitDuration=value;
																}
															}else{
																if( key.compareTo( "particleLifespan" )==0 )
																{
																	// The loaded lifespan is doubled, and the emit rate
																	// is set so that rate times life equals the maximum
																	// particle count. Example: lifespan 1.5 gives life
																	// 3, and 300 max particles give a rate of 100.
																	p_Life2( value*2.0F );
																	m_emitRate=(m_particleData.p_MaxParticles())/m_life;
																}else{
																	if( key.compareTo( "particleLifespanVariance" )==0 )
																	{
																		p_LifeSpread2( value );
																	}else{
																		if( key.compareTo( "startColorAlpha" )==0 )
																		{
																			p_StartAlpha2( value );
																		}else{
																			if( key.compareTo( "startColorVarianceAlpha" )==0 )
																			{
																				// The variance widens the range around the value
																				// already loaded, so it depends on startColorAlpha
																				// coming first. The setters clamp to 0..1 and keep
																				// the bounds ordered.
																				p_MinStartAlpha2( m_minStartAlpha-value );
																				p_MaxStartAlpha2( m_maxStartAlpha+value );
																			}else{
																				if( key.compareTo( "finishColorAlpha" )==0 )
																				{
																					p_EndAlpha2( value );
																				}else{
																					if( key.compareTo( "finishColorVarianceAlpha" )==0 )
																					{
																						p_MinEndAlpha2( m_minEndAlpha-value );
																						p_MaxEndAlpha2( m_maxEndAlpha+value );
																					}else{
																						if( key.compareTo( "startColorBlue" )==0 )
																						{
																							// Colour components arrive as 0..1 and are scaled to
																							// 0..255, then truncated.
																							p_StartBlue2( (int)(value*255.0F) );
																						}else{
																							if( key.compareTo( "startColorVarianceBlue" )==0 )
																							{
																								// Example: a start blue of 0.5 gives 127. A variance
																								// of 0.1 becomes 25.5, so the range runs from
																								// int(101.5)=101 to int(152.5)=152.
																								value=value*255.0F;
																								p_MinStartBlue2( (int)(m_minStartBlue-value) );
																								p_MaxStartBlue2( (int)(m_maxStartBlue+value) );
																							}else{
																								if( key.compareTo( "finishColorBlue" )==0 )
																								{
																									p_EndBlue2( (int)(value*255.0F) );
																								}else{
																									if( key.compareTo( "finishColorVarianceBlue" )==0 )
																									{
																										value=value*255.0F;
																										p_MinEndBlue2( (int)(m_minEndBlue-value) );
																										p_MaxEndBlue2( (int)(m_maxEndBlue+value) );
																									}else{
																										if( key.compareTo( "startColorGreen" )==0 )
																										{
																											p_StartGreen2( (int)(value*255.0F) );
																										}else{
																											if( key.compareTo( "startColorVarianceGreen" )==0 )
																											{
																												value=value*255.0F;
																												p_MinStartGreen2( (int)(m_minStartGreen-value) );
																												p_MaxStartGreen2( (int)(m_maxStartGreen+value) );
																											}else{
																												if( key.compareTo( "finishColorGreen" )==0 )
																												{
																													p_EndGreen2( (int)(value*255.0F) );
																												}else{
																													if( key.compareTo( "finishColorVarianceGreen" )==0 )
																													{
																														value=value*255.0F;
																														p_MinEndGreen2( (int)(m_minEndGreen-value) );
																														p_MaxEndGreen2( (int)(m_maxEndGreen+value) );
																													}else{
																														if( key.compareTo( "startColorRed" )==0 )
																														{
																															p_StartRed2( (int)(value*255.0F) );
																														}else{
																															if( key.compareTo( "startColorVarianceRed" )==0 )
																															{
																																value=value*255.0F;
																																p_MinStartRed2( (int)(m_minStartRed-value) );
																																p_MaxStartRed2( (int)(m_maxStartRed+value) );
																															}else{
																																if( key.compareTo( "finishColorRed" )==0 )
																																{
																																	p_EndRed2( (int)(value*255.0F) );
																																}else{
																																	if( key.compareTo( "finishColorVarianceRed" )==0 )
																																	{
																																		value*=255.0F;
																																		p_MinEndRed2( (int)(m_minEndRed-value) );
																																		p_MaxEndRed2( (int)(m_maxEndRed+value) );
																																	}else{
																																		if( key.compareTo( "maxRadius" )==0 )
																																		{
																																			// Zero radius values are skipped so they do not
																																			// overwrite the spawn range.
																																			if( value!=0 )
																																			{
																																				p_SpawnMaxRange2( value );
																																			}
																																		}else{
																																			if( key.compareTo( "maxRadiusVariance" )==0 )
																																			{
																																				if( value!=0 )
																																				{
																																					// The variance spreads around the max radius already
																																					// loaded: max 50 with variance 10 gives 40 to 60.
																																					p_SpawnMinRange2( m_spawnMaxRange-value );
																																					p_SpawnMaxRange2( m_spawnMaxRange+value );
																																				}
																																			}else{
																																				if( key.compareTo( "minRadius" )==0 )
																																				{
																																					if( value!=0 )
																																					{
																																						p_SpawnMinRange2( value );
																																					}
																																				}else{
																																					if( key.compareTo( "sourcePositionVariancex" )==0 )
																																					{
																																						if( value!=0 )
																																						{
																																							p_SpawnXSpread2( value );
																																						}
																																					}else{
																																						if( key.compareTo( "sourcePositionVariancey" )==0 )
																																						{
																																							if( value!=0 )
																																							{
																																								p_SpawnYSpread2( value );
																																							}
																																						}else{
																																							if( key.compareTo( "sourcePositionx" )==0 )
																																							{
																																								p_X2( value );
																																							}else{
																																								if( key.compareTo( "sourcePositiony" )==0 )
																																								{
																																									p_Y2( value );
																																								}else{
																																									// Sizes are held until textureFileName arrives, when
																																									// the image width is known.
																																									if( key.compareTo( "finishParticleSize" )==0 )
																																									{
																																										endSize=value;
																																									}else{
																																										if( key.compareTo( "finishParticleSizeVariance" )==0 )
																																										{
																																											endSizeVariance=value;
																																										}else{
																																											if( key.compareTo( "startParticleSize" )==0 )
																																											{
																																												startSize=value;
																																											}else{
																																												if( key.compareTo( "startParticleSizeVariance" )==0 )
																																												{
																																													startSizeVariance=value;
																																												}else{
																																													if( key.compareTo( "angle" )==0 )
																																													{
																																														// The angle is negated before the degree-to-radian
																																														// conversion. A non-zero value also switches to
																																														// polar velocity.
																																														p_PolarVelocityAngle2( -value );
																																													}else{
																																														if( key.compareTo( "angleVariance" )==0 )
																																														{
																																															p_PolarVelocityAngleSpread2( value );
																																														}else{
																																															if( key.compareTo( "rotatePerSecond" )==0 )
																																															{
																																																p_RotationSpeed2( value );
																																															}else{
																																																if( key.compareTo( "rotatePerSecondVariance" )==0 )
																																																{
																																																	p_RotationSpeedSpread2( value );
																																																}else{
																																																	if( key.compareTo( "rotationEnd" )==0 )
																																																	{
																																																		if( value!=0 )
																																																		{
																																																			// An end rotation becomes a rotation speed over the
																																																			// life loaded so far: start 0, end 360 and life 2
																																																			// give 180 degrees per unit. particleLifespan must
																																																			// therefore appear before this key.
																																																			p_RotationSpeed2( (value-p_Rotation2())/m_life );
																																																		}
																																																	}else{
																																																		if( key.compareTo( "rotationEndVariance" )==0 )
																																																		{
																																																			if( value!=0 )
																																																			{
																																																				p_RotationSpeedSpread2( value/m_life );
																																																			}
																																																		}else{
																																																			if( key.compareTo( "rotationStart" )==0 )
																																																			{
																																																				p_Rotation( value );
																																																			}else{
																																																				if( key.compareTo( "rotationStartVariance" )==0 )
																																																				{
																																																					p_RotationSpread2( value );
																																																				}else{
																																																					if( key.compareTo( "gravityx" )==0 )
																																																					{
																																																						if( value!=0 )
																																																						{
																																																							// Non-zero gravity components go into one shared
																																																							// constant force. The y value is negated, and a zero
																																																							// component leaves the force's existing value.
																																																							p_SetGravityForce( value,0.0F );
																																																						}
																																																					}else{
																																																						if( key.compareTo( "gravityy" )==0 )
																																																						{
																																																							if( value!=0 )
																																																							{
																																																								p_SetGravityForce( 0.0F,-value );
																																																							}
																																																						}else{
																																																							if( key.compareTo( "speed" )==0 )
																																																							{
																																																								// Speed sets the polar amplitude, which switches to
																																																								// polar velocity when non-zero.
																																																								p_PolarVelocityAmplitude2( value );
																																																							}else{
																																																								if( key.compareTo( "speedVariance" )==0 )
																																																								{
																																																									p_PolarVelocityAmplitudeSpread2( value );
																																																								}else{
																																																									if( key.compareTo( "textureFileName" )==0 )
																																																									{
																																																										// The image is loaded here only to measure its width
																																																										// for the size-to-scale conversion.
																																																										c_Image src=bb_graphics_wrappedmojo2.g_LoadImage( s,1,c_Image.m_DefaultFlags );
																																																										// A name containing a dot loses its last four
																																																										// characters, e.g. "spark.png" becomes "spark",
																																																										// because p_UpdateImage appends ".png".
																																																										if( s.indexOf( "." )!=-1 )
																																																										{
																																																											s=bb_std_lang.slice(s,0,s.length()-4);
																																																										}
																																																										p_ImageName2( s );
																																																										if( src!=null )
																																																										{
																																																											// Scale is size over image width, with factor 2 for
																																																											// the start, 3 for the start spread and 1 for the
																																																											// end values. Example: start size 32 on a 64-wide
																																																											// image gives start scale 1.0.
																																																											p_StartScale( (startSize/src.p_Width())*2.0F );
																																																											p_StartScaleSpread( (startSizeVariance/src.p_Width())*3.0F );
																																																											p_EndScale( endSize/src.p_Width() );
																																																											p_EndScaleSpread( endSizeVariance/src.p_Width() );
																																																										}
																																																									}else{
																																																										bb_std_lang.print( "particle xml load: <unknown key> "+key );
																																																									}
																																																								}
																																																							}
																																																						}
																																																					}
																																																				}
																																																			}
																																																		}
																																																	}
																																																}
																																															}
																																														}
																																													}
																																												}
																																											}
																																										}
																																									}
																																								}
																																							}
																																						}
																																					}
																																				}
																																			}
																																		}
																																	}
																																}
																															}
																														}
																													}
																												}
																											}
																										}
																									}
																								}
																							}
																						}
																					}
																				}
																			}
																		}
																	}
																}
															}
														}
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}
		return 0;
	}
	
	/**
	 * Reads every setting from the JSON object, using the second argument as the default for a
	 * missing key. Order matters: later keys overwrite fields that earlier ones set, and the -1
	 * defaults leave fields untouched.
	 */
	public final int p_Load4( c_EnJsonObject obj )
	{
		p_Name2( obj.p_Get9( "name","" ) );
		m_subEmitOnly=obj.p_Get13( "seo",false );
		m_x=obj.p_Get10( "x",0.0F );
		p_Y2( obj.p_Get10( "y",0.0F ) );
		p_Angle2( obj.p_Get10( "ang",0.0F ) );
		m_emitRate=obj.p_Get10( "rate",10.0F );
		m_emitInitial=obj.p_Get10( "init",0.0F );
		m_emitDelay=obj.p_Get10( "delay",0.0F );
		m_emitDuration=obj.p_Get10( "duration",0.0F );
		m_localZ=obj.p_Get12( "z",0 );
		// Cartesian keys are read before polar ones. Any non-zero polar value therefore switches
		// to polar mode and zeroes the cartesian velocity loaded just above.
		p_VelocityX2( obj.p_Get10( "vx",0.0F ) );
		p_VelocityY2( obj.p_Get10( "vy",0.0F ) );
		p_VelocityXSpread2( obj.p_Get10( "vx_r",0.0F ) );
		p_VelocityYSpread2( obj.p_Get10( "vy_r",0.0F ) );
		p_PolarVelocityAmplitude2( obj.p_Get10( "pv",0.0F ) );
		p_PolarVelocityAmplitudeSpread2( obj.p_Get10( "pv_r",0.0F ) );
		p_PolarVelocityAngle2( obj.p_Get10( "pva",0.0F ) );
		p_PolarVelocityAngleSpread2( obj.p_Get10( "pva_r",0.0F ) );
		p_SpawnMinRange2( obj.p_Get10( "spwn_mn",0.0F ) );
		p_SpawnMaxRange2( obj.p_Get10( "spwn_mx",0.0F ) );
		p_SpawnXSpread2( obj.p_Get10( "spwn_xs",0.0F ) );
		p_SpawnYSpread2( obj.p_Get10( "spwn_ys",0.0F ) );
		p_Life2( obj.p_Get10( "life",1.0F ) );
		p_LifeSpread2( obj.p_Get10( "life_r",0.0F ) );
		m_scrolling=obj.p_Get10( "sc",0.0F );
		// Frame counts are set before the image name and animation time, so the image fetch and
		// the per-frame time use the final sheet layout.
		p_FramesX2( obj.p_Get12( "fr_x",1 ) );
		p_FramesY2( obj.p_Get12( "fr_y",1 ) );
		p_ImageName2( obj.p_Get9( "image","" ) );
		p_AnimationTime2( obj.p_Get10( "anim",0.0F ) );
		// Both names are looked up now. If a named emitter is not found yet, p_ReattachSubEmitters
		// can retry.
		p_SubEmitterName2( obj.p_Get9( "sub_em","" ) );
		p_DeathEmitterName2( obj.p_Get9( "dth_em","" ) );
		p_SmoothStart2( obj.p_Get13( "ss",true ) );
		p_SmoothEnd2( obj.p_Get13( "se",true ) );
		// p_Scale2 sets the start and end scale together. The "sscale" and "escale" keys then
		// override either one when present.
		p_Scale2( obj.p_Get10( "scale",1.0F ) );
		p_ScaleSpread( obj.p_Get10( "scale_r",0.0F ) );
		p_StartScale( obj.p_Get10( "sscale",-1.0F ) );
		p_StartScaleSpread( obj.p_Get10( "sscale_r",-1.0F ) );
		p_EndScale( obj.p_Get10( "escale",-1.0F ) );
		p_EndScaleSpread( obj.p_Get10( "escale_r",-1.0F ) );
		p_Rotation( obj.p_Get10( "rot",0.0F ) );
		p_RotationSpread2( obj.p_Get10( "rot_r",0.0F ) );
		p_RotationSpeed2( obj.p_Get10( "rots",0.0F ) );
		p_RotationSpeedSpread2( obj.p_Get10( "rots_r",0.0F ) );
		p_MotionAligned2( obj.p_Get13( "ma",false ) );
		// Colour keys run from broadest to narrowest: a single value fixes every range, start/end
		// values fix one side, and the min/max keys refine the ranges last.
		p_Red2( obj.p_Get12( "r",-1 ) );
		p_Green2( obj.p_Get12( "g",-1 ) );
		p_Blue2( obj.p_Get12( "b",-1 ) );
		p_StartRed2( obj.p_Get12( "sr",-1 ) );
		p_StartGreen2( obj.p_Get12( "sg",-1 ) );
		p_StartBlue2( obj.p_Get12( "sb",-1 ) );
		p_EndRed2( obj.p_Get12( "er",-1 ) );
		p_EndGreen2( obj.p_Get12( "eg",-1 ) );
		p_EndBlue2( obj.p_Get12( "eb",-1 ) );
		p_MinStartRed2( obj.p_Get12( "sr_mn",-1 ) );
		p_MaxStartRed2( obj.p_Get12( "sr_mx",-1 ) );
		p_MinStartGreen2( obj.p_Get12( "sg_mn",-1 ) );
		p_MaxStartGreen2( obj.p_Get12( "sg_mx",-1 ) );
		p_MinStartBlue2( obj.p_Get12( "sb_mn",-1 ) );
		p_MaxStartBlue2( obj.p_Get12( "sb_mx",-1 ) );
		p_MinEndRed2( obj.p_Get12( "er_mn",-1 ) );
		p_MaxEndRed2( obj.p_Get12( "er_mx",-1 ) );
		p_MinEndGreen2( obj.p_Get12( "eg_mn",-1 ) );
		p_MaxEndGreen2( obj.p_Get12( "eg_mx",-1 ) );
		p_MinEndBlue2( obj.p_Get12( "eb_mn",-1 ) );
		p_MaxEndBlue2( obj.p_Get12( "eb_mx",-1 ) );
		p_Alpha2( obj.p_Get10( "a",-1.0F ) );
		p_StartAlpha2( obj.p_Get10( "sa",-1.0F ) );
		p_EndAlpha2( obj.p_Get10( "ea",-1.0F ) );
		p_MinStartAlpha2( obj.p_Get10( "sa_mn",-1.0F ) );
		p_MaxStartAlpha2( obj.p_Get10( "sa_mx",-1.0F ) );
		p_MinEndAlpha2( obj.p_Get10( "ea_mn",-1.0F ) );
		p_MaxEndAlpha2( obj.p_Get10( "ea_mx",-1.0F ) );
		m_blendType=obj.p_Get12( "bt",0 );
		m_animatedScale=obj.p_Get13( "animScale",true );
		m_animatedColor=obj.p_Get13( "animColor",true );
		m_animatedAlpha=obj.p_Get13( "animAlpha",true );
		// Each object in the optional forces array is built by c_Force.m_Load and appended in
		// array order.
		c_EnJsonArray arr=obj.p_GetArray2( "forces" );
		if( arr!=null )
		{
			int l=arr.p_Length();
			for( int i=0; i<l; i=i+1 )
			{
				c_EnJsonObject o=arr.p_GetObject( i );
				if( o!=null )
				{
					p_AddForce( c_Force.m_Load( o ) );
				}
			}
		}
		return 0;
	}
	
	/**
	 * An emitter with no image counts as loaded.
	 */
	public final boolean p_Loaded()
	{
		if( m_image!=null )
		{
			return m_image.p_Loaded();
		}
		return true;
	}
	
	public final float p_MaxEndAlpha()
	{
		return m_maxEndAlpha;
	}
	
	/**
	 * Clamped to 0..1. If the minimum is above the new value, the minimum is moved down to it so
	 * the range stays ordered.
	 */
	public final void p_MaxEndAlpha2( float a )
	{
		if( a!=-1.0F )
		{
			m_maxEndAlpha=bb_math.g_Min2( bb_math.g_Max2( a,0.0F ),1.0F );
			if( m_minEndAlpha>a )
			{
				p_MinEndAlpha2( a );
			}
		}
	}
	
	public final int p_MaxEndBlue()
	{
		return m_maxEndBlue;
	}
	
	public final void p_MaxEndBlue2( int value )
	{
		if( value!=-1 )
		{
			m_maxEndBlue=bb_math.g_Min( bb_math.g_Max( value,0 ),255 );
			if( m_minEndBlue>value )
			{
				p_MinEndBlue2( value );
			}
		}
	}
	
	public final int p_MaxEndGreen()
	{
		return m_maxEndGreen;
	}
	
	public final void p_MaxEndGreen2( int value )
	{
		if( value!=-1 )
		{
			m_maxEndGreen=bb_math.g_Min( bb_math.g_Max( value,0 ),255 );
			if( m_minEndGreen>value )
			{
				p_MinEndGreen2( value );
			}
		}
	}
	
	public final int p_MaxEndRed()
	{
		return m_maxEndRed;
	}
	
	public final void p_MaxEndRed2( int value )
	{
		if( value!=-1 )
		{
			m_maxEndRed=bb_math.g_Min( bb_math.g_Max( value,0 ),255 );
			if( m_minEndRed>value )
			{
				p_MinEndRed2( value );
			}
		}
	}
	
	public final float p_MaxStartAlpha()
	{
		return m_maxStartAlpha;
	}
	
	public final void p_MaxStartAlpha2( float a )
	{
		if( a!=-1.0F )
		{
			m_maxStartAlpha=bb_math.g_Min2( bb_math.g_Max2( a,0.0F ),1.0F );
			if( m_minStartAlpha>a )
			{
				p_MinStartAlpha2( a );
			}
		}
	}
	
	public final int p_MaxStartBlue()
	{
		return m_maxStartBlue;
	}
	
	public final void p_MaxStartBlue2( int value )
	{
		if( value!=-1 )
		{
			m_maxStartBlue=bb_math.g_Min( bb_math.g_Max( value,0 ),255 );
			if( m_minStartBlue>value )
			{
				p_MinStartBlue2( value );
			}
		}
	}
	
	public final int p_MaxStartGreen()
	{
		return m_maxStartGreen;
	}
	
	public final void p_MaxStartGreen2( int value )
	{
		if( value!=-1 )
		{
			m_maxStartGreen=bb_math.g_Min( bb_math.g_Max( value,0 ),255 );
			if( m_minStartGreen>value )
			{
				p_MinStartGreen2( value );
			}
		}
	}
	
	public final int p_MaxStartRed()
	{
		return m_maxStartRed;
	}
	
	public final void p_MaxStartRed2( int value )
	{
		if( value!=-1 )
		{
			m_maxStartRed=bb_math.g_Min( bb_math.g_Max( value,0 ),255 );
			if( m_minStartRed>value )
			{
				p_MinStartRed2( value );
			}
		}
	}
	
	public final float p_MinEndAlpha()
	{
		return m_minEndAlpha;
	}
	
	/**
	 * Clamped to 0..1. If the maximum is below the new value, the maximum is raised to it.
	 */
	public final void p_MinEndAlpha2( float a )
	{
		if( a!=-1.0F )
		{
			m_minEndAlpha=bb_math.g_Min2( bb_math.g_Max2( a,0.0F ),1.0F );
			if( m_maxEndAlpha<a )
			{
				p_MaxEndAlpha2( a );
			}
		}
	}
	
	public final int p_MinEndBlue()
	{
		return m_minEndBlue;
	}
	
	public final void p_MinEndBlue2( int value )
	{
		if( value!=-1 )
		{
			m_minEndBlue=bb_math.g_Min( bb_math.g_Max( value,0 ),255 );
			if( m_maxEndBlue<value )
			{
				p_MaxEndBlue2( value );
			}
		}
	}
	
	public final int p_MinEndGreen()
	{
		return m_minEndGreen;
	}
	
	public final void p_MinEndGreen2( int value )
	{
		if( value!=-1 )
		{
			m_minEndGreen=bb_math.g_Min( bb_math.g_Max( value,0 ),255 );
			if( m_maxEndGreen<value )
			{
				p_MaxEndGreen2( value );
			}
		}
	}
	
	public final int p_MinEndRed()
	{
		return m_minEndRed;
	}
	
	public final void p_MinEndRed2( int value )
	{
		if( value!=-1 )
		{
			m_minEndRed=bb_math.g_Min( bb_math.g_Max( value,0 ),255 );
			if( m_maxEndRed<value )
			{
				p_MaxEndRed2( value );
			}
		}
	}
	
	public final float p_MinStartAlpha()
	{
		return m_minStartAlpha;
	}
	
	public final void p_MinStartAlpha2( float a )
	{
		if( a!=-1.0F )
		{
			m_minStartAlpha=bb_math.g_Min2( bb_math.g_Max2( a,0.0F ),1.0F );
			if( m_maxStartAlpha<a )
			{
				p_MaxStartAlpha2( a );
			}
		}
	}
	
	public final int p_MinStartBlue()
	{
		return m_minStartBlue;
	}
	
	public final void p_MinStartBlue2( int value )
	{
		if( value!=-1 )
		{
			m_minStartBlue=bb_math.g_Min( bb_math.g_Max( value,0 ),255 );
			if( m_maxStartBlue<value )
			{
				p_MaxStartBlue2( value );
			}
		}
	}
	
	public final int p_MinStartGreen()
	{
		return m_minStartGreen;
	}
	
	public final void p_MinStartGreen2( int value )
	{
		if( value!=-1 )
		{
			m_minStartGreen=bb_math.g_Min( bb_math.g_Max( value,0 ),255 );
			if( m_maxStartGreen<value )
			{
				p_MaxStartGreen2( value );
			}
		}
	}
	
	public final int p_MinStartRed()
	{
		return m_minStartRed;
	}
	
	public final void p_MinStartRed2( int value )
	{
		if( value!=-1 )
		{
			m_minStartRed=bb_math.g_Min( bb_math.g_Max( value,0 ),255 );
			if( m_maxStartRed<value )
			{
				p_MaxStartRed2( value );
			}
		}
	}
	
	public final boolean p_MotionAligned()
	{
		return m_motionAligned;
	}
	
	public final void p_MotionAligned2( boolean value )
	{
		m_motionAligned=value;
	}
	
	public final String p_Name()
	{
		return m_name;
	}
	
	public final int p_Name2( String n )
	{
		m_name=n;
		return 0;
	}
	
	public final float p_PolarVelocityAmplitude()
	{
		return m_polarVelocityAmplitude;
	}
	
	/**
	 * A non-zero amplitude switches to polar mode, which zeroes every cartesian velocity field.
	 * Zero leaves the mode as it is.
	 */
	public final void p_PolarVelocityAmplitude2( float v )
	{
		m_polarVelocityAmplitude=v;
		if( v!=0.0F )
		{
			p_UsePolar2( true );
		}
	}
	
	public final float p_PolarVelocityAmplitudeSpread()
	{
		return m_polarVelocityAmplitudeSpread;
	}
	
	public final void p_PolarVelocityAmplitudeSpread2( float v )
	{
		m_polarVelocityAmplitudeSpread=v;
		if( v!=0.0F )
		{
			p_UsePolar2( true );
		}
	}
	
	public final float p_PolarVelocityAngle()
	{
		return m_polarVelocityAngle*57.29578F;
	}
	
	/**
	 * Stored in radians. A non-zero value switches to polar mode.
	 */
	public final void p_PolarVelocityAngle2( float v )
	{
		m_polarVelocityAngle=0.017453292F*(v);
		if( v!=0.0F )
		{
			p_UsePolar2( true );
		}
	}
	
	public final float p_PolarVelocityAngleSpread()
	{
		return (m_polarVelocityAngleSpread*57.29578F);
	}
	
	public final void p_PolarVelocityAngleSpread2( float v )
	{
		m_polarVelocityAngleSpread=0.017453292F*(v);
		if( v!=0.0F )
		{
			p_UsePolar2( true );
		}
	}
	
	/**
	 * Retries the name lookups only for links that are still null. Links already resolved are left
	 * alone.
	 */
	public final int p_ReattachSubEmitters()
	{
		if( m_subEmitterName.compareTo( "" )!=0 && m_subEmitter==null )
		{
			m_subEmitter=m_particleData.p_FindEmitterByName( m_subEmitterName );
		}
		if( m_deathEmitterName.compareTo( "" )!=0 && m_deathEmitter==null )
		{
			m_deathEmitter=m_particleData.p_FindEmitterByName( m_deathEmitterName );
		}
		return 0;
	}
	
	public final int p_Red()
	{
		return m_minStartRed;
	}
	
	public final void p_Red2( int value )
	{
		if( value==-1 )
		{
			return;
		}
		m_minStartRed=bb_math.g_Min( bb_math.g_Max( value,0 ),255 );
		m_maxStartRed=m_minStartRed;
		m_minEndRed=m_minStartRed;
		m_maxEndRed=m_minStartRed;
	}
	
	/**
	 * Lowers the use count raised by p_GrabImage2. m_image itself stays set.
	 */
	public final int p_ReleaseImage()
	{
		if( m_image!=null )
		{
			m_image.p_PopUse();
		}
		return 0;
	}
	
	/**
	 * Takes degrees and stores radians. p_Rotation2 reads the value back in degrees.
	 */
	public final void p_Rotation( float v )
	{
		m_rotation=(v)*0.017453292F;
	}
	
	public final float p_Rotation2()
	{
		return m_rotation*57.29578F;
	}
	
	public final float p_RotationSpeed()
	{
		return m_rotationSpeed*57.29578F;
	}
	
	public final void p_RotationSpeed2( float v )
	{
		m_rotationSpeed=(v)*0.017453292F;
	}
	
	public final float p_RotationSpeedSpread()
	{
		return m_rotationSpeedSpread*57.29578F;
	}
	
	public final void p_RotationSpeedSpread2( float v )
	{
		m_rotationSpeedSpread=(v)*0.017453292F;
	}
	
	public final float p_RotationSpread()
	{
		return m_rotationSpread*57.29578F;
	}
	
	public final void p_RotationSpread2( float v )
	{
		m_rotationSpread=(v)*0.017453292F;
	}
	
	/**
	 * Sets the start and end scale to the same value, so size does not change until an end scale
	 * is set.
	 */
	public final void p_Scale2( float waveScale )
	{
		m_startScale=waveScale;
		m_endScale=m_startScale;
	}
	
	public final void p_ScaleSpread( float amount )
	{
		m_startScaleSpread=amount;
		m_endScaleSpread=m_startScaleSpread;
	}
	
	/**
	 * Reuses the first constant force or creates and adds one. Only non-zero components are
	 * written, so separate calls for x and for y build up the same force.
	 */
	public final int p_SetGravityForce( float fx,float fy )
	{
		c_ConstantForce cf=p_GetConstantForce();
		if( cf==null )
		{
			cf=new c_ConstantForce().m_ConstantForce_new3();
			p_AddForce( cf );
		}
		if( fx!=0.0F )
		{
			cf.p_VX2( fx );
		}
		if( fy!=0.0F )
		{
			cf.p_VY2( fy );
		}
		return 0;
	}
	
	public final boolean p_SmoothEnd()
	{
		return m_smoothEnd;
	}
	
	public final void p_SmoothEnd2( boolean state )
	{
		m_smoothEnd=state;
	}
	
	public final boolean p_SmoothStart()
	{
		return m_smoothStart;
	}
	
	public final void p_SmoothStart2( boolean state )
	{
		m_smoothStart=state;
	}
	
	public final float p_SpawnMaxRange()
	{
		return m_spawnMaxRange;
	}
	
	/**
	 * Lowers the minimum if needed so min never exceeds max: a min of 40 and a new max of 30 leave
	 * both at 30.
	 */
	public final void p_SpawnMaxRange2( float v )
	{
		if( m_spawnMinRange>v )
		{
			m_spawnMinRange=v;
		}
		m_spawnMaxRange=v;
	}
	
	public final float p_SpawnMinRange()
	{
		return m_spawnMinRange;
	}
	
	/**
	 * Raises the maximum if needed, the mirror of p_SpawnMaxRange2.
	 */
	public final void p_SpawnMinRange2( float v )
	{
		if( m_spawnMaxRange<v )
		{
			m_spawnMaxRange=v;
		}
		m_spawnMinRange=v;
	}
	
	public final float p_SpawnXSpread()
	{
		return m_spawnXSpread;
	}
	
	public final void p_SpawnXSpread2( float value )
	{
		m_spawnXSpread=value;
	}
	
	public final float p_SpawnYSpread()
	{
		return m_spawnYSpread;
	}
	
	public final void p_SpawnYSpread2( float value )
	{
		m_spawnYSpread=value;
	}
	
	public final float p_StartAlpha()
	{
		return m_minStartAlpha;
	}
	
	/**
	 * Sets only the start range. The end range is left for p_EndAlpha2.
	 */
	public final void p_StartAlpha2( float a )
	{
		if( a==-1.0F )
		{
			return;
		}
		m_minStartAlpha=bb_math.g_Min2( bb_math.g_Max2( a,0.0F ),1.0F );
		m_maxStartAlpha=m_minStartAlpha;
	}
	
	public final int p_StartBlue()
	{
		return m_minStartBlue;
	}
	
	public final void p_StartBlue2( int value )
	{
		if( value==-1 )
		{
			return;
		}
		m_minStartBlue=bb_math.g_Min( bb_math.g_Max( value,0 ),255 );
		m_maxStartBlue=m_minStartBlue;
	}
	
	public final int p_StartGreen()
	{
		return m_minStartGreen;
	}
	
	public final void p_StartGreen2( int value )
	{
		if( value==-1 )
		{
			return;
		}
		m_minStartGreen=bb_math.g_Min( bb_math.g_Max( value,0 ),255 );
		m_maxStartGreen=m_minStartGreen;
	}
	
	public final int p_StartRed()
	{
		return m_minStartRed;
	}
	
	public final void p_StartRed2( int value )
	{
		if( value==-1 )
		{
			return;
		}
		m_minStartRed=bb_math.g_Min( bb_math.g_Max( value,0 ),255 );
		m_maxStartRed=m_minStartRed;
	}
	
	public final void p_StartScale( float waveScale )
	{
		if( waveScale==-1.0F )
		{
			return;
		}
		m_startScale=waveScale;
	}
	
	public final float p_StartScale2()
	{
		return m_startScale;
	}
	
	public final void p_StartScaleSpread( float amount )
	{
		if( amount==-1.0F )
		{
			return;
		}
		m_startScaleSpread=amount;
	}
	
	public final float p_StartScaleSpread2()
	{
		return m_startScaleSpread;
	}
	
	public final String p_SubEmitterName()
	{
		return m_subEmitterName;
	}
	
	/**
	 * Stores and resolves the sub-emitter name the same way p_DeathEmitterName2 does. An empty
	 * name clears the link.
	 */
	public final int p_SubEmitterName2( String name )
	{
		m_subEmitterName=name;
		if( name.compareTo( "" )!=0 ){
			m_subEmitter=m_particleData.p_FindEmitterByName( name );
		}else{
			m_subEmitter=null;
		}
		return 0;
	}
	
	/**
	 * Drives a sub-emitter from one living particle for a step of dt, using the timers that
	 * particle received at spawn. Nothing is emitted while the emitter's image is still loading.
	 */
	public final int p_SubUpdate( c_ParticleGroup particleGroup,c_Particle particle,float dt )
	{
		int p=0;
		if( m_image!=null && !(m_image.p_Loaded()) ){
			return 0;
		}
		// While the delay runs, nothing is emitted. On the step where the delay runs out, only the
		// overshoot counts: 0.01 left with dt 0.016 gives dt 0.006.
		if( m_emitDelay>0 && particle.m_emitDelayTimer>0 )
		{
			particle.m_emitDelayTimer=particle.m_emitDelayTimer-dt;
			if( particle.m_emitDelayTimer<0 )
			{
				dt=-particle.m_emitDelayTimer;
			}else{
				return 0;
			}
		}
		// With a duration set, dt is cut to what remains, and emission stops once the timer
		// reaches 0. A duration of 0 sets no limit.
		if( m_emitDuration>0 )
		{
			if( particle.m_emitDurationTimer<=0 )
			{
				return 0;
			}
			if( particle.m_emitDurationTimer<dt )
			{
				dt=particle.m_emitDurationTimer;
				particle.m_emitDurationTimer=0;
			}else{
				particle.m_emitDurationTimer=particle.m_emitDurationTimer-dt;
			}
		}
		// Fractional particles carry over between steps: rate 20 with dt 0.016 adds 0.32 per step,
		// so the fourth step reaches 1.28, emits one particle and keeps 0.28.
		particle.m_emitAccumulator+=m_emitRate*dt;
		p=(int)(particle.m_emitAccumulator);
		if( p>0 )
		{
			p_EmitAt( particleGroup,p,particle.m_x/particle.m_scale,particle.m_y/particle.m_scale,particle.m_rotation,particle.m_scale,particle.m_scale,1.0F,(float)(particle.m_red)/255.0F,(float)(particle.m_green)/255.0F,(float)(particle.m_blue)/255.0F );
			particle.m_emitAccumulator=particle.m_emitAccumulator-(float)(p);
		}
		return 0;
	}
	
	/**
	 * Releases the use on the old image before fetching the new one by name plus ".png". An empty
	 * name leaves no image. A fetched image marks its centering data for recalculation at the next
	 * emit.
	 */
	public final int p_UpdateImage()
	{
		if( m_image!=null )
		{
			m_image.p_PopUse();
		}
		m_image=null;
		if( m_imageName.length()!=0 )
		{
			m_image=c_ImageManager.m_GetEnImage( m_imageName+".png",true,true );
		}
		if( m_image!=null )
		{
			m_resetCenteringData=true;
		}
		return 0;
	}
	
	public final boolean p_UsePolar()
	{
		return m_usePolar;
	}
	
	/**
	 * Switching mode zeroes the settings of the other mode, so only one velocity model holds
	 * values at a time.
	 */
	public final void p_UsePolar2( boolean usePolar )
	{
		if( usePolar )
		{
			m_velocityX=0.0F;
			m_velocityY=0.0F;
			m_velocityXSpread=0.0F;
			m_velocityYSpread=0.0F;
		}else{
			m_polarVelocityAmplitude=0.0F;
			m_polarVelocityAmplitudeSpread=0.0F;
			m_polarVelocityAngle=0.0F;
			m_polarVelocityAngleSpread=0.0F;
		}
		m_usePolar=usePolar;
	}
	
	public final float p_VelocityX()
	{
		return m_velocityX;
	}
	
	/**
	 * A non-zero value switches to cartesian mode and clears all polar settings. The other three
	 * cartesian setters follow the same rule.
	 */
	public final void p_VelocityX2( float v )
	{
		m_velocityX=v;
		if( v!=0.0F )
		{
			p_UsePolar2( false );
		}
	}
	
	public final float p_VelocityXSpread()
	{
		return m_velocityXSpread;
	}
	
	public final void p_VelocityXSpread2( float v )
	{
		m_velocityXSpread=v;
		if( v!=0.0F )
		{
			p_UsePolar2( false );
		}
	}
	
	public final float p_VelocityY()
	{
		return m_velocityY;
	}
	
	public final void p_VelocityY2( float v )
	{
		m_velocityY=v;
		if( v!=0.0F )
		{
			p_UsePolar2( false );
		}
	}
	
	public final float p_VelocityYSpread()
	{
		return m_velocityYSpread;
	}
	
	public final void p_VelocityYSpread2( float v )
	{
		m_velocityYSpread=v;
		if( v!=0.0F )
		{
			p_UsePolar2( false );
		}
	}
	
	public final float p_X()
	{
		return m_x;
	}
	
	public final void p_X2( float v )
	{
		m_x=v;
	}
	
	public final float p_Y()
	{
		return m_y;
	}
	
	public final void p_Y2( float v )
	{
		m_y=v;
	}
	
	
	/**
	 * Shared data used for emitter name lookups and for the maximum particle count.
	 */
	c_ParticleData m_particleData=null;
	float m_velocityXSpread=0.0F;
	/**
	 * Chooses between polar (angle plus amplitude) and cartesian X/Y velocity in
	 * p_EmitAtAngleRadians.
	 */
	boolean m_usePolar=false;
	float m_velocityX=0.0F;
	float m_velocityY=0.0F;
	float m_velocityYSpread=0.0F;
	float m_polarVelocityAmplitude=0.0F;
	float m_polarVelocityAmplitudeSpread=0.0F;
	/**
	 * Angle and rotation fields hold radians. Their getters report degrees.
	 */
	float m_polarVelocityAngle=0.0F;
	float m_polarVelocityAngleSpread=0.0F;
	float m_life=0.0F;
	float m_emitRate=0.0F;
	String m_imageName="";
	/**
	 * Image fetched by name. Its use count is changed by p_UpdateImage, p_GrabImage2 and
	 * p_ReleaseImage.
	 */
	c_EnImage m_image=null;
	/**
	 * Set when a new image is assigned, and cleared once the frame size and anchor are computed
	 * from the loaded image.
	 */
	boolean m_resetCenteringData=false;
	float m_emitDuration=0.0F;
	float m_lifeSpread=0.0F;
	/**
	 * Alpha ranges use 0..1 and colour ranges 0..255. The defaults are opaque white that fades to
	 * transparent.
	 */
	float m_minStartAlpha=1.0F;
	float m_maxStartAlpha=1.0F;
	float m_minEndAlpha=0.0F;
	float m_maxEndAlpha=0.0F;
	int m_minStartBlue=255;
	int m_maxStartBlue=255;
	int m_minEndBlue=255;
	int m_maxEndBlue=255;
	int m_minStartGreen=255;
	int m_maxStartGreen=255;
	int m_minEndGreen=255;
	int m_maxEndGreen=255;
	int m_minStartRed=255;
	int m_maxStartRed=255;
	int m_minEndRed=255;
	int m_maxEndRed=255;
	float m_spawnMaxRange=0.0F;
	float m_spawnMinRange=0.0F;
	float m_spawnXSpread=0.0F;
	float m_spawnYSpread=0.0F;
	float m_x=0.0F;
	float m_y=0.0F;
	float m_rotationSpeed=0.0F;
	float m_rotationSpeedSpread=0.0F;
	float m_rotation=0.0F;
	float m_rotationSpread=0.0F;
	c_Force[] m_forces=new c_Force[0];
	float m_startScale=1.0F;
	float m_startScaleSpread=0.0F;
	float m_endScale=1.0F;
	float m_endScaleSpread=0.0F;
	String m_name="";
	boolean m_subEmitOnly=false;
	float m_angle=0.0F;
	/**
	 * Count emitted at once by p_DeathSubUpdate. It is also the starting emit accumulator of
	 * particles spawned by an emitter that uses this one as its sub-emitter.
	 */
	float m_emitInitial=0.0F;
	float m_emitDelay=0.0F;
	int m_localZ=0;
	float m_scrolling=0.0F;
	int m_framesX=1;
	int m_framesY=1;
	/**
	 * Kept equal to framesX*framesY by the frame setters.
	 */
	int m_frameCount=1;
	float m_animationTime=0.0F;
	/**
	 * Animation time divided by frame count. A value of 0 means particles keep a fixed random
	 * frame.
	 */
	float m_animationFrameTime=0.0F;
	String m_subEmitterName="";
	c_Emitter m_subEmitter=null;
	String m_deathEmitterName="";
	c_Emitter m_deathEmitter=null;
	boolean m_smoothStart=true;
	boolean m_smoothEnd=true;
	boolean m_motionAligned=false;
	int m_blendType=0;
	boolean m_animatedScale=true;
	boolean m_animatedColor=true;
	boolean m_animatedAlpha=true;
	float m_frameW=0.0F;
	float m_frameH=0.0F;
	float m_anchorX=0.0F;
	float m_anchorY=0.0F;
}
