/*
 * Pulls or pushes a particle along the line to the force position, with a constant strength set by
 * m_acceleration.
 */
package com.solvelix.wordchums;

class c_PointForce extends c_Force
{
	c_PointForce() { }

	float m_acceleration = .0f;

	public final c_PointForce m_PointForce_new(float f_accel) {
		super.m_Force_new();
		m_acceleration = f_accel;
		// Type 2 marks a point force; m_PointForce_new3 leaves the type unset.
		m_type = 2;
		return this;
	}

	public final c_PointForce m_PointForce_new2(c_EnJsonObject f_object) {
		super.m_Force_new();
		m_acceleration = f_object.p_Get10("a", .0f);
		m_type = 2;
		return this;
	}

	public final c_PointForce m_PointForce_new3() {
		super.m_Force_new();
		return this;
	}

	/**
	 * The velocity change is -offset * (a / distance), i.e. magnitude a along the unit direction
	 * to the point, so a positive a attracts. The early return avoids dividing by zero distance.
	 * Example: offset (3,4), a = 10 gives distance 5 and r = 2, so vx drops by 6 and vy by 8 per
	 * unit of rate and scale.
	 */
	public final void p_Apply(float f_updateRate, float f_scaleX, float f_scaleY) {
		if (m_partX == m_x && m_partY == m_y) {
			return;
		}
		float f_xd = m_partX - m_x;
		float f_yd = m_partY - m_y;

		float f_d = (float)Math.sqrt((f_xd * f_xd + f_yd * f_yd));
		float f_r = m_acceleration / f_d;

		m_partVX += -f_xd * f_r * f_scaleX * f_updateRate;
		m_partVY += -f_yd * f_r * f_scaleY * f_updateRate;
	}
}
