/*
 * Auth state for a first-time user: entering it unlocks the account, then each update waits until
 * a user ID exists and the device is online.
 */
package com.solvelix.wordchums;

class c_PTAuthNewUserState extends c_PTAuthBaseState {
	public final c_PTAuthNewUserState m_PTAuthNewUserState_new(c_PTAuthBaseStateDataSource l_dataSource,c_PTAuthBaseStateDelegate l_delegate) {
		super.m_PTAuthBaseState_new(l_dataSource,l_delegate);
		return this;
	}
	public final c_PTAuthNewUserState m_PTAuthNewUserState_new2() {
		super.m_PTAuthBaseState_new2();
		return this;
	}
	public final void p_EnterState() {
		m_delegate.p_UnlockAccount();
	}
	public final void p_UpdateState(float l_realDeltaTime) {
		// Once both conditions hold, the install and device IDs are created before the login, and
		// the state hands over to a new maintain state.
		if(m_dataSource.p_HasUserId() && m_dataSource.p_IsOnline()) {
			m_delegate.p_CreateInstallId();
			m_delegate.p_CreateDeviceId();
			m_delegate.p_Login();
			m_delegate.p_SetState((new c_PTAuthMaintainState()).m_PTAuthMaintainState_new(m_dataSource,m_delegate));
		}
	}
}
