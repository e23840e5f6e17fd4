/*
 * Loads a movie from the name's .movie JSON: its size, frame rate, shape table and per-frame
 * command lists, then fills the image names from the matching anim data. Missing arrays leave
 * empty ones, and a missing object inside an array becomes a default shape, frame or command, so
 * indices stay aligned with the file. The layer count is derived as one past the highest layer any
 * command uses.
 */
package com.solvelix.wordchums;

class c_MovieData
{
	int m_width = 0;
	int m_height = 0;
	float m_rate = 0.0f;
	int m_imageCount = 0;
	String[] m_images = new String[0];
	c_MovieShape[] m_shapes = new c_MovieShape[0];
	int m_frameCount = 0;
	c_MovieFrame[] m_frames = new c_MovieFrame[0];
	int m_layers = 0;
	c_AnimData m_baseAnimData = null;
	public final c_MovieData m_MovieData_new(String name){
		String jsondata = bb_app.g_LoadString(name + ".movie");
		c_EnJsonObject jsonobj = new c_EnJsonObject().m_EnJsonObject_new2(jsondata);
		this.m_width = jsonobj.p_GetInt2("width", 0);
		this.m_height = jsonobj.p_GetInt2("height", 0);
		this.m_rate = jsonobj.p_GetFloat2("rate", 0.0f);
		// stored as seconds per frame
		if(this.m_rate>0.0f){
			this.m_rate = 1.0f / this.m_rate;
		}
		c_EnJsonArray jimages = jsonobj.p_GetArray2("images");
		if(jimages!=null){
			this.m_imageCount = jimages.p_Length();
			// Only sizes the image array; the names are written from the base anim data at the
			// end.
			this.m_images = bb_std_lang.resize(this.m_images, this.m_imageCount);
		}
		c_EnJsonArray jshapes = jsonobj.p_GetArray2("shapes");
		if(jshapes!=null){
			int mi = 0;
			this.m_shapes = new c_MovieShape[jshapes.p_Length()];
			int shapeslength = jshapes.p_Length();
			for(int kt = 0;kt<shapeslength;kt=kt+1){
				c_EnJsonObject jshape = jshapes.p_GetObject(kt);
				c_MovieShape shape = new c_MovieShape().m_MovieShape_new();
				if(jshape!=null){
					shape.m_image = jshape.p_GetInt2("image", 0);
					shape.m_width = jshape.p_GetInt2("width", 0);
					shape.m_height = jshape.p_GetInt2("height", 0);
					shape.m_offsetX = jshape.p_GetInt2("offsetX", 0);
					shape.m_offsetY = jshape.p_GetInt2("offsetY", 0);
				}
				this.m_shapes[mi] = shape;
				mi = mi + 1;
			}
		}
		c_EnJsonArray jframes = jsonobj.p_GetArray2("movie");
		if(jframes!=null){
			int fi = 0;
			this.m_frameCount = jframes.p_Length();
			this.m_frames = new c_MovieFrame[jframes.p_Length()];
			int framelength = jframes.p_Length();
			for(int fi2 = 0;fi2<framelength;fi2=fi2+1){
				c_EnJsonArray jframe = jframes.p_GetArray(fi2);
				c_MovieFrame frame = new c_MovieFrame().m_MovieFrame_new();
				if(jframe!=null){
					int ci = 0;
					frame.m_commands = new c_MovieCommand[jframe.p_Length()];
					int cmdlength = jframe.p_Length();
					for(int ci2 = 0;ci2<cmdlength;ci2=ci2+1){
						c_EnJsonObject jcmd = jframe.p_GetObject(ci2);
						c_MovieCommand cmd = new c_MovieCommand().m_MovieCommand_new();
						if(jcmd!=null){
							// The type is shifted by one, so a stored 0 becomes 1, while a command
							// with no JSON object keeps type 0.
							cmd.m_type = jcmd.p_GetInt2("t", 0) + 1;
							cmd.m_layer = jcmd.p_GetInt2("l", 0);
							// Keeps layers as the highest index plus one; for example, commands on
							// layers 0 and 3 give 4.
							if(cmd.m_layer + 1>this.m_layers){
								this.m_layers = cmd.m_layer + 1;
							}
							cmd.m_shape = jcmd.p_GetInt2("s", 0);
							// Position, scale and angle are read only when x is present, and the
							// angle's sign is flipped.
							if(jcmd.p_Contains("x")){
								cmd.m_x = jcmd.p_GetFloat2("x", 0.0f);
								cmd.m_y = jcmd.p_GetFloat2("y", 0.0f);
								cmd.m_scaleX = jcmd.p_GetFloat2("sx", 0.0f);
								cmd.m_scaleY = jcmd.p_GetFloat2("sy", 0.0f);
								cmd.m_angle = jcmd.p_GetFloat2("a", 0.0f);
								if(cmd.m_angle!=0){
									cmd.m_angle = -cmd.m_angle;
								}
								cmd.m_hasPosition = true;
							}
							if(jcmd.p_Contains("p")){
								cmd.m_alpha = jcmd.p_GetFloat2("p", 0.0f);
								cmd.m_hasAlpha = true;
							}
						}
						frame.m_commands[ci] = cmd;
						ci = ci + 1;
					}
				}
				this.m_frames[fi] = frame;
				fi = fi + 1;
			}
		}
		// Anim data is fetched, and cached, under the movie name with an empty id.
		this.m_baseAnimData = c_MovieManager.m_GetAnim(name, "");
		int baseImageCount = this.m_baseAnimData.p_GetNumberBaseImages();
		int si = 0;
		int mi2 = 0;
		// Copies base images in order until either list runs out; slots past the base image count
		// are not written here.
		while(si<baseImageCount && mi2<bb_std_lang.length(this.m_images)){
			this.m_images[mi2] = this.m_baseAnimData.p_GetBaseImage(si);
			mi2 = mi2 + 1;
			si = si + 1;
		}
		return this;
	}
	public final c_MovieData m_MovieData_new2(){
		return this;
	}
}
