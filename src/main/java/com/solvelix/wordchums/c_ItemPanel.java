package com.solvelix.wordchums;

/**
 * Layout panel of one list item type (UI id type 1006).
 */
class c_ItemPanel extends c_Panel{
	public c_ItemPanel(){
	}
}
