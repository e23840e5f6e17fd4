/*
 * A global queue of command steps, consumed from the front. Steps come from a JSON array, a JSON
 * file or one at a time, and the shared sequence counter grows as they are added. Update counts
 * down the wait timer and then runs ProcessCommands. ProcessCommands acts only on steps owned by
 * "Commands"; a step from another owner stays at the front until its own code calls CompleteStep.
 * Create must run first, because every static method goes through m_instance.
 */
package com.solvelix.wordchums;

class c_Commands {
	int m_sequenceCounter = 0;
	c_List5 m_commandSteps = null;
	/**
	 * While true, Update does nothing; Resume clears it, and no method here sets it.
	 */
	boolean m_paused = false;
	/**
	 * Seconds left in the current Wait; -1 means no wait is running.
	 */
	float m_timer = -1.0f;
	boolean m_waiting = false;
	public final c_Commands m_Commands_new() {
		c_Commands.m_DebugPrint("New");
		m_commandSteps = new c_List5().m_List_new();
		return this;
	}
	/**
	 * Replaces the shared instance, which discards any queued steps, and returns null, so callers
	 * must read m_instance.
	 */
	public static c_Commands m_Create() {
		c_Commands.m_instance = new c_Commands().m_Commands_new();
		return null;
	}
	/**
	 * Takes trace messages and discards them.
	 */
	public static int m_DebugPrint(String t_mssg) {
		return 0;
	}

	public static int m_AddSequence(c_EnJsonArray t_as) {
		c_Commands.m_DebugPrint("AddSequence");
		// Each element with both fields becomes one step, and every step from this call carries
		// the same sequence number.
		for (int t_i = 0; t_i < t_as.p_Length(); t_i = t_i + 1) {
			c_EnJsonObject t_obj = t_as.p_GetObject(t_i);
			String t_owner = t_obj.p_GetString2("owner", "");
			String t_action = t_obj.p_GetString2("action", "");
			// strip owner and action from the step data
			c_EnJsonObject t_data = t_as.p_GetObject(t_i);
			// Owner and action are removed after being read, so the step data holds only its
			// arguments.
			t_data.p_Remove2("owner");
			t_data.p_Remove2("action");
			// Elements missing owner or action are skipped without notice.
			if (t_action.length() != 0 && t_action.length() > 0 && t_owner.length() != 0 && t_owner.length() > 0) {
				c_Commands.m_DebugPrint("AddStep: " + t_owner + ", " + t_action);
				c_Commands.m_instance.p_Steps().p_AddLast9(new c_CommandStep().m_CommandStep_new(c_Commands.m_instance.m_sequenceCounter, t_owner, t_action, t_data));
			}
		}
		// Incremented once per call, even when no step was added.
		c_Commands.m_instance.m_sequenceCounter += 1;
		return 0;
	}
	public static int m_AddSequenceFromJsonFile(String t_filename) {
		c_Commands.m_DebugPrint("AddSequenceFromJsonFile: " + t_filename);
		c_EnJsonArray t_sequence = new c_EnJsonArray().m_EnJsonArray_new();
		t_sequence.p_FromFile(t_filename);
		c_Commands.m_AddSequence(t_sequence);
		return 0;
	}

	public static int m_AddStep(String t_owner, String t_action, c_EnJsonObject t_data, int t_sequenceCounter) {
		// Each accepted single step takes its own number from the shared counter and then advances
		// it.
		if (t_action.length() != 0 && t_action.length() > 0 && t_owner.length() != 0 && t_owner.length() > 0) {
			c_Commands.m_DebugPrint("AddStep: " + t_owner + ", " + t_action);
			c_Commands.m_instance.p_Steps().p_AddLast9(new c_CommandStep().m_CommandStep_new(c_Commands.m_instance.m_sequenceCounter, t_owner, t_action, t_data));
			c_Commands.m_instance.m_sequenceCounter += 1;
		}
		return 0;
	}
	static c_Commands m_instance;
	public static int m_ClearSteps() {
		c_Commands.m_instance.p_Steps().p_Clear();
		c_Commands.m_instance.m_waiting = false;
		c_Commands.m_instance.m_timer = -1.0f;
		return 0;
	}
	public final c_List5 p_Steps() {
		return m_commandSteps;
	}
	/**
	 * Returns the front of the queue, or null when it is empty.
	 */
	public final c_CommandStep p_CurrentStep() {
		if (!m_commandSteps.p_IsEmpty()) {
			return m_commandSteps.p_First();
		}
		return null;
	}
	public static int m_DebugStep() {
		String t_str = "no current step";
		if (c_Commands.m_instance.p_CurrentStep() != null) {
			t_str = "current step: " + c_Commands.m_instance.p_CurrentStep().p_Action() + ", " + c_Commands.m_instance.p_CurrentStep().p_Owner();
		}
		c_Commands.m_DebugPrint(t_str);
		return 0;
	}
	public static String m_StepOwner() {
		String t_str = "";
		if (c_Commands.m_instance.p_CurrentStep()!=null) {
			t_str = c_Commands.m_instance.p_CurrentStep().p_Owner();
		}
		return t_str;
	}
	public static String m_StepAction() {
		String t_str = "";
		if (c_Commands.m_instance.p_CurrentStep() != null) {
			t_str = c_Commands.m_instance.p_CurrentStep().p_Action();
		}
		return t_str;
	}
	public static c_EnJsonObject m_StepData() {
		if (c_Commands.m_instance.p_CurrentStep() != null) {
			return c_Commands.m_instance.p_CurrentStep().p_Data();
		}
		return new c_EnJsonObject().m_EnJsonObject_new();
	}
	public static int m_CompleteStep() {
		if (c_Commands.m_instance.p_CurrentStep() != null) {
			c_Commands.m_DebugPrint("CompleteStep: " + c_Commands.m_instance.p_CurrentStep().p_Action() + ", " + c_Commands.m_instance.p_CurrentStep().p_Owner());
			c_Commands.m_instance.p_Steps().p_RemoveFirst6();
		}
		return 0;
	}
	/**
	 * Handles "Commands" steps: LoadFile appends a file's sequence to the queue's end, Wait holds
	 * the queue, Clear empties it, and any other action simply completes. After completing a step
	 * it recurses, so consecutive Commands steps run in one call. It stops when the queue empties,
	 * a Wait is pending, or another owner's step is at the front.
	 */
	public static int m_ProcessCommands() {
		String t_owner = c_Commands.m_StepOwner();
		if (t_owner.compareTo("Commands") == 0) {
			String t_action = c_Commands.m_StepAction();
			boolean t_complete = true;
			if (t_action.compareTo("LoadFile") == 0) {
				String t_filename = c_Commands.m_StepData().p_GetString2("file", "");
				c_Commands.m_DebugPrint("LoadFile: " + t_filename);
				if (t_filename.length() != 0 && t_filename.length() > 0) {
					c_Commands.m_AddSequenceFromJsonFile(t_filename);
				}
				
			} else if (t_action.compareTo("Wait") == 0) {
				// The first visit stores the seconds and sets waiting; later visits keep the step
				// while the timer is above 0. Once Update has counted it to 0 or below, the step
				// completes. For example, 0.5 seconds at a dt of 0.0167 lasts about 30 updates,
				// while 0 seconds completes on the next call.
				if (!c_Commands.m_instance.m_waiting) {
					//set timer from data
					c_Commands.m_instance.m_timer = c_Commands.m_StepData().p_GetFloat2("seconds", 0.0f);
					c_Commands.m_instance.m_waiting = true;
					c_Commands.m_DebugPrint("Set timer: " + String.valueOf( c_Commands.m_instance.m_timer));
					t_complete = false;
				} else if (c_Commands.m_instance.m_timer > 0.0f) {
					t_complete = false;
				} else {
					c_Commands.m_DebugPrint("Timer elapsed");
					c_Commands.m_instance.m_waiting = false;
				}
			} else if (t_action.compareTo("Clear") == 0) {
				// Empties the queue including this step, so the following CompleteStep finds
				// nothing to remove.
				c_Commands.m_ClearSteps();
			}
			if (t_complete) {
				c_Commands.m_CompleteStep();
				c_Commands.m_ProcessCommands();
			}
		}
		return 0;
	}
	public static int m_Update(float t_dt) {
		if (!c_Commands.m_instance.m_paused) {
			//count down any running wait
			if (c_Commands.m_instance.m_timer > 0.0f) {
				c_Commands.m_instance.m_timer -= t_dt;
			}
			c_Commands.m_ProcessCommands();
		}
		return 0;
	}
	public static int m_Resume() {
		c_Commands.m_instance.m_paused = false;
		return 0;
	}
}
