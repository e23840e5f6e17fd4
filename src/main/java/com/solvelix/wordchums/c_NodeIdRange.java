/*
 * Holds an inclusive span of integer ids, m_firstId through m_lastId, hands ids out from its low
 * end and can absorb a neighbouring span; p_Compare5 returns 0 on any overlap, so a one-id range
 * compares equal to a range containing that id.
 */
package com.solvelix.wordchums;

class c_NodeIdRange {
	int m_firstId = 0;
	int m_lastId = 0;
	
	public c_NodeIdRange(){
	}

	public final c_NodeIdRange m_NodeIdRange_new(int startId, int endId) {
		m_firstId = startId;
		m_lastId = endId;
		return this;
	}

	public final c_NodeIdRange m_NodeIdRange_new2(int id) {
		m_firstId = id;
		m_lastId = id;
		return this;
	}

	public final int p_Compare5(c_NodeIdRange t_x) {
		if (m_lastId < t_x.m_firstId)
			return -1;
		if (m_firstId > t_x.m_lastId)
			return 1;
		return 0;
	}


	public final int p_GetId() {
		int t_id = m_firstId;
		// Returns the lowest id and shrinks the range; for 5..6, calls give 5 then 6, after which
		// p_IsEmpty is true.
		m_firstId += 1;
		return t_id;
	}

	public final boolean p_IsEmpty() {
		return m_firstId > m_lastId;
	}


	// Absorbs the given range if it directly adjoins this one on either side.
	public final boolean p_MergeCheck(c_NodeIdRange t_x) {
		// x ends just below this range: 10..12 with x 7..9 becomes 7..12.
		if (m_firstId - t_x.m_lastId == 1) {
			m_firstId = t_x.m_firstId;
			return true;
		}
		// x starts just above: 3..5 with x 6..8 becomes 3..8.
		if (m_lastId - t_x.m_firstId == -1) {
			m_lastId = t_x.m_lastId;
			return true;
		}
		return false;
	}
	
	public final c_NodeIdRange m_NodeIdRange_new3() {
		return this;
	}
}
