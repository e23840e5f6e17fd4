/*
 * Plain record pairing a placement name and SDK object with status.
 */
package com.solvelix.wordchums;

import com.tapjoy.TJPlacement;

class NativeTapjoyPlacement
{
	public String name="";
	public TJPlacement placement=null;
	public int status=-1;
}
