/*
 * A console-style scene drawn above other scenes, made of a translucent bar with a ">" prompt and
 * a text input. When the input node fires an action, its text is split into a command word and
 * optional data. The command then loads a JSON sequence file, clears or reports queued steps, or
 * queues one owner.action step with c_Commands. Init creates the single instance in m_mInstance,
 * which the static Active and Hide read, and Hide resumes command processing.
 */
package com.solvelix.wordchums;

class c_CommandBar extends c_WordChumsScene{
	c_BaseNode m_mCommandBar = null;
	c_InputNode m_mInput = null;
	boolean m_mActive = false;
	/**
	 * Static, so the panel set is shared across instances; it reaches the base scene through
	 * GetReusablePanels.
	 */
	static c_IntMap5 m_mReuseablePanels;
	public final c_CommandBar m_CommandBar_new() {
		super.m_WordChumsScene_new("CommandBar");
		p_UseReusablePanels();
		p_AutoGenScene();
		this.p_SetSceneZOrder(10000);
		c_EngineApp.m_AddScene(this);
		// Ids 1 and 4 match the bar and input panels declared in SetupReusablePanels.
		m_mCommandBar = this.p_GetMNode(1, true);
		m_mInput = this.p_GetMInput(4, true);
		return this;
	}
	/**
	 * Throws NullPointerException if called before Init has set m_mInstance.
	 */
	public static boolean m_Active() {
		return m_mInstance.m_mActive;
	}
	public c_CommandBar() {
	}
	@Override
	public final c_IntMap5 p_GetReusablePanels(){
      return m_mReuseablePanels;
	}
	@Override
	public final boolean p_OnBack() {
		if (c_CommandBar.m_Active()) {
			if (m_mInput.p_Text().length() > 0) {
				m_mInput.p_Text2("");
				
			} else {
				c_CommandBar.m_Hide();
			}
			return true;
		}
		return false;
	}
	@Override
	public final boolean p_OnKeyboardInput(String t_keys) {
		return false;
	}
	@Override
	public final int p_OnNodeAction(int t_id, c_EventData t_evData, c_EventData t_otherEvData) {
		int t_1 = t_id;
		if (t_1 == 4) {
			
			// An empty submission hides the bar instead of running anything.
			if (m_mInput.p_Text().length() > 0) {
				String t_str = m_mInput.p_Text();
				String t_cmd = "";
				String t_data = "";
				// Splits at the first space, so "load seq.json" gives cmd "load" and data
				// "seq.json"; with no space the whole text is the command and data stays empty.
				int t_spaceIdx = t_str.indexOf(" ", 0);
				
				if (t_spaceIdx >= 0) {
					t_cmd = bb_std_lang.slice(t_str, 0, t_spaceIdx);
					t_data = bb_std_lang.slice(t_str, t_spaceIdx + 1);
				} else {
					t_cmd = t_str;
				}
				// Only the lower-case and capitalised spellings match, so "LOAD" falls through to
				// the owner.action branch.
				if(t_cmd.compareTo("load") == 0||t_cmd.compareTo("Load")==0){
					c_Commands.m_AddSequenceFromJsonFile(t_data);
				} else if (t_cmd.compareTo("clear") == 0 || t_cmd.compareTo("Clear") == 0) {
					c_Commands.m_ClearSteps();
				} else if (t_cmd.compareTo("debug") == 0 || t_cmd.compareTo("Debug") == 0) {
					c_Commands.m_DebugStep();
				} else {
					String t_action = "";
					String t_owner = "";
					// Other text is read as owner.action split at the first dot, e.g. "Game.Start"
					// gives owner "Game" and action "Start". Without a dot both stay empty and
					// AddStep drops the step.
					int t_dotIdx = t_cmd.indexOf(".", 0);
					if (t_dotIdx >= 0) {
						t_owner = bb_std_lang.slice(t_cmd, 0, t_dotIdx);
						t_action = bb_std_lang.slice(t_cmd, t_dotIdx + 1);
					}
					c_EnJsonObject t_dataJson;
					// Text after the space is parsed as a JSON object; with no data an empty
					// object is passed instead.
					if (t_data.length() != 0 && t_data.length() > 0) {
						t_dataJson = new c_EnJsonObject().m_EnJsonObject_new2(t_data);
					} else {
						t_dataJson = new c_EnJsonObject().m_EnJsonObject_new();
					}
					
					c_Commands.m_AddStep(t_owner, t_action, t_dataJson, c_Commands.m_instance.m_sequenceCounter);
				}
				// Clears and refocuses the input so the next command can be typed at once.
				m_mInput.p_Text2("");
				m_mInput.p_SetFocus();
			} else {
				c_CommandBar.m_Hide();
			}
		}
		return 0;
	}
	@Override
	public final int p_OnUpdate2(float t_dt) {
		super.p_OnUpdate2(t_dt);
		return 0;
	}
	@Override
	public final int p_SetupReusablePanels() {
		// The bar is 640 by 42 and starts hidden. A rectangle at alpha 0.6 backs it, with the ">"
		// label at x 8 and the input at x 32.
		c_Panel t_bar = c_Panel.m_AddMNodePanel(this.p_PortraitPanel(), 0.0f, 0.0f, (float)640, (float)42, 66, 1).p_Visible(false);
		c_Panel.m_AddMRectanglePanel(t_bar, 0.0f, 0.0f, (float)640, (float)42, 0, 2, 0).p_Alpha2(0.6f);
		c_Panel.m_AddMLabelPanel(t_bar,8.0f, -2.0f, (float)640, (float)42, 1930, 3, ">", "txt", 26.0f, 16777215, 0, 7, false, false);
		c_Panel.m_AddMInputPanel(t_bar,32.0f, -2.0f, (float)640, (float)42, 1930, 4, "", "txt", 26.0f,16777215, 0, 7, false);
		this.p_SizeToScreen(0.0f);
		return 0;
	}
	/**
	 * Returns early when already hidden, so repeated Back presses or empty submits are harmless;
	 * c_Commands must exist because Resume reads its instance.
	 */
	public static int m_Hide() {
		if (!m_Active()) {
			return 0;
		}
		m_mInstance.m_mActive = false;
		m_mInstance.p_GetMNode(1, false).p_ExitTop(0.25f, 0);
		c_BaseNode.m_ReleaseFocus(false);
		c_Commands.m_Resume();
		return 0;
	}
	/**
	 * Set only by Init, and read by Active, Hide and OnBack.
	 */
	static c_CommandBar m_mInstance;
	public static int m_Init() {
		m_mInstance = new c_CommandBar().m_CommandBar_new();
		return 0;
	}
}
