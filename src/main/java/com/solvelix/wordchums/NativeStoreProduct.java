/*
 * Holds one product's store listing, ownership and subscription timing, which NativeStore fills
 * during product queries and FinishTransaction. RecalculateExpirationTime starts from the purchase
 * time and adds the trial length while a free trial run is allowed. It then steps forward by whole
 * subscription periods until the expiry passes a reference time. UpdateFreeRunStatus ends the
 * trial flags once the first purchase is older than 259200 seconds. Lengths are JSON objects that
 * may hold "days", "weeks", "months" and "years".
 */
package com.solvelix.wordchums;

import com.android.billingclient.api.ProductDetails;

import java.util.Calendar;

import org.json.JSONException;
import org.json.JSONObject;

class NativeStoreProduct
{
    public String identifier;
    public String sku;
    public String title;
    public String description;
    public String price;
    public int expirationTime;
    public int firstPurchaseTime;
    public int purchaseTime;
    public int item;
    public int type;
    public boolean valid;
    public boolean owned;
    public String trialLength = "";
    public String subscriptionLength = "";
    public boolean isFreeTrialRun = true;
    public boolean isFreeTrial = true;
    public String transactionId = "";
    public int period = -1;
    public String subscriptionId = "";
    public String purchaseToken = "";
    public int autoRenewStatus = -1;
    public int expirationIntent = -1;
    public ProductDetails productDetails = null;
    public String offerToken = "";

    /**
     * inPurchaseTime is both the fallback purchase time and the reference time that the expiry
     * must pass. For example, with a purchase at day 0, a reference at day 40 and {"months":1}
     * with no trial, expiry steps from day 0 to about day 30, then to about day 60, and
     * isFreeTrial becomes false.
     */
    public void RecalculateExpirationTime(int inPurchaseTime, String inSubscriptionLength, String inTrialLength) {
        
        if (purchaseTime == 0)
            purchaseTime = inPurchaseTime;
        
        if (firstPurchaseTime == 0)
            firstPurchaseTime = purchaseTime;

        // When neither the stored length nor the argument gives a length, the method returns with
        // expirationTime unchanged.
        if (subscriptionLength == null || subscriptionLength == "") {
            if (inSubscriptionLength == null || inSubscriptionLength == "") {
                return;
            }
            subscriptionLength = inSubscriptionLength;
        }
        
        Calendar expirationTimeCalendar = Calendar.getInstance();
        expirationTimeCalendar.setTimeInMillis(purchaseTime * 1000L);

        Calendar tempCalendar = Calendar.getInstance();
        tempCalendar.setTimeInMillis(inPurchaseTime * 1000L);
        
        int dLength = 0;
        int wLength = 0;
        int mLength = 0;
        int yLength = 0;

        try {
            // The period is read from the argument, not from the stored field. Invalid JSON is
            // logged and leaves the counts at 0.
            JSONObject json = new JSONObject(inSubscriptionLength);
            
            if (json.has("days"))
                dLength = json.getInt("days");
            if (json.has("weeks"))
                wLength = json.getInt("weeks");
            if (json.has("months"))
                mLength = json.getInt("months");
            if (json.has("years"))
                yLength = json.getInt("years");
        } catch (JSONException e) {
            NativeLogger.Log("NativeStore", e.toString());
        }
        
        if (trialLength == null || trialLength == "")
            trialLength = inTrialLength;

        // The trial length is added on top of the purchase time only while a free trial run is
        // still allowed.
        if (isFreeTrialRun)
        {
            if (trialLength != null && trialLength != "")
            {
                int tdLength = 0;
                int twLength = 0;
                int tmLength = 0;
                int tyLength = 0;

                try {
                    JSONObject json = new JSONObject(inTrialLength);

                    if (json.has("days"))
                        tdLength = json.getInt("days");
                    if (json.has("weeks"))
                        twLength = json.getInt("weeks");
                    if (json.has("months"))
                        tmLength = json.getInt("months");
                    if (json.has("years"))
                        tyLength = json.getInt("years");
                } catch (JSONException e) {
                    NativeLogger.Log("NativeStore", e.toString());
                }
                
                expirationTimeCalendar.add(Calendar.DAY_OF_YEAR, tdLength);
                expirationTimeCalendar.add(Calendar.WEEK_OF_YEAR, twLength);
                expirationTimeCalendar.add(Calendar.MONTH, tmLength);
                expirationTimeCalendar.add(Calendar.YEAR, tyLength);
            }
        }

        // Advances whole periods while the reference time is at or past the expiry. Any advance
        // means the trial is over.
        while (tempCalendar.getTimeInMillis() >= expirationTimeCalendar.getTimeInMillis())
        {
            isFreeTrial = false;
            // advance expiration time to nearest future date
            expirationTimeCalendar.add(Calendar.DAY_OF_YEAR, dLength);
            expirationTimeCalendar.add(Calendar.WEEK_OF_YEAR, wLength);
            expirationTimeCalendar.add(Calendar.MONTH, mLength);
            expirationTimeCalendar.add(Calendar.YEAR, yLength);
        }
        
        expirationTime = (int)(expirationTimeCalendar.getTimeInMillis()/1000);
    }
    
    public void UpdateFreeRunStatus() {
        if (isFreeTrialRun) {
            int currentTime = (int)(System.currentTimeMillis()/1000);
            if (type == 3) {
                // 259200 seconds is 3 × 86400, so this clears both flags once the current time is
                // more than three days after firstPurchaseTime, and only for type 3.
                if (firstPurchaseTime > 0 && (currentTime - firstPurchaseTime > 259200)) {
                    // if the first time subscription purchase is more than 3 days ago, we no longer count it as a free trial run
                    isFreeTrial = false;
                    isFreeTrialRun = false;
                }
            }
        }
    }

    public void ClearSubscriptionOffer() {
    }

    public void CreateSubscriptionOffer(final String basePlanId, final String offerId, final String forPhases, final String offerTags, final String requiredTags) {
    }

    public static int GetSubscriptionBufferTime() {
        return 3600;
    }

}
