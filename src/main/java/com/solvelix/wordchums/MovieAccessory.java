package com.solvelix.wordchums;

class MovieAccessory
{
	AccessoryData data = null;
	AccessoryPose pose = null;
	ParticleNode particle = null;
	EnImage image = null;
	float x = 0.0f;
	float y = 0.0f;
	float angle = 0.0f;
	float scaleX = 1.0f;
	float scaleY = 1.0f;
	int layer = 0;
	/**
	 * Binds the accessory to its data; every other method reads this.data, so this overload must
	 * run before setPose.
	 */
	public final MovieAccessory init(AccessoryData thedata){
		this.data = thedata;
		return this;
	}
	public final MovieAccessory init(){
		return this;
	}
	public final int destroy(){
		if((this.image)!=null){
			this.image.popUse();
		}
		if((this.particle)!=null){
			this.particle.destroy();
			this.particle = null;
		}
		return 0;
	}
	public final int setPose(MovieNode movie,String name){
		// An unknown pose name falls back to pose 0. If that is null too, both the image and the
		// particle are released below.
		AccessoryPose newpose = this.data.getPoseByName(name);
		if(newpose==null){
			newpose = this.data.getPose(0);
		}
		// Returning early on the same pose keeps the image from gaining a second pushUse.
		if(newpose==this.pose){
			return 0;
		}
		this.pose = newpose;
		boolean hasimage = false;
		boolean hasparticle = false;
		if(this.pose!=null){
			// A particle name takes precedence over the image, so an accessory never holds both.
			// For example, "spark" gives "particles/spark.json".
			if(this.data.getParticle().length()!=0){
				hasparticle = true;
				String pfilename = "particles/" + this.data.getParticle() + ".json";
				if(this.particle==null){
					this.particle = ParticleNode.create2(movie, 0, 0.0f, 0.0f, pfilename, 1.0f, 1.0f);
					this.particle.detached(false);
				}else{
					// The existing node is reused and gets a new file only when the path differs.
					if(this.particle.fileName().compareTo(pfilename)!=0){
						this.particle.fileName(pfilename);
					}
				}
			}else{
				// The old image's use is released before the new one is pushed, so each held image
				// keeps exactly one use. For example, name "hat" with pose image "red" gives
				// "hat_red".
				if((this.image)!=null){
					this.image.popUse();
				}
				String iname = this.data.getName();
				if(this.pose.getImage().length()!=0){
					iname = this.data.getName() + "_" + this.pose.getImage();
				}
				this.image = ImageManager.getEnImage(iname, false, true);
				this.image.pushUse();
				hasimage = true;
			}
		}
		if(hasimage==false){
			if((this.image)!=null){
				this.image.popUse();
				this.image = null;
			}
		}
		if(hasparticle==false){
			if((this.particle)!=null){
				this.particle.destroy();
				this.particle = null;
			}
		}
		return 0;
	}
}
