/*
 * Drives a scripted, step-by-step tutorial tour over the game scene, using step records from the
 * tour data. p_setStep loads a step by index and acts on its integer type: it highlights nodes
 * above a shade, opens shade cutouts, creates a popup, positions arrows, or plays moves. Steps
 * that complete at once call p_notifyStepFinished, which calls p_setStep with the next index, so a
 * run of instant steps chains recursively. Other steps return and wait for a later
 * p_notifyStepFinished with a matching type, p_removePopup(true), or p_update's delay timer. The
 * tour ends through a step of type 1 (p_finish) or by moving past the last index.
 */
package com.solvelix.wordchums;

class c_Tour{
	/**
	 * True only while the current step index lies within the tour data; the constructor seeds it
	 * from the tutorial flag before any step is set.
	 */
	boolean m_mActive=false;
	/**
	 * Last step used to cut the shade, kept so p_resize and p_onBoardZoom can recompute the
	 * opening after layout changes.
	 */
	c_TourStep m_mShadeHighlightStep=null;
	c_GameScene m_mGameScene=null;
	c_TourShade m_mShade=null;
	c_TourStep m_mStep=null;
	c_TourPopup m_mPopup=null;
	/**
	 * Arrow slot and step from the last p_setupArrowViaTarget call, replayed by p_resize.
	 */
	int m_mTargetStepArrowIndex=0;
	c_TourStep m_mTargetStep=null;
	/**
	 * Arrow slot and step from the last p_setupArrowViaPosition call, replayed by p_resize.
	 */
	int m_mPositionStepArrowIndex=0;
	c_TourStep m_mPositionStep=null;
	/**
	 * -1 means no step is loaded; p_finish resets it to this value.
	 */
	int m_mStepIndex=-1;
	c_TourData m_mData=null;
	int m_mNumSteps=0;
	/**
	 * Seconds left on a type 3 delay step, counted down in p_update.
	 */
	float m_mDelayTimer=0.0f;
	boolean m_mDebug=false;
	/**
	 * Builds the shade but loads no step; p_setStep must be called to show the first step.
	 */
	public final c_Tour m_Tour_new(c_GameScene t_scene,boolean t_tutorial,boolean t_tourDebug){
		this.m_mGameScene=t_scene;
		this.m_mData=c_Data.m_getTourData();
		this.m_mNumSteps=this.m_mData.p_getNumSteps();
		this.m_mActive=t_tutorial;
		this.m_mDebug=t_tourDebug;
		this.m_mShade=(new c_TourShade().m_TourShade_new());
		return this;
	}
	public final c_Tour m_Tour_new2(){
		return this;
	}
	public final boolean p_active(){
		return this.m_mActive;
	}
	public final int p_finish(){
		// Logs the step index before it is reset below, so the event records where the tour
		// stopped.
		c_Analytics.m_Event("tourEnded",0).p_Parameter("tourStep",this.m_mStepIndex).p_Track();
		this.m_mActive=false;
		this.m_mStep=null;
		this.m_mStepIndex=-1;
		if(this.m_mPopup!=null){
			c_EngineApp.m_RemoveScene(this.m_mPopup,true);
		}
		// Popup and shade are removed from the engine and then dropped, so later calls that use
		// m_mShade or m_mPopup need a new tour.
		if(this.m_mShade!=null){
			c_EngineApp.m_RemoveScene(this.m_mShade,true);
		}
		this.m_mPopup=null;
		this.m_mShade=null;
		c_Analytics.m_Event("gameReady",0).p_Track();
		c_GameApp.m_showMenu(false,false,false);
		return 0;
	}
	public final c_TourStep p_getStep(){
		return this.m_mStep;
	}
	public final int p_getStepIndex(){
		return this.m_mStepIndex;
	}
	public final int p_getStepType(){
		// Reads m_mStep without a null check, so it is valid only while a step is loaded.
		return this.m_mStep.p_getType();
	}
	public final int p_hideArrow(int t_index){
		if(this.m_mPopup!=null){
			this.m_mPopup.p_hideArrow(t_index);
		}
		return 0;
	}
	public final int p_highlightNode(c_BaseNode t_node,int t_zOrderOffset){
		// Places the node relative to the shade's z order: offset 1 puts it one level above the
		// shade, and 0 puts it at the shade's level.
		t_node.p_SetZOrder(this.m_mShade.p_SceneNode().p_GetZOrder()+t_zOrderOffset);
		return 0;
	}
	public final int p_notifyStepFinished(int t_type){
		// Stale or mismatched notifications are ignored. For example, finishing a type 3 delay
		// while the current step is type 8 does not advance the tour.
		if(this.m_mStep.p_getType()==t_type){
			this.p_setStep(this.m_mStepIndex+1);
		}
		return 0;
	}
	public final int p_onBoardZoom(){
		this.p_setShadeHighlight(this.m_mShadeHighlightStep);
		return 0;
	}
	public final int p_removePopup(boolean t_notifyStep){
		c_EngineApp.m_RemoveScene(this.m_mPopup,true);
		this.m_mPopup=null;
		if(t_notifyStep){
			// Passes the current step's own type, so the check in p_notifyStepFinished always
			// matches and the tour advances.
			this.p_notifyStepFinished(this.m_mStep.p_getType());
		}
		return 0;
	}
	public final int p_resize(){
		this.p_setupArrowViaTarget(this.m_mTargetStepArrowIndex,this.m_mTargetStep);
		this.p_setupArrowViaPosition(this.m_mPositionStepArrowIndex,this.m_mPositionStep);
		this.p_setShadeHighlight(this.m_mShadeHighlightStep);
		return 0;
	}
	public final int p_setShadeHighlight(c_TourStep t_step){
		if(t_step!=null){
			this.m_mShadeHighlightStep=t_step;
			int t_boardX=t_step.p_getBoardX();
			int t_boardY=t_step.p_getBoardY();
			int t_index=t_step.p_getIndex();
			int t_value=(int)t_step.p_getValue();
			// Asks the game scene for each edge of the cutout, using side codes 0 to 3. The left
			// and right sides pass the step's index, and the top and bottom sides pass its value
			// truncated to an int.
			int t_left=this.m_mGameScene.p_tourGetShadeHighlight(t_boardX,t_boardY,0,t_index);
			int t_top=this.m_mGameScene.p_tourGetShadeHighlight(t_boardX,t_boardY,1,t_value);
			int t_right=this.m_mGameScene.p_tourGetShadeHighlight(t_boardX,t_boardY,2,t_index);
			int t_bottom=this.m_mGameScene.p_tourGetShadeHighlight(t_boardX,t_boardY,3,t_value);
			this.m_mShade.p_openBackground(t_left,t_top,t_right,t_bottom);
		}
		return 0;
	}
	/**
	 * Sets the index even when it is out of range, and also forwards it to the game. An index of 0
	 * up to m_mNumSteps-1 keeps the tour active, while -1 or m_mNumSteps removes the shade.
	 */
	public final int p_setStep(int t_index){
		int t_stepType=-1;
		// Set by step types that complete immediately. The types that return early instead wait
		// for an outside notification.
		boolean t_notify=false;
		this.m_mStepIndex=t_index;
		this.m_mGameScene.p_getGame().p_setTourStep(this.m_mStepIndex);
		if(this.m_mStepIndex>=0){
			this.m_mStep=this.m_mData.p_getTourStep2(this.m_mStepIndex);
		}
		this.m_mActive=this.m_mStepIndex>=0 && this.m_mStepIndex<this.m_mNumSteps;
		if(this.m_mActive){
			t_stepType=this.m_mStep.p_getType();
			if(t_stepType==0){
				c_Analytics.m_Event("tourStarted",0).p_Track();
				this.p_highlightNode(this.m_mGameScene.p_tourGetHighlightNode(this.m_mStep),1);
				t_notify=true;
			}else{
				if(t_stepType==3){
					// Type 3 only arms the timer; p_update advances the tour once the value has
					// counted below zero.
					this.m_mDelayTimer=this.m_mStep.p_getValue();
				}else{
					if(t_stepType==4){
						c_Data.m_SetTutorialDone(this.m_mStep.p_getIndex());
						t_notify=true;
					}else{
						if(t_stepType==5){
							this.m_mShade.p_fadeInBackground(this.m_mStep.p_getValue());
							this.p_highlightNode(this.m_mGameScene.p_tourGetHighlightNode(this.m_mStep),1);
							t_notify=true;
						}else{
							if(t_stepType==6){
								this.m_mShade.p_fadeOutBackground(this.m_mStep.p_getValue());
								this.p_highlightNode(this.m_mGameScene.p_tourGetHighlightNode(this.m_mStep),1);
								t_notify=true;
							}else{
								if(t_stepType==7){
									this.p_setShadeHighlight(this.m_mStep);
									t_notify=true;
								}else{
									if(t_stepType==8){
										// The popup gets this tour, so arrow calls after this step
										// reach it. Before this step, the p_showArrow and
										// p_positionArrow calls are skipped.
										this.m_mPopup=(new c_TourPopup().m_TourPopup_new(this,this.m_mStep));
										t_notify=true;
									}else{
										if(t_stepType==9){
											this.p_hideArrow(0);
											this.p_hideArrow(1);
											// Waits without notifying, and assumes a popup was
											// created by an earlier type 8 step.
											this.m_mPopup.p_fadeOut();
											return 0;
										}else{
											if(t_stepType==11){
												// The points node goes above the shade, while the
												// step's node stays at the shade level. Arrow 1 is
												// positioned but hidden.
												this.p_highlightNode(this.m_mGameScene.p_getBoardNode().p_getPointsNode(),1);
												this.p_highlightNode(this.m_mGameScene.p_tourGetHighlightNode(this.m_mStep),0);
												this.p_setupArrowViaTarget(0,this.m_mStep);
												this.p_setupArrowViaPosition(1,this.m_mStep);
												this.p_showArrow(0);
												this.p_hideArrow(1);
												return 0;
											}else{
												if(t_stepType==13){
													this.p_setupArrowViaTarget(0,this.m_mStep);
													this.p_showArrow(0);
													return 0;
												}else{
													if(t_stepType==12){
														this.m_mGameScene.p_submitWord();
														this.p_unhighlightNode(this.m_mGameScene.p_tourGetTargetNode(this.m_mStep));
														this.p_unhighlightNode(this.m_mGameScene.p_tourGetHighlightNode(this.m_mStep));
														this.p_hideArrow(0);
														t_notify=true;
													}else{
														if(t_stepType==14){
															this.m_mGameScene.p_tourAddComputerTile(this.m_mStep.p_getBoardY(),this.m_mStep.p_getBoardX(),this.m_mStep.p_getText(),this.m_mStep.p_getIndex());
															t_notify=true;
														}else{
															if(t_stepType==15){
																this.m_mGameScene.p_tourSubmitComputerTurn();
																t_notify=true;
															}else{
																if(t_stepType==17){
																	this.p_highlightNode(this.m_mGameScene.p_tourGetHighlightNode(this.m_mStep),1);
																	// The highlighted node is made untouchable while its
																	// arrow is shown; the type 16 step below restores
																	// touch on the same node.
																	this.m_mGameScene.p_tourGetHighlightNode(this.m_mStep).p_Touchable2(false);
																	this.p_setupArrowViaTarget(0,this.m_mStep);
																	this.p_showArrow(0);
																	return 0;
																}else{
																	if(t_stepType==16){
																		this.m_mGameScene.p_tourDoBomb(this.m_mStep.p_getText());
																		this.p_hideArrow(0);
																		this.p_unhighlightNode(this.m_mGameScene.p_tourGetTargetNode(this.m_mStep));
																		this.p_unhighlightNode(this.m_mGameScene.p_tourGetHighlightNode(this.m_mStep));
																		this.m_mGameScene.p_tourGetHighlightNode(this.m_mStep).p_Touchable2(true);
																		t_notify=true;
																	}else{
																		if(t_stepType==19){
																			this.p_setupArrowViaTarget(0,this.m_mStep);
																			this.p_showArrow(0);
																			return 0;
																		}else{
																			if(t_stepType==18){
																				int t_boardX=this.m_mStep.p_getBoardX();
																				int t_boardY=this.m_mStep.p_getBoardY();
																				int t_tileIndex=this.m_mStep.p_getIndex();
																				int t_iTarget=(int)this.m_mStep.p_getValue();
																				String t_sHint=this.m_mStep.p_getText();
																				// The step's value, truncated to an int, is passed
																				// as the hint target, together with the board cell,
																				// the tile index and the text.
																				this.m_mGameScene.p_tourDoHint(t_boardX,t_boardY,t_tileIndex,t_iTarget,t_sHint);
																				this.p_hideArrow(0);
																				this.p_unhighlightNode(this.m_mGameScene.p_tourGetTargetNode(this.m_mStep));
																				t_notify=true;
																			}else{
																				if(t_stepType==20){
																					this.p_highlightNode(this.m_mGameScene.p_getBoardNode(),1);
																					t_notify=true;
																				}else{
																					if(t_stepType==21){
																						this.p_highlightNode(this.m_mGameScene.p_getBoardNode(),1);
																						return 0;
																					}else{
																						if(t_stepType==22){
																							this.p_unhighlightNode(this.m_mGameScene.p_getBoardNode());
																							t_notify=true;
																						}else{
																							if(t_stepType==2){
																								// Clears running actions on the target before
																								// tinting it, then points arrow 0 at it and waits.
																								this.m_mGameScene.p_tourGetTargetNode(this.m_mStep).p_RemoveAllActions();
																								this.m_mGameScene.p_tourGetTargetNode(this.m_mStep).p_Tint2(16777215);
																								this.p_setupArrowViaTarget(0,this.m_mStep);
																								this.p_showArrow(0);
																								return 0;
																							}else{
																								if(t_stepType==1){
																									// p_finish clears m_mStep and the shade. The early
																									// return skips the notify path, which would
																									// otherwise read the cleared step.
																									this.p_finish();
																									return 0;
																								}else{
																									if(t_stepType==23){
																										this.p_setupArrowViaTarget(0,this.m_mStep);
																										this.p_showArrow(0);
																										t_notify=true;
																									}else{
																										if(t_stepType==24){
																											this.p_hideArrow(0);
																											this.p_unhighlightNode(this.m_mGameScene.p_tourGetTargetNode(this.m_mStep));
																											t_notify=true;
																										}else{
																											if(t_stepType==25){
																												c_Analytics.m_Event("tourStepCompleted",0).p_Parameter("tourStep",this.m_mStepIndex).p_Track();
																												t_notify=true;
																											}
																										}
																									}
																								}
																							}
																						}
																					}
																				}
																			}
																		}
																	}
																}
															}
														}
													}
												}
											}
										}
									}
								}
							}
						}
					}
				}
			}
			if(t_notify){
				this.p_notifyStepFinished(t_stepType);
			}
		}else{
			// Reached when the index is out of range. The popup, if any, is left in place here,
			// unlike in p_finish.
			c_EngineApp.m_RemoveScene(this.m_mShade,true);
			this.m_mShade=null;
		}
		return 0;
	}
	/**
	 * The remembered step and slot are stored even when the step is null, so a later p_resize with
	 * a null step does nothing.
	 */
	public final int p_setupArrowViaPosition(int t_index,c_TourStep t_step){
		this.m_mPositionStep=t_step;
		this.m_mPositionStepArrowIndex=t_index;
		if(t_step!=null){
			int t_boardX=t_step.p_getBoardX();
			int t_boardY=t_step.p_getBoardY();
			// The tile position is relative to the board, so the board's absolute origin is added.
			// The arrow always uses a fixed 90 for its last argument.
			c_Vector t_v=this.m_mGameScene.p_getBoardNode().p_getTilePosition(t_boardX,t_boardY);
			int t_left=(int)(this.m_mGameScene.p_getBoardNode().p_AbsoluteX()+t_v.m_X);
			int t_top=(int)(this.m_mGameScene.p_getBoardNode().p_AbsoluteY()+t_v.m_Y);
			int t_w=(int)this.m_mGameScene.p_getBoardNode().p_getTileSizeX();
			int t_h=(int)this.m_mGameScene.p_getBoardNode().p_getTileSizeY();
			if(this.m_mPopup!=null){
				this.m_mPopup.p_positionArrow(t_index,t_left,t_top,t_w,t_h,90);
			}
		}
		return 0;
	}
	/**
	 * Also lifts the target node to the shade level as a side effect. The step's value is passed
	 * as the arrow's last argument.
	 */
	public final int p_setupArrowViaTarget(int t_index,c_TourStep t_step){
		c_BaseNode t_node=this.m_mGameScene.p_tourGetTargetNode(t_step);
		this.m_mTargetStep=t_step;
		this.m_mTargetStepArrowIndex=t_index;
		if(t_node!=null){
			this.p_highlightNode(t_node,0);
			int t_left=(int)t_node.p_AbsoluteX();
			int t_top=(int)t_node.p_AbsoluteY();
			int t_w=(int)t_node.p_AbsoluteWidth();
			int t_h=(int)t_node.p_AbsoluteHeight();
			if(this.m_mPopup!=null){
				this.m_mPopup.p_positionArrow(t_index,t_left,t_top,t_w,t_h,this.m_mTargetStep.p_getValue());
			}
		}
		return 0;
	}
	public final int p_showArrow(int t_index){
		if(this.m_mPopup!=null){
			this.m_mPopup.p_showArrow(t_index);
		}
		return 0;
	}
	public final int p_unhighlightNode(c_BaseNode t_node){
		// Drops the node back to its parent's z order, which undoes p_highlightNode for either
		// offset.
		t_node.p_SetZOrder(t_node.p_Parent().p_GetZOrder());
		return 0;
	}
	/**
	 * Must be called each frame while a step is loaded, because it reads m_mStep without a null
	 * check.
	 */
	public final int p_update(float t_dt){
		if(this.m_mStep.p_getType()==3){
			this.m_mDelayTimer-=t_dt;
			// Uses a strict comparison, so a delay of 0.5 finishes on the first frame that takes
			// the timer below zero, not when it reaches exactly zero.
			if(this.m_mDelayTimer<0.0f){
				this.p_notifyStepFinished(3);
			}
		}
		return 0;
	}
}
