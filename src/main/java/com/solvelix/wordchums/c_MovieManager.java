/*
 * Caches movies and anim data by name so each file is parsed once. Create must run before any
 * getter, since both maps are made there. Anims are keyed by name plus id. GetAnim reads a whole
 * .anim file as one anim, while LoadAnimGroup reads one file holding several named anims and adds
 * only those not already cached.
 */
package com.solvelix.wordchums;

class c_MovieManager
{
	static c_StringMap15 m_anims;
	static c_StringMap16 m_movies;
	public static int m_Create(){
		c_MovieManager.m_movies = new c_StringMap16().m_StringMap_new();
		c_MovieManager.m_anims = new c_StringMap15().m_StringMap_new();
		return 0;
	}
	public static c_AnimData m_GetAnim(String name,String id){
		c_AnimData anim = c_MovieManager.m_anims.p_Get(name + id);
		if(anim!=null){
			return anim;
		}
		String jsondata = bb_app.g_LoadString(name + ".anim");
		c_EnJsonObject jsonobj = new c_EnJsonObject().m_EnJsonObject_new2(jsondata);
		c_AnimData anim2 = new c_AnimData().m_AnimData_new(name + id, jsonobj);
		c_MovieManager.m_anims.p_Add(name + id, anim2);
		return anim2;
	}
	public static c_MovieData m_GetMovie(String name){
		c_MovieData movie = c_MovieManager.m_movies.p_Get(name);
		if(movie!=null){
			return movie;
		}
		c_MovieData movie2 = new c_MovieData().m_MovieData_new(name);
		c_MovieManager.m_movies.p_Add(name, movie2);
		return movie2;
	}
	public static int m_LoadAnimGroup(String name,String[] names){
		String jsondata = bb_app.g_LoadString(name + ".anim");
		c_EnJsonObject group = new c_EnJsonObject().m_EnJsonObject_new2(jsondata);
		for(int i = 0;i<bb_std_lang.length(names);i=i+1){
			if(c_MovieManager.m_anims.p_Get(name + names[i])==null){
				c_EnJsonObject jsonobj = group.p_GetObject2(names[i]);
				c_AnimData anim = new c_AnimData().m_AnimData_new(name + names[i], jsonobj);
				c_MovieManager.m_anims.p_Add(name + names[i], anim);
			}
		}
		return 0;
	}
}
