/*
 * Pending database operation with its tag and completion callback, completed by c_Firebase's
 * update loop.
 */
package com.solvelix.wordchums;

class c_FirebaseAction extends c_NativeFirebaseDatabaseOnComplete{
	c_FirebaseDatabase m_database=null;
	int m_tag=0;
	c_IFirebaseDatabaseOnComplete m_onComplete=null;
}
