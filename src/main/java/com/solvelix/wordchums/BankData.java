package com.solvelix.wordchums;

class BankData extends Object implements IOnEnLoadBankComplete{
	String name="";
	String path="";
	StringStack soundNames = new StringStack().init2();
	StringMap19 soundDatas = new StringMap19().init();
	
	final public BankData init( String name,String path ){
		this.name=name;
		this.path=path;
		// The bank's sound names come from a JSON array stored at path plus ".json".
		String soundNameString = App.loadString(path+".json");
		EnJsonArray soundNameArray = new EnJsonArray().init5(soundNameString);
		for (int i=0 ; i<soundNameArray.length() ; ++i)
		{
			String soundName = soundNameArray.getString(i, "");
			soundNames.push8(soundName);
			int stringLength = soundName.length();
			SoundData soundData;
			// Names of three characters or fewer cannot hold the variant suffix.
			if (stringLength > 3)
			{
				// A marker character followed by two digits selects a numbered variant of the sound
				if (soundName.charAt(stringLength - 3) == '\u0089' && soundName.charAt(stringLength - 2) >= '0' && soundName.charAt(stringLength - 2) <= '9' && soundName.charAt(stringLength - 1) >= '0' && soundName.charAt(stringLength - 1) <= '9')
				{
					// A name ending in the marker and "07" loads the base name with variant 7. It
					// is still stored under the full name.
					soundData = SoundManager.getSound(StdLang.slice(soundName, 0, stringLength-3),
							Integer.parseInt(StdLang.slice(soundName, stringLength - 2).trim()), true, SoundManager.asyncPreLoad, this);
				}
				else
				{
					soundData = SoundManager.getSound(soundName, 0, false, SoundManager.asyncPreLoad, this);
				}
			}
			else
			{
				soundData = SoundManager.getSound(soundName, 0, false, SoundManager.asyncPreLoad, this);
			}		
			// A null result is skipped, but the name stays in soundNames.
			if (soundData != null)
			{
				soundData.nonDiscardable(true);
				soundDatas.set47(soundName, soundData);
			}
		}
		return this;
	}
	final public BankData init2(){
		return this;
	}
	@Override
	final public void onEnLoadBankComplete(EnBank bank, String path) {
	}
}
