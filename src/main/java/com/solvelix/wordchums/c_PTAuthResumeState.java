/*
 * Auth state for a returning user: entering it unlocks the account at once, before any login. Each
 * update then waits until the device is online, logs in and switches to the maintain state.
 */
package com.solvelix.wordchums;

class c_PTAuthResumeState extends c_PTAuthBaseState {
	public final c_PTAuthResumeState m_PTAuthResumeState_new(c_PTAuthBaseStateDataSource l_dataSource,c_PTAuthBaseStateDelegate l_delegate) {
		super.m_PTAuthBaseState_new(l_dataSource,l_delegate);
		return this;
	}
	public final c_PTAuthResumeState m_PTAuthResumeState_new2() {
		super.m_PTAuthBaseState_new2();
		return this;
	}
	public final void p_EnterState() {
		m_delegate.p_UnlockAccount();
	}
	public final void p_UpdateState(float l_realDeltaTime) {
		if(m_dataSource.p_IsOnline()) {
			m_delegate.p_Login();
			m_delegate.p_SetState((new c_PTAuthMaintainState()).m_PTAuthMaintainState_new(m_dataSource,m_delegate));
		}
	}
}
