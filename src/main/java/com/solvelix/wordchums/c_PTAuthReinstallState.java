/*
 * Auth state for a reinstall: it does nothing while offline. On the first online update it creates
 * a new install ID, logs in and switches to the restore state, which waits for that login to
 * finish.
 */
package com.solvelix.wordchums;

class c_PTAuthReinstallState extends c_PTAuthBaseState {
	public final c_PTAuthReinstallState m_PTAuthReinstallState_new(c_PTAuthBaseStateDataSource l_dataSource,c_PTAuthBaseStateDelegate l_delegate) {
		super.m_PTAuthBaseState_new(l_dataSource,l_delegate);
		return this;
	}
	public final c_PTAuthReinstallState m_PTAuthReinstallState_new2() {
		super.m_PTAuthBaseState_new2();
		return this;
	}
	public final void p_UpdateState(float l_realDeltaTime) {
		if(m_dataSource.p_IsOnline()) {
			m_delegate.p_CreateInstallId();
			m_delegate.p_Login();
			m_delegate.p_SetState((new c_PTAuthRestoreState()).m_PTAuthRestoreState_new(m_dataSource,m_delegate));
		}
	}
}
