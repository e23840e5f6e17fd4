/*
 * Auth state that follows the reinstall login: it waits while a login is in progress, then
 * restores the user ID, unlocks the account and switches to the maintain state.
 */
package com.solvelix.wordchums;

class c_PTAuthRestoreState extends c_PTAuthBaseState {
	public final c_PTAuthRestoreState m_PTAuthRestoreState_new(c_PTAuthBaseStateDataSource l_dataSource,c_PTAuthBaseStateDelegate l_delegate) {
		super.m_PTAuthBaseState_new(l_dataSource,l_delegate);
		return this;
	}
	public final c_PTAuthRestoreState m_PTAuthRestoreState_new2() {
		super.m_PTAuthBaseState_new2();
		return this;
	}
	public final void p_UpdateState(float l_realDeltaTime) {
		// Returning early stops the restore from running before the login started by the reinstall
		// state has finished.
		if(m_dataSource.p_IsLoggingIn()) {
			return;
		}
		m_delegate.p_RestoreUserId();
		m_delegate.p_UnlockAccount();
		m_delegate.p_SetState((new c_PTAuthMaintainState()).m_PTAuthMaintainState_new(m_dataSource,m_delegate));
	}
}
