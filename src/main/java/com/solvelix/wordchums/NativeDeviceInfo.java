/*
 * Static queries of hardware and display properties for the game. Each catches its own exceptions
 * and returns an empty string or 0 when the value cannot be read.
 */
package com.solvelix.wordchums;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.WindowManager;

class NativeDeviceInfo {
	public static String GetProcessorType()
	{
		try
		{
			// The first entry of SUPPORTED_ABIS is the device's most preferred ABI.
			String[] platforms = Build.SUPPORTED_ABIS;
			if (platforms != null && platforms.length > 0)
				return platforms[0];
		}
		catch (Exception ex)
		{
		}
		return "";
	}

	public static int GetSystemMemorySize()
	{
		try
		{
			ActivityManager.MemoryInfo mem = new ActivityManager.MemoryInfo();
			ActivityManager am = (ActivityManager) BBAndroidGame.AndroidGame().GetActivity().getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
			if (am != null)
			{
				am.getMemoryInfo(mem);
				// totalMem is in bytes, so dividing by 1048576 gives MiB; for example, 3221225472
				// bytes becomes 3072.
				return (int) (mem.totalMem / 1048576L);
			}
		}
		catch (Exception ex)
		{
		}
		return 0;
	}

	public static int GetProcessorCount()
	{
		try
		{
			// Reports the processors currently available to the runtime, which can be fewer than
			// the physical cores.
			return Runtime.getRuntime().availableProcessors();
		}
		catch (Exception ex)
		{
			return 0;
		}
	}

	public static int GetProcessorFrequency()
	{
		return 0;
	}

	public static String GetSystemOnChip()
	{
		return "";
	}

	public static String GetGraphicsDeviceName()
	{
		return "";
	}

	public static int GetGraphicsDeviceID()
	{
		return 0;
	}

	public static String GetGraphicsDeviceVendor()
	{
		return "";
	}

	public static int GetGraphicsMemorySize()
	{
		return NativeDeviceInfo.GetSystemMemorySize();
	}

	/**
	 * Width in pixels from the default display's metrics, or 0 if the window service or the
	 * metrics call fails.
	 */
	public static int GetScreenWidth()
	{
		WindowManager wm = null;
		DisplayMetrics dm = null;
		int width = 0;

		try
		{
			wm = (WindowManager) BBAndroidGame.AndroidGame().GetActivity().getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
			if (wm != null)
			{
				dm = new DisplayMetrics();
				wm.getDefaultDisplay().getMetrics(dm);
				width = dm.widthPixels;
			}
		}
		catch (Exception ex)
		{
		}
		return width;
	}

	/**
	 * Height in pixels, read the same way as the width.
	 */
	public static int GetScreenHeight()
	{
		WindowManager wm = null;
		DisplayMetrics dm = null;
		int height = 0;

		try
		{
			wm = (WindowManager) BBAndroidGame.AndroidGame().GetActivity().getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
			if (wm != null)
			{
				dm = new DisplayMetrics();
				wm.getDefaultDisplay().getMetrics(dm);
				height = dm.heightPixels;
			}
		}
		catch (Exception ex)
		{
		}
		return height;
	}

}
