/*
 * Gathers the app's static helpers in one class. Most methods are thin pass-throughs to NativeUtil
 * or bb_app for platform work such as app stores, preferences, notifications, the clipboard and
 * device details. The rest are self-contained Java: number and duration formatting, easing curves
 * over a 0..1 ratio, array builders, hex and URL escaping, and UTC date parsing. The date helpers
 * build on one another: LeapYear feeds DaysInMonth, which the ISO parser uses to check days, and
 * UTC8601String reads the array that UTCDate fills. EncodeUrl needs the static table m_cUrlSafe
 * filled before it runs, since nothing in this class assigns it.
 */
package com.solvelix.wordchums;

class c_Util extends Object{
    /**
     * Lookup indexed by character code. A nonzero entry lets EncodeUrl copy that character through
     * unescaped. Codes at or beyond the table's length are always escaped, or turned into '+' for
     * a space. The table must be assigned before EncodeUrl is called.
     */
    static int[] m_cUrlSafe;

    public static void m_ExitApp(){
        bb_app.g_EndApp();
    }
    
    public static boolean m_AppExists( String identifier ){
        return NativeUtil.AppExists( identifier );
    }

    public static void m_OpenAppStore( String pName,int pId,boolean pAskLeave,boolean pUseMarket ){
        NativeUtil.OpenAppStore( pName,pId,pAskLeave,pUseMarket );
    }
    /**
     * Always returns 0; whatever the native call does is not reported back.
     */
    public static int m_OpenApp( String pIdentifier ){
        NativeUtil.OpenApp( pIdentifier );
        return 0;
    }
    public static void m_CopyToClipboard( String pText ){
        NativeUtil.CopyToClipboard( pText );
    }
    
    public static String m_GetVendorID(){
		return "";
    }
    
    public static String m_GetDevice(){
        return NativeUtil.GetDevice();
    }
    
    public static String m_GetLocale(){
        return NativeUtil.GetLocale();
    }
    
    public static void m_OnCreate(){
        NativeUtil.OnCreate();
    }
    
    public static void m_SetOrientationPortrait(){
        NativeUtil.SetOrientationPortrait();
    }
    
    public static void m_ForceCrash(){
        NativeUtil.ForceCrash();
    }
    
    /**
     * Always returns 0 regardless of the native call.
     */
    public static int m_SetBadgeNumber( int number ){
        NativeUtil.SetBadgeNumber( number );
        return 0;
    }
        
    public static void m_RegisterForNotification(){
        NativeUtil.RegisterForNotification();
    }
    
        
    public static boolean m_HasNotificationPermission(){
        return NativeUtil.HasNotificationPermission();
    }

    public static boolean m_AndroidVersionNeedsNotificationPrompt(){
        return NativeUtil.AndroidVersionNeedsNotificationPrompt();
    }
    
    public static boolean m_IsKindle(){
        return NativeUtil.IsKindle();
    }

    public static boolean m_ExternalInstall(){
        return NativeUtil.ExternalInstall();
    }

    public static float m_TimeSinceStartup(){
        return NativeUtil.TimeSinceStartup();
    }

    public static String m_GetOSVersion(){
        return NativeUtil.GetOSVersion();
    }

    public static String m_GetDeviceModel(){
        return NativeUtil.GetDeviceModel();
    }
    
    public static String m_MusicExtension(){
        return NativeUtil.MusicExtension();
    } 
    
    public static String m_SoundExtension(){
        return NativeUtil.SoundExtension();
    }

    public static float m_TimeZone(){
        return NativeUtil.TimeZone();
    }

    public static void m_StartTiming(){
        // Empty
    }
    
    public static int m_Microsecs(){
        return NativeUtil.Microsecs();
    }
    
    public static int m_StartTracing( String filename ){
        return 0;
    }
    
    public static int m_StopTracing(){
        return 0;
    }
    
    public static int m_Millisecs(){
        return bb_app.g_Millisecs();
    }
    
    // Logging functions
    
    public static int m_Log( String msg ){
        return 0;
    }
    
    public static int m_Log2( String msg,int source ){
        return 0;
    }
    
    public static int m_Log3( String msg,boolean source ){
        return 0;
    }
    
    public static int m_Log4( String msg,float source ){
        return 0;
    }
    
    public static int m_Log5( String msg,String source ){
        return 0;
    }
    
    // File functions
    
    public static boolean m_FileExists( String filename ){
        return NativeUtil.FileExists( filename );
    }

    public static void m_LaunchBrowser( String url ){
        bb_app.g_OpenUrl( url );
    }
    
    public static void m_Vibrate(){
        NativeUtil.Vibrate();
    }

    public static void m_ShareImage( int[] pixels,int width,int height ){
    
    }
    
    public static void m_ShareText( String defaultText,String info ){
        NativeUtil.ShareText( defaultText,info );
    }

    public static String m_DecodeString( String text ){
        return NativeUtil.DecodeString( text );
    }

    public static String m_EncodeString( String text ){
        return NativeUtil.EncodeString( text );
    }
    
    public static String m_ToStr62( String text ){
        return NativeUtil.ToStr62( text );
    }

    /**
     * Formats a float with exactly pad decimals. It rounds the absolute value to a whole count of
     * 10^-pad units and inserts the point into that digit string. The sign is added back last, so
     * rounding is half-up on magnitude: -1.5 with pad 0 gives "-2". A negative pad is treated as
     * 0.
     */
    public static String m_FloatToText( float number,int pad ){
        if( pad<0 ){
            pad = 0;
        }
        // p is the scale 10^pad; for pad 0 it is 1, so the value is just rounded to a whole
        // number.
        float p = bb_enif.g_EnIf3( pad==0,1.0f,(float)(Math.pow( 10.0,(float)pad )) );
        // Adding 0.5 before the int cast rounds to nearest. Example: 3.14159 with pad 2 gives
        // 314.159 + 0.5, truncated to 314. Very large products saturate at Integer.MAX_VALUE under
        // Java's float-to-int cast.
        int c = (int)(bb_math.g_Abs2( number )*p + 0.5f);
        String t = String.valueOf( c );
        if( pad>0 ){
            // With enough digits, the last pad digits become the fraction, so "314" becomes "3" +
            // "." + "14". When the digit count equals pad the integer part is empty: 0.5 with pad
            // 2 gives ".50".
            if( t.length()>=pad ){
                t = bb_std_lang.slice( t,0,-pad ) + "." + bb_std_lang.slice( t,-pad );
            }else{
                // With too few digits, the fraction is left-filled with zeros and no integer digit
                // is written, so 0.05 with pad 2 (c = 5) gives ".05".
                String u = "";
                for( int i = t.length();i<pad;i=i+1 ){
                    u = u + "0";
                }
                t = "." + u + t;
            }
        }
        if( number<0.0f ){
            t = "-" + t;
        }
        return t;
    }

    public static void m_StoreRecordString( String pKey,String pValue ){
        NativeUtil.StoreRecordString( pKey,pValue );
    }

    public static String m_GetRecordString( String pKey ){
        return NativeUtil.GetRecordString( pKey );
    }

    public static String m_GetPref( String pKey ){
        return NativeUtil.GetPref( pKey );
    }

    public static int m_GetRemainingDiskSpace(){
        return NativeUtil.GetRemainingDiskSpace();
    }

    public static String m_Hash( String text ){
        return bb_md5.g_MD5( text );
    }

    public static void m_SetPermaString( String pKey,String pValue ){
        NativeUtil.SetPermaString( pKey,pValue );
    }

    public static void m_SetPref( String pKey,String pValue ){
        NativeUtil.SetPref( pKey,pValue );
    }

    /**
     * Builds a rectangular array. The first argument is the outer length (rows) and the second the
     * length of each row, and Java zero-fills every element. A zero first argument gives an empty
     * outer array.
     */
    public static int[][] m_MakeIntArray2( int sizeInnerDimension,int sizeOuterDimension ){
        int[][] res = new int[sizeInnerDimension][];
        for( int i = 0;i<sizeInnerDimension;i=i+1 ){
            res[i] = new int[sizeOuterDimension];
        }
        return res;
    }

    public static boolean[][] m_MakeBoolArray2( int sizeInnerDimension,int sizeOuterDimension ){
        boolean[][] res = new boolean[sizeInnerDimension][];
        for( int i = 0;i<sizeInnerDimension;i=i+1 ){
            res[i] = new boolean[sizeOuterDimension];
        }
        return res;
    }

    /**
     * Allocates every row and plane separately, giving sizeDim1 x sizeDim2 x sizeDim3 zeros with
     * no sub-array shared between indices.
     */
    public static int[][][] m_MakeIntArray3( int sizeDim1,int sizeDim2,int sizeDim3 ){
        int[][][] res = new int[sizeDim1][][];
        for( int i = 0;i<sizeDim1;i=i+1 ){
            int[][] t0 = new int[sizeDim2][];
            for( int j = 0;j<sizeDim2;j=j+1 ){
                t0[j] = new int[sizeDim3];
            }
            res[i] = t0;
        }
        return res;
    }

    public static boolean[][][] m_MakeBoolArray3( int sizeDim1,int sizeDim2,int sizeDim3 ){
        boolean[][][] res = new boolean[sizeDim1][][];
        for( int i = 0;i<sizeDim1;i=i+1 ){
            boolean[][] t0 = new boolean[sizeDim2][];
            for( int j = 0;j<sizeDim2;j=j+1 ){
                t0[j] = new boolean[sizeDim3];
            }
            res[i] = t0;
        }
        return res;
    }

    /**
     * Zeroes only the region [0,size1) x [0,size2) and leaves cells outside it untouched. Sizes
     * beyond the real bounds raise ArrayIndexOutOfBoundsException. Always returns 0.
     */
    public static int m_ClearIntArray2( int[][] array,int size1,int size2 ){
        for( int i = 0;i<size1;i=i+1 ){
            for( int j = 0;j<size2;j=j+1 ){
                array[i][j] = 0;
            }
        }
        return 0;
    }

    public static int m_ClearBoolArray2( boolean[][] array,int size1,int size2 ){
        for( int i = 0;i<size1;i=i+1 ){
            for( int j = 0;j<size2;j=j+1 ){
                array[i][j] = false;
            }
        }
        return 0;
    }

    public static int m_ClearIntArray3( int[][][] array,int size1,int size2,int size3 ){
        for( int i = 0;i<size1;i=i+1 ){
            for( int j = 0;j<size2;j=j+1 ){
                for( int k = 0;k<size3;k=k+1 ){
                    array[i][j][k] = 0;
                }
            }
        }
        return 0;
    }

    public static int m_ClearBoolArray3( boolean[][][] array,int size1,int size2,int size3 ){
        for( int i = 0;i<size1;i=i+1 ){
            for( int j = 0;j<size2;j=j+1 ){
                for( int k = 0;k<size3;k=k+1 ){
                    array[i][j][k] = false;
                }
            }
        }
        return 0;
    }

    /**
     * Copies a zero-terminated int string. size is first clamped to the src length and then to the
     * dest length, and that many entries are copied.
     */
    public static void m_CopyCStr( int[] dest,int[] src,int size ){
        int t = bb_std_lang.length( dest );
        int t2 = bb_std_lang.length( src );
        if( size>t2 ){
            size = t2;
        }
        if( size>t ){
            size = t;
        }
        for( int i = 0;i<size;i=i+1 ){
            dest[i] = src[i];
        }
        // The terminator is written only when dest has room after the copied part. Example: dest
        // length 10, src length 3 and size 5 clamp to 3 and set dest[3] = 0. With dest length 4,
        // src length 10 and size 8, size clamps to 4 and no terminator fits.
        if( size<t ){
            dest[size] = 0;
        }
    }

    /**
     * Reads up to len ints from src starting at index, turning each into a char, and stops early
     * at the first 0. A len of -1 means read to the end of the array. The caller must keep index +
     * len within the array unless a 0 comes first.
     */
    public static String m_FromCStr( int[] src,int len,int index ){
        int t = index;
        if( len==-1 ){
            len = bb_std_lang.length( src )-index;
        }
        String t2 = "";
        int t3 = t+len;
        while( t<t3 ){
            int t4 = src[t];
            if( t4==0 ){
                break;
            }
            // The cast keeps only the low 16 bits of each int.
            t2 = t2 + String.valueOf( (char)(t4) );
            t = t + 1;
        }
        return t2;
    }

    /**
     * Substitutes fmts[0] for "{0}", fmts[1] for "{1}" and so on through bb_std_lang.replace, in
     * order, so "a {0} b {1}" with ["x","y"] becomes "a x b y". An empty str returns "" and an
     * empty fmts returns str unchanged. Because the replacements run in sequence, inserted text
     * that itself contains a later placeholder such as "{1}" is replaced on a later pass.
     */
    public static String m_FormatString( String str,String[] fmts ){
        if( str.compareTo( "" )==0 ){
            return "";
        }
        if( (fmts.length)==0 || !(bb_std_lang.length( fmts )>0) ){
            return str;
        }
        int iargs = 0;
        String[] t_ = fmts;
        int t_2 = 0;
        while( t_2<bb_std_lang.length( t_ ) ){
            String t = t_[t_2];
            t_2 = t_2 + 1;
            str = bb_std_lang.replace( str,"{"+String.valueOf( iargs )+"}",t );
            iargs += 1;
        }
        return str;
    }

    /**
     * Puts one space between adjacent characters, so "abc" becomes "a b c". An empty string
     * returns "" and a single character comes back as it was.
     */
    public static String m_SpaceOut( String pString,int pPad ){
        if( pString.length()==0 ){
            return "";
        }
        String result = bb_std_lang.slice( pString,0,1 );
        for( int i = 1;i<pString.length();i=i+1 ){
            result = result + " " + bb_std_lang.slice( pString,i,i+1 );
        }
        return result;
    }

    /**
     * Left-pads pText with pChar up to pDigits characters: ("7", 3, "0") gives "007". Text already
     * that long is returned unchanged. pChar is appended once per missing position, so a
     * multi-character pChar makes the result longer than pDigits.
     */
    public static String m_PadOut( String pText,int pDigits,String pChar ){
        String result = "";
        if( pText.length()>=pDigits ){
            return pText;
        }
        int dashes = pDigits-pText.length();
        for( int i = 0;i<dashes;i=i+1 ){
            result = result + pChar;
        }
        result = result + pText;
        return result;
    }

    /**
     * Uses String.toLowerCase with the default locale and keeps only the first char. Locale rules
     * therefore apply, and a mapping that expands to several chars is cut to its first.
     */
    public static int m_CharLower( int pChar ){
        return String.valueOf( (char)(pChar) ).toLowerCase().charAt( 0 );
    }

    public static int m_CharUpper( int pChar ){
        return String.valueOf( (char)(pChar) ).toUpperCase().charAt( 0 );
    }

    /**
     * Maps '0'-'9' (48-57), 'A'-'F' (65-70) and 'a'-'f' (97-102) to 0..15; for example, 'C' (67)
     * gives 67 - 65 + 10 = 12. Any other code is passed to bb_std_lang.error and, if that returns,
     * yields 0.
     */
    public static int m_HexCharToInt( int pChar ){
        if( pChar>=48 && pChar<=57 ){
            return pChar-48;
        }else{
            if( pChar>=65 && pChar<=70 ){
                return pChar-65+10;
            }else{
                if( pChar>=97 && pChar<=102 ){
                    return pChar-97+10;
                }else{
                    bb_std_lang.error( "unexpected hex character "+String.valueOf( (char)(pChar) )+" ("+String.valueOf( pChar )+")" );
                    return 0;
                }
            }
        }
    }

    /**
     * Accumulates digits most significant first: "1F" gives 1*16 + 15 = 31. An empty string gives
     * 0, and more than eight digits wrap around in int arithmetic.
     */
    public static int m_HexToInt( String pHexString ){
        int result = 0;
        for( int i = 0;i<pHexString.length();i=i+1 ){
            int chHex = m_HexCharToInt( pHexString.charAt( i ) );
            result = result*16 + chHex;
        }
        return result;
    }

    /**
     * Empty input returns 0 without calling the native parser.
     */
    public static int m_StrToInt( String pString ){
        if( pString.length()==0 ){
            return 0;
        }
        return NativeUtil.StrToInt( pString );
    }

    /**
     * Quadratic ease-in-out over a 0..1 ratio. The first half is 2r^2 and the second half mirrors
     * it, so 0 -> 0, 0.25 -> 0.125, 0.5 -> 0.5, 0.75 -> 0.875 and 1 -> 1. The curves below build
     * their segments from this one or from CalcAccelerate.
     */
    public static float m_CalcSoft( float pRatio ){
        if( pRatio<0.5f ){
            return (2.0f * pRatio) * (2.0f * pRatio) * 0.5f;
        }else{
            return 1.0f - (2.0f * (1.0f - pRatio)) * (2.0f * (1.0f - pRatio)) * 0.5f;
        }
    }

    /**
     * Quadratic curve that is steepest at 0 and flattens toward 1: 0.5 gives 1 - 0.25 = 0.75.
     */
    public static float m_CalcAccelerate( float pRatio ){
        return 1.0f-(1.0f-pRatio)*(1.0f-pRatio);
    }

    /**
     * Squares the ratio, so it starts slowly: 0.5 gives 0.25.
     */
    public static float m_CalcDecelerate( float pRatio ){
        return pRatio * pRatio;
    }

    /**
     * Three segments. From 0 to 0.2 the value rises to a small hump of 0.1, from 0.2 to 0.4 it
     * falls back to 0, and after 0.4 it climbs linearly to 1. Example: 0.3 gives
     * CalcAccelerate(0.5) * 0.1 = 0.075, and 0.7 gives 0.3 / 0.6 = 0.5. Ratios at or below 0 give
     * 0.
     */
    public static float m_CalcBounce( float pRatio ){
        float result = 0.0f;
        if( pRatio>0.4f ){
            result = (pRatio - 0.4f) / 0.6f;
        }else{
            if( pRatio>0.2f ){
                result = m_CalcAccelerate( 1.0f - (pRatio - 0.2f) / 0.2f )*0.1f;
            }else{
                if( pRatio>0.0f ){
                    result = m_CalcAccelerate( pRatio / 0.2f )*0.1f;
                }
            }
        }
        return result;
    }

    public static float m_CalcBloop( float pRatio ){
        // The ratio is reversed, shaped, then reversed again. The output is 0 at ratio 0, dips to
        // 1 - 1.15 = -0.15 at ratio 0.4, and ends at 1 at ratio 1. Example: ratio 0.7 gives 1 -
        // CalcSoft(0.5) * 1.15 = 0.425.
        pRatio = 1.0f - pRatio;
        float bloop_scale = 1.15f;
        float result = 0.0f;
        if( pRatio<0.6f ){
            result = result + (m_CalcSoft( pRatio / 0.6f ) * bloop_scale);
        }else{
            result = result + (bloop_scale - (m_CalcSoft( (pRatio - 0.6f) / 0.4f ) * 0.15f));
        }
        return 1.0f - result;
    }

    /**
     * Same shape as CalcBounce with the breakpoints halved to 0.1 and 0.2 and a hump of only
     * 0.025. After 0.2 the value rises linearly from 0 to 1.
     */
    public static float m_CalcSmallBounce( float pRatio ){
        float result = 0.0f;
        if( pRatio>0.2f ){
            result = (pRatio - 0.2f) / 0.8f;
        }else{
            if( pRatio>0.1f ){
                result = m_CalcAccelerate( 1.0f - (pRatio - 0.1f) / 0.1f )*0.025f;
            }else{
                if( pRatio>0.0f ){
                    result = m_CalcAccelerate( pRatio / 0.1f )*0.025f;
                }
            }
        }
        return result;
    }

    /**
     * Built like CalcBloop but with a deeper, later dip. The output is 0 at ratio 0, reaches 1 -
     * 1.2 = -0.2 at ratio 0.3, then eases up to 1 at ratio 1.
     */
    public static float m_CalcSoftRebound( float pRatio ){
        float reboundScale = 1.2f;
        pRatio = 1.0f - pRatio;
        float result = 0.0f;
        if( pRatio<0.7f ){
            result = m_CalcSoft( pRatio / 0.7f ) * reboundScale;
        }else{
            result = reboundScale - (m_CalcSoft( (pRatio - 0.7f) / 0.3f ) * 0.2f);
        }
        return 1.0f - result;
    }

    /**
     * Three joined pieces. A quadratic rises from 0 to 0.15 over the first quarter, a straight
     * line of slope 1.4 goes from 0.15 to 0.85 over the middle half, and a mirrored quadratic goes
     * from 0.85 to 1 over the last quarter. At 0.75 both sides give 0.85, so the pieces meet
     * without a jump.
     */
    public static float m_CalcSoftEdge( float pRatio ){
        if( pRatio<0.25f ){
            return (4.0f*pRatio)*(4.0f*pRatio)*0.15f;
        }else{
            if( pRatio>0.75f ){
                pRatio = (1.0f-pRatio) * 4.0f;
                return 1.0f - (pRatio)*(pRatio) * 0.15f;
            }else{
                return 0.15f + (pRatio - 0.25f) * 1.4f;
            }
        }
    }

    /**
     * Same construction as CalcBloop with a 1.06 peak: 0 at ratio 0, -0.06 at ratio 0.4 and 1 at
     * ratio 1.
     */
    public static float m_CalcSmallBloop( float pRatio ){
        pRatio = 1.0f - pRatio;
        float bloop_scale = 1.06f;
        float result = 1.0f;
        if( pRatio<0.6f ){
            result -= m_CalcSoft( pRatio / 0.6f ) * bloop_scale;
        }else{
            result -= bloop_scale - (m_CalcSoft( (pRatio - 0.6f) / 0.4f ) * 0.06f);
        }
        return result;
    }

    /**
     * Plain difference, which ElapsedTimeAsString treats as seconds; reversed arguments give a
     * negative result.
     */
    public static int m_ElapsedTime( int pStartTime,int pEndTime ){
        return pEndTime-pStartTime;
    }

    /**
     * Splits the seconds into days, hours, minutes and seconds by truncation and reports only the
     * largest nonzero unit. For 3700, that is 61 minutes 40 seconds, then 1 hour 1 minute, so "1
     * hr". More than 365 days yields "-". A negative span skips the split and reads as, for
     * example, "-5 secs".
     */
    public static String m_ElapsedTimeAsString( int pStartTime,int pEndTime ){
        int elapsedTime = m_ElapsedTime( pStartTime,pEndTime );
        int seconds = elapsedTime;
        int minutes = 0;
        int hours = 0;
        int days = 0;
        if( seconds>=60 ){
            minutes = seconds / 60;
            seconds -= minutes*60;
            if( minutes>=60 ){
                hours = minutes / 60;
                minutes -= hours*60;
                if( hours>=24 ){
                    days = hours / 24;
                    hours -= days*24;
                }
            }
        }
        if( days>365 ){
            return "-";
        }else{
            if( days==1 ){
                return "1 day";
            }else{
                if( days>0 ){
                    return String.valueOf( days )+" days";
                }else{
                    if( hours==1 ){
                        return "1 hr";
                    }else{
                        if( hours>0 ){
                            return String.valueOf( hours )+" hrs";
                        }else{
                            if( minutes==1 ){
                                return "1 min";
                            }else{
                                if( minutes>0 ){
                                    return String.valueOf( minutes )+" mins";
                                }else{
                                    if( seconds==1 ){
                                        return "1 sec";
                                    }else{
                                        return String.valueOf( seconds )+" secs";
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Allocates the seven-slot array that the native side fills from the given UTC time.
     */
    public static int[] m_LocalDate( int pTimeUtc ){
        int[] dateArray = new int[7];
        NativeUtil.LocalDate( pTimeUtc,dateArray );
        return dateArray;
    }

    public static int[] m_UTCDateNow(){
        int[] dateArray = new int[7];
        NativeUtil.UTCDateNow( dateArray );
        return dateArray;
    }

    public static int m_UTCTime(){
        return NativeUtil.UTCTime();
    }

    /**
     * Nine-slot array. UTC8601String reads slot 0 as year, 1 as month, 2 as day, 3 as hour, 4 as
     * minute, 5 as second and 6 as milliseconds.
     */
    public static int[] m_UTCDate( int pTimeUtc ){
        int[] dateArray = new int[9];
        NativeUtil.UTCDate( pTimeUtc,dateArray );
        return dateArray;
    }

    /**
     * Gregorian rule: a year must divide by 4, and a century year must also divide by 400. A year
     * divisible by 100 but not by 400 is therefore not leap.
     */
    public static boolean m_LeapYear( int pYear ){
        if( pYear%4!=0 ){
            return false;
        }
        if( pYear%100!=0 ){
            return true;
        }
        return (pYear%400)==0;
    }

    /**
     * Month is 1-based, and anything outside 1..12 returns 0; ParseIso8601Utc checks the month
     * range before calling here.
     */
    public static int m_DaysInMonth( int pMonth,int pOfYear ){
        switch( pMonth ){
            case 1:
            case 3:
            case 5:
            case 7:
            case 8:
            case 10:
            case 12:
                return 31;
            case 4:
            case 6:
            case 9:
            case 11:
                return 30;
            case 2:
                return bb_enif.g_EnIf2( m_LeapYear( pOfYear ),29,28 );
        }
        return 0;
    }

    /**
     * Formats as "YYYY-MM-DD HH:MM:SS.mmm", with a space rather than 'T' between date and time.
     * Two-digit fields take the last two chars of "0" + value, so 5 becomes "05" and 12 stays
     * "12". Milliseconds take the last three chars of "00" + value.
     */
    public static String m_UTC8601String( int pTimeUtc ){
        int[] dateUtc = m_UTCDate( pTimeUtc );
        String dateString = bb_std_lang.slice( "0"+String.valueOf( dateUtc[2] ),-2 );
        String monthString = bb_std_lang.slice( "0"+String.valueOf( dateUtc[1] ),-2 );
        int yearNumber = dateUtc[0];
        String hoursPadded = bb_std_lang.slice( "0"+String.valueOf( dateUtc[3] ),-2 );
        String minutesPadded = bb_std_lang.slice( "0"+String.valueOf( dateUtc[4] ),-2 );
        String secondsPadded = bb_std_lang.slice( "0"+String.valueOf( dateUtc[5] ),-2 );
        // When the date carries 0 milliseconds, the current millisecond from UTCDateNow is used in
        // its place, so the fraction then reflects the call time, not pTimeUtc.
        String millisecondsPadded = dateUtc[6]==0 ? bb_std_lang.slice( "00"+String.valueOf( m_UTCDateNow()[6] ),-3 ) : bb_std_lang.slice( "00"+String.valueOf( dateUtc[6] ),-3 );
        return String.valueOf( yearNumber )+"-"+monthString+"-"+dateString+" "+hoursPadded+":"+minutesPadded+":"+secondsPadded+"."+millisecondsPadded;
    }

    /**
     * Renders a span of seconds either as a compact multi-unit string (pAbbreviate) or as one
     * rounded unit in words. pPluralize picks full words over short forms. pCapitalize only
     * matters together with pPluralize or with the abbreviated letters.
     */
    public static String m_SecondsAsString( int pTime,boolean pAbbreviate,boolean pPluralize,boolean pCapitalize,boolean pAlwaysUseSeconds ){
        int seconds = pTime;
        int minutes = 0;
        int hours = 0;
        int days = 0;
        if( seconds>=60 ){
            minutes = seconds / 60;
            seconds -= minutes*60;
            if( minutes>=60 ){
                hours = minutes / 60;
                minutes -= hours*60;
                if( hours>=24 ){
                    days = hours / 24;
                    hours -= days*24;
                }
            }
        }else{
            // In abbreviated mode, a nonzero span under a minute is rounded up to one minute
            // unless seconds are requested. Spans of a minute or more simply lose their leftover
            // seconds in that case.
            if( (pAbbreviate) && !(pAlwaysUseSeconds) && seconds!=0 ){
                minutes = 1;
                seconds = 0;
            }
        }
        // Joins each nonzero unit with a space, days first: 3725 gives "1h 2m", or "1h 2m 5s" when
        // pAlwaysUseSeconds is set. A zero span gives an empty string.
        if( (pAbbreviate) ){
            String shortDuration = "";
            if( days!=0 ){
                if( pCapitalize ){
                    shortDuration = shortDuration + (String.valueOf( days )+"D");
                }else{
                    shortDuration = shortDuration + (String.valueOf( days )+"d");
                }
            }
            if( hours!=0 ){
                if( (shortDuration.length()!=0) ){
                    shortDuration = shortDuration + " ";
                }
                if( pCapitalize ){
                    shortDuration = shortDuration + (String.valueOf( hours )+"H");
                }else{
                    shortDuration = shortDuration + (String.valueOf( hours )+"h");
                }
            }
            if( minutes!=0 ){
                if( (shortDuration.length()!=0) ){
                    shortDuration = shortDuration + " ";
                }
                if( pCapitalize ){
                    shortDuration = shortDuration + (String.valueOf( minutes )+"M");
                }else{
                    shortDuration = shortDuration + (String.valueOf( minutes )+"m");
                }
            }
            if( seconds!=0 && pAlwaysUseSeconds ){
                if( (shortDuration.length()!=0) ){
                    shortDuration = shortDuration + " ";
                }
                if( pCapitalize ){
                    shortDuration = shortDuration + (String.valueOf( seconds )+"S");
                }else{
                    shortDuration = shortDuration + (String.valueOf( seconds )+"s");
                }
            }
            return shortDuration;
        }
        // The long form rounds up in a cascade: 30 or more seconds add a minute, then 30 or more
        // minutes add an hour. So 3599 becomes 59 min 59 s, then 60 min, then "1 hour", and spans
        // from about 29.5 minutes up never show minutes. Hours are not carried into days here, so
        // 86399 ends as 24 hours.
        if( seconds>=30 ){
            minutes += 1;
            seconds = 0;
        }
        if( minutes>=30 ){
            hours += 1;
            minutes = 0;
        }
        if( days==1 && hours==0 ){
            // exactly one day is shown in hours
            days = 0;
            hours = 24;
        }else{
            // With days present and leftover hours, 12 or more hours round up to the next day, so
            // 25 hours stays "1 day" and 36 hours becomes "2 days".
            if( days>0 && hours>=12 ){
                days += 1;
                hours = 0;
            }
        }
        // When pPluralize is false the forms are "day"/"days", "hr"/"hrs", "min"/"mins" and
        // "sec"/"secs", never capitalized.
        if( days==1 ){
            if( (pPluralize) && pCapitalize ){
                return "1 Day";
            }else{
                return "1 day";
            }
        }else{
            if( days>0 ){
                if( pPluralize ){
                    if( pCapitalize ){
                        return String.valueOf( days )+" Days";
                    }else{
                        return String.valueOf( days )+" days";
                    }
                }else{
                    return String.valueOf( days )+" days";
                }
            }else{
                if( hours==1 ){
                    if( pPluralize ){
                        if( pCapitalize ){
                            return "1 Hour";
                        }else{
                            return "1 hour";
                        }
                    }else{
                        return "1 hr";
                    }
                }else{
                    if( hours>0 ){
                        if( pPluralize ){
                            if( pCapitalize ){
                                return String.valueOf( hours )+" Hours";
                            }else{
                                return String.valueOf( hours )+" hours";
                            }
                        }else{
                            return String.valueOf( hours )+" hrs";
                        }
                    }else{
                        if( minutes==1 ){
                            if( pPluralize ){
                                if( pCapitalize ){
                                    return "1 Minute";
                                }else{
                                    return "1 minute";
                                }
                            }else{
                                return "1 min";
                            }
                        }else{
                            if( minutes>0 ){
                                if( pPluralize ){
                                    if( pCapitalize ){
                                        return String.valueOf( minutes )+" Minutes";
                                    }else{
                                        return String.valueOf( minutes )+" minutes";
                                    }
                                }else{
                                    return String.valueOf( minutes )+" mins";
                                }
                            }else{
                                if( seconds==1 ){
                                    if( pPluralize ){
                                        if( pCapitalize ){
                                            return "1 Second";
                                        }else{
                                            return "1 second";
                                        }
                                    }else{
                                        return "1 sec";
                                    }
                                }else{
                                    if( pPluralize ){
                                        if( pCapitalize ){
                                            return String.valueOf( seconds )+" Seconds";
                                        }else{
                                            return String.valueOf( seconds )+" seconds";
                                        }
                                    }else{
                                        return String.valueOf( seconds )+" secs";
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Parses a strict "YYYY-MM-DDTHH:MM:SS[.fff]Z" UTC string into seconds since the start of 1970
     * and returns 0 for anything rejected. The shortest accepted form is exactly 20 characters,
     * hence the length check. A fractional part is dropped without rounding. Non-numeric fields
     * make Integer.parseInt throw NumberFormatException instead of returning 0.
     */
    public static int m_ParseIso8601Utc( String dt ){
        dt = dt.trim();
        if( dt.length()<20 ){
            return 0;
        }
        if( !dt.endsWith( "Z" ) ){
            return 0;
        }
        String str = bb_std_lang.slice( dt,0,dt.length()-1 );
        String[] splitStr = bb_std_lang.split( str,"T" );
        if( bb_std_lang.length( splitStr )!=2 ){
            return 0;
        }
        String[] arrDate = bb_std_lang.split( splitStr[0],"-" );
        if( bb_std_lang.length( arrDate )!=3 ){
            return 0;
        }
        String timePart = splitStr[1];
        int fractionIndex = timePart.indexOf( ".",0 );
        if( fractionIndex>=0 ){
            timePart = bb_std_lang.slice( timePart,0,fractionIndex );
        }
        String[] arrTime = bb_std_lang.split( timePart,":" );
        if( bb_std_lang.length( arrTime )!=3 ){
            return 0;
        }
        int year = Integer.parseInt( arrDate[0].trim() );
        int month = Integer.parseInt( arrDate[1].trim() );
        int day = Integer.parseInt( arrDate[2].trim() );
        int hour = Integer.parseInt( arrTime[0].trim() );
        int minute = Integer.parseInt( arrTime[1].trim() );
        int second = Integer.parseInt( arrTime[2].trim() );
        // Years before 1970, months outside 1..12, days past the month's length (day 29 of month 2
        // only in leap years) and times outside 00:00:00-23:59:59 all give 0. A second value of 60
        // is rejected.
        if( year<1970 ){
            return 0;
        }
        if( month<1 || month>12 ){
            return 0;
        }
        if( day<1 || day>m_DaysInMonth( month,year ) ){
            return 0;
        }
        if( hour<0 || hour>23 ){
            return 0;
        }
        if( minute<0 || minute>59 ){
            return 0;
        }
        if( second<0 || second>59 ){
            return 0;
        }
        // Counts whole days: 365 or 366 per full year since 1970, then the lengths of the earlier
        // months of the target year (month 2 gets the leap day), then day - 1 for the current
        // month. A time of 01:02:03 then adds 3600 + 120 + 3 = 3723 seconds.
        int days = 0;
        for( int y = 1970;y<year;y=y+1 ){
            days += bb_enif.g_EnIf2( m_LeapYear( y ),366,365 );
        }
        int[] daysInMonths = new int[]{31, 28, 31, 30, 31, 30, 31, 31, 30, 31, 30, 31};
        for( int m = 1;m<month;m=m+1 ){
            days += daysInMonths[m-1];
            if( m==2 && m_LeapYear( year ) ){
                days += 1;
            }
        }
        days += day-1;
        // Java int arithmetic wraps, so totals past 2147483647 seconds, about 68 years after 1970,
        // come out negative.
        int epoch = days*86400;
        epoch = epoch + (hour*3600+minute*60+second);
        return epoch;
    }

    /**
     * Accepts either a plain integer count of seconds or an ISO 8601 string. If neither 'T' nor
     * 'Z' appears, the trimmed text goes to Integer.parseInt, which throws on non-numeric input;
     * otherwise ParseIso8601Utc decides. Empty input gives 0.
     */
    public static int m_ParseEffectiveDateUtc( String pDateString ){
        if( pDateString.length()==0 ){
            return 0;
        }
        if( (pDateString.indexOf( "T",0 )==-1) && (pDateString.indexOf( "Z",0 )==-1) ){
            return Integer.parseInt( pDateString.trim() );
        }else{
            return m_ParseIso8601Utc( pDateString );
        }
    }

    public static int m_Lsl( int x,int y ){
        return NativeUtil.Lsl( x,y );
    }

    public static int m_Lsr( int x,int y ){
        return NativeUtil.Lsr( x,y );
    }

    /**
     * Concatenates data factor times: ("ab", 3) gives "ababab", and a factor of 0 or less gives
     * "".
     */
    public static String m_StringMultiply( String data,int factor ){
        String result = "";
        int iterator = 0;
        while( iterator<factor ){
            result = result + data;
            iterator += 1;
        }
        return result;
    }

    /**
     * Inserts thousands separators by peeling three digits at a time from the right and
     * zero-padding each group. For 1000005, the first group is ",005", then "1" goes in front,
     * giving "1,000,005". Negative numbers never pass the > 999 test and come back without commas.
     */
    public static String m_GetNumCommaString( int number ){
        int a = number;
        String b = "";
        while( a>999 ){
            b = "," + m_PadOut( String.valueOf( a%1000 ),3,"0" ) + b;
            a /= 1000;
        }
        return String.valueOf( a )+b;
    }

    /**
     * Puts the glue only between items, so an empty stack gives "" and a single item comes back
     * without glue. m_Join2 through m_Join5 follow the same pattern for int stacks, int arrays,
     * float arrays and string arrays.
     */
    public static String m_Join( String pGlue,c_EnStringStack pS ){
        c_EnStackEnumerator8 e = pS.p_ObjectEnumerator();
        String buf = "";
        int gluePos = 0;
        while( e.p_HasNext() ){
            String str = e.p_NextObject();
            if( gluePos>0 ){
                buf = buf + pGlue;
            }
            buf = buf + str;
            gluePos += 1;
        }
        return buf;
    }

    public static String m_Join2( String pGlue,c_EnIntStack pS ){
        c_EnStackEnumerator10 e = pS.p_ObjectEnumerator();
        String buf = "";
        int gluePos = 0;
        while( e.p_HasNext() ){
            int i = e.p_NextObject();
            if( gluePos>0 ){
                buf = buf + pGlue;
            }
            buf = buf + String.valueOf( i );
            gluePos += 1;
        }
        return buf;
    }

    public static String m_Join3( String pGlue,int[] pArray ){
        String buf = "";
        int gluePos = 0;
        int t_ = 0;
        while( t_<bb_std_lang.length( pArray ) ){
            int v = pArray[t_];
            t_ = t_ + 1;
            if( gluePos>0 ){
                buf = buf + pGlue;
            }
            buf = buf + String.valueOf( v );
            gluePos += 1;
        }
        return buf;
    }

    public static String m_Join4( String pGlue,float[] pArray ){
        String buf = "";
        int gluePos = 0;
        int t_ = 0;
        while( t_<bb_std_lang.length( pArray ) ){
            float v = pArray[t_];
            t_ = t_ + 1;
            if( gluePos>0 ){
                buf = buf + pGlue;
            }
            // String.valueOf writes small whole floats with a trailing ".0", so 1 appears as
            // "1.0".
            buf = buf + String.valueOf( v );
            gluePos += 1;
        }
        return buf;
    }

    public static String m_Join5( String pGlue,String[] pArray ){
        String buf = "";
        int gluePos = 0;
        int t_ = 0;
        while( t_<bb_std_lang.length( pArray ) ){
            String v = pArray[t_];
            t_ = t_ + 1;
            if( gluePos>0 ){
                buf = buf + pGlue;
            }
            buf = buf + v;
            gluePos += 1;
        }
        return buf;
    }

    /**
     * Decodes %XX escapes with a three-state machine: state 0 copies characters, state 2 expects
     * the high hex digit and state 1 the low one. Example: "%41" goes '%' -> state 2, '4' -> ch =
     * 64, '1' -> ch = 65, appending 'A'. '+' is copied as it is, not turned into a space.
     */
    public static String m_DecodeUrl( String pUrl ){
        int state = 0;
        int ch = 0;
        String result = "";
        int pos = 0;
        while( pos<pUrl.length() ){
            int chEnc = pUrl.charAt( pos );
            pos += 1;
            if( state==2 ){
                // A non-hex character here goes through HexCharToInt, which reports an error.
                ch = m_HexCharToInt( chEnc )*16;
                state = 1;
            }else{
                if( state==1 ){
                    if( chEnc!=37 ){
                        ch += m_HexCharToInt( chEnc );
                        result = result + String.valueOf( (char)(ch) );
                        state = 0;
                    }else{
                        // A '%' arriving after only one hex digit abandons that escape, appends
                        // "_" in its place and starts a new one, so "%4%41" gives "_A". An escape
                        // cut off at the end of the string is dropped.
                        result = result + "_";
                        state = 2;
                    }
                }else{
                    if( chEnc!=37 ){
                        result = result + String.valueOf( (char)(chEnc) );
                    }else{
                        state = 2;
                    }
                }
            }
        }
        return result;
    }

    /**
     * Copies each character marked in m_cUrlSafe, optionally maps space to '+', and writes every
     * other character as %XX in uppercase hex. Codes 128-255 become a single %XX byte rather than
     * a multi-byte sequence.
     */
    public static String m_EncodeUrl( String pString,boolean pTranslateSpaceAsPlus ){
        int uLen = bb_std_lang.length( m_cUrlSafe );
        String result = "";
        int pos = 0;
        while( pos<pString.length() ){
            int ch = pString.charAt( pos );
            pos += 1;
            if( (ch)<uLen && m_cUrlSafe[ch]!=0 ){
                result = result + String.valueOf( (char)(ch) );
            }else{
                if( pTranslateSpaceAsPlus && ch==32 ){
                    result = result + "+";
                }else{
                    // Codes above 255 are first replaced by 95, so ch >> 4 stays within 0..15 and
                    // each slice is one hex digit; such characters all encode as "%5F". Example:
                    // 32, with no '+' mapping and no safe entry, splits into 2 and 0, giving
                    // "%20".
                    if( ch>255 ){
                        ch = 95;
                    }
                    int ch1 = ch >> 4;
                    int ch2 = ch & 15;
                    result = result + ("%" + bb_std_lang.slice( "0123456789ABCDEF",ch1,ch1+1 ) + bb_std_lang.slice( "0123456789ABCDEF",ch2,ch2+1 ));
                }
            }
        }
        return result;
    }

    public static boolean m_RegexMatch( String pString,String pExpression ){
        return NativeUtil.RegexMatch( pString,pExpression );
    }

    public static int[] m_Int64StringToBitArray( String pString ){
        return NativeUtil.Int64StringToBitArray( pString );
    }

    public static String m_Flag64ToString( int pBigFlag,int pSmallFlag ){
        return NativeUtil.Flag64ToString( pBigFlag,pSmallFlag );
    }

    public static String m_Country(){
        return NativeUtil.Country();
    }

    public static String m_GenerateUUID(){
        return NativeUtil.GenerateUUID();
    }
}
