/*
 * Wraps one natively drawn Android view (a web page, image, label or text input, plus an optional
 * clip container) and keeps it in step with values pushed from game code. The update, focus and
 * destroy calls post their work to the UI thread with runOnUiThread, and the view fields and last*
 * caches are changed inside those posted runnables. The web, image, label and input updates create
 * their view lazily on the first visible, non-zero-sized call, place it with GetBounds and
 * UpdatePositionAndSize, and change only properties whose cached value differs. User actions on
 * the input and web views are reported as numbered events through NativeNodeManager.AddEvent, and
 * Destroy sets a flag that turns later updates into no-ops.
 */
package com.solvelix.wordchums;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnFocusChangeListener;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TextView.OnEditorActionListener;

import java.io.InputStream;

class NativeNode
{
	/**
	 * Passed with every event sent to NativeNodeManager.AddEvent, so the manager can tell which
	 * node raised it.
	 */
	public int nodeId;
	public int nodeType;
	/**
	 * Plain container created by UpdateClip and placed in the parent layout like the other views.
	 */
	public LinearLayout clipView = null;
	public WebView webView = null;
	public ImageView imageView = null;
	public TextView textView = null;
	public EditText editText = null;
	
	/**
	 * Text requested by UpdateInput before the edit field exists; it is kept here and inserted
	 * when the field is first created.
	 */
	public boolean pendingSet = false;
	public String pendingText = "";

	// caches to minimise layout changes
	public String lastText = "";
	/**
	 * Each last* field holds the value most recently applied to the view, so an update only calls
	 * a setter when the incoming value differs.
	 */
	public String lastImage = "";
	/**
	 * Starts true, and new views are visible by default, so a first visible update makes no
	 * setVisibility call.
	 */
	public boolean lastVisible = true;
	public float lastFontSize = 0;   
	public String lastFontName = "";
	public int lastColor = 0xffffffff;
	public boolean lastChat = false;
	public String lastSource = "";
	public String lastContent = "";
	/**
	 * Starts at -1, outside the handled range 0 to 8, so the first UpdateLabel always applies a
	 * gravity.
	 */
	public int lastAlign = -1;
	public boolean lastReadOnly = false;
	/**
	 * -1 means no length filter has been installed yet.
	 */
	public int lastMaxLength = -1;
	/**
	 * Chosen on the first update and kept, so the clip argument of later calls has no effect on
	 * where the view lives.
	 */
	public ViewGroup parent = null;
	/**
	 * Set when a focus request could not be met yet; UpdateInput retries SetFocus at the end of
	 * each of its runs while this stays true.
	 */
	public boolean setFocus = false;
	/**
	 * Checked at the start of every posted runnable, so work queued before or after Destroy does
	 * nothing once it has run.
	 */
	public boolean destroyed = false;
	
	public NativeNode(int _nodeId, int _nodeType)
	{
		nodeId = _nodeId;
		nodeType = _nodeType;
	}
	
	/**
	 * Removes every created view from the parent and drops the references, so a later update on
	 * this node returns at once instead of recreating views.
	 */
	public void Destroy()
	{
		final Activity activity = BBAndroidGame.AndroidGame().GetActivity();
		
		activity.runOnUiThread(new Runnable()
		{
			public void run()
			{
				destroyed = true;
				setFocus = false;
				
				if( clipView != null )
				{
					if( parent != null ) parent.removeView(clipView);
					clipView = null;
				}

				if( webView != null )
				{
					if( parent != null ) parent.removeView(webView);
					webView = null;
				}

				if( imageView != null )
				{
					if( parent != null ) parent.removeView(imageView);
					imageView = null;
				}

				if( textView != null )
				{
					if( parent != null ) parent.removeView(textView);
					textView = null;
				}

				if( editText != null )
				{
				    // The keyboard is hidden before the field is removed, while the view is still
				    // attached and getWindowToken still refers to its window.
				    InputMethodManager imm = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
				    imm.hideSoftInputFromWindow(editText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
					if( parent != null ) parent.removeView(editText);
					editText = null;
				}
			}
		});
	}

	/**
	 * Turns a float position and size into a Rect whose right and bottom are inclusive: x=10,
	 * y=20, w=100, h=50 gives Rect(10, 20, 109, 69), whose width() is 99 and height() 49.
	 */
	public Rect GetBounds(ViewGroup parent, float _x, float _y, float _w, float _h)
	{
		Rect rect = new Rect((int)_x, (int)_y,(int)(_x + _w - 1), (int)(_y + _h - 1));
    	// Views in the fixed top layout use these coordinates directly; inside any other parent
    	// the parent's own offset is subtracted, so a parent at lp.x=5, lp.y=5 moves the example
    	// above to left 5, top 15.
    	if( parent != null && parent != NativeNodeManager.fixedLayout )
    	{
    		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)parent.getLayoutParams();
    		rect.left -= lp.x;
    		rect.top -= lp.y;
    		rect.right -= lp.x;
    		rect.bottom -= lp.y;
    	}
    	
    	return rect;
	}
	
	/**
	 * Drops keyboard focus from the edit field by hiding the keyboard and briefly disabling the
	 * field.
	 */
	public void ReleaseFocus()
	{
		final Activity activity = BBAndroidGame.AndroidGame().GetActivity();
		
		activity.runOnUiThread(new Runnable()
		{
			public void run()
			{
				setFocus = false;
				
				if( !destroyed && editText != null )
				{
				    InputMethodManager imm = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
				    imm.hideSoftInputFromWindow(editText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
					// Disabling and making the field unfocusable forces it to lose focus and
					// ignore taps during the pause below.
					editText.setEnabled(false);
					editText.setClickable(false);
					editText.setFocusable(false);
					// After 250 ms the field is made usable again, unless the node was destroyed
					// meanwhile.
					editText.postDelayed(new Runnable(){
						public void run()
						{
							if( !destroyed )
							{
								// A read-only field stays disabled; only clickability and
								// focusability come back.
								if( !lastReadOnly ) editText.setEnabled(true);
								editText.setClickable(true);
								editText.setFocusable(true);
								editText.setFocusableInTouchMode(true);
							}
						}
					}, 250);
				}
			}
		});
	}
	
	/**
	 * Gives the edit field focus and asks for the soft keyboard; if there is no field yet or
	 * requestFocus fails, the request is remembered in setFocus for UpdateInput to retry.
	 */
	public void SetFocus()
	{
		final Activity activity = BBAndroidGame.AndroidGame().GetActivity();
		
		activity.runOnUiThread(new Runnable()
		{
			public void run()
			{
				if( destroyed ) return;
				
				if( editText != null && editText.requestFocus() )
				{
				    InputMethodManager imm = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
				    imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
					setFocus = false;
				}
				else
				{
					setFocus = true;
				}
			}
		});
	}
	
	/**
	 * Creates or moves the clip container; unlike the other updates it is created even at zero
	 * size, and it always uses the parent returned for clip -1.
	 */
	public void UpdateClip(float _x, float _y, float _w, float _h)
	{
		final Activity activity = BBAndroidGame.AndroidGame().GetActivity();
		
		activity.runOnUiThread(new Runnable()
		{
			public void run()
			{
				boolean doLayout = false;
				
				if( destroyed ) return;
				if( parent == null ) parent = NativeNodeManager.GetParentLayout(-1);

	        	Rect r = GetBounds(parent, _x, _y, _w, _h);
        		
	        	// setup clip
				if( clipView == null )
				{
					clipView = new LinearLayout(activity);
					clipView.setLayoutParams(new LinearLayout.LayoutParams(r.left, r.top, r.width(), r.height()));
					parent.addView(clipView);
					doLayout = true;
				}
				else
				{
					doLayout = UpdatePositionAndSize(clipView, r);
				}
				
				// Position changes made by UpdatePositionAndSize only edit the layout params, so a
				// relayout is requested to apply them.
				if( doLayout ) clipView.requestLayout();
			}
		});
	}
	
	public void UpdateButton(float _x, float _y, float _w, float _h, boolean _visible, boolean _chat, int _clip)
	{
	}
	
	/**
	 * Creates, positions and loads a WebView; a change of source or content reloads the page, and
	 * layout changes reapply the view settings.
	 */
	public void UpdateHtml(float _x, float _y, float _w, float _h, final String _source, final String _content, float _zorder, boolean _visible, float _alpha, int _clip, boolean _forceReload)
	{
		final Activity activity = BBAndroidGame.AndroidGame().GetActivity();
		
		activity.runOnUiThread(new Runnable()
		{
			public void run()
			{
				boolean doLayout = false;
				boolean doRefresh = _forceReload;
				
				if( destroyed ) return;
				// A hidden or zero-sized call never creates the view, but once it exists such
				// calls still update it.
				if( webView == null && ( !_visible || _w == 0 || _h == 0 ) ) return;
				if( parent == null ) parent = NativeNodeManager.GetParentLayout(_clip);

	        	Rect r = GetBounds(parent, _x, _y, _w, _h);
				
				// setup webView
				if( webView == null )
				{
					// The back key is caught before the input method handles it and reported as
					// event 4, and the key is consumed.
					webView = new WebView(activity){
						@Override public boolean onKeyPreIme(int keyCode, KeyEvent event)
						{
							if( event.getKeyCode() == KeyEvent.KEYCODE_BACK )
							{
								NativeNodeManager.AddEvent(nodeId, 4, "");
								return true;
							}
							return super.onKeyPreIme(keyCode, event);
						}
					};
					webView.setLayoutParams(new LinearLayout.LayoutParams(r.left, r.top, r.width(), r.height()));
					parent.addView(webView);
					doLayout = true;
				}
				else
				{
					doLayout = UpdatePositionAndSize(webView,r);
				}
				
				// update source
				if( !TextUtils.equals(_source, lastSource) || !TextUtils.equals(_content, lastContent) )
				{
					webView.clearCache(true);
					webView.clearHistory();
					lastSource = _source;
					lastContent = _content;
	        		if( _source.length() > 0 )
	        		{
	        			// A source beginning with "http" is loaded as a URL; any other non-empty
	        			// source is a file under the app's cerberus assets folder.
	        			if( _source.startsWith("http") )
	        			{
	        				webView.loadUrl(_source);
	        			}
	        			else
	        			{
		            		webView.loadUrl("file:///android_asset/cerberus/" + _source);
	        			}
	        		}
	        		else
	        		{
	        			// With no source, the content string itself is rendered as HTML, with
	        			// relative links resolved against the same assets folder.
	        			webView.loadDataWithBaseURL("file:///android_asset/cerberus/", _content, "text/html", "UTF-8", null);
	        		}
	        		doLayout = true;
	        		doRefresh = true;
				}
				
				// set properties
				if( doLayout )
				{
					// These settings are reapplied on every creation, move, resize or reload, not
					// only once.
					webView.setInitialScale(1);
					webView.getSettings().setJavaScriptEnabled(true);
					webView.getSettings().setLoadWithOverviewMode(true);
					webView.getSettings().setUseWideViewPort(true);	
					webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
					webView.setScrollbarFadingEnabled(false);
					webView.requestLayout();
		        	webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
				}

				// A forced reload with unchanged source still repaints the view.
				if( doRefresh || doLayout )
				{
					webView.refreshDrawableState();
					webView.invalidate();
				}
				
				if( _visible != lastVisible )
				{
					lastVisible = _visible;
					webView.setVisibility((_visible)?View.VISIBLE:View.INVISIBLE);
				}
			}
		});
	}
	
	/**
	 * Creates or moves an ImageView stretched to its bounds and loads a new drawable from the
	 * cerberus assets folder whenever the image name changes.
	 */
	public void UpdateImage(float _x, float _y, float _w, float _h, final String _imageName, boolean _visible, float _alpha, int _clip)
	{
		final Activity activity = BBAndroidGame.AndroidGame().GetActivity();
		
		activity.runOnUiThread(new Runnable()
		{
			public void run()
			{
				boolean doLayout = false;
				
				if( destroyed ) return;
				if( imageView == null && ( !_visible || _w == 0 || _h == 0 ) ) return;
				if( parent == null ) parent = NativeNodeManager.GetParentLayout(_clip);

	        	Rect r = GetBounds(parent, _x, _y, _w, _h);
        		
				// setup image
	        	if( imageView == null )
	        	{
	        		imageView = new ImageView(activity);
	        		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
	        		imageView.setLayoutParams(new LinearLayout.LayoutParams(r.left, r.top, r.width(), r.height()));
	        		parent.addView(imageView);
	        		doLayout = true;
	        	}
				else
				{
					doLayout = UpdatePositionAndSize(imageView, r);
				}

	        	// visible
				if( _visible != lastVisible )
				{
					lastVisible = _visible;
					imageView.setVisibility((_visible)?View.VISIBLE:View.INVISIBLE);
				}

				// image
				if( !TextUtils.equals(_imageName, lastImage) )
				{
					// The name is cached before loading, so a failed load is not retried until a
					// different name arrives.
					lastImage = _imageName;
            		InputStream is = null;
            		try
            		{
            			is = activity.getAssets().open("cerberus/" + _imageName);
            			if( is != null )
            			{
            				Drawable d = Drawable.createFromStream(is, "");
            				imageView.setImageDrawable(d);
            			}
            		}
            		catch( Exception ex ){}
            		finally
            		{
            			// The stream is closed in finally, so it is released whether decoding
            			// succeeds or throws.
            			if( is != null ) try { is.close(); } catch( Exception ex ){}
            		}
				}
	        	
	        	if( doLayout ) imageView.requestLayout();
			}
		});
	}
	
	/**
	 * Creates or updates an EditText: applies font, size, chat mode, colour, read-only state,
	 * visibility, text and length limit, and wires listeners that report edits, enter presses,
	 * focus changes and the back key as events.
	 */
	public void UpdateInput(float _x, float _y, float _w, float _h, String _default, final String _fontName, float _fontSize, int _colour, int _flags, final boolean _chat, boolean _shRate, boolean _readOnly, boolean _visible, float _alpha, boolean _updateText, int _clip, int _maxLength)
	{
		final Activity activity = BBAndroidGame.AndroidGame().GetActivity();
		// Parameters are copied into final locals so the posted runnable can use them.
		final String _text = _default;
		final boolean _noBackground = _shRate;
		final boolean _readOnly_final = _readOnly;
		final float _fontSize_final = _fontSize;
		final int _colour_final = _colour;
		final int _clip_final = _clip;
		final boolean _visible_final = _visible;
		final boolean _updateText_final = _updateText;
		final int _maxLength_final = _maxLength;
		final float _w_final = _w;
		final float _h_final = _h;
		
		activity.runOnUiThread(new Runnable()
		{
			public void run()
			{
				boolean isNew = false;
				boolean doLayout = false;
				
				if( destroyed ) return;
				// While the field cannot be created yet, a requested text is parked in pendingText
				// so it is not lost.
				if( editText == null && ( !_visible_final || _w_final == 0 || _h_final == 0 ) )
				{
					if( _updateText_final )
					{
						pendingSet = true;
						pendingText = _text;
					}
					return;
				}
				if( parent == null ) parent = NativeNodeManager.GetParentLayout(_clip_final);
				
				// get bounds
				Rect r = GetBounds(parent, _x, _y, _w_final, _h_final);
	    		
    			// new editText instance
    			if( editText == null )
    			{
    				editText = new EditText(activity){
						@Override public boolean onKeyPreIme(int keyCode, KeyEvent event)
						{
							if( event.getKeyCode() == KeyEvent.KEYCODE_BACK )
							{
								NativeNodeManager.AddEvent(nodeId, 4, "");
								return true;
							}
							return super.onKeyPreIme(keyCode, event);
						}
					};

    				// init text
    				if( pendingSet )
    				{
    					lastText = pendingText;
    					pendingText = "";
    					pendingSet = false;
    					if( lastText.length() > 0 ) editText.append(lastText);
    				}
    				

  					// text changed listener
  					editText.addTextChangedListener(new TextWatcher() {
  						// Every edit, including those made by this class, records the text and
  						// sends it as event 2.
  						public void afterTextChanged (Editable _editable)
  						{
  							String text = (_editable==null)?"":_editable.toString();
  							if( text != lastText )
  							{
  								lastText = text;
  								NativeNodeManager.AddEvent(nodeId, 2, lastText);
  							}
  						}
  						
  						public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3){}
  						public void onTextChanged(CharSequence s, int start, int before, int count){}
   					});
  					
  					// editor action listener
  					editText.setOnEditorActionListener(new OnEditorActionListener(){
  						// Treats an enter press as a submit: the current text is sent as event 3
  						// and the key consumed.
  						public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
  						{
  							// Without a key event only the done, go, next, search and send IME
  							// actions count as enter; other actions fall through to default
  							// handling.
  							if( event == null )
  							{
  								// trap possible enter keys
  								if( actionId != EditorInfo.IME_ACTION_DONE && 
  									actionId != EditorInfo.IME_ACTION_GO &&
  									actionId != EditorInfo.IME_ACTION_NEXT &&
  									actionId != EditorInfo.IME_ACTION_SEARCH &&
  									actionId != EditorInfo.IME_ACTION_SEND )
  								{
  									// nope
  									return false;
  								}
  							}
  							else
  							{
  								// not an enter key
  								if( actionId != EditorInfo.IME_NULL )
  								{
  									return false;
  								}

  								// ignore ACTION_UP
  								if( event.getAction() != KeyEvent.ACTION_DOWN )
  								{
  									// consume event without processing
  									return true;
  								}
  							}

  							// send back text immediately
  							lastText = v.getText().toString();
  							NativeNodeManager.AddEvent(nodeId, 3, lastText);
  							
  							// consume enter keypress
  							return true;
  						}
  					});

  					// focus listener
  					editText.setOnFocusChangeListener(new OnFocusChangeListener(){
  						public void onFocusChange(View _view, boolean _hasFocus)
  						{
  							// Focus gain sends event 1 and focus loss event 5, both with the last
  							// known text.
  							if( !destroyed ) NativeNodeManager.AddEvent(nodeId, (_hasFocus?1:5), lastText);
  						}
  					});
  					
    				isNew = true;
    				doLayout = true;
    				editText.setLayoutParams(new LinearLayout.LayoutParams(r.left, r.top, r.width(), r.height()));
    				editText.setPadding(0,0,0,0);
  					parent.addView(editText);
    			}
    			else
				{
					doLayout = UpdatePositionAndSize(editText, r);
				}
	    			
				// change font name
				if( _fontName != lastFontName )
				{
					lastFontName = _fontName;
					if( _fontName != "" )
					{
						Typeface tf = Typeface.createFromAsset(activity.getAssets(), "cerberus/" + _fontName);
						if( tf != null )
						{
							editText.setTypeface(tf);
						}
					}
				}
					
    			// change font size
				if( _fontSize_final != lastFontSize )
				{
					lastFontSize = _fontSize_final;
					editText.setTextSize(TypedValue.COMPLEX_UNIT_PX, _fontSize_final);
				}
				
				// change chat mode
  				if( isNew || _chat != lastChat )
  				{
					lastChat = _chat;
					// Chat mode makes a multi-line, top-left aligned field with sentence
					// capitalisation; otherwise a single-line field without suggestions.
					if( lastChat )
					{
						editText.setMaxLines(1000);
						editText.setSingleLine(false);
						editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_SENTENCES | InputType.TYPE_TEXT_FLAG_MULTI_LINE);
						editText.setGravity(Gravity.TOP | Gravity.LEFT);
						if( !isNew )
						{
							editText.setLongClickable(true);
						}
					}
					else
					{
						if( !isNew )
						{
							editText.setMaxLines(1);
							editText.setSingleLine(true);
						}
						editText.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
						editText.setLongClickable(false);
					}
				}

  				// Colour, frame removal and read-only state are applied only on visible calls;
  				// values passed while hidden are picked up by the next visible call.
  				if( _visible_final )
  				{
					// change colour
					if( _colour_final != lastColor )
					{
						lastColor = _colour_final;
						editText.setTextColor(_colour_final-0x01000000);
					}
  					// remove frame
  					if( isNew )
  					{
  						if( _noBackground ) editText.setBackgroundColor(0x00000000);
  					}
  					// change readonly setting
  					if( _readOnly_final != lastReadOnly )
  					{
  						lastReadOnly = _readOnly_final;
  						editText.setEnabled(!_readOnly_final);
  					}
  				}
  				
				// change visibility
				if( _visible_final != lastVisible )
				{
					lastVisible = _visible_final;
					if( _visible_final )
					{
						editText.setVisibility(View.VISIBLE);
					}
					else
					{
						editText.setVisibility(View.INVISIBLE);
						// Hiding an existing field also hides its keyboard so it does not stay
						// open over an invisible field.
						if( !isNew ) 
						{
						    InputMethodManager imm = (InputMethodManager)activity.getSystemService(Context.INPUT_METHOD_SERVICE);
						    imm.hideSoftInputFromWindow(editText.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
						}
					}
				}
				
  				// change text
  				if( _updateText_final && _text != lastText )
  				{
  					// clear existing text
  					lastText = "";
					editText.setText("");
  					if( _text.length() > 0 )
  					{
  						lastText = _text;
  						editText.append(lastText);
  					}
  				}
  				
  				// max length
  				if( _maxLength_final > -1 && _maxLength_final != lastMaxLength )
  				{
  					lastMaxLength = _maxLength_final;
  					editText.setFilters(new InputFilter[]{new InputFilter.LengthFilter(_maxLength)});
  				}
  				
  				// set focus
				if( setFocus ) SetFocus();
  				
  				// need to relayout?	
  				if( doLayout )
  				{
  					editText.requestLayout();
  				}
			}});
	}
	
	/**
	 * Creates or updates a TextView label; background and line mode are set only when the label is
	 * created, while font, size, colour, alignment, text and visibility follow each call.
	 */
	public void UpdateLabel(float _x, float _y, float _w, float _h, String _text, final String _fontName, float _fontSize, int _colour, int _flags, final int _align, final boolean _chat, boolean _visible, float _alpha, int _clip, String _backgroundImage)
	{
		final Activity activity = BBAndroidGame.AndroidGame().GetActivity();
		final String text = _text;
		final String backgroundImage = _backgroundImage;
		final int colour = _colour;
		final float fontSize = _fontSize;
		final int clip = _clip;
		final boolean visible = _visible;
		final float w = _w;
		final float h = _h;
		
		activity.runOnUiThread(new Runnable()
		{
			public void run()
			{
				boolean doLayout = false;
				
				if( destroyed ) return;
				if( textView == null && ( !visible || w == 0 || h == 0 ) ) return;
				if( parent == null ) parent = NativeNodeManager.GetParentLayout(clip);
				
				// get bounds
				Rect r = GetBounds(parent, _x, _y, w, h);

				// setup label
				if( textView == null )
				{
					textView = new TextView(activity);
					LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(r.left, r.top, r.width(), r.height());
					textView.setLayoutParams(lp);
					// background
					if( backgroundImage != null && backgroundImage.startsWith("R.") )
					{
						String[] path = backgroundImage.split("\\.");
						if( path.length == 3 )
						{
							Context context = activity.getApplicationContext();
							int resource = context.getResources().getIdentifier(path[2], path[1], context.getPackageName());
							if( resource != 0 )
							{
								textView.setBackgroundResource(resource);
							}
						}
					}
					// single line or wrap
					if( _chat )
					{
						textView.setMaxLines(1000);
						textView.setSingleLine(false);
					}
					else
					{
						textView.setMaxLines(1);
						textView.setSingleLine(true);
					}
					doLayout = true;
					parent.addView(textView);
				}
				else
				{
	    			doLayout = UpdatePositionAndSize(textView, r);
				}
				
				// change font name
				if( _fontName != lastFontName )
				{
					lastFontName = _fontName;
					if( _fontName != "" )
					{
						Typeface tf = Typeface.createFromAsset(activity.getAssets(), "cerberus/" + _fontName);
						if( tf != null )
						{
							textView.setTypeface(tf);
						}
					}
				}
				
    			// change font size
				if( fontSize != lastFontSize )
				{
					lastFontSize = fontSize;
					textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);
				}
				
				// change colour
				if( colour != lastColor )
				{
					lastColor = colour;
					textView.setTextColor(colour-0x01000000);
				}
				
				// change align
				if( _align != lastAlign )
				{
					lastAlign = _align;
					// Values outside 0 to 8 are cached but leave the gravity unchanged.
					switch( _align )
					{
					case 0: textView.setGravity(Gravity.CENTER); break;
					case 1: textView.setGravity(Gravity.CENTER_VERTICAL|Gravity.LEFT); break;
					case 2: textView.setGravity(Gravity.CENTER_VERTICAL|Gravity.RIGHT); break;
					case 3: textView.setGravity(Gravity.TOP|Gravity.CENTER_HORIZONTAL); break;
					case 4: textView.setGravity(Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL); break;
					case 5: textView.setGravity(Gravity.TOP|Gravity.LEFT); break;
					case 6: textView.setGravity(Gravity.TOP|Gravity.RIGHT); break;
					case 7: textView.setGravity(Gravity.BOTTOM|Gravity.LEFT); break;
					case 8: textView.setGravity(Gravity.BOTTOM|Gravity.RIGHT); break;
					}
				}
				
				// text
				if( text != lastText )
				{
					lastText = text;
					textView.setText(text);
				}
				
				// visibility
				if( visible != lastVisible )
				{
					lastVisible = visible;
					textView.setVisibility((visible)?View.VISIBLE:View.INVISIBLE);
				}
				
      			if( doLayout )
      			{
      				textView.requestLayout();
      			}
			}
		});
	}
	
	/**
	 * Edits the view's existing layout params in place and returns true if anything changed;
	 * callers must then call requestLayout for the change to take effect.
	 */
	public boolean UpdatePositionAndSize(View view, Rect r)
	{
		LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)view.getLayoutParams();
		if( lp.x != r.left || 
			lp.y != r.top || 
			lp.width != r.width() || 
			lp.height != r.height() )
		{
			lp.x = r.left;
			lp.y = r.top;
			lp.width = r.width();
			lp.height = r.height();
			return true;
		}
		return false;
	}
}
