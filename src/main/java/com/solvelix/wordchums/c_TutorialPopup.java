/*
 * An alert node that closes with a fade. It fades out rectangle 1 and sliced image 3 over 0.25,
 * plus nodes 100 and 101 when present. Once the sliced image has no actions left, it passes
 * control to the base alert's p_OnNodeAction. Closing starts from any node action or from a
 * scripted "Close" step owned by "TutorialPopup", and m_mDone keeps the node action from starting
 * the fade twice.
 */
package com.solvelix.wordchums;

class c_TutorialPopup extends c_AlertNode{
	c_FadeAction m_mFadeAction;
	c_TutorialPopup() {
		m_mFadeAction=null;
	}
	@Override public final int p_OnNodeAction(int t_event,c_EventData t_eventData,c_EventData t_otherEventData) {
		if(!this.m_mDone){
			c_RectangleNode t_pSRect=p_GetMRectangle(1,true);
			this.m_mFadeAction=c_FadeAction.m_CreateFadeAction2(t_pSRect,0.0f,0.25f,131074);
			c_SlicedImageNode t_pSSpr=p_GetMSlicedImage(3,true);
			c_FadeAction.m_CreateFadeAction2(t_pSSpr,0.0f,0.25f,131074);
			if(this.p_GetMNode(100,true)!=null){
				this.m_mFadeAction=c_FadeAction.m_CreateFadeAction2(this.p_GetMNode(100,true),0.0f,0.25f,131074);
			}
			if(this.p_GetMNode(101,true)!=null){
				this.m_mFadeAction=c_FadeAction.m_CreateFadeAction2(this.p_GetMNode(101,true),0.0f,0.25f,131074);
			}
			this.m_mDone=true;
		}
		return 0;
	}
	@Override public final int p_OnUpdate2(float t_systemDelta) {
		p_ProcessCommands();
		if(!this.m_mDone && this.p_GetMButton(-1,true)!=null){
			// Until the popup is done, the button fetched with id -1 is unlocked as soon as it has
			// no pending actions.
			if(!this.p_GetMButton(-1,true).p_HasActions(0,true)){
				this.p_GetMButton(-1,true).p_Locked2(false);
			}
		}
		if(this.m_mDone && this.p_GetMSlicedImage(3,true)!=null){
			// Completion waits for the sliced image's fade to finish, not for the rectangle's.
			if(!this.p_GetMSlicedImage(3,true).p_HasActions(0,true)){
				super.p_OnNodeAction(-1,null,null);
			}
		}
		return 0;
	}
	public final int p_ProcessCommands() {
		// Every consecutive queued step owned by "TutorialPopup" is completed in this call,
		// through recursion. Steps other than "Close" are consumed with no effect.
		if(c_Commands.m_StepOwner().compareTo("TutorialPopup")==0){
			if(c_Commands.m_StepAction().compareTo("Close")==0){
				c_RectangleNode t_pSRect=this.p_GetMRectangle(1,true);
				this.m_mFadeAction=c_FadeAction.m_CreateFadeAction2(t_pSRect,0.0f,0.25f,131074);
				c_SlicedImageNode t_pSSpr=this.p_GetMSlicedImage(3,true);
				c_FadeAction.m_CreateFadeAction2(t_pSSpr,0.0f,0.25f,131074);
				this.m_mDone=true;
			}
			c_Commands.m_CompleteStep();
			p_ProcessCommands();
		}
		return 0;
	}
}
