/*
 * Routes platform callbacks into the app and its devices. StartGame creates the graphics, audio
 * and input devices, registers them globally and then calls the app's OnCreate, and later update,
 * render, suspend/resume and input callbacks are forwarded. Between SuspendGame and ResumeGame a
 * flag makes RenderGame return at once. Input callbacks do nothing until StartGame has created the
 * input device.
 */
package com.solvelix.wordchums;

class c_GameDelegate extends BBGameDelegate{
	gxtkGraphics m__graphics;
	gxtkAudio m__audio;
	c_InputDevice m__input;
	boolean m__suspended;
	@Override
	public final void DiscardGraphics(){
		m__graphics.DiscardGraphics();
	}
	public final void FileDropEvent(String t_path){
		bb_app.g__app.p_OnFileDrop(t_path);
	}
	@Override
	public final void KeyEvent(int t_ev,int t_data){
		if(m__input!=null){
			m__input.p_KeyEvent(t_ev,t_data);
			// After the input device has seen the key, two specific key codes on event type 1 also
			// call the app's close and back handlers.
			if(t_ev==1){
				if(t_data==432){
					bb_app.g__app.p_OnClose();
				}else{
					if(t_data==416){
						bb_app.g__app.p_OnBack();
					}
				}
			}
		}
	}
	@Override
	public final void MotionEvent(int t_ev,int t_data,float t_x,float t_y,float t_z){
		if(m__input!=null){
			m__input.p_MotionEvent(t_ev,t_data,t_x,t_y,t_z);
		}
	}
	@Override
	public final void MouseEvent(int t_ev,int t_data,float t_x,float t_y,float t_z){
		if(m__input!=null){
			m__input.p_MouseEvent(t_ev,t_data,t_x,t_y,t_z);
		}
	}
	@Override
	public final void RenderGame(){
		if(m__suspended){
			return;
		}
		bb_app.g_ValidateDeviceWindow(true);
		int t_mode=m__graphics.BeginRender();
		// A nonzero mode wraps the frame in the old graphics module's begin/end. Mode 2 calls
		// OnLoading instead of OnRender. Otherwise the frame is rendered and then flushed from the
		// default canvas.
		if((t_mode)!=0){
			bb_graphicsold.g_BeginRender();
		}
		if(t_mode==2){
			bb_app.g__app.p_OnLoading();
		}else{
			bb_app.g__app.p_OnRender();
			bb_graphics_wrappedmojo2.g_FlushDefaultCanvas();
		}
		if((t_mode)!=0){
			bb_graphicsold.g_EndRender();
		}
		m__graphics.EndRender();
	}
	@Override
	public final void ResumeGame(){
		m__graphics.Resume();
		m__audio.Resume();
		bb_app.g__app.p_OnResume();
		m__suspended=false;
	}
	@Override
	public final void StartGame(){
		bb_graphicsold.g_SetGraphicsDevice(m__graphics=new gxtkGraphics());
		bb_audio.g_SetAudioDevice(m__audio=new gxtkAudio());
		bb_input.g_SetInputDevice(m__input=(new c_InputDevice()).m_InputDevice_new());
		bb_app.g_ValidateDeviceWindow(false);
		bb_app.g_EnumDisplayModes();
		bb_graphics_wrappedmojo2.g_CreateDefaultCanvas();
		bb_app.g__app.p_OnCreate();
	}
	@Override
	public final void SuspendGame(){
		// The flag is set before the app and devices are suspended. ResumeGame works in reverse:
		// it resumes the devices before the app and clears the flag last.
		m__suspended=true;
		bb_app.g__app.p_OnSuspend();
		m__audio.Suspend();
		m__graphics.Suspend();
	}
	@Override
	public final void TouchEvent(int t_ev,int t_data,float t_x,float t_y){
		if(m__input!=null){
			m__input.p_TouchEvent(t_ev,t_data,t_x,t_y);
		}
	}
	@Override
	public final void UpdateGame(){
		bb_app.g_ValidateDeviceWindow(true);
		// StartGame must have run first, because m__input is used here without a null check.
		// BeginUpdate and EndUpdate wrap the app's update.
		m__input.p_BeginUpdate();
		bb_app.g__app.p_OnUpdate();
		m__input.p_EndUpdate();
	}
	public final c_GameDelegate m_GameDelegate_new(){
		return this;
	}
}
