/*
 * Shows a modal dialog with definitions for one or two words fetched from the game server. The
 * constructor builds a placeholder layout with a spinner, records the words and starts an HTTP
 * request. OnUpdate2 polls that request each frame. Once the request is done and the entry
 * animation has finished, it rebuilds the panels with either definition items or a
 * connection-failure message and replays the entry animations. m_mStatus is 2 while the request is
 * pending and 1 after results are shown. Closing takes two steps: p_close starts the exit
 * animation and sets m_mDone, and OnUpdate2 removes the dialog once that animation ends.
 */
package com.solvelix.wordchums;

class c_DefinitionDialog extends c_WordChumsScene
{
	c_EnHttpRequest m_mRequest;
	int m_mWordCount;
	/**
	 * Lowercased "luw" values from the response, one per word in response order; the Wordnik link
	 * prefers these over the typed words.
	 */
	c_StringStack m_mReturnedWords;
	/**
	 * Number of list items built for each word. Items are tagged from 100 upward, counting across
	 * both words, so word 2's items start at tag 100 plus word 1's count.
	 */
	int m_mWord1DefinitionCount;
	int m_mWord2DefinitionCount;
	c_GameScene m_mGameScene;
	c_ListNode m_mListWord1;
	c_ListNode m_mListWord2;
	c_SliderNode m_mSliderWord1;
	c_SliderNode m_mSliderWord2;
	c_ButtonNode m_mButtonWord1;
	c_ButtonNode m_mButtonWord2;
	c_LabelNode m_mLabelWordSingle;
	c_LabelNode m_mLabelWord1;
	c_LabelNode m_mLabelWord2;
	/**
	 * Words as passed in, in their original case, at most two; only the first m_mWordCount slots
	 * are filled.
	 */
	String[] m_mWords;
	String m_mWordsToLookup;
	/**
	 * Index of the visible tab, 0 or 1; it also picks which word the link buttons open.
	 */
	int m_mTab;
	int m_mStatus;
	int m_mButtonTag;
	boolean m_mDone;
	public c_DefinitionDialog() {
		super();
		m_mRequest=null;
		m_mWordCount=0;
		m_mReturnedWords=(new c_StringStack()).m_StringStack_new2();
		m_mWord1DefinitionCount=0;
		m_mWord2DefinitionCount=0;
		m_mGameScene=null;
		m_mListWord1=null;
		m_mListWord2=null;
		m_mSliderWord1=null;
		m_mSliderWord2=null;
		m_mButtonWord1=null;
		m_mButtonWord2=null;
		m_mLabelWordSingle=null;
		m_mLabelWord1=null;
		m_mLabelWord2=null;
		m_mWords=bb_std_lang.stringArray(2);
		m_mWordsToLookup="";
		m_mTab=-1;
		m_mStatus=0;
		m_mButtonTag=-1;
		m_mDone=false;
	}
	public final c_DefinitionDialog m_DefinitionDialog_new(c_GameScene t_gameScene,String t_word1,
		String t_word2,boolean t_forceLookup) {
		super.m_WordChumsScene_new("Definition");
		// Builds the placeholder layout: with both flags false, nothing is destroyed, and only the
		// empty dialog, spinner and hidden lists are created.
		p_SetupPanels3(false,false);
		p_AutoGenScene();
		m_mGameScene=t_gameScene;
		// Lists 10 and 11 are made untouchable only in this placeholder layout; the rebuild in
		// OnUpdate2 does not repeat this.
		p_GetMList(10,true).p_Touchable2(false);
		p_GetMList(11,true).p_Touchable2(false);
		p_setFields();
		if(t_word1.length()!=0){
			p_addWord(t_word1);
		}
		// A second word equal to the first, compared exactly and case-sensitively, is dropped, so
		// the dialog shows a single word.
		if(t_word2.length()!=0 && t_word2.compareTo(t_word1)!=0){
			p_addWord(t_word2);
		}
		p_setTab(0);
		p_updateTabs();
		// Only starts the request; the response is consumed later in OnUpdate2.
		p_requestLookup(t_forceLookup);
		c_WordChumsScene.m_DialogEnterBottom(p_GetMNode(2,false),p_GetMRectangle(1,false));
		c_SpinnerAction.m_CreateSpinnerAction(p_GetMImage(21,true),1.0f,-1);
		c_EngineApp.m_AddForegroundScene(this);
		return this;
	}
	public final c_DefinitionDialog m_DefinitionDialog_new2() {
		super.m_WordChumsScene_new2();
		return this;
	}
	@Override
	public final boolean p_OnBack() {
		p_close();
		return true;
	}
	@Override
	public final int p_OnNodeAction(int t_tag,c_EventData t_data,c_EventData t_extraData) {
		m_mButtonTag=t_tag;
		// Tags 12 and 13 are the two sliders, and their value moves the matching list; OnUpdate2
		// does the reverse and copies the list position into the slider.
		if(t_tag==12){
			m_mListWord1.p_SetListPos((t_data.p_GetFloat3()));
		}else{
			if(t_tag==13){
				m_mListWord2.p_SetListPos((t_data.p_GetFloat3()));
			}else{
				if(t_tag==22){
					p_close();
				}else{
					if(t_tag==23){
						p_setTab(0);
					}else{
						if(t_tag==24){
							p_setTab(1);
						}else{
							if(t_tag==25){
								// Wordnik link: uses the server's returned spelling for the
								// current tab if there is one, falls back to the typed word in
								// lowercase, and otherwise opens the site root.
								String t_url="https://m.wordnik.com";
								if(m_mTab<m_mReturnedWords.p_Length()){
									t_url="https://m.wordnik.com/words/"+m_mReturnedWords.p_Get2(m_mTab);
								}else{
									if(m_mTab<m_mWordCount){
										t_url="https://m.wordnik.com/words/"+m_mWords[m_mTab].toLowerCase();
									}
								}
								c_Util.m_LaunchBrowser(t_url);
								// After launching the browser, the dialog is removed at once
								// without the exit animation, either through the game scene or by
								// removing this foreground scene.
								if(m_mGameScene!=null){
									m_mGameScene.p_closeDefinitionsDialog();
									return 0;
								}
								c_EngineApp.m_RemoveForegroundScene(this,true);
							}else{
								// LOOKUP button, which is only built for definitions with the ndm
								// flag; it uses the typed word in its original case.
								if(t_tag==26){
									c_Util.m_LaunchBrowser("http://scrabble.merriam.com/finder/"+m_mWords[m_mTab]);
									if(m_mGameScene!=null){
										m_mGameScene.p_closeDefinitionsDialog();
										return 0;
									}
									c_EngineApp.m_RemoveForegroundScene(this,true);
								}
							}
						}
					}
				}
			}
		}
		return 0;
	}
	@Override
	public final int p_OnUpdate2(float t_dt) {
		if((m_mSliderWord2)!=null && (m_mSliderWord1)!=null && p_definitionsReady()){
			c_BaseNode t_sldr=null;
			boolean t_visible=false;
			if(m_mTab==0){
				m_mSliderWord2.p_Visible(false);
				// Handle size is the visible fraction of the list, with a floor of 24 pixels'
				// worth. Example: a 470-high panel over a 940-high list gives max(24/470≈0.05,
				// 0.5) = 0.5.
				m_mSliderWord1.p_SetHandleSize(bb_math.g_Max2(24.0f/m_mListWord1.p_PanelHeight(),m_mListWord1.p_PanelHeight()/m_mListWord1.p_ListHeight()),true);
				m_mSliderWord1.p_SetVal(m_mListWord1.p_GetListPos());
				t_sldr=(m_mSliderWord1);
				// The slider is shown only when the list is taller than its panel.
				t_visible=m_mListWord1.p_PanelHeight()<m_mListWord1.p_ListHeight();
			}else{
				m_mSliderWord1.p_Visible(false);
				m_mSliderWord2.p_SetHandleSize(bb_math.g_Max2(24.0f/m_mListWord2.p_PanelHeight(),m_mListWord2.p_PanelHeight()/m_mListWord2.p_ListHeight()),true);
				m_mSliderWord2.p_SetVal(m_mListWord2.p_GetListPos());
				t_sldr=(m_mSliderWord2);
				t_visible=m_mListWord2.p_PanelHeight()<m_mListWord2.p_ListHeight();
			}
			t_sldr.p_Visible(t_visible);
		}
		// Finishes a close started by p_close once the dialog node has no exit actions left to
		// run.
		if(m_mDone && p_GetMNode(2,false)!=null && !p_GetMNode(2,false).p_HasActions(0,true)){
			if(m_mGameScene!=null){
				if(m_mGameScene.p_getAllowAchievement()){
					c_StatsData t_data=c_Data.m_getStatsData();
					if(t_data!=null){
						if(t_data.p_checkAchievementForTypeAtLeast(15,1)){
							t_data.p_updateAchievementsOnServer();
						}
					}
				}
				m_mGameScene.p_closeDefinitionsDialog();
			}else{
				c_EngineApp.m_RemoveForegroundScene(this,true);
			}
		}
		// Waits for both the request and the entry animation to finish; setting the status to 1
		// makes this block run only once.
		if(m_mStatus==2 && m_mRequest.p_GetDone() && p_GetMNode(2,false)!=null && !p_GetMNode(2,false).p_HasActions(0,true)){
			m_mStatus=1;
			if(m_mRequest.p_GetResponseCode()==0 && m_mRequest.p_GetResponseArray().p_Length()>0){
				c_Analytics.m_Event("wordDefined",0).p_Parameter2("definitionAvailable",true).p_Track();
				// Both rebuilds destroy the placeholder: success fills the lists with definitions,
				// and failure shows a connection message.
				p_SetupPanels3(true,false);
			}else{
				c_Analytics.m_Event("wordDefined",0).p_Parameter2("definitionAvailable",false).p_Track();
				p_SetupPanels3(false,true);
			}
			// The scene is regenerated from the new panels, so p_setFields must run again to
			// refresh the cached node references before items are inserted and tabs updated.
			p_AutoGenScene();
			p_setFields();
			p_addDefinitionItemsToList();
			p_updateTabs();
			p_setTab(0);
			// Fades the spinner out, fades the shade up to 0.6 and plays the dialog's entry again.
			c_FadeAction.m_CreateFadeAction2(p_GetMImage(21,true),0.0f,0.12f,131074);
			c_FadeAction.m_CreateFadeAction2(p_GetMRectangle(1,false),0.6f,0.0f,65536);
			c_EnterAction.m_CreateEnterAction2(p_GetMNode(2,false),0.0f,131072);
		}
		return 0;
	}
	public final int p_SetupPanels3(boolean t_success,boolean t_showFailureMessage) {
		c_Panel t_p=p_PortraitPanel();
		// Definitions are used only if the request really succeeded, whatever the caller passes.
		boolean t_success2=p_definitionsReady() && t_success;
		// The old dialog and shade nodes are destroyed only when a final layout replaces them; the
		// first call, with both flags false, skips this.
		if(t_success2 || t_showFailureMessage){
			p_GetMNode(2,true).p_Destroy();
			p_GetMRectangle(1,true).p_Destroy();
		}
		p_AddShadePanel(t_p,1).p_Visible(false);
		c_Panel[] t_lists=new c_Panel[2];
		c_Panel t_dialog=c_WordChumsScene.m_AddMenuDialogPanel(t_p,0.0f,0.0f,640.0f,708.0f,6172,2).p_Visible(false);
		c_WordChumsScene.m_AddCenteredButton(t_dialog,0.0f,28.0f,584.0f,100.0f,28,22,"OK",0,32.0f,"hdr","ui_button");
		c_Panel.m_AddMLabelPanel(t_dialog,0.0f,32.0f,111.0f,44.0f,24,30,"WORD","hdr",32.0f,16777215,2,0,false,false);
		c_Panel t_tabWord1=c_Panel.m_AddMButtonPanel(t_dialog,14.0f,16.0f,306.0f,64.0f,0,23,"tile_tab_L","ui_back",false,0.0f,true).p_Anchor(0.5f,0.5f);
		c_Panel.m_AddMLabelPanel(t_tabWord1,0.0f,0.0f,306.0f,64.0f,30,31,"WORD1","hdr",32.0f,16777215,2,0,
			false,false);
		c_Panel t_tabWord2=c_Panel.m_AddMButtonPanel(t_dialog,14.0f,16.0f,306.0f,64.0f,18,24,"tile_tab_R","ui_back",false,0.0f,true).p_Anchor(0.5f,0.5f);
		c_Panel.m_AddMLabelPanel(t_tabWord2,0.0f,0.0f,306.0f,64.0f,30,32,"WORD2","hdr",32.0f,16777215,2,0,
			false,false);
		c_Panel.m_AddMImagePanel(t_dialog,0.0f,0.0f,32.0f,32.0f,126,21,"spinner",0,0.5f,0.5f,1.0f,1.0f).p_Visible(true);
		c_Panel.m_AddMSlicedImagePanel(t_dialog,0.0f,86.0f,620.0f,486.0f,1946,4,"list_border",0,0.5f,0.5f,1.0f,
			1.0f,16777215).p_LocalZ(1);
		c_Panel.m_AddMRectanglePanel(t_dialog,0.0f,94.0f,612.0f-8.0f,470.0f,1946,3,16777215);
		t_lists[0]=c_Panel.m_AddMListPanel(t_dialog,32.0f,94.0f,612.0f-36.0f,470.0f,1930,10,false).p_Visible(false);
		t_lists[1]=c_Panel.m_AddMListPanel(t_dialog,32.0f,94.0f,612.0f-36.0f,470.0f,1930,11,false).p_Visible(false);
		if(t_success2){
			c_EnJsonArray t_wordArray=m_mRequest.p_GetResponseArray();
			c_Panel t_item=null;
			int t_itemCount=0;
			// Reads at most m_mWordCount entries, one per list; any extra response entries are
			// ignored.
			for(int t_wordIdx=0;t_wordIdx<t_wordArray.p_Length() && t_wordIdx<m_mWordCount;t_wordIdx=t_wordIdx+1){
				c_EnJsonObject t_wordObj=t_wordArray.p_GetObject(t_wordIdx);
				String t_gw=t_wordObj.p_GetString2("luw","");
				m_mReturnedWords.p_Push8(t_gw.toLowerCase());
				c_EnJsonArray t_definitions=t_wordObj.p_GetArray2("dws");
				// With several definitions, entry 0 is skipped. A lone entry 0 is shown and titled
				// with the looked-up word instead of its own "dw" value.
				int t_defIdx=1;
				if(t_definitions.p_Length()<=1){
					t_defIdx=0;
				}
				while(t_defIdx<t_definitions.p_Length()){
					c_EnJsonObject t_defObj=t_definitions.p_GetObject(t_defIdx);
					String t_w=t_defObj.p_GetString2("dw","");
					if(t_defIdx==0){
						t_w=t_gw;
					}
					c_EnJsonArray t_dsArray=t_defObj.p_GetArray2("ds");
					boolean t_ndm=t_defObj.p_GetBool2("ndm",false);
					// Header item for the definition's word; m_mWordCount never exceeds 2, so one
					// of these two branches always sets t_item.
					if(t_wordIdx==0){
						t_item=c_Panel.m_AddMItemPanel(t_lists[t_wordIdx],0.0f,0.0f,612.0f-36.0f,80.0f,10,100+t_itemCount);
					}else{
						if(t_wordIdx==1){
							t_item=c_Panel.m_AddMItemPanel(t_lists[t_wordIdx],0.0f,0.0f,612.0f-36.0f,80.0f,10,100+t_itemCount);
						}
					}
					String t_line=t_w.toLowerCase();
					c_Panel.m_AddMLabelPanel(t_item,0.0f,10.0f,612.0f-36.0f,80.0f,30,1,t_line,"txt",
						36.0f,0,0,1,true,false);
					t_itemCount+=1;
					String t_source="";
					int t_senseIdx=0;
					// Senses come from "ds" as sense/source pairs, and a trailing unpaired entry
					// is never shown. Consecutive senses with the same source form a group.
					// Example: [s1,A,s2,A,s3,B] adds s1, s2, then source A, then s3; source B is
					// added after the loop with the Wordnik badge.
					while(t_senseIdx+1<t_dsArray.p_Length() && !t_ndm){
						do{
							String t_sense=t_dsArray.p_GetString(t_senseIdx,"");
							c_LabelNode t_label3=c_LabelNode.m_CreateLabelNode(null,0,0.0f,0.0f,561.0f,0.0f,t_sense,"txt",
								24.0f,0,0,1,true,false,null);
							t_label3.p_ScaleWithScreen(false);
							// Height is measured with a throwaway label at item width, truncated
							// to whole pixels; the item adds 8 pixels to it.
							float t_height=(float)((int)(t_label3.p_Height()*1.0f));
							t_label3.p_Destroy();
							c_Panel t_panel=c_Panel.m_AddMItemPanel(t_lists[t_wordIdx],0.0f,0.0f,612.0f-36.0f,t_height+8.0f,10,100+t_itemCount);
							if(t_ndm){
								t_sense="Our in-game service does not have this definition.  Tap LOOKUP below to look it up in the official Merriam Webster\u2019s Scrabble dictionary.";
								c_LabelNode t_label4=c_LabelNode.m_CreateLabelNode(null,0,0.0f,0.0f,562.0f,0.0f,t_sense,"txt",
									24.0f,16777215,0,1,true,false,null);
								t_label4.p_ScaleWithScreen(false);
								t_height=(float)((int)t_label4.p_Height());
								t_label4.p_Destroy();
							}
							c_Panel.m_AddMLabelPanel(t_panel,0.0f,0.0f,612.0f-36.0f,t_height,30,1,t_sense,"txt",
								24.0f,0,0,1,true,false);
							t_itemCount+=1;
							// entries come in pairs: sense text followed by its source
							t_source=t_dsArray.p_GetString(t_senseIdx+1,"");
							t_senseIdx+=2;
						}while(t_senseIdx+1<t_dsArray.p_Length() && t_source.compareTo(t_dsArray.p_GetString(t_senseIdx+1,""))==0);
						// Each group of senses is followed by its source. The last group's source is added below.
						if(t_senseIdx+1<t_dsArray.p_Length()){
							c_Panel.m_AddMLabelPanel(c_Panel.m_AddMItemPanel(t_lists[t_wordIdx],0.0f,0.0f,612.0f-36.0f,64.0f,0,t_itemCount+100),
								0.0f,0.0f,612.0f-36.0f,64.0f,30,1,t_source,"txt",20.0f,6710886,0,1,true,false);
							t_itemCount+=1;
						}
					}
					// An ndm definition shows no senses, only a notice, a note and a LOOKUP
					// button, which take three item tags.
					if(t_ndm){
						c_Panel.m_AddMLabelPanel(c_Panel.m_AddMItemPanel(t_lists[t_wordIdx],0.0f,0.0f,612.0f-36.0f,112.0f,0,t_itemCount+100),
							0.0f,0.0f,612.0f-36.0f,112.0f,30,1,
							"Our in-game service does not have this definition.  Tap LOOKUP below to look it up in the official Merriam Webster\u2019s Scrabble dictionary.",
							"txt",24.0f,6710886,0,1,true,false);
						c_Panel.m_AddMLabelPanel(c_Panel.m_AddMItemPanel(t_lists[t_wordIdx],0.0f,0.0f,612.0f-36.0f,50.0f,0,t_itemCount+101),
							0.0f,0.0f,612.0f-36.0f,50.0f,30,1,"* LOOKUP will leave Word Chums","txt",20.0f,6710886,0,1,true,false);
						t_item=c_Panel.m_AddMItemPanel(t_lists[t_wordIdx],0.0f,0.0f,612.0f-36.0f,88.0f,10,t_itemCount+102);
						c_WordChumsScene.m_AddCenteredButton(t_item,0.0f,0.0f,196.0f,76.0f,6,26,"LOOKUP",0,32.0f,
							"hdr","ui_button");
						t_itemCount+=3;
					}else{
						c_Panel.m_AddMLabelPanel(c_Panel.m_AddMItemPanel(t_lists[t_wordIdx],0.0f,0.0f,612.0f-36.0f,64.0f,0,t_itemCount+100),
							0.0f,0.0f,612.0f-36.0f,64.0f,30,1,t_source,"txt",20.0f,6710886,0,1,true,false);
						t_item=c_Panel.m_AddMItemPanel(t_lists[t_wordIdx],0.0f,0.0f,612.0f-36.0f,48.0f,10,t_itemCount+101);
						c_Panel.m_AddMButtonPanel(t_item,0.0f,0.0f,217.0f,26.0f,102,25,"wordnik_badge_a1","",
							false,0.0f,false);
						t_itemCount+=2;
					}
					// Counts are refreshed after each definition; word 2's count is the running
					// total minus word 1's.
					if(t_wordIdx==0){
						m_mWord1DefinitionCount=t_itemCount;
					}else{
						m_mWord2DefinitionCount=t_itemCount-m_mWord1DefinitionCount;
					}
					t_defIdx+=1;
				}
			}
		}else{
			// Each list gets one message item, tagged 100 and 101, so that
			// p_addDefinitionItemsToList with both counts at 1 finds exactly these.
			if(t_showFailureMessage){
				c_Panel.m_AddMLabelPanel(c_Panel.m_AddMItemPanel(t_lists[0],0.0f,0.0f,612.0f-36.0f,54.0f,0,100),
					0.0f,0.0f,562.0f,95.0f,10,1,"Sorry, there was a connection problem. Please try again later.",
					"txt",24.0f,6710886,0,1,true,false);
				c_Panel.m_AddMLabelPanel(c_Panel.m_AddMItemPanel(t_lists[1],0.0f,0.0f,612.0f-36.0f,54.0f,0,101),
					0.0f,0.0f,562.0f,95.0f,10,1,"Sorry, there was a connection problem. Please try again later.",
					"txt",24.0f,6710886,0,1,true,false);
				m_mWord1DefinitionCount=1;
				m_mWord2DefinitionCount=1;
			}
		}
		p_SizeToScreen(0.0f);
		return 0;
	}
	public final int p_addDefinitionItemsToList() {
		if(m_mWordCount>0){
			// Inserts items by the tag ranges laid out in p_SetupPanels3. List 1 gets tags 100 to
			// 100+count1-1, and list 2 continues from 100+count1.
			for(int t_i=0;t_i<=m_mWord1DefinitionCount-1;t_i=t_i+1){
				m_mListWord1.p_InsertMItems(100+t_i,1,-1);
			}
			m_mListWord1.p_Reload(false);
		}
		if(m_mWordCount>1){
			for(int t_i2=0;t_i2<=m_mWord2DefinitionCount-1;t_i2=t_i2+1){
				m_mListWord2.p_InsertMItems(100+m_mWord1DefinitionCount+t_i2,1,-1);
			}
			m_mListWord2.p_Reload(false);
		}
		return 0;
	}
	public final int p_addWord(String t_word) {
		// Keeps at most two words and ignores words shorter than two characters. Example: "Cat"
		// then "Dog" gives m_mWordsToLookup "cat,dog".
		if(m_mWordCount!=2){
			if(t_word.length()>=2){
				m_mWords[m_mWordCount]=t_word;
				m_mWordCount+=1;
				if(m_mWordsToLookup.length()!=0 && t_word.length()!=0){
					m_mWordsToLookup=m_mWordsToLookup+","+t_word.toLowerCase();
				}else{
					m_mWordsToLookup=m_mWordsToLookup+t_word.toLowerCase();
				}
			}
		}
		return 0;
	}
	public final int p_close() {
		// Guarded by m_mDone, so repeated back presses or OK taps start the exit animation only
		// once; touches are disabled while it plays.
		if(!m_mDone){
			p_SetTouchable(false);
			c_WordChumsScene.m_DialogExitBottom(p_GetMNode(2,false),p_GetMRectangle(1,false));
			m_mDone=true;
		}
		return 0;
	}
	public final boolean p_definitionsReady() {
		if(m_mRequest!=null && m_mRequest.p_GetDone() && m_mRequest.p_GetResponseCode()==0 && m_mRequest.p_GetResponseArray().p_Length()>0){
			return true;
		}
		return false;
	}
	public final int p_requestLookup(boolean t_force) {
		// The comma-joined lookup string is appended to the server's /defn path; status 2 tells
		// OnUpdate2 to poll the request.
		m_mRequest=c_GameApp.m_newHashHttpRequest(1,c_GameApp.m_getServerUrl()+"/defn?ws="+m_mWordsToLookup,1,false);
		m_mRequest.p_Start();
		m_mStatus=2;
		return 0;
	}
	public final int p_setFields() {
		// Called after every AutoGenScene, so these fields refer to the nodes generated from the
		// current panels.
		m_mListWord1=p_GetMList(10,true);
		m_mListWord2=p_GetMList(11,true);
		m_mSliderWord1=p_GetMSlider(12,true);
		m_mSliderWord2=p_GetMSlider(13,true);
		m_mButtonWord1=p_GetMButton(23,true);
		m_mButtonWord2=p_GetMButton(24,true);
		m_mLabelWordSingle=p_GetMLabel(30,true);
		m_mLabelWord1=p_GetMLabel(31,true);
		m_mLabelWord2=p_GetMLabel(32,true);
		return 0;
	}
	public final int p_setTab(int t_idx) {
		m_mTab=t_idx;
		if(m_mTab==0){
			// Fades the selected list in and the other out, with duration 0.12, and gives the
			// selected tab its "2" image.
			c_FadeAction.m_CreateFadeAction2(p_GetMList(10,true),1.0f,0.12f,65536);
			c_FadeAction.m_CreateFadeAction2(p_GetMList(11,true),0.0f,0.12f,131072);
			m_mButtonWord1.p_ImageName2("tile_tab_L2");
			m_mButtonWord2.p_ImageName2("tile_tab_R");
		}else{
			c_FadeAction.m_CreateFadeAction2(p_GetMList(10,true),0.0f,0.12f,131072);
			c_FadeAction.m_CreateFadeAction2(p_GetMList(11,true),1.0f,0.12f,65536);
			m_mButtonWord1.p_ImageName2("tile_tab_L");
			m_mButtonWord2.p_ImageName2("tile_tab_R2");
		}
		return 0;
	}
	public final int p_updateTabs() {
		// With one word, only the single label shows it; with two, the tab buttons and their
		// labels show both words in upper case. With zero words, nothing changes.
		if(m_mWordCount==1){
			m_mLabelWordSingle.p_Text2(m_mWords[0].toUpperCase());
			m_mLabelWord1.p_Visible(false);
			m_mLabelWord2.p_Visible(false);
			m_mButtonWord1.p_Visible(false);
			m_mButtonWord2.p_Visible(false);
		}else{
			if(m_mWordCount==2){
				m_mLabelWordSingle.p_Visible(false);
				m_mButtonWord1.p_Visible(true);
				m_mButtonWord2.p_Visible(true);
				m_mLabelWord1.p_Text2(m_mWords[0].toUpperCase());
				m_mLabelWord2.p_Text2(m_mWords[1].toUpperCase());
			}
		}
		return 0;
	}
}
