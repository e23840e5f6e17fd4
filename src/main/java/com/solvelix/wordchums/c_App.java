package com.solvelix.wordchums;

/**
 * The application object: one per game. Creating it registers the game delegate that turns
 * engine events into the On* callbacks below; a subclass overrides the ones it needs.
 */
class c_App extends Object{
	public final c_App m_App_new(){
		if((bb_app.g__app)!=null){
			bb_std_lang.error("App has already been created");
		}
		bb_app.g__app=this;
		bb_app.g__delegate=(new c_GameDelegate()).m_GameDelegate_new();
		bb_app.g__game.SetDelegate(bb_app.g__delegate);
		return this;
	}
	public int p_OnResize(){
		return 0;
	}
	public int p_OnCreate(){
		return 0;
	}
	public int p_OnSuspend(){
		return 0;
	}
	public int p_OnResume(){
		return 0;
	}
	public int p_OnUpdate(){
		return 0;
	}
	public int p_OnLoading(){
		return 0;
	}
	public int p_OnRender(){
		return 0;
	}
	/**
	 * Ends the app, which finishes the activity.
	 */
	public int p_OnClose(){
		bb_app.g_EndApp();
		return 0;
	}
	public int p_OnBack(){
		p_OnClose();
		return 0;
	}
	public int p_OnFileDrop(String t_path){
		return 0;
	}
}
