/*
 * Static wrappers that forward each hardware query to NativeDeviceInfo and return its result
 * unchanged. They cover the processor, system and graphics memory, the graphics device, the
 * system-on-chip and the screen size. Counts, sizes and IDs come back as int, while names, vendor
 * and types come back as String, which is the split callers such as the device-info analytics
 * event rely on.
 */
package com.solvelix.wordchums;

class c_DeviceInfo {
	public static int m_GetProcessorCount() {
		return NativeDeviceInfo.GetProcessorCount();
	}

	public static int m_GetSystemMemorySize() {
		return NativeDeviceInfo.GetSystemMemorySize();
	}

	public static int m_GetGraphicsMemorySize() {
		return NativeDeviceInfo.GetGraphicsMemorySize();
	}
	public static int m_GetGraphicsDeviceID() {
		return NativeDeviceInfo.GetGraphicsDeviceID();
	}

	public static int m_GetScreenWidth() {
		return NativeDeviceInfo.GetScreenWidth();
	}

	public static int m_GetProcessorFrequency() {
		return NativeDeviceInfo.GetProcessorFrequency();
	}
	public static String m_GetGraphicsDeviceVendor() {
		return NativeDeviceInfo.GetGraphicsDeviceVendor();
	}
	public static String m_GetProcessorType() {
		return NativeDeviceInfo.GetProcessorType();
	}
	public static String m_GetSystemOnChip() {
		return NativeDeviceInfo.GetSystemOnChip();
	}
	public static String m_GetGraphicsDeviceName() {
		return NativeDeviceInfo.GetGraphicsDeviceName();
	}
	public static int m_GetScreenHeight() {
		return NativeDeviceInfo.GetScreenHeight();
	}
}
