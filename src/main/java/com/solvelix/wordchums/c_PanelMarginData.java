/*
 * Holds a panel's rectangle within its parent and the four margins around it, measured either to
 * the parent edges or to neighbouring margin panels. p_SetPanelInfo stores the rectangle, sets the
 * margins to the parent edges and clears the dirty flag. p_CalcCustomMargins then replaces each
 * margin whose neighbour has margin data. m_marginPanels is indexed 0 top, 1 bottom, 2 left and 3
 * right; the offset getters return 0 when it is null or the slot is empty.
 */
package com.solvelix.wordchums;

class c_PanelMarginData {
	c_EnStack13 m_marginPanels = null;
	boolean m_isDirty = true;
	float m_x1 = 0.0f;
	float m_y1 = 0.0f;
	float m_x2 = 0.0f;
	float m_y2 = 0.0f;
	float m_TopMarginY = 0.0f;
	float m_BotMarginY = 0.0f;
	float m_LeftMarginX = 0.0f;
	float m_RightMarginX = 0.0f;
	public final float p_BotMarginYOffset() {
		if (m_marginPanels != null) {
			c_Panel t_p = m_marginPanels.p_Get2(1);
			if (t_p != null) {
				// Parent height minus the bottom panel's low edge, e.g. parent 600, posY 580,
				// sizeY 40 and anchorY 0.5 give 600 - 560 = 40.
				return t_p.m_parent.m_panelSizeY - (t_p.m_panelPosY - t_p.m_panelSizeY * t_p.m_anchorY);
			}
		}
		return 0.0f;
	}
	public final int p_CalcCustomMargins(c_Panel t_nodePanel, float t_width, float t_height) {
		if (m_marginPanels != null) {
			c_Panel t_top = m_marginPanels.p_Get2(0);
			c_Panel t_bot = m_marginPanels.p_Get2(1);
			c_Panel t_left = m_marginPanels.p_Get2(2);
			c_Panel t_right = m_marginPanels.p_Get2(3);
			// Each neighbour's m_x1..m_y2 must already be set by its own p_SetPanelInfo; otherwise
			// this margin is measured against the default 0.
			if (t_top != null && t_top.m_marginData != null) {
				m_TopMarginY = m_y1 - t_top.m_marginData.m_y2;
			}
			if (t_bot != null && t_bot.m_marginData != null) {
				m_BotMarginY = t_bot.m_marginData.m_y1 - m_y2;
			}
			if (t_left != null && t_left.m_marginData != null) {
				m_LeftMarginX = m_x1 - t_left.m_marginData.m_x2;
			}
			if (t_right != null && t_right.m_marginData != null) {
				m_RightMarginX = t_right.m_marginData.m_x1 - m_x2;
			}
		}
		return 0;
	}
	public final c_Panel p_GetMarginPanel(int t_which) {
		if (m_marginPanels != null) {
			return m_marginPanels.p_Get2(t_which);
		}
		return null;
	}
	public final boolean p_HasCustomMarginPanels() {
		return m_marginPanels != null;
	}
	public final boolean p_IsDirty() {
		return m_isDirty;
	}
	public final float p_LeftMarginXOffset() {
		if (m_marginPanels != null) {
			c_Panel t_p = m_marginPanels.p_Get2(2);
			if (t_p != null) {
				// The left panel's low edge plus its width gives the edge nearest this panel.
				return (t_p.m_panelPosX - t_p.m_panelSizeX * t_p.m_anchorX) + t_p.m_panelSizeX;
			}
		}
		return 0.0f;
	}
	public final float p_RightMarginXOffset() {
		if (m_marginPanels != null) {
			c_Panel t_p = m_marginPanels.p_Get2(3);
			if (t_p != null) {
				// Parent width minus the right panel's low edge.
				return t_p.m_parent.m_panelSizeX - (t_p.m_panelPosX - t_p.m_panelSizeX * t_p.m_anchorX);
			}
		}
		return 0.0f;
	}
	public final int p_SetDirty() {
		this.m_isDirty = true;
		return 0;
	}
	public final int p_SetPanelInfo(float t_x, float t_y, float t_width, float t_height, float t_parentWidth, float t_parentHeight) {
		this.m_x1 = t_x;
		this.m_y1 = t_y;
		this.m_x2 = t_x + t_width;
		this.m_y2 = t_y + t_height;
		// With x 10, y 20 and size 100 by 50 in a 300 by 200 parent, this gives x2 110, y2 70, top
		// 20, bottom 130, left 10 and right 190.
		this.m_TopMarginY = t_y;
		this.m_BotMarginY = t_parentHeight - this.m_y2;
		this.m_LeftMarginX = t_x;
		this.m_RightMarginX = t_parentWidth - this.m_x2;
		this.m_isDirty = false;
		return 0;
	}
	public final float p_TopMarginYOffset() {
		if (m_marginPanels != null) {
			c_Panel t_p = m_marginPanels.p_Get2(0);
			if (t_p != null) {
				// The low edge is pos minus size times anchor, so adding size gives the high edge,
				// e.g. posY 50, sizeY 40 and anchorY 0.5 give 30 + 40 = 70.
				return (t_p.m_panelPosY - t_p.m_panelSizeY * t_p.m_anchorY) + t_p.m_panelSizeY;
			}
		}
		return 0.0f;
	}
	public final c_PanelMarginData m_PanelMarginData_new() {
		return this;
	}
}
