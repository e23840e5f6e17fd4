/*
 * Turns raw touches on a pooled UI node into gesture ids and sends them to a handler as events.
 * The touch callbacks and the per-frame update drive one state value: 1 while pressed, 2 while a
 * released tap waits for a second tap, 3 after a hold, and 4–7 for swipes. Gestures are sent on
 * release, or for a single tap when the double-tap wait ends.
 */
package com.solvelix.wordchums;

class c_GestureNode extends c_BaseNode{
	c_EventWatcher m_handler;
	float m_minDelta;
	int m_gestureId;
	float m_holdTimer;
	float m_touchX;
	float m_touchY;
	float m_doubleTapTimer;
	float m_gestureTouchX;
	float m_gestureTouchY;
	public final c_GestureNode m_GestureNode_new(int t_objectType){
		super.m_BaseNode_new(t_objectType);
		return this;
	}
	public final int p_GestureId(int t_value){
		// Setting the same id again changes nothing. Every change except to 3 restarts the hold
		// timer, and entering 2 opens a 0.2 s double-tap window.
		if(m_gestureId==t_value){
			return 0;
		}
		m_gestureId=t_value;
		if(t_value!=3){
			m_holdTimer=0.0f;
		}
		if(t_value==2){
			m_doubleTapTimer=0.2f;
		}
		return 0;
	}
	public static c_GestureNode m_CreateGestureNode(c_BaseNode t_parent,int t_iTag,float t_x,float t_y,float t_width,float t_height,c_EventWatcher t_handler){
		c_GestureNode t_newNode=bb_std_lang.as(c_GestureNode.class,c_GestureNode.m_GetFromPool());
		t_newNode.p_OnCreateGestureNode(t_parent,t_iTag,t_x,t_y,t_width,t_height,t_handler);
		return t_newNode;
	}
	public final int p_OnCreateGestureNode(c_BaseNode t_parent,int t_iTag,float t_x,float t_y,float t_width,float t_height,c_EventWatcher t_handler){
		super.p_OnCreate2(t_parent,t_iTag,t_x,t_y,t_width,t_height,0.0f,0.0f,1.0f,1.0f,0.0f,0,1.0f,16777215);
		m_handler=t_handler;
		if(m_handler!=null){
			m_handler.p_WatchEvent(bb_uiid.g_UIId(100,p_UniqueId()));
		}
		p_CanParseTouch2(true);
		// The swipe threshold is an eighth of the display's pixels per inch.
		m_minDelta=(c_EngineApp.m_DisplayPPI())*0.125f;
		return 0;
	}
	public static c_GestureNode m_CreateGestureNode2(c_BaseNode t_parent,int t_iTag,c_Panel t_basePanel,c_EventWatcher t_handler){
		c_GestureNode t_newNode=bb_std_lang.as(c_GestureNode.class,c_GestureNode.m_GetFromPool());
		t_newNode.p_OnCreateGestureNode2(t_parent,t_iTag,t_basePanel,t_handler);
		return t_newNode;
	}
	public final int p_OnCreateGestureNode2(c_BaseNode t_parent,int t_iTag,c_Panel t_basePanel,c_EventWatcher t_handler){
		super.p_OnCreate3(t_parent,t_iTag,t_basePanel,0.0f,0.0f,1.0f,1.0f,0.0f,0,1.0f,16777215);
		m_handler=t_handler;
		if(m_handler!=null){
			m_handler.p_WatchEvent(bb_uiid.g_UIId(100,p_UniqueId()));
		}
		p_CanParseTouch2(true);
		m_minDelta=(c_EngineApp.m_DisplayPPI())*0.125f;
		return 0;
	}
	public static Object m_GetFromPool(){
		// Reuses a node from pool 33, the same object type that new nodes are created with.
		c_Stack15 t_poolStack=c_ObjectPool.m_GetPool(33);
		if(t_poolStack.p_Length()>0){
			return t_poolStack.p_Pop();
		}
		return (new c_GestureNode()).m_GestureNode_new(33);
	}
	@Override
	public final int p_OnDestroy(){
		if(m_handler!=null){
			m_handler.p_WatchEventStop(bb_uiid.g_UIId(100,p_UniqueId()));
		}
		m_handler=null;
		m_gestureId=0;
		m_holdTimer=0.0f;
		m_touchX=0.0f;
		m_touchY=0.0f;
		return 0;
	}
	@Override
	public final int p_OnTouchCancel(){
		super.p_OnTouchCancel();
		p_GestureId(0);
		return 0;
	}
	@Override
	public final int p_OnTouchDown(float t_x,float t_y){
		m_touchX=t_x;
		m_touchY=t_y;
		p_Touched2(true);
		// A touch during the double-tap window keeps id 2, so the release that follows sends a
		// double tap.
		if(m_gestureId!=2){
			p_GestureId(1);
		}
		return 0;
	}
	@Override
	public final int p_OnTouchMove(float t_x,float t_y){
		float t_deltaX=t_x-m_touchX;
		float t_deltaY=t_y-m_touchY;
		// Distance is |dx|+|dy| from the last accepted point. The reference point then moves to
		// the current point, so the id reflects only the latest segment. A larger horizontal
		// change gives 7 for dx>=0 and 6 otherwise; a larger vertical change gives 5 for dy>=0 and
		// 4 otherwise.
		if(bb_math.g_Abs2(t_deltaX)+bb_math.g_Abs2(t_deltaY)>=m_minDelta){
			m_touchX=t_x;
			m_touchY=t_y;
			int t_newId=0;
			if(bb_math.g_Abs2(t_deltaX)>bb_math.g_Abs2(t_deltaY)){
				t_newId=6;
				if(t_deltaX>=0.0f){
					t_newId=7;
				}
			}else{
				t_newId=4;
				if(t_deltaY>=0.0f){
					t_newId=5;
				}
			}
			p_GestureId(t_newId);
		}
		return 0;
	}
	@Override
	public final int p_OnTouchUp(float t_x,float t_y){
		m_gestureTouchX=t_x;
		m_gestureTouchY=t_y;
		// A first tap is not sent yet: it becomes 2 and waits in OnUpdate2. A hold released
		// outside the node is dropped and returns 0. Every other release sends the current id.
		if(m_gestureId==1){
			p_GestureId(2);
			return 1;
		}else{
			if(m_gestureId==3){
				if(!p_Inside(t_x,t_y,0.0f,0.0f,-99999.0f,-99999.0f)){
					p_GestureId(0);
					return 0;
				}
			}
		}
		p_SendGestureEvent(m_gestureId);
		p_GestureId(0);
		return 1;
	}
	@Override
	public final boolean p_TouchCheck(float t_x,float t_y){
		if(!p_Touchable()){
			return false;
		}
		// Once touched, the node keeps receiving the touch even outside its bounds.
		if(p_Touched()){
			return true;
		}
		return p_Inside(t_x,t_y,0.0f,0.0f,-99999.0f,-99999.0f);
	}
	@Override
	public final int p_OnTouchable(boolean t_value){
		if(!t_value){
			p_TouchCancel();
		}
		return 0;
	}
	@Override
	public final int p_OnUpdate2(float t_dt){
		// Example: after a tap the hold timer restarts at 0. The 0.2 s window ends before the 0.4
		// s hold threshold, so a lone tap is sent as gesture 1.
		m_holdTimer+=t_dt;
		if(m_gestureId!=3){
			if(m_holdTimer>=0.4f){
				p_GestureId(3);
			}
		}
		if(m_doubleTapTimer>0.0f){
			if(m_gestureId==2){
				m_doubleTapTimer-=t_dt;
				if(m_doubleTapTimer<=0.0f){
					p_SendGestureEvent(1);
					p_GestureId(0);
				}
			}else{
				m_doubleTapTimer=0.0f;
			}
		}
		return 0;
	}
	public final int p_SendGestureEvent(int t_gesture){
		// The event carries the hold timer and the last release point. Gesture 0 is never sent.
		if(m_handler!=null && t_gesture!=0){
			c_EventData t_sender=p_UserEventData();
			c_EventData t_event=c_EventData.m_Create2(t_gesture);
			t_event.p_SetFloat(m_holdTimer);
			t_event.p_SetVector((new c_Vector()).m_Vector_new(m_gestureTouchX,m_gestureTouchY));
			c_EventManager.m_CallEvent(bb_uiid.g_UIId(100,p_UniqueId()),c_EventData.m_Create2(p_Tag()),t_event,t_sender);
		}
		return 0;
	}
}
