/*
 * Wraps one Android view chosen by a type code: 0 text, 1 button, 2 edit text, 3 web view, 4
 * image. All views go into one shared ControlContainer, which the first constructed control adds
 * to Engine.mContentView. Position and size live in the view's ControlContainer.LayoutParams,
 * which the setters change before requesting a new layout. Edits in an edit text are reported to
 * native code through Engine.onControlChange together with the control's tag. Type-specific
 * methods do nothing when the type does not match.
 */
package com.solvelix.engine;

import android.app.Activity;
import android.content.res.AssetManager;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.InputStream;

public class NativeControl implements TextWatcher
{
	/**
	 * Static counter shared by all controls with no locking; tags start at 0.
	 */
	private static int nextTag = 0;
	private View view = null;
	private Activity activity = null;
	/**
	 * Created once and kept even after every control is destroyed.
	 */
	private static ControlContainer container = null;
	/**
	 * Stays -1 only if never assigned; an unknown type code leaves view null, which turns every
	 * method into a no-op.
	 */
	private int controlType = -1;

	int tag = -1;

	//PUBLIC METHODS

	//constructor
	public NativeControl(Activity activity, int controlTag, int type, int x, int y, int width, int height)
	{
		this.activity = activity;
		this.tag = controlTag;

		// The first control needs Engine.init to have set mContentView, otherwise addView throws.
		if (container == null)
		{
			FrameLayout root = Engine.mContentView;

			container = new ControlContainer(activity);

			root.addView(container);
		}

		this.controlType = type;

		switch (type)
		{
			case 0:
			{
				view = new TextView(activity);
				break;
			}
			case 1:
			{
				view = new Button(activity);
				break;
			}
			case 2:
			{
				// This object is the text watcher, so each edit reaches afterTextChanged and is
				// forwarded with this control's tag.
				EditText editView = new NativeEditText(this, activity);
				view = editView;
				editView.addTextChangedListener(this);
				editView.setOnEditorActionListener(new EditorActionListener(this));
				break;
			}
			case 3:
			{
				view = new NativeWebView(this, activity);
				break;
			}
			case 4:
			{
				ImageView imageView = new ImageView(activity);
				imageView.setScaleType(ImageView.ScaleType.FIT_XY);

				view = imageView;
				break;
			}
		}

		if (view != null)
		{
			ControlContainer.LayoutParams layoutParams = new ControlContainer.LayoutParams(x, y, width, height);

			view.setLayoutParams(layoutParams);

			container.addView(view);
		}
	}

	/**
	 * Returns the current value and then increments, so the first call gives 0 and the second
	 * gives 1.
	 */
	public static int getNextTag()
	{
		int tag = nextTag;

		nextTag++;

		return tag;
	}

	public View getView()
	{
		return view;
	}

	public int getType()
	{
		return controlType;
	}

	public TextView getTextView()
	{
		if (controlType == 0)
		{
			return (TextView)view;
		}

		return null;
	}

	public Button getButton()
	{
		if (controlType == 1)
		{
			return (Button)view;
		}

		return null;
	}

	public EditText getEditText()
	{
		if (controlType == 2)
		{
			return (EditText)view;
		}

		return null;
	}

	public WebView getWebView()
	{
		if (controlType == 3)
		{
			return (WebView)view;
		}

		return null;
	}

	public void setPosition(int x, int y)
	{
		if (view != null)
		{
			// The cast holds because the constructor always installs
			// ControlContainer.LayoutParams.
			ControlContainer.LayoutParams layoutParams = (ControlContainer.LayoutParams)view.getLayoutParams();
			layoutParams.x = x;
			layoutParams.y = y;
			view.requestLayout();
		}
	}

	public void setSize(int width, int height)
	{
		if (view != null)
		{
			ControlContainer.LayoutParams layoutParams = (ControlContainer.LayoutParams)view.getLayoutParams();
			layoutParams.width = width;
			layoutParams.height = height;
			view.requestLayout();
		}
	}

	public void setVisible(boolean visible)
	{
		if (view != null)
		{
			if (visible)
			{
				view.setVisibility(View.VISIBLE);
			}
			else
			{
				// INVISIBLE keeps the control's layout space; for an edit text the keyboard is
				// also hidden, since a hidden field could otherwise keep it open.
				view.setVisibility(View.INVISIBLE);

				if (controlType == 2)
				{
					InputMethodManager inputMethodManager = (InputMethodManager)activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
			        inputMethodManager.hideSoftInputFromWindow(((EditText)view).getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
				}
			}
		}
	}

	public void setFocus(boolean focus)
	{
		if (controlType != 2)
		{
			return;
		}

		if (view == null)
		{
			return;
		}

		if (focus)
		{
			((EditText)view).requestFocus();
		}

		InputMethodManager inputMethodManager = (InputMethodManager)activity.getSystemService(Activity.INPUT_METHOD_SERVICE);

		if (focus)
		{
			inputMethodManager.showSoftInput(((EditText)view), 1);
		}
		else
		{
			inputMethodManager.hideSoftInputFromWindow(((EditText)view).getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
		}
	}

	/**
	 * Only types 0 to 2 take text; other types ignore the call.
	 */
	public void setText2(String text)
	{
		if (view == null)
		{
			return;
		}

		switch (controlType)
		{
			case 0:
			{
				TextView textView = (TextView)view;

				textView.setText(text);

				break;
			}
			case 1:
			{
				Button button = (Button)view;

				button.setText(text);

				break;
			}
			case 2:
			{
				EditText editText = (EditText)view;

				// Setting text programmatically also fires afterTextChanged, so native code is
				// told about its own change.
				editText.setText(text);

				break;
			}
			default:
			{
				break;
			}
		}
	}

	public String getText2()
	{
		if (view == null)
		{
			return "";
		}

		switch (controlType)
		{
			case 0:
			{
				TextView textView = (TextView)view;

				return textView.getText().toString();
			}
			case 1:
			{
				Button button = (Button)view;

				return button.getText().toString();
			}
			case 2:
			{
				EditText editText = (EditText)view;

				return editText.getText().toString();
			}
		}

		return "";
	}

	/**
	 * The view is left unchanged if the asset cannot be opened or decoded, and the stream is
	 * always closed in finally.
	 */
	public void setImageAsset(String filename)
	{
		if ((view == null) || (controlType != 4))
		{
			return;
		}

		ImageView imageView = (ImageView)view;
		InputStream assetFile = null;

		try
		{
			AssetManager assetManager = Engine.mActivity.getAssets();
			assetFile = assetManager.open(filename);

			if (assetFile != null)
			{
				Drawable image = Drawable.createFromStream(assetFile, "");

				imageView.setImageDrawable(image);
			}
		}
		catch (Exception e)
		{
		}
		finally
		{
			if (assetFile != null)
			{
				try
				{
					assetFile.close();
				}
				catch (Exception e)
				{
				}
			}
		}
	}

	public void setImageResource2(int resource)
	{
		if ((view == null) || (controlType != 4))
		{
			return;
		}

		ImageView imageView = (ImageView)view;

		imageView.setImageResource(resource);
	}

	/**
	 * Nulling view makes every later call a no-op and keeps a second destroy harmless; the shared
	 * container remains attached.
	 */
	public void destroy()
	{
		if (view != null)
		{
			if (controlType == 2)
			{
				InputMethodManager inputMethodManager = (InputMethodManager)activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
		        inputMethodManager.hideSoftInputFromWindow(((EditText)view).getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			}

			container.removeView(view);

			view = null;
		}
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {}
	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {}

	/**
	 * Sends the whole current text after each edit, not the changed range.
	 */
	@Override
	public void afterTextChanged(Editable s)
	{
		Engine.onControlChange(tag, getText2());
	}

    //native methods

	public static native void onNativeControlBack();
}
