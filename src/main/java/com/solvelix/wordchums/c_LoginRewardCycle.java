package com.solvelix.wordchums;

// Persisted weekly gift bag. The bag holds the entries still available this week;
// rolling picks random bag entries for the 3 boxes and a claim removes the chosen one.
class c_LoginRewardCycle
{
	// Number of gifts claimed so far.
	int m_giftCount;
	
	// Week index the bag was built for; -1 = never built.
	int m_bagWeek;
	
	// Multiset of encoded entries still available in the current week's bag.
	c_IntStack m_bag;
	
	// Per-type granted quantities in the current week (checked against the caps).
	int[] m_granted;
	
	public c_LoginRewardCycle()
	{
		m_giftCount=0;
		m_bagWeek=-1;
		m_bag=(new c_IntStack()).m_IntStack_new2();
		m_granted=new int[3];
	}
	
	// Encoded bag entry: the type, plus 10 for a spotlight entry.
	public static int m_MakeEntry( int type, boolean spotlight ){
		if(spotlight){
			return type+10;
		}
		return type;
	}
	
	/**
	 * Strips the spotlight offset, so 12 gives 2. This only holds while types stay below 10.
	 */
	public static int m_EntryType( int entry ){
		return entry%10;
	}
	
	/**
	 * Any entry of 10 or more counts as spotlight. Regular entries are 0..2.
	 */
	public static boolean m_IsSpotlight( int entry ){
		return entry>=10;
	}
	
	public static boolean m_IsValidType( int type ){
		return type>=0 && type<3;
	}
	
	/**
	 * Returns 0 for a count of 0 or 1, so callers must not index an empty stack with the result.
	 */
	public static int m_RandomIndex( int count ){
		if(count<=1){
			return 0;
		}
		// The Min keeps the index at most count-1.
		return bb_math.g_Min((int)bb_random.g_Rnd3(count),count-1);
	}
	
	/**
	 * In-place Fisher–Yates shuffle: each position i swaps with a random j in 0..i.
	 */
	public static void m_Shuffle( c_IntStack stack ){
		for(int i=stack.p_Length()-1;i>=1;i=i-1){
			int j=m_RandomIndex(i+1);
			int t=stack.p_Get2(i);
			stack.p_Set4(i,stack.p_Get2(j));
			stack.p_Set4(j,t);
		}
	}
	
	public static String m_TypeName( int type ){
		if(type==0){
			return "bomb";
		}
		if(type==1){
			return "hint";
		}
		if(type==2){
			return "ticket";
		}
		return "";
	}
	
	/**
	 * Case-insensitive inverse of m_TypeName. Unknown names give -1, which m_IsValidType rejects.
	 */
	public static int m_TypeFromName( String name ){
		String n=name.toLowerCase();
		if(n.compareTo("bomb")==0){
			return 0;
		}
		if(n.compareTo("hint")==0){
			return 1;
		}
		if(n.compareTo("ticket")==0){
			return 2;
		}
		return -1;
	}
	
	public final int p_GiftCount(){
		return m_giftCount;
	}
	
	public final int p_CycleDay(){
		// 1..7 — day 7 of each week is the spotlight day.
		return m_giftCount%7+1;
	}
	
	/**
	 * Week 0 covers gifts 0..6. For example, giftCount 15 gives week 2, day 2.
	 */
	public final int p_WeekIndex(){
		return m_giftCount/7;
	}
	
	/**
	 * Caps apply per week, because p_EnsureBag zeroes m_granted when it builds a new week's bag.
	 */
	public final boolean p_CanGrant( c_LoginRewardConfigData cfg, int type, int qty ){
		if(!m_IsValidType(type)){
			return false;
		}
		return m_granted[type]+qty<=cfg.p_Cap(type);
	}
	
	// Builds the week's bag on first use of the week and resets the granted counts;
	// the spotlight type's entries are extra.
	public final void p_EnsureBag( c_LoginRewardConfigData cfg ){
		// The bag is rebuilt only when the week changes, so claims within a week draw down the
		// same bag.
		if(m_bagWeek==p_WeekIndex()){
			return;
		}
		m_bag.p_Clear();
		for(int t=0;t<3;t=t+1){
			for(int pi=0;pi<cfg.p_PlanCount(t);pi=pi+1){
				m_bag.p_Push95(m_MakeEntry(t,false));
			}
			m_granted[t]=0;
		}
		int spotlightType=cfg.p_SpotlightType(p_WeekIndex());
		if(m_IsValidType(spotlightType)){
			for(int pi2=0;pi2<cfg.p_SpotlightCount();pi2=pi2+1){
				m_bag.p_Push95(m_MakeEntry(spotlightType,true));
			}
		}
		m_bagWeek=p_WeekIndex();
	}
	
	// Rolls the 3 gift boxes from the bag. Spotlight entries come up on day 7 and
	// regular ones on other days, falling back to the whole bag and then to every
	// type still under its cap.
	public final int[] p_RollBoxes( c_LoginRewardConfigData cfg ){
		p_EnsureBag(cfg);
		boolean wantSpotlight=p_CycleDay()==7;
		c_IntStack stack=(new c_IntStack()).m_IntStack_new2();
		c_Enumerator22 it=m_bag.p_ObjectEnumerator();
		while(it.p_HasNext()){
			int entry=it.p_NextObject();
			// First pool holds entries of today's kind (spotlight on day 7) whose type can still
			// take one more.
			if(m_IsSpotlight(entry)==wantSpotlight && p_CanGrant(cfg,m_EntryType(entry),1)){
				stack.p_Push95(entry);
			}
		}
		if(stack.p_IsEmpty()){
			c_Enumerator22 it2=m_bag.p_ObjectEnumerator();
			while(it2.p_HasNext()){
				int entry2=it2.p_NextObject();
				if(p_CanGrant(cfg,m_EntryType(entry2),1)){
					stack.p_Push95(entry2);
				}
			}
		}
		if(stack.p_IsEmpty()){
			// Last resort uses regular entries that are not in the bag, so p_RecordClaim finds
			// nothing to remove for them.
			for(int t=0;t<3;t=t+1){
				if(p_CanGrant(cfg,t,1)){
					stack.p_Push95(m_MakeEntry(t,false));
				}
			}
			if(stack.p_IsEmpty()){
				// Every reward type is at its cap — nothing to gift.
				return new int[]{};
			}
		}
		m_Shuffle(stack);
		c_Stack30 rolled=(new c_IntStack()).m_IntStack_new2();
		// Tracks stack positions rather than values, so the second pass can reuse equal values
		// from other positions.
		boolean[] used=new boolean[stack.p_Length()];
		// The first pass keeps boxes distinct when the pool allows it.
		boolean[] passes=new boolean[]{true,false};
		for(boolean distinct : passes){
			for(int i=0;i<stack.p_Length();i=i+1){
				if(rolled.p_Length()==3){
					break;
				}
				if(used[i] || (distinct && rolled.p_Contains3(stack.p_Get2(i)))){
					continue;
				}
				rolled.p_Push95(stack.p_Get2(i));
				used[i]=true;
			}
		}
		// Pools smaller than 3 are padded with repeats. A pool of one entry yields that entry
		// three times.
		while(rolled.p_Length()<3){
			rolled.p_Push95(stack.p_Get2(m_RandomIndex(stack.p_Length())));
		}
		return rolled.p_ToArray();
	}
	
	// Records a successful claim: removes the entry from the bag, counts the
	// granted quantity against the caps, advances the cycle.
	public final void p_RecordClaim( int entry, int qty ){
		// Removes only the first matching copy. An entry missing from the bag still counts toward
		// the caps and advances the day.
		int at=m_bag.p_Find4(entry,0);
		if(at>=0){
			m_bag.p_Remove(at);
		}
		p_AddGranted(m_EntryType(entry),qty);
		m_giftCount=m_giftCount+1;
	}
	
	public final void p_AddGranted( int type, int qty ){
		if(m_IsValidType(type)){
			m_granted[type]+=qty;
		}
	}
	
	/**
	 * Negative counts clamp to 0. A count in another week makes m_bagWeek stale.
	 */
	public final void p_GiftCount2( int n ){
		m_giftCount=bb_math.g_Max(0,n);
		// The bag is rebuilt for the current week on next use.
	}
	
	public final void p_Reset(){
		m_giftCount=0;
		m_bagWeek=-1;
		m_bag.p_Clear();
		for(int t=0;t<3;t=t+1){
			m_granted[t]=0;
		}
	}
	
	public final c_EnJsonObject p_ToJson(){
		c_EnJsonObject obj=(new c_EnJsonObject()).m_EnJsonObject_new();
		obj.p_Set13("gi",m_giftCount);
		obj.p_Set13("bw",m_bagWeek);
		c_EnJsonArray bag=(new c_EnJsonArray()).m_EnJsonArray_new();
		c_Enumerator22 it=m_bag.p_ObjectEnumerator();
		while(it.p_HasNext()){
			bag.p_Add3(it.p_NextObject());
		}
		obj.p_Set9("bag",bag);
		c_EnJsonArray granted=(new c_EnJsonArray()).m_EnJsonArray_new();
		for(int t=0;t<3;t=t+1){
			granted.p_Add3(m_granted[t]);
		}
		obj.p_Set9("gc",granted);
		return obj;
	}
	
	public final void p_FromJson( c_EnJsonObject obj ){
		p_Reset();
		if(obj==null){
			return;
		}
		m_giftCount=bb_math.g_Max(0,obj.p_GetInt2("gi",0));
		// bw is kept as stored. If it differs from the loaded week index, the next use rebuilds
		// the bag and discards the loaded entries.
		m_bagWeek=obj.p_GetInt2("bw",-1);
		c_EnJsonArray bag=obj.p_GetArray2("bag");
		if(bag!=null){
			for(int i=0;i<bag.p_Length();i=i+1){
				int entry=bag.p_GetInt(i,-1);
				// Only checks the type after %10, so 12 is kept as a spotlight entry of type 2.
				if(entry>=0 && m_IsValidType(m_EntryType(entry))){
					m_bag.p_Push95(entry);
				}
			}
		}
		c_EnJsonArray granted=obj.p_GetArray2("gc");
		if(granted!=null){
			// Reads at most 3 counts. Missing ones stay 0 from p_Reset, and negatives clamp to 0.
			for(int t=0;t<bb_math.g_Min(3,granted.p_Length());t=t+1){
				m_granted[t]=bb_math.g_Max(0,granted.p_GetInt(t,0));
			}
		}
	}
}
