/*
 * Reports JVM heap figures in kilobytes from Runtime: the heap reserved now, the part in use, and
 * the room left before the maximum heap.
 */
package com.solvelix.wordchums;

class NativeSystemInfo
{
	public static int GetAppAllocatedMemoryKb()
	{
		int mem = (int)(Runtime.getRuntime().totalMemory() / 1024);

		return mem;
	}

	public static int GetAppFreeMemoryKb()
	{
		// Room left is maxMemory minus in-use memory, for example 256 MB minus 40 MB gives 221184
		// KB.
		int mem = (int)((Runtime.getRuntime().maxMemory() - (Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory())) / 1024);
		return mem;
	}

	public static int GetAppUsedMemoryKb()
	{
		int mem = (int)((Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory()) / 1024);
		return mem;
	}

}
