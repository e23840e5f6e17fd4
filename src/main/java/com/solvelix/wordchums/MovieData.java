package com.solvelix.wordchums;

/**
 * Parsed form of "name.movie". MovieManager.create must have run, because init fetches the base
 * anim through it.
 */
class MovieData
{
	int width = 0;
	int height = 0;
	float rate = 0.0f;
	int imageCount = 0;
	String[] images = new String[0];
	MovieShape[] shapes = new MovieShape[0];
	int frameCount = 0;
	MovieFrame[] frames = new MovieFrame[0];
	int layers = 0;
	AnimData baseAnimData = null;
	public final MovieData init(String name){
		String jsondata = bb_app.g_LoadString(name + ".movie");
		EnJsonObject jsonobj = new EnJsonObject().init(jsondata);
		this.width = jsonobj.getInt("width", 0);
		this.height = jsonobj.getInt("height", 0);
		this.rate = jsonobj.getFloat("rate", 0.0f);
		// stored as seconds per frame
		if(this.rate>0.0f){
			this.rate = 1.0f / this.rate;
		}
		EnJsonArray jimages = jsonobj.getArray("images");
		if(jimages!=null){
			this.imageCount = jimages.length();
			// Only the slot count comes from the movie file. The names are copied from the base
			// anim below.
			this.images = bb_std_lang.resize(this.images, this.imageCount);
		}
		EnJsonArray jshapes = jsonobj.getArray("shapes");
		if(jshapes!=null){
			int mi = 0;
			// Null shape entries still take a slot, with every field at 0, so indices match the
			// file.
			this.shapes = new MovieShape[jshapes.length()];
			int shapeslength = jshapes.length();
			for(int kt = 0;kt<shapeslength;kt=kt+1){
				EnJsonObject jshape = jshapes.getObject(kt);
				MovieShape shape = new MovieShape().init();
				if(jshape!=null){
					shape.image = jshape.getInt("image", 0);
					shape.width = jshape.getInt("width", 0);
					shape.height = jshape.getInt("height", 0);
					shape.offsetX = jshape.getInt("offsetX", 0);
					shape.offsetY = jshape.getInt("offsetY", 0);
				}
				this.shapes[mi] = shape;
				mi = mi + 1;
			}
		}
		EnJsonArray jframes = jsonobj.getArray("movie");
		if(jframes!=null){
			int fi = 0;
			this.frameCount = jframes.length();
			this.frames = new MovieFrame[jframes.length()];
			int framelength = jframes.length();
			for(int fi2 = 0;fi2<framelength;fi2=fi2+1){
				// Each frame is an array of commands. A null entry yields a frame with no
				// commands.
				EnJsonArray jframe = jframes.getArray(fi2);
				MovieFrame frame = new MovieFrame().init();
				if(jframe!=null){
					int ci = 0;
					frame.commands = new MovieCommand[jframe.length()];
					int cmdlength = jframe.length();
					for(int ci2 = 0;ci2<cmdlength;ci2=ci2+1){
						EnJsonObject jcmd = jframe.getObject(ci2);
						MovieCommand cmd = new MovieCommand().init();
						if(jcmd!=null){
							cmd.type = jcmd.getInt("t", 0) + 1;
							cmd.layer = jcmd.getInt("l", 0);
							// layers ends up one more than the highest layer used. For example,
							// layers 0 to 3 give 4.
							if(cmd.layer + 1>this.layers){
								this.layers = cmd.layer + 1;
							}
							cmd.shape = jcmd.getInt("s", 0);
							if(jcmd.contains("x")){
								cmd.x = jcmd.getFloat("x", 0.0f);
								cmd.y = jcmd.getFloat("y", 0.0f);
								cmd.scaleX = jcmd.getFloat("sx", 0.0f);
								cmd.scaleY = jcmd.getFloat("sy", 0.0f);
								cmd.angle = jcmd.getFloat("a", 0.0f);
								// The file's angle sign is inverted on load.
								if(cmd.angle!=0){
									cmd.angle = -cmd.angle;
								}
								cmd.hasPosition = true;
							}
							if(jcmd.contains("p")){
								cmd.alpha = jcmd.getFloat("p", 0.0f);
								cmd.hasAlpha = true;
							}
						}
						frame.commands[ci] = cmd;
						ci = ci + 1;
					}
				}
				this.frames[fi] = frame;
				fi = fi + 1;
			}
		}
		this.baseAnimData = MovieManager.getAnim(name, "");
		int baseImageCount = this.baseAnimData.getNumberBaseImages();
		int si = 0;
		int mi2 = 0;
		// Copies as many names as both counts allow. For example, 5 slots and 3 base images fill
		// slots 0 to 2 only.
		while(si<baseImageCount && mi2<bb_std_lang.length(this.images)){
			this.images[mi2] = this.baseAnimData.getBaseImage(si);
			mi2 = mi2 + 1;
			si = si + 1;
		}
		return this;
	}
	public final MovieData init2(){
		return this;
	}
}
