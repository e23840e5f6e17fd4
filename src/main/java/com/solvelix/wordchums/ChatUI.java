/*
 * Builds and runs a full-screen chat dialog whose entire view tree is created in code. Sizes are
 * scaled from fixed reference screen sizes, and the dialog holds an optional TEAM/ALL tab row, a
 * message list fed by ChatAdapter, an input field and a SEND button. The most recently constructed
 * dialog is kept in the static mInstance, so the static refresh and sent entry points can reach it
 * from any caller. Those entry points forward their work to the activity's UI thread through
 * runnables. Closing goes through dismiss, which calls the native close before clearing mInstance.
 */
package com.solvelix.wordchums;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.solvelix.engine.Engine;

import java.io.InputStream;

public class ChatUI extends Dialog
{
   /**
    * Set to the newest dialog in the constructor and cleared in dismiss; the static refresh and
    * sent methods do nothing while it is null.
    */
   public static ChatUI mInstance = null;
   
   private Context context;
   private RelativeLayout rootLayout;
   
   EditText inputField;
   ImageButton teamButton, allButton;
   ListView chatList;
   ChatAdapter chatAdapter;
   String chatName;
   private boolean showTabs;
   
   boolean teamOnly;
   private boolean focusOnShow;
   
   String pendingText;
   boolean sending;
   
   /**
    * Every field is first reset to a default and then overwritten from the arguments, so after
    * construction focusOnShow is always true and chatName holds the caller's name. Views stay null
    * until onCreate runs on the first show.
    */
   public ChatUI(Context ctx, boolean _showTabs, boolean _teamOnly, boolean _teamMode, String _chatName)
   {
      super(ctx);
      
      context = null;
      rootLayout = null;
      
      inputField = null;
      teamButton = allButton = null;
      chatList = null;
      chatAdapter = null;
      chatName = "";
      showTabs = false;
      
      teamOnly = false;
      focusOnShow = false;
      
      pendingText = "";
      sending = false;
      
      context = ctx;
      // Registering in the constructor makes this instance the target of the static refresh and
      // sent calls from this point on, replacing any earlier dialog.
      mInstance = this;
      
      showTabs = _showTabs;
      teamOnly = _teamOnly;
      
      focusOnShow = true;
      
      chatName = _chatName;
   }
   
   /**
    * Order matters here. The native close is told first, then the static reference is cleared so
    * later refresh or sent calls become no-ops, and only then does the platform dialog dismiss.
    */
   @Override
   public void dismiss()
   {
      ChatUI.close();
      mInstance = null;
      super.dismiss();
   }
   
   @Override
   protected void onCreate(Bundle savedInstanceState)
   {
      super.onCreate(savedInstanceState);
      
      // Title-bar and tab sizes are written for a 320x480 reference screen and multiplied by these
      // factors; on a 640x960 display both are 2.0, so the 36x34 back button becomes 72x68 pixels.
      final float scalex = Engine.getDisplayWidth() / 320.0f;
      final float scaley = Engine.getDisplayHeight() / 480.0f;
      
      // A second set of factors against a 768x1024 reference is used for the chat area, input and
      // send margins; on a 1536-pixel-wide display scalex2 is 2.0, so the 18-unit left margin
      // becomes 36 pixels.
      final float scalex2 = Engine.getDisplayWidth() / 768.0f;
      final float scaley2 = Engine.getDisplayHeight() / 1024.0f;
      
      requestWindowFeature(Window.FEATURE_NO_TITLE);
      getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
      getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
      // Resizing the window when the soft keyboard opens keeps the input field and SEND button,
      // which are pinned to the bottom, visible above the keyboard.
      getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
      getWindow().getAttributes().gravity = Gravity.BOTTOM | Gravity.CENTER | Gravity.FILL_VERTICAL | Gravity.FILL_HORIZONTAL;
      
      rootLayout = new RelativeLayout(context);
      
      RelativeLayout.LayoutParams root_params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
      rootLayout.setLayoutParams(root_params);
      setContentView(rootLayout);
      
      // title bar
      ImageButton backButton = new ImageButton(context);
      backButton.setScaleType(ScaleType.FIT_XY);
      setButtonImage(backButton, "native_button_back.png", "native_button_back2.png");
      RelativeLayout.LayoutParams back_params = new RelativeLayout.LayoutParams((int)(36.0f * scalex), (int)(34.0f * scaley));
      back_params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
      back_params.setMargins((int)(2.0f * scalex), (int)(1.0f * scaley), 0, 0);
      backButton.setLayoutParams(back_params);
      // Fixed ids let RelativeLayout rules refer to siblings: content sits below 1001, the chat
      // area above 1004 (input) and the input left of 1005 (send). Rules only resolve against
      // views in the same parent, which is why 1004, 1005 and 1010 all live in contentLayout.
      backButton.setId(1001);
      backButton.setOnClickListener(new BackButtonListener(this, this));
      rootLayout.addView(backButton);
      
      TextView titleText = new TextView(context);
      RelativeLayout.LayoutParams title_params =  new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
      title_params.addRule(RelativeLayout.CENTER_HORIZONTAL);
      title_params.setMargins(0, (int)(9.5 * scaley), 0, 0);
      titleText.setLayoutParams(title_params);
      titleText.setText("CHAT");
      // The typeface is loaded once from assets and reused for the title, both tab labels and the
      // SEND button.
      Typeface regF = Typeface.createFromAsset(context.getAssets(), "GROBOLDpr.otf");    
      titleText.setTypeface(regF);
      titleText.setTextSize(TypedValue.COMPLEX_UNIT_PX, 16.0f * scalex);
      titleText.setTextColor(Color.WHITE);
      titleText.setPadding((int)(2.0f * scalex), (int)(2.0f * scaley), (int)(2.0f * scalex), (int)(2.0f * scaley));
      titleText.setId(1002);
      rootLayout.addView(titleText);
      
      // contents
      RelativeLayout contentLayout = new RelativeLayout(context);
      RelativeLayout.LayoutParams content_params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
      content_params.addRule(RelativeLayout.BELOW, 1001);
      contentLayout.setLayoutParams(content_params);
      contentLayout.setId(990);
      rootLayout.addView(contentLayout);
      
      ImageView panel = new ImageView(context);
      panel.setScaleType(ScaleType.FIT_XY);
      // If the panel image cannot be opened or decoded, the exception is ignored and the panel
      // simply stays empty while the rest of the layout is still built.
      try 
      {
         InputStream buf = context.getAssets().open("native_panel_dialog.png");
         if (buf != null) 
         {
            Drawable d = Drawable.createFromStream(buf, "");
            panel.setImageDrawable(d);
            buf.close();
         }
      } 
      catch (Exception e) {}
      
      RelativeLayout.LayoutParams panel_params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
      panel_params.setMargins(0, 0, 0, 0);
      panel.setLayoutParams(panel_params);
      panel.setId(991);
      contentLayout.addView(panel);
      
      // The tab row exists only when showTabs was passed; without it teamButton and allButton stay
      // null and the chat area gets a larger top margin instead of a BELOW 1010 rule.
      if (showTabs)
      {
         RelativeLayout tabLayout = new RelativeLayout(context);
         RelativeLayout.LayoutParams tab_params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
         tabLayout.setLayoutParams(tab_params);
         tabLayout.setId(1010);
         contentLayout.addView(tabLayout);
         
         RelativeLayout teamLayout = new RelativeLayout(context);
         RelativeLayout.LayoutParams team_params = new RelativeLayout.LayoutParams((int)( 111.0f * scalex), (int)(32.0f * scaley));
         team_params.setMargins((int)(46.0f * scalex), (int)(6.0f * scaley), 0, 0);
         teamLayout.setLayoutParams(team_params);
         teamLayout.setId(1011);
         tabLayout.addView(teamLayout);
         
         ImageButton teamTab = new ImageButton(context);
         teamTab.setScaleType(ScaleType.FIT_XY);
         setButtonImage(teamTab, "native_tab2.png", "native_tab2.png");
         RelativeLayout.LayoutParams team_tab_params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
         teamTab.setLayoutParams(team_tab_params);
         teamTab.setId(1021);
         teamButton = teamTab;
         teamButton.setOnClickListener(new TeamButtonListener(this));
         teamLayout.addView(teamTab);
         
         TextView teamText = new TextView(context);
         RelativeLayout.LayoutParams text_team_params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
         text_team_params.addRule(RelativeLayout.CENTER_IN_PARENT);
         teamText.setLayoutParams(text_team_params);
         teamText.setText("TEAM");
         teamText.setTypeface(regF);
         teamText.setTextSize(TypedValue.COMPLEX_UNIT_PX, 11.0f * scalex);
         teamText.setTextColor(Color.WHITE);
         teamText.setShadowLayer(1.0f, 1.0f * scalex, 1.0f * scaley, Color.BLACK);
         teamText.setPadding((int)(2.0f * scalex), (int)(2.0f * scaley), (int)(2.0f * scalex), (int)(2.0f * scaley));
         teamText.setId(1031);
         teamLayout.addView(teamText);
         
         RelativeLayout allLayout = new RelativeLayout(context);
         RelativeLayout.LayoutParams all_params = new RelativeLayout.LayoutParams((int)( 111.0f * scalex), (int)(32.0f * scaley));
         // The ALL tab starts 163 reference units from the left, which is the TEAM tab's 46-unit
         // margin plus its 111-unit width plus a 6-unit gap.
         all_params.setMargins((int)(163.0f * scalex), (int)(6.0f * scaley), 0, 0);
         allLayout.setLayoutParams(all_params);
         allLayout.setId(1012);
         tabLayout.addView(allLayout);      

         ImageButton allTab = new ImageButton(context);
         allTab.setScaleType(ScaleType.FIT_XY);
         setButtonImage(allTab, "native_tab.png", "native_tab2.png");
         RelativeLayout.LayoutParams all_tab_params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
         allTab.setLayoutParams(all_tab_params);
         allTab.setId(1022);
         allButton = allTab;
         allButton.setOnClickListener(new AllButtonListener(this));
         allLayout.addView(allTab);
         
         TextView allText = new TextView(context);
         RelativeLayout.LayoutParams text_all_params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
         text_all_params.addRule(RelativeLayout.CENTER_IN_PARENT);
         allText.setLayoutParams(text_all_params);
         allText.setText("ALL");
         allText.setTypeface(regF);
         allText.setTextSize(TypedValue.COMPLEX_UNIT_PX, 11.0f * scalex);
         allText.setTextColor(Color.WHITE);
         allText.setShadowLayer(1.0f, 1.0f * scalex, 1.0f * scaley, Color.BLACK);
         allText.setPadding((int)(2.0f * scalex), (int)(2.0f * scaley), (int)(2.0f * scalex), (int)(2.0f * scaley));
         allText.setId(1032);
         allLayout.addView(allText);
      }
      
      RelativeLayout chatContainer = new RelativeLayout(context);
      RelativeLayout.LayoutParams container_params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
      container_params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
      
      // The black container and the list share the same rules, but the list's margins are 4
      // reference units larger on every side (22 vs 18, 8 vs 4, 21 vs 17, 14 vs 10), so a thin
      // black border shows around the list.
      if (showTabs)
      {
         container_params.addRule(RelativeLayout.BELOW, 1010);
         container_params.setMargins((int)(18.0f * scalex2), (int)(4.0f * scaley2), (int)(17.0f * scalex2), (int)(10.0f * scaley2));
      }
      else
      {
         container_params.setMargins((int)(18.0f * scalex2), (int)(24.0f * scaley2), (int)(17.0f * scalex2), (int)(10.0f * scaley2));
      }
      
      // ABOVE 1004 makes the chat area end where the input field begins, so it shrinks along with
      // the window when the keyboard opens.
      container_params.addRule(RelativeLayout.ABOVE, 1004);
      chatContainer.setLayoutParams(container_params);
      chatContainer.setId(992);
      chatContainer.setBackgroundColor(Color.BLACK);
      contentLayout.addView(chatContainer);  
      
      chatList = new ListView(context); 
      RelativeLayout.LayoutParams chat_params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
      chat_params.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
      
      if (showTabs)
      {
         chat_params.addRule(RelativeLayout.BELOW, 1010);
         chat_params.setMargins((int)(22.0f * scalex2), (int)(8.0f * scaley2), (int)(21.0f * scalex2), (int)(14.0f * scaley2));
      }
      else
      {
         chat_params.setMargins((int)(22.0f * scalex2), (int)(28.0f * scaley2), (int)(21.0f * scalex2), (int)(14.0f * scaley2));
      }
      
      chat_params.addRule(RelativeLayout.ABOVE, 1004);
      chatList.setLayoutParams(chat_params);
      chatList.setId(1003);
      // Stacking from the bottom with normal transcript mode keeps the newest entries at the
      // bottom and scrolls to them when data changes while the last row is already visible.
      chatList.setTranscriptMode(ListView.TRANSCRIPT_MODE_NORMAL);
      chatList.setStackFromBottom(true);
      chatList.setBackgroundColor(android.graphics.Color.parseColor("#7fbfff"));
      chatList.setCacheColorHint(0);
      chatList.setVerticalFadingEdgeEnabled(false);
      chatList.setDivider(null);
      chatList.setDividerHeight(0);
         
      chatAdapter = new ChatAdapter(context, chatName);
      chatList.setAdapter(chatAdapter);
      contentLayout.addView(chatList);    
      
      inputField = new EditText(context); 
      RelativeLayout.LayoutParams in_params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
      in_params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);  
      // The input stretches from its left margin up to the SEND button, whose width wraps its
      // text, so the button's size decides the field's width.
      in_params.addRule(RelativeLayout.LEFT_OF, 1005);
      in_params.setMargins((int)(18.0f * scalex2), 0, 0, (int)(17.0f * scaley2));
      inputField.setLayoutParams(in_params);    
      inputField.setHint("");
      inputField.setId(1004);
      contentLayout.addView(inputField);
   
      Button sendButton = new Button(context);
      RelativeLayout.LayoutParams sendParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
      sendParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
      sendParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);  
      sendParams.setMargins(0, 0, (int)(17.0f * scalex2), (int)(17.0f * scaley2));
      sendButton.setLayoutParams(sendParams);
      sendButton.setText("SEND");
      sendButton.setTypeface(regF);
      sendButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, 11.0f * scalex);
      sendButton.setId(1005);
      sendButton.setOnClickListener(new SendButtonListener(this));
      contentLayout.addView(sendButton);     
   }
   
   /**
    * Opens spritePath from the app's assets and sets it as the button's background. Any failure to
    * open or decode is caught and ignored, leaving the earlier background in place.
    */
   final void setButtonImage(ImageButton btn, String spritePath, String highlightSpritePath)
   {
      try 
      {
         InputStream buf = context.getAssets().open(spritePath);
         if (buf != null) 
         {
            Drawable d = Drawable.createFromStream(buf, "");
            btn.setBackgroundDrawable(d);        
            btn.invalidate();
            buf.close();
         }
      } 
      catch (Exception e) {}   
   }
   
   @Override
   public void show()
   {
      super.show();
      
      // Focus is requested only after super.show, because the views are created during the first
      // show.
      if (focusOnShow)
      {
         inputField.requestFocus();
      }
   }
   
   /**
    * Can be called off the UI thread: it only logs and posts a ShowChatsRunnable carrying all four
    * arguments to the main activity's UI thread, without touching mInstance.
    */
   public static void show(boolean showTabs, boolean teamOnly, boolean teamMode, String chatName)
   {
     Log.i("CHATUI", "SHOW chats: " + chatName);
     WordChums.mActivity.runOnUiThread(new ShowChatsRunnable(showTabs, teamOnly, teamMode, chatName));
   }
   
   /**
    * Does nothing when no dialog is registered; otherwise it forwards to the instance, which posts
    * the refresh to the UI thread.
    */
   public static void refresh(String chatName)
   {
      Log.i("CHATUI", "REFRESH chats: " + chatName);
      
      ChatUI inst = ChatUI.mInstance;
      if (inst != null)
      {
         inst.refreshChats(chatName);
      } 
   }
   
   /**
    * Posts the work instead of running it directly, so callers on other threads can request a
    * refresh; the runnable receives this dialog and the chat name.
    */
   public void refreshChats(String chatName)
   {
      WordChums.mActivity.runOnUiThread(new RefreshChatsRunnable(this, chatName));
   }
   
   /**
    * Passes the result of a send to the registered dialog, if there is one; when mInstance is null
    * the result is dropped.
    */
   public static void sent(boolean success)
   {
      ChatUI inst = ChatUI.mInstance;
      if( inst != null)
      {
         inst.notifySent(success);
      }       
   }
   
   /**
    * Like refreshChats, this hands the result to the UI thread through a runnable that carries
    * this dialog.
    */
   public void notifySent(boolean success)
   {
      WordChums.mActivity.runOnUiThread(new NotifySentRunnable(this, success));
   }
   
   /**
    * These are implemented in native code through JNI; send takes the input text and returns a
    * boolean, and close is called by dismiss before the dialog goes away.
    */
   public static native void setTeamMode(boolean team);
   public static native boolean send(String input);
   public static native void close();
}
