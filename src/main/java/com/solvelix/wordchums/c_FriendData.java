/*
 * Holds one friend's profile: identity, appearance items, best-word and best-game records, ribbon
 * placing, win and loss counts, picture and contact details, and a derived level. Most members
 * read or write one field, and the setters return 0. The appearance setters can defer a change
 * into the pending m_mNew* slots, where -1 means nothing is pending; p_hasNewItems reports pending
 * changes and p_updateToNewItems applies them. p_load reads a binary record field by field, with
 * later fields gated by the record's version. p_save writes a fixed set of fields in the order the
 * newest layout expects, and any XP change recomputes m_mLevel.
 */
package com.solvelix.wordchums;

class c_FriendData {
    String m_mName = "";
    int m_mXP = 0;
    int m_mAvatar = 1;
    int m_mChumColor = 0;
    int m_mHeadItem = 0;
    int m_mHoldItem = 0;
    int m_mRibbonWeek = 0;
    int m_mRibbonPlace = 0;
    String m_mTag = "";
    String m_mFriendID = "";
    int m_mBestWordStamp = 0;
    int m_mBestWordPoints = 0;
    int m_mBestGameStamp = 0;
    int m_mBestGamePoints = 0;
    /**
     * Starts at -1, which p_hasCreatedStamp, like a stored 0, treats as having no stamp.
     */
    int m_mCreatedStamp = -1;
    String m_mContactName = "";
    int m_mStatsTime = 0;
    c_StatsData m_mStatsData = null;
    int m_mWins = 0;
    int m_mLosses = 0;
    String m_mBestWord = "";
    String m_mBestGameOpponentID = "";
    String m_mBestGameOpponentName = "";
    int m_mTotalPoints = 0;
    String m_mPicURL = "";
    String m_mContactKeys = "";
    boolean m_mIsNewFriend = false;
    /**
     * The four m_mNew* fields hold deferred appearance changes. -1 means nothing is pending, and
     * any value of 0 or more is applied by p_updateToNewItems.
     */
    int m_mNewHeadItem = -1;
    int m_mNewHoldItem = -1;
    int m_mNewAvatar = -1;
    int m_mNewChumColor = -1;
    int m_mPortraitStyle1 = -1;
    int m_mPortraitStyle2 = -1;
    int m_mPortraitStyle3 = -1;
    String m_mPicData = "";
    int m_mPicDataSize = 0;
    /**
     * Derived from m_mXP by p_calcLevel, which p_setXP calls, and p_load calls for records of
     * version 11 or later.
     */
    int m_mLevel = 0;
    int m_mLastGameTime = 0;
    /**
     * p_setPicData sets this to the same string as m_mPicData.
     */
    String m_mPicDataSource = "";
    int m_mLastUpdateTime = 0;

    c_FriendData() {
    }

    public final c_FriendData m_FriendData_new() {
        return this;
    }

    public final String p_getContactName() {
        return this.m_mContactName;
    }

    public final int p_getLastUpdateTime() {
        return this.m_mLastUpdateTime;
    }

    public final int p_setCreatedStamp(int stamp) {
        this.m_mCreatedStamp = stamp;
        return 0;
    }

    public final int p_getCreatedStamp() {
        return this.m_mCreatedStamp;
    }

    /**
     * True only for stamps above zero, so the initial -1 and a stored 0 both read as having no
     * stamp.
     */
    public final boolean p_hasCreatedStamp() {
        return this.m_mCreatedStamp > 0;
    }

    public final int p_setStatsTime(int time) {
        this.m_mStatsTime = time;
        return 0;
    }

    public final int p_getStatsTime() {
        return this.m_mStatsTime;
    }

    public final int p_setStatsData(c_StatsData statsData) {
        this.m_mStatsData = statsData;
        return 0;
    }

    public final c_StatsData p_getStatsData() {
        return this.m_mStatsData;
    }

    public final int p_setXP(int xp) {
        this.m_mXP = xp;
        // Recomputing here keeps m_mLevel in step with the XP just stored.
        p_calcLevel();
        return 0;
    }

    public final int p_getXP() {
        return this.m_mXP;
    }

    public final int p_calcLevel() {
        // Stores the result of c_Data.m_calcLevel for the current XP; nothing else in this method
        // touches other fields.
        this.m_mLevel = c_Data.m_calcLevel(this.m_mXP);
        return 0;
    }

    public final int p_setContactName(String contactName) {
        this.m_mContactName = contactName;
        return 0;
    }

    public final int p_setFriendID(String friendID) {
        this.m_mFriendID = friendID;
        return 0;
    }

    public final String p_getFriendID() {
        return this.m_mFriendID;
    }

    public final String p_getName() {
        return this.m_mName;
    }

    public final int p_getAvatar() {
        return this.m_mAvatar;
    }

    public final int p_getHeadItem() {
        return this.m_mHeadItem;
    }

    public final int p_getHoldItem() {
        return this.m_mHoldItem;
    }

    public final String p_getTag() {
        return this.m_mTag;
    }

    public final int p_getChumColor() {
        return this.m_mChumColor;
    }

    public final int p_getBestWordStamp() {
        return this.m_mBestWordStamp;
    }

    public final int p_getBestWordPoints() {
        return this.m_mBestWordPoints;
    }

    public final String p_getBestWord() {
        return this.m_mBestWord;
    }

    public final int p_getBestGameStamp() {
        return this.m_mBestGameStamp;
    }

    public final int p_getBestGamePoints() {
        return this.m_mBestGamePoints;
    }

    public final String p_getBestGameOpponentID() {
        return this.m_mBestGameOpponentID;
    }

    public final String p_getBestGameOpponentName() {
        return this.m_mBestGameOpponentName;
    }

    public final String p_getPicURL() {
        return this.m_mPicURL;
    }

    public final String p_getContactKeys() {
        return this.m_mContactKeys;
    }

    public final int p_getPortraitStyle1() {
        return this.m_mPortraitStyle1;
    }

    public final int p_getPortraitStyle2() {
        return this.m_mPortraitStyle2;
    }

    public final int p_getPortraitStyle3() {
        return this.m_mPortraitStyle3;
    }

    public final int p_setWins(int wins) {
        this.m_mWins = wins;
        return 0;
    }

    public final int p_getWins() {
        return this.m_mWins;
    }

    public final int p_setLosses(int losses) {
        this.m_mLosses = losses;
        return 0;
    }

    public final int p_getLosses() {
        return this.m_mLosses;
    }

    public final int p_setName(String name) {
        this.m_mName = name;
        return 0;
    }

    // When deferred, the new value is held until p_updateToNewItems is called.
    public final int p_setHeadItem(int headItem, boolean deferred) {
        // An equal value changes nothing, and it leaves any pending m_mNewHeadItem in place. With
        // head 3 and 5 pending, p_setHeadItem(3, false) keeps 5 pending, so a later
        // p_updateToNewItems still switches the head to 5.
        if (headItem != this.m_mHeadItem) {
            if (!deferred) {
                this.m_mHeadItem = headItem;
            } else {
                this.m_mNewHeadItem = headItem;
            }
        }
        return 0;
    }

    public final int p_setHoldItem(int holdItem, boolean deferred) {
        // Same rule as the head item: an unchanged value leaves both the live and the pending hold
        // item as they were.
        if (holdItem != this.m_mHoldItem) {
            if (!deferred) {
                this.m_mHoldItem = holdItem;
            } else {
                this.m_mNewHoldItem = holdItem;
            }
        }
        return 0;
    }

    public final int p_setAvatar(int avatar, boolean deferred) {
        // Same rule as the head item: deferral writes only m_mNewAvatar, and an unchanged avatar
        // is ignored.
        if (avatar != this.m_mAvatar) {
            if (!deferred) {
                this.m_mAvatar = avatar;
            } else {
                this.m_mNewAvatar = avatar;
            }
        }
        return 0;
    }

    public final int p_setChumColor(int chumColor, boolean deferred) {
        if (chumColor != this.m_mChumColor) {
            // Deferral applies only once a colour above zero is set. With m_mChumColor at 0,
            // p_setChumColor(4, true) stores 4 at once and leaves m_mNewChumColor untouched.
            if (!deferred || this.m_mChumColor <= 0) {
                this.m_mChumColor = chumColor;
            } else {
                this.m_mNewChumColor = chumColor;
            }
        }
        return 0;
    }

    public final int p_setPotraitStyle(int style1, int style2, int style3) {
        // All three styles are replaced together, with no check against the current values.
        this.m_mPortraitStyle1 = style1;
        this.m_mPortraitStyle2 = style2;
        this.m_mPortraitStyle3 = style3;
        return 0;
    }

    public final int p_setBestWordStamp(int stamp) {
        this.m_mBestWordStamp = stamp;
        return 0;
    }

    public final int p_setBestWordPoints(int points) {
        this.m_mBestWordPoints = points;
        return 0;
    }

    public final int p_setBestWord(String word) {
        this.m_mBestWord = word;
        return 0;
    }

    public final int p_setBestGameStamp(int stamp) {
        this.m_mBestGameStamp = stamp;
        return 0;
    }

    public final int p_setBestGamePoints(int points) {
        this.m_mBestGamePoints = points;
        return 0;
    }

    public final int p_setBestGameOpponentID(String opponentID) {
        this.m_mBestGameOpponentID = opponentID;
        return 0;
    }

    public final int p_setBestGameOpponentName(String opponentName) {
        this.m_mBestGameOpponentName = opponentName;
        return 0;
    }

    public final int p_setTotalPoints(int totalPoints) {
        this.m_mTotalPoints = totalPoints;
        return 0;
    }

    public final int p_setTag(String tag) {
        this.m_mTag = tag;
        return 0;
    }

    public final int p_setRibbonWeek(int week) {
        this.m_mRibbonWeek = week;
        return 0;
    }

    public final int p_setRibbonPlace(int place) {
        this.m_mRibbonPlace = place;
        return 0;
    }

    public final int p_getRibbonWeek() {
        return this.m_mRibbonWeek;
    }

    public final int p_getRibbonPlace() {
        return this.m_mRibbonPlace;
    }

    public final int p_setPicURL(String picURL) {
        this.m_mPicURL = picURL;
        return 0;
    }

    public final String p_getPicData() {
        return this.m_mPicData;
    }

    public final int p_getPicDataSize() {
        return this.m_mPicDataSize;
    }

    public final int p_setPicData(String picData, int size) {
        // The same string is stored as both data and source, and the size is kept as passed rather
        // than measured from the string.
        this.m_mPicDataSource = picData;
        this.m_mPicDataSize = size;
        this.m_mPicData = picData;
        return 0;
    }

    public final String p_getPicDataSource() {
        return this.m_mPicDataSource;
    }

    public final int p_getLastGameTime() {
        return this.m_mLastGameTime;
    }

    public final int p_setLastGameTime(int time) {
        this.m_mLastGameTime = time;
        return 0;
    }

    public final int p_setNewFriend(boolean isNewFriend) {
        this.m_mIsNewFriend = isNewFriend;
        return 0;
    }

    public final boolean p_isNewFriend() {
        return this.m_mIsNewFriend;
    }

    public final int p_setLastUpdateTime(int time) {
        this.m_mLastUpdateTime = time;
        return 0;
    }

    public final int p_setContactKeys(String contactKeys) {
        this.m_mContactKeys = contactKeys;
        return 0;
    }

    public final boolean p_hasNewItems() {
        // A deferred set with a negative value is stored but never counts as pending here, and
        // p_updateToNewItems skips it too.
        return this.m_mNewHeadItem >= 0 || this.m_mNewHoldItem >= 0 || this.m_mNewAvatar >= 0 || this.m_mNewChumColor >= 0;
    }

    public final int p_updateToNewItems() {
        // Each pending value is copied into its live field and its slot is reset to -1, so a
        // second call does nothing until new deferred sets arrive.
        if (this.m_mNewHeadItem >= 0) {
            this.m_mHeadItem = this.m_mNewHeadItem;
            this.m_mNewHeadItem = -1;
        }
        if (this.m_mNewHoldItem >= 0) {
            this.m_mHoldItem = this.m_mNewHoldItem;
            this.m_mNewHoldItem = -1;
        }
        if (this.m_mNewAvatar >= 0) {
            this.m_mAvatar = this.m_mNewAvatar;
            this.m_mNewAvatar = -1;
        }
        if (this.m_mNewChumColor >= 0) {
            this.m_mChumColor = this.m_mNewChumColor;
            this.m_mNewChumColor = -1;
        }
        return 0;
    }

    // Fields are read according to the record version they were saved with.
    public final int p_load(c_ByteRecordReader reader, int version, int unused) {
        // Reads must follow the order in which the record was written. Fields absent from an older
        // version keep whatever this object already held; for example, a version 1 record leaves
        // m_mChumColor, the items and both stamps untouched.
        this.m_mFriendID = reader.p_readString();
        this.m_mName = reader.p_readString();
        this.m_mAvatar = reader.p_readInt();
        if (version >= 9) {
            this.m_mChumColor = reader.p_readInt();
        }
        if (version >= 10) {
            this.m_mHeadItem = reader.p_readInt();
            this.m_mHoldItem = reader.p_readInt();
        }
        this.m_mBestWord = reader.p_readString();
        this.m_mBestWordPoints = reader.p_readInt();
        if (version >= 2) {
            this.m_mBestWordStamp = reader.p_readInt();
        }
        this.m_mBestGameOpponentID = reader.p_readString();
        if (version >= 3) {
            this.m_mBestGameOpponentName = reader.p_readString();
        }
        this.m_mBestGamePoints = reader.p_readInt();
        if (version >= 2) {
            this.m_mBestGameStamp = reader.p_readInt();
        }
        if (version >= 4) {
            this.m_mTotalPoints = reader.p_readInt();
        }
        if (version >= 11) {
            // Level is recalculated only when XP is read, so for records before version 11
            // m_mLevel keeps its previous value.
            this.m_mXP = reader.p_readInt();
            p_calcLevel();
        }
        if (version >= 5) {
            this.m_mPicURL = reader.p_readString();
        }
        if (version >= 6) {
            this.m_mContactName = reader.p_readString();
        }
        if (version >= 8) {
            this.m_mContactKeys = reader.p_readString();
        }
        // Avatars from records up to version 11 are shifted by 200.
        if (version <= 11 && this.m_mAvatar < 2000) {
            // For example, a version 11 record with avatar 5 yields 205. A value of 2000 or more,
            // or any record from version 12 on, is kept as read.
            this.m_mAvatar += 200;
        }
        if (version >= 13) {
            this.m_mRibbonWeek = reader.p_readInt();
            this.m_mRibbonPlace = reader.p_readInt();
        }
        if (version >= 15) {
            // Wins and losses come before the version 14 flag, so the write order, not the version
            // number, decides each field's position.
            this.m_mWins = reader.p_readInt();
            this.m_mLosses = reader.p_readInt();
        }
        if (version >= 14) {
            this.m_mIsNewFriend = reader.p_readBool();
        }
        if (version >= 101) {
            this.m_mCreatedStamp = reader.p_readInt();
        }
        if (version >= 104) {
            // Pending head and hold items arrive at version 104, and pending avatar and colour
            // only at 106. A version 104 or 105 record therefore leaves the last two slots as they
            // were.
            this.m_mNewHeadItem = reader.p_readInt();
            this.m_mNewHoldItem = reader.p_readInt();
        }
        // Version 105 records carry two ints that are skipped.
        if (version == 105) {
            reader.p_readInt();
            reader.p_readInt();
        }
        if (version >= 106) {
            this.m_mNewAvatar = reader.p_readInt();
            this.m_mNewChumColor = reader.p_readInt();
        }
        return 0;
    }

    public final int p_save(c_ByteRecordWriter writer) {
        // Writes fields in the same order as p_load reads a record of version 106 or later, so the
        // two methods must change together. Stats, level and picture data are not written.
        writer.p_writeString(this.m_mFriendID);
        writer.p_writeString(this.m_mName);
        writer.p_writeInt(this.m_mAvatar);
        writer.p_writeInt(this.m_mChumColor);
        writer.p_writeInt(this.m_mHeadItem);
        writer.p_writeInt(this.m_mHoldItem);
        writer.p_writeString(this.m_mBestWord);
        writer.p_writeInt(this.m_mBestWordPoints);
        writer.p_writeInt(this.m_mBestWordStamp);
        writer.p_writeString(this.m_mBestGameOpponentID);
        writer.p_writeString(this.m_mBestGameOpponentName);
        writer.p_writeInt(this.m_mBestGamePoints);
        writer.p_writeInt(this.m_mBestGameStamp);
        writer.p_writeInt(this.m_mTotalPoints);
        writer.p_writeInt(this.m_mXP);
        writer.p_writeString(this.m_mPicURL);
        writer.p_writeString(this.m_mContactName);
        writer.p_writeString(this.m_mContactKeys);
        writer.p_writeInt(this.m_mRibbonWeek);
        writer.p_writeInt(this.m_mRibbonPlace);
        writer.p_writeInt(this.m_mWins);
        writer.p_writeInt(this.m_mLosses);
        writer.p_writeInt(this.m_mIsNewFriend ? 1 : 0);
        writer.p_writeInt(this.m_mCreatedStamp);
        writer.p_writeInt(this.m_mNewHeadItem);
        writer.p_writeInt(this.m_mNewHoldItem);
        writer.p_writeInt(this.m_mNewAvatar);
        writer.p_writeInt(this.m_mNewChumColor);
        return 0;
    }
}
