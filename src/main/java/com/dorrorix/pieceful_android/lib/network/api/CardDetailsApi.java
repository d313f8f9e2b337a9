/*
 * Loads one card's details cache-first, and fetches a batch of cards for a trip while keeping the
 * local database in step with the server. getCardDetails reads the card from the database on an io
 * thread and reports it to the handler on the main thread. When the network is up, it then
 * requests the card, writes the parsed result back to the database and reports it again, but only
 * if it is not older than the cached copy. getCardBatch posts a list of card ids, stores each
 * returned card and registers its image URLs, then deletes cached cards the server did not return.
 * Both methods identify the trip by its stored share code when there is one, otherwise by the trip
 * id.
 */
package com.dorrorix.pieceful_android.lib.network.api;

import android.content.Context;
import android.text.TextUtils;

import com.dorrorix.pieceful_android.lib.R;
import com.dorrorix.pieceful_android.lib.common.DBTools.DBGetHelper;
import com.dorrorix.pieceful_android.lib.common.DBTools.DBSetHelper;
import com.dorrorix.pieceful_android.lib.common.sync.SyncDaoHelper;
import com.dorrorix.pieceful_android.lib.common.tools.AddImageUrlTools;
import com.dorrorix.pieceful_android.lib.config.Constants;
import com.dorrorix.pieceful_android.lib.entity.model.CardBatchModel;
import com.dorrorix.pieceful_android.lib.entity.model.CardDetailsModel;
import com.dorrorix.pieceful_android.lib.entity.model.TripPoisModel;
import com.dorrorix.pieceful_android.lib.entity.primitive.Card;
import com.dorrorix.pieceful_android.lib.network.AsyncHttpClient;
import com.dorrorix.pieceful_android.lib.utils.LogUtils;
import com.dorrorix.pieceful_android.lib.utils.NetworkUtils;
import com.dorrorix.pieceful_android.lib.utils.ToastUtil;

import cz.msebera.android.httpclient.entity.StringEntity;

import java.io.UnsupportedEncodingException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 获取Card详情
 * 添加缓存处理
 */

public class CardDetailsApi extends BaseApi {
    /**
     * Single instance, created on the first getInstance call and reused afterwards.
     */
    private static CardDetailsApi mInstance = null;

    /**
     * Private, so instances come only from getInstance.
     */
    private CardDetailsApi() {
    }

    public static CardDetailsApi getInstance() {
        if (mInstance == null) {
            mInstance = new CardDetailsApi();
        }
        return mInstance;
    }

    /**
     * The handler can get success twice: first with status 0 and a model wrapping the cached card,
     * then with the server's status and model. loadFinish can also be called twice, once after the
     * cached result and once when the request finishes.
     */
    public void getCardDetails(final AsyncHttpClient mClient, final ApiHandle mHandler, final String mTripId, final String mCardID) {
        Observable.just(mCardID).map(new Func1<String, Card>() {
            @Override
            public Card call(String s) {
                // Runs on an io thread because of subscribeOn below, which keeps the database read
                // off the main thread. The mapped value s is ignored and the captured mCardID is
                // used instead.
                return DBGetHelper.getCard(mClient.getContext(), mCardID, false);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Card>() {
            @Override
            public void call(final Card card_db) {
                // Status code 0 marks this result as coming from the cache rather than from an
                // HTTP response.
                if (card_db != null) {
                    CardDetailsModel cardDetailsModel_db = new CardDetailsModel();
                    cardDetailsModel_db.setCard(card_db);
                    mHandler.success(0, cardDetailsModel_db);
                    mHandler.loadFinish();
                }
                // When offline, the toast is shown only if there is no cached card or the cached
                // card has null content. loadFinish is called here only when there is no cached
                // card, because the branch above already called it. Example: a cached card with
                // null content shows the toast, and loadFinish is not called a second time.
                if (!NetworkUtils.isNetworkAvailable(mClient.getContext())) {
                    if (card_db == null || card_db.getContent() == null) {
                        Context context = mClient.getContext();
                        ToastUtil.show(context, context.getString(R.string.no_network_connection));
                        if (card_db == null) {
                            mHandler.loadFinish();
                        }
                    }
                } else {
                    // Share code takes priority over trip id. Example: card "abc" with share code
                    // "xyz" gives "tos/card/abc/?shareCode=xyz". With an empty share code and trip
                    // "t1" it gives "tos/card/abc/?trip=t1".
                    String url = String.format("tos/card/%s/", mCardID);
                    String shareCode = DBGetHelper.getShareCode(mClient.getContext(), mTripId);
                    if (!TextUtils.isEmpty(shareCode)) {
                        url = url + "?shareCode=" + shareCode;
                    } else {
                        url = url + "?trip=" + mTripId;
                    }
                    LogUtils.e("card detail 链接：https://api.example/" + url);
                    mClient.getRequest(url, null, new AsyncHttpClient.ResponseHandler() {
                        @Override
                        public void success(final int statusCode, final String responseObj) {
                            // A 404 response gives the handler a null model, and the cached card
                            // row is then deleted.
                            if (statusCode == Constants.HTTP_STATUS_404) {
                                mHandler.success(statusCode, null);
                                DBSetHelper.deleteCard(mClient.getContext(), mCardID);
                            } else {
                                Observable.just(responseObj).map(new Func1<String, CardDetailsModel>() {
                                    @Override
                                    public CardDetailsModel call(String s) {
                                        // Parsing and the database write run on an io thread. A
                                        // null parse result skips the write and is passed on
                                        // unchanged.
                                        CardDetailsModel cardDetailsModel = CardDetailsModel.getData(s, CardDetailsModel.class);
                                        if (cardDetailsModel != null) {
                                            DBSetHelper.insertOrUpdateCard(mClient.getContext(), cardDetailsModel.getCard(), false);
                                        }
                                        return cardDetailsModel;
                                    }
                                }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<CardDetailsModel>() {
                                    @Override
                                    public void call(CardDetailsModel cardDetailsModel) {
                                        // The server result is delivered when there was no cached
                                        // card, or when the server card's timestamp is equal to or
                                        // newer than the cached one. Example: cached 100 and
                                        // server 120 delivers it, while server 90 drops it and
                                        // leaves the cached result showing. The database write
                                        // above has already happened before this comparison.
                                        if (card_db == null || (cardDetailsModel != null && cardDetailsModel.getCard() != null && card_db.getTimeStamp() <= cardDetailsModel.getCard().getTimeStamp())) {
                                            mHandler.success(statusCode, cardDetailsModel);
                                        }
                                    }
                                }, PRINT_ERROR);
                            }
                        }

                        @Override
                        public void finish() {
                            // success only schedules the parse on an io thread, so the handler may
                            // receive loadFinish before the network result.
                            mHandler.loadFinish();
                        }
                    });
                }
            }
        });
    }

    /**
     * Each element of json is read with getString and used as a card id. Example body:
     * {"shareCode":"xyz","cards":["c1","c2"]}, or {"trip":"t1","cards":[...]} when no share code
     * is stored.
     */
    public void getCardBatch(final AsyncHttpClient httpClient, final ApiHandle handler, final String tripId, final JSONArray json) {
        httpClient.setRequest_rank(AsyncHttpClient.Request_Rank.Request_Rank_TwoStar);
        JSONObject jsonParams = new JSONObject();
        // entity stays null if building or encoding the body throws, and the post below is made
        // with whatever value entity holds.
        StringEntity entity = null;
        try {
            String shareCode = DBGetHelper.getShareCode(httpClient.getContext(), tripId);
            if (!TextUtils.isEmpty(shareCode)) {
                jsonParams.put("shareCode", shareCode);
            } else {
                jsonParams.put("trip", tripId);
            }
            jsonParams.put("cards", json);
            entity = new StringEntity(jsonParams.toString());
            LogUtils.e(jsonParams.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        httpClient.postJsonRequest("tos/card/batch/", entity, new AsyncHttpClient.ResponseHandler() {
            @Override
            public void success(final int statusCode, final String responseObj) {
                // On 404 the handler receives an empty CardBatchModel, and every requested id is
                // deleted from the database.
                if (statusCode == Constants.HTTP_STATUS_404) {
                    handler.success(statusCode, new CardBatchModel());
                    for (int i = 0; i < json.length(); i++) {
                        try {
                            DBSetHelper.deleteCard(httpClient.getContext(), json.getString(i));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    Observable.just(responseObj).map(new Func1<String, CardBatchModel>() {
                        @Override
                        public CardBatchModel call(String responseObj) {
                            CardBatchModel cardBatchModel = null;
                            // If the trip's download status is ITEM_TYPE_CANCLE when the response
                            // arrives, nothing is parsed or stored and null flows on to the
                            // subscriber.
                            if (SyncDaoHelper.getInstance(httpClient.getContext()).getDownloadStatus(tripId) == SyncDaoHelper.DOWNLOAD_STATUS_TYPE.ITEM_TYPE_CANCLE) {
                                LogUtils.i("getCardBatch Cancel");
                            } else {
                                cardBatchModel = TripPoisModel.getData(responseObj, CardBatchModel.class);
                                // Each card is inserted or updated first, and then its image URLs
                                // are registered.
                                for (Card card : cardBatchModel.getCards()) {
                                    DBSetHelper.insertOrUpdateCard(httpClient.getContext(), card, false);
                                    AddImageUrlTools.addCardUrl(httpClient.getContext(), card);
                                }
                            }
                            return cardBatchModel;
                        }
                    }).observeOn(AndroidSchedulers.mainThread()).subscribeOn(Schedulers.io()).subscribe(new Action1<CardBatchModel>() {
                        @Override
                        public void call(CardBatchModel cardBatchModel) {
                            // The handler is notified even after a cancel, in that case with a
                            // null model. The cancel check that follows then skips the cleanup.
                            handler.success(statusCode, cardBatchModel);
                            if (SyncDaoHelper.getInstance(httpClient.getContext()).getDownloadStatus(tripId) == SyncDaoHelper.DOWNLOAD_STATUS_TYPE.ITEM_TYPE_CANCLE) {
                                return;
                            }
                            // Remove cached cards that the server no longer returns
                            for (int i = 0; i < json.length(); i++) {
                                boolean isExist = false;
                                String cardId = null;
                                try {
                                    cardId = json.getString(i);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                // Ids are matched case-insensitively. Example: requested [c1, c2,
                                // c3] with c1 and c3 returned deletes only c2. If the model or its
                                // card list is null, no id matches, so every requested id is
                                // deleted.
                                if (cardBatchModel != null&&cardBatchModel.getCards()!=null) {
                                    for (Card card : cardBatchModel.getCards()) {
                                        if (cardId.equalsIgnoreCase(card.getId())) {
                                            isExist = true;
                                            break;
                                        }
                                    }
                                }
                                if (!isExist) {
                                    DBSetHelper.deleteCard(httpClient.getContext(), cardId);
                                }
                            }
                        }
                    }, PRINT_ERROR);
                }
            }

            @Override
            public void finish() {
                // Called when the client reports the request finished. It may come before the
                // batch result above is delivered.
                handler.loadFinish();
            }
        });
    }

}
