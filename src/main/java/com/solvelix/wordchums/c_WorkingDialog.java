/*
 * Shows a single "working" overlay scene, either a three-part loading movie with a text label or,
 * in darken-only mode, just a spinner over a shaded rectangle. The static methods manage one
 * shared instance. m_show creates it or updates its text and mode, m_setEnd starts fading out
 * rectangle 1, and m_close also drops the static reference. p_OnUpdate2 steps the movie through
 * states 0 (intro), 1 (looping middle), 2 (outro) and 4 (done). It removes the scene once the
 * shade's fade has no actions left and either the mode is darken-only or state 4 is reached.
 */
package com.solvelix.wordchums;

// c_WorkingDialog
class c_WorkingDialog extends c_WordChumsScene{
	String m_mText = "";
	boolean m_mOnlyDarken = false;
	static c_WorkingDialog m_mInstance;
	static public int m_close(){
		// Clearing the reference makes m_isShowing false right away, even though the fade-out has
		// only just been started.
		if(m_mInstance!=null){
			m_setEnd();
			m_mInstance = null;
		}
		return 0;
	}
	static public boolean m_isShowing(){
		return m_mInstance!=null;
	}
	static public int m_setEnd(){
		// The m_mEnd guard makes repeated calls start only one fade-out.
		if(m_mInstance!=null && !m_mInstance.m_mEnd){
			m_mInstance.m_mEnd = true;
			if(m_mInstance.m_mOnlyDarken){
				m_mInstance.p_GetMImage(3,false).p_Visible(false);
			}
			c_BaseNode fade_node=m_mInstance.p_GetMRectangle(1,false);
			// The third argument is the current opacity divided by 0.6: 1.0 once the shade has
			// reached the 0.6 the constructor fades to, or 0.5 if it is only at 0.3.
			c_FadeAction.m_CreateFadeAction2(fade_node,0.0f,1.0f*fade_node.p_Opacity2()/0.6f,131074);
			// Once ending, the shade stops taking touches, so input is no longer blocked while it
			// fades.
			m_mInstance.p_GetMRectangle(1,false).p_CanParseTouch2(false);
			m_mInstance.p_GetMRectangle(1,false).p_Touchable2(false);
		}
		return 0;
	}
	int m_mState = 0;
	static public int m_setOnlyDarken(boolean only_darken){
		if(m_mInstance!=null){
			m_mInstance.m_mOnlyDarken = only_darken;
			m_mInstance.p_setupNodes();
		}
		return 0;
	}
	boolean m_mEnd = false;
	static public int m_setText(String text){
		if(m_mInstance!=null){
			m_mInstance.m_mText = text;
			m_mInstance.p_setupNodes();
		}
		return 0;
	}
	static public int m_show(String text,boolean only_darken){
		// An existing dialog is updated in place, so only one instance ever exists.
		if(m_mInstance!=null){
			m_setText(text);
			m_setOnlyDarken(only_darken);
		}else{
			m_mInstance=(new c_WorkingDialog()).m_WorkingDialog_new(text,only_darken);
		}
		return 0;
	}
	public final c_WorkingDialog m_WorkingDialog_new(String text,boolean only_darken){
		super.m_WordChumsScene_new("Working");
		m_mOnlyDarken=only_darken;
		m_mText=text;
		p_UseReusablePanels();
		p_AutoGenScene();
		// Registered as a scene with a very high z order so it draws above other scenes; the shade
		// then takes touches while shown.
		c_EngineApp.m_AddScene(this);
		p_SetSceneZOrder(9999);
		c_SpinnerAction.m_CreateSpinnerAction(p_GetMImage(3,true),1.0f,-1);
		c_FadeAction.m_CreateFadeAction2(p_GetMRectangle(1,false),0.6f,1.0f,65538);
		c_SoundManager.m_PlaySound2("ufo_arrive",0,1.0f,0,false,false);
		p_setupNodes();
		p_GetMRectangle(1,false).p_CanParseTouch2(true);
		p_GetMRectangle(1,false).p_Touchable2(true);
		return this;
	}
	public final c_WorkingDialog m_WorkingDialog_new2(){
		super.m_WordChumsScene_new2();
		return this;
	}
	/**
	 * Static, so the panel layout built by p_SetupReusablePanels is shared by every instance.
	 */
	static c_IntMap5 m_reuseablePanels;
	public final c_IntMap5 p_GetReusablePanels(){
		return m_reuseablePanels;
	}
	public final int p_OnUpdate2(float dt){
		// Darken-only dialogs can be removed as soon as the fade finishes; movie dialogs must also
		// have played the outro to state 4.
		if(m_mEnd && !p_GetMRectangle(1,false).p_HasActions(0,true) && (m_mOnlyDarken || m_mState==4)){
			c_EngineApp.m_RemoveScene(this,true);
		}else if(!m_mOnlyDarken){
			c_MovieNode movie_node=p_GetMMovie(2,false);
			// State changes happen only when the current clip reports it has looped, i.e. after a
			// full pass.
			if(movie_node.p_Looped()){
				if(m_mState==0){
					if(!m_mEnd){
						m_mState=1;
						movie_node.p_SetAnim("movies/anims/loading_anim_pt2","movies/anims/loading_anim_pt2",false);
						movie_node.p_Loop(true);
						return 0;
					}
				}else if(m_mState==1){
					// States 0 and 1 fall through to the outro below once m_mEnd is set. For
					// example, m_setEnd during state 1 leads to state 2 at the next loop, then
					// state 4 with the movie hidden, then removal.
					if(!m_mEnd){
						return 0;
					}
				}else if(m_mState==2){
					m_mState=4;
					movie_node.p_Visible(false);
					return 0;
				}else{
					return 0;
				}
				m_mState=2;
				c_ExitAction.m_CreateExitAction2(p_GetMLabel(4,false),0.4f,262144);
				c_SoundManager.m_PlaySound2("ufo_depart",0,1.0f,0,false,false);
				movie_node.p_SetAnim("movies/anims/loading_anim_pt3","movies/anims/loading_anim_pt3",false);
				movie_node.p_Loop(false);
			}
		}
		return 0;
	}
	/**
	 * Node ids used elsewhere: 1 is the shade, 2 the movie, 3 the spinner and 4 the label. Except
	 * for the shade, each is added hidden, and p_setupNodes reveals what the mode needs.
	 */
	public final int p_SetupReusablePanels(){
		c_Panel panel=p_PortraitPanel();
		p_AddShadePanel(panel,1).p_Visible(false);
		c_Panel.m_AddMMoviePanel(panel,0.0f,140.0f,640.0f,960.0f,126,2,"movies/anims/loading_anim_pt1","movies/anims/loading_anim_pt1","",false,false,-1,0.5f,0.5f,0.85f,0.85f).p_Visible(false);
		c_Panel.m_AddMImagePanel(panel,0.0f,0.0f,64.0f,64.0f,126,3,"spinner",-1,0.5f,0.5f,1.0f,1.0f).p_Visible(false);
		c_Panel.m_AddMLabelPanel(panel,0.0f,-100.0f,504.0f,46.0f,30,4,"","hdr",32.0f,16777215,2,0,false,false).p_Anchor(0.5f,0.5f).p_Visible(false);
		p_SizeToScreen(0.0f);
		return 0;
	}
	public final int p_setupNodes(){
		// Darken-only mode shows the spinner and fades out any movie or label. It sets state 4 so
		// the removal check in p_OnUpdate2 does not wait for an outro.
		if(m_mOnlyDarken){
			p_GetMImage(3,false).p_Visible(true);
			p_GetMImage(3,false).p_Opacity(1.0f);
			if(p_GetMMovie(2,false).p_Visible2()){
				c_FadeAction.m_CreateFadeAction2(p_GetMMovie(2,false),0.0f,0.33f,131074);
				m_mState=4;
			}
			if(p_GetMLabel(4,false).p_Visible2()){
				c_FadeAction.m_CreateFadeAction2(p_GetMLabel(4,false),0.0f,0.33f,131074);
			}
		}else{
			c_FadeAction.m_CreateFadeAction2(p_GetMImage(3,false),0.0f,0.33f,131074);
			p_GetMLabel(4,false).p_Text2(m_mText);
			// The label entrance and the intro restart run only for hidden nodes, so calling
			// m_setText while showing just swaps the text without restarting the animation.
			if(!p_GetMLabel(4,false).p_Visible2()){
				c_EnterAction.m_CreateEnterAction2(p_GetMLabel(4,false),0.4f,524288);
			}
			c_MovieNode movie_node=p_GetMMovie(2,false);
			if(!movie_node.p_Visible2()){
				m_mState=0;
				movie_node.p_SetAnim("movies/anims/loading_anim_pt1","movies/anims/loading_anim_pt1",false);
				movie_node.p_Loop(false);
				movie_node.p_Visible(true);
			}
		}
		return 0;
	}
}
