/*
 * A scene node that lays out a player's rack of letter tiles in one row of columns and maps touch
 * points to columns. p_setupRack must run first: it stores the game, sizes the per-column arrays
 * from the game's rack size and computes slot positions, then calls p_setupTiles. p_setupTiles
 * matches each column's tile node to the active player's tile and places new nodes through
 * p_addTile. m_mTileNodes and m_mTilePositions are both indexed by column; p_removeTile2 clears
 * one column, and p_OnDestroy resets all rack state.
 */
package com.solvelix.wordchums;

class c_RackNode extends c_BaseNode
{
	c_Game m_mGame = null;
	float m_mTileSizeX = .0f;
	float m_mTileSizeY = .0f;
	int m_mRackColumns = 0;
	float m_mTileSpacingX = .0f;
	c_Vector[] m_mTilePositions = new c_Vector[0];
	c_TileNode[] m_mTileNodes = new c_TileNode[0];
	float m_mTileAreaX = .0f;
	float m_mTileAreaWidth = .0f;
	c_GameScene m_mGameScene = null;
	/**
	 * Builds the absolute bounding box of the tile nodes present, using -1 to mean an edge is not
	 * yet set. Example: tiles spanning x 10–60 and 70–120 and y 5–55 give (10, 5, 110, 50). It
	 * returns null when no tile is present, the origin is negative or the width or height is zero.
	 */
	public final c_Rectangle p_GetTileRectangle()
	{
		int t_minX=-1;
		int t_minY=-1;
		int t_maxX=-1;
		int t_maxY=-1;
		for(int t_i=0;t_i<bb_std_lang.length(m_mTileNodes);t_i=t_i+1){
			c_TileNode t_tileNode=m_mTileNodes[t_i];
			if(t_tileNode!=null){
				float t__P_AbsoluteWidth=t_tileNode.p_AbsoluteWidth();
				float t__P_AbsoluteHeight=t_tileNode.p_AbsoluteHeight();
				int t_x1=(int)(t_tileNode.p_AbsoluteX());
				int t_x2=(int)(t_tileNode.p_AbsoluteX()+t__P_AbsoluteWidth);
				int t_y1=(int)(t_tileNode.p_AbsoluteY());
				int t_y2=(int)(t_tileNode.p_AbsoluteY()+t__P_AbsoluteHeight);
				if(t_minX==-1 || t_x1<t_minX){
					t_minX=t_x1;
				}
				if(t_maxX==-1 || t_x2>t_maxX){
					t_maxX=t_x2;
				}
				if(t_minY==-1 || t_y1<t_minY){
					t_minY=t_y1;
				}
				if(t_maxY==-1 || t_y2>t_maxY){
					t_maxY=t_y2;
				}
			}
		}
		int t_w=t_maxX-t_minX;
		int t_h=t_maxY-t_minY;
		if(t_minX<0 || t_minY<0 || t_w<=0 || t_h<=0){
			return null;
		}
		bb_std_lang.print("--> "+String.valueOf(t_minX)+", "+String.valueOf(t_minY)+" - "+String.valueOf(t_maxX)+", "+String.valueOf(t_maxY));
		return new c_Rectangle().m_Rectangle_new2(t_minX,t_minY,t_w,t_h);
	}
	public static c_RackNode m_CreateRackNode(c_BaseNode t_parent,int t_groupID,float t_absX,
		float t_absY,float t_absWidth,float t_absHeight){
		c_RackNode t_node=bb_std_lang.as(c_RackNode.class, m_GetFromPool());
		t_node.p_OnCreateRackNode(t_parent,t_groupID,t_absX,t_absY,t_absWidth,t_absHeight);
		return t_node;
	}
	public static c_RackNode m_CreateRackNode2(c_BaseNode t_parent,int t_groupID,c_Panel t_binding){
		c_RackNode t_node=bb_std_lang.as(c_RackNode.class, m_GetFromPool());
		t_node.p_OnCreateRackNode2(t_parent,t_groupID,t_binding);
		return t_node;
	}
	/**
	 * Pops a recycled instance when the pool holds one; otherwise it builds a new node, using the
	 * same value for the node type as for the pool key.
	 */
	public static Object m_GetFromPool(){
		c_Stack15 t_nodePool=c_ObjectPool.m_GetPool(204);
		if(t_nodePool.p_Length()>0){
			return t_nodePool.p_Pop();
		}
		return new c_RackNode().m_RackNode_new(204);
	}
	public final c_RackNode m_RackNode_new(int t_nodeType){
		super.m_BaseNode_new(t_nodeType);
		return this;
	}
	/**
	 * Treats the first two arguments as a point and ignores the size and lock arguments. The
	 * vertical range stretches to 1.6 times the height, so with height 100 any relative y from 0
	 * to just under 160 counts as inside.
	 */
	@Override
	public final boolean p_Inside(float t_aabbX,float t_aabbY,float t_aabbWidth,float t_aabbHeight,float t_lockX,
		float t_lockY){
		float t_relX=t_aabbX-p_AbsoluteX();
		float t_relY=t_aabbY-p_AbsoluteY();
		return t_relX>=0.0f && t_relY>=0.0f && t_relX<p_AbsoluteWidth() && t_relY<p_AbsoluteHeight()*1.6f;
	}
	public final int p_OnCreateRackNode(c_BaseNode t_parent,int t_groupID,float t_x,float t_y,
		float t_width,float t_height){
		super.p_OnCreate2(t_parent,t_groupID,t_x,t_y,t_width,
			t_height,0.0f,0.0f,1.0f,1.0f,
			0.0f,0,1.0f,16777215);
		return 0;
	}
	public final int p_OnCreateRackNode2(c_BaseNode t_parent,int t_groupID,c_Panel t_binding){
		super.p_OnCreate3(t_parent,t_groupID,t_binding,0.0f,0.0f,1.0f,
			1.0f,0.0f,0,1.0f,16777215);
		return 0;
	}
	@Override
	public final int p_OnDestroy(){
		m_mGame=null;
		m_mRackColumns=0;
		m_mTileSizeX=0.0f;
		m_mTileSizeY=0.0f;
		m_mTileSpacingX=0.0f;
		m_mTileAreaX=0.0f;
		m_mTileAreaWidth=0.0f;
		m_mTilePositions=new c_Vector[0];
		m_mTileNodes=new c_TileNode[0];
		return 0;
	}
	/**
	 * True only when a game has been set up and the scene still reports that same game instance.
	 */
	public final boolean p_UpdatedWithCurrentGame(){
		if(m_mGame!=null && m_mGameScene!=null && m_mGameScene.p_getGame()==m_mGame){
			return true;
		}
		return false;
	}
	public final int p_getRackColumns(){
		return m_mRackColumns;
	}
	/**
	 * Maps an absolute point to a column by shifting its x offset within the tile area by half a
	 * spacing and dividing by the per-column width. Example: area 500, 5 columns, spacing 10 and
	 * relX 95 give (95+5)/100 = column 1. A point outside the node, at or before the area start,
	 * or past its width gives -1.
	 */
	public final int p_getRackLocation2(float t_absX,float t_absY){
		if(p_Inside(t_absX,t_absY,0.0f,0.0f,-99999.0f,-99999.0f)){
			float t_relX=t_absX-p_AbsoluteX()-m_mTileAreaX;
			if(t_relX<=0.0f){
				return -1;
			}
			if(t_relX>=m_mTileAreaWidth){
				return -1;
			}
			int t_slot=((int)((t_relX+m_mTileSpacingX*0.5f)/(m_mTileAreaWidth/(float)m_mRackColumns)));
			// The half-spacing shift can push a point near the right edge to index m_mRackColumns,
			// so such points are rejected.
			if(t_slot>m_mRackColumns-1){
				return -1;
			}
			return t_slot;
		}
		return -1;
	}
	/**
	 * Does no bounds check: the column must lie in 0..m_mRackColumns-1 as set by p_setupRack.
	 */
	public final c_TileNode p_getTileNode2(int t_column){
		return m_mTileNodes[t_column];
	}
	public final c_Vector p_getTilePosition2(int t_column){
		return m_mTilePositions[t_column];
	}
	public final float p_getTileSizeX(){
		return m_mTileSizeX;
	}
	public final float p_getTileSizeY(){
		return m_mTileSizeY;
	}
	/**
	 * Detaches the tile and marks it off the rack, then clears its slot. The tile's recorded
	 * column is checked first, with a linear search as fallback; a tile found in neither leaves
	 * the array unchanged. The node itself is not destroyed.
	 */
	public final int p_removeTile2(c_TileNode t_tile){
		if(t_tile.p_Parent()!=null){
			t_tile.p_Parent().p_RemoveChild(t_tile);
		}
		t_tile.p_setOnRack(false);
		int t_column=t_tile.p_getRackLocation();
		if(t_column>=0 && t_column<m_mRackColumns && m_mTileNodes[t_column]==t_tile){
			m_mTileNodes[t_column]=null;
			return 0;
		}
		for(int t_i=0;t_i<m_mRackColumns;t_i=t_i+1){
			if(m_mTileNodes[t_i]==t_tile){
				m_mTileNodes[t_i]=null;
				return 0;
			}
		}
		return 0;
	}
	/**
	 * Stores the scene and passes it to every tile node now on the rack; nodes created later by
	 * p_setupTiles receive it there.
	 */
	public final int p_setTileNodesGameScene(c_GameScene t_gameScene){
		m_mGameScene=t_gameScene;
		for(int t_i=0;t_i<bb_std_lang.length(m_mTileNodes);t_i=t_i+1){
			c_TileNode t_tileNode=m_mTileNodes[t_i];
			if(t_tileNode!=null){
				t_tileNode.p_setGameScene(m_mGameScene);
			}
		}
		return 0;
	}
	/**
	 * Scales the layout against a 640-unit reference width. With panel width 320 the scale is 0.5,
	 * so spacing 10 becomes 5 and slots sit at y 4. Slot x values step by tile width plus spacing,
	 * so a tile width of 60 gives 0, 65, 130 and so on. m_mTileAreaWidth is that step times the
	 * column count.
	 */
	public final int p_setupRack(c_Game t_game,c_TileNode t_tileSize,float t_spacing){
		m_mGame=t_game;
		float t_panelWidth=p_Width();
		float t_widthScale=t_panelWidth/640.0f;
		m_mTileSizeX=t_tileSize.p_Width();
		m_mTileSizeY=t_tileSize.p_Height();
		m_mRackColumns=m_mGame.p_getRackSize();
		float t_spacing2=t_spacing*t_widthScale;
		m_mTileSpacingX=t_spacing2;
		m_mTilePositions=(c_Vector[])bb_std_lang.resize(m_mTilePositions,m_mRackColumns,c_Vector.class);
		m_mTileNodes=(c_TileNode[])bb_std_lang.resize(m_mTileNodes,m_mRackColumns,c_TileNode.class);
		float t_x=0.0f;
		m_mTileAreaX=0.0f;
		float t_tileWidth=m_mTileSizeX+m_mTileSpacingX;
		for(int t_i=0;t_i<m_mRackColumns;t_i=t_i+1){
			m_mTilePositions[t_i]=new c_Vector().m_Vector_new(0.0f,0.0f);
			m_mTilePositions[t_i].p_Set19(t_x,8.0f*t_widthScale);
			t_x+=t_tileWidth;
		}
		m_mTileAreaWidth=t_tileWidth*(float)m_mRackColumns;
		p_setupTiles(false);
		return 0;
	}
	/**
	 * Only tiles not on the board (board x of -1) are shown. An existing node is kept only if it
	 * is a child of this rack and holds the player's tile for that column; otherwise it is
	 * destroyed and replaced. Returns true only when an existing node was destroyed, since
	 * creating a node alone doesn't set it.
	 */
	public final boolean p_setupTiles(boolean t_refreshGamePlayer){
		c_GamePlayer t_player=m_mGame.p_getActivePlayer();
		boolean t_changed=false;
		int t_tileNumber=0;
		for(int t_column=0;t_column<m_mRackColumns;t_column=t_column+1){
			c_TileNode t_tileNode=m_mTileNodes[t_column];
			c_GameTile t_tile=null;
			if(t_player!=null){
				t_tile=t_player.p_getTile2(t_column);
			}
			if(t_tile!=null && t_tile.p_getBoardX()==-1){
				if(t_tileNode!=null){
					c_GameTile t_currentTileOnNode=t_tileNode.p_getTile3();
					if(t_currentTileOnNode==null || t_currentTileOnNode!=t_tile || t_tileNode.p_Parent()!=this){
						t_tileNode.p_Destroy();
						m_mTileNodes[t_column]=null;
						t_changed=true;
						t_tileNode=null;
					}
				}
				if(t_tileNode==null){
					// New nodes get consecutive group ids starting at 400. p_addTile places each
					// one by its own rack location, not by this loop's column.
					t_tileNode=c_TileNode.m_CreateTileNode(null,t_tileNumber+400,0.0f,0.0f,0.0f,0.0f,"",true,t_tile);
					t_tileNode.p_setGameScene(m_mGameScene);
					p_addTile(t_tileNode);
					t_tileNumber=t_tileNumber+1;
				}else{
					// With t_refreshGamePlayer set, a node that already holds this tile is left
					// untouched; otherwise the tile is reassigned.
					if(t_refreshGamePlayer && t_tileNode.p_getTile3()==t_tile){
					}else{
						t_tileNode.p_setTile(t_tile);
					}
				}
				// A blank tile holding any letter other than 0 or '_' has its letter reset to 0.
				if(t_tile.p_isBlank()){
					int t_letter=t_tile.p_getLetter();
					if(t_letter!=0 && t_letter!='_'){
						t_tile.p_setLetter(0);
					}
				}
			}else{
				if(t_tileNode!=null){
					m_mTileNodes[t_column]=null;
				}
			}
		}
		return t_changed;
	}
	/**
	 * A node whose rack location is -1, or whose column is already taken, is destroyed instead of
	 * being added. Otherwise the node is recorded, parented to the rack, placed and sized from its
	 * slot, made fully opaque, and event 10016 is raised.
	 */
	public final int p_addTile(c_TileNode t_tileNode){
		int t_column=t_tileNode.p_getRackLocation();
		if(t_column==-1 || m_mTileNodes[t_column]!=null){
			t_tileNode.p_Destroy();
			return 0;
		}
		m_mTileNodes[t_column]=t_tileNode;
		p_AddChild(t_tileNode);
		c_Vector t_pos=p_getTilePosition2(t_column);
		t_tileNode.p_SetPosition(t_pos.m_X,t_pos.m_Y);
		t_tileNode.p_SetSize(m_mTileSizeX,m_mTileSizeY);
		t_tileNode.p_setOnRack(true);
		t_tileNode.p_Opacity(1.0f);
		c_EventManager.m_CallEvent(10016,null,null,null);
		return 0;
	}
}
