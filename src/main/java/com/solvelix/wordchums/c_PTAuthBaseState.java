/*
 * Base for the authentication states: it stores the data source that is queried for conditions and
 * the delegate that performs actions and switches states. It supplies empty enter, exit and update
 * hooks for subclasses to override.
 */
package com.solvelix.wordchums;

class c_PTAuthBaseState implements c_IState {
	c_PTAuthBaseStateDataSource m_dataSource = null;
	c_PTAuthBaseStateDelegate m_delegate = null;
	public final c_PTAuthBaseState m_PTAuthBaseState_new(c_PTAuthBaseStateDataSource l_dataSource,c_PTAuthBaseStateDelegate l_delegate) {
		m_dataSource=l_dataSource;
		m_delegate=l_delegate;
		return this;
	}
	public final c_PTAuthBaseState m_PTAuthBaseState_new2() {
		return this;
	}
	public void p_EnterState() {
	}
	public final void p_ExitState() {
	}
	public void p_UpdateState(float l_realDeltaTime) {
	}
}
