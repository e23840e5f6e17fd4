/*
 * Steady auth state that the new user, restore and resume states switch to. On each update it
 * calls p_Login whenever the data source says a login is due, and it never changes state itself.
 */
package com.solvelix.wordchums;

class c_PTAuthMaintainState extends c_PTAuthBaseState {
	public final c_PTAuthMaintainState m_PTAuthMaintainState_new(c_PTAuthBaseStateDataSource l_dataSource,c_PTAuthBaseStateDelegate l_delegate) {
		super.m_PTAuthBaseState_new(l_dataSource,l_delegate);
		return this;
	}
	public final c_PTAuthMaintainState m_PTAuthMaintainState_new2() {
		super.m_PTAuthBaseState_new2();
		return this;
	}
	public final void p_UpdateState(float l_realDeltaTime) {
		if(m_dataSource.p_ShouldLogin()) {
			m_delegate.p_Login();
		}
	}
}
