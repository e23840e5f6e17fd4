/*
 * Builds a share dialog that draws a small themed scene with the user's chum and a logo into a
 * clipped canvas, captures that canvas as an image and posts the image to Facebook. Init5 runs
 * SetValues, SetupPanels, AutoGenScene and SetupNodes in that order, so sizes are derived before
 * panels are declared by id and nodes are looked up by those ids afterwards. OnUpdate2 is polled
 * each frame: it captures the canvas once node 2 has no pending actions, follows a pending
 * Facebook login, and removes the scene after the close animation. A static flag records whether a
 * post was made.
 */
package com.solvelix.wordchums;

class c_ShareSceneBase extends c_WordChumsScene implements c_AlertHandler
{
	c_Scene m_mParentScene = null;
	c_GameScene m_mGameScene = null;
	
	float m_portraitSize = 250.0f;
	/**
	 * Canvas width is this ratio times the portrait size, e.g. a portrait size of 250 gives about
	 * 444.4 by 250.
	 */
	float m_sizeRatio = 1.7777778f;
	float m_canvasWidth = 0.0f;
	float m_canvasHeight = 0.0f;
	/**
	 * Equals portraitSize / 250, so 250 gives 1.0 and 375 gives 1.5; chum and logo positions and
	 * sizes are multiplied by it.
	 */
	float m_canvasScale = 1.0f;
	float m_mCloudHeightTop = 0.0f, m_mCloudHeightBottom = 0.0f, m_mCloudY = 0.0f;
	String m_mUsername = "";
	public final c_ShareSceneBase m_ShareSceneBase_new( c_Scene parentScene )
	{
		super.m_WordChumsScene_new( "Share" );
		m_mParentScene = parentScene;
		m_mGameScene = bb_std_lang.as( c_GameScene.class, m_mParentScene );
		return this;
	}
	/**
	 * portraitSize must be set here rather than later, since SetValues derives every canvas size
	 * from it during Init5.
	 */
	public final c_ShareSceneBase m_ShareSceneBase_new2( c_Scene parentScene, float portraitSize )
	{
		super.m_WordChumsScene_new2();
		m_mParentScene = parentScene;
		m_mGameScene = bb_std_lang.as( c_GameScene.class, m_mParentScene );
		m_portraitSize = portraitSize;
		return this;
	}
	public final c_ShareSceneBase m_ShareSceneBase_new3(  )
	{
		super.m_WordChumsScene_new2();
		return this;
	}
	c_Panel m_portrait = null;
	c_Panel m_dialogPanel = null;
	c_Panel m_canvas = null;
	/**
	 * Chum and logo positions are in units of a 250-high canvas and are scaled by m_canvasScale in
	 * SetupPanels.
	 */
	float m_chumPosX = 0.0f, m_chumPosY = 0.0f;
	float m_chumMult = 1.0f;
	int m_chumFlags = 126;
	c_Panel m_chumPanel = null;
	float m_logoPosX = 0.0f, m_logoPosY = 0.0f;
	float m_logoMult = 1.0f;
	int m_logoFlags = 96;
	String m_mTitle = "";
	/**
	 * Must run before SetupPanels, which reads every value set here; the current theme index
	 * selects a row in the theme tables, with column 0 for the top clouds and column 1 for the
	 * bottom clouds.
	 */
	public int p_SetValues(){
		m_canvasWidth = m_sizeRatio * m_portraitSize;
		m_canvasHeight = m_portraitSize;
		m_canvasScale = m_portraitSize / 250.0f;
		m_mCloudHeightTop = c_ThemeScene.m_CLOUD_HEIGHT[c_Data.m_getTheme()][0];
		m_mCloudHeightBottom = c_ThemeScene.m_CLOUD_HEIGHT[c_Data.m_getTheme()][1];
		m_mCloudY = c_ThemeScene.m_CLOUD_Y[c_Data.m_getTheme()][1] - c_ThemeScene.m_CLOUD_Y[c_Data.m_getTheme()][0];
		m_mUsername = c_Data.m_getUserName();
		return 0;
	}
	public final int p_Init5()
	{
		p_SetValues();
		p_SetupPanels();
		p_AutoGenScene();
		p_SetupNodes();
		c_EngineApp.m_AddForegroundScene( this );
		// Animates node 2 in from the bottom alongside rectangle 1, and OnUpdate2 holds the
		// capture until node 2 has no actions left.
		c_WordChumsScene.m_DialogEnterBottom( p_GetMNode( 2, false ), p_GetMRectangle( 1, false ) );
		return 0;
	}
	public int p_SetupPanels()
	{
		// Base height is 270 + 552 = 822, grown by however much the portrait exceeds 250, e.g. a
		// portrait of 300 gives 872.
		float dialogHeight = 270.0f;
		dialogHeight += 552.0f;
		dialogHeight += m_portraitSize - 250.0f;
		m_portrait = p_PortraitPanel();
		p_AddShadePanel( m_portrait, 1 ).p_Visible( false );
		m_dialogPanel = c_WordChumsScene.m_AddMenuDialogPanel( m_portrait, 0.0f, 0.0f, 640.0f, dialogHeight, 6172, 2 );
		m_dialogPanel.p_Visible( false );
		// Clipping keeps the full-width backdrop, grass and cloud images inside the canvas
		// rectangle.
		m_canvas = c_Panel.m_AddMNodePanel( m_dialogPanel, 0.0f, 170.0f, m_canvasWidth, m_canvasHeight, 122, 20 );
		m_canvas.p_Clip( true );
		// Capture panel id 200 covers the whole canvas and is read by OnUpdate2.
		c_Panel.m_AddMScreenCapturePanel( m_canvas, 0.0f, 0.0f, m_canvasWidth, m_canvasHeight, 30, 200 );
		float chumWidth = m_chumMult * 200.0f * m_canvasScale;
		float chumHeight = m_chumMult * 200.0f * m_canvasScale;
		m_chumPanel = c_Panel.m_AddMNodePanel( m_canvas, m_chumPosX * m_canvasScale, m_chumPosY * m_canvasScale, chumWidth, chumHeight, m_chumFlags, 47 );
		c_WordChumsScene.m_AddMChumPanel( m_chumPanel, 0.0f, 0.0f, chumWidth, chumHeight, 12, 48, "puppy", "idle_neutral", 16777215, 1.0f, "", "", false, false );
		// Base theme images are placeholders; SetupNodes swaps in the current theme's files by
		// panel ids 21, 22 and 30 to 39.
		c_Panel.m_AddMImagePanel( m_canvas, 0.0f, 0.0f, 640.0f, c_GameApp.m_FullDesignHeight(), 12, 21, "themes/base/backdrop_base.jpg", -1, 0.0f, 0.0f, 1.0f, 1.0f );
		c_Panel.m_AddMImagePanel( m_canvas, 0.0f, -1.0f, 640.0f, 185.0f, 68, 22, "themes/base/grass_base.png", -1, 0.0f, 0.0f, 1.0f, 1.0f );
		// Clouds are scaled down from the full 640-wide design to the canvas size
		float cloudWidth = ( m_portraitSize / 250.0f ) * 162.0f;
		// With a portrait of 250, cloudWidth is 162 and the divisor is 640 / 162 ≈ 3.95, shrinking
		// cloud heights and offset by the same factor; five strips span 810, wider than the 444.4
		// canvas.
		float cloudMult = 640.0f / cloudWidth;
		float cloudHeightTop = m_mCloudHeightTop / cloudMult;
		float cloudHeightBottom = m_mCloudHeightBottom / cloudMult;
		float cloudOffset = m_mCloudY / cloudMult;
		float cloudX = 0.0f;
		for( int i = 0; i < 5; i = i + 1 ){
			c_Panel.m_AddMImagePanel( m_canvas, cloudX, 0.0f, cloudWidth, cloudHeightTop, 10, i + 30, "themes/base/clouds_base1", -1, 0.0f, 0.0f, 1.0f, 1.0f );
			c_Panel.m_AddMImagePanel( m_canvas, cloudX, cloudOffset, cloudWidth, cloudHeightBottom, 10, i + 35, "themes/base/clouds_base2", -1, 0.0f, 0.0f, 1.0f, 1.0f );
			cloudX += cloudWidth;
		}
		c_Panel.m_AddMImagePanel( m_canvas, m_logoPosX * m_canvasScale, m_logoPosY * m_canvasScale, 260.0f * m_logoMult * m_canvasScale, m_logoMult * 120.0f * m_canvasScale, m_logoFlags, 80, "logo.png", -1, 0.0f, 0.0f, 1.0f, 1.0f );
		// Title and text are read at setup time, so m_mTitle, m_mText and m_mFacebookText must be
		// set before Init5.
		c_Panel.m_AddMLabelPanel( m_dialogPanel, 0.0f, 20.0f, 500.0f, 100.0f, 26, 500, m_mTitle, "hdr", 36.0f, 16777215, 2, 0, false, false );
		c_Panel.m_AddMLabelPanel( m_dialogPanel, 0.0f, 75.0f, 500.0f, 100.0f, 26, 501, m_mText, "hdr", 26.0f, 16777215, 2, 0, false, false ).p_AddMod( 12 );
		// Button ids 12 (cancel) and 10 (Facebook) are the ids handled in OnNodeAction.
		c_WordChumsScene.m_AddCenteredButton( m_dialogPanel, 0.0f, 32.0f, 584.0f, 100.0f, 28, 12, "CANCEL", 1, 32.0f, "hdr", "ui_button" );
		c_Panel buttonPanel = c_WordChumsScene.m_AddStandardButton( m_dialogPanel, 0.0f, 160.0f, 584.0f, 100.0f, 28, 10, "FACEBOOK", m_mFacebookText, 0, false );
		c_Panel.m_AddMImagePanel( buttonPanel, 16.0f, -4.0f, 86.0f, 92.0f, 22, 0, "icon_facebook", -1, 0.0f, 0.0f, 1.0f, 1.0f );
		p_SizeToScreen( 0.0f );
		return 0;
	}
	String m_suffix = "";
	public int p_SetupNodes()
	{
		// Lookups by id only work after AutoGenScene has built nodes from the panels.
		c_ChumNode chumNode = p_GetMChum( 48, true );
		chumNode.p_setUserID( c_Data.m_getUserID( false ) );
		chumNode.p_setRibbon( true );
		chumNode.p_redoChum( true );
		chumNode.p_pauseAnim( true );
		m_suffix = c_BackgroundScene.m_getThemeSuffix();
		// E.g. a theme suffix "x" yields "themes/x/backdrop_x.jpg".
		p_GetMImage( 21, true ).p_ImageName2( "themes/" + m_suffix + "/backdrop_" + m_suffix + ".jpg" );
		p_GetMImage( 22, true ).p_ImageName2( "themes/" + m_suffix + "/grass_" + m_suffix + ".png" );
		for( int i = 0; i < 5; i = i + 1 ){
			p_GetMImage( i + 30, true ).p_ImageName2( "themes/" + m_suffix + "/clouds_" + m_suffix + "1.png" );
			p_GetMImage( i + 35, true ).p_ImageName2( "themes/" + m_suffix + "/clouds_" + m_suffix + "2.png" );
		}
		return 0;
	}
	boolean m_mDone = false;
	boolean m_mCaptureDone = false;
	@Override
	public final boolean p_OnBack()
	{
		// Back behaves exactly like the cancel button, which closes the dialog.
		p_OnNodeAction( 12, null, null );
		return true;
	}
	@Override
	public final int p_OnNodeAction( int id, c_EventData edata0, c_EventData edata1 )
	{
		boolean close = true;
		c_AlertNode alertNode;
		String text;
		if( id == 12 ){
			c_Analytics.m_Event( "uiInteraction", 0 ).p_Parameter3( "UIName", "cancelButtonPressed" ).p_Parameter3( "UIAction", "pressed" ).p_Parameter3( "UIType", "button" ).p_Parameter3( "UILocation", "ShareScene" ).p_Track();
		}else if( id == 10 ){
			// Returns before the close check, leaving the share dialog under the alert.
			if( !c_Facebook.m_IsAppInstalled() ){
				c_Analytics.m_Event( "uiInteraction", 0 ).p_Parameter3( "UIName", "facebookNotInstalled" ).p_Parameter3( "UIAction", "popup" ).p_Parameter3( "UIType", "alertNode" ).p_Parameter3( "UILocation", "ShareScene" ).p_Track();
				alertNode = new c_AlertNode();
				text = "The Facebook app must be installed before you can post to Facebook.";
				p_Dialog( alertNode.m_AlertNode_new3( text, "OK", 0, "", 0, 0, this, false, false, false ) );
				return 0;
			}
			c_Analytics.m_Event( "uiInteraction", 0 ).p_Parameter3( "UIName", "facebookButtonPressed" ).p_Parameter3( "UIAction", "pressed" ).p_Parameter3( "UIType", "button" ).p_Parameter3( "UILocation", "ShareScene" ).p_Track();
			if( !c_FacebookLogin.m_isSessionValid() ){
				close = false;
				if( c_GameApp.m_getLastUpdateFailed() ){
					alertNode = new c_AlertNode();
					text = "Logging in requires an internet connection.";
					p_Dialog( alertNode.m_AlertNode_new3( text, "OK", 0, "", 0, 0, this, false, false, false ) );
					return 0;
				}
				c_WorkingDialog.m_show( "Connecting...", false );
				// The login object is fetched from the Facebook contacts provider only once and
				// reused on later presses.
				if( m_mFBLogin == null ){
					c_ExternalFriendsManager contactsManager = c_GameApp.m_getContactsManagerFacebook();
					if( contactsManager != null ){
						c_ExternalFriendsProviderFacebook provider = bb_std_lang.as( c_ExternalFriendsProviderFacebook.class, contactsManager.p_getProvider() );
						if( provider != null ){
							m_mFBLogin = provider.p_getFacebookLogin();
						}
					}
				}
				// Setting m_mExtLogin is what makes OnUpdate2 start polling the login status.
				m_mExtLogin = m_mFBLogin;
				m_mFBLogin.p_setRetry( true );
				m_mFBLogin.p_requestLogin2( "ShareScene" );
			}else{
				p_fbPost();
			}
		}else{
			close = false;
		}
		if( close ){
			p_StartClose();
		}
		return 0;
	}
	@Override
	public final int p_OnUpdate2( float updateRate )
	{
		// m_mDone is set by StartClose; removal waits until node 2's exit action has finished.
		if( m_mDone && !p_GetMNode( 2, false ).p_HasActions( 0, true ) ){
			if( m_mGameScene != null ){
				m_mGameScene.p_setModalDialog( false );
				m_mGameScene.p_CloseDialog();
			}
			c_EngineApp.m_RemoveScene( this, true );
		}
		// Tries to capture on each frame until Captured reports true, then keeps the result for
		// fbPost.
		if( !m_mCaptureDone && !p_GetMNode( 2, false ).p_HasActions( 0, true ) ){
			boolean done = p_GetMScreenCapture( 200, true ).p_Captured();
			c_ScreenCaptureNode screenCaptureNode = p_GetMScreenCapture( 200, true );
			if( done ){
				m_mScreenCapture = screenCaptureNode.p_ScreenCapture();
				m_mCaptureDone = true;
			}else{
				screenCaptureNode.p_Capture();
			}
		}
		if( m_mExtLogin != null ){
			int status = m_mExtLogin.p_requestStatus();
			// Status 2 ends the login; an empty ID clears the login without posting, and -1 shows
			// an error; any other status keeps polling on later frames.
			if( status == 2 ){
				c_WorkingDialog.m_close();
				if( m_mExtLogin.p_getID().length() != 0 ){
					c_Data.m_makeSearchKey( m_mExtLogin.p_mainKeyType(), m_mExtLogin.p_getID() );
					m_mExtLogin = null;
					m_mParentScene.p_CloseDialog();
					p_fbPost();
				}else{
					m_mExtLogin = null;
				}
			}else if( status == -1 ){
				c_WorkingDialog.m_close();
				p_Dialog( new c_AlertNode().m_AlertNode_new3( "There was a problem connecting to Facebook.", "OK", 0, "", 0, 0, this, false, false, false ) );
				m_mExtLogin = null;
			}
		}
		return 0;
	}
	public final int p_StartClose()
	{
		// Fade and exit both last 0.4, so the dim rectangle and dialog leave together before
		// OnUpdate2 removes the scene.
		c_FadeAction.m_CreateFadeAction2( p_GetMRectangle( 1, false ), 0.0f, 0.4f, 131074 );
		c_ExitAction.m_CreateExitAction2( p_GetMNode( 2, false ), 0.4f, 1179650 );
		m_mDone = true;
		return 0;
	}
	c_FacebookLogin m_mFBLogin = null;
	c_ExternalLogin m_mExtLogin = null;
	@Override
	public final int p_alertAction( c_AlertNode alertNode, int action )
	{
		// Any alert button only dismisses the alert; the share dialog stays open.
		p_CloseDialog();
		return 0;
	}
	c_ScreenCapture m_mScreenCapture = null;
	/**
	 * Static, so the flag is shared by every instance and persists after this scene is removed
	 * until reset through m_SetDidFacebookPost.
	 */
	static boolean m_mDidFacebookPost;
	public final int p_fbPost()
	{
		c_Analytics.m_Event( "social", 0 ).p_Parameter3( "socialProvider", "Facebook" ).p_Parameter3( "socialType", "wordPlayed" ).p_Track();
		// Posts the pixels captured in OnUpdate2 with their width and height.
		c_FacebookLogin.m_postImage( m_mScreenCapture.p_Pixels(), m_mScreenCapture.p_Width(), m_mScreenCapture.p_Height() );
		m_mDidFacebookPost = true;
		return 0;
	}
	public static boolean m_DidFacebookPost()
	{
		return m_mDidFacebookPost;
	}
	public static int m_SetDidFacebookPost( boolean value )
	{
		m_mDidFacebookPost = value;
		return 0;
	}
	String m_mText = "";
	String m_mFacebookText = "";
}
