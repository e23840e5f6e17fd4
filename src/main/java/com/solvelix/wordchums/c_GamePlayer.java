/*
 * Holds one player's state in a word game: identity and appearance fields, score, and a rack of
 * tile objects indexed by rack slot. p_setTiles rebuilds the rack from a letter string. It keeps
 * tiles whose letters still appear, puts new tiles in empty slots, and puts back on the board any
 * rack tile that carries board coordinates. The load, tour and server-response setup paths size
 * the tile array from the record or game before calling p_setTiles, because every rack loop reads
 * m_mTiles up to m_mRackSize. Turn actions update the shared c_Game and then call p_nextPlayer,
 * and p_validateSubmit checks placed tiles before a submit.
 */
package com.solvelix.wordchums;

class c_GamePlayer
{
	int m_mScore=0;
	String m_mUserID="";
	/**
	 * Number of slots every rack loop walks; m_mTiles must be at least this long before any of
	 * those loops run.
	 */
	int m_mRackSize=0;
	/**
	 * Indexed by rack slot, with null marking an empty slot; the methods that move tiles also set
	 * each tile's rack location to its new index.
	 */
	c_GameTile[] m_mTiles=new c_GameTile[0];
	String m_mName="";
	c_Game m_mGame=null;
	/**
	 * Stays -1 until one of the setup methods assigns a seat.
	 */
	int m_mPlayerID=-1;
	/**
	 * Count of non-null slots; p_setTiles recounts it, p_submitTurn decrements it per committed
	 * tile, and p_shuffleTiles uses it as the number of slots to refill.
	 */
	int m_mTileCount=0;
	int m_mChumID=0;
	int m_mChumColor=0;
	int m_mHeadItem=0;
	int m_mHoldItem=0;
	int m_mXP=0;
	/**
	 * Returns the instance so it can be chained after new.
	 */
	public final c_GamePlayer m_GamePlayer_new(){
		return this;
	}
	public final int p_setScore(int t_score){
		this.m_mScore=t_score;
		return 0;
	}
	public final int p_setUserID(String t_userID){
		this.m_mUserID=t_userID;
		return 0;
	}
	/**
	 * Reconciles the rack with a letter string. When t_updateCount is true, each newly created
	 * tile lowers the game's remaining-tile count by one.
	 */
	public final int p_setTiles(String t_tileStr,boolean t_updateCount){
		int t_tileCount=t_tileStr.length();
		// An empty string clears every slot and the count.
		if(t_tileCount==0){
			for(int t_i=0;t_i<this.m_mRackSize;t_i=t_i+1){
				this.m_mTiles[t_i]=null;
			}
			this.m_mTileCount=0;
		}else{
			// Each matched character code is zeroed so it is consumed once, which handles
			// duplicates. Example: rack A,A,B with string "AC": slot 0 A consumes 'A', slot 1 A
			// finds no match and is cleared, B is cleared, then 'C' goes into the first free slot,
			// giving A in slot 0 and C in slot 1.
			int[] t_tileList=bb_std_lang.toChars(t_tileStr);
			for(int t_i2=0;t_i2<this.m_mRackSize;t_i2=t_i2+1){
				c_GameTile t_gt=this.m_mTiles[t_i2];
				if(t_gt!=null){
					int t_letter=t_gt.p_getLetter();
					// A blank is matched as character code 95 ('_'), the same mark
					// p_getTilesAsString(true) writes for blanks.
					if(t_gt.p_isBlank()){
						t_letter=95;
					}
					int t_j=0;
					while(t_j<t_tileCount){
						if(t_letter==t_tileList[t_j]){
							t_tileList[t_j]=0;
							break;
						}
						t_j=t_j+1;
					}
					// The index reaching the end means no unconsumed character matched, so the
					// tile leaves the rack.
					if(t_j==t_tileCount){
						this.m_mTiles[t_i2]=null;
					}
				}
			}
			// Each unconsumed letter goes into the lowest empty slot; if no slot is free the
			// letter is not added.
			for(int t_i3=0;t_i3<t_tileCount;t_i3=t_i3+1){
				int t_letter2=t_tileList[t_i3];
				if(t_letter2!=0){
					for(int t_j2=0;t_j2<this.m_mRackSize;t_j2=t_j2+1){
						if(this.m_mTiles[t_j2]==null){
							c_GameTile t_gt2=new c_GameTile().m_GameTile_new();
							t_gt2.p_setLetter(t_letter2);
							t_gt2.p_setRackLocation(t_j2);
							this.m_mTiles[t_j2]=t_gt2;
							if(t_updateCount){
								this.m_mGame.p_setTilesRemaining(this.m_mGame.p_getTilesRemaining()-1);
							}
							break;
						}
					}
				}
			}
			// Recounted from the array rather than adjusted during the two passes above.
			this.m_mTileCount=0;
			for(int t_i22=0;t_i22<this.m_mRackSize;t_i22=t_i22+1){
				if(this.m_mTiles[t_i22]!=null){
					this.m_mTileCount+=1;
				}
			}
			// A rack tile with board coordinates that the game does not hold at that cell is
			// placed again. If a placement fails, tiles placed earlier in this loop are removed
			// through p_removePlayerTiles, and every rack tile's coordinates are reset to -1, so
			// the whole rack ends up off the board.
			boolean t_boardChanged=false;
			for(int t_i23=0;t_i23<this.m_mRackSize;t_i23=t_i23+1){
				c_GameTile t_gt3=this.m_mTiles[t_i23];
				if(t_gt3!=null && t_gt3.p_getBoardX()!=-1 && t_gt3.p_getBoardY()!=-1 && this.m_mGame.p_getTile(t_gt3.p_getBoardX(),t_gt3.p_getBoardY())!=t_gt3){
					if(!this.m_mGame.p_placeTile(t_gt3.p_getBoardX(),t_gt3.p_getBoardY(),t_gt3)){
						if(t_boardChanged){
							this.m_mGame.p_removePlayerTiles();
						}
						for(int t_j3=0;t_j3<this.m_mRackSize;t_j3=t_j3+1){
							c_GameTile t_gt22=this.m_mTiles[t_j3];
							if(t_gt22!=null && t_gt22.p_getBoardX()!=-1 && t_gt22.p_getBoardY()!=-1){
								t_gt22.p_setBoardX(-1);
								t_gt22.p_setBoardY(-1);
							}
						}
						return 0;
					}
					t_boardChanged=true;
				}
			}
		}
		return 0;
	}
	/**
	 * Out-of-range or empty slots are ignored; only the tile's stored coordinates change, not the
	 * game board.
	 */
	public final int p_setTileBoardLoc(int t_rackLocation,int t_x,int t_y){
		if(t_rackLocation>=0 && t_rackLocation<this.m_mRackSize){
			c_GameTile t_gt=this.m_mTiles[t_rackLocation];
			if(t_gt!=null){
				t_gt.p_setBoardX(t_x);
				t_gt.p_setBoardY(t_y);
			}
		}
		return 0;
	}
	public final int p_setTileLetter(int t_rackLocation,int t_letter){
		if(t_rackLocation>=0 && t_rackLocation<this.m_mRackSize){
			c_GameTile t_gt=this.m_mTiles[t_rackLocation];
			if(t_gt!=null){
				t_gt.p_setLetter(t_letter);
			}
		}
		return 0;
	}
	/**
	 * Field order here must match the read order in p_load3; tiles are written with
	 * blankAsUnderscore false.
	 */
	public final int p_save(c_ByteRecordWriter t_writer){
		t_writer.p_writeString(this.m_mUserID);
		t_writer.p_writeInt(this.m_mPlayerID);
		t_writer.p_writeString(this.m_mName);
		t_writer.p_writeInt(this.m_mScore);
		t_writer.p_writeInt(this.m_mChumID);
		t_writer.p_writeInt(this.m_mChumColor);
		t_writer.p_writeInt(this.m_mHeadItem);
		t_writer.p_writeInt(this.m_mHoldItem);
		t_writer.p_writeInt(this.m_mXP);
		t_writer.p_writeInt(this.m_mRackSize);
		t_writer.p_writeString(this.p_getTilesAsString(false));
		return 0;
	}
	/**
	 * Reads fields in the order p_save writes them, with t_version choosing which fields exist.
	 * Versions 8 through 17 carry extra int entries that are read and discarded: one entry below
	 * version 11, otherwise a count read from the stream. Each entry has two ints, or three at
	 * version 12.
	 */
	public final int p_load3(c_Game t_game,c_ByteRecordReader t_reader,int t_version){
		this.m_mGame=t_game;
		this.m_mUserID=t_reader.p_readString();
		this.m_mPlayerID=t_reader.p_readInt();
		this.m_mName=t_reader.p_readString();
		this.m_mScore=t_reader.p_readInt();
		if(t_version>=8 && t_version<18){
			int t_num=1;
			if(t_version>=11){
				t_num=t_reader.p_readInt();
			}
			for(int t_i=0;t_i<t_num;t_i=t_i+1){
				t_reader.p_readInt();
				t_reader.p_readInt();
				if(t_version==12){
					t_reader.p_readInt();
				}
			}
		}
		// Fields absent at lower versions keep their current values.
		if(t_version>=9){
			this.m_mChumID=t_reader.p_readInt();
		}
		if(t_version>=10){
			this.m_mChumColor=t_reader.p_readInt();
		}
		if(t_version>=15){
			this.m_mHeadItem=t_reader.p_readInt();
			this.m_mHoldItem=t_reader.p_readInt();
		}
		if(t_version>=17){
			this.m_mXP=t_reader.p_readInt();
		}
		// The array is replaced only when the size changes, so same-size reloads keep existing
		// tiles for p_setTiles to match. Example: a rack of 7 reloaded as 8 becomes an empty
		// array, which is then resized to 8 null slots.
		int t_oldRackSize=this.m_mRackSize;
		this.m_mRackSize=t_reader.p_readInt();
		if(this.m_mRackSize!=t_oldRackSize){
			if(bb_std_lang.length(this.m_mTiles)!=0){
				this.m_mTiles=new c_GameTile[0];
			}
		}
		if(bb_std_lang.length(this.m_mTiles)==0){
			this.m_mTiles=(c_GameTile[])bb_std_lang.resize(this.m_mTiles,this.m_mRackSize,c_GameTile.class);
		}
		String t_tileStr=t_reader.p_readString();
		// Passing false keeps loading from changing the game's remaining-tile count.
		this.p_setTiles(t_tileStr,false);
		c_EventManager.m_CallEvent(10002,c_EventData.m_Create4(t_game.p_getGameID()),c_EventData.m_Create4("LOAD"),c_EventData.m_Create4(t_tileStr));
		// Below version 18 a counted list of ints follows the tiles and is skipped.
		if(t_version<18){
			int t_playedTileCnt=t_reader.p_readInt();
			for(int t_i2=0;t_i2<t_playedTileCnt;t_i2=t_i2+1){
				t_reader.p_readInt();
			}
		}
		// Seats other than the local one that are not in the friend list are recorded as random
		// players, stamped with the game's last time.
		if(this.m_mPlayerID!=this.m_mGame.p_getPlayerPosition() && c_Data.m_getFriendByID(this.m_mUserID,false)==null){
			c_Data.m_updateRandomPlayer(this.m_mUserID,this.m_mName,this.m_mChumID,this.m_mChumColor,this.m_mHeadItem,this.m_mHoldItem,this.m_mXP,t_game.p_getLastTime());
		}
		return 0;
	}
	/**
	 * Only the local seat gets a sized rack and tiles here; the score is not set.
	 */
	public final int p_initFromInvite2(c_Game t_game,int t_playerID,String t_userID,String t_userName,String t_tiles,int t_chumID,int t_chumColor){
		this.m_mGame=t_game;
		this.m_mPlayerID=t_playerID;
		this.m_mUserID=t_userID;
		this.m_mName=t_userName;
		this.m_mChumID=t_chumID;
		this.m_mChumColor=t_chumColor;
		if(t_playerID==t_game.p_getPlayerPosition()){
			int t_oldRackSize=this.m_mRackSize;
			this.m_mRackSize=this.m_mGame.p_getRackSize();
			if(this.m_mRackSize!=t_oldRackSize){
				if(bb_std_lang.length(this.m_mTiles)!=0){
					this.m_mTiles=new c_GameTile[0];
				}
			}
			if(bb_std_lang.length(this.m_mTiles)==0){
				this.m_mTiles=(c_GameTile[])bb_std_lang.resize(this.m_mTiles,this.m_mRackSize,c_GameTile.class);
			}
			this.p_setTiles(t_tiles,false);
		}
		return 0;
	}
	/**
	 * Unlike the invite path, every seat gets its rack sized from the game and filled, and its
	 * score is set.
	 */
	public final int p_initForTour2(c_Game t_game,int t_playerID,String t_userID,String t_userName,String t_tiles,int t_chumID,int t_chumColor,int t_playerScore){
		this.m_mGame=t_game;
		this.m_mPlayerID=t_playerID;
		this.m_mUserID=t_userID;
		this.m_mName=t_userName;
		this.m_mChumID=t_chumID;
		this.m_mChumColor=t_chumColor;
		this.m_mScore=t_playerScore;
		int t_oldRackSize=this.m_mRackSize;
		this.m_mRackSize=this.m_mGame.p_getRackSize();
		if(this.m_mRackSize!=t_oldRackSize){
			if(bb_std_lang.length(this.m_mTiles)!=0){
				this.m_mTiles=new c_GameTile[0];
			}
		}
		if(bb_std_lang.length(this.m_mTiles)==0){
			this.m_mTiles=(c_GameTile[])bb_std_lang.resize(this.m_mTiles,this.m_mRackSize,c_GameTile.class);
		}
		this.p_setTiles(t_tiles,false);
		c_EventManager.m_CallEvent(10002,c_EventData.m_Create4(t_game.p_getGameID()),c_EventData.m_Create4("TOUR"),c_EventData.m_Create4(t_tiles));
		return 0;
	}
	/**
	 * Fills the seat from an HTTP response whose keys are a prefix plus seat id and t_data.
	 * Example: seat 1 with t_data "g" reads its user id from "oi1-g". The local rack keys ("pt",
	 * "bott") use t_data alone. Always returns true.
	 */
	public final boolean p_init3(c_Game t_game,int t_playerID,c_EnHttpRequest t_dataHttpRequest,String t_data){
		this.m_mGame=t_game;
		this.m_mPlayerID=t_playerID;
		String t_playerDataID=String.valueOf(this.m_mPlayerID)+"-"+t_data;
		// The local seat takes its identity from local user data instead of the response.
		if(t_playerID==t_game.p_getPlayerPosition()){
			this.m_mUserID=c_Data.m_getUserID(false);
			this.m_mName=c_Data.m_getUserName();
		}else{
			String t_oldUserId=this.m_mUserID;
			this.m_mUserID=t_dataHttpRequest.p_GetObjectString("oi"+t_playerDataID);
			// A user id of "-2" takes its appearance from the game's computer data. When that data
			// is missing and no name is set yet, a random chum is chosen instead.
			if(this.m_mUserID.compareTo("-2")==0){
				c_ComputerData t_cd=c_Data.m_getComputerDataByID(t_game.p_getComputerID());
				if(t_cd!=null){
					this.m_mChumID=t_cd.p_getChumID2();
					this.m_mName=t_cd.p_getName();
					c_ChumData t_cc=c_Data.m_getChumByID(t_cd.p_getChumID2());
					c_PaperDollData t_paperDoll=c_PaperDollManager.m_GetPaperDollData("chums/"+t_cc.p_getSpriteName()+"/"+t_cc.p_getSpriteName());
					if(t_paperDoll!=null){
						this.m_mChumColor=c_Data.m_getColorIDFromColor(t_paperDoll.p_GetColor3());
					}else{
						// Without paper-doll data the colour comes from a random index over the
						// chum colour count.
						int t_index=(int)bb_random.g_Rnd3((double)(c_ChumData.m_getNumberChumColors()));
						this.m_mChumColor=c_Data.m_getColorIDFromIndex(t_index);
					}
					this.m_mHeadItem=0;
					this.m_mHoldItem=0;
					this.m_mXP=0;
				}else if(this.m_mName.length()==0){
					this.p_setupRandomComputerChum();
				}
			}else{
				this.m_mName=t_dataHttpRequest.p_GetObjectString("on"+t_playerDataID);
				this.m_mChumID=t_dataHttpRequest.p_GetObjectInt("chid"+t_playerDataID);
				this.m_mChumColor=t_dataHttpRequest.p_GetObjectInt("chco"+t_playerDataID);
				this.m_mHeadItem=t_dataHttpRequest.p_GetObjectInt("chhe"+t_playerDataID);
				this.m_mHoldItem=t_dataHttpRequest.p_GetObjectInt("chho"+t_playerDataID);
				this.m_mXP=t_dataHttpRequest.p_GetObjectInt("xp"+t_playerDataID);
			}
			// An empty user id leaves presence and friend data untouched.
			if(this.m_mUserID.length()!=0){
				// Only when the seat gains an id for the first time is the player added to the
				// presence game. The in-game message is sent only if this game is the one
				// c_GameApp currently holds.
				if(t_oldUserId.length()==0 && c_PresenceManager.m_inited()){
					c_PresenceGame t_presenceGame=c_PresenceManager.m_getGame(this.m_mGame.p_getGameID());
					if(t_presenceGame!=null){
						t_presenceGame.p_addOtherPlayer(this.m_mUserID,true);
						if(c_GameApp.m_getGame()==this.m_mGame){
							t_presenceGame.p_sendInGame(true);
						}
					}
				}
				// Known friends are updated in place and the friend list is flagged; anyone else
				// is recorded as a random player.
				c_FriendData t_findFriend=c_Data.m_getFriendByID(this.m_mUserID,false);
				if(t_findFriend!=null){
					t_findFriend.p_setLastUpdateTime(c_GameApp.m_getLastUpdateTime());
					t_findFriend.p_setName(this.m_mName);
					t_findFriend.p_setAvatar(this.m_mChumID,false);
					t_findFriend.p_setChumColor(this.m_mChumColor,true);
					t_findFriend.p_setHeadItem(this.m_mHeadItem,true);
					t_findFriend.p_setHoldItem(this.m_mHoldItem,true);
					t_findFriend.p_setXP(this.m_mXP);
					c_GameApp.m_setFriendListUpdated();
				}else{
					c_Data.m_updateRandomPlayer(this.m_mUserID,this.m_mName,this.m_mChumID,this.m_mChumColor,this.m_mHeadItem,this.m_mHoldItem,this.m_mXP,this.m_mGame.p_getLastTime());
				}
			}
		}
		// Only the local seat and the "-2" seat keep racks. If the rack size changed while tiles
		// exist, the game's player tiles are removed from the board before the array is dropped.
		if(t_playerID==t_game.p_getPlayerPosition() || this.m_mUserID.compareTo("-2")==0){
			if(this.m_mRackSize!=this.m_mGame.p_getRackSize() && bb_std_lang.length(this.m_mTiles)!=0){
				this.m_mGame.p_removePlayerTiles();
				this.m_mTiles=new c_GameTile[0];
			}
			this.m_mRackSize=this.m_mGame.p_getRackSize();
			if(bb_std_lang.length(this.m_mTiles)==0){
				this.m_mTiles=(c_GameTile[])bb_std_lang.resize(this.m_mTiles,this.m_mRackSize,c_GameTile.class);
			}
		}
		if(t_playerID==t_game.p_getPlayerPosition()){
			// Both the rack fill and the event use the same "pt" value.
			this.p_setTiles(t_dataHttpRequest.p_GetObjectString("pt"+t_data),false);
			c_EventManager.m_CallEvent(10002,c_EventData.m_Create4(t_game.p_getGameID()),c_EventData.m_Create4("SRVU"),c_EventData.m_Create4(t_dataHttpRequest.p_GetObjectString("pt"+t_data)));
		}
		if(this.m_mUserID.compareTo("-2")==0){
			this.p_setTiles(t_dataHttpRequest.p_GetObjectString("bott"+t_data),false);
		}
		// The score is read for every seat, after the rack work.
		this.m_mScore=t_dataHttpRequest.p_GetObjectInt("s"+t_playerDataID);
		return true;
	}
	/**
	 * Picks a chum from a random index over the chum count and clears head item, hold item and XP.
	 */
	public final int p_setupRandomComputerChum(){
		int t_index=c_Data.m_getNumberChums();
		int t_randomIndex=(int)bb_random.g_Rnd3((double)(t_index));
		c_ChumData t_chum=c_Data.m_getChum(t_randomIndex);
		this.m_mChumID=t_chum.p_getID();
		this.m_mName=t_chum.p_getName();
		c_PaperDollData t_paperDoll=c_PaperDollManager.m_GetPaperDollData("chums/"+t_chum.p_getSpriteName()+"/"+t_chum.p_getSpriteName());
		if(t_paperDoll!=null){
			this.m_mChumColor=c_Data.m_getColorIDFromColor(t_paperDoll.p_GetColor3());
		}else{
			int t_index2=(int)bb_random.g_Rnd3((double)(c_ChumData.m_getNumberChumColors()));
			this.m_mChumColor=c_Data.m_getColorIDFromIndex(t_index2);
		}
		this.m_mHeadItem=0;
		this.m_mHoldItem=0;
		this.m_mXP=0;
		return 0;
	}
	/**
	 * The appearance getters below share one rule: when logged in, return the stored field;
	 * otherwise prefer the friend-list entry and fall back to the stored field.
	 */
	public final int p_getXP2(boolean t_loggedIn){
		if(t_loggedIn){
			return this.m_mXP;
		}
		c_FriendData t_findFriend=c_Data.m_getFriendByID(this.m_mUserID,true);
		if(t_findFriend!=null){
			return t_findFriend.p_getXP();
		}
		return this.m_mXP;
	}
	public final int p_getHeadItem2(boolean t_loggedIn){
		if(t_loggedIn){
			return this.m_mHeadItem;
		}
		c_FriendData t_findFriend=c_Data.m_getFriendByID(this.m_mUserID,true);
		if(t_findFriend!=null){
			return t_findFriend.p_getHeadItem();
		}
		return this.m_mHeadItem;
	}
	public final int p_getHoldItem2(boolean t_loggedIn){
		if(t_loggedIn){
			return this.m_mHoldItem;
		}
		c_FriendData t_findFriend=c_Data.m_getFriendByID(this.m_mUserID,true);
		if(t_findFriend!=null){
			return t_findFriend.p_getHoldItem();
		}
		return this.m_mHoldItem;
	}
	public final String p_getName2(boolean t_loggedIn){
		if(t_loggedIn){
			return this.m_mName;
		}
		c_FriendData t_findFriend=c_Data.m_getFriendByID(this.m_mUserID,true);
		if(t_findFriend!=null){
			return t_findFriend.p_getName();
		}
		return this.m_mName;
	}
	/**
	 * The friend entry's avatar serves as the chum id.
	 */
	public final int p_getChumID(boolean t_loggedIn){
		if(t_loggedIn){
			return this.m_mChumID;
		}
		c_FriendData t_findFriend=c_Data.m_getFriendByID(this.m_mUserID,true);
		if(t_findFriend!=null){
			return t_findFriend.p_getAvatar();
		}
		return this.m_mChumID;
	}
	public final int p_getChumColor2(boolean t_loggedIn){
		if(t_loggedIn){
			return this.m_mChumColor;
		}
		c_FriendData t_findFriend=c_Data.m_getFriendByID(this.m_mUserID,true);
		if(t_findFriend!=null){
			return t_findFriend.p_getChumColor();
		}
		return this.m_mChumColor;
	}
	/**
	 * Returns an empty string when the chum id matches no chum data.
	 */
	public final String p_getChumSprite(boolean t_loggedIn){
		int t_chumID=this.p_getChumID(t_loggedIn);
		c_ChumData t_chum=c_Data.m_getChumByID(t_chumID);
		if(t_chum!=null){
			return t_chum.p_getSpriteName();
		}
		return "";
	}
	public final String p_getUserID(){
		return this.m_mUserID;
	}
	public final int p_getPlayerID(){
		return this.m_mPlayerID;
	}
	public final int p_getScore(){
		return this.m_mScore;
	}
	public final int p_getRackSize(){
		return this.m_mRackSize;
	}
	/**
	 * Returns null for an out-of-range index as well as for an empty slot.
	 */
	public final c_GameTile p_getTile2(int t_index){
		if(t_index>=0 && t_index<this.m_mRackSize){
			return this.m_mTiles[t_index];
		}
		return null;
	}
	/**
	 * Empty slots are skipped, so the string's length equals the number of tiles.
	 */
	public final String p_getTilesAsString(boolean t_blankAsUnderscore){
		String t_str="";
		for(int t_i=0;t_i<this.m_mRackSize;t_i=t_i+1){
			c_GameTile t_gt=this.m_mTiles[t_i];
			if(t_gt!=null){
				if(t_blankAsUnderscore && t_gt.p_isBlank()){
					t_str=t_str+"_";
				}else{
					t_str=t_str+t_gt.p_getLetterString();
				}
			}
		}
		return t_str;
	}
	public final int p_getTileCount(){
		return this.m_mTileCount;
	}
	/**
	 * Before moving anything, each tile's slot is stored as its old slot and the game saves its
	 * rack location. Returns false if either slot is out of range or the tile is not in the slot
	 * it records.
	 */
	public final boolean p_moveTile(c_GameTile t_gt,int t_newRackLocation){
		for(int t_i=0;t_i<this.m_mRackSize;t_i=t_i+1){
			c_GameTile t_gt2=this.m_mTiles[t_i];
			if(t_gt2!=null){
				t_gt2.p_setOldRackLocation(t_gt2.p_getRackLocation());
				this.m_mGame.p_saveTileRackLocation(t_gt2.p_getBoardX(),t_gt2.p_getBoardY());
			}
		}
		if(t_newRackLocation>=0 && t_newRackLocation<this.m_mRackSize){
			int t_oldRackLocation=t_gt.p_getRackLocation();
			if(t_oldRackLocation>=0 && t_oldRackLocation<this.m_mRackSize){
				if(this.m_mTiles[t_oldRackLocation]==t_gt){
					c_GameTile t_otherGt=this.m_mTiles[t_newRackLocation];
					// An empty target slot takes the tile directly.
					if(t_otherGt==null){
						t_gt.p_setRackLocation(t_newRackLocation);
						t_gt.p_setOldRackLocation(t_oldRackLocation);
						this.m_mGame.p_setTileRackLocation(t_gt.p_getBoardX(),t_gt.p_getBoardY(),t_newRackLocation);
						this.m_mTiles[t_newRackLocation]=t_gt;
						this.m_mTiles[t_oldRackLocation]=null;
						return true;
					}
					// If the target tile is on the board, the two tiles swap slots.
					if(t_otherGt.p_getBoardX()!=-1 && t_otherGt.p_getBoardY()!=-1){
						t_gt.p_setRackLocation(t_newRackLocation);
						t_gt.p_setOldRackLocation(t_oldRackLocation);
						this.m_mGame.p_setTileRackLocation(t_gt.p_getBoardX(),t_gt.p_getBoardY(),t_newRackLocation);
						this.m_mTiles[t_newRackLocation]=t_gt;
						t_otherGt.p_setRackLocation(t_oldRackLocation);
						this.m_mTiles[t_oldRackLocation]=t_otherGt;
						this.m_mGame.p_setTileRackLocation(t_otherGt.p_getBoardX(),t_otherGt.p_getBoardY(),t_oldRackLocation);
						return true;
					}
					// Moving left shifts the tiles in between one slot right. Example: slot 4 to
					// slot 1 copies slot 3 into 4, 2 into 3 and 1 into 2, then puts the tile in
					// slot 1.
					if(t_oldRackLocation>t_newRackLocation){
						for(int t_i2=t_oldRackLocation;t_i2>=t_newRackLocation+1;t_i2=t_i2+-1){
							t_otherGt=this.m_mTiles[t_i2-1];
							if(t_otherGt!=null){
								t_otherGt.p_setRackLocation(t_i2);
								this.m_mGame.p_setTileRackLocation(t_otherGt.p_getBoardX(),t_otherGt.p_getBoardY(),t_i2);
							}
							this.m_mTiles[t_i2]=t_otherGt;
						}
						t_gt.p_setRackLocation(t_newRackLocation);
						t_gt.p_setOldRackLocation(t_oldRackLocation);
						this.m_mTiles[t_newRackLocation]=t_gt;
						this.m_mGame.p_setTileRackLocation(t_gt.p_getBoardX(),t_gt.p_getBoardY(),t_newRackLocation);
						return true;
					}
					// Moving right shifts the in-between tiles one slot left. Example: slot 1 to
					// slot 4 copies slot 2 into 1, 3 into 2 and 4 into 3, then puts the tile in
					// slot 4.
					if(t_oldRackLocation<t_newRackLocation){
						for(int t_i22=t_oldRackLocation;t_i22<=t_newRackLocation-1;t_i22=t_i22+1){
							t_otherGt=this.m_mTiles[t_i22+1];
							if(t_otherGt!=null){
								t_otherGt.p_setRackLocation(t_i22);
								this.m_mGame.p_setTileRackLocation(t_otherGt.p_getBoardX(),t_otherGt.p_getBoardY(),t_i22);
							}
							this.m_mTiles[t_i22]=t_otherGt;
						}
						t_gt.p_setRackLocation(t_newRackLocation);
						t_gt.p_setOldRackLocation(t_oldRackLocation);
						this.m_mTiles[t_newRackLocation]=t_gt;
						this.m_mGame.p_setTileRackLocation(t_gt.p_getBoardX(),t_gt.p_getBoardY(),t_newRackLocation);
						return true;
					}
				}
			}
		}
		return false;
	}
	/**
	 * t_tileList must have at least m_mRackSize entries; slot i takes entry i, nulls included, and
	 * m_mTileCount is not recounted.
	 */
	public final int p_reorderTiles(c_GameTile[] t_tileList){
		for(int t_i=0;t_i<this.m_mRackSize;t_i=t_i+1){
			c_GameTile t_gt=t_tileList[t_i];
			if(t_gt!=null){
				t_gt.p_setRackLocation(t_i);
				this.m_mGame.p_setTileRackLocation(t_gt.p_getBoardX(),t_gt.p_getBoardY(),t_i);
			}
			this.m_mTiles[t_i]=t_gt;
		}
		return 0;
	}
	/**
	 * Old locations are saved for any caller, but only the active player's tiles are recalled;
	 * otherwise returns false. Returns true if the game removed tiles or any rack tile still had
	 * board coordinates.
	 */
	public final boolean p_recallTiles(){
		for(int t_i=0;t_i<this.m_mRackSize;t_i=t_i+1){
			c_GameTile t_gt=this.m_mTiles[t_i];
			if(t_gt!=null){
				t_gt.p_setOldRackLocation(t_gt.p_getRackLocation());
				this.m_mGame.p_saveTileRackLocation(t_gt.p_getBoardX(),t_gt.p_getBoardY());
			}
		}
		if(this.m_mGame.p_getActivePlayer()!=this){
			return false;
		}
		boolean t_anyRemoved=this.m_mGame.p_removePlayerTiles();
		for(int t_i2=0;t_i2<this.m_mRackSize;t_i2=t_i2+1){
			c_GameTile t_gt2=this.m_mTiles[t_i2];
			if(t_gt2!=null){
				int t_x=t_gt2.p_getBoardX();
				int t_y=t_gt2.p_getBoardY();
				if(t_x!=-1 && t_y!=-1){
					t_gt2.p_setBoardX(-1);
					t_gt2.p_setBoardY(-1);
					t_anyRemoved=true;
				}
				// Blank tiles with a non-zero type get letter 95 back.
				if(t_gt2.p_isBlank() && t_gt2.p_getType()!=0){
					t_gt2.p_setLetter(95);
				}
			}
		}
		return t_anyRemoved;
	}
	/**
	 * Gathers the tiles, clears every slot, then fills slots 0 to m_mTileCount-1 with random
	 * picks, packing tiles to the front. Example: tiles in slots 0, 2 and 5 with count 3 end up in
	 * slots 0 to 2.
	 */
	public final int p_shuffleTiles(){
		for(int t_i=0;t_i<this.m_mRackSize;t_i=t_i+1){
			c_GameTile t_gt=this.m_mTiles[t_i];
			if(t_gt!=null){
				t_gt.p_setOldRackLocation(t_gt.p_getRackLocation());
				this.m_mGame.p_saveTileRackLocation(t_gt.p_getBoardX(),t_gt.p_getBoardY());
			}
		}
		c_Stack72 t_stack=new c_Stack72().m_Stack_new();
		for(int t_i2=0;t_i2<this.m_mRackSize;t_i2=t_i2+1){
			c_GameTile t_gt2=this.m_mTiles[t_i2];
			if(t_gt2!=null){
				t_stack.p_Push512(t_gt2);
			}
		}
		for(int t_i3=0;t_i3<this.m_mRackSize;t_i3=t_i3+1){
			this.m_mTiles[t_i3]=null;
		}
		for(int t_index=0;t_index<this.m_mTileCount;t_index=t_index+1){
			if(t_stack.p_Length()>0){
				int t_pos=(int)bb_random.g_Rnd3((double)(t_stack.p_Length()));
				c_GameTile t_gt3=t_stack.p_Get2(t_pos);
				t_gt3.p_setRackLocation(t_index);
				this.m_mTiles[t_index]=t_gt3;
				t_stack.p_Remove(t_pos);
			}
		}
		return 0;
	}
	/**
	 * Records turn type 2 for this seat at the current UTC time, then advances the game.
	 */
	public final boolean p_passTurn(){
		c_Turn t_playerTurn=new c_Turn().m_Turn_new();
		if(t_playerTurn!=null){
			t_playerTurn.p_setTurn(2,this.m_mPlayerID,c_Util.m_UTCTime());
			this.m_mGame.p_setLastTurn(t_playerTurn);
		}
		this.m_mGame.p_nextPlayer();
		return true;
	}
	/**
	 * Replaces the rack without changing the remaining-tile count, records turn type 3 and
	 * advances.
	 */
	public final boolean p_swapTiles(String t_tileStr){
		this.p_setTiles(t_tileStr,false);
		c_EventManager.m_CallEvent(10002,c_EventData.m_Create4(this.m_mGame.p_getGameID()),c_EventData.m_Create4("SWAP"),c_EventData.m_Create4(t_tileStr));
		c_Turn t_playerTurn=new c_Turn().m_Turn_new();
		if(t_playerTurn!=null){
			t_playerTurn.p_setTurn(3,this.m_mPlayerID,c_Util.m_UTCTime());
			this.m_mGame.p_setLastTurn(t_playerTurn);
		}
		this.m_mGame.p_nextPlayer();
		return true;
	}
	/**
	 * Returns 1 when it is not this player's turn and no tour is active. Stats and the teammate's
	 * score are updated only for the active player; when the players type is 1, the teammate gets
	 * this seat's score.
	 */
	public final int p_submitTurn(c_Turn t_playerTurn,String t_tileStr){
		if(this.m_mGame.p_getActivePlayer()!=this && !this.m_mGame.p_getTourActive()){
			return 1;
		}
		if(t_playerTurn!=null){
			this.m_mGame.p_setLastTurn(t_playerTurn);
			this.m_mScore+=t_playerTurn.p_getPoints();
			if(this.m_mGame.p_getActivePlayer()==this){
				c_Data.m_getStatsData().p_adjustTotalPoints(t_playerTurn.p_getPoints());
				if(this.m_mGame.p_getPlayersType()==1){
					c_Game t_game=this.m_mGame;
					c_GamePlayer t_teammate=t_game.p_getPlayer(t_game.p_getTeammateID(this.m_mPlayerID));
					if(t_teammate!=null){
						t_teammate.p_setScore(this.m_mScore);
					}
				}
			}
		}
		// Placed tiles that the game commits leave the rack before p_setTiles refills it. Passing
		// true makes each new tile lower the remaining count.
		for(int t_i=0;t_i<this.m_mRackSize;t_i=t_i+1){
			c_GameTile t_gt=this.m_mTiles[t_i];
			if(t_gt!=null && t_gt.p_getBoardX()!=-1 && t_gt.p_getBoardY()!=-1){
				if(this.m_mGame.p_commitTile(t_gt.p_getBoardX(),t_gt.p_getBoardY())){
					this.m_mTiles[t_i]=null;
					this.m_mTileCount-=1;
				}
			}
		}
		this.p_setTiles(t_tileStr,true);
		c_EventManager.m_CallEvent(10002,c_EventData.m_Create4(this.m_mGame.p_getGameID()),c_EventData.m_Create4("SBT"),c_EventData.m_Create4(t_tileStr));
		this.m_mGame.p_nextPlayer();
		return 0;
	}
	/**
	 * Returns 1 unless this is the active player. The lifeline count drops unless lifelines are
	 * free, coins are adjusted unless t_free is set, and lifeline 0 also clears the high word.
	 */
	public final int p_useLifeline(int t_lifeLine,boolean t_free){
		if(this.m_mGame.p_getActivePlayer()!=this){
			return 1;
		}
		this.m_mGame.p_setLifelineTurn(t_lifeLine);
		if(!c_Data.m_getFreeLifelines()){
			c_Data.m_getStatsData().p_adjustLifelineCount(t_lifeLine,-1);
		}
		if(!t_free){
			int t_coins=c_Data.m_getEconItemCoins(2,t_lifeLine);
			c_Data.m_getStatsData().p_adjustCoins(t_coins);
		}
		if(t_lifeLine==0){
			this.m_mGame.p_clearHighWord();
		}
		return 0;
	}
	/**
	 * Returns 0 when valid. 1: not this player's turn, or no placed tiles. 5 or 6: no anchoring
	 * tile on the first or a later move. 3: one tile on the first move. 7: a gap in the line. 8:
	 * tiles in no single row or column. 9: a misplaced uncommitted tile. 4: no words. 2: an
	 * invalid word. Fills t_playerTurn only on success.
	 */
	public final int p_validateSubmit(c_Turn t_playerTurn){
		if(this.m_mGame.p_getActivePlayer()!=this && !this.m_mGame.p_getTourActive()){
			return 1;
		}
		int t_minX=0,t_maxX=0;
		int t_minY=0,t_maxY=0;
		int t_newTileCount=0;
		boolean t_connected=false;
		// The first move is when the board has no committed tiles. With any start spaces it needs
		// a tile on bonus 5 to 9, otherwise any tile anchors it. Later moves need a tile next to a
		// committed one.
		boolean t_firstMove=(this.m_mGame.p_getCommittedTileCount()==0);
		boolean t_variety=this.m_mGame.p_getAnyStartSpaces();
		for(int t_i=0;t_i<this.m_mRackSize;t_i=t_i+1){
			c_GameTile t_gt=this.m_mTiles[t_i];
			if(t_gt!=null && t_gt.p_getBoardX()!=-1 && t_gt.p_getBoardY()!=-1){
				t_newTileCount+=1;
				// The first placed tile seeds the bounding box.
				if(t_newTileCount==1){
					t_maxX=t_gt.p_getBoardX();
					t_maxY=t_gt.p_getBoardY();
					t_minX=t_maxX;
					t_minY=t_maxY;
				}else{
					if(t_gt.p_getBoardX()<t_minX){
						t_minX=t_gt.p_getBoardX();
					}
					if(t_gt.p_getBoardX()>t_maxX){
						t_maxX=t_gt.p_getBoardX();
					}
					if(t_gt.p_getBoardY()<t_minY){
						t_minY=t_gt.p_getBoardY();
					}
					if(t_gt.p_getBoardY()>t_maxY){
						t_maxY=t_gt.p_getBoardY();
					}
				}
				if(!t_connected){
					if(t_firstMove){
						if(t_variety){
							int t_bonus=this.m_mGame.p_getBonus(t_gt.p_getBoardX(),t_gt.p_getBoardY());
							if(t_bonus>=5 && t_bonus<=9){
								t_connected=true;
							}
						}else{
							t_connected=true;
						}
					}else{
						t_connected=this.p_checkForCommittedNeighborTile(t_gt);
					}
				}
			}
		}
		if(t_newTileCount==0){
			return 1;
		}
		if(!t_connected){
			if(t_firstMove){
				return 5;
			}
			return 6;
		}
		if(t_firstMove && t_minX==t_maxX && t_minY==t_maxY){
			return 3;
		}
		// Every cell of the span must hold some tile, placed or committed. Example: tiles at (4,2)
		// and (4,5) need tiles at (4,3) and (4,4).
		if(t_minX==t_maxX){
			for(int t_i2=t_minY;t_i2<=t_maxY;t_i2=t_i2+1){
				c_GameTile t_gt2=this.m_mGame.p_getTile(t_minX,t_i2);
				if(t_gt2==null){
					return 7;
				}
			}
		}else if(t_minY==t_maxY){
			for(int t_i3=t_minX;t_i3<=t_maxX;t_i3=t_i3+1){
				c_GameTile t_gt22=this.m_mGame.p_getTile(t_i3,t_minY);
				if(t_gt22==null){
					return 7;
				}
			}
		}else{
			return 8;
		}
		// An uncommitted tile in the span whose own coordinates differ from its cell gives 9.
		if(t_minX==t_maxX){
			for(int t_i4=t_minY;t_i4<=t_maxY;t_i4=t_i4+1){
				c_GameTile t_gt3=this.m_mGame.p_getTile(t_minX,t_i4);
				if(t_gt3!=null){
					if(!t_gt3.p_getCommitted()){
						if(t_gt3.p_getBoardX()!=t_minX || t_gt3.p_getBoardY()!=t_i4){
							return 9;
						}
					}
				}
			}
		}else if(t_minY==t_maxY){
			for(int t_i5=t_minX;t_i5<=t_maxX;t_i5=t_i5+1){
				c_GameTile t_gt4=this.m_mGame.p_getTile(t_i5,t_minY);
				if(t_gt4!=null){
					if(!t_gt4.p_getCommitted()){
						if(t_gt4.p_getBoardX()!=t_i5 || t_gt4.p_getBoardY()!=t_minY){
							return 9;
						}
					}
				}
			}
		}
		if(t_playerTurn!=null){
			c_Stack55 t_turnWordStack=new c_Stack55().m_Stack_new();
			c_Stack30 t_scoreStack=new c_Stack30().m_Stack_new();
			int t_mainScore=0;
			// A single column uses the vertical scan; anything else, including one tile on a later
			// move, uses the horizontal scan. The word and score stacks are index-aligned.
			if(t_minX==t_maxX){
				t_mainScore=this.m_mGame.p_getWordsAndPointsVertical(t_minX,t_minY,t_turnWordStack,t_scoreStack,true);
			}else{
				t_mainScore=this.m_mGame.p_getWordsAndPointsHorizontal(t_minX,t_minY,t_turnWordStack,t_scoreStack,true);
			}
			int t_wordCount=t_turnWordStack.p_Length();
			if(t_wordCount==0){
				return 4;
			}
			int t_bestNewTiles=0;
			int t_bestScore=0;
			int t_mainX=0;
			int t_mainY=0;
			String t_bestWord="";
			int t_direction=0;
			boolean t_invalidWord=false;
			// The main word is the one with the most placed tiles, with ties going to the higher
			// score. A score of -1 marks an invalid word, which is still added to the turn but
			// makes the result 2.
			for(int t_index=0;t_index<t_wordCount;t_index=t_index+1){
				c_TurnWord t_turnWord=t_turnWordStack.p_Get2(t_index);
				int t_wordScore=t_scoreStack.p_Get2(t_index);
				if(t_wordScore==-1){
					t_invalidWord=true;
					t_wordScore=t_bestScore;
				}else if(t_bestNewTiles==0 || t_turnWord.m_mPlacedTileCount>t_bestNewTiles || (t_turnWord.m_mPlacedTileCount==t_bestNewTiles && t_wordScore>t_bestScore)){
					t_bestNewTiles=t_turnWord.m_mPlacedTileCount;
					t_bestWord=t_turnWord.m_mWord;
					t_mainX=t_turnWord.m_mColumn;
					t_mainY=t_turnWord.m_mRow;
					if(t_turnWord.m_mHorizontal){
						t_direction=2;
					}else{
						t_direction=1;
					}
					t_bestScore=t_wordScore;
				}
				t_playerTurn.p_addTurnWord(t_turnWord.m_mColumn,t_turnWord.m_mRow,t_turnWord.m_mWord,t_turnWord.m_mValid,t_turnWord.m_mHorizontal,t_turnWord.m_mPlacedTileCount);
			}
			if(t_invalidWord){
				return 2;
			}
			int t_bonus2=0;
			// 7, 6 or 5 placed tiles add 40, 20 or 10. Example: a main score of 30 with 7 tiles
			// gives 70 points.
			if(t_newTileCount==7){
				t_bonus2=40;
			}else if(t_newTileCount==6){
				t_bonus2=20;
			}else if(t_newTileCount==5){
				t_bonus2=10;
			}
			int t_points=t_mainScore+t_bonus2;
			t_playerTurn.p_setTurn(1,this.m_mPlayerID,c_Util.m_UTCTime());
			t_playerTurn.p_setWord(t_bestWord,t_mainX,t_mainY,t_direction,t_points,t_bonus2);
			// Records the board location of each placed rack tile in the turn.
			for(int t_i6=0;t_i6<this.m_mRackSize;t_i6=t_i6+1){
				c_GameTile t_gt5=this.m_mTiles[t_i6];
				if(t_gt5!=null){
					if(t_gt5.p_getBoardX()!=-1 && t_gt5.p_getBoardY()!=-1){
						t_playerTurn.p_addTileLocation(new c_Location().m_Location_new2(t_gt5.p_getBoardX(),t_gt5.p_getBoardY()));
					}
				}
			}
		}
		return 0;
	}
	/**
	 * Checks only the four orthogonal cells for a committed tile.
	 */
	public final boolean p_checkForCommittedNeighborTile(c_GameTile t_gt){
		c_GameTile t_ngt=null;
		int t_x=t_gt.p_getBoardX();
		int t_y=t_gt.p_getBoardY();
		t_ngt=this.m_mGame.p_getTile(t_x-1,t_y);
		if(t_ngt!=null && t_ngt.p_getCommitted()){
			return true;
		}
		t_ngt=this.m_mGame.p_getTile(t_x+1,t_y);
		if(t_ngt!=null && t_ngt.p_getCommitted()){
			return true;
		}
		t_ngt=this.m_mGame.p_getTile(t_x,t_y-1);
		if(t_ngt!=null && t_ngt.p_getCommitted()){
			return true;
		}
		t_ngt=this.m_mGame.p_getTile(t_x,t_y+1);
		if(t_ngt!=null && t_ngt.p_getCommitted()){
			return true;
		}
		return false;
	}
	/**
	 * The winner is whichever seat p_getCurrentPlayerID reports after p_nextPlayer has run.
	 */
	public final boolean p_resign(){
		c_Turn t_playerTurn=new c_Turn().m_Turn_new();
		if(t_playerTurn!=null){
			t_playerTurn.p_setTurn(4,this.m_mPlayerID,c_Util.m_UTCTime());
			this.m_mGame.p_setLastTurn(t_playerTurn);
		}
		this.m_mGame.p_nextPlayer();
		this.m_mGame.p_setGameOver(true);
		c_Game t_game=this.m_mGame;
		t_game.p_setWinner(t_game.p_getCurrentPlayerID());
		return true;
	}
	/**
	 * Returns 0 to 6, which p_getMoodAnimType maps to animations: 1 and 2 happy, 3 and 4 unhappy,
	 * 5 sleep, 6 thinking, anything else neutral.
	 */
	public final int p_getMood(){
		int t_mood=0;
		int t_activePlayerID=this.m_mGame.p_getActivePlayerID();
		int t_activePlayerID2=this.m_mGame.p_getActiveTeammateID();
		int t_currentPlayerID=this.m_mGame.p_getCurrentPlayerID();
		int t_currentPlayerID2=this.m_mGame.p_getTeammateID(this.m_mPlayerID);
		if(!this.m_mGame.p_getGameOver()){
			c_Turn t_turn=this.m_mGame.p_getLastTurn(0);
			if(t_turn!=null){
				int t_turnType=t_turn.p_getTurnType();
				// Point thresholds depend on whether this seat or its teammate is active and who
				// made the last turn. Example: if this seat is active and an opponent's last turn
				// scored 45, the mood is 3; its own 45 gives 2.
				if(t_turnType==1 || t_turnType==6){
					int t_points=t_turn.p_getPoints();
					if(this.m_mPlayerID==t_activePlayerID || this.m_mPlayerID==t_activePlayerID2){
						if(t_turn.p_getPlayer2()==this.m_mPlayerID || t_turn.p_getPlayer2()==t_currentPlayerID2){
							if(t_points>=40){
								t_mood=2;
							}else if(t_points>=25){
								t_mood=1;
							}
						}else{
							if(t_points>=50){
								t_mood=4;
							}else if(t_points>=30){
								t_mood=3;
							}
						}
					}else{
						if(t_turn.p_getPlayer2()==this.m_mPlayerID || t_turn.p_getPlayer2()==t_currentPlayerID2){
							if(t_points>=50){
								t_mood=2;
							}else if(t_points>=30){
								t_mood=1;
							}
						}else{
							if(t_points>=40){
								t_mood=4;
							}else if(t_points>=25){
								t_mood=3;
							}
						}
					}
				}else if(t_turnType==5){
					if(t_turn.p_getPlayer2()==this.m_mPlayerID){
						t_mood=3;
					}else{
						t_mood=1;
					}
				}
			}
		}else{
			// A winning seat gets 2, or 3 if declined; a losing seat gets 4, or 0 if declined.
			if(this.m_mGame.p_getWinner()==this.m_mPlayerID || this.m_mGame.p_getWinner2()==this.m_mPlayerID){
				if(!this.m_mGame.p_getDeclined()){
					t_mood=2;
				}else{
					t_mood=3;
				}
			}else{
				if(this.m_mGame.p_getDeclined()){
					t_mood=0;
				}else{
					t_mood=4;
				}
			}
		}
		// Before game over, the game's viewed time overrides the mood. Above 120 it becomes 6 when
		// this seat is the current player; above 300 it becomes 5 when this seat is not the
		// current player.
		float t_viewedTime=this.m_mGame.p_getViewedTime();
		if(!this.m_mGame.p_getGameOver()){
			if(this.m_mPlayerID==t_activePlayerID || this.m_mPlayerID==t_activePlayerID2){
				if(this.m_mPlayerID==t_currentPlayerID){
					if(t_viewedTime>(float)(120)){
						t_mood=6;
					}
				}else{
					if(t_viewedTime>(float)(300)){
						t_mood=5;
					}
				}
			}else{
				if(this.m_mPlayerID==t_currentPlayerID){
					if(t_viewedTime>(float)(300) && t_mood!=0){
						t_mood=0;
					}
					if(t_viewedTime>(float)(120)){
						t_mood=6;
					}
				}else{
					if(t_viewedTime>(float)(300)){
						t_mood=5;
					}
				}
			}
		}
		return t_mood;
	}
	public final String p_getMoodAnimType(){
		int t_mood=this.p_getMood();
		if(t_mood==2 || t_mood==1){
			return "idle_happy";
		}else if(t_mood==3 || t_mood==4){
			return "idle_unhappy";
		}else if(t_mood==5){
			return "idle_sleep";
		}else if(t_mood==6){
			return "idle_thinking";
		}
		return "idle_neutral";
	}
}
