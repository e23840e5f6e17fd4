/*
 * Parses one paper-doll description from "<name>.sprite" into its screen size, colour, three item
 * names and a map of animations keyed by their type string. Each anim entry with a non-empty type
 * is turned into a c_PaperDollAnim through its setters. Only after every entry has been parsed do
 * the anims that name a movie load its data. That data overrides the size, frame count and rate
 * read from JSON.
 */
package com.solvelix.wordchums;

class c_PaperDollData
{
	String m_name="";
	int m_screenWidth=0;
	int m_screenHeight=0;
	/**
	 * Defaults to 16777215 (0xFFFFFF) when "color" is absent.
	 */
	int m_color=0;
	String m_headItem="";
	String m_holdItem="";
	String m_badgeItem="";
	c_StringMap31 m_anims=(new c_StringMap31()).m_StringMap_new();
	String m_defaultAnim="";
	public final c_PaperDollData m_PaperDollData_new(){
		return this;
	}
	public final int p_GetColor3(){
		return m_color;
	}
	public final int p_Init35(String t_name){
		m_name=t_name;
		c_EnJsonObject t_json=(new c_EnJsonObject()).m_EnJsonObject_new();
		t_json.p_FromFile(m_name+".sprite");
		c_EnJsonObject t_jsonSize=t_json.p_GetObject2("screenSize");
		// If "screenSize" is missing, both dimensions keep their initial 0.
		if(t_jsonSize!=null){
			m_screenWidth=t_jsonSize.p_GetInt2("w",0);
			m_screenHeight=t_jsonSize.p_GetInt2("h",0);
		}
		m_color=t_json.p_GetColor("color",16777215);
		m_headItem=t_json.p_GetString2("headItem","");
		m_holdItem=t_json.p_GetString2("holdItem","");
		m_badgeItem=t_json.p_GetString2("badgeItem","");
		c_EnJsonArray t_anims=t_json.p_GetArray2("anims");
		if(t_anims!=null){
			int t_animCount=t_anims.p_Length();
			for(int t_i=0;t_i<t_animCount;t_i=t_i+1){
				c_EnJsonObject t_animJson=t_anims.p_GetObject(t_i);
				if(t_animJson!=null){
					String t_type=t_animJson.p_GetString2("type","");
					// Entries with no "type", or an empty one, are skipped because the type is the
					// map key.
					if(t_type.length()!=0){
						c_PaperDollAnim t_anim=(new c_PaperDollAnim()).m_PaperDollAnim_new();
						t_anim.p_SetType2(t_type);
						t_anim.p_SetFrameCount(t_animJson.p_GetInt2("frames",0));
						// A missing or zero "frames" value marks the anim as a single still image.
						if(t_anim.p_GetFrameCount()==0){
							t_anim.p_SetSingleImage(true);
						}
						float t_rate=t_animJson.p_GetFloat2("rate",0.0f);
						// The rate is stored as its reciprocal. For example, rate 12 becomes about
						// 0.083. A zero, negative or missing rate gives 0.
						if(t_rate>0.0f){
							t_anim.p_SetRate(1.0f/t_rate);
						}else{
							t_anim.p_SetRate(0.0f);
						}
						t_anim.p_SetImageName(t_animJson.p_GetString2("image",""));
						c_EnJsonObject t_jsonSize2=t_animJson.p_GetObject2("size");
						if(t_jsonSize2!=null){
							int t_w=t_jsonSize2.p_GetInt2("w",0);
							int t_h=t_jsonSize2.p_GetInt2("h",0);
							// Size is set before the anchor, but both setters recompute the anchor
							// fraction, so the result would be the same in the other order.
							t_anim.p_SetSpriteWidth(t_w);
							t_anim.p_SetSpriteHeight(t_h);
						}
						c_EnJsonObject t_jsonAnchor=t_animJson.p_GetObject2("anchor");
						if(t_jsonAnchor!=null){
							t_anim.p_SetAnchorX(t_jsonAnchor.p_GetInt2("x",0));
							t_anim.p_SetAnchorY(t_jsonAnchor.p_GetInt2("y",0));
						}
						t_anim.p_SetRadius(t_animJson.p_GetFloat2("radius",0.0f));
						// The JSON "loop" flag is what fills the end flag.
						t_anim.p_SetEnd(t_animJson.p_GetBool2("loop",false));
						t_anim.p_SetPingPong(t_animJson.p_GetBool2("pingPong",false));
						t_anim.p_SetRepeat(t_animJson.p_GetInt2("repeat",0));
						t_anim.p_SetSound2(t_animJson.p_GetString2("sound",""));
						float t_scale=t_animJson.p_GetFloat2("scale",0.0f);
						// A zero or absent "scale" leaves the anim's default of 1.0.
						if(t_scale!=0.0f){
							t_anim.p_SetScale2(t_scale);
						}
						String t_movie=t_animJson.p_GetString2("movie","");
						// "anim" is read only when a movie name is present.
						if(t_movie.compareTo("")!=0){
							t_anim.p_SetMovieName(t_movie);
							String t_animName=t_animJson.p_GetString2("anim","");
							if(t_animName.length()!=0){
								t_anim.p_SetAnimName(t_animName);
							}
						}
						m_anims.p_Set70(t_type,t_anim);
					}
				}
			}
		}
		m_defaultAnim=t_json.p_GetString2("defaultAnim","");
		// Movie loading runs in a second pass over the finished map.
		c_ValueEnumerator7 t_iter=m_anims.p_Values().p_ObjectEnumerator();
		while(t_iter.p_HasNext()){
			c_PaperDollAnim t_anim2=t_iter.p_NextObject();
			if(t_anim2.p_GetMovieName().length()!=0){
				t_anim2.p_LoadMovieData();
			}
		}
		return 0;
	}
}
