package com.solvelix.wordchums;

/**
 * The board of a game: a grid of squares with the bonus sprites, a tile node for every tile on
 * the board, the points badge of the play being laid and the hint marker. The grid is laid out in
 * a content node that zooming enlarges and panning moves; positions given out are in the board
 * node's own space, which is screen units since the board is not scaled.
 */
class c_BoardNode extends c_BaseNode{
	c_Game m_mGame=null;
	c_GameScene m_mGameScene=null;
	int m_mColumns=0;
	int m_mRows=0;
	/**
	 * Size of one square at the current zoom.
	 */
	float m_mTileSizeX=0.0f;
	float m_mTileSizeY=0.0f;
	/**
	 * 1 shows the whole board; the zoomed-in factor is m_cZoomScale.
	 */
	float m_mZoom=1.0f;
	float m_mOffsetX=0.0f;
	float m_mOffsetY=0.0f;
	c_BaseNode m_mContent=null;
	c_RectangleNode m_mBackground=null;
	c_BonusSprite[] m_mBonusSprites=new c_BonusSprite[0];
	c_TileNode[] m_mTileNodes=new c_TileNode[0];
	c_BonusSprite m_mCenterTile=null;
	c_BaseNode m_mPointsNode=null;
	c_LabelNode m_mPointsLabel=null;
	int m_mPointsX=-1;
	int m_mPointsY=-1;
	c_ImageNode m_mHintImage=null;
	int m_mHintX=-1;
	int m_mHintY=-1;
	static float m_cZoomScale=1.6f;
	public final c_BoardNode m_BoardNode_new(int t_poolId){
		super.m_BaseNode_new(t_poolId);
		return this;
	}
	public c_BoardNode(){
	}
	/**
	 * Reuses a pooled node of pool id 203 when one exists.
	 */
	public static Object m_GetFromPool(){
		c_Stack15 t_pool=c_ObjectPool.m_GetPool(203);
		if(t_pool.p_Length()>0){
			return t_pool.p_Pop();
		}
		return new c_BoardNode().m_BoardNode_new(203);
	}
	public static c_BoardNode m_CreateBoardNode2(c_BaseNode t_parent,int t_tag,c_Panel t_panel){
		c_BoardNode t_node=bb_std_lang.as(c_BoardNode.class,m_GetFromPool());
		t_node.p_OnCreateBoardNode2(t_parent,t_tag,t_panel);
		return t_node;
	}
	public final int p_OnCreateBoardNode2(c_BaseNode t_parent,int t_tag,c_Panel t_panel){
		super.p_OnCreate3(t_parent,t_tag,t_panel,0.0f,0.0f,1.0f,1.0f,0.0f,0,1.0f,16777215);
		// Touches on empty squares go to the scene like those on committed tiles (code 4).
		p_CanParseTouch2(true);
		p_SetAutoClip(true,true);
		return 0;
	}
	@Override
	public final int p_OnDestroy(){
		m_mGame=null;
		m_mGameScene=null;
		m_mColumns=0;
		m_mRows=0;
		m_mTileSizeX=0.0f;
		m_mTileSizeY=0.0f;
		m_mZoom=1.0f;
		m_mOffsetX=0.0f;
		m_mOffsetY=0.0f;
		m_mContent=null;
		m_mBackground=null;
		m_mBonusSprites=new c_BonusSprite[0];
		m_mTileNodes=new c_TileNode[0];
		m_mCenterTile=null;
		m_mPointsNode=null;
		m_mPointsLabel=null;
		m_mPointsX=-1;
		m_mPointsY=-1;
		m_mHintImage=null;
		m_mHintX=-1;
		m_mHintY=-1;
		return 0;
	}
	/**
	 * Builds the squares for the game's board size (15x15 or 11x11) and the tiles already on it.
	 */
	public final int p_setupBoard(c_Game t_game,c_GameScene t_gameScene){
		m_mGame=t_game;
		m_mGameScene=t_gameScene;
		m_mColumns=t_game.p_getBoardColumns();
		m_mRows=t_game.p_getBoardRows();
		if(m_mContent!=null){
			m_mContent.p_Destroy();
		}
		m_mContent=c_BaseNode.m_CreateNode(this,0,0.0f,0.0f,p_Width(),p_Height());
		m_mBackground=c_RectangleNode.m_CreateRectangleNode(m_mContent,0,0.0f,0.0f,p_Width(),p_Height(),1854911);
		m_mBonusSprites=new c_BonusSprite[m_mColumns*m_mRows];
		m_mTileNodes=new c_TileNode[m_mColumns*m_mRows];
		m_mCenterTile=null;
		for(int t_y=0;t_y<m_mRows;t_y=t_y+1){
			for(int t_x=0;t_x<m_mColumns;t_x=t_x+1){
				int t_bonus=t_game.p_getBonus(t_x,t_y);
				if(t_bonus!=0){
					c_BonusSprite t_sprite=c_BonusSprite.m_CreateBonusSprite(m_mContent,0,0.0f,0.0f,0.0f,0.0f,t_bonus,t_x,t_y,t_game.p_getGameType());
					m_mBonusSprites[t_y*m_mColumns+t_x]=t_sprite;
					// The start square in the middle is the one the first word must cover.
					if(t_bonus>=5 && t_bonus<=9 && (m_mCenterTile==null || t_x==m_mColumns/2 && t_y==m_mRows/2)){
						m_mCenterTile=t_sprite;
					}
				}
			}
		}
		if(m_mPointsNode!=null){
			m_mPointsNode.p_Destroy();
		}
		m_mPointsNode=c_BaseNode.m_CreateNode(this,0,0.0f,0.0f,64.0f,44.0f);
		c_ImageNode.m_CreateImageNode2(m_mPointsNode,0,0.0f,0.0f,64.0f,44.0f,"badge",16777215,0.0f,0.0f,1.0f,1.0f,false);
		m_mPointsLabel=c_LabelNode.m_CreateLabelNode(m_mPointsNode,0,0.0f,6.0f,64.0f,32.0f,"","hdr",26.0f,16777215,2,0,false,true,null);
		m_mPointsNode.p_Visible(false);
		m_mHintImage=c_ImageNode.m_CreateImageNode2(m_mContent,0,0.0f,0.0f,0.0f,0.0f,"tile_big_glow",16777215,0.0f,0.0f,1.0f,1.0f,false);
		m_mHintImage.p_Visible(false);
		m_mZoom=1.0f;
		m_mOffsetX=0.0f;
		m_mOffsetY=0.0f;
		p_updateTiles();
		p_layoutBoard();
		return 0;
	}
	/**
	 * Places every square, tile, the hint and the badge for the current zoom and pan.
	 */
	public final int p_layoutBoard(){
		if(m_mContent==null || m_mColumns==0 || m_mRows==0){
			return 0;
		}
		m_mTileSizeX=p_Width()/(float)m_mColumns*m_mZoom;
		m_mTileSizeY=p_Height()/(float)m_mRows*m_mZoom;
		p_clampOffset();
		m_mContent.p_SetPosition(m_mOffsetX,m_mOffsetY);
		m_mContent.p_SetSize(m_mTileSizeX*(float)m_mColumns,m_mTileSizeY*(float)m_mRows);
		m_mBackground.p_SetSize(m_mTileSizeX*(float)m_mColumns,m_mTileSizeY*(float)m_mRows);
		for(int t_i=0;t_i<m_mColumns*m_mRows;t_i=t_i+1){
			float t_x=(float)(t_i%m_mColumns)*m_mTileSizeX;
			float t_y=(float)(t_i/m_mColumns)*m_mTileSizeY;
			c_BonusSprite t_sprite=m_mBonusSprites[t_i];
			if(t_sprite!=null){
				t_sprite.p_SetPosition(t_x,t_y);
				t_sprite.p_SetSize(m_mTileSizeX,m_mTileSizeY);
			}
			c_TileNode t_tile=m_mTileNodes[t_i];
			if(t_tile!=null){
				t_tile.p_SetPosition(t_x,t_y);
				t_tile.p_SetSize(m_mTileSizeX,m_mTileSizeY);
			}
		}
		if(m_mHintX!=-1){
			m_mHintImage.p_SetPosition((float)m_mHintX*m_mTileSizeX,(float)m_mHintY*m_mTileSizeY);
			m_mHintImage.p_SetSize(m_mTileSizeX,m_mTileSizeY);
		}
		p_placePointsNode();
		// Tutorials that point at squares follow the board.
		c_EventManager.m_CallEvent(10013,null,null,null);
		return 0;
	}
	/**
	 * Keeps the zoomed content covering the board: the offset runs from 0 to width minus the
	 * content width.
	 */
	public final int p_clampOffset(){
		float t_minX=p_Width()-m_mTileSizeX*(float)m_mColumns;
		float t_minY=p_Height()-m_mTileSizeY*(float)m_mRows;
		if(m_mOffsetX<t_minX){
			m_mOffsetX=t_minX;
		}
		if(m_mOffsetY<t_minY){
			m_mOffsetY=t_minY;
		}
		if(m_mOffsetX>0.0f){
			m_mOffsetX=0.0f;
		}
		if(m_mOffsetY>0.0f){
			m_mOffsetY=0.0f;
		}
		return 0;
	}
	@Override
	public final int p_SetSize(float t_width,float t_height){
		super.p_SetSize(t_width,t_height);
		p_layoutBoard();
		return 0;
	}
	/**
	 * Brings the tile nodes in line with the game's board: a node for each tile, rebuilt when the
	 * square holds another tile, destroyed when the square is empty. Committed tiles no longer
	 * take drags.
	 */
	public final int p_updateTiles(){
		if(m_mGame==null){
			return 0;
		}
		for(int t_y=0;t_y<m_mRows;t_y=t_y+1){
			for(int t_x=0;t_x<m_mColumns;t_x=t_x+1){
				int t_i=t_y*m_mColumns+t_x;
				c_GameTile t_tile=m_mGame.p_getTile(t_x,t_y);
				c_TileNode t_node=m_mTileNodes[t_i];
				if(t_node!=null && (t_node.p_Destroyed() || t_node.p_getTile3()!=t_tile || t_node.p_Parent()!=m_mContent)){
					if(!t_node.p_Destroyed() && t_node.p_Parent()==m_mContent){
						t_node.p_Destroy();
					}
					m_mTileNodes[t_i]=null;
					t_node=null;
				}
				if(t_tile!=null && t_node==null){
					t_node=c_TileNode.m_CreateTileNode(m_mContent,0,(float)t_x*m_mTileSizeX,(float)t_y*m_mTileSizeY,m_mTileSizeX,m_mTileSizeY,"",true,t_tile);
					t_node.p_setGameScene(m_mGameScene);
					t_node.p_setOnRack(false);
					m_mTileNodes[t_i]=t_node;
				}
				if(t_node!=null){
					t_node.p_updateImage();
				}
			}
		}
		return 0;
	}
	/**
	 * Puts a dragged or quick-placed tile node on a square. The tile itself must already be
	 * placed in the game.
	 */
	public final int p_addTile(c_TileNode t_node,int t_x,int t_y){
		if(t_x<0 || t_x>=m_mColumns || t_y<0 || t_y>=m_mRows){
			return 0;
		}
		int t_i=t_y*m_mColumns+t_x;
		if(t_node.p_Parent()!=null){
			t_node.p_Parent().p_RemoveChild(t_node);
		}
		m_mTileNodes[t_i]=t_node;
		m_mContent.p_AddChild(t_node);
		t_node.p_setOnRack(false);
		t_node.p_SetPosition((float)t_x*m_mTileSizeX,(float)t_y*m_mTileSizeY);
		t_node.p_SetSize(m_mTileSizeX,m_mTileSizeY);
		t_node.p_updateImage();
		return 0;
	}
	/**
	 * Takes a tile node off its square, detached but not destroyed.
	 */
	public final int p_removeTile(c_TileNode t_node){
		for(int t_i=0;t_i<bb_std_lang.length(m_mTileNodes);t_i=t_i+1){
			if(m_mTileNodes[t_i]==t_node){
				m_mTileNodes[t_i]=null;
			}
		}
		if(t_node.p_Parent()==m_mContent){
			m_mContent.p_RemoveChild(t_node);
		}
		return 0;
	}
	public final c_TileNode p_getTileNode(int t_x,int t_y){
		if(t_x<0 || t_x>=m_mColumns || t_y<0 || t_y>=m_mRows){
			return null;
		}
		return m_mTileNodes[t_y*m_mColumns+t_x];
	}
	/**
	 * The uncommitted tile node under a screen point, or null.
	 */
	public final c_TileNode p_getPlayerTileAt(float t_absX,float t_absY){
		int t_x=p_getColumnAt(t_absX);
		int t_y=p_getRowAt(t_absY);
		c_TileNode t_node=p_getTileNode(t_x,t_y);
		if(t_node!=null && !t_node.p_getCommitted()){
			return t_node;
		}
		return null;
	}
	/**
	 * Column under a screen x, or -1 off the board.
	 */
	public final int p_getColumnAt(float t_absX){
		float t_rel=t_absX-p_AbsoluteX();
		if(t_rel<0.0f || t_rel>=p_AbsoluteWidth() || m_mTileSizeX<=0.0f){
			return -1;
		}
		int t_x=(int)((t_rel-m_mOffsetX)/m_mTileSizeX);
		if(t_x<0 || t_x>=m_mColumns){
			return -1;
		}
		return t_x;
	}
	public final int p_getRowAt(float t_absY){
		float t_rel=t_absY-p_AbsoluteY();
		if(t_rel<0.0f || t_rel>=p_AbsoluteHeight() || m_mTileSizeY<=0.0f){
			return -1;
		}
		int t_y=(int)((t_rel-m_mOffsetY)/m_mTileSizeY);
		if(t_y<0 || t_y>=m_mRows){
			return -1;
		}
		return t_y;
	}
	/**
	 * Top left of a square relative to the board node, zoom and pan included.
	 */
	public final c_Vector p_getTilePosition(int t_x,int t_y){
		return new c_Vector().m_Vector_new(m_mOffsetX+(float)t_x*m_mTileSizeX,m_mOffsetY+(float)t_y*m_mTileSizeY);
	}
	public final float p_getTileSizeX(){
		return m_mTileSizeX;
	}
	public final float p_getTileSizeY(){
		return m_mTileSizeY;
	}
	public final c_BonusSprite p_getCenterTile(){
		return m_mCenterTile;
	}
	public final c_BaseNode p_getPointsNode(){
		return m_mPointsNode;
	}
	public final c_ImageNode p_getHintImage(){
		return m_mHintImage;
	}
	public final boolean p_getZoomed(){
		return m_mZoom>1.0f;
	}
	/**
	 * Zooms in so that the square (t_x,t_y) is centred, or back out to the whole board.
	 */
	public final int p_setZoom(boolean t_zoomIn,int t_x,int t_y){
		if(t_zoomIn){
			m_mZoom=m_cZoomScale;
			float t_sizeX=p_Width()/(float)m_mColumns*m_mZoom;
			float t_sizeY=p_Height()/(float)m_mRows*m_mZoom;
			m_mOffsetX=p_Width()*0.5f-((float)t_x+0.5f)*t_sizeX;
			m_mOffsetY=p_Height()*0.5f-((float)t_y+0.5f)*t_sizeY;
		}else{
			m_mZoom=1.0f;
			m_mOffsetX=0.0f;
			m_mOffsetY=0.0f;
		}
		p_layoutBoard();
		return 0;
	}
	/**
	 * Moves the zoomed board by a screen distance.
	 */
	public final int p_pan(float t_dx,float t_dy){
		if(m_mZoom<=1.0f){
			return 0;
		}
		m_mOffsetX+=t_dx;
		m_mOffsetY+=t_dy;
		p_layoutBoard();
		return 0;
	}
	/**
	 * Shows the points of the play being laid next to the square (t_x,t_y); a negative value
	 * hides the badge.
	 */
	public final int p_showPoints(int t_points,int t_x,int t_y){
		if(t_points<0){
			m_mPointsX=-1;
			m_mPointsY=-1;
			m_mPointsNode.p_Visible(false);
			return 0;
		}
		m_mPointsX=t_x;
		m_mPointsY=t_y;
		m_mPointsLabel.p_Text2(String.valueOf(t_points));
		m_mPointsNode.p_Visible(true);
		p_placePointsNode();
		return 0;
	}
	/**
	 * The badge sits on the top right corner of its square and stays inside the board.
	 */
	public final int p_placePointsNode(){
		if(m_mPointsNode==null || m_mPointsX==-1){
			return 0;
		}
		float t_x=m_mOffsetX+(float)(m_mPointsX+1)*m_mTileSizeX-m_mPointsNode.p_Width()*0.5f;
		float t_y=m_mOffsetY+(float)m_mPointsY*m_mTileSizeY-m_mPointsNode.p_Height()*0.5f;
		t_x=bb_math.g_Min2(bb_math.g_Max2(t_x,0.0f),p_Width()-m_mPointsNode.p_Width());
		t_y=bb_math.g_Min2(bb_math.g_Max2(t_y,0.0f),p_Height()-m_mPointsNode.p_Height());
		m_mPointsNode.p_SetPosition(t_x,t_y);
		return 0;
	}
	/**
	 * Marks the square where a hinted word starts; -1 hides the marker.
	 */
	public final int p_showHint(int t_x,int t_y){
		m_mHintX=t_x;
		m_mHintY=t_y;
		if(t_x==-1 || t_y==-1){
			m_mHintX=-1;
			m_mHintY=-1;
			m_mHintImage.p_Visible(false);
			return 0;
		}
		m_mHintImage.p_SetPosition((float)t_x*m_mTileSizeX,(float)t_y*m_mTileSizeY);
		m_mHintImage.p_SetSize(m_mTileSizeX,m_mTileSizeY);
		m_mHintImage.p_Visible(true);
		m_mHintImage.p_Pulse(0.5f,1.1f,0);
		return 0;
	}
	/**
	 * Shows the uncommitted tiles as a valid (green) or an invalid play.
	 */
	public final int p_setPlayValid(boolean t_valid){
		for(int t_i=0;t_i<bb_std_lang.length(m_mTileNodes);t_i=t_i+1){
			c_TileNode t_node=m_mTileNodes[t_i];
			if(t_node!=null && !t_node.p_getCommitted()){
				t_node.p_setValid(t_valid);
			}
		}
		return 0;
	}
	@Override
	public final int p_OnTouchDown(float t_x,float t_y){
		if(m_mGameScene!=null){
			m_mGameScene.p_OnTouchDownGameScene(t_x,t_y,4);
		}
		return 0;
	}
	@Override
	public final int p_OnTouchMove(float t_x,float t_y){
		if(m_mGameScene!=null){
			m_mGameScene.p_OnTouchMoveGameScene(t_x,t_y,4);
		}
		return 0;
	}
	@Override
	public final int p_OnTouchUp(float t_x,float t_y){
		if(m_mGameScene!=null){
			m_mGameScene.p_OnTouchUpGameScene(t_x,t_y,4);
		}
		return 0;
	}
	@Override
	public final int p_OnPinch(float t_x,float t_y,float t_scale){
		if(m_mGameScene!=null){
			m_mGameScene.p_boardPinch(t_x,t_y,t_scale);
		}
		return 0;
	}
}
