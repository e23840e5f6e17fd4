/*
 * Builds and sends a "deviceInfo" analytics event. The constructor passes the event name to the
 * base constructor, then stores one m_data entry for each c_DeviceInfo query. m_AppLaunch creates
 * the event and calls p_Track at once.
 */
package com.solvelix.wordchums;

class c_DeviceInfoPTAnalyticEvent extends c_PTAnalyticEvent {

	public static void m_AppLaunch(){
		new c_DeviceInfoPTAnalyticEvent().m_DeviceInfoPTAnalyticEvent_new().p_Track();
	}

	public final c_DeviceInfoPTAnalyticEvent m_DeviceInfoPTAnalyticEvent_new() {
		// The base constructor runs first with the event name, and the fields are added after it.
		// String results go through p_Set10 and int results through p_Set13, so a query that
		// changes its return type must also switch setters.
		super.m_PTAnalyticEvent_new("deviceInfo");
		m_data.p_Set10("processorType",c_DeviceInfo.m_GetProcessorType());
		m_data.p_Set13("processorFrequency",c_DeviceInfo.m_GetProcessorFrequency());
		m_data.p_Set13("processorCount",c_DeviceInfo.m_GetProcessorCount());
		m_data.p_Set13("systemMemorySize",c_DeviceInfo.m_GetSystemMemorySize());
		m_data.p_Set13("graphicsMemorySize",c_DeviceInfo.m_GetGraphicsMemorySize());
		m_data.p_Set10("graphicsDeviceName",c_DeviceInfo.m_GetGraphicsDeviceName());
		m_data.p_Set10("graphicsDeviceVendor",c_DeviceInfo.m_GetGraphicsDeviceVendor());
		m_data.p_Set13("graphicsDeviceId",c_DeviceInfo.m_GetGraphicsDeviceID());
		m_data.p_Set13("screenWidth",c_DeviceInfo.m_GetScreenWidth());
		m_data.p_Set13("screenHeight",c_DeviceInfo.m_GetScreenHeight());
		m_data.p_Set10("systemOnChip",c_DeviceInfo.m_GetSystemOnChip());
		return this;
	}
}
