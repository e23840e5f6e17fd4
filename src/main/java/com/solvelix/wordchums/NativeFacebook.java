/*
 * Connects the game to the Facebook Android SDK through static methods, and pushes most results
 * back through bb_facebook setters instead of returning them. Create must run first: it registers
 * an instance as an activity delegate so activity results reach the shared CallbackManager, and on
 * the UI thread it initializes the SDK, the login manager and the login callback. A successful
 * login, or a cached token passed to Login, leads to OnConnect, which fetches the profile and then
 * pushes the token and user id. Friend, invitable-friend and request queries run asynchronously
 * and each deliver a JSON array string. Request and share dialogs run on the UI thread, report
 * through the same callback manager, and track progress in updating and lastPostStatus.
 */
package com.solvelix.wordchums;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;

import com.facebook.AccessToken;
import com.facebook.AccessTokenTracker;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.FacebookSdk;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.ProfileTracker;
import com.facebook.applinks.AppLinkData;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.facebook.share.Sharer;
import com.facebook.share.model.GameRequestContent;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;
import com.facebook.share.widget.GameRequestDialog;
import com.facebook.share.widget.ShareDialog;
import com.safedk.android.utils.Logger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All state is static and shared by every caller. The single instance exists only so the game's
 * activity can forward onActivityResult to the SDK.
 */
class NativeFacebook extends ActivityDelegate
{

//Fields

static NativeFacebook instance;

/**
 * loaded becomes true only after the UI-thread setup in Create has run, so Loaded can still be
 * false right after Create returns. updating is true while a profile fetch or a share is in
 * progress.
 */
static boolean loaded=false,inited=false,updating=false,appDeactivated=false;

static String appId="";

/**
 * A value above zero asks for square pictures of that size, so 64 gives
 * "picture.width(64).height(64)". Zero or a negative value asks for the default picture.
 */
static int pictureSize=0;

/**
 * Shared by the login, game request and share dialogs. While it is null, onActivityResult drops
 * results.
 */
static CallbackManager callbackManager;

static AccessTokenTracker accessTokenTracker;

static ProfileTracker profileTracker;

static LoginManager loginManager;

/**
 * The inviter strings are filled by FetchInviterData and stay empty when the deferred link lacks
 * that part. GetInviterData returns them.
 */
static String inviterURI="";

static String inviterRef="";

static String inviterPromoCode="";

static String inviterArgs="";

static String inviterReferer="";

/**
 * inviteTitle, inviteMessage and invitingFriends hold an invite that was asked for before login.
 * OnConnect replays it once a token exists.
 */
static String inviteTitle="";

static String inviteMessage="";

static boolean invitingFriends=false;

/**
 * When true, Login also asks for the user_friends permission.
 */
static boolean userFriendsPermission=false;

/**
 * The cPost codes are the values of lastPostStatus, which only ShareImage changes.
 */
static final int cPostUnknown=0;

static final int cPostSuccess=1;

static final int cPostCancelled=2;

static final int cPostWaiting=3;

static final int cPostError=4;

static int lastPostStatus=cPostUnknown;

/**
 * Set by the OnConnect profile callback and cleared by Logout.
 */
static String userId="";

//Methods

public static boolean Inited()
{

	return inited;
}

public static void Init()
{

	inited=true;
}

public static boolean Loaded()
{

	return loaded;
}

public static boolean Updating()
{

	return updating;
}

/**
 * True only once the SDK is initialized and a current token exists, for example one restored from
 * an earlier session.
 */
public static boolean Cached()
{

	if( loaded)
	{
		return AccessToken.getCurrentAccessToken()!=null;
	}
	return false;
}

public static void Suspend()
{

}

public static void Resume()
{

}

/**
 * The delegate is registered before the SDK setup runs, so no login result can arrive before
 * forwarding is in place.
 */
public static void Create( String t_appId,String t_language,int t_pictureSize,Boolean debugLogging,boolean userFriendsPermissions )
{

	appId=t_appId;
	pictureSize=t_pictureSize;
	userFriendsPermission=userFriendsPermissions;
	instance=new NativeFacebook();
	BBAndroidGame.AndroidGame().AddActivityDelegate(instance);
	// SDK setup is posted to the UI thread. loaded is set last, so Login returns early until the
	// login callback is registered.
	BBAndroidGame.AndroidGame().GetActivity().runOnUiThread(new Runnable()
	{
		public void run()
		{

			if( debugLogging)
			{
				FacebookSdk.setIsDebugEnabled( true);
			}
			FacebookSdk.sdkInitialize(BBAndroidGame.AndroidGame().GetActivity().getApplicationContext());
			FacebookSdk.setGraphApiVersion("v23.0");
			callbackManager=CallbackManager.Factory.create();
			loginManager=LoginManager.getInstance();
			loginManager.registerCallback(callbackManager,new FacebookCallback<LoginResult>()
			{
				// Cancel and error clear the game's token and user id so the game sees a
				// logged-out state. Error also passes the exception text.
				@Override public void onCancel(){
					
					bb_facebook.g_FacebookSetLoginError(0,0,0,"",true);
					bb_facebook.g_FacebookSetAccessToken("",true);
					bb_facebook.g_FacebookSetUserId("",true);
				}
				@Override public void onError(FacebookException err){
					
					bb_facebook.g_FacebookSetLoginError(1,0,0,err.toString(),true);
					bb_facebook.g_FacebookSetAccessToken("",true);
					bb_facebook.g_FacebookSetUserId("",true);
				}
				// On success the error state is cleared, and OnConnect reads the now-current token
				// itself.
				@Override public void onSuccess(LoginResult result){
					
					bb_facebook.g_FacebookSetLoginError(0,0,0,"",true);
					OnConnect();
				}
			});
			loaded=true;
		}
	});
}

/**
 * Fire-and-forget: the completion callback does nothing, so the game gets no result. Without a
 * token nothing is sent.
 */
public static void DeleteRequest( final String requestId )
{

	AccessToken accessToken=AccessToken.getCurrentAccessToken();
	if( accessToken==null)
	{
		return;
	}
	GraphRequest req=GraphRequest.newDeleteObjectRequest(accessToken,requestId,new GraphRequest.Callback()
	{
		@Override public void onCompleted( GraphResponse response )
		{
		}
	});
	req.executeAsync();
}

/**
 * After this, Login returns early until Create is called again. userId, lastPostStatus and the
 * inviter strings keep their values.
 */
public static void Destroy()
{

	BBAndroidGame.AndroidGame().RemoveActivityDelegate(instance);
	if( accessTokenTracker!=null)
	{
		accessTokenTracker.stopTracking();
		accessTokenTracker=null;
	}
	if( profileTracker!=null)
	{
		profileTracker.stopTracking();
		profileTracker=null;
	}
	callbackManager=null;
	loginManager=null;
	instance=null;
	loaded=false;
	inited=false;
}

/**
 * Every activity result goes to the SDK's callback manager, which is how the login, request and
 * share dialogs get their callbacks.
 */
public void onActivityResult( int requestCode,int resultCode,Intent data )
{

	if( callbackManager!=null)
	{
		callbackManager.onActivityResult(requestCode,resultCode,data);
	}
}

/**
 * Without a token it reports login error code 2 and clears the token and id. Otherwise it sets
 * updating and asks the Graph API for the profile fields.
 */
public static void OnConnect()
{

	final AccessToken accessToken=AccessToken.getCurrentAccessToken();
	if( accessToken==null)
	{
		bb_facebook.g_FacebookSetLoginError(2,0,0,"",true);
		bb_facebook.g_FacebookSetAccessToken("",true);
		bb_facebook.g_FacebookSetUserId("",true);
		return;
	}
	updating=true;
	Bundle params=new Bundle();
	// With pictureSize 64 the fields become
	// "id,name,first_name,last_name,email,picture.width(64).height(64)".
	params.putString("fields","id,name,first_name,last_name,email,"+(pictureSize>0?("picture.width("+pictureSize+").height("+pictureSize+")"):"picture"));
	GraphRequest request=GraphRequest.newMeRequest(accessToken,new GraphRequest.GraphJSONObjectCallback()
	{
		@Override public void onCompleted( JSONObject object,GraphResponse response )
		{

			// This local shadows the static userId. When the request fails, object is null, and
			// the empty id is still pushed along with the token.
			String userId="";
			if( object!=null)
			{
				userId=object.optString("id");
				String name=object.optString("name");
				String firstName=object.optString("first_name");
				String lastName=object.optString("last_name");
				String email=object.optString("email");
				JSONObject picture=object.optJSONObject("picture");
				bb_facebook.g_FacebookSetField("name",name,true);
				bb_facebook.g_FacebookSetField("first_name",firstName,true);
				bb_facebook.g_FacebookSetField("last_name",lastName,true);
				bb_facebook.g_FacebookSetField("email",email,true);
				// If the picture or its data object is missing, the URL is set to empty and
				// is_silhouette to "1".
				if( picture!=null)
				{
					JSONObject data=picture.optJSONObject("data");
					if( data!=null)
					{
						bb_facebook.g_FacebookSetField("picture_url",data.optString("url"),true);
						if( data.optBoolean("is_silhouette"))
						{
							bb_facebook.g_FacebookSetField("is_silhouette","1",true);
						}else
						{
							bb_facebook.g_FacebookSetField("is_silhouette","0",true);
						}
					}else
					{
						bb_facebook.g_FacebookSetField("picture_url","",true);
						bb_facebook.g_FacebookSetField("is_silhouette","1",true);
					}
				}else
				{
					bb_facebook.g_FacebookSetField("picture_url","",true);
					bb_facebook.g_FacebookSetField("is_silhouette","1",true);
				}
			}
			// The token and id are pushed after the profile fields, and updating is cleared only
			// after that. A caller polling Updating therefore sees false only once every value is
			// set.
			NativeFacebook.userId=userId;
			bb_facebook.g_FacebookSetAccessToken(accessToken.getToken(),true);
			bb_facebook.g_FacebookSetUserId(userId,true);
			updating=false;
		}
	});
	request.setParameters(params);
	request.executeAsync();
	// The pending invite is replayed as soon as the profile request starts, not when it finishes.
	// ShowInviteDialog now finds the token.
	if( invitingFriends)
	{
		invitingFriends=false;
		ShowInviteDialog(inviteTitle,inviteMessage);
	}
}

/**
 * With allowUI false and a cached token, it connects without showing any UI. In every other case
 * it opens the login flow, even when a token already exists.
 */
public static void Login(boolean allowUI)
{

	if( !loaded)
	{
		return;
	}
	if( loginManager==null)
	{
		return;
	}
	if( allowUI==false && AccessToken.getCurrentAccessToken()!=null)
	{
		OnConnect();
		return;
	}
	ArrayList<String> permissions=new ArrayList<String>(Arrays.asList("public_profile","email"));
	if( userFriendsPermission)
	{
		permissions.add("user_friends");
	}
	loginManager.logInWithReadPermissions(BBAndroidGame.AndroidGame().GetActivity(),permissions);
}

public static void RequestPermission( final String permission )
{
}

public static void RequestPermissionsStatus()
{
}

/**
 * Any exception from the SDK logout is ignored. Only the static userId is cleared here; the
 * game-side token and id are not updated.
 */
public static void Logout()
{

	if( loginManager!=null)
	{
		try
		{
			loginManager.logOut();
		}catch( Exception why )
		{
		}
	}
	userId="";
}

static void LogEvent( final String eventName )
{
}

static void LogPurchase( float amount )
{
}

static void LogUnlockedAchievement( final String shareCaption )
{
}

/**
 * Returns an empty string rather than null when no one is logged in.
 */
public static String GetToken()
{

	AccessToken accessToken=AccessToken.getCurrentAccessToken();
	if( accessToken!=null)
	{
		return accessToken.getToken();
	}
	return "";
}

/**
 * Runs asynchronously. Each field is overwritten only when that part is non-null, so values from
 * an earlier fetch can remain.
 */
public static void FetchInviterData()
{

	AppLinkData.fetchDeferredAppLinkData(BBAndroidGame.AndroidGame().GetActivity(),new AppLinkData.CompletionHandler()
	{
		public void onDeferredAppLinkDataFetched( AppLinkData data )
		{
			if( data!=null)
			{
				Uri targetUri=data.getTargetUri();
				String ref=data.getRef();
				String promoCode=data.getPromotionCode();
				Bundle argBundle=data.getArgumentBundle();
				Bundle refererData=data.getRefererData();
				if( targetUri!=null)
				{
					inviterURI=targetUri.toString();
				}
				if( ref!=null)
				{
					inviterRef=ref;
				}
				if( promoCode!=null)
				{
					inviterPromoCode=promoCode;
				}
				if( argBundle!=null)
				{
					inviterArgs=argBundle.toString();
				}
				if( refererData!=null)
				{
					inviterReferer=refererData.toString();
				}
			}
		}
	});
}

/**
 * Reads the fields at call time, so calling before the fetch completes gives empty strings.
 * JSONObject.put throws only for a null key or non-finite number, so the catch should not run for
 * these string values.
 */
public static String GetInviterData()
{

	JSONObject json=new JSONObject();
	try
	{
		json.put("targetUri",inviterURI);
		json.put("ref",inviterRef);
		json.put("promotionCode",inviterPromoCode);
		json.put("argumentBundle",inviterArgs);
		json.put("refererData",inviterReferer);
	}catch( JSONException e )
	{
		e.printStackTrace();
	}
	return json.toString();
}

/**
 * Without a token it delivers "[]" at once. Otherwise each friend becomes
 * {"uid":..,"nm":..,"fn":..,"ln":..,"pu":..}, where the names pass through c_Util.m_EncodeString
 * and "pu" is left out when there is no picture data.
 */
public static void GetFriends( int maxFriends )
{

	AccessToken accessToken=AccessToken.getCurrentAccessToken();
	if( accessToken==null)
	{
		bb_facebook.g_FacebookSetFriends("[]",true);
		return;
	}
	Bundle params=new Bundle();
	params.putInt("limit",maxFriends);
	params.putString("fields","name,first_name,last_name,"+(pictureSize>0?("picture.width("+pictureSize+").height("+pictureSize+")"):"picture"));
	GraphRequest request=GraphRequest.newMyFriendsRequest(accessToken,new GraphRequest.GraphJSONArrayCallback()
	{
		@Override public void onCompleted( JSONArray array,GraphResponse response )
		{

			// 10000 is only the starting capacity; the builder grows as needed.
			StringBuilder str=new StringBuilder(10000);
			str.append("[");
			if( array!=null)
			{
				for( int i=0; i<array.length(); ++i )
				{
					JSONObject json=array.optJSONObject(i);
					if( json!=null)
					{
						// A length above 1 means an object already follows the "[", so a separator
						// is needed. The first object gets none.
						if( str.length()>1)
						{
							str.append(',');
						}
						str.append("{\"uid\":\"");
						str.append(json.optString("id"));
						str.append("\"");
						str.append(",\"nm\":\"");
						str.append(c_Util.m_EncodeString(json.optString("name")));
						str.append("\"");
						str.append(",\"fn\":\"");
						str.append(c_Util.m_EncodeString(json.optString("first_name")));
						str.append("\"");
						str.append(",\"ln\":\"");
						str.append(c_Util.m_EncodeString(json.optString("last_name")));
						str.append("\"");
						JSONObject picture=json.optJSONObject("picture");
						if( picture!=null)
						{
							JSONObject data=picture.optJSONObject("data");
							if( data!=null)
							{
								str.append(",\"pu\":\"");
								str.append(data.optString("url"));
								str.append("\"");
							}
						}
						str.append("}");
					}
				}
			}
			str.append("]");
			bb_facebook.g_FacebookSetFriends(str.toString(),true);
		}
	});
	request.setParameters(params);
	request.executeAsync();
}

/**
 * Produces the same array format as GetFriends, but reads the "data" array from the raw response.
 * Any response error gives "[]". Pictures use the default size regardless of pictureSize.
 */
public static void GetInvitableFriends( int maxFriends )
{

	AccessToken accessToken=AccessToken.getCurrentAccessToken();
	if( accessToken==null)
	{
		bb_facebook.g_FacebookSetInvitableFriends("[]",true);
		return;
	}
	Bundle params=new Bundle();
	params.putInt("limit",maxFriends);
	params.putString("fields","name,first_name,last_name,picture");
	GraphRequest request=GraphRequest.newGraphPathRequest(accessToken,"me/invitable_friends",new GraphRequest.Callback()
	{
		@Override public void onCompleted( GraphResponse response )
		{

			StringBuilder str=new StringBuilder(10000);
			str.append("[");
			if( response!=null&&response.getError()==null)
			{
				JSONObject object=response.getJSONObject();
				if( object!=null)
				{
					JSONArray array=object.optJSONArray("data");
					if( array!=null)
					{
						for( int i=0; i<array.length(); ++i )
						{
							JSONObject json=array.optJSONObject(i);
							if( json!=null)
							{
								if( str.length()>1)
								{
									str.append(',');
								}
								str.append("{\"uid\":\"");
								str.append(json.optString("id"));
								str.append("\"");
								str.append(",\"nm\":\"");
								str.append(c_Util.m_EncodeString(json.optString("name")));
								str.append("\"");
								str.append(",\"fn\":\"");
								str.append(c_Util.m_EncodeString(json.optString("first_name")));
								str.append("\"");
								str.append(",\"ln\":\"");
								str.append(c_Util.m_EncodeString(json.optString("last_name")));
								str.append("\"");
								JSONObject picture=json.optJSONObject("picture");
								if( picture!=null)
								{
									JSONObject data=picture.optJSONObject("data");
									if( data!=null)
									{
										str.append(",\"pu\":\"");
										str.append(data.optString("url"));
										str.append("\"");
									}
								}
								str.append("}");
							}
						}
					}
				}
			}
			str.append("]");
			bb_facebook.g_FacebookSetInvitableFriends(str.toString(),true);
		}
	});
	request.setParameters(params);
	request.executeAsync();
}

/**
 * Each request becomes {"rid","uid","nm","ms","dt"}, taken from the request id, the sender's id
 * and name, the message and the data. Requests with no "from" object are skipped, and a failed
 * response delivers "[]".
 */
public static void GetRequests()
{

	AccessToken accessToken=AccessToken.getCurrentAccessToken();
	if( accessToken==null)
	{
		bb_facebook.g_FacebookSetRequests("[]",true);
		return;
	}
	GraphRequest request=GraphRequest.newGraphPathRequest(accessToken,"me/apprequests",new GraphRequest.Callback()
	{
		@Override public void onCompleted( GraphResponse response )
		{

			String str="[";
			if( response!=null&&response.getError()==null)
			{
				JSONObject object=response.getJSONObject();
				if( object!=null)
				{
					JSONArray array=object.optJSONArray("data");
					if( array!=null)
					{
						for( int i=0; i<array.length(); ++i )
						{
							JSONObject json=array.optJSONObject(i);
							if( json!=null)
							{
								JSONObject from=json.optJSONObject("from");
								if( from!=null)
								{
									if( str!="[")
									{
										str+=",";
									}
									str+=("{\"rid\":\""+json.optString("id"))+"\",\"uid\":\""+from.optString("id")+"\",\"nm\":\""+c_Util.m_EncodeString(from.optString("name"))+"\",\"ms\":\""+c_Util.m_EncodeString(json.optString("message"))+"\",\"dt\":\""+c_Util.m_EncodeString(json.optString("data"))+"\"}";
								}
							}
						}
					}
				}
			}
			str+="]";
			bb_facebook.g_FacebookSetRequests(str,true);
		}
	});
	request.executeAsync();
}

/**
 * Without a token it stores the invite, starts login with UI, and at once reports an empty send
 * response with code -1. OnConnect later reopens this dialog. With a token it shows a game request
 * dialog limited to people who don't use the app.
 */
public static void ShowInviteDialog( final String title,final String message )
{

	AccessToken accessToken=AccessToken.getCurrentAccessToken();
	if( accessToken==null)
	{
		invitingFriends=true;
		inviteTitle=title;
		inviteMessage=message;
		Login(true);
		bb_facebook.g_FacebookSetSendResponse("",new String[0],-1,"",true);
		return;
	}
	BBAndroidGame.AndroidGame().GetActivity().runOnUiThread(new Runnable()
	{
		public void run()
		{
			GameRequestContent.Builder builder=new GameRequestContent.Builder();
			builder.setFilters(GameRequestContent.Filters.APP_NON_USERS);
			if( title.isEmpty()==false)
			{
				builder.setTitle(title);
			}
			if( message.isEmpty()==false)
			{
				builder.setMessage(message);
			}
			final GameRequestContent content=builder.build();
			GameRequestDialog dialog=new GameRequestDialog(BBAndroidGame.AndroidGame().GetActivity());
			dialog.registerCallback(callbackManager,new FacebookCallback<GameRequestDialog.Result>()
			{
				@Override public void onCancel(){
					
					bb_facebook.g_FacebookSetSendResponse("",new String[0],-1,"",true);
				}
				@Override public void onError(FacebookException error){
					
					bb_facebook.g_FacebookSetSendResponse("",new String[0],1,error.toString(),true);
				}
				// Null recipients become an empty array and a null request id becomes "". Success
				// and cancel both report -1 with an empty message; only onError reports 1 with the
				// exception text.
				@Override public void onSuccess(GameRequestDialog.Result result){
					
					if( result!=null)
					{
						List<String> to=result.getRequestRecipients();
						String[] toArray=null;
						if( to!=null)
						{
							toArray=to.toArray(new String[0]);
						}
						if( toArray==null)
						{
							toArray=new String[0];
						}
						String rid=result.getRequestId();
						if( rid==null)
						{
							rid="";
						}
						bb_facebook.g_FacebookSetSendResponse(rid,toArray,-1,"",true);
					}else
					{
						bb_facebook.g_FacebookSetSendResponse("",new String[0],-1,"",true);
					}
				}
			});
			GameRequestDialog.show(BBAndroidGame.AndroidGame().GetActivity(),content);
		}
	});
}

/**
 * All six strings must be non-null, because isEmpty and equals are called on them. Empty strings
 * skip their setter. action_type "send", "askfor" or "turn" picks the action type; any other value
 * leaves it unset.
 */
public static void SendRequest( final String to,final String title,final String message,final String data,final String action_type,final String object_id )
{

	AccessToken accessToken=AccessToken.getCurrentAccessToken();
	if( accessToken==null)
	{
		bb_facebook.g_FacebookSetSendResponse("",new String[0],-1,"",true);
		return;
	}
	BBAndroidGame.AndroidGame().GetActivity().runOnUiThread(new Runnable()
	{
		public void run()
		{
			GameRequestContent.Builder builder=new GameRequestContent.Builder();
			if( to.isEmpty()==false)
			{
				builder.setTo(to);
			}
			if( title.isEmpty()==false)
			{
				builder.setTitle(title);
			}
			if( message.isEmpty()==false)
			{
				builder.setMessage(message);
			}
			if( action_type.equals("send"))
			{
				builder.setActionType(GameRequestContent.ActionType.SEND);
			}else
			{
				if( action_type.equals("askfor"))
				{
					builder.setActionType(GameRequestContent.ActionType.ASKFOR);
				}else
				{
					if( action_type.equals("turn"))
					{
						builder.setActionType(GameRequestContent.ActionType.TURN);
					}
				}
			}
			if( object_id.isEmpty()==false)
			{
				builder.setObjectId(object_id);
			}
			if( data.isEmpty()==false)
			{
				builder.setData(data);
			}
			final GameRequestContent content=builder.build();
			GameRequestDialog dialog=new GameRequestDialog(BBAndroidGame.AndroidGame().GetActivity());
			dialog.registerCallback(callbackManager,new FacebookCallback<GameRequestDialog.Result>()
			{
				@Override public void onCancel(){
					
					bb_facebook.g_FacebookSetSendResponse("",new String[0],-1,"",true);
				}
				@Override public void onError(FacebookException error){
					
					bb_facebook.g_FacebookSetSendResponse("",new String[0],1,error.toString(),true);
				}
				@Override public void onSuccess(GameRequestDialog.Result result){
					
					if( result!=null)
					{
						List<String> to=result.getRequestRecipients();
						String[] toArray=null;
						if( to!=null)
						{
							toArray=to.toArray(new String[0]);
						}
						if( toArray==null)
						{
							toArray=new String[0];
						}
						String rid=result.getRequestId();
						if( rid==null)
						{
							rid="";
						}
						bb_facebook.g_FacebookSetSendResponse(rid,toArray,-1,"",true);
					}else
					{
						bb_facebook.g_FacebookSetSendResponse("",new String[0],-1,"",true);
					}
				}
			});
			GameRequestDialog.show(BBAndroidGame.AndroidGame().GetActivity(),content);
		}
	});
}

/**
 * pixels must hold at least width*height ARGB values, or createBitmap throws before any status
 * changes. After that, status moves from waiting to success, cancelled or error. With no token it
 * ends at once as an error.
 */
static void ShareImage( int[] pixels,int width,int height )
{

	final Bitmap image=Bitmap.createBitmap(pixels,width,height,Bitmap.Config.ARGB_8888);
	updating=true;
	lastPostStatus=cPostWaiting;
	AccessToken accessToken=AccessToken.getCurrentAccessToken();
	if( accessToken==null)
	{
		updating=false;
		lastPostStatus=cPostError;
		return;
	}
	BBAndroidGame.AndroidGame().GetActivity().runOnUiThread(new Runnable()
	{
		public void run()
		{
			final ShareDialog dialog=new ShareDialog(BBAndroidGame.AndroidGame().GetActivity());
			final SharePhoto photo=new SharePhoto.Builder().setBitmap(image).build();
			final SharePhotoContent content=new SharePhotoContent.Builder().addPhoto(photo).build();
			// A one-element array lets the anonymous callback change this flag. The first error
			// retries once in web mode; until that retry calls back, status stays at error and
			// updating stays false.
			final boolean[] retried=new boolean[1];
			dialog.registerCallback(callbackManager,new FacebookCallback<Sharer.Result>()
			{
				@Override public void onCancel(){
					
					updating=false;
					lastPostStatus=cPostCancelled;
				}
				@Override public void onError(FacebookException error){
					
					updating=false;
					lastPostStatus=cPostError;
					if( error!=null && !retried[0])
					{
						retried[0]=true;
						dialog.show(content,ShareDialog.Mode.WEB);
					}
				}
				@Override public void onSuccess(Sharer.Result result){
					
					updating=false;
					lastPostStatus=cPostSuccess;
				}
			});
			// The native share dialog is used only when the Facebook app package is installed;
			// otherwise the web mode is used.
			if( IsAppInstalled())
			{
				dialog.show(content);
			}else
			{
				dialog.show(content,ShareDialog.Mode.WEB);
			}
		}
	});
}

/**
 * Shares just the URL, passing empty strings for the other three arguments.
 */
static void ShareLink( String url )
{

	ShareLink("","",url,"");
}

/**
 * The content URL is set only for a non-empty link. Every callback clears updating; lastPostStatus
 * is left untouched.
 */
static void ShareLink( final String caption,final String description,final String link,final String picture )
{

	updating=true;
	AccessToken accessToken=AccessToken.getCurrentAccessToken();
	if( accessToken==null)
	{
		updating=false;
		return;
	}
	BBAndroidGame.AndroidGame().GetActivity().runOnUiThread(new Runnable()
	{
		public void run()
		{
			final ShareDialog dialog=new ShareDialog(BBAndroidGame.AndroidGame().GetActivity());
			dialog.registerCallback(callbackManager,new FacebookCallback<Sharer.Result>()
			{
				@Override public void onCancel(){
					
					updating=false;
				}
				@Override public void onError(FacebookException error){
					
					updating=false;
				}
				@Override public void onSuccess(Sharer.Result result){
					
					updating=false;
				}
			});
			ShareLinkContent.Builder builder=new ShareLinkContent.Builder();
			if( link.isEmpty())
			{
			}else
			{
				builder.setContentUrl(Uri.parse(link));
			}
			ShareLinkContent content=builder.build();
			dialog.show(content);
		}
	});
}

static void OpenApp( final String appName,final String appId )
{

	final Activity activity=BBAndroidGame.AndroidGame().GetActivity();
	activity.runOnUiThread(new Runnable()
	{
		public void run()
		{
			boolean success=false;
			try
			{
				Intent browserIntent=new Intent(Intent.ACTION_VIEW,Uri.parse("fb://page/"+appId));
				safedk_Activity_startActivity_9d898b58165fa4ba0e12c3900a2b8533(activity,browserIntent);
				success=true;
			}catch( Exception err )
			{
			}
			// Fall back to the web page when the Facebook app can't open the page
			if( success==false)
			{
				try
				{
					Intent browserIntent=new Intent(Intent.ACTION_VIEW,Uri.parse("https://www.facebook.com/"+appName));
					safedk_Activity_startActivity_9d898b58165fa4ba0e12c3900a2b8533(activity,browserIntent);
				}catch( Exception err )
				{
				}
			}
		}
	});
}

/**
 * Logs the call, then starts the activity. A null intent is ignored.
 */
static void safedk_Activity_startActivity_9d898b58165fa4ba0e12c3900a2b8533( Activity activity,Intent intent )
{

	Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
	if( intent==null)
	{
		return;
	}
	activity.startActivity(intent);
}

/**
 * True when the com.facebook.katana package is found, even if it is disabled.
 */
static boolean IsAppInstalled()
{

	Context appContext=BBAndroidGame.AndroidGame().GetActivity();
	PackageManager packageManager=appContext.getPackageManager();
	try
	{
		ApplicationInfo info=packageManager.getApplicationInfo("com.facebook.katana",0);
		return true;
	}catch( PackageManager.NameNotFoundException e )
	{
	}
	return false;
}

/**
 * Unlike IsAppInstalled, this also needs the package to be enabled.
 */
static boolean IsAppActive()
{

	Context appContext=BBAndroidGame.AndroidGame().GetActivity();
	PackageManager packageManager=appContext.getPackageManager();
	try
	{
		ApplicationInfo info=packageManager.getApplicationInfo("com.facebook.katana",0);
		return info.enabled;
	}catch( PackageManager.NameNotFoundException e )
	{
	}
	return false;
}

/**
 * Returns one of the cPost codes. It keeps the result of the latest ShareImage until the next one
 * starts.
 */
static int GetLastPostStatus()
{

	return lastPostStatus;
}
}
