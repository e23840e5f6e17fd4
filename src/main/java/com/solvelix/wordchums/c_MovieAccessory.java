/*
 * Holds one accessory attached to a movie and swaps what displays it when the pose changes.
 * SetPose2 resolves a pose by name from the bound data, then keeps either a particle node or a
 * use-counted image, never both, and releases whichever the new pose does not use. Destroy
 * releases both.
 */
package com.solvelix.wordchums;

class c_MovieAccessory
{
	c_AccessoryData m_data = null;
	c_AccessoryPose m_pose = null;
	c_ParticleNode m_particle = null;
	c_EnImage m_image = null;
	float m_x = 0.0f;
	float m_y = 0.0f;
	float m_angle = 0.0f;
	float m_scaleX = 1.0f;
	float m_scaleY = 1.0f;
	int m_layer = 0;
	/**
	 * Binds the accessory to its data; every other method reads this.m_data, so this overload must
	 * run before setPose.
	 */
	public final c_MovieAccessory m_MovieAccessory_new(c_AccessoryData thedata){
		this.m_data = thedata;
		return this;
	}
	public final c_MovieAccessory m_MovieAccessory_new2(){
		return this;
	}
	/**
	 * Pops the image's use count and destroys and clears the particle node.
	 */
	public final int p_Destroy(){
		if((this.m_image)!=null){
			this.m_image.p_PopUse();
		}
		if((this.m_particle)!=null){
			this.m_particle.p_Destroy();
			this.m_particle = null;
		}
		return 0;
	}
	public final int p_SetPose2(c_MovieNode movie,String name){
		c_AccessoryPose newpose = this.m_data.p_GetPoseByName(name);
		// An unknown name falls back to the first pose. A pose equal to the current one returns at
		// once without touching the image or the particle.
		if(newpose==null){
			newpose = this.m_data.p_GetPose2(0);
		}
		if(newpose==this.m_pose){
			return 0;
		}
		this.m_pose = newpose;
		boolean hasimage = false;
		boolean hasparticle = false;
		if(this.m_pose!=null){
			// A non-empty particle name in the data wins over any image. An existing particle node
			// is reused and reloaded only when its file name differs.
			if(this.m_data.p_GetParticle().length()!=0){
				hasparticle = true;
				String pfilename = "particles/" + this.m_data.p_GetParticle() + ".json";
				if(this.m_particle==null){
					this.m_particle = c_ParticleNode.m_CreateParticleNode2(movie, 0, 0.0f, 0.0f, pfilename, 1.0f, 1.0f);
					this.m_particle.p_Detached2(false);
				}else{
					if(this.m_particle.p_FileName().compareTo(pfilename)!=0){
						this.m_particle.p_FileName2(pfilename);
					}
				}
			}else{
				if((this.m_image)!=null){
					this.m_image.p_PopUse();
				}
				String iname = this.m_data.p_GetName();
				// The image name is the data name, plus "_" and the pose image when that is set;
				// for example, hat and wave give hat_wave.
				if(this.m_pose.p_GetImage().length()!=0){
					iname = this.m_data.p_GetName() + "_" + this.m_pose.p_GetImage();
				}
				this.m_image = c_ImageManager.m_GetEnImage(iname, false, true);
				this.m_image.p_PushUse();
				hasimage = true;
			}
		}
		// Releases whatever the chosen pose did not use, which means both when the pose is null.
		if(hasimage==false){
			if((this.m_image)!=null){
				this.m_image.p_PopUse();
				this.m_image = null;
			}
		}
		if(hasparticle==false){
			if((this.m_particle)!=null){
				this.m_particle.p_Destroy();
				this.m_particle = null;
			}
		}
		return 0;
	}
}
