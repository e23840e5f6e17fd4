/*
 * Keeps a registry of native UI nodes that the game creates and drives by integer id, plus a queue
 * of events flowing back to the game. Each Create method takes a fresh id from GetNodeId, wraps it
 * in a NativeNode tagged with a kind code, stores it in nodes and applies the first update. The
 * Update methods look the node up by id and forward the new state, doing nothing for unknown ids.
 * AddEvent appends events as small JSON strings and GetNextEvent drains them one at a time, both
 * under lock. The Calc methods measure text with an off-screen TextView or a StaticLayout.
 */
package com.solvelix.wordchums;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;

class NativeNodeManager
{
	public static void Create()
	{
	}

	public static void AddEvent(int nodeId, int eventType, String value)
	{
		// For node 3 and event 2 this builds {"n":3,"e":2,"t":"..."}; the value goes through
		// c_Util.m_EncodeString before it is placed between the quotes.
		String event = "{\"n\":" + nodeId + ",\"e\":" + eventType + ",\"t\":\"" + c_Util.m_EncodeString(value) + "\"}";

		// Every access to events sits inside synchronized(lock), so adds and removals cannot
		// interleave if they come from different threads.
		synchronized(lock)
		{
			events.add(event);
		}
	}
	
	public static float CalcNativeTextHeight2(float width, String message, String nativeFontName, float textSize, boolean wordWrap)
	{
		TextPaint textPaint = new TextPaint();
		textPaint.setTextSize(textSize);
		textPaint.setAntiAlias(true);

		Layout.Alignment textAlignment = Layout.Alignment.ALIGN_NORMAL;
		// An empty font name keeps the default typeface; any other name is loaded from the assets
		// folder cerberus/.
		if(!"".equals(nativeFontName))
		{
			Typeface typeface = Typeface.createFromAsset(BBAndroidGame.AndroidGame().GetActivity().getAssets(), "cerberus/" + nativeFontName);
			if (typeface != null)
				textPaint.setTypeface(typeface);
		}

		StaticLayout staticLayout = null;
		// Before Android P the older constructor is used. Both branches lay out with normal
		// alignment, spacing multiplier 1, extra spacing 0 and no font padding.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P)
		{
			staticLayout = new StaticLayout(message, textPaint, (int)width, textAlignment, 1.0f, 0.0f, false);
		}
		else
		{
			StaticLayout.Builder builder = StaticLayout.Builder.obtain(message, 0, message.length(), textPaint, (int)width);
			builder.setAlignment(textAlignment);
			builder.setLineSpacing(0.0f, 1.0f); // spacingAdd, spacingMult
			builder.setIncludePad(false);
			builder.setUseLineSpacingFromFallbacks(true);

			staticLayout = builder.build();
		}

		// The result is the total pixel height of all lines wrapped at the given width.
		return (float)staticLayout.getHeight();
	}

	public static Rect CalcTextBounds(String message, String nativeFontName, float fontSize, float bounds_w, float bounds_h, boolean wordWrap)
	{
		Context context = BBAndroidGame.AndroidGame().GetActivity();

		TextView tv = new TextView(context);
		if(wordWrap)
		{
			tv.setMaxLines(1000);
			tv.setSingleLine(false);
		}
		else
		{
			tv.setMaxLines(1);
			tv.setSingleLine(true);
		}

		if(!"".equals(nativeFontName))
		{
			Typeface typeface = Typeface.createFromAsset(context.getAssets(), "cerberus/" + nativeFontName);
			if (typeface != null)
				tv.setTypeface(typeface);
		}

		// The size is set in raw pixels, not scaled by display density.
		tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);

		tv.setText(message);

		Rect bounds = new Rect();
		// getTextBounds measures the whole message as one run on the paint and gives the tight
		// glyph box relative to the baseline, so top is usually negative.
		tv.getPaint().getTextBounds(message, 0, message.length(), bounds);

		return bounds;
	}

	/**
	 * Builds the same configured TextView as CalcTextBounds but returns it unmeasured, so
	 * CalcTextHeight and CalcTextWidth can run their own measure pass.
	 */
	public static TextView CalcTextBoundsView(String message, String nativeFontName, float fontSize, float bounds_w, float bounds_h, boolean wordWrap)
	{
		Context context = BBAndroidGame.AndroidGame().GetActivity();

		TextView tv = new TextView(context);
		if(wordWrap)
		{
			tv.setMaxLines(1000);
			tv.setSingleLine(false);
		}
		else
		{
			tv.setMaxLines(1);
			tv.setSingleLine(true);
		}

		if(!"".equals(nativeFontName))
		{
			Typeface typeface = Typeface.createFromAsset(context.getAssets(), "cerberus/" + nativeFontName);
			if (typeface != null)
				tv.setTypeface(typeface);
		}

		tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, fontSize);

		tv.setText(message);

		return tv;
	}

	public static float CalcTextHeight(String message, String nativeFontName, float fontSize, float bounds_w, float bounds_h, boolean wordWrap)
	{
		TextView tv = CalcTextBoundsView(message, nativeFontName, fontSize, bounds_w, bounds_h, wordWrap);

		return getTextViewHeight(tv, (int)bounds_w, (int)bounds_h);
	}

	public static float CalcTextHeight2(String message, String nativeFontName, float fontSize, float bounds_w, float bounds_h, boolean wordWrap)
	{
		float height = CalcNativeTextHeight2(bounds_w, message, nativeFontName, fontSize, wordWrap);

		// A bounds_h of 0 means no height limit: a measured 120 against bounds_h 100 returns 100,
		// and against 0 it returns 120.
		if (bounds_h != 0 &&
			height > bounds_h)
		{
			return bounds_h;
		}
			
		return height;
	}

	public static float CalcTextWidth(String message, String nativeFontName, float fontSize, float bounds_w, float bounds_h, boolean wordWrap)
	{
		TextView tv = CalcTextBoundsView(message, nativeFontName, fontSize, bounds_w, bounds_h, wordWrap);
		return getTextViewWidth(tv, (int)bounds_w, (int)bounds_h);
	}

	public static int CreateNativeButtonNode(float x, float y, float w, float h, boolean enabled, boolean clicked, int alpha)
	{
		// Every Create method follows this pattern: a new id, then a node with its kind code (1
		// clip, 2 html, 3 image, 4 label, 5 input, 6 button), registered before the first update.
		int nodeId = GetNodeId();

		NativeNode node = new NativeNode(nodeId, 6);
		nodes.add(node);
		node.UpdateButton(x, y, w, h, enabled, clicked, alpha);

		return nodeId;
	}

	public static int CreateNativeClipNode(float x, float y, float w, float h)
	{
		int nodeId = GetNodeId();

		NativeNode node = new NativeNode(nodeId, 1);
		nodes.add(node);
		node.UpdateClip(x, y, w, h);

		return nodeId;
	}

	public static int CreateNativeHtmlNode(float x, float y, float w, float h, String html, String fontName, float fontSize, boolean wordWrap, float spacing, int alpha)
	{
		int nodeId = GetNodeId();

		NativeNode node = new NativeNode(nodeId, 2);
		nodes.add(node);
		node.UpdateHtml(x, y, w, h, html, fontName, fontSize, wordWrap, spacing, alpha, true);

		return nodeId;
	}

	public static int CreateNativeInputNode(float x, float y, float w, float h, String text, String hint, float fontSize, int color, int hint_color, boolean visible, boolean secureText, boolean autoCorrect, boolean altEnter, float lineHeight, int textField_id)
	{
		int nodeId = GetNodeId();

		NativeNode node = new NativeNode(nodeId, 5);
		nodes.add(node);
		// The create path passes true and -1 in the slots where UpdateNativeInputNode forwards the
		// caller's visible2 and cursorPosition.
		node.UpdateInput(x, y, w, h, text, hint, fontSize, color, hint_color, visible, secureText, autoCorrect, altEnter, lineHeight, true, textField_id, -1);

		return nodeId;		
	}

	public static int CreateNativeImageNode(float x, float y, float w, float h, String path, boolean visible, float lineHeight, int alpha)
	{
		int nodeId = GetNodeId();

		NativeNode node = new NativeNode(nodeId, 3);
		nodes.add(node);
		node.UpdateImage(x, y, w, h, path, visible, lineHeight, alpha);

		return nodeId;
	}

	public static int CreateNativeLabelNode(float x, float y, float w, float h, String text, String fontName, float fontSize, int width, int wordWrap, int lines, boolean visible, boolean adjustLetterSpacing, float lineHeight, int alpha, String image, boolean initialUpdate)
	{
		int nodedId = GetNodeId();

		NativeNode node = new NativeNode(nodedId, 4);
		nodes.add(node);
		// With initialUpdate false the label is registered but gets no content until
		// UpdateNativeLabelNode is called.
		if (initialUpdate)
			node.UpdateLabel(x, y, w, h, text, fontName, fontSize, width, wordWrap, lines, visible, adjustLetterSpacing, lineHeight, alpha, image);

		return nodedId;
	}

	public static void DestroyNativeNode(int nodeId)
	{
		// Linear scan: only the first node with that id is destroyed and removed, and an unknown
		// id does nothing. The loop breaks right after remove, so the shifted indices are never
		// read.
		int size = nodes.size();

		for (int i = 0; i < size; i++)
		{
			NativeNode node = nodes.get(i);

			if (node.nodeId == nodeId)
			{
				node.Destroy();
				nodes.remove(i);
				break;
			}
		}
	}

	public static String GetNextEvent()
	{
		// Returns the oldest queued event, or an empty string when the queue is empty, so callers
		// can poll until they get "".
		String result = "";
		synchronized(lock)
		{
			int size = events.size();
			if(size > 0)
			{
				result = events.get(0);
				events.remove(0);
			}
		}
		return result;
	}

	public static NativeNode GetNode(int id)
	{
		// Linear search by id that returns null when no node matches; every Update method checks
		// for that null.
		for(NativeNode node: nodes)
		{
			if(node.nodeId == id)
				return node;
		}

		return null;
	}

	public static int GetNodeId()
	{
		// Ids start at 1 and only grow, so no id is handed out twice and 0 never names a node.
		return nextNodeId++;
	}

	static ViewGroup GetParentLayout(int clipNodeId)
	{
		// The shared root layout is created on first use and added to the activity's content
		// frame; later calls reuse it.
		if(fixedLayout == null)
		{
			Activity activity = BBAndroidGame.AndroidGame().GetActivity();
			FrameLayout frameLayout = (FrameLayout)activity.findViewById(android.R.id.content);		
			fixedLayout = new LinearLayout(activity);
			frameLayout.addView(fixedLayout);
		}

		// An id of 0 or less, an unknown id, or a clip node without a clipView all fall back to
		// the shared root layout.
		NativeNode clipNode = clipNodeId > 0 ? GetNode(clipNodeId) : null;
		if(clipNode != null)
		{
			if(clipNode.clipView != null)
				return clipNode.clipView;
		}

		return fixedLayout;
	}

	public static void ReleaseFocus(int textInputNodeId)
	{
		NativeNode node = GetNode(textInputNodeId);
		if(node != null)
			node.ReleaseFocus();
	}

	public static void SetFocus(int textInputNodeId)
	{
		NativeNode node = GetNode(textInputNodeId);
		if(node != null)
			node.SetFocus();
	}

	public static boolean Update()
	{
		return false;
	}

	public static void UpdateNativeButtonNode(int buttonNodeId, float x, float y, float w, float h, boolean enabled, boolean clicked, int alpha)
	{
		NativeNode node = GetNode(buttonNodeId);
		if(node != null)
			node.UpdateButton(x, y, w, h, enabled, clicked, alpha);
	}

	public static void UpdateNativeClipNode(int clipNodeId, float x, float y, float w, float h)
	{
		NativeNode node = GetNode(clipNodeId);
		if (node != null)
			node.UpdateClip(x, y, w, h);
	}

	public static void UpdateNativeHtmlNode(int htmlNodeId, float x, float y, float w, float h, String html, String fontName, float fontSize, boolean rightAlign, float colorProcessingScale, int letterSpacing, boolean adjustLetterSpacing)
	{
		NativeNode node = GetNode(htmlNodeId);
		if(node != null)
			node.UpdateHtml(x, y, w, h, html, fontName, fontSize, rightAlign, colorProcessingScale, letterSpacing, adjustLetterSpacing);
	}

	public static void UpdateNativeInputNode(int textInputNodeId, float x, float y, float w, float h, String text, String hint, float fontSize, int color, int hint_color, boolean visible, boolean secureText,
												boolean autoCorrect, boolean altEnter, float lineHeight, boolean visible2, int textField_id, int cursorPosition, boolean reserved)
	{
		// The reserved argument is not forwarded to the node.
		NativeNode node = GetNode(textInputNodeId);
		if(node != null)
			node.UpdateInput(x, y, w, h, text, hint, fontSize, color, hint_color, visible, secureText, autoCorrect, altEnter, lineHeight, visible2, textField_id, cursorPosition);		
	}

	public static void UpdateNativeImageNode(int imageNodeId, float x, float y, float w, float h, String path, boolean rightAlign, float colorProcessingScale, int letterSpacing)
	{
		NativeNode node = GetNode(imageNodeId);
		if(node != null)
			node.UpdateImage(x, y, w, h, path, rightAlign, colorProcessingScale, letterSpacing);		
	}

	public static void UpdateNativeLabelNode(int textNodeId, float x, float y, float w, float h, String text, String fontName, float fontSize, int rightAlign, int lines, int wordWrap, boolean inRichText, boolean adjustLetterSpacing, float colorProcessingScale, int letterSpacing, String inputAttrs)
	{
		NativeNode node = GetNode(textNodeId);
		if(node != null)
			node.UpdateLabel(x, y, w, h, text, fontName, fontSize, rightAlign, lines, wordWrap, inRichText, adjustLetterSpacing, colorProcessingScale, letterSpacing, inputAttrs);
	}

	public static int getTextViewHeight(TextView tv, int width, int height)
	{
		// Width is a ceiling (AT_MOST) and height is unconstrained, so the measured size is what
		// the text needs within that width; the height argument has no effect here.
		tv.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST),
					View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.UNSPECIFIED));

		return tv.getMeasuredHeight();
	}

	public static int getTextViewWidth(TextView tv, int width, int height)
	{
		tv.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.AT_MOST),
					View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.UNSPECIFIED));

		return tv.getMeasuredWidth();
	}

	public static int nextNodeId = 1;
	public static LinearLayout fixedLayout = null;
	/**
	 * Its monitor serializes all access to events.
	 */
	public static Boolean lock = new Boolean(true);
	public static ArrayList<String> events = new ArrayList<String>();
	public static ArrayList<NativeNode> nodes = new ArrayList<NativeNode>();

	public static boolean firstInputNode = true;
}
