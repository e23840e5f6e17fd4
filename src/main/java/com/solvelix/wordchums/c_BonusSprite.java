/*
 * Pooled board-cell node that shows a bonus marker image. Either create method takes a recycled or
 * new instance from pool 206 and lays it out through the base class, by explicit rectangle or by
 * panel. p_setup3 then stores the bonus code, cell and game type, adds a child image node, and
 * calls p_SetSize so the image name is chosen. Each later resize picks the image again from the
 * width, unless p_setFreezeImage(true) was called. p_OnDestroy clears state before the instance
 * goes back to the pool.
 */
package com.solvelix.wordchums;

//${TRANSCODE_BEGIN}

class c_BonusSprite extends c_BaseNode{
	int m_mBonus = 0;
	int m_mColumn = 0;
	int m_mRow = 0;
	boolean m_mFreezeImage = false;
	int m_mGameType = 0;
	c_ImageNode m_mBonusSprite = null;
	public final c_BonusSprite m_BonusSprite_new(int t_poolId){
		super.m_BaseNode_new(t_poolId);
		return this;
	}
	public static c_BonusSprite m_CreateBonusSprite(c_BaseNode t_parent,int t_layer,float t_posX,float t_posY,float t_sizeX,float t_sizeY,int t_bonus,int t_column,int t_row,int t_gameType){
		c_BonusSprite t_node=(c_BonusSprite)bb_std_lang.as(c_BonusSprite.class,c_BonusSprite.m_GetFromPool());
		t_node.p_OnCreateBonusSprite(t_parent,t_layer,t_posX,t_posY,t_sizeX,t_sizeY,t_bonus,t_column,t_row,t_gameType);
		return t_node;
	}
	public final int p_OnCreateBonusSprite(c_BaseNode t_parent,int t_layer,float t_posX,float t_posY,float t_sizeX,float t_sizeY,int t_bonus,int t_column,int t_row,int t_gameType){
		super.p_OnCreate2(t_parent,t_layer,t_posX,t_posY,t_sizeX,t_sizeY,0.0f,0.0f,1.0f,1.0f,0.0f,0,1.0f,16777215);
		p_setup3(t_bonus,t_column,t_row,t_gameType);
		return 0;
	}
	/**
	 * Reuses a pooled instance when pool 206 is non-empty; otherwise builds one tagged with that
	 * pool id, so it can return to the same pool.
	 */
	public static Object m_GetFromPool(){
		c_Stack15 t_pool=c_ObjectPool.m_GetPool(206);
		if(t_pool.p_Length()>0){
			return t_pool.p_Pop();
		}
		return (new c_BonusSprite().m_BonusSprite_new(206));
	}
	@Override public final int p_OnDestroy(){
		m_mBonus = 0;
		m_mColumn = 0;
		m_mRow = 0;
		m_mFreezeImage = false;
		m_mBonusSprite = null;
		return 0;
	}
	/**
	 * Stretches the child image to w by h and centers it, then picks an image name. A width under
	 * 56 uses "small", so 48 gives "bonus_small_…" and 56 gives "big". Bonus codes 1, 3, 2, 4 and
	 * 10 each map to their own suffix. Codes 5–9 and 11 share "start_" plus the size, and any
	 * other code leaves the image name unchanged.
	 */
	@Override public final int p_SetSize(float t_w,float t_h){
		super.p_SetSize(t_w,t_h);
		if(m_mBonusSprite!=null){
			m_mBonusSprite.p_SetSize(t_w,t_h);
			m_mBonusSprite.p_SetPosition(t_w*0.5f,t_h*0.5f);
			if(!m_mFreezeImage){
				String t_size="";
				if(t_w<56.0f){
					t_size="small";
				}else{
					t_size="big";
				}
				if(m_mBonus==1){
					m_mBonusSprite.p_ImageName2("bonus_"+t_size+"_dl");
				}else{
					if(m_mBonus==3){
						m_mBonusSprite.p_ImageName2("bonus_"+t_size+"_dw");
					}else{
						if(m_mBonus==2){
							m_mBonusSprite.p_ImageName2("bonus_"+t_size+"_tl");
						}else{
							if(m_mBonus==4){
								m_mBonusSprite.p_ImageName2("bonus_"+t_size+"_tw");
							}else{
								if(m_mBonus==10){
									m_mBonusSprite.p_ImageName2("bonus_"+t_size+"_ql");
								}else{
									if(m_mBonus==5 || m_mBonus==6 || m_mBonus==8 || m_mBonus==7 || m_mBonus==9 || m_mBonus==11){
										m_mBonusSprite.p_ImageName2("start_"+t_size);
									}
								}
							}
						}
					}
				}
			}
		}
		return 0;
	}
	public final int p_setFreezeImage(boolean t_freeze){
		m_mFreezeImage=t_freeze;
		return 0;
	}
	public final int p_setup3(int t_bonus,int t_column,int t_row,int t_gameType){
		m_mBonus=t_bonus;
		m_mColumn=t_column;
		m_mRow=t_row;
		m_mFreezeImage=false;
		m_mGameType=t_gameType;
		// The image starts square at the node's height with an empty name. Because the freeze flag
		// was just cleared, the p_SetSize call below both resizes it to the node and assigns the
		// real image.
		m_mBonusSprite=c_ImageNode.m_CreateImageNode2(this,1,p_Width()*0.5f,p_Height()*0.5f,p_Height(),p_Height(),"",16777215,0.5f,0.48f,1.0f,1.0f,false);
		p_SetSize(p_Width(),p_Height());
		return 0;
	}
	public final c_ImageNode p_getImage(){
		return m_mBonusSprite;
	}
	public final int p_getColumn(){
		return m_mColumn;
	}
	public final int p_getRow(){
		return m_mRow;
	}
	public static c_BonusSprite m_CreateBonusSprite2(c_BaseNode t_parent,int t_layer,c_Panel t_panel,int t_bonus,int t_column,int t_row,int t_gameType){
		c_BonusSprite t_node=(c_BonusSprite)bb_std_lang.as(c_BonusSprite.class,c_BonusSprite.m_GetFromPool());
		t_node.p_OnCreateBonusSprite2(t_parent,t_layer,t_panel,t_bonus,t_column,t_row,t_gameType);
		return t_node;
	}
	public final int p_OnCreateBonusSprite2(c_BaseNode t_parent,int t_layer,c_Panel t_panel,int t_bonus,int t_column,int t_row,int t_gameType){
		super.p_OnCreate3(t_parent,t_layer,t_panel,0.0f,0.0f,1.0f,1.0f,0.0f,0,1.0f,16777215);
		p_setup3(t_bonus,t_column,t_row,t_gameType);
		return 0;
	}
}
//${TRANSCODE_END}
