/*
 * Keeps crash-recovery details across launches in record strings: a count of loads started since
 * the last finished load, plus the last known user name, user id, device id and error string.
 * m_Create reads them back at startup. m_LoadStarted increments and saves the count, and
 * m_LoadFinished resets it to 0, so the count holds the loads that never reached m_LoadFinished.
 * The setters skip empty, "-1" and unchanged values, so only real changes are stored.
 */
package com.solvelix.wordchums;

class c_CrashRecovery{
    static boolean m_mRecoveryEnabled;
    static int m_mLoadStartsSinceLastFinished;
    static String m_mUserName;
    static String m_mUserID;
    static String m_mDeviceID;
    static String m_mErrorString;
    /**
     * Must run before the setters, which compare against the loaded values. An empty or missing
     * load-count record gives 0. Always returns false.
     */
    public static boolean m_Create(){
        m_mUserName=c_Util.m_GetRecordString("recovery\\userName");
        m_mUserID=c_Util.m_GetRecordString("recovery\\userID");
        m_mDeviceID=c_Util.m_GetRecordString("recovery\\deviceID");
        m_mErrorString=c_Util.m_GetRecordString("recovery\\errorString");
        String t_loadStartsStr=c_Util.m_GetRecordString("recovery\\loadStarts");
        // An empty stored count, such as the one m_ClearSavedData writes, yields 0 instead of
        // being parsed.
        if((t_loadStartsStr.length()!=0 && t_loadStartsStr.compareTo("")==0) || t_loadStartsStr.length()==0){
            m_mLoadStartsSinceLastFinished=0;
        }else{
            m_mLoadStartsSinceLastFinished=c_Util.m_StrToInt(t_loadStartsStr);
        }
        m_DebugPrint("Create - userName: "+m_mUserName);
        m_DebugPrint("Create - userID: "+m_mUserID);
        m_DebugPrint("Create - deviceID: "+m_mDeviceID);
        m_DebugPrint("Create - errorString: "+m_mErrorString);
        m_DebugPrint("Create - loadStarts: "+String.valueOf(m_mLoadStartsSinceLastFinished));
        return false;
    }
    /**
     * Saved at once, so the count survives a crash during loading. For example, two starts without
     * a finish leave 2 stored.
     */
    public static int m_LoadStarted(){
        m_mLoadStartsSinceLastFinished+=1;
        m_SaveLoadStarts();
        m_DebugPrint("LoadStarted");
        c_Crashlytics.m_Breadcrumb("app","load start #"+String.valueOf(m_mLoadStartsSinceLastFinished));
        return 0;
    }
    public static int m_LoadFinished(){
        m_mLoadStartsSinceLastFinished=0;
        m_SaveLoadStarts();
        m_DebugPrint("LoadFinished");
        c_Crashlytics.m_Breadcrumb("app","load finished");
        return 0;
    }
    /**
     * Blanks all five records; the in-memory values stay until the next m_Create.
     */
    public static int m_ClearSavedData(){
        m_DebugPrint("ClearSavedData");
        c_Util.m_StoreRecordString("recovery\\loadStarts","");
        c_Util.m_StoreRecordString("recovery\\userID","");
        c_Util.m_StoreRecordString("recovery\\userName","");
        c_Util.m_StoreRecordString("recovery\\deviceID","");
        c_Util.m_StoreRecordString("recovery\\errorString","");
        return 0;
    }
    public static int m_SaveLoadStarts(){
        c_Util.m_StoreRecordString("recovery\\loadStarts",String.valueOf(m_mLoadStartsSinceLastFinished));
        return 0;
    }
    public static int m_DisableRecoveryMode(){
        m_mRecoveryEnabled=false;
        return 0;
    }
    public static boolean m_RecoveryModeEnabled(){
        return m_mRecoveryEnabled;
    }
    /**
     * Ignores its message and returns 0, so the debug prints have no effect.
     */
    public static int m_DebugPrint(String t_msg){
        return 0;
    }
    /**
     * Ignores "", "-1" and the current value, so a record is written only on a real change.
     */
    public static int m_SetUserName(String t_userName){
        if(t_userName.compareTo("")==0 || t_userName.compareTo("-1")==0 || t_userName.compareTo(m_mUserName)==0){
        }else{
            m_mUserName=t_userName;
            c_Util.m_StoreRecordString("recovery\\userName",t_userName);
        }
        return 0;
    }
    public static String m_UserName(){
        return m_mUserName;
    }
    /**
     * Follows the same rules as m_SetUserName.
     */
    public static int m_SetUserID(String t_userID){
        if(t_userID.compareTo("")==0 || t_userID.compareTo("-1")==0 || t_userID.compareTo(m_mUserID)==0){
        }else{
            m_mUserID=t_userID;
            c_Util.m_StoreRecordString("recovery\\userID",t_userID);
        }
        return 0;
    }
    public static String m_UserID(){
        return m_mUserID;
    }
    /**
     * Follows the same rules as m_SetUserName.
     */
    public static int m_SetDeviceID(String t_deviceID){
        if(t_deviceID.compareTo("")==0 || t_deviceID.compareTo("-1")==0 || t_deviceID.compareTo(m_mDeviceID)==0){
        }else{
            m_mDeviceID=t_deviceID;
            c_Util.m_StoreRecordString("recovery\\deviceID",t_deviceID);
        }
        return 0;
    }
    public static String m_DeviceID(){
        return m_mDeviceID;
    }
    /**
     * Follows the same rules as m_SetUserName.
     */
    public static int m_SetErrorString(String t_errorString){
        if(t_errorString.compareTo("")==0 || t_errorString.compareTo("-1")==0 || t_errorString.compareTo(m_mErrorString)==0){
        }else{
            m_mErrorString=t_errorString;
            c_Util.m_StoreRecordString("recovery\\errorString",t_errorString);
        }
        return 0;
    }
    public static String m_ErrorString(){
        return m_mErrorString;
    }
    /**
     * Number of loads started since the last m_LoadFinished, as restored by m_Create.
     */
    public static int m_LoadStartsWithoutFinishing(){
        return m_mLoadStartsSinceLastFinished;
    }
}
