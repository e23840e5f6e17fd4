package com.solvelix.wordchums;

class MovieManager
{
	/**
	 * Both maps are null until create runs, and every getter needs them.
	 */
	static AnimDataStringMap anims;
	static MovieDataStringMap movies;
	public static int create(){
		MovieManager.movies = new MovieDataStringMap().init();
		MovieManager.anims = new AnimDataStringMap().init();
		return 0;
	}
	/**
	 * The cache key is name and id joined with no separator. The file read is always name +
	 * ".anim"; id changes only the key.
	 */
	public static AnimData getAnim(String name,String id){
		AnimData anim = MovieManager.anims.get(name + id);
		if(anim!=null){
			return anim;
		}
		String jsondata = bb_app.g_LoadString(name + ".anim");
		EnJsonObject jsonobj = new EnJsonObject().init(jsondata);
		AnimData anim2 = new AnimData().init(name + id, jsonobj);
		MovieManager.anims.add(name + id, anim2);
		return anim2;
	}
	public static MovieData getMovie(String name){
		MovieData movie = MovieManager.movies.get(name);
		if(movie!=null){
			return movie;
		}
		MovieData movie2 = new MovieData().init(name);
		MovieManager.movies.add(name, movie2);
		return movie2;
	}
	/**
	 * Reads the group file once and adds only the names not yet cached, so existing entries are
	 * never replaced.
	 */
	public static int loadAnimGroup(String name,String[] names){
		String jsondata = bb_app.g_LoadString(name + ".anim");
		EnJsonObject group = new EnJsonObject().init(jsondata);
		for(int i = 0;i<bb_std_lang.length(names);i=i+1){
			if(MovieManager.anims.get(name + names[i])==null){
				EnJsonObject jsonobj = group.getObject(names[i]);
				AnimData anim = new AnimData().init(name + names[i], jsonobj);
				MovieManager.anims.add(name + names[i], anim);
			}
		}
		return 0;
	}
}
