/*
 * Keeps static registries of paper-doll assets: accessory type ids, accessory definitions, part
 * definitions and cached paper-doll data. m_Init loads the accessories, from the given JSON array
 * or else from a file, and then the parts from a file. Both loaders turn type strings into ids
 * through m_GetAccessoryType, so an accessory and a part point with the same type name share one
 * id. Paper-doll data is parsed on first request and then served from the cache by file name.
 */
package com.solvelix.wordchums;

class c_PaperDollManager
{
	static c_StringMap4 m_accessoryTypes;
	static c_StringMap23 m_accessoryDatas;
	static c_StringMap18 m_partDatas;
	static c_StringMap30 m_paperDollDatas;
	/**
	 * m_isLoaded and m_jsonSize are set only when m_Init receives a non-null array.
	 */
	static boolean m_isLoaded;
	static int m_jsonSize;
	public static c_AccessoryData m_GetAccessoryData(String t_name){
		return m_accessoryDatas.p_Get(t_name);
	}
	/**
	 * Hands out type ids. An unknown type is stored with the current entry count as its id. A
	 * type the map does not contain counts as unknown.
	 */
	public static int m_GetAccessoryType(String t_type){
		// The fetched value is returned only after p_Contains confirms the key. Otherwise the
		// count becomes the new id: in an empty map, "head", "badge" and "hold" get 0, 1 and 2,
		// and the next new type gets 3.
		int t_val=m_accessoryTypes.p_Get(t_type);
		if(m_accessoryTypes.p_Contains(t_type)){
			return t_val;
		}else{
			int t_count=m_accessoryTypes.p_Count();
			m_accessoryTypes.p_Set13(t_type,t_count);
			return t_count;
		}
	}
	public static c_PaperDollData m_GetPaperDollData(String t_file){
		// A null result means the file has not been loaded yet. The new data is parsed and cached,
		// so later calls reuse it instead of reading the file again.
		c_PaperDollData t_data=m_paperDollDatas.p_Get(t_file);
		if(t_data!=null){
			return t_data;
		}else{
			c_PaperDollData t_newData=(new c_PaperDollData()).m_PaperDollData_new();
			t_newData.p_Init35(t_file);
			m_paperDollDatas.p_Set69(t_file,t_newData);
			return t_newData;
		}
	}
	public static c_PartData m_GetPartData(String t_name){
		return m_partDatas.p_Get(t_name);
	}
	public static int m_Init(String t_file,String t_partsFile,c_EnJsonArray t_json){
		if(t_json!=null){
			m_isLoaded=true;
			m_jsonSize=t_json.p_Length();
		}
		// Accessories load before parts, so their type strings are registered first and get the
		// lower ids.
		m_LoadAccessories(t_file,t_json);
		m_LoadParts(t_partsFile);
		return 0;
	}
	public static int m_LoadAccessories(String t_file,c_EnJsonArray t_json){
		// These three types are registered before any JSON entry. They are looked up again below
		// to choose the sort order.
		int t_headType=m_GetAccessoryType("head");
		int t_badgeType=m_GetAccessoryType("badge");
		int t_holdType=m_GetAccessoryType("hold");
		c_EnJsonArray t_data=(new c_EnJsonArray()).m_EnJsonArray_new();
		// A supplied array takes precedence, and the file is read only when it is null.
		if(t_json!=null){
			t_data=t_json;
		}else{
			t_data.p_FromFile(t_file+".json");
		}
		int t_count=t_data.p_Length();
		for(int t_i=0;t_i<t_count;t_i=t_i+1){
			c_EnJsonObject t_jsonData=t_data.p_GetObject(t_i);
			// Entries lacking "name" or "type" are skipped. The index stored is still t_i, the
			// position in the whole array, so skipped entries leave gaps.
			if(t_jsonData.p_Contains("name") && t_jsonData.p_Contains("type")){
				c_AccessoryData t_accessoryData=(new c_AccessoryData()).m_AccessoryData_new();
				t_accessoryData.p_SetName(t_jsonData.p_GetString2("name",""));
				t_accessoryData.p_SetIndex(t_i);
				t_accessoryData.p_SetType(m_GetAccessoryType(t_jsonData.p_GetString2("type","")));
				// Sort order is 0 for head, 1 for badge and 2 for hold. Accessories of any other
				// type get no sort value here.
				if(t_accessoryData.p_GetType()==t_headType){
					t_accessoryData.p_SetSort(0);
				}else{
					if(t_accessoryData.p_GetType()==t_badgeType){
						t_accessoryData.p_SetSort(1);
					}else{
						if(t_accessoryData.p_GetType()==t_holdType){
							t_accessoryData.p_SetSort(2);
						}
					}
				}
				if(t_jsonData.p_Contains("overrideLayer")){
					// This runs only when "overrideLayer" exists. The colour then defaults to
					// 16777215 when "overrideColor" is absent.
					t_accessoryData.p_SetOverrideImage(t_jsonData.p_GetInt2("overrideLayer",0),t_jsonData.p_GetString2("overrideName",""),t_jsonData.p_GetColor("overrideColor",16777215));
				}
				if(t_jsonData.p_GetBool2("front",false)){
					t_accessoryData.p_SetFront(true);
				}
				t_accessoryData.p_SetExtra(t_jsonData.p_GetString2("extra",""));
				t_accessoryData.p_SetParticle(t_jsonData.p_GetString2("particle",""));
				if(t_jsonData.p_GetBool2("ground",false)){
					t_accessoryData.p_SetGround(true);
				}else{
					t_accessoryData.p_SetGround(false);
				}
				c_EnJsonArray t_posesJson=t_jsonData.p_GetArray2("poses");
				int t_count2=t_posesJson!=null?t_posesJson.p_Length():0;
				for(int t_j=0;t_j<t_count2;t_j=t_j+1){
					c_EnJsonObject t_poseJson=t_posesJson.p_GetObject(t_j);
					c_AccessoryPose t_pose=(new c_AccessoryPose()).m_AccessoryPose_new();
					t_pose.p_SetName(t_poseJson.p_GetString2("name",""));
					t_pose.p_SetAnchorX(t_poseJson.p_GetInt2("x",0));
					t_pose.p_SetAnchorY(t_poseJson.p_GetInt2("y",0));
					t_pose.p_SetAngle(t_poseJson.p_GetInt2("angle",0));
					// "scale" sets both axes first, and "scaleX" or "scaleY" then override one
					// axis each. For example, scale 2 with scaleY 3 gives X 2 and Y 3.
					if(t_poseJson.p_Contains("scale")){
						t_pose.p_SetScaleX(t_poseJson.p_GetFloat2("scale",0.0f));
						t_pose.p_SetScaleY(t_poseJson.p_GetFloat2("scale",0.0f));
					}
					if(t_poseJson.p_Contains("scaleX")){
						t_pose.p_SetScaleX(t_poseJson.p_GetFloat2("scaleX",0.0f));
					}
					if(t_poseJson.p_Contains("scaleY")){
						t_pose.p_SetScaleY(t_poseJson.p_GetFloat2("scaleY",0.0f));
					}
					t_pose.p_SetImage(t_poseJson.p_GetString2("image",""));
					t_accessoryData.p_AddPose(t_pose);
				}
				m_accessoryDatas.p_Set60(t_accessoryData.p_GetName(),t_accessoryData);
			}
		}
		return 0;
	}
	public static int m_LoadParts(String t_file){
		c_EnJsonArray t_data=(new c_EnJsonArray()).m_EnJsonArray_new();
		t_data.p_FromFile(t_file+".json");
		int t_count=t_data.p_Length();
		for(int t_i=0;t_i<t_count;t_i=t_i+1){
			c_EnJsonObject t_jsonData=t_data.p_GetObject(t_i);
			if(t_jsonData.p_Contains("name")){
				c_PartData t_partData=(new c_PartData()).m_PartData_new();
				t_partData.p_SetName(t_jsonData.p_GetString2("name",""));
				c_EnJsonArray t_itemsJson=t_jsonData.p_GetArray2("points");
				int t_count2=t_itemsJson!=null?t_itemsJson.p_Length():0;
				for(int t_j=0;t_j<t_count2;t_j=t_j+1){
					c_EnJsonObject t_itemJson=t_itemsJson.p_GetObject(t_j);
					// Points without "type" are skipped. A point typed "head" gets the same id as
					// head accessories.
					if(t_itemJson.p_Contains("type")){
						c_PartPoint t_point=(new c_PartPoint()).m_PartPoint_new();
						t_point.p_SetType(m_GetAccessoryType(t_itemJson.p_GetString2("type","")));
						t_point.p_SetAnchorX(t_itemJson.p_GetInt2("x",0));
						t_point.p_SetAnchorY(t_itemJson.p_GetInt2("y",0));
						t_point.p_SetReplacementImage(t_itemJson.p_GetString2("replacementImage",""));
						t_partData.p_AddPoint(t_point);
					}
				}
				m_partDatas.p_Set44(t_partData.p_GetName(),t_partData);
			}
		}
		return 0;
	}
}
