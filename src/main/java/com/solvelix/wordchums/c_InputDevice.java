package com.solvelix.wordchums;

/**
 * Input state polled by the game: key down flags and hit counts for 512 key codes (touches are
 * keys 384+pid, the mouse buttons 1..3), touch and mouse positions, the accelerometer and a queue
 * of typed characters. Hits and typed characters last until the end of the update that sees them.
 */
class c_InputDevice extends Object{
	boolean[] m__keyDown=new boolean[512];
	int[] m__keyHit=new int[512];
	int[] m__keyHitQueue=new int[33];
	int m__keyHitPut=0;
	int[] m__charQueue=new int[32];
	int m__charPut=0;
	int m__charGet=0;
	float m__mouseX=0.0f;
	float m__mouseY=0.0f;
	float[] m__touchX=new float[32];
	float[] m__touchY=new float[32];
	float m__accelX=0.0f;
	float m__accelY=0.0f;
	float m__accelZ=0.0f;
	public final c_InputDevice m_InputDevice_new(){
		return this;
	}
	public final void p_PutKeyHit(int t_key){
		if(m__keyHitPut==m__keyHitQueue.length){
			return;
		}
		m__keyHit[t_key]+=1;
		m__keyHitQueue[m__keyHitPut]=t_key;
		m__keyHitPut+=1;
	}
	/**
	 * The left mouse button (1) and the first touch (384) press and release together.
	 */
	public final void p_KeyEvent(int t_event,int t_data){
		int t_1=t_event;
		if(t_1==1){
			if(!m__keyDown[t_data]){
				m__keyDown[t_data]=true;
				p_PutKeyHit(t_data);
				if(t_data==1){
					m__keyDown[384]=true;
					p_PutKeyHit(384);
				}else{
					if(t_data==384){
						m__keyDown[1]=true;
						p_PutKeyHit(1);
					}
				}
			}
		}else{
			if(t_1==2){
				if(m__keyDown[t_data]){
					m__keyDown[t_data]=false;
					if(t_data==1){
						m__keyDown[384]=false;
					}else{
						if(t_data==384){
							m__keyDown[1]=false;
						}
					}
				}
			}else{
				if(t_1==3){
					if(m__charPut<m__charQueue.length){
						m__charQueue[m__charPut]=t_data;
						m__charPut+=1;
					}
				}
			}
		}
	}
	public final void p_MouseEvent(int t_event,int t_data,float t_x,float t_y,float t_z){
		int t_2=t_event;
		if(t_2==4){
			p_KeyEvent(1,1+t_data);
			t_data=0;
		}else{
			if(t_2==5){
				p_KeyEvent(2,1+t_data);
				t_data=0;
			}
		}
		m__mouseX=t_x;
		m__mouseY=t_y;
		m__touchX[t_data]=t_x;
		m__touchY[t_data]=t_y;
	}
	/**
	 * TouchDown (7) and TouchUp (8) press and release key 384+pid; TouchMove (9) only moves.
	 * Touch 0 also moves the mouse position.
	 */
	public final void p_TouchEvent(int t_event,int t_data,float t_x,float t_y){
		int t_3=t_event;
		if(t_3==7){
			p_KeyEvent(1,384+t_data);
		}else{
			if(t_3==8){
				p_KeyEvent(2,384+t_data);
			}
		}
		m__touchX[t_data]=t_x;
		m__touchY[t_data]=t_y;
		if(t_data==0){
			m__mouseX=t_x;
			m__mouseY=t_y;
		}
	}
	public final void p_MotionEvent(int t_event,int t_data,float t_x,float t_y,float t_z){
		int t_4=t_event;
		if(t_4==10){
			m__accelX=t_x;
			m__accelY=t_y;
			m__accelZ=t_z;
		}
	}
	public final void p_BeginUpdate(){
	}
	/**
	 * Clears the hits and typed characters of the update that just ran.
	 */
	public final void p_EndUpdate(){
		for(int t_i=0;t_i<m__keyHitPut;t_i=t_i+1){
			m__keyHit[m__keyHitQueue[t_i]]=0;
		}
		m__keyHitPut=0;
		m__charGet=0;
		m__charPut=0;
	}
	public final boolean p_KeyDown(int t_key){
		if(t_key>0 && t_key<512){
			return m__keyDown[t_key];
		}
		return false;
	}
	public final int p_KeyHit(int t_key){
		if(t_key>0 && t_key<512){
			return m__keyHit[t_key];
		}
		return 0;
	}
	/**
	 * Returns 0 when no typed character is left.
	 */
	public final int p_GetChar(){
		if(m__charGet==m__charPut){
			return 0;
		}
		int t_chr=m__charQueue[m__charGet];
		m__charGet+=1;
		return t_chr;
	}
	public final float p_MouseX(){
		return m__mouseX;
	}
	public final float p_MouseY(){
		return m__mouseY;
	}
	public final float p_TouchX(int t_index){
		if(t_index>=0 && t_index<32){
			return m__touchX[t_index];
		}
		return 0.0f;
	}
	public final float p_TouchY(int t_index){
		if(t_index>=0 && t_index<32){
			return m__touchY[t_index];
		}
		return 0.0f;
	}
	public final float p_AccelX(){
		return m__accelX;
	}
	public final float p_AccelY(){
		return m__accelY;
	}
	public final void p_SetKeyboardEnabled(boolean t_enabled){
		bb_app.g__game.SetKeyboardEnabled(t_enabled);
	}
}
