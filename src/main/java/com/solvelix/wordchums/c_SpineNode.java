/*
 * Wraps a Spine skeleton entity in a scene node whose atlas may still be loading when the node is
 * set up. Until the entity exists, the requested animation, loop flag, skin, stop request and
 * attachments are kept in fields and replayed by p_CreateSpineEntity, which Setup5, p_Loaded or
 * OnUpdate2 calls once the atlas reports loaded. After load failure, m_failed makes those setters
 * do nothing. The entity calls back into this node for animation changes, completion and timeline
 * events, which become sounds, EventManager events or particle attachments pinned to bones.
 * Instances come from an object pool, and OnDestroy resets per-instance state for reuse.
 */
package com.solvelix.wordchums;

class c_SpineNode extends c_BaseNode implements c_SpineEntityCallback {
	/**
	 * Shared by every instance as scratch space: OnUpdate2 collects names here and pops them all
	 * before returning, so it is empty between updates.
	 */
	static c_Stack m_attachmentsToKill;
	/**
	 * Event id raised through EventManager when the entity reports an animation has completed.
	 */
	static int m_ANIMATION_COMPLETE_EVENT;
	public c_SpineNode() {
		super();
	}
	c_StringEnMap4 m_attachments = null;
	c_SpineEntity m_spineEntity = null;
	boolean m_failed = false;
	String m_initialAnimation = "";
	String m_initialSkin = "";
	boolean m_initialAnimationLoop = false;
	c_SpineAtlasData m_atlasData = null;
	boolean m_cleanSoundsUpNext = false;
	boolean m_stopAnimAtInit = false;
	c_Stack65 m_attachmentQueue = null;
	c_Stack47 m_eventSoundIdArray = null;
	boolean m_flipX = false;
	boolean m_animationDone = false;
	String m_charSoundPrefix = "";
	float m_animSpeed = 1.0f;
	/**
	 * Event names listed here are not forwarded as generic 401 events by the fallback branch of
	 * p_OnSpineEntityEvent.
	 */
	c_EnStack44 m_customEvents = (new c_EnStack44()).m_EnStack_new();
	public final c_SpineNode m_SpineNode_new(int t_typeTag) {
		super.m_BaseNode_new(t_typeTag);
		return this;
	}
	/**
	 * Returns true when the attachment was added or queued, false when it was rejected. Before the
	 * entity exists, the call is queued and replayed by p_CreateSpineEntity. Afterwards, a bone
	 * that is not found destroys the passed node.
	 */
	public final boolean p_AddAttachment(c_BaseNode t_node, String t_name, String t_boneName, float t_offsetX, float t_offsetY, float t_scaleX, float t_scaleY, float t_rotation, boolean t_vis, boolean t_autoKill) {
		if (t_node == null || t_node == this) {
			return false;
		}
		if (m_spineEntity == null) {
			if (m_failed) {
				return false;
			}
			if (m_attachmentQueue == null) {
				m_attachmentQueue = new c_Stack65().m_Stack_new();
			}
			m_attachmentQueue.p_Push480((new c_QueuedAttachment()).m_QueuedAttachment_new(t_node, t_name, t_boneName, t_offsetX, t_offsetY, t_scaleX, t_scaleY, t_rotation, t_vis, t_autoKill));
			return true;
		} else {
			p_AddChild(t_node);
			c_SpineBone t_bone = m_spineEntity.p_GetBone(t_boneName);
			if (t_bone != null) {
				if (m_attachments == null) {
					m_attachments = new c_StringEnMap4().m_StringEnMap_new();
				}
				// Replaces any existing attachment with the same name, destroying the old one
				// first.
				p_RemoveAttachment(t_name);
				c_SpineNodeAttachment t_nodeAttachment = c_SpineNodeAttachment.m_Create(t_name, t_node, t_boneName, t_bone, t_rotation, t_offsetX, t_offsetY, t_scaleX, t_scaleY);
				t_nodeAttachment.p_Visible(t_vis);
				t_nodeAttachment.p_AutoKill2(t_autoKill);
				m_attachments.p_Add24(t_name, t_nodeAttachment);
				return true;
			} else {
				t_node.p_Destroy();
			}
		}
		return false;
	}
	public final int p_ApplyMPanel(c_Panel t_pnl, float t_scaleX2, float t_scaleY2) {
		super.p_ApplyMPanel(t_pnl, t_scaleX2, t_scaleY2);
		// The managed panel's width and height become the node's scale factors. A zero or negative
		// size keeps the current scale.
		if (p_ManagedPanel2().p_Width() > 0.0f) {
			p_ScaleX2(p_ManagedPanel2().p_Width());
		}
		if (p_ManagedPanel2().p_Height() > 0.0f) {
			p_ScaleY2(p_ManagedPanel2().p_Height());
		}
		return 0;
	}
	public final int p_AttachmentVisible(String t_name, boolean t_state) {
		if (m_spineEntity == null || m_attachments == null) {
			return 0;
		}
		c_SpineNodeAttachment t_attachment = m_attachments.p_Get(t_name);
		if (t_attachment != null) {
			t_attachment.p_Visible(t_state);
		}
		return 0;
	}
	/**
	 * Takes 10% of the shorter of the two durations, clamped to between 0.1 and 0.2. Example: old
	 * 3.0 and new 0.5 gives 0.05, raised to 0.1, while old 1.5 and new 2.0 gives 0.15. If either
	 * animation is null the result is 0. The method needs m_spineEntity to be non-null.
	 */
	public final float p_CalcMixTime(c_SpineAnimation t_newAnimation) {
		float t_mixTime = 0.0f;
		c_SpineAnimation t_oldAnimation = m_spineEntity.p_Animation();
		if (t_oldAnimation != null && t_newAnimation != null) {
			if (t_oldAnimation.m_Duration < t_newAnimation.m_Duration) {
				t_mixTime = t_oldAnimation.m_Duration * 0.100000f;
			} else {
				t_mixTime = t_newAnimation.m_Duration * 0.100000f;
			}
			if (t_mixTime < 0.100000f) {
				t_mixTime = 0.100000f;
			}
			if (t_mixTime > 0.200000f) {
				t_mixTime = 0.200000f;
			}
		}
		return t_mixTime;
	}
	public final int p_CreateSpineEntity() {
		// Does nothing until the atlas has loaded without failing, so it is safe to call from each
		// polling path.
		if (m_atlasData != null && (m_atlasData.p_Loaded() && !m_atlasData.p_Failed())) {
			m_spineEntity = (new c_SpineEntity()).m_SpineEntity_new7(m_atlasData.p_Atlas(), m_atlasData.p_Data());
			// Registering the callback first means any callback raised by the following calls can
			// reach this node.
			m_spineEntity.p_SetCallback(this);
			// A mix time of -1 makes p_SetAnimation compute the mix through p_CalcMixTime.
			p_SetAnimation2(m_initialAnimation, m_initialAnimationLoop, -1.0f, false);
			p_Skin(m_initialSkin);
			p_RecalcWidthHeight();
			// The stop is applied after the initial animation is set, so the deferred stop is not
			// undone by that animation starting.
			if (m_stopAnimAtInit) {
				p_StopAnimation();
			}
			m_failed = false;
			// Now that the entity exists, each replayed p_AddAttachment takes its immediate
			// branch. The queue is cleared afterwards so entries are not added twice.
			if (m_attachmentQueue != null) {
				int t_len = m_attachmentQueue.p_Length();
				for (int t_i = 0; t_i < t_len; t_i = t_i + 1) {
					c_QueuedAttachment t_a = m_attachmentQueue.p_Get2(t_i);
					if (t_a != null) {
						p_AddAttachment(t_a.m_node, t_a.m_name, t_a.m_boneName, t_a.m_offsetX, t_a.m_offsetY, t_a.m_scaleX, t_a.m_scaleY, t_a.m_rotation, t_a.m_vis, t_a.m_autoKill);
					}
				}
				m_attachmentQueue.p_Clear();
			}
			p_OnLoaded();
		}
		return 0;
	}
	public final c_SpineNodeAttachment p_GetAttachment(String t_name) {
		if (m_spineEntity != null && m_attachments != null) {
			return m_attachments.p_Get(t_name);
		}
		return null;
	}
	/**
	 * Subtracts the node's absolute position and divides by its absolute scale to map the point
	 * into entity-local space, then uses the entity's own hit test. Without an entity it falls
	 * back to the base rectangle test.
	 */
	public final boolean p_Inside(float t_px, float t_py, float t_tlx, float t_tly, float t_brx, float t_bry) {
		if (m_spineEntity == null) {
			return super.p_Inside(t_px, t_py, t_tlx, t_tly, t_brx, t_bry);
		}
		float t_relX = (t_px - p_AbsoluteX()) / p_AbsoluteScaleX();
		float t_relY = (t_py - p_AbsoluteY()) / p_AbsoluteScaleY();
		return m_spineEntity.p_PointInside(t_relX, t_relY, 0);
	}
	public final boolean p_IsAnimationPlaying() {
		return m_spineEntity != null && m_spineEntity.p_IsAnimationPlaying();
	}
	/**
	 * A failed node, or one without atlas data, reports true, meaning ready rather than pending.
	 * If the atlas has finished loading but no update has polled it yet, this call creates the
	 * entity itself.
	 */
	public final boolean p_Loaded() {
		if (m_failed || m_atlasData == null) {
			return true;
		}
		if (m_atlasData.p_Loading()) {
			return false;
		}
		if (m_spineEntity == null && m_atlasData.p_Loaded()) {
			p_CreateSpineEntity();
		}
		if (m_spineEntity != null) {
			return m_spineEntity.p_Loaded();
		} else {
			return true;
		}
	}
	public final int p_OnCreateSpineNode(c_BaseNode t_parent, int t_zIndex, float t_localX, float t_localY, float t_width, float t_height, String t_atlasFileName, String t_loadPrefix, String t_startingAnimation, String t_startingSkin, int t_debugNode) {
		super.p_OnCreate2(t_parent, t_zIndex, t_localX, t_localY, 0.0f, 0.0f, 0.0f, 0.0f, t_width, t_height, 0.0f, 0, 1.0f, 16777215);
		this.p_Setup5(t_atlasFileName, t_loadPrefix, t_startingAnimation, t_startingSkin);
		return 0;
	}
	/**
	 * Takes an instance from the pool, or builds a new one, and then initialises it. Pooled nodes
	 * rely on OnDestroy having reset their state.
	 */
	public static c_SpineNode m_CreateSpineNode(c_BaseNode t_parent, int t_zIndex, float t_localX, float t_localY, float t_width, float t_height, String t_atlasFileName, String t_loadPrefix, String t_startingAnimation, String t_startingSkin, int t_debug) {
		c_SpineNode t_newNode = null;
		t_newNode = bb_std_lang.as(c_SpineNode.class, c_SpineNode.m_GetFromPool());
		t_newNode.p_OnCreateSpineNode(t_parent, t_zIndex, t_localX, t_localY, t_width, t_height, t_atlasFileName, t_loadPrefix, t_startingAnimation, t_startingSkin, t_debug);
		return t_newNode;
	}
	public final int p_OnCreateSpineNode2(c_BaseNode t_parent, int t_zIndex, c_Panel t_p, String t_atlasFileName, String t_loadPrefix, String t_startingAnimation, String t_startingSkin, int t_debugNode) {
		super.p_OnCreate3(t_parent, t_zIndex, t_p, 0.0f, 0.0f, 1.0f, 1.0f, 0.0f, 0, 1.0f, 16777215);
		// As in p_ApplyMPanel, the size taken from the panel becomes the scale.
		if (p_Width() > 0.0f) {
			p_ScaleX2(p_Width());
		}
		if (p_Height() > 0.0f) {
			p_ScaleY2(p_Height());
		}
		this.p_Setup5(t_atlasFileName, t_loadPrefix, t_startingAnimation, t_startingSkin);
		return 0;
	}
	public static c_SpineNode m_CreateSpineNode2(c_BaseNode t_parent, int t_zIndex, c_Panel t_p, String t_atlasFileName, String t_loadPrefix, String t_startingAnimation, String t_startingSkin, int t_debugNode) {
		c_SpineNode t_newNode = null;
		t_newNode = bb_std_lang.as(c_SpineNode.class, c_SpineNode.m_GetFromPool());
		t_newNode.p_OnCreateSpineNode2(t_parent, t_zIndex, t_p, t_atlasFileName, t_loadPrefix, t_startingAnimation, t_startingSkin, t_debugNode);
		return t_newNode;
	}
	public final int p_OnDestroy() {
		if (m_attachments != null) {
			// Every attachment is destroyed before the map is cleared, so no attached node
			// outlives this one.
			c_EnValueEnumerator2 t_enumerator = m_attachments.p_Values().p_ObjectEnumerator();
			while (t_enumerator.p_HasNext()) {
				c_SpineNodeAttachment t_a = t_enumerator.p_NextObject();
				t_a.p_Destroy();
			}
			m_attachments.p_Clear();
		}
		p_StopEventSounds();
		// The entity is freed and every deferred setting is reset, so a pooled node reused through
		// Setup5 starts without the previous owner's animation, skin, speed or queued attachments.
		if (m_spineEntity != null) {
			m_spineEntity.p_Free();
		}
		m_spineEntity = null;
		m_failed = false;
		m_flipX = false;
		m_animationDone = false;
		m_charSoundPrefix = "";
		m_animSpeed = 1.0f;
		m_initialAnimation = "";
		m_initialAnimationLoop = false;
		m_initialSkin = "";
		m_stopAnimAtInit = false;
		if (m_attachmentQueue != null) {
			m_attachmentQueue.p_Clear();
		}
		m_customEvents.p_Clear();
		return 0;
	}
	public final int p_OnLoaded() {
		return 0;
	}
	public final int p_OnRender() {
		if (m_spineEntity == null) {
			return 0;
		}
		// The current colour, alpha and blend are saved and restored around the entity render.
		// This way, whatever the entity changes while drawing does not leak into later draws. The
		// colour components are truncated to ints for the entity.
		float[] t_col = bb_graphics_wrappedmojo2.g_GetColor();
		float t_alpha = bb_graphics_wrappedmojo2.g_GetAlpha();
		int t_blend = bb_graphics_wrappedmojo2.g_GetBlend();
		m_spineEntity.p_SetAlpha(t_alpha);
		m_spineEntity.p_SetColor5((int) t_col[0], (int) t_col[1], (int) t_col[2]);
		m_spineEntity.p_OnRender();
		bb_graphics_wrappedmojo2.g_SetColor(t_col[0], t_col[1], t_col[2]);
		bb_graphics_wrappedmojo2.g_SetAlpha(t_alpha);
		bb_graphics_wrappedmojo2.g_SetBlend(t_blend);
		return 0;
	}
	public final void p_OnSpineEntityAnimationComplete(c_SpineEntity t_entity, String t_name) {
		m_animationDone = true;
		c_EventData t_data = null;
		// The event carries the node's tag and the finished animation's name.
		t_data = c_EventData.m_Create2(p_Tag());
		c_EventManager.m_CallEvent(m_ANIMATION_COMPLETE_EVENT, t_data, c_EventData.m_Create4(t_name), (c_EventData)null);
	}
	public final void p_OnSpineEntityEvent(c_SpineEntity t_entity, String t_name, int t_intValue, float t_floatValue, String t_stringValue) {
		boolean t_trackingId = false;
		c_SoundId t_tempSoundId = null;
		c_ParticleNode t_pNode = null;
		String[] t_elements = new String[0];
		// Events are dispatched on the prefix of their name. A "sound" or "charSound" event plays
		// the sound named by its string value, with the int value as a further argument. Every
		// sound started this way is tracked so p_StopEventSounds can stop it.
		if (bb_std_lang.slice(t_name, 0, 5).compareTo("sound") == 0) {
			t_tempSoundId = c_SoundManager.m_PlaySound2(t_stringValue, t_intValue, 1.0f, 1, m_cleanSoundsUp, t_trackingId);
			if (t_tempSoundId != null) {
				p_TrackEventSoundId(t_tempSoundId);
			}
		} else if (bb_std_lang.slice(t_name, 0, 9).compareTo("charSound") == 0) {
			// Sound names for "charSound" events are built from m_charSoundPrefix followed by the
			// event's string.
			t_tempSoundId = c_SoundManager.m_PlaySound2(m_charSoundPrefix + t_stringValue, t_intValue, 1.0f, 1, m_cleanSoundsUp, t_trackingId);
			if (t_tempSoundId != null) {
				p_TrackEventSoundId(t_tempSoundId);
			}
		} else if (bb_std_lang.slice(t_name, 0, 6).compareTo("action") == 0) {
			c_EventManager.m_CallEvent5(401, t_stringValue);
		} else if (bb_std_lang.slice(t_name, 0, 2).compareTo("fx") == 0) {
			c_SpineNodeAttachment t_a = p_GetAttachment(t_stringValue);
			if (t_a != null && t_a.p_AutoKill()) {
				p_RemoveAttachment(t_stringValue);
			} else {
				p_AttachmentVisible(t_stringValue, t_intValue != 0);
			}
		} else if (bb_std_lang.slice(t_name, 0, 7).compareTo("auto_fx") == 0) {
			// Format: fxFile, boneName[, detached][, behind][, key=value ...]
			t_elements = bb_std_lang.split(t_stringValue, ",");
			if (bb_std_lang.length(t_elements) >= 2) {
				String t_fxFile = t_elements[0].trim();
				String t_bone = t_elements[1].trim();
				boolean t_autoKill = true;
				String t_name2 = "";
				float t_x = 0.0f;
				float t_y = 0.0f;
				float t_scaleX = 1.0f;
				float t_scaleY = 1.0f;
				float t_rotation = 0.0f;
				boolean t_detached = false;
				boolean t_behind = false;
				for (int t_i = 2; t_i < bb_std_lang.length(t_elements); t_i = t_i + 1) {
					String t_val = t_elements[t_i].trim();
					if (t_val.compareTo("detached") == 0) {
						t_detached = true;
					} else if (t_val.compareTo("behind") == 0) {
						t_behind = true;
					} else {
						String[] t_vals = bb_std_lang.split(t_elements[t_i], "=");
						if (bb_std_lang.length(t_vals) >= 2) {
							String t_key = t_vals[0].trim();
							if (t_key.compareTo("name") == 0) {
								// Unlike the numeric values, the name is not trimmed, so "name =
								// glow" yields " glow".
								t_name2 = t_vals[1];
							} else if (t_key.compareTo("x") == 0) {
								// Float.parseFloat throws NumberFormatException for a value that
								// is not a number, which ends the handling of this event.
								t_x = Float.parseFloat(t_vals[1].trim());
							} else if (t_key.compareTo("y") == 0) {
								t_y = Float.parseFloat(t_vals[1].trim());
							} else if (t_key.compareTo("scale_x") == 0) {
								t_scaleX = Float.parseFloat(t_vals[1].trim());
							} else if (t_key.compareTo("scale_y") == 0) {
								t_scaleY = Float.parseFloat(t_vals[1].trim());
							} else if (t_key.compareTo("r") == 0) {
								t_rotation = Float.parseFloat(t_vals[1].trim());
							}
						}
					}
				}
				t_pNode = c_ParticleNode.m_CreateParticleNode(this, c_ParticleNode.m_GetFolder() + t_fxFile);
				t_pNode.p_Detached2(t_detached);
				if (t_behind) {
					// A "behind" effect gets local z of -1 relative to this node.
					t_pNode.p_LocalZ(-1);
				}
				if (t_name2.compareTo("") == 0) {
					// Unnamed effects get "temp_fx_" plus a per-node counter so each one has its
					// own key in the attachment map.
					t_name2 = "temp_fx_" + String.valueOf(m_autoFxId);
					m_autoFxId += 1;
				}
				boolean t_vis = true;
				// Auto effects are always added with autoKill set to true.
				p_AddAttachment(t_pNode, t_name2, t_bone, t_x, t_y, t_scaleX, t_scaleY, t_rotation, t_vis, t_autoKill);
			}
		} else if (!m_customEvents.p_Contains(t_name)) {
			// Any other event name is forwarded as event 401 unless it has been listed in
			// m_customEvents.
			c_EventManager.m_CallEvent5(401, t_name);
		}
	}
	public final void p_OnSpineEntityNewAnimation(String t_name) {
		// Sounds from the previous animation are stopped. The clean-up flag stored by
		// p_SetAnimation is then moved into m_cleanSoundsUp, and the pending flag is reset, so it
		// applies only to the animation that just started.
		p_StopEventSounds();
		m_cleanSoundsUp = m_cleanSoundsUpNext;
		m_cleanSoundsUpNext = false;
	}
	/**
	 * Passed to SoundManager for every sound started by the current animation's events.
	 */
	boolean m_cleanSoundsUp = false;
	int m_autoFxId = 0;
	public final int p_OnUpdate2(float t_dt) {
		if (m_spineEntity == null) {
			// While the atlas is loading, the node polls it each update. Once load fails, m_failed
			// stops further polling.
			if (m_failed == false) {
				if (m_atlasData.p_Failed()) {
					m_failed = true;
				} else if (m_atlasData.p_Loaded()) {
					p_CreateSpineEntity();
				}
			}
			return 0;
		}
		// Animation speed scales the time step. For example, dt 0.016 at speed 0.5 advances the
		// entity by 0.008.
		m_spineEntity.p_Update(t_dt * m_animSpeed);
		if (m_attachments != null) {
			c_EnValueEnumerator2 t_enumerator = m_attachments.p_Values().p_ObjectEnumerator();
			while (t_enumerator.p_HasNext()) {
				c_SpineNodeAttachment t_a = t_enumerator.p_NextObject();
				// Attachments whose update returns true are only collected at this point. They are
				// removed after enumeration ends, so the map is not changed while its values are
				// being enumerated.
				if (t_a.p_Update4(m_flipX, false)) {
					m_attachmentsToKill.p_Push8(t_a.p_Name());
				}
			}
			while (!m_attachmentsToKill.p_IsEmpty()) {
				p_RemoveAttachment(m_attachmentsToKill.p_Pop());
			}
		}
		return 0;
	}
	public final int p_RecalcWidthHeight() {
		return 0;
	}
	public final int p_RemoveAttachment(String t_name) {
		// An unknown name, a missing map or a missing entity leaves everything unchanged.
		if (m_spineEntity == null || m_attachments == null) {
			return 0;
		}
		c_SpineNodeAttachment t_a = m_attachments.p_Remove2(t_name);
		if (t_a != null) {
			t_a.p_Destroy();
		}
		return 0;
	}
	/**
	 * A negative mix time means the mix is computed by p_CalcMixTime. A null animation is ignored.
	 * The clean-up flag is stored as pending and takes effect in p_OnSpineEntityNewAnimation.
	 */
	public final int p_SetAnimation(c_SpineAnimation t_animation, boolean t_loop, float t_mixTime, boolean t_cleanSoundsUp) {
		if (m_spineEntity == null) {
			return 0;
		}
		if (t_animation != null) {
			m_cleanSoundsUpNext = t_cleanSoundsUp;
			float t_mix = t_mixTime;
			if (t_mix < 0.0f) {
				t_mix = p_CalcMixTime(t_animation);
			}
			m_spineEntity.p_SetAnimation3(t_animation, t_loop, t_mix);
		}
		return 0;
	}
	/**
	 * Before load, the name and loop flag replace the initial animation, and an empty name is
	 * stored as well. After load, an empty name is ignored.
	 */
	public final int p_SetAnimation2(String t_animationName, boolean t_loop, float t_mixTime, boolean t_cleanSoundsUp) {
		if (m_spineEntity == null) {
			if (m_failed) {
				return 0;
			}
			m_initialAnimation = t_animationName;
			m_initialAnimationLoop = t_loop;
			return 0;
		}
		if (t_animationName.compareTo("") != 0) {
			c_SpineAnimation t_a = m_spineEntity.p_GetAnimation2(t_animationName);
			p_SetAnimation(t_a, t_loop, t_mixTime, t_cleanSoundsUp);
		}
		return 0;
	}
	public final int p_Setup5(String t_atlasFile, String t_loadPrefix, String t_startingAnimation, String t_startingSkin) {
		// Any earlier entity and its attachments are torn down, so the same node can be set up
		// again with a different atlas.
		if (m_attachments != null) {
			c_EnValueEnumerator2 t_enumerator = m_attachments.p_Values().p_ObjectEnumerator();
			while (t_enumerator.p_HasNext()) {
				c_SpineNodeAttachment t_a = t_enumerator.p_NextObject();
				t_a.p_Destroy();
			}
			m_attachments.p_Clear();
		}
		if (m_spineEntity != null) {
			m_spineEntity.p_Free();
			m_spineEntity = null;
		}
		// An empty atlas name marks the node as failed, so every deferred setter then does
		// nothing.
		if (t_atlasFile.compareTo("") == 0) {
			m_failed = true;
			return 0;
		}
		m_initialAnimation = t_startingAnimation;
		m_initialSkin = t_startingSkin;
		// The starting animation always loops.
		m_initialAnimationLoop = true;
		m_atlasData = c_SpineDataManager.m_Load(t_atlasFile, true);
		m_failed = false;
		if (m_atlasData.p_Failed()) {
			m_failed = true;
		} else if (m_atlasData.p_Loaded()) {
			p_CreateSpineEntity();
		}
		return 0;
	}
	public final int p_Skin(String t_name) {
		if (m_spineEntity == null) {
			if (m_failed) {
				return 0;
			}
			// Before load, an empty name keeps the previously requested skin. After load, a skin
			// that GetSkin2 does not return is left unapplied.
			if (t_name.compareTo("") != 0) {
				m_initialSkin = t_name;
			}
			return 0;
		} else {
			c_SpineSkin t_s = m_spineEntity.p_GetSkin2(t_name);
			if (t_s != null) {
				m_spineEntity.p_SetSkin(t_s);
			}
		}
		return 0;
	}
	/**
	 * Returns an empty string once the node has failed, the requested skin while loading, and the
	 * entity's skin afterwards.
	 */
	public final String p_Skin2() {
		if (m_failed) {
			return "";
		} else if (m_spineEntity == null) {
			return m_initialSkin;
		} else {
			return m_spineEntity.p_GetSkin();
		}
	}
	public final void p_StartAnimation() {
		if (m_spineEntity == null) {
			if (m_failed) {
				return;
			}
			// Cancels a stop requested before load, so the initial animation keeps playing when
			// the entity is created.
			m_stopAnimAtInit = false;
			return;
		} else {
			m_spineEntity.p_StartAnimation();
		}
	}
	public final int p_StopAnimation() {
		if (m_spineEntity == null) {
			if (m_failed) {
				return 0;
			}
			// Recorded so p_CreateSpineEntity stops the initial animation right after applying it.
			m_stopAnimAtInit = true;
			return 0;
		} else {
			m_spineEntity.p_StopAnimation();
		}
		return 0;
	}
	/**
	 * Each attachment is told to auto-kill now. This method does not remove anything from the map
	 * itself.
	 */
	public final int p_StopAutoFX() {
		if (m_attachments != null) {
			c_EnValueEnumerator2 t_enumerator = m_attachments.p_Values().p_ObjectEnumerator();
			while (t_enumerator.p_HasNext()) {
				c_SpineNodeAttachment t_a = t_enumerator.p_NextObject();
				t_a.p_AutoKillNow();
			}
		}
		return 0;
	}
	public final int p_StopEventSounds() {
		if (m_eventSoundIdArray == null) {
			return 0;
		}
		int t_len = m_eventSoundIdArray.p_Length();
		if (t_len > 0) {
			// Each tracked sound is stopped and its id destroyed. The list is then cleared so the
			// ids are not used again.
			for (int t_i = 0; t_i < t_len; t_i = t_i + 1) {
				c_SoundId t_sId = m_eventSoundIdArray.p_Get2(t_i);
				if (t_sId != null) {
					c_SoundManager.m_StopSound(t_sId);
					t_sId.p_Destroy();
				}
			}
			m_eventSoundIdArray.p_Clear();
		}
		return 0;
	}
	public final int p_TrackEventSoundId(c_SoundId t_sId) {
		if (m_eventSoundIdArray == null) {
			m_eventSoundIdArray = new c_Stack47().m_Stack_new();
		}
		m_eventSoundIdArray.p_Push390(t_sId);
		return 0;
	}
	/**
	 * Pool 16 matches the type tag given to new nodes. A new node is built only when that pool is
	 * empty.
	 */
	public static Object m_GetFromPool() {
		c_Stack15 t_pool = c_ObjectPool.m_GetPool(16);
		if (t_pool.p_Length() > 0) {
			return t_pool.p_Pop();
		}
		return (new c_SpineNode()).m_SpineNode_new(16);
	}
}
