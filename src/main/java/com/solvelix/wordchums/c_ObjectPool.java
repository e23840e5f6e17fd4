/*
 * Keeps recycled objects on static stacks indexed by pool id, and creates those stacks lazily in
 * m_GetPool. An object built with a pool id goes back on its own stack in p_Destroy.
 */
package com.solvelix.wordchums;

class c_ObjectPool {
	static c_Stack15[] m_pools;
	int m_poolId = -1;
	
	public c_ObjectPool(){}

	public final c_ObjectPool m_ObjectPool_new(int t_poolId) {
		this.m_poolId = t_poolId;
		return this;
	}

	public static c_Stack15 m_GetPool(int t_poolId) {
		if (t_poolId < 0) {
			bb_std_lang.error("1");
		}
		if (t_poolId >= bb_std_lang.length(m_pools)) {
			// Grows the array to the requested id plus 400 spare slots. For example, id 114 on an
			// empty array gives 514 slots.
			m_pools = (c_Stack15[]) bb_std_lang.resize(m_pools, t_poolId + 400, c_Stack15.class);
		}
		if (m_pools[t_poolId] == null) {
			m_pools[t_poolId] = new c_Stack15().m_Stack_new();
		}
		return m_pools[t_poolId];
	}

	public int p_Destroy() {
		// An object with pool id -1 is not pooled.
		if (m_poolId == -1) {
			return 0;
		}
		c_Stack15 t_pool = m_GetPool(m_poolId);
		if ((t_pool) != null) {
			t_pool.p_Push144(this);
		}
		return 0;
	}


	public final int p_PoolId() {
		return m_poolId;
	}
	
	public static int m_ClearAllPools() {
		c_Stack15[] t_pools = m_pools;
		int t_index = 0;
		while (t_index < bb_std_lang.length(t_pools)) {
			c_Stack15 t_t = t_pools[t_index];
			t_index = t_index + 1;
			if (t_t != null) {
				t_t.p_Clear();
			}
		}
		return 0;
	}
}
