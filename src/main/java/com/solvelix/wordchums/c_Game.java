/*
 * Holds the state of one word game and runs the best-move search and the computer opponent. The
 * state covers board tiles and bonus codes, players, recent turns, hints and timers. It is filled
 * from server JSON (p_init2), a tour, an invite or a versioned byte record (p_load2), and p_save
 * writes the layout p_load2 reads. Placed tiles are scored by p_getWordsAndPointsHorizontal and
 * p_getWordsAndPointsVertical, each recursing once into cross words. The search is a resumable
 * state machine: p_findBestWord prepares the rack and a pool of partial words, updateFindBestWord2
 * steps states 1 to 8 through the p_updateFindBestWord* methods, and p_UpdateAsyncEvents calls
 * p_updateFindBestWordDone once the native side stops. p_updateComputer is polled to start
 * searches for the computer seat, pick a scored candidate and submit it over HTTP with retries.
 */
package com.solvelix.wordchums;

/**
 * Registered as an async event source under the name "Game" only between p_findBestWord starting
 * the native search and p_UpdateAsyncEvents seeing it finish.
 */
class c_Game extends NativeGame implements c_IAsyncEventSource{
    String m_mGameID = "";
    float m_mViewedTime = 0.0f;
    int m_mPlacedTime = 0;
    boolean m_mNotifiedGameOver = false;
    /**
     * Hint position and direction default to -1, the value p_clearHint restores; p_init2 clears
     * them whenever m_mHintTurn no longer equals the current turn number.
     */
    int m_mHintX = -1;
    int m_mHintY = -1;
    int m_mHintDir = -1;
    int m_mHintTurn = -1;
    int m_mHintPoints = 0;
    String m_mHintWord = "";
    /**
     * High-word points count only while m_mHighWordTurn equals m_mTurnNumber, so
     * p_getHighWordPoints reports 0 once the turn has moved on without anyone clearing the value.
     */
    int m_mHighWordTurn = -1;
    int m_mTurnNumber = 0;
    int m_mHighWordPoints = 0;
    String m_mHighWord = "";
    int m_mNumServerChecks = 0;
    int m_mLastServerCheck = 0;
    int m_mHintHighWordPoints = 0;
    String m_mHintHighWord = "";
    /**
     * True while a search runs; p_findBestWord, p_getFindingBestWord and p_updateFindBestWordDone
     * read and write it under m_mLock, so at most one search starts at a time.
     */
    boolean m_mFindingBestWord = false;
    int m_mBestWordCounter = 0;
    /**
     * Step of the search state machine: 1 next direction, 2 cross-check pass, 3 next start square,
     * 4 next word length, 5 pop a partial word, 6 next rack letter, 7 next concrete letter, 8
     * finished. updateFindBestWord2 dispatches on it.
     */
    int m_mBestWordState = 0;
    /**
     * Starts at -1; p_updateFindBestWordDir raises it to 0 (board rows), then 1 (board columns),
     * and ends the search when it passes 1.
     */
    int m_mBestWordDir = -1;
    int m_mBoardRows = 15;
    int m_mBoardColumns = 15;
    /**
     * Board copy in search orientation: empty squares hold 46 ('.'), tiles their lower-case
     * letter, and the extra 16th column gets a 0 terminator at the end of each row. Sizes of 15
     * fit both the 15x15 and the 11x11 board.
     */
    int[][] m_mRowLetters = c_Util.m_MakeIntArray2(15,16);
    /**
     * Start-space flags, set only for empty squares whose bonus code is 5, 6, 7, 8, 9 or 11;
     * p_updateFindBestWordHorizontal accepts such a square as an anchor even with no neighbouring
     * tile.
     */
    boolean[][] m_mRowStarts = c_Util.m_MakeBoolArray2(15,15);
    /**
     * Tile point values in search orientation, with -1 on empty squares; the cross-point sums in
     * p_updateFindBestWordVertical stop at that -1.
     */
    int[][] m_mRowPoints = c_Util.m_MakeIntArray2(15,15);
    /**
     * Letter and word multipliers of empty squares only (0 means none); committed tiles never
     * carry a bonus, which matches p_getLetterMultiplier and p_getWordMultiplier.
     */
    int[][] m_mRowLetterBonuses = c_Util.m_MakeIntArray2(15,15);
    int[][] m_mRowWordBonuses = c_Util.m_MakeIntArray2(15,15);
    /**
     * Board squares indexed m_mBoardColumns * y + x; null means empty. Committed tiles and tiles
     * the player has placed but not yet committed both live here, told apart by p_getCommitted.
     */
    c_GameTile[] m_mTiles = new c_GameTile[0];
    /**
     * Bonus code per square, same indexing as m_mTiles, filled by p_setBoardBonuses.
     */
    int[] m_mBonuses = bb_std_lang.emptyIntArray;
    int m_mBestWordRows = 0;
    int m_mBestWordCols = 0;
    /**
     * Indexed [row][column][letter a..z]: letters the cross word at an empty square allows in the
     * current direction. Filled by p_updateFindBestWordVertical; all 26 are set when the square
     * has no vertical neighbour.
     */
    boolean[][][] m_mValidLetters = c_Util.m_MakeBoolArray3(15,15,26);
    /**
     * Indexed [row][column][rack index]: score of the cross word formed when that rack letter goes
     * on the square, 0 when there is no cross word or none scored yet.
     */
    int[][][] m_mCrossPoints = c_Util.m_MakeIntArray3(15,15,7);
    int m_mRackSize = 7;
    /**
     * Indexed like m_mCrossPoints: length of that cross word including the new tile, 0 when the
     * square has no cross word.
     */
    int[][][] m_mCrossLens = c_Util.m_MakeIntArray3(15,15,7);
    int m_mBestWordX = 0;
    int m_mBestWordY = 0;
    int m_mCheckWordSize = 0;
    /**
     * Candidate word as character codes with a 0 terminator. Board letters and placed rack letters
     * share it; blanks are placed as upper-case letters so the scoring step can tell them apart.
     */
    int[] m_mCheckWord = new int[16];
    /**
     * Dictionary position reached after the letters that come before the tested square in the
     * cross-check pass.
     */
    int m_mProgressiveWS_Loc = 0;
    int m_mNumPlayerLetters = 0;
    /**
     * Rack letters sorted by rising point value with blanks (95) last; built by p_findBestWord.
     */
    int[] m_mPlayerLetters = bb_std_lang.emptyIntArray;
    /**
     * Upper bound on the uncommon count a candidate may have: the computer's configured limit, or
     * 100 for human searches.
     */
    int m_mMaxUncommonAllowed = 0;
    /**
     * Letter points indexed 0..25 for a..z; index 26 is 0 for the blank.
     */
    int[] m_mCheckWordLetterPoints = new int[27];
    /**
     * m_mMinLetters is the fewest new tiles that reach an anchor from m_mBestWordX, m_mPrefixSize
     * the run of board tiles just left of it, and m_mLetterCount the word length (in new tiles)
     * being built.
     */
    int m_mMinLetters = 0;
    int m_mPrefixSize = 0;
    int m_mLetterCount = 0;
    /**
     * Points of the board tiles already inside the candidate, before letter bonuses and the word
     * multiplier are applied.
     */
    int m_mCheckWordPoints = 0;
    /**
     * Allowed letters per slot, indexed slot * 26 + letter, for up to 7 slots.
     */
    boolean[] m_mCheckWordValidLetters = new boolean[189];
    /**
     * Cross-word points and lengths per slot, indexed slot * 27 + letter, with column 26 for the
     * blank; 7 slots * 27 = 189 entries.
     */
    int[] m_mCheckWordCrossPoints = new int[189];
    int[] m_mCheckWordCrossLens = new int[189];
    /**
     * For each new-tile slot: its index in m_mCheckWord and the letter and word multipliers of its
     * square.
     */
    int[] m_mCheckWordIndices = new int[7];
    int[] m_mCheckWordLetterBonuses = new int[7];
    int[] m_mCheckWordWordBonuses = new int[7];
    /**
     * Pool of 100 partial words. m_mCheckWordsUnused lists free slots, m_mCheckWordsStack holds
     * pending ones taken last-in first-out, so words are explored depth first. The slot being
     * expanded stays in m_mCheckWordsIndex until the next pop releases it.
     */
    int m_mCheckWordsUnusedCount = 0;
    int m_mCheckWordsStackCount = 0;
    int[] m_mCheckWordsUnused = new int[100];
    int[] m_mCheckWordsStack = new int[100];
    c_CheckWordsData[] m_mCheckWordsDatas = new c_CheckWordsData[100];
    /**
     * Slot being expanded, or -1 when none is held.
     */
    int m_mCheckWordsIndex = 0;
    int m_mCheckWordCounter1 = 0;
    int m_mCheckWordCounter2 = 0;
    int m_mCheckWordCounter3 = 0;
    boolean m_mBestWordComputer = false;
    int m_mBestWordCount = 0;
    /**
     * Players indexed by player ID (seat); index 1 with user ID "-2" marks a single-player game.
     */
    c_Stack13 m_mPlayers = new c_Stack13().m_Stack_new();
    int m_mComputerID = -1;
    int m_mTilesRemaining = 0;
    /**
     * 50 score buckets, each 5 points wide (bucket = total / 5, capped at 49), each keeping one
     * candidate. They store the candidate's pick score (computer) or uncommon count (human),
     * points, up to 7 new-tile positions and letters, direction, tile count and full word.
     */
    int[] m_mGoodWordBucketPick = new int[50];
    int[] m_mGoodWordBucketCount = new int[50];
    int[] m_mGoodWordBucketCommonScore = new int[50];
    int[] m_mGoodWordBucketPoints = new int[50];
    int[][] m_mGoodWordBucketX = c_Util.m_MakeIntArray2(50, 7);
    int[][] m_mGoodWordBucketY = c_Util.m_MakeIntArray2(50, 7);
    int[][] m_mGoodWordBucketLetter = c_Util.m_MakeIntArray2(50, 7);
    int[] m_mGoodWordBucketDir = new int[50];
    int[] m_mGoodWordBucketLen = new int[50];
    int[][] m_mGoodWordBucketWord = c_Util.m_MakeIntArray2(50, 16);
    /**
     * -1 so the first scored candidate always becomes the best word.
     */
    int m_mBestWordPoints = -1;
    int[] m_mBestWord = new int[16];
    int m_mBestWordBingo = 0;
    int m_mBestWordDirection = 0;
    int m_mBestWordTileCount = 0;
    /**
     * Board positions and letters of the best word's new tiles; m_mBestWordTileCount of them are
     * valid.
     */
    int[] m_mBestWordTileX = new int[15];
    int[] m_mBestWordTileY = new int[15];
    int[] m_mBestWordLetter = new int[15];
    int m_mBestWordRejects = 0;
    int m_mBestWordPrefixRejects = 0;
    int m_mBestWordTimer = 0;
    int m_mPlayersType = 0;
    /**
     * Seat of the player using this device; p_init2 and p_load2 copy it from m_mPlayerPosition.
     */
    int m_mActivePlayerID = -1;
    int m_mGameType = 0;
    boolean m_mGameOver = false;
    /**
     * Seat whose turn it is, or -1 when there are no players.
     */
    int m_mCurrentPlayerID = -1;
    int m_mPlayerCount = 2;
    int m_mLastTime = 0;
    boolean m_mRandomGame = false;
    /**
     * Recent turns with the newest at index 0 and one slot per player; p_setLastTurn shifts older
     * ones down.
     */
    c_Stack36 m_mLastTurns = new c_Stack36().m_Stack_new();
    int m_mPlayerPosition = 0;
    c_FoundBestWordHandler m_mFoundBestWordHandler = null;
    boolean m_mTourActive = false;
    int m_mWinner = -1;
    String m_mInviteID = "";
    int m_mStartTime = 0;
    int m_mCommittedTileCount = 0;
    boolean m_mAnyStartSpaces = false;
    /**
     * Guards m_mFindingBestWord and m_mCancelFindBestWord.
     */
    c_Lock m_mLock = new c_Lock().m_Lock_new();
    /**
     * Set when p_init2 sees a new turn number and cleared when a search starts; p_updateComputer
     * waits for a clean result before acting.
     */
    boolean m_mBestWordDirty = true;
    int m_mActivePlayerBestWordPoints = -1;
    /**
     * Turn at which each of the 4 lifelines was used, -1 until set.
     */
    int[] m_mLifelineTurn = new int[4];
    String m_mHintErrorString = "";
    int m_mNumberSpaces = 0;
    c_Stack37 m_mPlayedTileHelpLocations = new c_Stack37().m_Stack_new();
    boolean m_mCancelFindBestWord = false;
    int m_mTourStep = -1;
    boolean m_mAccumulateViewedTime = false;
    /**
     * Rack letters as 0-terminated codes captured at search start and copied to the finish array
     * in p_updateFindBestWordDone.
     */
    int[] m_mPlayerFindBestLettersFinish = new int[8];
    String m_mHintErrorLetters = "";
    int m_mLastHintPoints = -1;
    int m_mStamp = 0;
    int m_mServerTurnNumber = 0;
    int m_mLastPresenceTime = 0;
    boolean m_mIsServerStampStale = false;
    int m_mBestWordStartTime = 0;
    int m_mBestWordPlayerID = -1;
    int[] m_mPlayerFindBestLettersStart = new int[8];
    int m_mBestWordPrefixCount = 0;
    int m_mBestWordTurn = -1;
    /**
     * m_mComputerState: 1 deciding a move, 2 move request in flight, 3 tt=2 request in flight, 4
     * and 5 waiting to resend a failed 2 or 3, 7 accepted this turn with the sound still to play,
     * 8 waiting for the server to move the turn on.
     */
    c_EnHttpRequest m_mRequest = null;
    int m_mComputerTurn = 0;
    int m_mComputerState = 0;
    int m_mComputerTime = 0;
    int m_mComputerTime2 = 0;
    String m_mComputerRequestString = "";
    /**
     * Builds a bag of tile character codes from c_GameTile.m_cCounts, shuffles it in place and
     * converts the first and second run of seven codes with c_Util.m_FromCStr. Entry letter + 1 of
     * m_cCounts holds the count for 'A' + letter. The two id arguments take no part in the result.
     */
    public static int m_getInvitePlayerTiles(String p_id1, String p_id2){
        int t_count = 0;
        int t_i = 0;
        // First pass totals the counts so the bag array can be sized exactly.
        while(t_i<=25){
            t_count += c_GameTile.m_cCounts[t_i + 1];
            t_i += 1;
        }
        int[] t_disks = new int[t_count];
        int t_index = 0;
        t_i = 0;
        while(t_i<=25){
            int[] t_counts=c_GameTile.m_cCounts;
            int t_letter = t_i;
            t_i += 1;
            int t_n = t_counts[t_letter + 1];
            int t_j = 0;
            while(t_j<t_n){
                // Stores upper-case codes: letter 0 becomes 65 ('A'), letter 25 becomes 90 ('Z').
                t_disks[t_index] = t_letter + 65;
                t_index += 1;
                t_j += 1;
            }
        }
        int t_r = 0;
        t_i = 0;
        // Swaps each position i up to count - 2 with a position drawn from i upward, so every tile
        // can end up in any of the first slots. The last position needs no draw.
        while(t_i<=t_count-2){
            t_r = (int)(t_i + bb_random.g_Rnd3(t_count - t_i));
            t_index = t_disks[t_r];
            t_disks[t_r] = t_disks[t_i];
            t_disks[t_i] = t_index;
            t_i += 1;
        }
        c_Util.m_FromCStr(t_disks, 7, 0);
        c_Util.m_FromCStr(t_disks, 7, 7);
        return 0;
    }
    /**
     * Sets every bucket to uncommon score 99 and pick -32767 so any first candidate wins it, sizes
     * the board for m_mGameType (0 at this point, so 15x15) and marks all 4 lifelines unused.
     */
    public final c_Game m_Game_new(){
        int t_1 = 0;
        while(t_1<50){
            this.m_mGoodWordBucketCommonScore[t_1] = 99;
            this.m_mGoodWordBucketPick[t_1] = -32767;
            t_1 += 1;
        }
        this.p_SetBoardSize();
        int t_i = 0;
        while(t_i<4){
            this.m_mLifelineTurn[t_i] = -1;
            t_i += 1;
        }
        return this;
    }
    /**
     * Moves a free pool slot onto the pending stack and returns its index, or -1 when no slot is
     * free or the stack is full. Callers pass that -1 to p_GetCheckWordsData, get null back and
     * drop the candidate.
     */
    public final int p_AddCheckWordsData(){
        if(this.m_mCheckWordsUnusedCount>0 && this.m_mCheckWordsStackCount<100){
            int t_tdi = this.m_mCheckWordsUnused[this.m_mCheckWordsUnusedCount - 1];
            this.m_mCheckWordsUnused[this.m_mCheckWordsUnusedCount - 1] = -1;
            this.m_mCheckWordsUnusedCount -= 1;
            this.m_mCheckWordsStackCount += 1;
            this.m_mCheckWordsStack[this.m_mCheckWordsStackCount - 1] = t_tdi;
            return t_tdi;
        }
        return -1;
    }
    /**
     * Indices outside 0..99, including the -1 from a full pool, give null.
     */
    public final c_CheckWordsData p_GetCheckWordsData(int p_tdi){
        if(p_tdi>=0 && p_tdi<100){
            c_CheckWordsData t_cwd = this.m_mCheckWordsDatas[p_tdi];
            return t_cwd;
        }
        return null;
    }
    /**
     * Single-player games show the configured computer's name; other games show the name of the
     * seat whose turn it is. Returns "" when neither is found.
     */
    public final String p_GetCurrentPlayerName(){
        if(this.p_isSinglePlayer()){
            c_ComputerData t_cd = c_Data.m_getComputerDataByID(this.p_getComputerID());
            if(t_cd!=null){
                return t_cd.p_getName();
            }
        }else{
            c_GamePlayer t_player = this.p_getCurrentPlayer();
            if(t_player!=null){
                return t_player.p_getName2(false);
            }
        }
        return "";
    }
    public final String p_GetHintErrorLetters(){
        return this.m_mHintErrorLetters;
    }
    public final String p_GetHintErrorString(){
        return this.m_mHintErrorString;
    }
    /**
     * Only for m_mPlayersType 0: returns the first non-null player that is not the active one.
     * Team games get null, and so does a game with no other player.
     */
    public final c_GamePlayer p_GetOpponent(){
        if(this.m_mPlayersType==0){
            int t_i = 0;
            while(t_i<this.p_getNumberPlayers()){
                if(this.p_getPlayer(t_i)!=null && this.p_getPlayer(t_i)!=this.p_getActivePlayer()){
                    return this.p_getPlayer(t_i);
                }
                t_i += 1;
            }
        }
        return null;
    }
    public final String p_GetOpponentUserID(){
        c_GamePlayer t_p = this.p_GetOpponent();
        if(t_p!=null){
            String t_ret = t_p.p_getUserID();
            return t_ret;
        }
        return "";
    }
    /**
     * Compares player objects by reference, so it is true only when the active and current seat
     * resolve to the same entry; both being null also counts as true.
     */
    public final boolean p_IsPlayersTurn(){
        if(this.p_getActivePlayer()==this.p_getCurrentPlayer()){
            return true;
        }
        return false;
    }
    /**
     * Takes the top pending slot without returning it to the free list;
     * p_updateFindBestWordCheckWords keeps it as current and releases it on its next call.
     */
    public final int p_PopCheckWordsData(){
        if(this.m_mCheckWordsStackCount>0){
            int t_tdi = this.m_mCheckWordsStack[this.m_mCheckWordsStackCount - 1];
            this.m_mCheckWordsStack[this.m_mCheckWordsStackCount - 1] = -1;
            this.m_mCheckWordsStackCount -= 1;
            return t_tdi;
        }
        return -1;
    }
    /**
     * Returns a slot to the free list; once the list holds 100 entries, further releases are
     * dropped.
     */
    public final int p_ReleaseCheckWordsData(int p_tdi){
        if(this.m_mCheckWordsUnusedCount<100){
            this.m_mCheckWordsUnused[this.m_mCheckWordsUnusedCount] = p_tdi;
            this.m_mCheckWordsUnusedCount += 1;
        }
        return 0;
    }
    /**
     * Game type 1 gives 11x11, anything else 15x15. Every square and bonus is cleared afterwards,
     * so callers re-place tiles and call p_setBoardBonuses, as p_init2 and p_load2 do.
     */
    public final int p_SetBoardSize(){
        if(this.m_mGameType==1){
            this.m_mBoardRows = 11;
            this.m_mBoardColumns = 11;
        }else{
            this.m_mBoardRows = 15;
            this.m_mBoardColumns = 15;
        }
        this.m_mNumberSpaces = this.m_mBoardColumns * this.m_mBoardRows;
        if(this.m_mTiles.length!=0){
            this.m_mTiles = (c_GameTile[])bb_std_lang.resize(this.m_mTiles,this.m_mNumberSpaces, c_GameTile.class);
        }else{
            this.m_mTiles = new c_GameTile[this.m_mNumberSpaces];
        }
        if(this.m_mBonuses.length!=0){
            this.m_mBonuses = (int[])bb_std_lang.resize(this.m_mBonuses,this.m_mNumberSpaces, int.class);
        }else{
            this.m_mBonuses = new int[this.m_mNumberSpaces];
        }
        int t_ns = this.m_mNumberSpaces;
        int t_i = 0;
        while(t_i<t_ns){
            this.m_mTiles[t_i] = null;
            this.m_mBonuses[t_i] = 0;
            t_i += 1;
        }
        return 0;
    }
    public final int p_SetFoundBestWordHandler(c_FoundBestWordHandler p_handler){
        this.m_mFoundBestWordHandler = p_handler;
        return 0;
    }
    public final int p_SetHintErrorLetters(String p_letters){
        this.m_mHintErrorLetters = p_letters;
        return 0;
    }
    /**
     * Entries are joined with '|', each ending in one. p_add2 appends and otherwise replaces; for
     * example "A" followed by an added "B" gives "A|B|".
     */
    public final int p_SetHintErrorString(String p_error,boolean p_add2){
        if(p_add2){
            this.m_mHintErrorString += p_error + "|";
        }else{
            this.m_mHintErrorString = p_error + "|";
        }
        return 0;
    }
    /**
     * Game type 1 has the shortest limit, random games the middle one and other games the longest.
     * p_TurnExpirationSeconds subtracts elapsed time from it.
     */
    public final int p_TurnDurationSeconds(){
        if(this.m_mGameType==1){
            return 97200;
        }else if(this.m_mRandomGame){
            return 604800;
        }else{
            return 950400;
        }
    }
    /**
     * Formats the time left as [h:]mm:ss. Example: 3725 with p_hours gives 1:02:05; without it the
     * minutes are not split and the result is 62:05.
     */
    public final String p_TurnExpirationCountdownString(boolean p_hours){
        if(this.p_getGameOver()){
            return "Game Over";
        }
        int t_secs = this.p_TurnExpirationSeconds(true);
        // Zero or less means expired, or (at -1) a single-player or finished game. Single-player
        // shows nothing and others show "Expiring".
        if(t_secs<=0){
            if(this.p_isSinglePlayer()){
                return "";
            }else{
                return "Expiring";
            }
        }
        int t_hours = 0;
        int t_mins = 0;
        if(t_secs>=60){
            t_mins = t_secs / 60;
            t_secs -= t_mins * 60;
            if(p_hours && t_mins>=60){
                t_hours = t_mins / 60;
                t_mins -= t_hours * 60;
            }
        }
        String t_ts = "";
        if(p_hours && t_hours>0){
            t_ts += String.valueOf(t_hours) + ":";
        }
        if(t_mins<10){
            t_ts += "0" + String.valueOf(t_mins) + ":";
        }else{
            t_ts += String.valueOf(t_mins) + ":";
        }
        if(t_secs<10){
            t_ts += "0" + String.valueOf(t_secs);
        }else{
            t_ts += String.valueOf(t_secs);
        }
        return t_ts;
    }
    /**
     * Time left is the turn duration minus the time since m_mLastTime, the time of the last turn.
     * Example: duration 97200 with 1000 elapsed gives 96200. Single-player and finished games
     * return -1 even when clamped.
     */
    public final int p_TurnExpirationSeconds(boolean p_clamped){
        if(this.p_isSinglePlayer() || this.m_mGameOver){
            return -1;
        }
        int t_expire = this.p_getLastTime();
        int t_elapsedTime = c_Util.m_UTCTime() - t_expire;
        t_expire = this.p_TurnDurationSeconds() - t_elapsedTime;
        if(p_clamped){
            if(t_expire<0){
                t_expire = 0;
            }
        }
        return t_expire;
    }
    @Override
    public final void p_UpdateAsyncEvents(){
        if(!this.nativeGetFindingBestWord()){
            bb_asyncevent.g_RemoveAsyncEventSource(this, "Game");
            this.p_updateFindBestWordDone();
        }
    }
    /**
     * True when a multiplayer turn has between 0 and 10800 left. The -1 returned for single-player
     * or finished games fails the first test.
     */
    public final boolean p_UrgentExpiration(){
        if(this.p_TurnExpirationSeconds(true)>=0 && this.p_TurnExpirationSeconds(true)<10800){
            return true;
        }
        return false;
    }
    /**
     * Sets the cancel request under m_mLock so it is written through the same lock that guards the
     * search flag.
     */
    public final int p_cancelFindBestWord(){
        this.m_mLock.p_Lock();
        this.m_mCancelFindBestWord = true;
        this.m_mLock.p_Unlock();
        return 0;
    }
    /**
     * Resets every search output and working value so a new search starts clean.
     * m_mActivePlayerBestWordPoints is kept unless p_activePlayerToo is set, so a search for
     * another seat does not erase the active player's last best score.
     */
    public final int p_clearBestWord(boolean p_activePlayerToo){
        this.m_mBestWordCount = 0;
        this.m_mBestWordRejects = 0;
        this.m_mBestWordPrefixCount = 0;
        this.m_mBestWordPrefixRejects = 0;
        this.m_mBestWord[0] = 0;
        this.m_mBestWordPoints = -1;
        this.m_mBestWordTileCount = 0;
        if(p_activePlayerToo){
            this.m_mActivePlayerBestWordPoints = -1;
        }
        this.m_mBestWordPlayerID = -1;
        this.m_mBestWordComputer = false;
        this.m_mBestWordTurn = -1;
        this.m_mBestWordDirection = 0;
        this.m_mBestWordBingo = 0;
        int t_i = 0;
        // Buckets return to pick -32767 and uncommon score 99, the values any real candidate
        // beats, and their words are emptied by a 0 in the first slot.
        while(t_i<50){
            int t_k = 0;
            while(t_k<7){
                this.m_mGoodWordBucketX[t_i][t_k] = 0;
                this.m_mGoodWordBucketY[t_i][t_k] = 0;
                this.m_mGoodWordBucketLetter[t_i][t_k] = 0;
                t_k += 1;
            }
            this.m_mGoodWordBucketPoints[t_i] = 0;
            this.m_mGoodWordBucketCommonScore[t_i] = 99;
            this.m_mGoodWordBucketCount[t_i] = 0;
            this.m_mGoodWordBucketPick[t_i] = -32767;
            this.m_mGoodWordBucketDir[t_i] = 0;
            this.m_mGoodWordBucketLen[t_i] = 0;
            this.m_mGoodWordBucketWord[t_i][0] = 0;
            t_i += 1;
        }
        this.m_mBestWordStartTime = 0;
        this.m_mBestWordTimer = 0;
        this.m_mBestWordCounter = 0;
        this.m_mBestWordState = 0;
        this.m_mBestWordDir = -1;
        this.m_mBestWordRows = 0;
        this.m_mBestWordCols = 0;
        this.m_mPlayerLetters = (int[])bb_std_lang.resize(this.m_mPlayerLetters, 0, int.class);
        this.m_mNumPlayerLetters = 0;
        this.m_mBestWordX = 0;
        this.m_mBestWordY = 0;
        this.m_mPrefixSize = 0;
        this.m_mMinLetters = 0;
        this.m_mLetterCount = 0;
        // -1 tells p_updateFindBestWordCheckWords there is no current slot to release.
        this.m_mCheckWordsIndex = -1;
        this.m_mCheckWordCounter1 = 0;
        this.m_mCheckWordCounter2 = 0;
        this.m_mCheckWordCounter3 = 0;
        return 0;
    }
    public final int p_clearHighWord(){
        this.m_mHighWordPoints = 0;
        return 0;
    }
    public final int p_clearHint(){
        this.m_mHintX = -1;
        this.m_mHintY = -1;
        this.m_mHintDir = -1;
        return 0;
    }
    /**
     * Nulls each entry but keeps the stack length, so the one-slot-per-player layout survives for
     * p_setLastTurn and p_init2.
     */
    public final int p_clearLastTurns(){
        int t_num = this.m_mLastTurns.p_Length();
        int t_i = 0;
        while(t_i<t_num){
            if(this.m_mLastTurns.p_Get2(t_i)!=null){
                this.m_mLastTurns.p_Set43(t_i,null);
            }
            t_i += 1;
        }
        return 0;
    }
    /**
     * Locks a tile in place: unlinks it from the active player's rack (rack slot board location
     * set to -1,-1, rack location -1) and counts it once. Returns true for any tile, even one
     * already committed, and false for an empty or out-of-range square.
     */
    public final boolean p_commitTile(int p_x,int p_y){
        if(p_x>=0 && p_x<this.m_mBoardColumns && p_y>=0 && p_y<this.m_mBoardRows){
            c_GameTile t_tile = this.m_mTiles[this.m_mBoardColumns * p_y + p_x];
            if(t_tile!=null){
                if(!t_tile.p_getCommitted()){
                    t_tile.p_setCommitted(true);
                    c_GamePlayer t_player = this.p_getActivePlayer();
                    if(t_player!=null){
                        t_player.p_setTileBoardLoc(t_tile.p_getRackLocation(), -1, -1);
                    }
                    t_tile.p_setRackLocation(-1);
                    this.m_mCommittedTileCount += 1;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Prepares and starts a best-move search for seat p_playerID. If one is already running it
     * returns at once, checked and set under m_mLock. It builds the sorted rack, resets the slot
     * tables and the 100-entry pool, sets state 1 and hands control to the native side. Every
     * early exit clears m_mFindingBestWord again so a later call can start.
     */
    public final int p_findBestWord(int p_playerID,boolean p_computer,int p_maxUncommonAllowed){
        int t_time = 1;
        t_time = c_Util.m_Microsecs();
        this.m_mLock.p_Lock();
        if(this.m_mFindingBestWord){
            this.m_mLock.p_Unlock();
            return 0;
        }else{
            this.m_mFindingBestWord = true;
            this.m_mCancelFindBestWord = false;
            this.m_mLock.p_Unlock();
        }
        this.m_mBestWordDirty = false;
        // Computer searches use the configured uncommon limit; human searches use 100.
        if(p_computer){
            this.m_mMaxUncommonAllowed = p_maxUncommonAllowed;
        }else{
            this.m_mMaxUncommonAllowed = 100;
        }
        // The active player's remembered best score is reset only when the search is for that
        // seat.
        boolean t_activePlayerToo = p_playerID == this.m_mActivePlayerID;
        this.p_clearBestWord(t_activePlayerToo);
        this.m_mBestWordStartTime = c_Util.m_Millisecs();
        this.m_mBestWordComputer = p_computer;
        this.m_mBestWordPlayerID = p_playerID;
        this.m_mBestWordTurn = this.m_mTurnNumber;
        c_GamePlayer t_player = this.p_getPlayer(p_playerID);
        if(t_player==null){
            this.m_mLock.p_Lock();
            this.m_mFindingBestWord = false;
            this.m_mLock.p_Unlock();
            return 0;
        }
        // Letter points for a..z come from c_GameTile by upper-case code (65 + index).
        int t_x = 0;
        while(t_x<=25){
            this.m_mCheckWordLetterPoints[t_x] = c_GameTile.m_getLetterPoints(t_x + 65);
            t_x += 1;
        }
        this.m_mCheckWordLetterPoints[26] = 0;
        int t_count = 0;
        boolean t_blank = false;
        // One spare entry beyond the rack size; the resize below only applies if more letters were
        // collected than the array holds.
        this.m_mPlayerLetters = new int[this.m_mRackSize + 1];
        this.m_mNumPlayerLetters = 0;
        t_count = 0;
        while(t_count<this.m_mRackSize){
            c_GameTile t_tile = t_player.p_getTile2(t_count);
            if(t_tile!=null){
                int t_letter = 0;
                if(t_tile.p_isBlank()){
                    if(t_blank && this.m_mBestWordComputer){
                        // the computer only uses one blank
                        t_count += 1;
                        continue;
                    }else{
                        t_blank = true;
                        t_letter = 95;
                    }
                }else{
                    t_letter = c_Util.m_CharLower(t_tile.p_getLetter());
                }
                // keep the letters sorted by point value, blanks last
                int t_i = this.m_mNumPlayerLetters;
                // Example: a rack of Q, A, blank, E (Q 10 points, A and E 1) builds q; a,q; a,q,_;
                // a,e,q,_. Equal points go after those already placed, so order among ties follows
                // the rack.
                if(t_letter != 95){
                    int t_p = this.m_mCheckWordLetterPoints[t_letter - 97];
                    int t_y = 0;
                    while(t_y<this.m_mNumPlayerLetters){
                        int t_let2 = this.m_mPlayerLetters[t_y];
                        // A blank (95) ends the scan, so blanks always stay behind every lettered
                        // tile.
                        if(t_let2!=95 && this.m_mCheckWordLetterPoints[t_let2 - 97]<=t_p){
                            t_y += 1;
                        }else{
                            t_i = t_y;
                            break;
                        }
                    }
                }
                // Shifts the tail right by one to open slot t_i.
                if(t_i<this.m_mNumPlayerLetters){
                    int t_y = this.m_mNumPlayerLetters;
                    while(t_y>=t_i+1){
                        this.m_mPlayerLetters[t_y] = this.m_mPlayerLetters[t_y - 1];
                        t_y -= 1;
                    }
                }
                this.m_mPlayerLetters[t_i] = t_letter;
                this.m_mNumPlayerLetters += 1;
            }
            t_count += 1;
        }
        if(bb_std_lang.length(this.m_mPlayerLetters)<this.m_mNumPlayerLetters){
            this.m_mPlayerLetters = (int[])bb_std_lang.resize(this.m_mPlayerLetters, this.m_mNumPlayerLetters, int.class);
        }
        // Human searches raise event 10002 with "BWS" and the rack letters;
        // p_updateFindBestWordDone raises the matching "BWF".
        if(!p_computer){
            c_Util.m_CopyCStr(this.m_mPlayerFindBestLettersStart, this.m_mPlayerLetters, this.m_mNumPlayerLetters);
            String t_letters = c_Util.m_FromCStr(this.m_mPlayerFindBestLettersStart, -1, 0);
            c_EventData t_e = c_EventData.m_Create4(this.m_mGameID);
            c_EventData t_p2 = c_EventData.m_Create4("BWS");
            c_EventData t_p3 = c_EventData.m_Create4(t_letters);
            c_EventManager.m_CallEvent(10002, t_e, t_p2, t_p3);
        }
        // An empty rack ends the search here without starting the native side, so no result
        // handler is called.
        if(this.m_mNumPlayerLetters==0){
            this.m_mLock.p_Lock();
            this.m_mFindingBestWord = false;
            this.m_mLock.p_Unlock();
            return 0;
        }
        this.m_mCheckWord[0] = 0;
        this.m_mCheckWordSize = 0;
        int t_i2 = 0;
        // Clears the 7 slots and the 189-entry per-slot tables so values from an earlier search
        // cannot leak into scoring.
        while(t_i2<7){
            this.m_mCheckWordIndices[t_i2] = 0;
            this.m_mCheckWordLetterBonuses[t_i2] = 0;
            this.m_mCheckWordWordBonuses[t_i2] = 0;
            t_i2 += 1;
        }
        int t_k = 0;
        while(t_k<189){
            this.m_mCheckWordValidLetters[t_k] = false;
            this.m_mCheckWordCrossPoints[t_k] = 0;
            this.m_mCheckWordCrossLens[t_k] = 0;
            t_k += 1;
        }
        this.m_mCheckWordPoints = 0;
        int t_j = 0;
        // A fresh pool of 100 partial-word entries; every slot starts free and the pending stack
        // empty.
        while(t_j<100){
            this.m_mCheckWordsDatas[t_j] = c_CheckWordsData.m_Create();
            this.m_mCheckWordsUnused[t_j] = t_j;
            this.m_mCheckWordsStack[t_j] = -1;
            t_j += 1;
        }
        this.m_mCheckWordsUnusedCount = 100;
        this.m_mCheckWordsStackCount = 0;
        // m_mBestWordTimer starts with the setup time in microseconds; updateFindBestWord2 adds to
        // it.
        t_time = c_Util.m_Microsecs() - t_time;
        this.m_mBestWordState = 1;
        this.m_mBestWordTimer = t_time;
        // The native side is started before registering, and p_UpdateAsyncEvents finalizes once it
        // reports the search finished.
        this.nativeStartFindBestWord();
        bb_asyncevent.g_AddAsyncEventSource(this, "Game");
        return 0;
    }
    public final boolean p_getAccumulateViewedTime(){
        return this.m_mAccumulateViewedTime;
    }
    /**
     * -1 gives null; other IDs go straight to the player stack without a range check.
     */
    public final c_GamePlayer p_getActivePlayer(){
        if(this.m_mActivePlayerID==-1){
            return null;
        }
        return this.m_mPlayers.p_Get2(this.m_mActivePlayerID);
    }
    public final int p_getActivePlayerID(){
        return this.m_mActivePlayerID;
    }
    public final int p_getActiveTeammateID(){
        return this.p_getTeammateID(this.m_mActivePlayerID);
    }
    public final boolean p_getAnyStartSpaces(){
        return this.m_mAnyStartSpaces;
    }
    public final String p_getBestWord(){
        return c_Util.m_FromCStr(this.m_mBestWord, -1, 0);
    }
    public final int p_getBestWordDirection(){
        return this.m_mBestWordDirection;
    }
    public final boolean p_getBestWordDirty(){
        return this.m_mBestWordDirty;
    }
    /**
     * p_index must be below m_mBestWordTileCount; these arrays hold 15 entries and the getters do
     * no range check.
     */
    public final int p_getBestWordLetter(int p_index){
        int t_letter = this.m_mBestWordLetter[p_index];
        return t_letter;
    }
    public final int p_getBestWordPlayerID(){
        return this.m_mBestWordPlayerID;
    }
    /**
     * true gives the best score kept for the active seat, which survives searches for other seats;
     * false gives the last search's best.
     */
    public final int p_getBestWordPoints2(boolean p_activePlayerPoints){
        if(p_activePlayerPoints){
            return this.m_mActivePlayerBestWordPoints;
        }else{
            return this.m_mBestWordPoints;
        }
    }
    public final int p_getBestWordTileCount(){
        return this.m_mBestWordTileCount;
    }
    public final int p_getBestWordTileX(int p_index){
        int t_x = this.m_mBestWordTileX[p_index];
        return t_x;
    }
    public final int p_getBestWordTileY(int p_index){
        int t_y = this.m_mBestWordTileY[p_index];
        return t_y;
    }
    public final int p_getBestWordTurn(){
        return this.m_mBestWordTurn;
    }
    public final int p_getBoardColumns(){
        return this.m_mBoardColumns;
    }
    public final int p_getBoardRows(){
        return this.m_mBoardRows;
    }
    /**
     * Encodes committed tiles as runs per row: row, start column and length each as a character
     * (value + 65), then the letters. Example: CAT at row 2, column 4 gives "CEDCAT".
     * p_setBoardTiles reads the same format.
     */
    public final String p_getBoardTilesAsString(){
        String t_info = "";
        int t_y = 0;
        while(t_y<this.m_mBoardRows){
            int t_x = 0;
            String t_word = "";
            int t_px = 0;
            boolean t_flag = false;
            t_x = 0;
            while(t_x<this.m_mBoardColumns){
                c_GameTile t_tile = this.p_getTile(t_x,t_y);
                // Tiles not yet committed are treated as empty, so saved boards hold only played
                // words.
                if(t_tile!=null && !t_tile.p_getCommitted()){
                    t_tile = null;
                }
                if(t_tile==null){
                    if(t_word.length()!=0){
                        t_flag = true;
                    }
                }else{
                    if(t_word.length()==0){
                        t_px = t_x;
                    }
                    t_word += t_tile.p_getLetterString();
                }
                // A run is written when an empty square follows it or the row ends, then the
                // buffers restart for the next run.
                if(t_word.length()!=0 && (t_flag || t_x==this.m_mBoardColumns - 1)){
                    t_info += String.valueOf((char)(t_y + 65));
                    t_info += String.valueOf((char)(t_px + 65));
                    t_info += String.valueOf((char)(t_word.length() + 65));
                    t_info += t_word;
                    t_word = "";
                    t_flag = false;
                }
                t_x += 1;
            }
            t_y += 1;
        }
        return t_info;
    }
    /**
     * Returns -1 for squares off the board.
     */
    public final int p_getBonus(int p_x,int p_y){
        if(p_x>=0 && p_x<this.m_mBoardColumns && p_y>=0 && p_y<this.m_mBoardRows){
            return this.m_mBonuses[this.m_mBoardColumns * p_y + p_x];
        }
        return -1;
    }
    public final int p_getCommittedTileCount(){
        return this.m_mCommittedTileCount;
    }
    public final int p_getComputerID(){
        return this.m_mComputerID;
    }
    /**
     * Scores a candidate for the computer personality in m_mComputerID; the candidate with the
     * higher score wins its bucket. The caller passes, in order: 8 minus the uncommon count (0 at
     * 8 or more), word length, 1 plus the number of cross words, new-tile count, bonus-square
     * count, short-word count and long-word count. Example for ID 1: word length 6 gives -3, three
     * cross words count give -6, first argument 5 adds 5, total -4.
     */
    public final int p_getComputerPick(int p_wordStartingX,int p_numTiles,int p_countCrosswords,int p_bingo,int p_bonuses,int p_leaveCritters,int p_saves){
        int t_my = 0;
        // Score of seat 1 (the computer seat, per p_isSinglePlayer) minus seat 0; only ID 11 reads
        // it.
        int t_opp = this.m_mPlayers.p_Get2(0).p_getScore();
        int t_sd = this.m_mPlayers.p_Get2(1).p_getScore() - t_opp;
        if(this.m_mComputerID==0){
            if(p_wordStartingX<5){
                t_my += -5;
            }
            if(this.m_mTilesRemaining<10){
                if(p_numTiles>3){
                    t_my += 3;
                }
            }
            if(this.m_mTilesRemaining<30){
                if(p_countCrosswords>1){
                    t_my += -4;
                }
            }
        }else{
            if(this.m_mComputerID==1){
                if(p_numTiles>6){
                    t_my += -5;
                }else if(p_numTiles==6){
                    t_my += -3;
                }else if(p_numTiles==3){
                    t_my += -1;
                }else if(p_numTiles<3){
                    t_my += -2;
                }
                t_my += -p_countCrosswords * 2;
                t_my += p_wordStartingX;
            }else{
                if(this.m_mComputerID==2){
                    t_my += p_wordStartingX / 2 + p_numTiles;
                    if(p_countCrosswords==1){
                        t_my += 1;
                    }
                }else{
                    if(this.m_mComputerID==3){
                        if(p_numTiles<9 - p_wordStartingX){
                            t_my += -1;
                        }
                        if(this.m_mTilesRemaining<20){
                            t_my += p_numTiles;
                        }
                        t_my += -p_countCrosswords;
                    }else{
                        if(this.m_mComputerID==4){
                            t_my += p_bingo * 2 - (p_bonuses + p_leaveCritters);
                            if(p_wordStartingX<4){
                                t_my += -5;
                            }
                        }else{
                            if(this.m_mComputerID==5){
                                t_my += p_countCrosswords * 3;
                                if(p_wordStartingX<5){
                                    t_my += -7;
                                }
                            }else{
                                if(this.m_mComputerID==6){
                                    t_my += p_numTiles;
                                }else{
                                    if(this.m_mComputerID==7){
                                        if(p_wordStartingX<3){
                                            t_my += -2;
                                        }
                                        if(p_wordStartingX>5){
                                            t_my += -1;
                                        }
                                    }else{
                                        if(this.m_mComputerID==8){
                                            t_my += p_leaveCritters * 3 + p_countCrosswords - p_saves * 3;
                                            if(p_wordStartingX<3){
                                                t_my += -5;
                                            }
                                        }else{
                                            if(this.m_mComputerID==9){
                                                if(p_wordStartingX<3){
                                                    t_my += p_bonuses - 2;
                                                }else{
                                                    t_my += p_bonuses;
                                                }
                                            }else{
                                                if(this.m_mComputerID==10){
                                                    t_my += (7 - p_wordStartingX) * 3;
                                                }else{
                                                    if(this.m_mComputerID==11){
                                                        t_my += p_countCrosswords * 5;
                                                        if(t_sd>50){
                                                            t_my += p_numTiles;
                                                        }else{
                                                            t_my += -p_numTiles * 3;
                                                        }
                                                    }else{
                                                        if(this.m_mComputerID==12){
                                                            t_my += p_wordStartingX - p_countCrosswords;
                                                        }else{
                                                            if(this.m_mComputerID==13){
                                                                t_my += p_bonuses + p_bingo;
                                                                t_my += bb_math.g_Abs(p_wordStartingX - 5) * 2;
                                                            }else{
                                                                if(this.m_mComputerID==14){
                                                                    // ID 14 rotates the factor it rewards by tiles
                                                                    // remaining mod 3. Example: 40 remaining gives 1, so
                                                                    // the bonus count is used, and a first argument of 2
                                                                    // then subtracts 2.
                                                                    int t_i = this.m_mTilesRemaining % 3;
                                                                    int t_v = 0;
                                                                    if(t_i==0){
                                                                        t_v = p_bingo;
                                                                    }else if(t_i==1){
                                                                        t_v = p_bonuses;
                                                                    }else if(t_i==2){
                                                                        t_v = p_countCrosswords;
                                                                    }
                                                                    if(p_wordStartingX<4){
                                                                        t_v -= 4 - p_wordStartingX;
                                                                    }
                                                                    t_my += t_v;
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
        // IDs outside 0..14 fall through every branch and score 0.
        int t_ret = t_my;
        return t_ret;
    }
    /**
     * Writes the range, as percentages of the best word's points, within which the computer
     * prefers to play; p_updateComputer lowers the pick of buckets outside it. t_sd is the
     * computer seat's lead over seat 0. Example: ID 6 leading by 70 gets 20..55.
     */
    public final int p_getComputerStrength(c_IntObject p_outMinPercent,c_IntObject p_outMaxPercent){
        int t_opp = this.m_mPlayers.p_Get2(0).p_getScore();
        int t_sd = this.m_mPlayers.p_Get2(1).p_getScore() - t_opp;
        int t_minP = 50;
        int t_maxP = 50;
        if(this.m_mComputerID==0){
            if(t_sd>=0 || this.m_mTilesRemaining<7){
                t_maxP = 30;
                t_minP = 0;
            }else{
                t_maxP = 40;
                t_minP = 10;
            }
        }else{
            if(this.m_mComputerID==1){
                t_maxP = 40;
                t_minP = 5;
            }else{
                if(this.m_mComputerID==2){
                    if(t_sd<-75){
                        t_maxP = 60;
                        t_minP = 30;
                    }else{
                        t_maxP = 45;
                        t_minP = 10;
                    }
                }else{
                    if(this.m_mComputerID==3){
                        if(t_sd>20){
                            t_maxP = 40;
                        }else{
                            t_maxP = 60;
                        }
                        t_minP = 20;
                    }else{
                        if(this.m_mComputerID==4){
                            if(t_sd>80){
                                t_maxP = 35;
                                t_minP = 0;
                            }else{
                                t_maxP = 60;
                                t_minP = 25;
                            }
                        }else{
                            if(this.m_mComputerID==5){
                                if(t_sd>60){
                                    t_maxP = 40;
                                    t_minP = 5;
                                }else{
                                    t_maxP = 65;
                                    t_minP = 30;
                                }
                            }else{
                                if(this.m_mComputerID==6){
                                    if(t_sd>100){
                                        t_maxP = 40;
                                        t_minP = 5;
                                    }else{
                                        if(t_sd>60){
                                            t_maxP = 55;
                                            t_minP = 20;
                                        }else{
                                            if(t_sd>20){
                                                t_maxP = 70;
                                                t_minP = 35;
                                            }else{
                                                t_maxP = 80;
                                                t_minP = 45;
                                            }
                                        }
                                    }
                                }else{
                                    if(this.m_mComputerID==7){
                                        if(this.m_mTilesRemaining>20 && t_sd>20){
                                            t_maxP = 60;
                                            t_minP = 30;
                                        }else{
                                            if(this.m_mTilesRemaining>20 && t_sd<-20){
                                                t_maxP = 100;
                                                t_minP = 70;
                                            }else{
                                                t_maxP = 80;
                                                t_minP = 50;
                                            }
                                        }
                                    }else{
                                        if(this.m_mComputerID==8){
                                            t_maxP = 85;
                                            t_minP = 55;
                                        }else{
                                            if(this.m_mComputerID==9){
                                                t_maxP = 100;
                                                t_minP = 80;
                                            }else{
                                                if(this.m_mComputerID==10){
                                                    t_maxP = 100;
                                                    t_minP = 80;
                                                }else{
                                                    if(this.m_mComputerID==11){
                                                        t_maxP = 100;
                                                        t_minP = 70;
                                                    }else{
                                                        // IDs 12 and up start from 75..90; 12, 13 and 14
                                                        // then set their own ranges and any higher ID goes
                                                        // back to 50..50.
                                                        t_maxP = 90;
                                                        t_minP = 75;
                                                        if(this.m_mComputerID==12){
                                                            if(t_sd>0 && this.m_mTilesRemaining>9){
                                                                t_maxP = 75;
                                                                t_minP = 55;
                                                            }else{
                                                                t_maxP = 90;
                                                                t_minP = 70;
                                                            }
                                                        }else{
                                                            if(this.m_mComputerID==13){
                                                                t_maxP = 90;
                                                                t_minP = 75;
                                                            }else{
                                                                if(this.m_mComputerID==14){
                                                                    t_maxP = 85;
                                                                    t_minP = 60;
                                                                }else{
                                                                    t_maxP = 50;
                                                                    t_minP = 50;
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
        p_outMinPercent.m_value = t_minP;
        p_outMaxPercent.m_value = t_maxP;
        return 0;
    }
    public final c_GamePlayer p_getCurrentPlayer(){
        if(this.m_mCurrentPlayerID==-1){
            return null;
        }
        return this.m_mPlayers.p_Get2(this.m_mCurrentPlayerID);
    }
    public final int p_getCurrentPlayerID(){
        return this.m_mCurrentPlayerID;
    }
    /**
     * True only for a finished, non-random game past turn 1 whose turn number equals the last
     * player's seat plus one.
     */
    public final boolean p_getDeclined(){
        if(this.m_mGameOver && !this.m_mRandomGame && this.m_mTurnNumber>1 && this.m_mTurnNumber==this.p_getLastPlayerID() + 1){
            return true;
        }
        return false;
    }
    /**
     * Reads the flag under m_mLock, the same lock the search start and finish use.
     */
    public final boolean p_getFindingBestWord(){
        this.m_mLock.p_Lock();
        boolean t_ret = this.m_mFindingBestWord;
        this.m_mLock.p_Unlock();
        return t_ret;
    }
    /**
     * 2 for a finished game whose end has been notified, 1 for a running multiplayer game where it
     * is not this device's turn, 0 otherwise (including finished but not yet notified).
     */
    public final int p_getGameGroup(){
        if(this.m_mGameOver){
            if(this.m_mNotifiedGameOver){
                return 2;
            }
        }else{
            if(this.m_mCurrentPlayerID!=this.m_mPlayerPosition && !this.p_isSinglePlayer()){
                return 1;
            }
        }
        return 0;
    }
    public final String p_getGameID(){
        return this.m_mGameID;
    }
    public final boolean p_getGameOver(){
        return this.m_mGameOver;
    }
    public final int p_getGameType(){
        return this.m_mGameType;
    }
    public final int p_getGoodWordBucketCommonScore(int p_index){
        return this.m_mGoodWordBucketCommonScore[p_index];
    }
    public final int p_getGoodWordBucketCount(){
        return 50;
    }
    public final int p_getGoodWordBucketDir(int p_index){
        return this.m_mGoodWordBucketDir[p_index];
    }
    public final int p_getGoodWordBucketLen(int p_index){
        return this.m_mGoodWordBucketLen[p_index];
    }
    public final int p_getGoodWordBucketPoints(int p_index){
        return this.m_mGoodWordBucketPoints[p_index];
    }
    public final String p_getGoodWordBucketWord(int p_index){
        return c_Util.m_FromCStr(this.m_mGoodWordBucketWord[p_index], -1, 0);
    }
    public final int p_getGoodWordBucketX(int p_index,int p_x){
        int t_ret = this.m_mGoodWordBucketX[p_index][p_x];
        return t_ret;
    }
    public final int p_getGoodWordBucketY(int p_index,int p_y){
        int t_ret = this.m_mGoodWordBucketY[p_index][p_y];
        return t_ret;
    }
    /**
     * Adds a (-1, -1) entry the first time it is asked, so it never returns null.
     */
    public final c_Location p_getHelpLocation(){
        if(this.m_mPlayedTileHelpLocations.p_Length()==0){
            this.m_mPlayedTileHelpLocations.p_Push331(new c_Location().m_Location_new2(-1, -1));
        }
        return this.m_mPlayedTileHelpLocations.p_Get2(0);
    }
    public final String p_getHighWord(){
        return this.m_mHighWord;
    }
    /**
     * Points recorded for an earlier turn read as 0.
     */
    public final int p_getHighWordPoints(){
        if(this.m_mHighWordTurn==this.m_mTurnNumber){
            return this.m_mHighWordPoints;
        }else{
            return 0;
        }
    }
    public final int p_getHighWordTurn(){
        return this.m_mHighWordTurn;
    }
    public final int p_getHintDir(){
        return this.m_mHintDir;
    }
    public final String p_getHintHighWord(){
        return this.m_mHintHighWord;
    }
    public final int p_getHintHighWordPoints(){
        return this.m_mHintHighWordPoints;
    }
    public final int p_getHintPoints(){
        return this.m_mHintPoints;
    }
    public final int p_getHintTurn(){
        return this.m_mHintTurn;
    }
    public final String p_getHintWord(){
        return this.m_mHintWord;
    }
    public final int p_getHintX(){
        return this.m_mHintX;
    }
    public final int p_getHintY(){
        return this.m_mHintY;
    }
    public final String p_getInviteID(){
        return this.m_mInviteID;
    }
    public final int p_getLastHintPoints(){
        return this.m_mLastHintPoints;
    }
    /**
     * Seat before the current one, wrapping from 0 to the last seat; before the first turn it
     * returns 0.
     */
    public final int p_getLastPlayerID(){
        if(this.m_mTurnNumber>0){
            if(this.m_mCurrentPlayerID==0){
                return this.m_mPlayers.p_Length() - 1;
            }else{
                return this.m_mCurrentPlayerID - 1;
            }
        }else{
            return 0;
        }
    }
    public final int p_getLastPresenceTime(){
        return this.m_mLastPresenceTime;
    }
    public final int p_getLastServerCheck(){
        return this.m_mLastServerCheck;
    }
    public final int p_getLastTime(){
        return this.m_mLastTime;
    }
    /**
     * Index 0 is the newest turn; out-of-range indices give null.
     */
    public final c_Turn p_getLastTurn(int p_index){
        if(p_index>=0 && p_index<this.m_mLastTurns.p_Length()){
            c_Turn t_turn = this.m_mLastTurns.p_Get2(p_index);
            return t_turn;
        }
        return null;
    }
    /**
     * Only tiles not yet committed get letter bonuses: codes 1 and 6 double, 2 and 7 triple, 10
     * and 11 quadruple; everything else counts once.
     */
    public final int p_getLetterMultiplier(c_GameTile p_tile,int p_x,int p_y){
        if(!p_tile.p_getCommitted()){
            int t_bi = this.p_getBonus(p_x, p_y);
            if(t_bi==1 || t_bi==6){
                return 2;
            }else{
                if(t_bi==2 || t_bi==7){
                    return 3;
                }else{
                    if(t_bi==10 || t_bi==11){
                        return 4;
                    }
                }
            }
        }
        return 1;
    }
    public final int p_getLifelineTurn(int p_i){
        return this.m_mLifelineTurn[p_i];
    }
    public final boolean p_getNotifiedGameOver(){
        return this.m_mNotifiedGameOver;
    }
    public final int p_getNumServerChecks(){
        return this.m_mNumServerChecks;
    }
    public final int p_getNumberPlayers(){
        return this.m_mPlayers.p_Length();
    }
    public final int p_getPlacedTime(){
        return this.m_mPlacedTime;
    }
    public final c_GamePlayer p_getPlayer(int p_index){
        if(p_index<0 || p_index>=this.m_mPlayers.p_Length()){
            return null;
        }
        return this.m_mPlayers.p_Get2(p_index);
    }
    public final int[] p_getPlayerFindBestLetters(){
        return this.m_mPlayerFindBestLettersFinish;
    }
    /**
     * Returns the first seat whose user ID matches exactly, or null.
     */
    public final c_GamePlayer p_getPlayerForUserID(String p_userID){
        int t_i = 0;
        while(t_i<this.m_mPlayers.p_Length()){
            c_GamePlayer t_player = this.m_mPlayers.p_Get2(t_i);
            if(t_player.p_getUserID().compareTo(p_userID)==0){
                return t_player;
            }
            t_i += 1;
        }
        return null;
    }
    public final int p_getPlayerPosition(){
        return this.m_mPlayerPosition;
    }
    public final int p_getPlayersType(){
        return this.m_mPlayersType;
    }
    public final int p_getRackSize(){
        return this.m_mRackSize;
    }
    public final boolean p_getRandomGame(){
        return this.m_mRandomGame;
    }
    public final int p_getServerTurnNumber(){
        return this.m_mServerTurnNumber;
    }
    public final int p_getStamp(){
        return this.m_mStamp;
    }
    public final int p_getStartTime(){
        return this.m_mStartTime;
    }
    /**
     * In team games (m_mPlayersType 1) seats 0 and 2 and seats 1 and 3 are partners; otherwise and
     * for other IDs returns -1.
     */
    public final int p_getTeammateID(int p_playerID){
        if(this.m_mPlayersType==1){
            if(p_playerID==0){
                return 2;
            }else if(p_playerID==1){
                return 3;
            }else if(p_playerID==2){
                return 0;
            }else if(p_playerID==3){
                return 1;
            }
        }
        return -1;
    }
    public final c_GameTile p_getTile(int p_x,int p_y){
        if(p_x>=0 && p_x<this.m_mBoardColumns && p_y>=0 && p_y<this.m_mBoardRows){
            c_GameTile t_tile = this.m_mTiles[this.m_mBoardColumns * p_y + p_x];
            return t_tile;
        }
        return null;
    }
    public final int p_getTilesRemaining(){
        return this.m_mTilesRemaining;
    }
    public final boolean p_getTourActive(){
        return this.m_mTourActive;
    }
    public final int p_getTourStep(){
        return this.m_mTourStep;
    }
    public final int p_getTurnNumber(){
        return this.m_mTurnNumber;
    }
    public final float p_getViewedTime(){
        return this.m_mViewedTime;
    }
    public final int p_getWinner(){
        return this.m_mWinner;
    }
    /**
     * In team games returns the partner seat of m_mWinner, so either member of the winning pair
     * can be matched; otherwise -1.
     */
    public final int p_getWinner2(){
        if(this.m_mPlayersType==1){
            if(this.m_mWinner==0){
                return 2;
            }else if(this.m_mWinner==1){
                return 3;
            }else if(this.m_mWinner==2){
                return 0;
            }else if(this.m_mWinner==3){
                return 1;
            }
        }
        return -1;
    }
    /**
     * Reads the word through (p_x, p_y) along a row (p_horizontal) or column. The starting tile
     * may be uncommitted, but only committed tiles extend it either way. Locations are pushed in
     * visiting order: the start, then the squares before it walking back, then the squares after
     * it.
     */
    public final String p_getWord(int p_x,int p_y,boolean p_horizontal,c_Stack37 p_outLocs){
        int t_horizontalOffset = 0;
        if(p_horizontal){
            t_horizontalOffset = -1;
        }
        c_GameTile t_tile = this.p_getTile(p_x,p_y);
        if(t_tile==null){
            return "";
        }
        String t_word = t_tile.p_getLetterString();
        if(p_outLocs!=null){
            p_outLocs.p_Push331(new c_Location().m_Location_new2(p_x, p_y));
        }
        int t_xx = p_x;
        int t_yy = p_y;
        // Exactly one of the two offsets is nonzero: -1 steps left for rows, 1 steps up for
        // columns, and the second loop reverses them.
        int t_verticalOffset = t_horizontalOffset==0 ? 1 : 0;
        for(;;){
            t_xx += t_horizontalOffset;
            t_yy -= t_verticalOffset;
            // Stops at the board's first row or column; past the far edge p_getTile returns null,
            // which ends the second loop.
            if(t_xx<0 || t_yy<0){
                break;
            }
            t_tile = this.p_getTile(t_xx,t_yy);
            if(t_tile==null || !t_tile.p_getCommitted()){
                break;
            }
            t_word = t_tile.p_getLetterString() + t_word;
            if(p_outLocs!=null){
                p_outLocs.p_Push331(new c_Location().m_Location_new2(t_xx, t_yy));
            }
        }
        t_xx = p_x;
        t_yy = p_y;
        for(;;){
            t_xx -= t_horizontalOffset;
            t_yy += t_verticalOffset;
            if(t_xx>this.m_mBoardColumns || t_yy>this.m_mBoardRows){
                break;
            }
            t_tile = this.p_getTile(t_xx,t_yy);
            if(t_tile==null || !t_tile.p_getCommitted()){
                break;
            }
            t_word += this.p_getTile(t_xx,t_yy).p_getLetterString();
            if(p_outLocs!=null){
                p_outLocs.p_Push331(new c_Location().m_Location_new2(t_xx, t_yy));
            }
        }
        return t_word;
    }
    /**
     * Only tiles not yet committed get word bonuses: codes 3 and 8 double, 4 and 9 triple.
     */
    public final int p_getWordMultiplier(c_GameTile p_tile,int p_x,int p_y){
        if(!p_tile.p_getCommitted()){
            int t_bi = this.p_getBonus(p_x, p_y);
            if(t_bi==3 || t_bi==8){
                return 2;
            }else if(t_bi==4 || t_bi==9){
                return 3;
            }
        }
        return 1;
    }
    /**
     * Scores the horizontal run of tiles through (p_x, p_y) and, with p_includeCrosswords, the
     * vertical words through each uncommitted tile. Each word found pushes a c_TurnWord and a
     * score. Example: committed C (3), new A (1) on code 1, new T (1) on code 3 gives (3 + 2 + 1)
     * * 2 = 12.
     */
    public final int p_getWordsAndPointsHorizontal(int p_x,int p_y,c_Stack55 p_wordsResult,c_Stack30 p_scoresResult,boolean p_includeCrosswords){
        int t_points = 0;
        int t_px = p_x;
        String t_word = "";
        int t_wp = 0;
        int t_numTiles = 0;
        int t_crossPoints = 0;
        int t_numNewTiles = 0;
        int t_wwm = 1;
        c_GameTile t_tile = null;
        int t_x = p_x - 1;
        while(t_x>=0){
            t_tile = this.p_getTile(t_x,p_y);
            if(t_tile==null){
                break;
            }
            t_wwm *= this.p_getWordMultiplier(t_tile,t_x,p_y);
            int t_advancedLetter = this.p_getLetterMultiplier(t_tile,t_x,p_y);
            t_wp += t_tile.p_getPoints() * t_advancedLetter;
            t_numTiles += 1;
            // Cross words are scored only for new tiles and with cross words turned off, so the
            // recursion stops after one level.
            if(p_includeCrosswords && !t_tile.p_getCommitted()){
                t_crossPoints += this.p_getWordsAndPointsVertical(t_x, p_y, p_wordsResult, p_scoresResult, false);
            }
            t_word = t_tile.p_getLetterString() + t_word;
            if(!t_tile.p_getCommitted()){
                t_numNewTiles += 1;
            }
            t_px = t_x;
            t_x -= 1;
        }
        t_x = p_x;
        while(t_x<this.m_mBoardColumns){
            t_tile = this.p_getTile(t_x,p_y);
            if(t_tile==null){
                break;
            }
            t_wwm = this.p_getWordMultiplier(t_tile,t_x,p_y) * t_wwm;
            int t_advancedLetter2 = this.p_getLetterMultiplier(t_tile,t_x,p_y);
            t_wp += t_tile.p_getPoints() * t_advancedLetter2;
            t_numTiles += 1;
            if(p_includeCrosswords && !t_tile.p_getCommitted()){
                t_crossPoints += this.p_getWordsAndPointsVertical(t_x, p_y, p_wordsResult, p_scoresResult, false);
            }
            t_word += t_tile.p_getLetterString();
            if(!t_tile.p_getCommitted()){
                t_numNewTiles += 1;
            }
            t_x += 1;
        }
        // A run of one tile is no word. It is skipped unless cross words were requested and scored
        // nothing, in which case it is checked and scored as a word of its own.
        if(t_numTiles==1 && (!p_includeCrosswords || t_crossPoints>0)){
        }else{
            if(t_numTiles>0){
                boolean t_isValid = false;
                // Words are checked with c_WordCheck.m_Check4. An invalid word pushes -1 and is
                // marked invalid, while t_points still takes the sum without the word multiplier.
                if(c_WordCheck.m_Check4(t_word)!=0){
                    t_wp = t_wp * t_wwm;
                    p_scoresResult.p_Push95(t_wp);
                    t_isValid = true;
                }else{
                    p_scoresResult.p_Push95(-1);
                }
                p_wordsResult.p_Push414(new c_TurnWord().m_TurnWord_new(t_px, p_y, t_word, t_isValid, true, t_numNewTiles));
                t_points = t_wp;
            }else{
                t_points = t_wp;
            }
        }
        t_points += t_crossPoints;
        return t_points;
    }
    /**
     * Mirror of p_getWordsAndPointsHorizontal along a column, recursing into horizontal cross
     * words for new tiles.
     */
    public final int p_getWordsAndPointsVertical(int p_x,int p_y,c_Stack55 p_wordsResult,c_Stack30 p_scoresResult,boolean p_includeCrosswords){
        int t_points = 0;
        int t_py = p_y;
        String t_word = "";
        int t_wp = 0;
        int t_numTiles = 0;
        int t_crossPoints = 0;
        int t_numNewTiles = 0;
        int t_wwm = 1;
        c_GameTile t_tile = null;
        int t_y = p_y - 1;
        while(t_y>=0){
            t_tile = this.p_getTile(p_x,t_y);
            if(t_tile==null){
                break;
            }
            t_wwm = this.p_getWordMultiplier(t_tile,p_x,t_y) * t_wwm;
            int t_advancedLetter = this.p_getLetterMultiplier(t_tile,p_x,t_y);
            t_wp += t_tile.p_getPoints() * t_advancedLetter;
            t_numTiles += 1;
            if(p_includeCrosswords && !t_tile.p_getCommitted()){
                t_crossPoints += this.p_getWordsAndPointsHorizontal(p_x, t_y, p_wordsResult, p_scoresResult, false);
            }
            t_word = t_tile.p_getLetterString() + t_word;
            if(!t_tile.p_getCommitted()){
                t_numNewTiles += 1;
            }
            t_py = t_y;
            t_y -= 1;
        }
        t_y = p_y;
        while(t_y<this.m_mBoardRows){
            t_tile = this.p_getTile(p_x,t_y);
            if(t_tile==null){
                break;
            }
            t_wwm = this.p_getWordMultiplier(t_tile,p_x,t_y) * t_wwm;
            int t_advancedLetter2 = this.p_getLetterMultiplier(t_tile,p_x,t_y);
            t_wp += t_tile.p_getPoints() * t_advancedLetter2;
            t_numTiles += 1;
            if(p_includeCrosswords && !t_tile.p_getCommitted()){
                t_crossPoints += this.p_getWordsAndPointsHorizontal(p_x, t_y, p_wordsResult, p_scoresResult, false);
            }
            t_word += t_tile.p_getLetterString();
            if(!t_tile.p_getCommitted()){
                t_numNewTiles += 1;
            }
            t_y += 1;
        }
        if(t_numTiles==1 && (!p_includeCrosswords || t_crossPoints>0)){
        }else{
            if(t_numTiles>0){
                boolean t_isValid = false;
                if(c_WordCheck.m_Check4(t_word)!=0){
                    t_wp = t_wp * t_wwm;
                    p_scoresResult.p_Push95(t_wp);
                    t_isValid = true;
                }else{
                    p_scoresResult.p_Push95(-1);
                }
                p_wordsResult.p_Push414(new c_TurnWord().m_TurnWord_new(p_x, t_py, t_word, t_isValid, false, t_numNewTiles));
                t_points = t_wp;
            }else{
                t_points = t_wp;
            }
        }
        t_points += t_crossPoints;
        return t_points;
    }
    /**
     * True only for a full rack of exactly 7 tiles with fewer than 2 consonants, fewer than 2
     * vowels, or under 10 points in total. Any blank makes it false at once.
     */
    public final boolean p_hasCrummyTiles(){
        c_GamePlayer t_player = this.p_getActivePlayer();
        int t_numVowels = 0;
        int t_numConsonants = 0;
        int t_numTiles = 0;
        int t_points = 0;
        if(t_player!=null){
            int t_count = t_player.p_getRackSize();
            int t_pnum = 0;
            t_pnum = 0;
            while(t_pnum<t_count){
                c_GameTile t_tile = t_player.p_getTile2(t_pnum);
                if(t_tile!=null){
                    t_numTiles += 1;
                    if(t_tile.p_isBlank()){
                        return false;
                    }
                    String t_ls = t_tile.p_getLetterString();
                    t_points += t_tile.p_getPoints();
                    int t_p = ("AEIOU").indexOf(t_ls);
                    if(t_p!=-1){
                        t_numVowels += 1;
                    }else{
                        t_numConsonants += 1;
                    }
                }
                t_pnum += 1;
            }
        }
        // Example: seven tiles with one vowel, or seven tiles worth 9 points in all, give true.
        if(t_numTiles==7 && (t_numConsonants<2 || t_numVowels<2 || t_points<10)){
            return true;
        }
        return false;
    }
    /**
     * Applies server JSON to the game; every key ends with p_uniqueID. The first call, while
     * m_mGameID is empty, also sets up type, board, seats and the last-turn slots. Later calls
     * only refresh changing state. Always returns true.
     */
    public final boolean p_init2(String p_gameID,int p_type,c_EnHttpRequest p_json,String p_uniqueID,int p_playersType){
        if(this.m_mGameID.length()==0){
            this.m_mGameID = p_gameID;
            this.m_mGameType = p_type;
            this.m_mPlayersType = p_playersType;
            this.p_SetBoardSize();
            this.m_mRandomGame = p_json.p_GetObjectBool("rg" + p_uniqueID);
            this.m_mLastTime = p_json.p_GetObjectInt("sd" + p_uniqueID);
            this.m_mStartTime = this.m_mLastTime;
            this.m_mPlayerPosition = p_json.p_GetObjectInt("pp" + p_uniqueID);
            this.m_mActivePlayerID = this.m_mPlayerPosition;
            this.m_mComputerID = p_json.p_GetObjectInt("co" + p_uniqueID);
            this.m_mStamp = p_json.p_GetObjectInt("gst" + p_uniqueID);
            // Counts seat 0 plus one seat for each "oi0-" to "oi3-" key present, so 1 to 5 seats.
            this.m_mPlayerCount = 1;
            int t_i = 0;
            while(t_i<=3){
                if(p_json.p_HasObjectKey("oi" + String.valueOf(t_i) + "-" + p_uniqueID)){
                    this.m_mPlayerCount += 1;
                }
                t_i += 1;
            }
            t_i = 0;
            while(t_i<this.m_mPlayerCount){
                c_GamePlayer t_player = new c_GamePlayer().m_GamePlayer_new();
                this.m_mPlayers.p_Push117(t_player);
                t_i += 1;
            }
            this.p_setBoardBonuses();
            int t_n = this.m_mPlayerCount;
            int t_j = 0;
            while(t_j<t_n){
                this.m_mLastTurns.p_Push328(null);
                t_j += 1;
            }
            // The hint error string starts as "STS|" for a new game.
            this.m_mHintErrorString = "STS|";
        }
        // A nonzero "ld" value replaces the start time as the time of the last turn.
        int t_dt = p_json.p_GetObjectInt("ld" + p_uniqueID);
        if(t_dt!=0){
            this.m_mLastTime = t_dt;
        }
        this.m_mTilesRemaining = p_json.p_GetObjectInt("tr" + p_uniqueID);
        this.m_mCurrentPlayerID = p_json.p_GetObjectInt("cp" + p_uniqueID);
        int t_prevTurnNumber = this.m_mTurnNumber;
        boolean t_prevGameOver = this.m_mGameOver;
        t_dt = p_json.p_GetObjectInt("tn" + p_uniqueID);
        // A new turn number marks the best word stale and drops the high word, so old search
        // results are not shown for the new turn.
        if(t_dt!=this.m_mTurnNumber){
            this.m_mTurnNumber = t_dt;
            this.m_mBestWordDirty = true;
            this.p_clearHighWord();
        }
        this.m_mLastHintPoints = p_json.p_GetObjectInt("lhp" + p_uniqueID);
        this.m_mGameOver = p_json.p_GetObjectBool("go" + p_uniqueID);
        this.m_mWinner = p_json.p_GetObjectInt("wi" + p_uniqueID);
        // Viewed and placed time restart whenever the turn or the game-over state changes.
        if(this.m_mTurnNumber!=t_prevTurnNumber || this.m_mGameOver!=t_prevGameOver){
            this.m_mViewedTime = 0.0f;
            this.m_mAccumulateViewedTime = false;
            this.m_mPlacedTime = 0;
        }
        this.p_clearLastTurns();
        // Turn slots read "lt", "lt1_", "lt2_"… and get seats counting down from "ly", wrapping to
        // the last seat. Example: 2 seats and ly 0 give slot 0 seat 0 and slot 1 seat 1.
        int t_ly = p_json.p_GetObjectInt("ly" + p_uniqueID);
        int t_n2 = this.m_mPlayerCount;
        int t_i2 = 0;
        while(t_i2<t_n2){
            int t_t = 0;
            String t_pstring = "";
            if(t_i2>0){
                t_pstring = String.valueOf(t_i2) + "_";
            }
            t_t = p_json.p_GetObjectInt("lt" + t_pstring + p_uniqueID);
            c_Turn t_tn1 = null;
            if(t_t>0){
                t_tn1 = new c_Turn().m_Turn_new();
                t_tn1.p_setTurn(t_t, t_ly, this.m_mLastTime);
                // Only turn types 1 and 6 carry a word, its points and the tile locations.
                if(t_t==1 || t_t==6){
                    t_tn1.p_setWord(p_json.p_GetObjectString("lw" + t_pstring + p_uniqueID), -1, -1, -1, p_json.p_GetObjectInt("lp" + t_pstring + p_uniqueID), 0);
                    t_tn1.p_setTileLocations(p_json.p_GetObjectString("li" + t_pstring + p_uniqueID));
                }
            }
            this.m_mLastTurns.p_Set43(t_i2,t_tn1);
            t_ly -= 1;
            if(t_ly<0){
                t_ly = this.m_mPlayerCount - 1;
            }
            t_i2 += 1;
        }
        // The board string is applied before the players initialize, so they see the current
        // board.
        this.p_setBoardTiles(p_json.p_GetObjectString("bd" + p_uniqueID),false);
        int t_i3 = 0;
        while(t_i3<this.m_mPlayerCount){
            c_GamePlayer t_player2 = this.m_mPlayers.p_Get2(t_i3);
            t_player2.p_init3(this, t_i3, p_json, p_uniqueID);
            t_i3 += 1;
        }
        // A missing "ht" array counts as empty and leaves the lifeline turns as they were.
        c_EnJsonArray t_harray = p_json.p_GetObjectArray("ht" + p_uniqueID);
        if(t_harray==null){
            t_harray = new c_EnJsonArray().m_EnJsonArray_new5("[]");
        }
        t_i3 = 0;
        while(t_i3<t_harray.p_Length()){
            int t_t2 = t_harray.p_GetInt(t_i3, 0);
            this.m_mLifelineTurn[t_i3] = t_t2;
            t_i3 += 1;
        }
        // A hint from another turn is cleared.
        if(this.m_mTurnNumber!=this.m_mHintTurn){
            this.p_clearHint();
        }
        return true;
    }
    /**
     * Sets up the offline tour: game ID "-2", this user at seat 0 and the tour opponent at seat 1
     * with user ID "-2", both seats ready, and the board and scores from c_Data's tour data.
     */
    public final int p_initForTour(){
        c_TourData t_tour = c_Data.m_getTourData();
        this.m_mGameID = "-2";
        this.m_mGameType = 0;
        this.m_mRandomGame = false;
        this.m_mTourActive = true;
        this.m_mTourStep = 0;
        this.m_mStartTime = c_Util.m_UTCTime();
        this.m_mLastTime = c_Util.m_UTCTime();
        this.m_mPlayerPosition = 0;
        this.m_mActivePlayerID = 0;
        this.m_mCurrentPlayerID = 0;
        this.m_mPlayerCount = 2;
        c_GamePlayer t_player = new c_GamePlayer().m_GamePlayer_new();
        t_player.p_initForTour2(this, 0, c_Data.m_getUserID(false), c_Data.m_getUserName(), t_tour.p_getPlayerTiles(), c_Data.m_getChumID(), c_Data.m_getChumColor(), t_tour.p_getScore2(0));
        this.m_mPlayers.p_Push117(t_player);
        c_GamePlayer t_opponent = new c_GamePlayer().m_GamePlayer_new();
        t_opponent.p_initForTour2(this, 1, "-2", t_tour.p_getName(), t_tour.p_getOpponentTiles(), t_tour.p_getChumID2(), t_tour.p_getColorID(), t_tour.p_getScore2(1));
        this.m_mPlayers.p_Push117(t_opponent);
        this.m_mTilesRemaining = 84;
        this.p_setBoardBonuses();
        this.p_setBoardTiles(t_tour.p_getBoardTiles(),false);
        int t_n = this.m_mPlayerCount;
        int t_i = 0;
        while(t_i<t_n){
            this.m_mLastTurns.p_Push328(null);
            t_i += 1;
        }
        return 0;
    }
    /**
     * Sets up a game from an invite: the inviter takes seat 0 with user ID "0" and moves first,
     * this user takes seat 1 with the invite's tiles, and only bonuses are set on an empty board.
     */
    public final int p_initFromInvite(c_InviteData p_invite){
        this.m_mInviteID = p_invite.p_getInviteID();
        this.m_mGameType = 0;
        this.m_mRandomGame = false;
        this.m_mStartTime = p_invite.p_getTime();
        this.m_mLastTime = p_invite.p_getTime();
        this.m_mPlayerPosition = 1;
        this.m_mActivePlayerID = 1;
        this.m_mCurrentPlayerID = 0;
        this.m_mPlayerCount = 2;
        c_GamePlayer t_opponent = new c_GamePlayer().m_GamePlayer_new();
        t_opponent.p_initFromInvite2(this, 0, "0", p_invite.p_getName(), "", p_invite.p_getChumID2(), p_invite.p_getChumColor());
        this.m_mPlayers.p_Push117(t_opponent);
        c_GamePlayer t_player = new c_GamePlayer().m_GamePlayer_new();
        t_player.p_initFromInvite2(this, 1, c_Data.m_getUserID(false), c_Data.m_getUserName(), p_invite.p_getTiles(), c_Data.m_getChumID(), c_Data.m_getChumColor());
        this.m_mPlayers.p_Push117(t_player);
        this.m_mTilesRemaining = 84;
        this.p_setBoardBonuses();
        return 0;
    }
    public final boolean p_isServerStampStale(){
        return this.m_mIsServerStampStale;
    }
    /**
     * A game is single-player only when it has at least 2 seats and seat 1's user ID is "-2", as
     * in the tour and computer games.
     */
    public final boolean p_isSinglePlayer(){
        if(this.m_mPlayerCount<=1 || this.m_mPlayers.p_Length()<=1 || this.m_mPlayers.p_Get2(1).p_getUserID().compareTo("-2")!=0){
            return false;
        }
        return true;
    }
    /**
     * Reads a saved game in the order p_save writes it, branching on p_version for fields that
     * older records lack or that have since gone. Seats are read before the board is sized because
     * each player's load gets this game.
     */
    public final int p_load2(c_ByteRecordReader p_in,int p_version){
        this.m_mGameID = p_in.p_readString();
        this.m_mGameType = p_in.p_readInt();
        this.m_mStartTime = p_in.p_readDate();
        this.m_mPlayerPosition = p_in.p_readInt();
        this.m_mActivePlayerID = this.m_mPlayerPosition;
        this.m_mPlayerCount = p_in.p_readInt();
        int t_i = 0;
        while(t_i<this.m_mPlayerCount){
            c_GamePlayer t_player = new c_GamePlayer().m_GamePlayer_new();
            t_player.p_load3(this, p_in, p_version);
            this.m_mPlayers.p_Push117(t_player);
            t_i += 1;
        }
        this.p_SetBoardSize();
        this.p_setBoardBonuses();
        this.m_mLastTime = p_in.p_readDate();
        // Viewed time is stored only in versions 3 and 4, placed time only in version 4; later
        // versions start both at 0.
        if(p_version==3 || p_version==4){
            this.m_mViewedTime = (float)p_in.p_readDate();
        }else{
            this.m_mViewedTime = 0.0f;
        }
        // Time counting resumes only if some viewed time was saved.
        this.m_mAccumulateViewedTime = this.m_mViewedTime>0.0f;
        if(p_version<4){
            this.m_mPlacedTime = 0;
        }else if(p_version<5){
            this.m_mPlacedTime = p_in.p_readDate();
        }
        this.m_mTilesRemaining = p_in.p_readInt();
        this.m_mCurrentPlayerID = p_in.p_readInt();
        this.m_mTurnNumber = p_in.p_readInt();
        this.m_mGameOver = p_in.p_readBool();
        this.m_mWinner = p_in.p_readInt();
        this.p_clearLastTurns();
        int t_n = this.m_mPlayerCount;
        this.m_mLastTurns.p_Clear();
        int t_i2 = t_n - 1;
        while(t_i2>=0){
            this.m_mLastTurns.p_Push328(null);
            t_i2 = t_i2 + -1;
        }
        // Versions from 14 store one turn slot per seat, older ones one fewer; before version 7
        // only slot 0 holds data. Slots are read from the last to the first, matching p_save.
        int t_start = t_n;
        if(p_version<14){
            t_start -= 1;
        }
        int t_j = t_start - 1;
        while(t_j>=0){
            c_Turn t_turn = null;
            if(p_version>=7 || t_j==0){
                int t_tt = p_in.p_readInt();
                if(t_tt>0){
                    t_turn = new c_Turn().m_Turn_new();
                    t_turn.p_setTurn(t_tt, p_in.p_readInt(), this.m_mLastTime);
                    if(t_tt==1 || t_tt==6){
                        t_turn.p_setWord(p_in.p_readString(), -1, -1, -1, p_in.p_readInt(), 0);
                        t_turn.p_setTileLocations(p_in.p_readString());
                        // Versions before 18 carry an extra int here and an extra string after the
                        // board, both read and dropped.
                        if(p_version<18){
                            p_in.p_readInt();
                        }
                    }
                }
            }
            this.m_mLastTurns.p_Set43(t_j,t_turn);
            t_j = t_j + -1;
        }
        String t_held = p_in.p_readString();
        this.p_setBoardTiles(t_held,true);
        if(p_version<18){
            p_in.p_readString();
        }
        if(p_version>=12){
            // Any number of lifeline turns can be stored, but only the first 4 are kept; the rest
            // are read and dropped so the stream stays aligned.
            int t_num = p_in.p_readInt();
            int t_i3 = 0;
            int t_t = 0;
            while(t_i3<t_num){
                t_t = p_in.p_readInt();
                if(t_i3<4){
                    this.m_mLifelineTurn[t_i3] = t_t;
                }
                t_i3 += 1;
            }
        }
        if(p_version>=16){
            this.m_mLastHintPoints = p_in.p_readInt();
        }
        if(p_version>=19){
            this.m_mComputerID = p_in.p_readInt();
        }
        // Fields added in later versions keep their current values when an older record lacks
        // them.
        if(p_version>=101){
            this.m_mHintHighWordPoints = p_in.p_readInt();
        }
        if(p_version>=101){
            this.m_mHintHighWord = p_in.p_readString();
        }
        if(p_version>=102){
            this.m_mHintErrorString = p_in.p_readString();
        }
        if(p_version>=103){
            this.m_mPlayersType = p_in.p_readInt();
        }
        if(p_version>=104){
            this.m_mStamp = p_in.p_readInt();
        }
        return 0;
    }
    /**
     * Reports this game to c_PresenceManager as in play when the last turn is within the server's
     * recency window, registering the other seats once.
     */
    public final int p_monitorPresence(){
        if(!this.m_mGameOver && c_PresenceManager.m_inited()){
            // Server value 13 is parsed with Integer.parseInt, which throws NumberFormatException
            // for non-numeric text; 0 falls back to 4560.
            int t_recencyMinutes = Integer.parseInt(c_Data.m_getServerValue(13, "0").trim());
            if(t_recencyMinutes==0){
                t_recencyMinutes = 4560;
            }
            boolean t_inPlay = false;
            int t_utcTime = c_Util.m_UTCTime();
            int t_lastUpdateTime = this.m_mLastTime;
            int t_elapsed = c_Util.m_ElapsedTime(t_lastUpdateTime, t_utcTime);
            // The window value is multiplied by 60 before comparing it with c_Util.m_ElapsedTime.
            if(t_elapsed<t_recencyMinutes * 60){
                t_inPlay = true;
            }
            c_PresenceGame t_g = c_PresenceManager.m_gameOn(this.m_mGameID, "", t_inPlay);
            // Other seats are added only while the presence game has none, so repeated calls do
            // not register duplicates.
            if(t_g.p_numOtherPlayers()==0){
                int t_numPlayers = this.m_mPlayers.p_Length();
                int t_id = 0;
                t_id = 0;
                while(t_id<t_numPlayers){
                    if(t_id!=this.m_mPlayerPosition){
                        c_GamePlayer t_player = this.m_mPlayers.p_Get2(t_id);
                        t_g.p_addOtherPlayer(t_player.p_getUserID(), false);
                    }
                    t_id += 1;
                }
                if(t_inPlay){
                    t_g.p_sendRUInGame();
                }
            }
        }
        return 0;
    }
    /**
     * Moves to the next seat, wrapping to 0; with no players the current seat becomes -1.
     */
    public final int p_nextPlayer(){
        if(this.m_mPlayers.p_Length()>0){
            this.m_mCurrentPlayerID += 1;
            if(this.m_mCurrentPlayerID>=this.m_mPlayers.p_Length()){
                this.m_mCurrentPlayerID = 0;
            }
        }else{
            this.m_mCurrentPlayerID = -1;
        }
        return 0;
    }
    /**
     * Places a tile only on an empty, in-range square and records the board position on the tile;
     * returns false otherwise.
     */
    public final boolean p_placeTile(int p_x,int p_y,c_GameTile p_tile){
        if(p_x>=0 && p_x<this.m_mBoardColumns && p_y>=0 && p_y<this.m_mBoardRows){
            int t_i = this.m_mBoardColumns * p_y + p_x;
            if(this.m_mTiles[t_i]==null){
                p_tile.p_setBoardX(p_x);
                p_tile.p_setBoardY(p_y);
                this.m_mTiles[t_i] = p_tile;
                return true;
            }
        }
        return false;
    }
    /**
     * Takes every uncommitted tile off the board and returns it to the active player's rack,
     * resetting placed blanks to the blank code 95. Returns whether anything was removed.
     */
    public final boolean p_removePlayerTiles(){
        boolean t_removed = false;
        int t_tileCount = this.m_mNumberSpaces;
        int t_i = 0;
        while(t_i<t_tileCount){
            c_GameTile t_tile = this.m_mTiles[t_i];
            if(t_tile!=null && !t_tile.p_getCommitted()){
                c_GamePlayer t_player = this.p_getActivePlayer();
                if(t_player!=null){
                    t_player.p_setTileBoardLoc(t_tile.p_getRackLocation(), -1, -1);
                    if(t_tile.p_isBlank()){
                        t_player.p_setTileLetter(t_tile.p_getRackLocation(), 95);
                    }
                }
                this.m_mTiles[t_i] = null;
                t_removed = true;
            }
            t_i += 1;
        }
        return t_removed;
    }
    /**
     * Takes one uncommitted tile back to the rack; committed tiles and empty squares are left
     * alone. Unlike p_removePlayerTiles, a blank keeps its chosen letter.
     */
    public final int p_removeTile(int p_x,int p_y){
        if(p_x>=0 && p_x<this.m_mBoardColumns && p_y>=0 && p_y<this.m_mBoardRows){
            int t_i = p_y * this.m_mBoardColumns + p_x;
            c_GameTile t_tile = this.m_mTiles[t_i];
            if(t_tile!=null && !t_tile.p_getCommitted()){
                c_GamePlayer t_player = this.p_getActivePlayer();
                if(t_player!=null){
                    t_player.p_setTileBoardLoc(t_tile.p_getRackLocation(), -1, -1);
                }
                this.m_mTiles[t_i] = null;
            }
        }
        return 0;
    }
    /**
     * Drops the board arrays and all players; the last-turn slots are nulled but kept, and the
     * board is not re-sized here.
     */
    public final int p_reset(){
        if(bb_std_lang.length(this.m_mTiles)!=0){
            this.m_mTiles = new c_GameTile[0];
        }
        if(bb_std_lang.length(this.m_mBonuses)!=0){
            this.m_mBonuses = bb_std_lang.emptyIntArray;
        }
        this.m_mPlayers.p_Clear();
        this.p_clearLastTurns();
        this.m_mActivePlayerID = -1;
        this.m_mCurrentPlayerID = -1;
        this.m_mGameOver = false;
        this.m_mWinner = -1;
        this.m_mNumberSpaces = 0;
        this.m_mCommittedTileCount = 0;
        return 0;
    }
    /**
     * Sets the lifeline to the previous turn rather than -1.
     */
    public final int p_resetLifelineTurn(int p_i){
        this.m_mLifelineTurn[p_i] = this.m_mTurnNumber - 1;
        return 0;
    }
    /**
     * Writes the newest record layout read by p_load2: no viewed or placed time, one turn entry
     * per slot, lifelines, and every later field.
     */
    public final int p_save(c_ByteRecordWriter p_out){
        p_out.p_writeString(this.m_mGameID);
        p_out.p_writeInt(this.m_mGameType);
        p_out.p_writeDate(this.m_mStartTime);
        p_out.p_writeInt(this.m_mPlayerPosition);
        p_out.p_writeInt(this.m_mPlayerCount);
        int t_i = 0;
        while(t_i<this.m_mPlayerCount){
            c_GamePlayer t_player = this.m_mPlayers.p_Get2(t_i);
            t_player.p_save(p_out);
            t_i += 1;
        }
        p_out.p_writeDate(this.m_mLastTime);
        p_out.p_writeInt(this.m_mTilesRemaining);
        p_out.p_writeInt(this.m_mCurrentPlayerID);
        p_out.p_writeInt(this.m_mTurnNumber);
        p_out.p_writeBool(this.m_mGameOver);
        p_out.p_writeInt(this.m_mWinner);
        // Slots are written from the last to the first, the order p_load2 reads them back.
        int t_i2 = this.m_mLastTurns.p_Length() - 1;
        while(t_i2>=0){
            c_Turn t_turn = this.m_mLastTurns.p_Get2(t_i2);
            if(t_turn!=null){
                int t_type = t_turn.p_getTurnType();
                p_out.p_writeInt(t_type);
                if(t_type>0){
                    p_out.p_writeInt(t_turn.p_getPlayer2());
                    if(t_type==1 || t_type==6){
                        p_out.p_writeString(t_turn.p_getWord2());
                        p_out.p_writeInt(t_turn.p_getPoints());
                        p_out.p_writeString(t_turn.p_getTileLocationsAsString());
                    }
                }
            }else{
                p_out.p_writeInt(0);
            }
            t_i2 = t_i2 + -1;
        }
        String t_held = this.p_getBoardTilesAsString();
        p_out.p_writeString(t_held);
        // The lifeline count is written as 4, followed by all four values.
        p_out.p_writeInt(4);
        int t_i3 = 0;
        while(t_i3<4){
            p_out.p_writeInt(this.m_mLifelineTurn[t_i3]);
            t_i3 += 1;
        }
        p_out.p_writeInt(this.m_mLastHintPoints);
        p_out.p_writeInt(this.m_mComputerID);
        p_out.p_writeInt(this.m_mHintHighWordPoints);
        p_out.p_writeString(this.m_mHintHighWord);
        p_out.p_writeString(this.m_mHintErrorString);
        p_out.p_writeInt(this.m_mPlayersType);
        p_out.p_writeInt(this.m_mStamp);
        return 0;
    }
    /**
     * Saves the tile's current rack location into its old rack location; empty or out-of-range
     * squares are ignored.
     */
    public final int p_saveTileRackLocation(int p_x,int p_y){
        if(p_x>=0 && p_x<this.m_mBoardColumns && p_y>=0 && p_y<this.m_mBoardRows){
            c_GameTile t_tile = this.m_mTiles[p_y * this.m_mBoardColumns + p_x];
            if(t_tile!=null){
                t_tile.p_setOldRackLocation(t_tile.p_getRackLocation());
            }
        }
        return 0;
    }
    public final int p_setAccumulateViewedTime(boolean p_x){
        this.m_mAccumulateViewedTime = p_x;
        return 0;
    }
    public final int p_setBestWordDirty(boolean p_x){
        this.m_mBestWordDirty = p_x;
        return 0;
    }
    /**
     * Clears all bonuses, then reads triples of row, column and bonus code, each a character minus
     * 65. Example: "BCD" puts code 3 at row 1, column 2. Triples that fall off the board are
     * skipped.
     */
    public final int p_setBoardBonuses(){
        int t_i = 0;
        while(t_i<this.m_mNumberSpaces){
            this.m_mBonuses[t_i] = 0;
            t_i += 1;
        }
        String t_bonusSpaces = "";
        if(this.m_mGameType==1){
            t_bonusSpaces = c_Data.m_getBonusSpaces2();
        }else{
            t_bonusSpaces = c_Data.m_getBonusSpaces();
        }
        int t_length = t_bonusSpaces.length();
        int t_pos = 0;
        while(t_pos<t_length){
            int t_y = t_bonusSpaces.charAt(t_pos) - 65;
            int t_x = t_bonusSpaces.charAt(t_pos + 1) - 65;
            int t_b = t_bonusSpaces.charAt(t_pos + 2) - 65;
            t_pos += 3;
            int t_index = t_y * this.m_mBoardColumns + t_x;
            if(t_index>=0 && t_index<this.m_mNumberSpaces){
                this.m_mBonuses[t_index] = t_b;
                // Codes 5 to 9 set m_mAnyStartSpaces; nothing here sets it back to false.
                if(t_b>=5 && t_b<=9){
                    this.m_mAnyStartSpaces = true;
                }
            }
        }
        return 0;
    }
    /**
     * Rebuilds the board from the run format of p_getBoardTilesAsString, committing every tile.
     * Example: "CEDCAT" puts C, A, T at row 2, columns 4 to 6.
     */
    public final int p_setBoardTiles(String p_tiles,boolean p_fromSave){
        int t_i = 0;
        while(t_i<this.m_mNumberSpaces){
            if(this.m_mTiles[t_i]!=null){
                this.m_mTiles[t_i] = null;
            }
            t_i += 1;
        }
        this.m_mCommittedTileCount = 0;
        int t_len = p_tiles.length();
        int t_pos = 0;
        while(t_pos<t_len){
            int t_py = p_tiles.charAt(t_pos) - 65;
            t_pos += 1;
            // A header cut short ends parsing; a run cut short keeps the letters it has.
            if(t_pos>=t_len){
                break;
            }
            int t_px = p_tiles.charAt(t_pos) - 65;
            t_pos += 1;
            if(t_pos>=t_len){
                break;
            }
            int t_tcount = p_tiles.charAt(t_pos) - 65;
            t_pos += 1;
            t_i = t_px;
            t_px = t_px + t_tcount;
            while(t_i<t_px && t_pos<t_len){
                int t_c = p_tiles.charAt(t_pos);
                t_pos += 1;
                c_GameTile t_tile = new c_GameTile().m_GameTile_new();
                t_tile.p_setLetter(t_c);
                // Placing on an occupied square fails, and the commit then acts on the tile
                // already there.
                this.p_placeTile(t_i, t_py, t_tile);
                this.p_commitTile(t_i, t_py);
                t_i += 1;
            }
        }
        return 0;
    }
    public final int p_setGameOver(boolean p_x){
        this.m_mGameOver = p_x;
        return 0;
    }
    public final int p_setHelpLocations(c_Stack37 p_x){
        this.m_mPlayedTileHelpLocations = p_x;
        return 0;
    }
    /**
     * The word is replaced only when a non-empty one is given or the turn is newer. Points and
     * turn are always set.
     */
    public final int p_setHighWord(int p_points,int p_turnID,String p_highWord){
        if(p_highWord.length()!=0 || p_turnID>this.m_mHighWordTurn){
            this.m_mHighWord = p_highWord;
        }
        this.m_mHighWordPoints = p_points;
        this.m_mHighWordTurn = p_turnID;
        return 0;
    }
    public final int p_setHint(int p_x,int p_y,int p_dir,int p_turn,int p_points,String p_word,int p_highWordPoints,String p_highWord){
        this.m_mHintX = p_x;
        this.m_mHintY = p_y;
        this.m_mHintDir = p_dir;
        this.m_mHintTurn = p_turn;
        this.m_mHintPoints = p_points;
        this.m_mHintWord = p_word;
        this.m_mHintHighWord = p_highWord;
        this.m_mHintHighWordPoints = p_highWordPoints;
        return 0;
    }
    public final int p_setLastServerCheck(int p_x){
        this.m_mLastServerCheck = p_x;
        return 0;
    }
    /**
     * Shifts every slot down one so index 0 receives p_turn and the oldest entry drops off. A
     * non-null turn also updates the last-turn time, clears the high word and advances the turn
     * number.
     */
    public final int p_setLastTurn(c_Turn p_turn){
        int t_num = this.m_mLastTurns.p_Length();
        if(t_num>1){
            int t_i = t_num - 1;
            while(t_i>=1){
                this.m_mLastTurns.p_Set43(t_i,this.m_mLastTurns.p_Get2(t_i - 1));
                t_i += -1;
            }
        }
        this.m_mLastTurns.p_Set43(0,p_turn);
        if(p_turn!=null){
            this.m_mLastTime = p_turn.p_getTime();
            this.p_clearHighWord();
            this.m_mTurnNumber += 1;
        }
        return 0;
    }
    public final int p_setLifelineTurn(int p_i){
        this.m_mLifelineTurn[p_i] = this.m_mTurnNumber;
        return 0;
    }
    public final int p_setNotifiedGameOver(boolean p_x){
        this.m_mNotifiedGameOver = p_x;
        return 0;
    }
    public final int p_setNumServerChecks(int p_x){
        this.m_mNumServerChecks = p_x;
        return 0;
    }
    public final int p_setPlacedTime(int p_x){
        this.m_mPlacedTime = p_x;
        return 0;
    }
    public final int p_setServerTurnNumber(int p_x){
        this.m_mServerTurnNumber = p_x;
        return 0;
    }
    public final int p_setStamp(int p_stamp){
        this.m_mStamp = p_stamp;
        return 0;
    }
    public final int p_setStampStale(boolean p_x){
        this.m_mIsServerStampStale = p_x;
        return 0;
    }
    /**
     * Sets the rack location of the tile on an in-range square; empty squares are ignored.
     */
    public final int p_setTileRackLocation(int p_x,int p_y,int p_cell){
        if(p_x>=0 && p_x<this.m_mBoardColumns && p_y>=0 && p_y<this.m_mBoardRows){
            c_GameTile t_tile = this.m_mTiles[p_y * this.m_mBoardColumns + p_x];
            if(t_tile!=null){
                t_tile.p_setRackLocation(p_cell);
            }
        }
        return 0;
    }
    public final int p_setTilesRemaining(int p_x){
        this.m_mTilesRemaining = p_x;
        return 0;
    }
    public final int p_setTourStep(int p_x){
        this.m_mTourStep = p_x;
        return 0;
    }
    /**
     * Setting viewed time to 0 also stops it accumulating.
     */
    public final int p_setViewedTime(float p_x){
        this.m_mViewedTime = p_x;
        if(this.m_mViewedTime==0.0f){
            this.m_mAccumulateViewedTime = false;
        }
        return 0;
    }
    public final int p_setWinner(int p_x){
        this.m_mWinner = p_x;
        return 0;
    }
    /**
     * Polled to drive the computer seat in single-player games (not tours). A finished request
     * moves the state on and forces a server refresh, failed requests are resent after a pause,
     * and on the computer's turn the search result is turned into a move request. Always returns
     * 0.
     */
    public final int p_updateComputer(float p_delta){
        int t_ties = 1;
        if(this.m_mPlayerCount>1 && this.m_mPlayers.p_Length()>1 && this.m_mPlayers.p_Get2(1).p_getUserID().compareTo("-2")==0 && !this.m_mTourActive){
            if(this.m_mRequest!=null){
                if(this.m_mRequest.p_GetDone()){
                    // Success needs response code 0 and "ok" equal to 1; it leads to state 7
                    // (sound pending) only while the turn number still matches and a move request
                    // (2 or 3) was in flight, otherwise to 8.
                    if(this.m_mRequest.p_GetResponseCode()==0 && this.m_mRequest.p_GetObjectInt("ok")==1){
                        if(this.m_mTurnNumber==this.m_mComputerTurn){
                            if(this.m_mComputerState==2 || this.m_mComputerState==3){
                                this.m_mComputerState = 7;
                            }else{
                                this.m_mComputerState = 8;
                            }
                        }else{
                            this.m_mComputerState = 8;
                        }
                        c_GameApp.m_setForceUpdateForGame(this, true);
                        c_GameApp.m_setForceServerUpdate(true, false);
                        this.m_mComputerTime = c_Util.m_Millisecs();
                        this.m_mComputerTime2 = this.m_mComputerTime;
                    }else{
                        c_GameApp.m_setForceUpdateForGame(this, true);
                        c_GameApp.m_setForceServerUpdate(true, true);
                        this.m_mComputerTime = c_Util.m_Millisecs();
                        if(this.m_mComputerState==2){
                            this.m_mComputerState = 4;
                        }else{
                            this.m_mComputerState = 5;
                        }
                    }
                    // The finished request is dropped and server updates are allowed again,
                    // undoing the disable set when it started.
                    this.m_mRequest = null;
                    c_GameApp.m_setDisableServerUpdate(false);
                }
            }else if(this.m_mCurrentPlayerID==1 && !this.m_mGameOver){
                // A new turn number restarts the decision at state 1 for this turn.
                if(this.m_mComputerTurn!=this.m_mTurnNumber){
                    this.m_mComputerState = 1;
                    this.m_mComputerTurn = this.m_mTurnNumber;
                }
                if(this.m_mComputerState==4 || this.m_mComputerState==5){
                    // resend the failed turn request after a pause
                    if(c_Util.m_Millisecs() - this.m_mComputerTime<10000){
                        return 0;
                    }
                    // Server updates stay disabled while the saved request string is sent again;
                    // the state returns to the matching in-flight value.
                    c_GameApp.m_setDisableServerUpdate(true);
                    this.m_mRequest = c_GameApp.m_newHashIdHttpRequest(0, this.m_mComputerRequestString, 0, false);
                    this.m_mRequest.p_Start();
                    if(this.m_mComputerState==4){
                        this.m_mComputerState = 2;
                    }else{
                        this.m_mComputerState = 3;
                    }
                }else if(this.m_mComputerState==8 || this.m_mComputerState==7){
                    // poll the server until the turn has moved on
                    if(c_Util.m_Millisecs() - this.m_mComputerTime2>90000){
                        return 0;
                    }
                    if(c_Util.m_Millisecs() - this.m_mComputerTime<10000){
                        return 0;
                    }
                    // Waits while another server update is running so refreshes do not overlap.
                    if(c_GameApp.m_getUpdatingServer()){
                        return 0;
                    }
                    c_GameApp.m_setForceUpdateForGame(this, true);
                    c_GameApp.m_setForceServerUpdate(true, false);
                    this.m_mComputerTime = c_Util.m_Millisecs();
                }else if(this.m_mComputerState==1 && !this.p_getBestWordDirty() && !this.p_getFindingBestWord()){
                    // Uses the result only if it was computed for this seat and turn number.
                    if(this.p_getBestWordPlayerID()==this.m_mCurrentPlayerID && this.p_getBestWordTurn()==this.m_mTurnNumber){
                        // With no tiles in the best word, a tt=2 request is sent instead of a
                        // word.
                        if(this.p_getBestWordTileCount()==0){
                            c_GameApp.m_setDisableServerUpdate(true);
                            this.m_mComputerRequestString = c_GameApp.m_getServerUrl() + "/sbtn?us=" + c_Data.m_getUserID(false) + "&gm=" + this.p_getGameID() + "&tn=" + String.valueOf(this.p_getTurnNumber()) + "&tt=2&bt=1";
                            this.m_mRequest = c_GameApp.m_newHashIdHttpRequest(1, this.m_mComputerRequestString, 0, false);
                            this.m_mRequest.p_Start();
                            this.m_mComputerState = 3;
                        }else{
                            c_IntObject t_minPercent = new c_IntObject().m_IntObject_new(50);
                            c_IntObject t_maxPercent = new c_IntObject().m_IntObject_new(50);
                            this.p_getComputerStrength(t_minPercent, t_maxPercent);
                            int t_minP = t_minPercent.p_ToInt();
                            int t_maxP = t_maxPercent.p_ToInt();
                            int t_b = 0;
                            while(t_b<50){
                                int t_bp = this.m_mGoodWordBucketPoints[t_b];
                                t_b += 1;
                            }
                            // penalize buckets outside the computer's strength range and sort them by pick score
                            c_Stack30 t_order = new c_IntStack().m_IntStack_new2();
                            t_b = 0;
                            while(t_b<50){
                                // Example: best word 50 points and bucket 20 points gives 40
                                // percent; with a 50..80 range its pick drops by 10.
                                int t_bp = this.m_mGoodWordBucketPoints[t_b];
                                if(t_bp!=0){
                                    int t_percent = t_bp * 100 / this.m_mBestWordPoints;
                                    int t_pick = this.m_mGoodWordBucketPick[t_b];
                                    if(t_percent<t_minP){
                                        t_pick -= t_minP - t_percent;
                                    }else if(t_percent>t_maxP){
                                        t_pick -= t_percent - t_maxP;
                                    }
                                    this.m_mGoodWordBucketPick[t_b] = t_pick;
                                    // Insertion keeps t_order sorted by rising pick, with equal
                                    // picks in bucket order, so the last entry has the highest
                                    // pick.
                                    int t_insert = t_order.p_Length();
                                    int t_k = 0;
                                    while(t_k<t_order.p_Length()){
                                        if(t_pick<this.m_mGoodWordBucketPick[t_order.p_Get2(t_k)]){
                                            t_insert = t_k;
                                            break;
                                        }
                                        t_k += 1;
                                    }
                                    t_order.p_Insert9(t_insert, t_b);
                                }
                                t_b += 1;
                            }
                            String t_word = "";
                            String t_tiles = "";
                            int t_points = 0;
                            if(t_order.p_Length()>0){
                                int t_last = t_order.p_Length() - 1;
                                int t_chosen = t_order.p_Get2(t_last);
                                int t_topPick = this.m_mGoodWordBucketPick[t_chosen];
                                int t_k = t_order.p_Length() - 2;
                                // t_ties ends as the number of entries sharing the top pick, and
                                // the random offset below chooses among them.
                                while(t_k>=0 && this.m_mGoodWordBucketPick[t_order.p_Get2(t_k)]==t_topPick){
                                    t_ties += 1;
                                    t_k -= 1;
                                }
                                if(t_ties>0){
                                    int t_r = t_last - (int)bb_random.g_Rnd3(t_ties);
                                    if(t_r<0){
                                        t_r = 0;
                                    }
                                    t_chosen = t_order.p_Get2(t_r);
                                }
                                // Each new tile becomes three characters: board row + 65, column +
                                // 65, then the letter with its case swapped, so normal letters go
                                // upper case and blanks lower case.
                                t_k = 0;
                                while(t_k<this.m_mGoodWordBucketLen[t_chosen]){
                                    t_tiles += String.valueOf((char)(this.m_mGoodWordBucketY[t_chosen][t_k] + 65));
                                    t_tiles += String.valueOf((char)(this.m_mGoodWordBucketX[t_chosen][t_k] + 65));
                                    int t_c = this.m_mGoodWordBucketLetter[t_chosen][t_k];
                                    if(t_c>=97 && t_c<=122){
                                        t_c -= 32;
                                    }else if(t_c>=65 && t_c<=90){
                                        t_c += 32;
                                    }
                                    t_tiles += String.valueOf((char)t_c);
                                    t_k += 1;
                                }
                                t_k = 0;
                                while(t_k<bb_std_lang.length(this.m_mGoodWordBucketWord[t_chosen])){
                                    int t_c = this.m_mGoodWordBucketWord[t_chosen][t_k];
                                    if(t_c==0){
                                        break;
                                    }
                                    if(t_c>=97 && t_c<=122){
                                        t_c -= 32;
                                    }else if(t_c>=65 && t_c<=90){
                                        t_c += 32;
                                    }
                                    t_word += String.valueOf((char)t_c);
                                    t_k += 1;
                                }
                                t_points = this.m_mGoodWordBucketPoints[t_chosen];
                            }else{
                                int t_k = 0;
                                while(t_k<this.p_getBestWordTileCount()){
                                    t_tiles += String.valueOf((char)(this.p_getBestWordTileY(t_k) + 65));
                                    t_tiles += String.valueOf((char)(this.p_getBestWordTileX(t_k) + 65));
                                    int t_c = this.p_getBestWordLetter(t_k);
                                    if(t_c>=97 && t_c<=122){
                                        t_c -= 32;
                                    }else if(t_c>=65 && t_c<=90){
                                        t_c += 32;
                                    }
                                    t_tiles += String.valueOf((char)t_c);
                                    t_k += 1;
                                }
                                t_k = 0;
                                while(t_k<15){
                                    int t_c = this.m_mBestWord[t_k];
                                    if(t_c==0){
                                        break;
                                    }
                                    if(t_c>=97 && t_c<=122){
                                        t_c -= 32;
                                    }else if(t_c>=65 && t_c<=90){
                                        t_c += 32;
                                    }
                                    t_word += String.valueOf((char)t_c);
                                    t_k += 1;
                                }
                                t_points = this.p_getBestWordPoints2(false);
                            }
                            c_GameApp.m_setDisableServerUpdate(true);
                            this.m_mComputerRequestString = c_GameApp.m_getServerUrl() + "/sbtn?us=" + c_Data.m_getUserID(false) + "&gm=" + this.p_getGameID() + "&tn=" + String.valueOf(this.p_getTurnNumber()) + "&tt=1&ti=" + t_tiles + "&wd=" + t_word + "&pt=" + String.valueOf(t_points) + "&bt=1";
                            this.m_mRequest = c_GameApp.m_newHashIdHttpRequest(1, this.m_mComputerRequestString, 0, false);
                            this.m_mRequest.p_Start();
                            this.m_mComputerState = 2;
                        }
                    }else{
                        // No result for this seat and turn yet, so a computer search starts with
                        // the configured uncommon limit; a later poll sees it finish.
                        c_ComputerData t_cd = c_Data.m_getComputerDataByID(this.m_mComputerID);
                        this.p_findBestWord(this.m_mCurrentPlayerID, true, t_cd.p_getMaxUncommonAllowed());
                    }
                }
            }else if(this.m_mComputerState==7){
                c_SoundManager.m_PlaySound2("turn_submitword", 0, 1.0f, 0, false, false);
                this.m_mComputerState = 8;
            }
        }
        return 0;
    }
    /**
     * State 5: releases the slot just expanded and pops the next pending partial word. An empty
     * stack means this word length is exhausted, so the search returns to state 4 for the next
     * length.
     */
    public final int p_updateFindBestWordCheckWords(){
        if(this.m_mCheckWordsIndex!=-1){
            this.p_ReleaseCheckWordsData(this.m_mCheckWordsIndex);
            this.m_mCheckWordsIndex = -1;
        }
        if(this.m_mCheckWordsStackCount==0){
            this.m_mBestWordState = 4;
            return 0;
        }
        this.m_mCheckWordCounter1 += 1;
        this.m_mCheckWordsIndex = this.p_PopCheckWordsData();
        c_CheckWordsData t_cwd = this.p_GetCheckWordsData(this.m_mCheckWordsIndex);
        t_cwd.m_playerLetterIndex = -1;
        this.m_mBestWordState = 6;
        return 0;
    }
    /**
     * State 6: advances to the next unused rack letter of the current partial word, going back to
     * state 5 when all are tried. A blank is set to 64 with 26 letters to try, so state 7's
     * increment gives 65 to 90, upper case marking a blank.
     */
    public final int p_updateFindBestWordCheckWords2(){
        c_CheckWordsData t_cwd = this.p_GetCheckWordsData(this.m_mCheckWordsIndex);
        t_cwd.m_playerLetterIndex += 1;
        if(t_cwd.m_playerLetterIndex>=t_cwd.m_numPlayerLetters){
            this.m_mBestWordState = 5;
            return 0;
        }
        this.m_mCheckWordCounter2 += 1;
        t_cwd.m_playerLetter = t_cwd.m_playerLetters[t_cwd.m_playerLetterIndex];
        int t_wildCard = 0;
        if(t_cwd.m_playerLetter==95){
            t_wildCard = 1;
        }else{
            t_wildCard = 0;
        }
        t_cwd.m_wildCard = t_wildCard==1;
        if(t_cwd.m_wildCard){
            t_cwd.m_playerLetter = 64;
            t_cwd.m_letterEndCount = 26;
        }else{
            t_cwd.m_letterEndCount = 1;
        }
        t_cwd.m_letterEndIndex = -1;
        this.m_mBestWordState = 7;
        return 0;
    }
    /**
     * State 7: places the next concrete letter in the current slot. It either scores a complete
     * word or checks the prefix and pushes a longer partial word with that rack letter removed. A
     * letter the cross word forbids returns early and stays in state 7.
     */
    public final int p_updateFindBestWordCheckWords3(){
        c_CheckWordsData t_cwd = this.p_GetCheckWordsData(this.m_mCheckWordsIndex);
        t_cwd.m_letterEndIndex += 1;
        if(t_cwd.m_letterEndIndex>=t_cwd.m_letterEndCount){
            this.m_mBestWordState = 6;
            return 0;
        }
        this.m_mCheckWordCounter3 += 1;
        if(t_cwd.m_wildCard){
            t_cwd.m_playerLetter += 1;
        }
        int t_letter = t_cwd.m_playerLetter;
        // Lower-casing maps both normal and blank letters to index 0..25 for the validity table.
        int t_l = c_Util.m_CharLower(t_letter) - 97;
        int t_cli = t_cwd.m_letterIndex;
        int t_boardIndex = this.m_mCheckWordIndices[t_cli];
        int t_valid = this.m_mCheckWordValidLetters[t_cli * 26 + t_l] ? 1 : 0;
        if(t_valid==0){
            return 0;
        }
        int t_letterCount = t_cwd.m_letterCount;
        int t_dir = t_cwd.m_dir;
        int t_px = t_cwd.m_x;
        int t_py = t_cwd.m_y;
        int t_pos = 0;
        t_pos = 0;
        // Each branch starts from its parent's saved letters, so sibling branches cannot see each
        // other's placements.
        while(t_pos<this.m_mCheckWordSize){
            this.m_mCheckWord[t_pos] = t_cwd.m_checkWord[t_pos];
            t_pos += 1;
        }
        this.m_mCheckWord[t_boardIndex] = t_letter;
        int t_checkLetterCount = t_cli + 1;
        if(t_checkLetterCount==t_letterCount){
            int t_wordSize = this.m_mCheckWordSize;
            // The dictionary checks the letters from this slot to the end of the word, continuing
            // from the parent's position. The code treats 0 as rejection and the negated result as
            // the uncommon count.
            int t_uncommonCount = -c_WordCheck.m_CheckLetters2(t_cwd.m_progressiveWS_Loc, this.m_mCheckWord, t_boardIndex, t_wordSize - 1);
            if(t_uncommonCount==0 || t_uncommonCount>this.m_mMaxUncommonAllowed){
                this.m_mBestWordRejects += 1;
            }else{
                // Word length adds one short-word count under 5 or one long-word count over 6
                // before cross words add theirs.
                int t_smallWords = 0;
                if(this.m_mCheckWordSize<5){
                    t_smallWords = 1;
                }
                int t_bigWords = 0;
                if(this.m_mCheckWordSize>6){
                    t_bigWords = 1;
                }
                // Starts from the board tiles' plain points; each new letter adds its points times
                // its letter bonus.
                int t_total = this.m_mCheckWordPoints;
                int t_wordMult = 1;
                int t_crossWords = 1;
                int t_bonusFlags = 0;
                int t_cwp = 0;
                t_pos = 0;
                while(t_pos<=t_cli){
                    int t_ci = this.m_mCheckWordIndices[t_pos];
                    t_letter = this.m_mCheckWord[t_ci];
                    int t_crossIndex = 0;
                    // upper case letters are blanks and score no letter points
                    if(t_letter>=65 && t_letter<=90){
                        t_crossIndex = t_pos * 27 + 26;
                        t_cwp += this.m_mCheckWordCrossPoints[t_crossIndex];
                    }else{
                        t_letter -= 97;
                        t_crossIndex = t_pos * 27 + t_letter;
                        t_cwp += this.m_mCheckWordCrossPoints[t_crossIndex];
                        int t_wp = this.m_mCheckWordLetterPoints[t_letter];
                        int t_advancedLetter = this.m_mCheckWordLetterBonuses[t_pos];
                        if(t_advancedLetter!=0){
                            t_wp = t_wp * t_advancedLetter;
                        }
                        t_total += t_wp;
                    }
                    int t_advancedWord = this.m_mCheckWordWordBonuses[t_pos];
                    if(t_advancedWord!=0){
                        t_wordMult = t_advancedWord * t_wordMult;
                    }
                    if(this.m_mBestWordComputer){
                        if(this.m_mCheckWordCrossPoints[t_crossIndex]!=0){
                            t_crossWords += 1;
                        }
                        if(this.m_mCheckWordLetterBonuses[t_pos]!=0){
                            t_bonusFlags += 1;
                        }
                        if(t_advancedWord!=0){
                            t_bonusFlags += 1;
                        }
                        int t_csize = this.m_mCheckWordCrossLens[t_crossIndex];
                        if(t_csize<5){
                            t_smallWords += 1;
                        }else if(t_csize>6){
                            t_bigWords += 1;
                        }
                    }
                    t_pos += 1;
                }
                // Total is (letter points) times the product of word bonuses, plus cross points,
                // plus a bonus of 10, 20 or 40 for 5, 6 or 7 new tiles. Example: letters 8 on a
                // double word with 6 cross points and 5 tiles gives 8 * 2 + 6 + 10 = 32.
                t_total = t_total * t_wordMult + t_cwp;
                int t_bingo = 0;
                if(t_letterCount==5){
                    t_bingo = 10;
                }else if(t_letterCount==6){
                    t_bingo = 20;
                }else if(t_letterCount==7){
                    t_bingo = 40;
                }
                t_total += t_bingo;
                this.m_mBestWordCount += 1;
                // Example: 32 points land in bucket 6, and anything from 250 up lands in bucket
                // 49.
                int t_bucket = t_total / 5;
                if(t_bucket>=50){
                    t_bucket = 49;
                }
                boolean t_newBestWord = true;
                // A computer candidate enters its bucket if its pick is at least the bucket's. The
                // count of such candidates is capped at 255.
                if(this.m_mBestWordComputer){
                    int t_powerLevelAdjust = 0;
                    if(t_uncommonCount<8){
                        t_powerLevelAdjust = 8 - t_uncommonCount;
                    }
                    int t_score = this.p_getComputerPick(t_powerLevelAdjust, this.m_mCheckWordSize, t_crossWords, t_letterCount, t_bonusFlags, t_smallWords, t_bigWords);
                    t_newBestWord = false;
                    if(t_score>=this.m_mGoodWordBucketPick[t_bucket]){
                        t_newBestWord = true;
                        if(this.m_mGoodWordBucketCount[t_bucket]<255){
                            this.m_mGoodWordBucketCount[t_bucket] = this.m_mGoodWordBucketCount[t_bucket] + 1;
                        }
                        // on a tie, replace the bucket's word with probability 1/count
                        if(this.m_mGoodWordBucketCount[t_bucket]!=1 && t_score<=this.m_mGoodWordBucketPick[t_bucket] && !(bb_random.g_Rnd3(255.0f) < 255 / this.m_mGoodWordBucketCount[t_bucket])){
                            t_newBestWord = false;
                        }
                    }
                    if(t_newBestWord){
                        this.m_mGoodWordBucketPick[t_bucket] = t_score;
                    }
                }else{
                    t_newBestWord = false;
                    if(t_uncommonCount<this.m_mGoodWordBucketCommonScore[t_bucket]){
                        t_newBestWord = true;
                    }else if(t_uncommonCount==this.m_mGoodWordBucketCommonScore[t_bucket]){
                        if(t_total>this.m_mGoodWordBucketPoints[t_bucket]){
                            t_newBestWord = true;
                        }
                    }
                    if(t_newBestWord){
                        this.m_mGoodWordBucketCommonScore[t_bucket] = t_uncommonCount;
                    }
                }
                // The winner's new-tile positions are rebuilt from the slot index gaps, and the
                // row and column are swapped back to board coordinates for direction 1.
                if(t_newBestWord){
                    this.m_mGoodWordBucketPoints[t_bucket] = t_total;
                    int t_xx = t_px;
                    int t_i = 0;
                    while(t_i<t_letterCount && t_i<7){
                        int t_idx = this.m_mCheckWordIndices[t_i];
                        if(t_i>0){
                            t_xx += t_idx - this.m_mCheckWordIndices[t_i - 1];
                        }
                        int t_bx = 0;
                        int t_by = 0;
                        if(t_dir==0){
                            t_bx = t_xx;
                            t_by = t_py;
                        }else{
                            t_bx = t_py;
                            t_by = t_xx;
                        }
                        this.m_mGoodWordBucketX[t_bucket][t_i] = t_bx;
                        this.m_mGoodWordBucketY[t_bucket][t_i] = t_by;
                        this.m_mGoodWordBucketLetter[t_bucket][t_i] = this.m_mCheckWord[t_idx];
                        t_i += 1;
                    }
                    this.m_mGoodWordBucketDir[t_bucket] = t_dir;
                    if(t_letterCount<=7){
                        this.m_mGoodWordBucketLen[t_bucket] = t_letterCount;
                    }else{
                        this.m_mGoodWordBucketLen[t_bucket] = 7;
                    }
                    c_Util.m_CopyCStr(this.m_mGoodWordBucketWord[t_bucket], this.m_mCheckWord, this.m_mCheckWordSize);
                }
                // The overall best word follows the highest total alone, whatever the bucket rules
                // decided.
                if(t_total>this.m_mBestWordPoints){
                    c_Util.m_CopyCStr(this.m_mBestWord, this.m_mCheckWord, this.m_mCheckWordSize);
                    this.m_mBestWordPoints = t_total;
                    this.m_mBestWordBingo = t_bingo;
                    this.m_mBestWordDirection = t_dir;
                    this.m_mBestWordTileCount = t_letterCount;
                    t_pos = 0;
                    while(t_pos<t_letterCount){
                        int t_idx2 = this.m_mCheckWordIndices[t_pos];
                        if(t_pos>0){
                            t_px += t_idx2 - this.m_mCheckWordIndices[t_pos - 1];
                        }
                        int t_bx2 = 0;
                        int t_by2 = 0;
                        if(t_dir==0){
                            t_bx2 = t_px;
                            t_by2 = t_py;
                        }else{
                            t_bx2 = t_py;
                            t_by2 = t_px;
                        }
                        this.m_mBestWordTileX[t_pos] = t_bx2;
                        this.m_mBestWordTileY[t_pos] = t_by2;
                        this.m_mBestWordLetter[t_pos] = this.m_mCheckWord[t_idx2];
                        t_pos += 1;
                    }
                }
                // A scored word sends the search to state 6, so any other letters a blank could
                // take in this last slot are not tried.
                this.m_mBestWordState = 6;
            }
        }else{
            int t_nextIndex = 0;
            // The prefix check covers this letter and the board letters up to the next slot, or
            // just this letter at a word's end.
            if(t_checkLetterCount<t_letterCount){
                t_nextIndex = this.m_mCheckWordIndices[t_checkLetterCount];
            }else{
                t_nextIndex = t_boardIndex + 1;
            }
            int t_loc = t_cwd.m_progressiveWS_Loc;
            int t_prefixResult = c_WordCheck.m_CheckLetters2(t_loc,this.m_mCheckWord,t_boardIndex,t_nextIndex - 1);
            if(t_prefixResult==0){
                this.m_mBestWordPrefixRejects += 1;
                return 0;
            }
            // A full pool makes this null and the branch is dropped.
            c_CheckWordsData t_newCwd = this.p_GetCheckWordsData(this.p_AddCheckWordsData());
            if(t_newCwd!=null){
                t_newCwd.m_letterCount = t_letterCount;
                t_newCwd.m_letterIndex = t_checkLetterCount;
                t_newCwd.m_dir = t_dir;
                t_newCwd.m_x = t_px;
                t_newCwd.m_y = t_py;
                t_newCwd.m_numPlayerLetters = 0;
                t_pos = 0;
                while(t_pos<t_cwd.m_numPlayerLetters){
                    if(t_pos!=t_cwd.m_playerLetterIndex){
                        t_newCwd.m_playerLetters[t_newCwd.m_numPlayerLetters] = t_cwd.m_playerLetters[t_pos];
                        c_CheckWordsData _inst = t_newCwd;
                        _inst.m_numPlayerLetters += 1;
                    }
                    t_pos += 1;
                }
                t_pos = 0;
                while(t_pos<this.m_mCheckWordSize){
                    t_newCwd.m_checkWord[t_pos] = this.m_mCheckWord[t_pos];
                    t_pos += 1;
                }
                t_newCwd.m_progressiveWS_Loc = t_prefixResult;
            }
        }
        return 0;
    }
    /**
     * State 1: moves to the next direction and copies the board into the row tables in that
     * orientation (columns become rows for direction 1). It then starts the cross-check pass at
     * state 2. After direction 1 it sets state 8 to end the search.
     */
    public final int p_updateFindBestWordDir(){
        this.m_mBestWordDir += 1;
        if(this.m_mBestWordDir>1){
            this.m_mBestWordState = 8;
            return 0;
        }
        int t_boardRows = 0;
        int t_boardCols = 0;
        if(this.m_mBestWordDir==0){
            t_boardRows = this.m_mBoardRows;
            t_boardCols = this.m_mBoardColumns;
        }else{
            t_boardRows = this.m_mBoardColumns;
            t_boardCols = this.m_mBoardRows;
        }
        // Only the area the current orientation uses is cleared; the row tables keep their 15x16
        // size.
        c_Util.m_ClearIntArray2(this.m_mRowLetters, t_boardRows, t_boardCols + 1);
        c_Util.m_ClearBoolArray2(this.m_mRowStarts, t_boardRows, t_boardCols);
        c_Util.m_ClearIntArray2(this.m_mRowPoints, t_boardRows, t_boardCols);
        c_Util.m_ClearIntArray2(this.m_mRowLetterBonuses, t_boardRows, t_boardCols);
        c_Util.m_ClearIntArray2(this.m_mRowWordBonuses, t_boardRows, t_boardCols);
        // rows follow the board for direction 0 and the columns for direction 1
        int t_y = 0;
        int t_x = 0;
        int t_bi = 0;
        for(;;){
            int t_mx = 0;
            int t_my = 0;
            if(this.m_mBestWordDir==0){
                t_mx = t_x;
                t_my = t_y;
            }else{
                t_mx = t_y;
                t_my = t_x;
            }
            this.m_mRowLetterBonuses[t_y][t_x] = 0;
            this.m_mRowWordBonuses[t_y][t_x] = 0;
            // For direction 1 the loop's x and y are swapped when reading the board, which
            // transposes it.
            c_GameTile t_tile = this.m_mTiles[this.m_mBoardColumns * t_my + t_mx];
            if(t_tile!=null && t_tile.p_getCommitted()){
                this.m_mRowLetters[t_y][t_x] = c_Util.m_CharLower(t_tile.p_getLetter());
                this.m_mRowPoints[t_y][t_x] = t_tile.p_getPoints();
                this.m_mRowStarts[t_y][t_x] = false;
            }else{
                this.m_mRowLetters[t_y][t_x] = 46;
                this.m_mRowPoints[t_y][t_x] = -1;
                t_bi = this.m_mBonuses[t_my * this.m_mBoardColumns + t_mx];
                if(t_bi==1 || t_bi==6){
                    this.m_mRowLetterBonuses[t_y][t_x] = 2;
                }else if(t_bi==2 || t_bi==7){
                    this.m_mRowLetterBonuses[t_y][t_x] = 3;
                }else if(t_bi==10 || t_bi==11){
                    this.m_mRowLetterBonuses[t_y][t_x] = 4;
                }else if(t_bi==3 || t_bi==8){
                    this.m_mRowWordBonuses[t_y][t_x] = 2;
                }else if(t_bi==4 || t_bi==9){
                    this.m_mRowWordBonuses[t_y][t_x] = 3;
                }
                this.m_mRowStarts[t_y][t_x] = t_bi==5 || t_bi==6 || t_bi==7 || t_bi==11 || t_bi==8 || t_bi==9;
            }
            t_x += 1;
            if(t_x>=t_boardCols){
                // The 0 after each row's last column ends the row for scans that read the whole
                // row.
                this.m_mRowLetters[t_y][t_boardCols] = 0;
                t_y += 1;
                if(t_y>=t_boardRows){
                    this.m_mBestWordRows = t_boardRows;
                    this.m_mBestWordCols = t_boardCols;
                    // Per-square tables are cleared for the new direction, and X starts at -1 so
                    // the first step of the next pass lands on column 0.
                    c_Util.m_ClearBoolArray3(this.m_mValidLetters, t_boardRows, t_boardCols, 26);
                    c_Util.m_ClearIntArray3(this.m_mCrossPoints, t_boardRows, t_boardCols, this.m_mRackSize);
                    c_Util.m_ClearIntArray3(this.m_mCrossLens, t_boardRows, t_boardCols, this.m_mRackSize);
                    this.m_mBestWordX = -1;
                    this.m_mBestWordY = 0;
                    this.m_mBestWordState = 2;
                    return 0;
                }
                t_x = 0;
            }
        }
    }
    /**
     * Publishes the result and tears down the search. It records the active seat's best score,
     * raises the "BWF" event for human searches, empties the pool, clears m_mFindingBestWord and
     * calls the handler.
     */
    public final int p_updateFindBestWordDone(){
        c_Util.m_Millisecs();
        if(this.m_mBestWordPlayerID==this.m_mActivePlayerID){
            this.m_mActivePlayerBestWordPoints = this.m_mBestWordPoints;
        }
        if(!this.m_mBestWordComputer){
            c_Util.m_CopyCStr(this.m_mPlayerFindBestLettersFinish, this.m_mPlayerFindBestLettersStart, this.m_mNumPlayerLetters);
            String t_letters = c_Util.m_FromCStr(this.m_mPlayerFindBestLettersFinish, -1, 0);
            c_EventData t_e = c_EventData.m_Create4(this.m_mGameID);
            c_EventData t_p2 = c_EventData.m_Create4("BWF");
            c_EventData t_p3 = c_EventData.m_Create4(t_letters);
            c_EventManager.m_CallEvent(10002, t_e, t_p2, t_p3);
        }
        this.m_mCheckWordsIndex = -1;
        int t_i = 0;
        while(t_i<this.m_mCheckWordsStackCount){
            this.m_mCheckWordsStack[t_i] = -1;
            t_i += 1;
        }
        this.m_mCheckWordsStackCount = 0;
        t_i = 0;
        while(t_i<this.m_mCheckWordsUnusedCount){
            this.m_mCheckWordsUnused[t_i] = t_i;
            t_i += 1;
        }
        this.m_mCheckWordsUnusedCount = 0;
        t_i = 0;
        while(t_i<100){
            c_CheckWordsData.m_Release(this.m_mCheckWordsDatas[t_i]);
            this.m_mCheckWordsDatas[t_i] = null;
            t_i += 1;
        }
        // The flag is cleared before the handler runs, so the handler may start another search.
        this.m_mLock.p_Lock();
        this.m_mFindingBestWord = false;
        this.m_mLock.p_Unlock();
        if(this.m_mFoundBestWordHandler!=null){
            this.m_mFoundBestWordHandler.p_FoundBestWord(this);
        }
        return 0;
    }
    /**
     * State 3: moves to the next empty square and checks whether a word starting there can reach a
     * tile or start space with the rack. If so it sets the minimum length and prefix and moves to
     * state 4; after the last row it returns to state 1.
     */
    public final int p_updateFindBestWordHorizontal(){
        this.m_mBestWordX += 1;
        if(this.m_mBestWordX>=this.m_mBestWordCols){
            this.m_mBestWordY += 1;
            this.m_mBestWordX = 0;
            if(this.m_mBestWordY>=this.m_mBestWordRows){
                this.m_mBestWordState = 1;
                return 0;
            }
        }
        if(this.m_mRowLetters[this.m_mBestWordY][this.m_mBestWordX]!=46){
            return 0;
        }
        int t_x1 = this.m_mBestWordX;
        // A tile to the left means a word starting here already touches the board, so this square
        // is its own anchor.
        if(this.m_mBestWordX>0 && this.m_mRowLetters[this.m_mBestWordY][this.m_mBestWordX - 1]!=46){
        }else{
            // find the first square that connects to a placed tile or a start space
            for(;;){
                if(t_x1>=this.m_mBestWordCols){
                    t_x1 = -1;
                    break;
                }else if(this.m_mRowLetters[this.m_mBestWordY][t_x1]==46){
                    if(this.m_mBestWordY>0 && this.m_mRowLetters[this.m_mBestWordY - 1][t_x1]!=46 || this.m_mBestWordY<this.m_mBestWordRows - 1 && this.m_mRowLetters[this.m_mBestWordY + 1][t_x1]!=46 || this.m_mRowStarts[this.m_mBestWordY][t_x1]){
                        break;
                    }else{
                        t_x1 += 1;
                    }
                }else{
                    t_x1 -= 1;
                    break;
                }
            }
        }
        // With no anchor in the rest of the row, X jumps to the row's end so the next call starts
        // the next row.
        if(t_x1==-1){
            this.m_mBestWordX = this.m_mBestWordCols;
            return 0;
        }
        // Example: start at column 3 with the first anchor at 5 gives 2 empty squares before it,
        // so at least 3 new tiles are needed. A rack of 2 or fewer cannot reach.
        int t_space = t_x1 - this.m_mBestWordX;
        if(t_space>=this.m_mNumPlayerLetters){
            return 0;
        }
        this.m_mMinLetters = t_space + 1;
        this.m_mPrefixSize = 0;
        if(this.m_mBestWordX>0){
            int t_x2 = this.m_mBestWordX - 1;
            while(t_x2>=0 && this.m_mRowLetters[this.m_mBestWordY][t_x2]!=46){
                this.m_mPrefixSize += 1;
                t_x2 += -1;
            }
        }
        // One below the minimum because state 4 raises it before building.
        this.m_mLetterCount = this.m_mMinLetters - 1;
        this.m_mBestWordState = 4;
        return 0;
    }
    /**
     * State 4: builds the pattern for the next word length: prefix tiles, then squares from X
     * until that many empty slots are filled, including tiles between and after them. Each slot's
     * allowed letters, cross points and bonuses are filled, and a root partial word is pushed for
     * state 5. Past the rack size it returns to state 3.
     */
    public final int p_updateFindBestWordLetters(){
        this.m_mLetterCount += 1;
        if(this.m_mLetterCount>this.m_mNumPlayerLetters){
            this.m_mBestWordState = 3;
            return 0;
        }
        this.m_mCheckWordSize = 0;
        this.m_mCheckWordPoints = 0;
        int t_i = 0;
        while(t_i<this.m_mPrefixSize){
            int t_x = (this.m_mBestWordX - this.m_mPrefixSize) + t_i;
            this.m_mCheckWord[this.m_mCheckWordSize] = this.m_mRowLetters[this.m_mBestWordY][t_x];
            this.m_mCheckWordSize += 1;
            this.m_mCheckWordPoints = this.m_mCheckWordPoints + this.m_mRowPoints[this.m_mBestWordY][t_x];
            if(this.m_mCheckWordSize==16){
                break;
            }
            t_i += 1;
        }
        int t_c = 0;
        if(this.m_mCheckWordSize<16){
            int t_x2 = this.m_mBestWordX;
            while(t_x2<this.m_mBestWordCols){
                int t_r = this.m_mRowLetters[this.m_mBestWordY][t_x2];
                if(t_r!=46){
                    this.m_mCheckWordPoints = this.m_mCheckWordPoints + this.m_mRowPoints[this.m_mBestWordY][t_x2];
                }else{
                    // The first empty square beyond the needed count ends the word; tiles after
                    // the last slot stay part of it.
                    if(t_c>=this.m_mLetterCount){
                        break;
                    }
                    t_i = 0;
                    int t_j = 0;
                    while(t_j<=25){
                        int t_k = t_j;
                        boolean t_flag = this.m_mValidLetters[this.m_mBestWordY][t_x2][t_k];
                        this.m_mCheckWordValidLetters[t_c * 26 + t_k] = t_flag;
                        if(t_flag){
                            t_i = 1;
                        }
                        t_j += 1;
                    }
                    // A slot no letter can fill also sits inside every longer word from this
                    // start, so the search moves to the next start square.
                    if(t_i==0){
                        this.m_mBestWordState = 3;
                        return 0;
                    }
                    // Cross points are stored per rack position in m_mCrossPoints and moved here
                    // to slot * 27 + letter, with blanks in column 26.
                    t_j = 0;
                    while(t_j<this.m_mNumPlayerLetters){
                        int t_l = this.m_mPlayerLetters[t_j];
                        if(t_l==95){
                            t_l = 26;
                        }else{
                            t_l -= 97;
                        }
                        int t_cpi = t_c * 27 + t_l;
                        int t_points = this.m_mCrossPoints[this.m_mBestWordY][t_x2][t_j];
                        int t_len = this.m_mCrossLens[this.m_mBestWordY][t_x2][t_j];
                        this.m_mCheckWordCrossPoints[t_cpi] = t_points;
                        this.m_mCheckWordCrossLens[t_cpi] = t_len;
                        t_j += 1;
                    }
                    this.m_mCheckWordIndices[t_c] = this.m_mCheckWordSize;
                    this.m_mCheckWordLetterBonuses[t_c] = this.m_mRowLetterBonuses[this.m_mBestWordY][t_x2];
                    this.m_mCheckWordWordBonuses[t_c] = this.m_mRowWordBonuses[this.m_mBestWordY][t_x2];
                    t_c += 1;
                }
                this.m_mCheckWord[this.m_mCheckWordSize] = t_r;
                this.m_mCheckWordSize += 1;
                if(this.m_mCheckWordSize==16){
                    break;
                }
                t_x2 += 1;
            }
        }
        this.m_mCheckWord[this.m_mCheckWordSize] = 0;
        // A word needs all its slots inside the row and at least 2 letters; otherwise state 4
        // repeats with the next length.
        if(t_c==this.m_mLetterCount && this.m_mCheckWordSize>1){
            int t_wsl = c_WordCheck.m_CheckStart(this.m_mCheckWordSize);
            // Board letters before the first slot are checked now, so a dead prefix rules out
            // every rack combination at once.
            if(this.m_mCheckWordIndices[0]>0){
                t_wsl = c_WordCheck.m_CheckLetters2(t_wsl, this.m_mCheckWord, 0, this.m_mCheckWordIndices[0] - 1);
                if(t_wsl==0){
                    return 0;
                }
            }
            c_CheckWordsData t_cwd = this.p_GetCheckWordsData(this.p_AddCheckWordsData());
            if(t_cwd!=null){
                t_cwd.m_letterCount = this.m_mLetterCount;
                t_cwd.m_letterIndex = 0;
                t_i = 0;
                while(t_i<this.m_mNumPlayerLetters){
                    t_cwd.m_playerLetters[t_i] = this.m_mPlayerLetters[t_i];
                    t_i += 1;
                }
                t_cwd.m_numPlayerLetters = this.m_mNumPlayerLetters;
                t_cwd.m_dir = this.m_mBestWordDir;
                t_cwd.m_x = this.m_mBestWordX;
                t_cwd.m_y = this.m_mBestWordY;
                t_i = 0;
                while(t_i<this.m_mCheckWordSize){
                    t_cwd.m_checkWord[t_i] = this.m_mCheckWord[t_i];
                    t_i += 1;
                }
                t_cwd.m_progressiveWS_Loc = t_wsl;
            }
            this.m_mBestWordState = 5;
            return 0;
        }else{
            return 0;
        }
    }
    /**
     * State 2: for each empty square, works out which letters its cross word allows and what each
     * rack letter would score there. After the last square it resets X and Y and moves to state 3.
     */
    public final int p_updateFindBestWordVertical(){
        this.m_mBestWordX += 1;
        if(this.m_mBestWordX>=this.m_mBestWordCols){
            this.m_mBestWordY += 1;
            this.m_mBestWordX = 0;
            if(this.m_mBestWordY>=this.m_mBestWordRows){
                this.m_mBestWordX = -1;
                this.m_mBestWordY = 0;
                this.m_mBestWordState = 3;
                return 0;
            }
        }
        if(this.m_mRowLetters[this.m_mBestWordY][this.m_mBestWordX]!=46){
            return 0;
        }
        int t_l1 = 0;
        int t_l2 = 0;
        if(this.m_mBestWordY>0 && this.m_mRowLetters[this.m_mBestWordY - 1][this.m_mBestWordX]!=46){
            t_l1 = 1;
        }
        if(this.m_mBestWordY<this.m_mBestWordRows - 1 && this.m_mRowLetters[this.m_mBestWordY + 1][this.m_mBestWordX]!=46){
            t_l2 = 1;
        }
        // A square with no tile above or below allows every letter and has no cross points.
        if(t_l1==0 && t_l2==0){
            int t_i = 0;
            while(t_i<=25){
                this.m_mValidLetters[this.m_mBestWordY][this.m_mBestWordX][t_i] = true;
                t_i += 1;
            }
        }else{
            this.m_mCheckWordSize = 0;
            int t_i2 = 0;
            int t_ly = 0;
            if(t_l1!=0){
                t_ly = 0;
                int t_y = this.m_mBestWordY - 1;
                while(t_y>=0 && this.m_mRowLetters[t_y][this.m_mBestWordX]!=46){
                    t_ly += 1;
                    t_y += -1;
                }
                t_i2 = 0;
                while(t_i2<t_ly){
                    this.m_mCheckWord[this.m_mCheckWordSize] = this.m_mRowLetters[((this.m_mBestWordY - t_ly) + t_i2)][this.m_mBestWordX];
                    this.m_mCheckWordSize += 1;
                    if(this.m_mCheckWordSize==15){
                        break;
                    }
                    t_i2 += 1;
                }
            }
            // position of the square being tested within the cross word
            int t_slot = this.m_mCheckWordSize;
            this.m_mCheckWordSize += 1;
            if(this.m_mCheckWordSize<16 && t_l2!=0){
                int t_y2 = this.m_mBestWordY + 1;
                while(t_y2<this.m_mBestWordRows){
                    int t_c = this.m_mRowLetters[t_y2][this.m_mBestWordX];
                    if(t_c==46){
                        break;
                    }
                    this.m_mCheckWord[this.m_mCheckWordSize] = t_c;
                    this.m_mCheckWordSize += 1;
                    if(this.m_mCheckWordSize==16){
                        break;
                    }
                    t_y2 += 1;
                }
            }
            this.m_mCheckWord[this.m_mCheckWordSize] = 0;
            this.m_mProgressiveWS_Loc = c_WordCheck.m_CheckStart(this.m_mCheckWordSize);
            // Letters above the square are matched once; each rack letter then only checks from
            // the square to the end.
            if(t_slot>0){
                this.m_mProgressiveWS_Loc = c_WordCheck.m_CheckLetters2(this.m_mProgressiveWS_Loc, this.m_mCheckWord, 0, t_slot - 1);
                if(this.m_mProgressiveWS_Loc==0){
                    return 0;
                }
            }
            t_i2 = 0;
            // Each rack letter is tried in the square; a blank tries a to z in turn.
            while(t_i2<this.m_mNumPlayerLetters){
                int t_c2 = this.m_mPlayerLetters[t_i2];
                int t_wildCard = 0;
                if(t_c2==95){
                    t_wildCard = 1;
                }else{
                    t_wildCard = 0;
                }
                int t_max = 1;
                if(t_wildCard==1){
                    t_c2 = 96;
                    t_max = 26;
                }
                int t_n = 0;
                t_n = 0;
                while(t_n<t_max){
                    if(t_wildCard==1){
                        t_c2 += 1;
                    }
                    this.m_mCheckWord[t_slot] = t_c2;
                    int t_uncommonCount = -c_WordCheck.m_CheckLetters2(this.m_mProgressiveWS_Loc, this.m_mCheckWord, t_slot, this.m_mCheckWordSize - 1);
                    if(t_uncommonCount!=0 && t_uncommonCount<=this.m_mMaxUncommonAllowed){
                        int t_l = t_c2 - 97;
                        this.m_mValidLetters[this.m_mBestWordY][this.m_mBestWordX][t_l] = true;
                        // Cross points are computed once per rack position; for a blank the first
                        // allowed letter fills it, since blanks add no letter points.
                        if(this.m_mCrossPoints[this.m_mBestWordY][this.m_mBestWordX][t_i2]==0){
                            int t_p = 0;
                            t_ly = 0;
                            int t_y3 = this.m_mBestWordY - 1;
                            while(t_y3>=0){
                                int t_x = this.m_mRowPoints[t_y3][this.m_mBestWordX];
                                if(t_x==-1){
                                    break;
                                }
                                t_p = t_p + t_x;
                                t_ly += 1;
                                t_y3 += -1;
                            }
                            int t_y4 = this.m_mBestWordY + 1;
                            while(t_y4<this.m_mBestWordRows){
                                int t_x2 = this.m_mRowPoints[t_y4][this.m_mBestWordX];
                                if(t_x2==-1){
                                    break;
                                }
                                t_p = t_p + t_x2;
                                t_ly += 1;
                                t_y4 += 1;
                            }
                            if(t_wildCard==0){
                                int t_lp = this.m_mCheckWordLetterPoints[t_l];
                                int t_advancedLetter = this.m_mRowLetterBonuses[this.m_mBestWordY][this.m_mBestWordX];
                                if(t_advancedLetter!=0){
                                    t_lp = t_lp * t_advancedLetter;
                                }
                                t_p = t_p + t_lp;
                            }
                            int t_advancedWord = this.m_mRowWordBonuses[this.m_mBestWordY][this.m_mBestWordX];
                            if(t_advancedWord!=0){
                                t_p = t_p * t_advancedWord;
                            }
                            this.m_mCrossPoints[this.m_mBestWordY][this.m_mBestWordX][t_i2] = t_p;
                            // The length counts the new tile only when the cross word has board
                            // tiles; otherwise it stays 0.
                            if(t_ly>0){
                                t_ly += 1;
                                this.m_mCrossLens[this.m_mBestWordY][this.m_mBestWordX][t_i2] = t_ly;
                            }else{
                                this.m_mCrossLens[this.m_mBestWordY][this.m_mBestWordX][t_i2] = 0;
                            }
                        }
                    }
                    t_n += 1;
                }
                t_i2 += 1;
            }
        }
        return 0;
    }
    public final int p_updateLastPresenceTime(){
        this.m_mLastPresenceTime = c_Util.m_UTCTime();
        return 0;
    }
    public final int p_updateFindBestWord(){
        return 0;
    }
    /**
     * Runs the state machine from its current state until state 8 in a single call and adds the
     * time spent to m_mBestWordTimer. It returns at once when no search is running. Each
     * p_updateFindBestWord* step does a small amount of work and sets the next state, so this loop
     * is what drives them to the end.
     */
    @Override
    public final void updateFindBestWord2(){
        if(!this.m_mFindingBestWord){
            return;
        }
        int t_time = 1;
        t_time = c_Util.m_Microsecs();
        this.m_mBestWordCounter += 1;
        for(;;){
            if(this.m_mBestWordState==1){
                this.p_updateFindBestWordDir();
            }else if(this.m_mBestWordState==2){
                this.p_updateFindBestWordVertical();
            }else if(this.m_mBestWordState==3){
                this.p_updateFindBestWordHorizontal();
            }else if(this.m_mBestWordState==4){
                this.p_updateFindBestWordLetters();
            }else if(this.m_mBestWordState==5){
                this.p_updateFindBestWordCheckWords();
            }else if(this.m_mBestWordState==6){
                this.p_updateFindBestWordCheckWords2();
            }else if(this.m_mBestWordState==7){
                this.p_updateFindBestWordCheckWords3();
            }else if(this.m_mBestWordState==8){
                break;
            }
        }
        t_time = c_Util.m_Microsecs() - t_time;
        this.m_mBestWordTimer += t_time;
        this.nativeFinishFindBestWord();
    }
}
