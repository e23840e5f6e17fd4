/*
 * Supplies chat rows to an AdapterView from a JSON array string, one row per element. setChats
 * replaces the data, and getCount and getItem read it. getView takes each element's "t" text and
 * URL-decodes it. It then styles the row as a centered grey header when the element has "h", a
 * right-aligned grey bubble when it has "s", and a left-aligned green bubble otherwise.
 */
package com.solvelix.wordchums;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.net.URLDecoder;

import org.json.JSONArray;
import org.json.JSONObject;

class ChatAdapter extends BaseAdapter {
    private Context mContext;
    private JSONArray mChats;

    public ChatAdapter(Context context, String chats) {
        mContext = context;
        setChats(chats);
    }
    /**
     * Clears the data first, so an empty string or text that is not a JSON array leaves zero rows
     * rather than the previous chats. chats must not be null, since length() is called on it.
     */
    public void setChats(String chats) {
        mChats = null;
        if (chats.length() > 0) {
            try {
                mChats = new JSONArray(chats);
            }
            catch(Exception e) { }
        }
    }
    public int getCount() {
        return mChats == null ? 0 : mChats.length();
    }
    /**
     * Returns null when there is no data, when pos is out of range, or when the element is not an
     * object, because the JSONArray exception is swallowed.
     */
    public Object getItem(int pos) {
        if (mChats != null) {
            try {
                return mChats.getJSONObject(pos);
            }
            catch(Exception e) { }
        }
        return null;
    }
    /**
     * Every row is display-only, so no row can be selected or clicked.
     */
    public boolean isEnabled(int pos) {
        return false;
    }
    public long getItemId(int pos) {
        return 0L;
    }
    public View getView(int pos, View convertView, ViewGroup parent_) {
        // If getItem returns null, chat.getString throws and the catch absorbs it. The row then
        // shows empty text in the left-aligned green bubble.
        JSONObject chat = (JSONObject)getItem(pos);
        String text = "";
        boolean self = false;
        boolean header = false;
        try {
            text = chat.getString("t");
            self = chat.has("s");
            header = chat.has("h");
        }
        catch(Exception e) { }

        // Recycled rows keep their ViewHolder in the tag, which avoids repeated findViewById
        // calls. New rows are inflated unattached, because the AdapterView adds them itself.
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).
                    inflate(R.layout.chat_row, parent_, false);
            holder.text = (TextView) convertView.findViewById(R.id.text);
            convertView.setTag(holder);
        }
        else {
            holder = (ViewHolder) convertView.getTag();
        }

        try {
            // For example, "hi%20there+you" becomes "hi there you". If an escape sequence is
            // malformed, the undecoded text is kept.
            text = URLDecoder.decode(text);
        }
        catch(Exception e) { }

        holder.text.setText(text);
        // need to set the layoutParam to force the text to align left/right
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)holder.text.getLayoutParams();
        // Header rows drop the bubble background and are centered in grey.
        if(header) {
            holder.text.setBackgroundDrawable(null);
            lp.gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER;
            holder.text.setTextColor(Color.GRAY);
        }
        else {
            if(self) {
                holder.text.setBackgroundResource(R.drawable.android_chat_grey);
                lp.gravity = Gravity.RIGHT | Gravity.CENTER_VERTICAL;
            }
            else {
                holder.text.setBackgroundResource(R.drawable.android_chat_green);
                lp.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
            }
            holder.text.setLayoutParams(lp);
            holder.text.setTextColor(Color.BLACK);
        }

        return convertView;
    }

    private static class ViewHolder {
        TextView text;
    }
}
