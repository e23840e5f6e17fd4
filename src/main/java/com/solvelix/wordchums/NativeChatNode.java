/*
 * Shows a full-screen chat dialog over the game's activity, built entirely in code: a back button,
 * a title, an optional TEAM/ALL tab pair, a scrolling message list, an input field and a SEND
 * button. The static show, refresh and sent entry points may be called from any thread, and each
 * hands its work to the UI thread through runOnUiThread. refresh and sent reach the open dialog
 * through the static mInstance, which the constructor sets and onDismiss clears. Sending, tab
 * changes and closing are reported to bb_chatnode, which answers later through refresh with new
 * chat text and through sent with the send result.
 */
package com.solvelix.wordchums;

import android.app.Activity;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import java.io.InputStream;

public class NativeChatNode extends DialogFragment {
	
	/**
	 * Last constructed dialog, cleared on dismiss; while it is null the static refresh and sent
	 * calls do nothing.
	 */
	public static NativeChatNode mInstance = null;

	private RelativeLayout mLayout = null;
	private EditText mInput = null;
	private ImageButton mTeamButton = null;
	private ImageButton mAllButton = null;
	private ListView mChatList = null;
	private ChatAdapter mAdapter = null;
	/**
	 * Chat text handed to ChatAdapter, whose format is left to that class; the tab handlers and
	 * refresh2 also lock on it.
	 */
	private String mChats = "";
	private boolean mTeamGame = false;
	/**
	 * Whether the TEAM tab is selected; it only changes what is drawn when mTeamGame is true,
	 * since only then do the tabs exist.
	 */
	private boolean mTeamMode = false;
	private boolean mShowKeyboard = false;
	/**
	 * Trimmed text of the message in flight, kept so it can be put back into the input if the send
	 * fails.
	 */
	private String mSentMessage = "";
	/**
	 * True from a SEND press until the send is refused or its result arrives through sent2; while
	 * it is true, further presses are ignored.
	 */
	private boolean mSending = false;
	
	// The empty constructor the system calls to restore the dialog when the activity is recreated.
	public NativeChatNode() {
		this(false,false,false,"");
	}
	
	/**
	 * Options are kept in plain fields, not fragment arguments, so a dialog the system restores
	 * through the empty constructor comes back with no tabs, ALL mode, no keyboard and empty chat.
	 */
	public NativeChatNode(boolean teamGame,boolean teamMode,boolean showKeyboard,String chats) {
		super();
		
		// Registering here, before the dialog is shown, lets refresh and sent reach it as soon as
		// it exists.
		mInstance = this;
		mTeamGame = teamGame;
		mTeamMode = teamMode;
		mShowKeyboard = showKeyboard;
		mChats = chats;
	}
	
	@Override
	public void onDismiss(DialogInterface dialog) {
		// The game side is told the chat closed before the static handle is dropped, after which
		// refresh and sent calls become no-ops.
		bb_chatnode.g_ChatNodeClose();
		mInstance = null;
		super.onDismiss(dialog);		
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater,ViewGroup container,Bundle savedInstanceState) {
		Context context = getActivity();
		final NativeChatNode node = this;
		
		Activity activity = BBAndroidGame.AndroidGame().GetActivity();
		Display display = activity.getWindowManager().getDefaultDisplay();
		
		DisplayMetrics metrics = new DisplayMetrics();
		display.getMetrics(metrics);
    	
		float sx,sy;
		// sx and sy scale a 320x480 design to the screen and are both set to the smaller factor,
		// so the layout keeps its aspect ratio. Example: on 1080x1920 the factors are 3.375 and
		// 4.0, so both become 3.375.
		sx = (float)metrics.widthPixels / 320.0F;
		sy = (float)metrics.heightPixels / 480.0F;
		if ( sx < sy ) sy = sx;
		else sx = sy;

		float sx2,sy2;
		// A second uniform factor against a 768x1024 design, used for the margins of the chat
		// area, list, input and send button. Example: on 1080x1920 the factors are 1.406 and
		// 1.875, so both become 1.406.
		sx2 = metrics.widthPixels/768.0f;
		sy2 = metrics.heightPixels/1024.0F;
		if ( sx2 < sy2 ) sy2 = sx2;
		else sx2 = sy2;
		
		// Create the layout.
		
		mLayout = new RelativeLayout(context);
		RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT
		);
		mLayout.setLayoutParams(layoutParams);
		
    	// Create the back button.

		ImageButton button = new ImageButton(context);
		button.setScaleType(ImageView.ScaleType.FIT_XY);
		setButtonImages(button,"monkey/art/native_button_back.png","monkey/art/native_button_back2.png");
		RelativeLayout.LayoutParams buttonParams = new RelativeLayout.LayoutParams(
				(int)(36*sx),
				(int)(34*sy)
		);
		buttonParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		buttonParams.setMargins((int)(0*sx),(int)(6*sy),0,0);
		button.setLayoutParams(buttonParams);
		// Numeric ids let sibling views place themselves with BELOW, ABOVE and LEFT_OF rules; the
		// panel layout below is placed under 1001.
		button.setId(1001);
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Any exception from dismiss is swallowed, so a tap on the back button cannot
				// crash the game.
				try {
					node.dismiss();
				}
				catch ( Exception e ) {
				}
			}
		});
		mLayout.addView(button);
        
    	// Create the title.
		
		TextView label = new TextView(context);
		RelativeLayout.LayoutParams labelParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT
		);
		labelParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
		labelParams.setMargins(0,(int)(9.5*sy),0,0);
		label.setLayoutParams(labelParams);
		label.setText("CHAT");
		// The font is loaded once here and reused for the tab labels and the SEND button.
		Typeface font = Typeface.createFromAsset(context.getAssets(),"monkey/fonts/GROBOLDpr.otf");
		label.setTypeface(font);
		// Text sizes are in raw pixels scaled by sx, so they follow the layout scale rather than
		// the user's font-size setting.
		label.setTextSize(TypedValue.COMPLEX_UNIT_PX,16*sx);
		label.setTextColor(Color.WHITE);
		label.setPadding((int)(2*sx), (int)(2*sy), (int)(2*sx), (int)(2*sy));
		label.setId(1002);
		mLayout.addView(label);

		// Create the panel layout.
		
		RelativeLayout panelLayout = new RelativeLayout(context);
		RelativeLayout.LayoutParams panelLayoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT
		);
		panelLayoutParams.addRule(RelativeLayout.BELOW,1001);
		panelLayout.setLayoutParams(panelLayoutParams);
		panelLayout.setId(990);
		mLayout.addView(panelLayout);
		
		// Create the panel.
		
		ImageView panel = new ImageView(context);
		panel.setScaleType(ImageView.ScaleType.FIT_XY);
		// A missing or unreadable asset leaves the panel without an image instead of failing the
		// dialog.
		try {
			InputStream bitmap = context.getAssets().open("monkey/art/native_panel_dialog.png");
			if ( bitmap != null ) {
				panel.setImageDrawable(Drawable.createFromStream(bitmap,""));
				bitmap.close();
			}
		}
		catch ( Exception e ) {
		}
		RelativeLayout.LayoutParams panelParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT
		);
		panelParams.setMargins(0,0,0,0);
		panel.setLayoutParams(panelParams);
		panel.setId(991);
		panelLayout.addView(panel);
		
		// Create team/all tabs.
		
		if ( mTeamGame ) {
			RelativeLayout tabLayout = new RelativeLayout(context);
			RelativeLayout.LayoutParams tabsLayoutParams = new RelativeLayout.LayoutParams(
			RelativeLayout.LayoutParams.MATCH_PARENT,
					RelativeLayout.LayoutParams.WRAP_CONTENT
			);
			tabLayout.setLayoutParams(tabsLayoutParams);
			tabLayout.setId(1010);
			panelLayout.addView(tabLayout);
			
			RelativeLayout buttonLayout = new RelativeLayout(context);
			RelativeLayout.LayoutParams buttonLayoutParams = new RelativeLayout.LayoutParams(
					(int)(111*sx),
					(int)(32*sy)
			);
			// The ALL tab starts at 163, which is 46 plus the 111 tab width plus a 6 gap, so the
			// two tabs sit side by side.
			buttonLayoutParams.setMargins((int)(46*sx),(int)(6*sy),0,0);
			buttonLayout.setLayoutParams(buttonLayoutParams);
			buttonLayout.setId(1011);
			tabLayout.addView(buttonLayout);

			button = new ImageButton(context);
			button.setScaleType(ImageView.ScaleType.FIT_XY);
			setButtonImages(button, "monkey/art/native_tab2.png", "monkey/art/native_tab2.png");
			buttonParams = new RelativeLayout.LayoutParams(
					RelativeLayout.LayoutParams.MATCH_PARENT,
					RelativeLayout.LayoutParams.MATCH_PARENT
			);
			button.setLayoutParams(buttonParams);
			button.setId(1021);
			mTeamButton = button;
			button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					boolean update = false;
					// The flag is tested and changed under the lock shared with refresh2, and only
					// a real change redraws the tabs, recolours the list and notifies the game.
					synchronized ( mChats ) {
						if ( !mTeamMode ) {
							mTeamMode = true;
							update = true;
						}
					}
					if ( update ) {
						setButtonImages(mTeamButton, "monkey/art/native_tab2.png", "monkey/art/native_tab2.png");
						setButtonImages(mAllButton,"monkey/art/native_tab.png","monkey/art/native_tab2.png");
						// A blue list background marks team chat and a green one marks all chat,
						// matching the initial-mode block.
						mChatList.setBackgroundColor(Color.parseColor("#7fbfff"));
						bb_chatnode.g_ChatNodeSetTeamMode(true);
					}
				}
			});
			buttonLayout.addView(button);
			
			label = new TextView(context);
			labelParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT
			);
			labelParams.addRule(RelativeLayout.CENTER_IN_PARENT);
			label.setLayoutParams(labelParams);
			label.setText("TEAM");
			label.setTypeface(font);
			label.setTextSize(TypedValue.COMPLEX_UNIT_PX,11*sx);
			label.setTextColor(Color.WHITE);
			label.setShadowLayer(1,1*sx,1*sy,Color.BLACK);
			label.setPadding((int)(2*sx), (int)(2*sy), (int)(2*sx), (int)(2*sy));
			label.setId(1031);
			buttonLayout.addView(label);

			buttonLayout = new RelativeLayout(context);
			buttonLayoutParams = new RelativeLayout.LayoutParams(
					(int)(111*sx),
					(int)(32*sy)
			);
			buttonLayoutParams.setMargins((int)(163*sx),(int)(6*sy),0,0);
			buttonLayout.setLayoutParams(buttonLayoutParams);
			buttonLayout.setId(1012);
			tabLayout.addView(buttonLayout);

			button = new ImageButton(context);
			button.setScaleType(ImageView.ScaleType.FIT_XY);
			setButtonImages(button,"monkey/art/native_tab.png","monkey/art/native_tab2.png");
			buttonParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.MATCH_PARENT
			);
			button.setLayoutParams(buttonParams);
			button.setId(1022);
			mAllButton = button;
			button.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					boolean update = false;
					// Mirror of the TEAM handler: switches to ALL only when TEAM was active.
					synchronized ( mChats ) {
						if ( mTeamMode ) {
							mTeamMode = false;
							update = true;
						}
					}
					if ( update ) {
						setButtonImages(mTeamButton,"monkey/art/native_tab.png","monkey/art/native_tab2.png");
						setButtonImages(mAllButton, "monkey/art/native_tab2.png", "monkey/art/native_tab2.png");
						mChatList.setBackgroundColor(Color.parseColor("#a0efc6"));
						bb_chatnode.g_ChatNodeSetTeamMode(false);
					}
				}
			});
			buttonLayout.addView(button);
			
			label = new TextView(context);
			labelParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT
			);
			labelParams.addRule(RelativeLayout.CENTER_IN_PARENT);
			label.setLayoutParams(labelParams);
			label.setText("ALL");
			label.setTypeface(font);
			label.setTextSize(TypedValue.COMPLEX_UNIT_PX,11*sx);
			label.setTextColor(Color.WHITE);
			label.setShadowLayer(1,1*sx,1*sy,Color.BLACK);
			label.setPadding((int)(2*sx), (int)(2*sy), (int)(2*sx), (int)(2*sy));
			label.setId(1032);
			buttonLayout.addView(label);
		}
		
		// Create chat area.

		RelativeLayout chatArea = new RelativeLayout(context);
		RelativeLayout.LayoutParams chatAreaParams = new RelativeLayout.LayoutParams(
			RelativeLayout.LayoutParams.MATCH_PARENT,
			RelativeLayout.LayoutParams.MATCH_PARENT
		);
		chatAreaParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		// Without tabs there is no view 1010 to sit below, so a larger top margin (24 instead of
		// 4) takes the tabs' place.
		if ( mTeamGame ) {
			chatAreaParams.addRule(RelativeLayout.BELOW,1010);
			chatAreaParams.setMargins((int)(18*sx2),(int)(4*sy2),(int)(17*sx2),(int)(10*sy2));
		}
		else {
			chatAreaParams.setMargins((int)(18*sx2),(int)(24*sy2),(int)(17*sx2),(int)(10*sy2));
		}
		// The area ends above the input field (1004), keeping it clear of the input and send
		// button; the input is added later, and RelativeLayout resolves the id when it lays out
		// its children.
		chatAreaParams.addRule(RelativeLayout.ABOVE,1004);
		chatArea.setLayoutParams(chatAreaParams);
		chatArea.setId(992);
		chatArea.setBackgroundColor(Color.BLACK);
		panelLayout.addView(chatArea);

		// Create the chat list.

		ListView chatList = new ListView(context);
		// The list takes the same rules as the black chat area but 4 more units of margin on every
		// side (22 vs 18, 8 vs 4, 21 vs 17, 14 vs 10), so the black shows as a border around it.
		chatAreaParams = new RelativeLayout.LayoutParams(
			RelativeLayout.LayoutParams.MATCH_PARENT,
			RelativeLayout.LayoutParams.MATCH_PARENT
		);
		chatAreaParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		if ( mTeamGame ) {
			chatAreaParams.addRule(RelativeLayout.BELOW,1010);
			chatAreaParams.setMargins((int)(22*sx2),(int)(8*sy2),(int)(21*sx2),(int)(14*sy2));
		}
		else {
			chatAreaParams.setMargins((int)(22*sx2),(int)(28*sy2),(int)(21*sx2),(int)(14*sy2));
		}
		chatAreaParams.addRule(RelativeLayout.ABOVE,1004);
		chatList.setLayoutParams(chatAreaParams);
		chatList.setId(1003);
		// Normal transcript mode, with items stacked from the bottom, keeps the newest messages in
		// view and scrolls down to new items when the end of the list is already visible.
		chatList.setTranscriptMode(ListView.TRANSCRIPT_MODE_NORMAL);
		chatList.setStackFromBottom(true);
		chatList.setBackgroundColor(Color.parseColor("#7fbfff"));
		// A transparent cache hint and no fading edge or divider keep the coloured background
		// uniform while scrolling.
		chatList.setCacheColorHint(0);
		chatList.setVerticalFadingEdgeEnabled(false);
		chatList.setDivider(null);
		chatList.setDividerHeight(0);
		// refresh2 pushes new text only once mAdapter exists; before onCreateView runs it just
		// stores the string, which this line then uses.
		mAdapter = new ChatAdapter(context,mChats);
		chatList.setAdapter(mAdapter);
		mChatList = chatList;
		panelLayout.addView(chatList);
		
		// Create the input field.
		
		EditText input = new EditText(context);
		RelativeLayout.LayoutParams inputParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT
		);
		inputParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		// The input fills the width left of the SEND button (1005).
		inputParams.addRule(RelativeLayout.LEFT_OF,1005);
		inputParams.setMargins((int)(18*sx2),0,0,(int)(17*sy2));
		input.setLayoutParams(inputParams);
		input.setHint("");
		input.setId(1004);
		panelLayout.addView(input);
		mInput = input;

		// Create the send button.
		
		Button sendButton = new Button(context);
		buttonParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT
		);
		buttonParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		buttonParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
		buttonParams.setMargins(0,0,(int)(14*sx2),(int)(14*sy2));
		sendButton.setLayoutParams(buttonParams);
		sendButton.setText("SEND");
		sendButton.setTypeface(font);
		sendButton.setTextSize(TypedValue.COMPLEX_UNIT_PX,9*sx);
		sendButton.setId(1005);
		sendButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				boolean skip = false;
				// Only one message may be in flight: the first press captures and clears the input
				// and sets mSending, and later presses are skipped until it is reset.
				synchronized ( mSentMessage ) {
					if ( !mSending ) {
						mSentMessage = mInput.getText().toString().trim();
						mInput.setText("");
						mSending = true;
					}
					else {
						skip = true;
					}
				}
				if ( !skip ) {
					// If the game refuses the send, the text goes straight back into the input and
					// sending is unlocked at once; otherwise the result arrives later through
					// sent.
					if ( !bb_chatnode.g_ChatNodeSend(mSentMessage) ) {
						mInput.setText(mSentMessage);
						mSentMessage = "";
						mSending = false;
					}
				}
			}
		});
		panelLayout.addView(sendButton);
		
		// Set the team/all mode initially.
		
		if ( mTeamGame ) {
			if ( mTeamMode ) {
				setButtonImages(mTeamButton,"monkey/art/native_tab2.png","monkey/art/native_tab2.png");
				setButtonImages(mAllButton,"monkey/art/native_tab.png","monkey/art/native_tab2.png");
				mChatList.setBackgroundColor(Color.parseColor("#7fbfff"));
				bb_chatnode.g_ChatNodeSetTeamMode(true);
			}
			else {
				setButtonImages(mTeamButton,"monkey/art/native_tab.png","monkey/art/native_tab2.png");
				setButtonImages(mAllButton,"monkey/art/native_tab2.png","monkey/art/native_tab2.png");
				mChatList.setBackgroundColor(Color.parseColor("#a0efc6"));
				bb_chatnode.g_ChatNodeSetTeamMode(false);
			}
		}
		
		// Show the keyboard.
		
		if ( mShowKeyboard ) {
			mInput.requestFocus();
			getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE);
		}
		
		// Return the layout.
		
		return mLayout;
	}
	
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// The window is made title-less, full-screen and transparent so the panel image is the
		// only background, and adjust-resize shrinks the layout while the keyboard is up so the
		// input stays above it.
		Dialog dialog = super.onCreateDialog(savedInstanceState);
		
		// Set up various properties.
		
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN
		);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE 	);
		dialog.getWindow().getAttributes().gravity = Gravity.FILL_VERTICAL |
													 Gravity.FILL_HORIZONTAL |
													 Gravity.CENTER_HORIZONTAL |
													 Gravity.CENTER;
		
		return dialog;
	}
	
	/**
	 * Loads image1 from the assets as the button's background; any failure keeps the previous
	 * background.
	 */
	private void setButtonImages(ImageButton button,String image1,String image2) {
		try {
			Context context = getActivity();
			InputStream bitmap = context.getAssets().open(image1);
			if ( bitmap != null ) {
				button.setBackgroundDrawable(Drawable.createFromStream(bitmap,""));
				bitmap.close();
				button.invalidate();
			}
		}
		catch ( Exception e ) {
		}
	}
	
	@Override
	public void show(FragmentManager manager,String tag) {
		super.show(manager,tag);
	}
	
    /**
     * Builds and shows a new dialog on the UI thread; the activity is fetched again inside the
     * runnable so the fragment manager belongs to whichever activity is current when it runs.
     */
    public static void show(final boolean teamGame,final boolean teamMode,final boolean showKeyboard,final String chats) {
    	final Activity activity = BBAndroidGame.AndroidGame().GetActivity();
    	activity.runOnUiThread(new Runnable() {
    		public void run() {
    			Activity currentActivity = BBAndroidGame.AndroidGame().GetActivity();
    			NativeChatNode chatUI = new NativeChatNode(teamGame,teamMode,showKeyboard,chats);
    			chatUI.show(currentActivity.getFragmentManager(),"");
    		}
    	});
    }
	
    /**
     * Takes the full chat text and is ignored when no dialog is open.
     */
    public static void refresh(String chats) {
    	if ( mInstance != null ) {
        	mInstance.refresh2(chats);
    	}
    }
    
    public void refresh2(final String chats) {
    	final NativeChatNode node = this;
    	Activity activity = BBAndroidGame.AndroidGame().GetActivity();
    	activity.runOnUiThread(new Runnable() {
    		public void run() {
    			// mInstance is checked again on the UI thread because the dialog may have been
    			// dismissed after the work was queued; the new text replaces the old and the
    			// adapter redraws the list.
    			synchronized ( mChats ) {
    				if ( NativeChatNode.mInstance != null ) {
	    				node.mChats = chats;
	    				if ( node.mAdapter != null ) {
	    					node.mAdapter.setChats(node.mChats);
	    					node.mAdapter.notifyDataSetChanged();
	    				}
    				}
    			}
    		}
    	});
    }
    
    public static void sent(boolean success) {
    	if ( mInstance != null ) {
        	mInstance.sent2(success);
    	}
    }
    
    /**
     * On the UI thread, clears the in-flight message and unlocks sending. After a failure the
     * message goes back into the input only if the input is still empty, so text typed since then
     * is not overwritten.
     */
    public void sent2(final boolean success) {
    	final NativeChatNode node = this;
    	Activity activity = BBAndroidGame.AndroidGame().GetActivity();
    	activity.runOnUiThread(new Runnable() {
    		public void run() {
    			synchronized ( mSentMessage ) {
    				if ( NativeChatNode.mInstance != null ) {
	    				if ( node.mInput != null ) {
	    					if ( !success && node.mInput.getText().toString().trim().length() == 0 ) {
	    						node.mInput.setText(node.mSentMessage);
	    					}
	    				}
						node.mSentMessage = "";
						node.mSending = false;
    				}
    			}
    		}
    	});
    }
}
