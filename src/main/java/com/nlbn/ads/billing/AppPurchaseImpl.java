/*
 * Wraps a single billing client in one shared instance: it loads product details for in-app and
 * subscription ids, launches purchase flows and tracks whether anything is owned. initBilling
 * builds the client and passes it billingSetupListener, whose callback records availability, runs
 * verifyPurchased once if a BillingListener is already set, and fills inAppDetailsMap and
 * subsDetailsMap. purchase, subscribe and the price getters read those maps, so they only work
 * once the asynchronous detail responses have arrived. purchasesUpdatedListener receives flow
 * results, notifies the PurchaseListener, then consumes or acknowledges each purchase. The
 * purchased flag, set by verification and by completed purchases, is what isPurchased reports.
 */
package com.nlbn.ads.billing;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.android.billingclient.api.Purchase;
import com.google.common.collect.o0_2;
import com.nlbn.ads.callback.BillingListener;
import com.nlbn.ads.callback.PurchaseListener;
import com.nlbn.ads.util.AppUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import o9.c_2;

import org.json.JSONObject;

import p3.a0_2;
import p3.a_2;
import p3.b_2;
import p3.d_2;
import p3.f_2;
import p3.g_2;
import p3.h_2;
import p3.k_2;
import p3.m_2;
import p3.n_2;
import p3.o_2;
import p3.q_2;
import p3.s_2;
import p3.t_2;
import p3.u_2;
import p3.v_2;
import p3.x;
import p3.y_2;

import sorting.PricingPhaseComparator;

import v2.e_2;
import v2.l_2;

class AppPurchaseImpl extends AppPurchase {

    /**
     * Created on the first getInstance call and reused afterwards; the constructor is private, so
     * getInstance is the only way to obtain it.
     */
    public static AppPurchaseImpl instance = null;
    public BillingListener billingListener;
    public PurchaseListener purchaseListener;
    /**
     * Becomes true when the setup callback runs, when setBillingListener reports success, or when
     * its timeout fires; it keeps the timeout from reporting after setup and keeps setup from
     * running verifyPurchased(true) after a timeout.
     */
    public Boolean initBillingFinish = false;
    /**
     * Both id lists must be non-null before the setup callback runs, because it calls isEmpty on
     * each; both initBilling overloads assign them.
     */
    public List subscriptionIds;
    public List productIds;
    public String productId;
    public f_2 billingClient;
    public boolean billingAvailable;
    /**
     * Filled from the in-app details response and looked up with the caller's product id by
     * purchase, getPrice and getCurrency.
     */
    public final HashMap inAppDetailsMap = new HashMap<>();
    public final HashMap subsDetailsMap = new HashMap<>();
    /**
     * Stays null until the first in-app details response, and purchase treats null as billing not
     * initialised.
     */
    public List inAppDetails;
    public List subsDetails;
    /**
     * When true, purchasesUpdatedListener consumes each completed purchase instead of
     * acknowledging it.
     */
    public boolean consumePurchaseOnBuy = false;
    /**
     * Set by purchase and subscribe to the last launched id and its type (1 for in-app, 2 for
     * subscription) for the getCurrency call in purchasesUpdatedListener.
     */
    public String currentProductId = "";
    public int purchaseType;
    /**
     * Shared by the two asynchronous queries in verifyPurchased, so whichever callback finds a
     * match first makes the other stop reporting.
     */
    public boolean purchaseFound = false;

    /**
     * Record which verification query has finished, so a side that finds nothing reports only if
     * the other side is already done.
     */
    public boolean inAppVerified = false;
    public boolean subsVerified = false;

    public boolean purchased = false;

    public static AppPurchaseImpl getInstance() {
        if (instance == null) {
            instance = new AppPurchaseImpl();
        }
        return instance;
    }

    private AppPurchaseImpl() {
    }

    @Override
    public void initBilling(Application application) {
        // In test mode a fixed test product id is queried in addition to any ids added later.
        subscriptionIds = new ArrayList<>();
        productIds = new ArrayList<>();
        if (AppUtil.testMode) {
            productIds.add("android.test.purchased");
        }
        // Both overloads build the client in the same steps and register purchasesUpdatedListener;
        // only where the id lists come from differs.
        d_2 builder = new d_2(application);
        builder.c = purchasesUpdatedListener;
        
        q_2 options = new q_2();
        options.a = true;
        builder.a = new q_2(true, options.b);
        billingClient = builder.a();
        // Hands billingSetupListener to the client; its a callback is where availability,
        // verification and detail loading happen.
        billingClient.m(billingSetupListener);
    }

    @Override
    public void initBilling(Application application, List productIdList, List subscriptionIdList) {
        // The caller's lists are stored as given, so later addProductId or addSubscriptionId calls
        // add to those same list objects.
        this.subscriptionIds = subscriptionIdList;
        this.productIds = productIdList;

        d_2 builder = new d_2(application);
        builder.c = purchasesUpdatedListener;
        
        q_2 options = new q_2();
        options.a = true;
        builder.a = new q_2(true, options.b);
        billingClient = builder.a();
        billingClient.m(billingSetupListener);
    }

    @Override
    public void setBillingListener(BillingListener p) {
        this.billingListener = p;
        // If setup has already succeeded the listener is told 0 at once; otherwise it is called
        // from verifyPurchased(true), which the setup callback runs only if this listener is set
        // before setup finishes.
        if (billingAvailable) {
            p.onInitBillingListener(0);
            initBillingFinish = true;
        }
    }

    @Override
    public void setBillingListener(final BillingListener p, int timeOut) {
        this.billingListener = p;
        if (billingAvailable) {
            p.onInitBillingListener(0);
            initBillingFinish = true;
        } else {
            // A Handler built with no arguments uses the calling thread's Looper, so this must be
            // called on a thread that has one. For example, with timeOut 5000 and no setup result
            // within 5 seconds, the listener receives 6 and initBillingFinish becomes true.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!initBillingFinish) {
                        Log.e("PurchaseEG", "setBillingListener: timeout ");
                        initBillingFinish = true;
                        p.onInitBillingListener(6);
                    }
                }
            }, timeOut);
        }
    }

    @Override
    public void setPurchaseListener(PurchaseListener p) {
        this.purchaseListener = p;
    }

    @Override
    public void addProductId(String productId) {
        // Creates the list when it is still null, so ids can be added before initBilling;
        // initBilling itself replaces the list.
        if (productIds == null) {
            productIds = new ArrayList<>();
        }
        productIds.add(productId);
    }

    @Override
    public void addSubscriptionId(String productId) {
        if (subscriptionIds == null) {
            subscriptionIds = new ArrayList<>();
        }
        subscriptionIds.add(productId);
    }

    @Override
    public Boolean getInitBillingFinish() {
        return initBillingFinish;
    }

    @Override
    public boolean isAvailable() {
        return billingAvailable;
    }

    @Override
    public void consumePurchase(String productId) {
        f_2 client = billingClient;
        // Queries owned purchases of type "inapp" and consumes the first one whose b() contains
        // the given id.
        a_2 builder = new a_2(2, 0);
        builder.b = "inapp";
        client.l(builder.b(), new x() {
            @Override
            public void a(m_2 billingResult, List purchases) {
                // Only result code 0 is processed; any other code ends the call silently.
                if (billingResult.a == 0) {
                    for (Purchase purchase : (List<Purchase>) purchases) {
                        if (purchase.b().contains(productId)) {
                            try {
                                n_2 consumeParams = new n_2();
                                String token = purchase.a();
                                consumeParams.b = token;
                                // A null token throws here, and the catch below only prints the
                                // stack trace, so that purchase is skipped.
                                if (token == null) {
                                    throw new IllegalArgumentException("Purchase token must be set");
                                }

                                a_2 builder = new a_2(1, 0);
                                builder.b = token;
                                o_2 consumeResponseListener = new o_2() {
                                    @Override
                                    public void a(m_2 billingResult) {
                                        if (billingResult.a == 0) {
                                            Log.e("PurchaseEG", "onConsumeResponse: OK");
                                            // After a successful consume the owned state is
                                            // checked again with callBackListener set to false.
                                            verifyPurchased(false);
                                        }
                                    }
                                };
                                billingClient.h(builder, consumeResponseListener);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // Stops after the first matching purchase, so duplicates of the same
                            // id need one call each.
                            break;
                        }
                    }
                }
            }
        });
    }

    @Override
    public void consumePurchase() {
        // Falls back to the id stored by setProductId and only logs when none was set.
        if (productId == null) {
            Log.e("PurchaseEG", "Consume Purchase false:productId null ");
            return;
        }
        consumePurchase(productId);
    }

    @Override
    public void verifyPurchased(boolean callBackListener) {
        Log.d("PurchaseEG", "isPurchased : " + subscriptionIds.size());
        // Only purchaseFound is reset here; inAppVerified and subsVerified keep the values left by
        // earlier runs.
        purchaseFound = false;
        if (productIds != null) {
            f_2 client = billingClient;
            a_2 builder = new a_2(2, 0);
            builder.b = "inapp";
            // The in-app and subscription queries are started one after the other and their
            // callbacks can arrive in either order, which is why each side checks the other's
            // flag.
            client.l(builder.b(), new x() {
                @Override
                public void a(m_2 billingResult, List purchases) {
                    Log.d("PurchaseEG", "verifyPurchased INAPP  code:" + billingResult.a + " ===   size:" + purchases.size());
                    if (billingResult.a == 0) {
                        for (Purchase purchase : (List<Purchase>) purchases) {
                            // Purchases whose state isPending reports are never counted as owned.
                            if (isPending(purchase)) {
                                continue;
                            }
                            for (String product : (List<String>) productIds) {
                                if (purchase.b().contains(product)) {
                                    Log.d("PurchaseEG", "verifyPurchased INAPP: true");
                                    AppPurchaseImpl.this.purchased = true;
                                    // On the first match the listener gets the result code, only
                                    // if callBackListener is true, and the early return skips the
                                    // no-match report below.
                                    if (!purchaseFound) {
                                        if (callBackListener) {
                                            billingListener.onInitBillingListener(billingResult.a);
                                        }
                                        purchaseFound = true;
                                        inAppVerified = true;
                                        return;
                                    }
                                }
                            }
                        }
                    }
                    // With no match, the in-app side reports only when the subscription side has
                    // finished. For example, if this callback runs first with nothing owned,
                    // subsVerified is false, so nothing is reported and the subscription callback
                    // reports its own code instead. This report does not check callBackListener.
                    if (subsVerified && !purchaseFound) {
                        billingListener.onInitBillingListener(billingResult.a);
                    }
                    inAppVerified = true;
                }
            });
        }

        if (subscriptionIds != null) {
            f_2 client = billingClient;
            a_2 builder = new a_2(2, 0);
            builder.b = "subs";
            client.l(builder.b(), new x() {
                @Override
                public void a(m_2 billingResult, List purchases) {
                    Log.d("PurchaseEG", "verifyPurchased SUBS  code:" + billingResult.a + " ===   size:" + purchases.size());

                    if (billingResult.a == 0) {
                        for (Purchase purchase : (List<Purchase>) purchases) {
                            if (isPending(purchase)) {
                                continue;
                            }
                            for (String product : (List<String>) subscriptionIds) {
                                // Any subscription id found in a non-pending purchase sets
                                // purchased, even when callBackListener is false.
                                if (purchase.b().contains(product)) {
                                    Log.d("PurchaseEG", "verifyPurchased SUBS: true");
                                    AppPurchaseImpl.this.purchased = true;
                                    if (!purchaseFound) {
                                        if (callBackListener) {
                                            billingListener.onInitBillingListener(billingResult.a);
                                        }
                                        purchaseFound = true;
                                        inAppVerified = true;
                                        return;
                                    }
                                }
                            }
                        }

                    }
                    // Mirrors the in-app side: a no-match report goes out only once the in-app
                    // callback has already completed.
                    if (inAppVerified && !purchaseFound) {
                        billingListener.onInitBillingListener(billingResult.a);
                    }

                    subsVerified = true;
                }
            });
        }
    }

    /**
     * Receives the outcome of each launched purchase flow: result code 0 processes the purchases,
     * 1 reports a cancel, and anything else is only logged.
     */
    public final y_2 purchasesUpdatedListener = new y_2() {
        @Override
        public void a(m_2 billingResult, List purchases) {
            Log.e("PurchaseEG", "onPurchasesUpdated code: " + billingResult.a);

            if (billingResult.a == 0 && purchases != null) {
                for (Purchase purchase : (List<Purchase>) purchases) {
                    purchase.b();
                    getCurrency(currentProductId, purchaseType);
                    final PurchaseListener purchaseListener = AppPurchaseImpl.this.purchaseListener;
                    final boolean pending = isPending(purchase);
                    // The purchased flag is set only when a PurchaseListener is registered and the
                    // purchase is not pending.
                    if (purchaseListener != null && !pending) {
                        purchased = true;
                    }
                    JSONObject json = purchase.c;
                    // optString returns an empty string for a missing key, and that is turned into
                    // null so the listener gets null rather than an empty order id.
                    String orderId = json.optString("orderId");
                    if (TextUtils.isEmpty(orderId)) {
                        orderId = null;
                    }

                    if (purchaseListener != null && !pending) {
                        purchaseListener.onProductPurchased(orderId, purchase.a);
                    }

                    // Each purchase is either consumed, when consumePurchaseOnBuy is set, or
                    // otherwise acknowledged if needed; pending purchases are consumed but never
                    // acknowledged.
                    if (consumePurchaseOnBuy) {
                        n_2 consumeParams = new n_2();
                        String token = purchase.a();
                        consumeParams.b = token;
                        // This exception is not caught inside the listener, so a purchase without
                        // a token ends the loop for the remaining purchases.
                        if (token == null) {
                            throw new IllegalArgumentException("Purchase token must be set");
                        }

                        a_2 builder = new a_2(1, 0);
                        builder.b = token;
                        o_2 consumeResponseListener = new o_2() {
                            @Override
                            public void a(m_2 billingResult) {
                                String tag = "PurchaseEG";
                                String message = "onConsumeResponse: " + billingResult.b;
                                Log.d(tag, message);
                            }
                        };
                        billingClient.h(builder, consumeResponseListener);
                    } else if (json.optInt("purchaseState", 1) != 4) {
                        a_2 builder = new a_2(0, 0);
                        String token = purchase.a();
                        builder.b = token;
                        if (token == null) {
                            throw new IllegalArgumentException("Purchase token must be set");
                        }

                        b_2 ackParams = new b_2(0);
                        ackParams.a = token;
                        // optBoolean defaults to true, so a purchase with no "acknowledged" key is
                        // treated as already acknowledged and nothing is sent.
                        if (!json.optBoolean("acknowledged", true)) {

                            p3.c_2 ackPurchaseResponseListener = new p3.c_2() {
                                @Override
                                public void a(m_2 billingResult) {
                                    String tag = "PurchaseEG";
                                    String message = "onAcknowledgePurchaseResponse: " + billingResult.b;
                                    Log.d(tag, message);
                                }
                            };
                            billingClient.g(ackParams, ackPurchaseResponseListener);
                        }
                    }
                }
            } else if (billingResult.a == 1) {
                // Result code 1 is passed to the PurchaseListener as a user cancel; no purchases
                // are examined in that case.
                final PurchaseListener purchaseListener = AppPurchaseImpl.this.purchaseListener;
                if (purchaseListener != null) {
                    purchaseListener.onUserCancelBilling();
                }
                Log.d("PurchaseEG", "onPurchasesUpdated:USER_CANCELED ");
            } else {
                Log.d("PurchaseEG", "onPurchasesUpdated:... ");
            }
        }
    };

    @Override
    public String purchase(Activity activity, String productId) {
        // inAppDetails is only set when the in-app details response arrives, which happens only if
        // productIds was non-empty at setup, so until then the error is shown and an empty string
        // returned.
        if (inAppDetails == null) {
            if (purchaseListener != null) {
                purchaseListener.displayErrorMessage("Billing error init");
            }
            return "";
        }
        
        // In test mode any requested id is replaced by the fixed test id, which must then also be
        // in inAppDetailsMap.
        if (AppUtil.testMode) {
            productId = "android.test.purchased";
        }
        
        // An id without loaded details returns "Product ID invalid" without launching anything.
        u_2 details = (u_2) inAppDetailsMap.get(productId);
        if (details == null) return "Product ID invalid";
        currentProductId = productId;
        purchaseType = 1;
        
        e_2 productDetailsParamsList = new e_2();
        productDetailsParamsList.d = details;

        // The offer token is copied from details.a() only when both it and its d value are
        // present.
        if (details.a() != null) {
            String offerToken = details.a().d;
            if (offerToken != null) {
                productDetailsParamsList.e = offerToken;
            }
        }

        // The single product entry is wrapped into a one-element list, which is what the flow
        // parameters take.
        Object[] paramsArray = {productDetailsParamsList.b()};
        s7.b_2.H(1, paramsArray);
        o0_2 paramsList = com.google.common.collect.t_2.l(1, paramsArray);
        h_2 params = new h_2();
        params.d = new ArrayList<>(paramsList);

        k_2 flowParams = params.b();
        String response = "";
        // The launch result code is turned into the returned text, and some codes also go to
        // displayErrorMessage. For example, code 2 shows "Network error." and returns "Network
        // Connection down"; code 5 and any unlisted code return an empty string.
        m_2 responseCode = billingClient.j(activity, flowParams);
        int i_response = responseCode.a;
        switch (i_response) {
            case -3:
                response = "Timeout";
                break;
            case -2:
                response = "Error processing request.";
                break;
            case -1:
                response = "Play Store service is not connected now";
                break;
            case 0:
                // In-app purchases share this text with subscribe, so a successful in-app launch
                // also returns "Subscribed Successfully".
                response = "Subscribed Successfully";
                break;
            case 1:
                if (purchaseListener != null) {
                    purchaseListener.displayErrorMessage("Request Canceled");
                }
                response = "Request Canceled";
                break;
            case 2:
                if (purchaseListener != null) {
                    purchaseListener.displayErrorMessage("Network error.");
                }
                response = "Network Connection down";
                break;
            case 3:
                if (purchaseListener != null) {
                    purchaseListener.displayErrorMessage("Billing not supported for type of request");
                }
                response = "Billing not supported for type of request";
                break;
            case 4:
                response = "Item not available";
                break;
            case 5:
            default:
                break;
            case 6:
                if (purchaseListener != null) {
                    purchaseListener.displayErrorMessage("Error completing request");
                }
                response = "Error completing request";
                break;
            case 7:
                response = "Selected item is already owned";
                break;
        }
        return response;
    }

    @Override
    public void purchase(Activity activity) {
        // Shows a Toast on the activity and returns without launching when setProductId was never
        // called.
        if (productId == null) {
            Log.e("PurchaseEG", "Purchase false:productId null");
            Toast.makeText(activity, "Product id must not be empty!", Toast.LENGTH_SHORT).show();
            return;
        }
        purchase(activity, productId);
    }


    @Override
    public String subscribe(Activity activity, String productId) {
        // Same early checks as purchase, but against the subscription details; an unknown id
        // returns "SubsId invalid".
        if (subsDetails == null) {
            if (purchaseListener != null) {
                purchaseListener.displayErrorMessage("Billing error init");
            }
            return "";
        }
        u_2 details = (u_2) subsDetailsMap.get(productId);
        if (details == null) {
            return "SubsId invalid";
        }
        currentProductId = productId;
        purchaseType = 2;
        // A null offer list returns "Product ID invalid"; an empty list makes get(0) below throw
        // IndexOutOfBoundsException.
        List offerDetails = details.h;
        if (offerDetails == null) {
            return "Product ID invalid";
        }
        String offerToken = ((t_2) offerDetails.get(0)).b;
        e_2 productDetailsParamsList = new e_2();
        productDetailsParamsList.d = details;
        if (details.a() != null) {
            String planToken = details.a().d;
            if (planToken != null) {
                productDetailsParamsList.e = planToken;
            }
        }
        // An empty token from the first offer throws, so subscribe fails rather than launching
        // without one.
        if (TextUtils.isEmpty(offerToken)) {
            throw new IllegalArgumentException("offerToken can not be empty");
        }
        // The first offer's token overwrites any token copied from details.a() just above.
        productDetailsParamsList.e = offerToken;
        Object[] paramsArray = {productDetailsParamsList.b()};
        s7.b_2.H(1, paramsArray);
        o0_2 paramsList = com.google.common.collect.t_2.l(1, paramsArray);
        h_2 params = new h_2();

        params.d = new ArrayList<>(paramsList);


        k_2 flowParams = params.b();
        String response = "";
        // The result code is mapped exactly as in purchase, including the same displayErrorMessage
        // calls.
        m_2 responseCode = billingClient.j(activity, flowParams);
        int i_response = responseCode.a;
        switch (i_response) {
            case -3:
                response = "Timeout";
                break;
            case -2:
                response = "Error processing request.";
                break;
            case -1:
                response = "Play Store service is not connected now";
                break;
            case 0:
                response = "Subscribed Successfully";
                break;
            case 1:
                if (purchaseListener != null) {
                    purchaseListener.displayErrorMessage("Request Canceled");
                }
                response = "Request Canceled";
                break;
            case 2:
                if (purchaseListener != null) {
                    purchaseListener.displayErrorMessage("Network error.");
                }
                response = "Network Connection down";
                break;
            case 3:
                if (purchaseListener != null) {
                    purchaseListener.displayErrorMessage("Billing not supported for type of request");
                }
                response = "Billing not supported for type of request";
                break;
            case 4:
                response = "Item not available";
                break;
            case 5:
            default:
                break;
            case 6:
                if (purchaseListener != null) {
                    purchaseListener.displayErrorMessage("Error completing request");
                }
                response = "Error completing request";
                break;
            case 7:
                response = "Selected item is already owned";
                break;
        }
        return response;
    }

    @Override
    public String getPrice(String productId) {
        u_2 details = (u_2) inAppDetailsMap.get(productId);
        if (details == null) {
            return "";
        }
        if (details.a() == null) {
            return "";
        }
        // Integer division drops the fraction: a b of 4990000 gives "4", and 990000 gives "0".
        return String.valueOf(details.a().b / 1000000);
    }

    @Override
    public String getFormattedPriceIAP(String productId) {
        u_2 details = (u_2) inAppDetailsMap.get(productId);
        if (details == null) {
            return "";
        }
        if (details.a() == null) {
            return "";
        }
        // Returns details.a().a unchanged, or an empty string when the id or its a() value is
        // missing.
        return details.a().a;
    }


    @Override
    public String getPrice() {
        return getPrice(productId);
    }

    /**
     * Both setters are empty, so prices always come from the loaded details.
     */
    @Override
    public void setPrice(String productId) {
    }

    @Override
    public void setOldPrice(String productId) {

    }


    @Override
    public String getPriceSub(String productId) {
        // Returns an empty string for an unknown id and "0" when no offer qualifies. It uses the
        // first offer whose a is null and the first of its pricing phases, so a b of 59990000
        // gives "59".
        String priceSub = "0";
        u_2 details = (u_2) subsDetailsMap.get(productId);
        if (details == null) {
            return "";
        }
        List<t_2> offerDetails = details.h;
        if (offerDetails != null && offerDetails.size() > 0) {
            for (int i = 0; i < offerDetails.size(); i++) {
                t_2 offerDetail = offerDetails.get(i);
                if (offerDetail.a != null) continue;
                List<s_2> pricingPhases = offerDetail.c.c;
                long priceLong = pricingPhases.get(0).b;
                priceSub = String.valueOf(priceLong / 1000000);
                break;
            }
        }
        return priceSub;
    }

    @Override
    public String getOfferPriceSub(String productId) {
        String priceSub = "0";
        u_2 details = (u_2) subsDetailsMap.get(productId);
        if (details == null) {
            return "";
        }
        List<t_2> offerDetails = details.h;
        if (offerDetails != null && offerDetails.size() > 0) {
            for (int i = 0; i < offerDetails.size(); i++) {
                t_2 offerDetail = offerDetails.get(i);
                if (offerDetail.a == null) continue;
                List<s_2> pricingPhases = offerDetail.c.c;

                Collections.sort(pricingPhases, new PricingPhaseComparator(0));

                long priceLong = 0;
                if (pricingPhases.size() > 0) {
                    priceLong = pricingPhases.get(0).b;
                }

                priceSub = String.valueOf(priceLong / 1000000);
                break;
            }

        }
        return priceSub;
    }


    @Override
    public String getFormattedPriceSub(String productId) {
        // Same offer choice as getPriceSub, but returns the first phase's a unchanged, or an empty
        // string when nothing qualifies.
        String priceSub = "";
        u_2 details = (u_2) subsDetailsMap.get(productId);
        if (details == null) {
            return "";
        }
        List<t_2> offerDetails = details.h;
        if (offerDetails != null && offerDetails.size() > 0) {
            for (int i = 0; i < offerDetails.size(); i++) {
                t_2 offerDetail = offerDetails.get(i);
                if (offerDetail.a != null) continue;
                List<s_2> pricingPhases = offerDetail.c.c;
                priceSub = pricingPhases.get(0).a;
                break;
            }
        }
        return priceSub;
    }

    @Override
    public String getFormattedOfferPriceSub(String productId) {
        // Same offer choice as getOfferPriceSub, but sorts with PricingPhaseComparator(1) and
        // returns the first phase's a, or an empty string.
        String priceSub = "";
        u_2 details = (u_2) subsDetailsMap.get(productId);
        if (details == null) {
            return "";
        }
        List<t_2> offerDetails = details.h;
        if (offerDetails != null && offerDetails.size() > 0) {
            for (int i = 0; i < offerDetails.size(); i++) {
                t_2 offerDetail = offerDetails.get(i);
                if (offerDetail.a == null) continue;
                List<s_2> pricingPhases = offerDetail.c.c;

                Collections.sort(pricingPhases, new PricingPhaseComparator(1));

                if (pricingPhases.size() > 0) {
                    priceSub = pricingPhases.get(0).a;
                }

                break;
            }

        }
        return priceSub;
    }


    /**
     * A purchase with no JSON counts as pending; a missing purchaseState defaults to 1, so it
     * counts as not pending.
     */
    private static boolean isPending(Purchase purchase) {
        JSONObject json = purchase.c;
        return json == null || json.optInt("purchaseState", 1) == 4;
    }

    /**
     * The context is ignored; both overloads return the in-memory flag, which starts false in each
     * new process until verification or a completed purchase sets it.
     */
    @Override
    public boolean isPurchased(Context context) {
        return AppPurchaseImpl.this.purchased;
    }

    @Override
    public boolean isPurchased() {
        return AppPurchaseImpl.this.purchased;
    }

    @Override
    public void setProductId(String p) {
        this.productId = p;
    }

    @Override
    public void setConsumePurchase(boolean p) {
        this.consumePurchaseOnBuy = p;
    }

    /**
     * Type 1 reads the currency from details.a().c; any other type reads c from the first pricing
     * phase of the first subscription offer. A missing id or missing data gives an empty string.
     */
    @Override
    public String getCurrency(String p, int purchaseType) {
        HashMap skuDetail = purchaseType == 1 ? inAppDetailsMap : subsDetailsMap;
        u_2 skuDetails = (u_2) skuDetail.get(p);
        if (purchaseType == 1) {
            if (skuDetails != null && skuDetails.a() != null) {
                return skuDetails.a().c;
            }
        } else {
            if (skuDetails != null && skuDetails.h != null && skuDetails.h.size() > 0) {
                return ((s_2) ((t_2) skuDetails.h.get(0)).c.c.get(0)).c;
            }
        }
        return "";
    }


    /**
     * Runs when client setup reports a result, and on disconnect.
     */
    public final g_2 billingSetupListener = new g_2() {
        @Override
        public void a(m_2 billingResult) {
            Log.d("PurchaseEG", "onBillingSetupFinished:  " + billingResult.a);
            // verifyPurchased(true) runs only when a BillingListener is already set and neither a
            // success report nor the timeout has finished initialisation, and it runs before the
            // result code is examined.
            if (billingListener != null) {
                if (!initBillingFinish) {
                    verifyPurchased(true);
                }
            }
            // Set for every result code, so a later timeout callback stays silent.
            initBillingFinish = true;
            switch (billingResult.a) {
                case 0:
                    billingAvailable = true;
                    List productList = new ArrayList<>();
                    // Product details are requested only for non-empty id lists; with an empty
                    // list the matching details list stays null and purchase or subscribe report
                    // "Billing error init".
                    if (!productIds.isEmpty()) {
                        for (String productId : (List<String>)productIds) {
                            l_2 product = new l_2();
                            product.d = productId;
                            product.e = "inapp";
                            productList.add(product.b());
                        }
                        c_2 params = new c_2();
                        params.n(productList);
                        if (params.d == null) {
                            throw new IllegalArgumentException("Product list must be set to a non empty list.");
                        }
                        a0_2 queryProductDetailsParams = new a0_2(params);
                        // The details arrive asynchronously and replace the whole list, while the
                        // map only gains or overwrites entries, so details from earlier responses
                        // stay in the map.
                        billingClient.k(queryProductDetailsParams, new v_2() {
                            @Override
                            public void a(List skuDetailsList) {
                                Log.d("PurchaseEG", "onSkuSubsDetailsResponse: " + skuDetailsList.size());
                                inAppDetails = skuDetailsList;
                                for (u_2 productDetails : (List<u_2>) skuDetailsList) {
                                    inAppDetailsMap.put(productDetails.c, productDetails);
                                }
                            }
                        });
                    }

                    if (!subscriptionIds.isEmpty()) {
                        productList = new ArrayList<>();
                        for (String productId : (List<String>)subscriptionIds) {
                            l_2 product = new l_2();
                            product.d = productId;
                            product.e = "subs";
                            productList.add(product.b());
                        }
                        c_2 params_subs = new c_2();
                        params_subs.n(productList);
                        if (params_subs.d == null) {
                            throw new IllegalArgumentException("Product list must be set to a non empty list.");
                        }
                        a0_2 queryProductDetailsParams_subs = new a0_2(params_subs);
                        billingClient.k(queryProductDetailsParams_subs, new v_2() {
                            @Override
                            public void a(List skuDetailsList) {
                                Log.d("PurchaseEG", "onSkuSubsDetailsResponse: " + skuDetailsList.size());
                                subsDetails = skuDetailsList;
                                for (u_2 productDetails : (List<u_2>) skuDetailsList) {
                                    subsDetailsMap.put(productDetails.c, productDetails);
                                }

                            }
                        });
                    }
                    break;
                // Codes 2 and 6 are only logged, and every other non-zero code does nothing, so
                // billingAvailable stays false and no details are loaded.
                case 2:
                case 6:
                    Log.e("PurchaseEG", "onBillingSetupFinished:ERROR ");
                    break;
            }
        }

        @Override
        public void onBillingServiceDisconnected() {
            billingAvailable = false;
        }
    };
}
