/*
 * Builds a sound bank from a JSON list of sound names. Each name is looked up through
 * c_SoundManager.m_GetSound, with this object as the load listener.
 */
package com.solvelix.wordchums;

class c_BankData extends Object implements c_IOnEnLoadBankComplete{
	String m_name="";
	String m_path="";
	c_StringStack m_soundNames = new c_StringStack().m_StringStack_new2();
	c_StringMap19 m_soundDatas = new c_StringMap19().m_StringMap_new();
	
	final public c_BankData m_BankData_new( String name,String path ){
		this.m_name=name;
		this.m_path=path;
		// The file is path plus ".json" and holds an array of sound names.
		String soundNameString = bb_app.g_LoadString(path+".json");
		c_EnJsonArray soundNameArray = new c_EnJsonArray().m_EnJsonArray_new5(soundNameString);
		for (int i=0 ; i<soundNameArray.p_Length() ; ++i)
		{
			String soundName = soundNameArray.p_GetString(i, "");
			m_soundNames.p_Push8(soundName);
			int stringLength = soundName.length();
			c_SoundData soundData;
			// A name of three characters or fewer skips the variant test, so a marker with two
			// digits and no base name is looked up as a plain name.
			if (stringLength > 3)
			{
				// A marker character followed by two digits selects a numbered variant of the sound
				if (soundName.charAt(stringLength - 3) == '\u0089' && soundName.charAt(stringLength - 2) >= '0' && soundName.charAt(stringLength - 2) <= '9' && soundName.charAt(stringLength - 1) >= '0' && soundName.charAt(stringLength - 1) <= '9')
				{
					// For a base name "boom" followed by the marker and "07", the lookup is
					// m_GetSound("boom", 7, true, ...).
					soundData = c_SoundManager.m_GetSound(bb_std_lang.slice(soundName, 0, stringLength-3),
							Integer.parseInt(bb_std_lang.slice(soundName, stringLength - 2).trim()), true, c_SoundManager.m_asyncPreLoad, this);
				}
				else
				{
					soundData = c_SoundManager.m_GetSound(soundName, 0, false, c_SoundManager.m_asyncPreLoad, this);
				}
			}
			else
			{
				soundData = c_SoundManager.m_GetSound(soundName, 0, false, c_SoundManager.m_asyncPreLoad, this);
			}		
			// A name whose lookup returns null stays in m_soundNames but gets no entry in
			// m_soundDatas. A found sound is kept under its full name and made non-discardable.
			if (soundData != null)
			{
				soundData.p_NonDiscardable(true);
				m_soundDatas.p_Set47(soundName, soundData);
			}
		}
		return this;
	}
	final public c_BankData m_BankData_new2(){
		return this;
	}
	/**
	 * A completed load needs no work here.
	 */
	@Override
	final public void p_OnEnLoadBankComplete(c_EnBank bank, String path) {
	}
}
