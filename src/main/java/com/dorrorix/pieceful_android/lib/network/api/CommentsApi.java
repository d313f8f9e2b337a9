/*
 * Posts new comments and replies to a card, and loads a card's comment list cache-first.
 * sendComments and reply post to the same card comments URL, and each passes the parsed Comment to
 * the handler. getComments reads cached comments on an io thread and delivers them on the main
 * thread with status 0. When online, it then fetches the list, stores it under the card id and
 * delivers it again with the HTTP status.
 */
package com.dorrorix.pieceful_android.lib.network.api;

import android.content.Context;

import com.loopj.android.http.RequestParams;
import com.dorrorix.pieceful_android.lib.R;
import com.dorrorix.pieceful_android.lib.common.DBTools.DBGetHelper;
import com.dorrorix.pieceful_android.lib.common.DBTools.DBSetHelper;
import com.dorrorix.pieceful_android.lib.entity.BaseModel;
import com.dorrorix.pieceful_android.lib.entity.model.CommentListModel;
import com.dorrorix.pieceful_android.lib.entity.primitive.Comment;
import com.dorrorix.pieceful_android.lib.network.AsyncHttpClient;
import com.dorrorix.pieceful_android.lib.utils.LogUtils;
import com.dorrorix.pieceful_android.lib.utils.NetworkUtils;
import com.dorrorix.pieceful_android.lib.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

/**
 * 发表评论，回复评论
 * 添加缓存处理
 */

public class CommentsApi extends BaseApi {
    private static CommentsApi mInstance;

    public static CommentsApi getInstance(){
        if ( mInstance == null ){
            mInstance = new CommentsApi();
        }
        return mInstance;
    }

    /**
     * 发表评论
     * @param client                AsyncHttpClient请求库
     * @param cardID                card的id
     * @param content               评论内容
     */
    public void sendComments( AsyncHttpClient client , final ApiHandle handle , String cardID , String content ){
        client.setRequest_rank(AsyncHttpClient.Request_Rank.Request_Rank_TwoStar);
        String url = String.format("card/%s/comments/",cardID);
        RequestParams params = new RequestParams();
        // Example: content "Nice" for card "c1" posts the form field content=Nice to
        // "card/c1/comments/".
        params.put("content", content);
        client.postRequest(url, params, new AsyncHttpClient.ResponseHandler() {
            @Override
            public void success(int statusCode, String responseObj) {
                Comment mComment = BaseModel.getData( responseObj , Comment.class );
                handle.success( statusCode , mComment);
            }

            @Override
            public void finish() {
                handle.loadFinish();
            }
        });
    }

    /**
     * 回复评论
     * @param client                网络请求工具
     * @param cardId                Card id
     * @param replyId               commentID
     * @param content               回复的内容
     */
    public void reply( final AsyncHttpClient client , final ApiHandle handle , String cardId , String replyId , String content ){
        client.setRequest_rank(AsyncHttpClient.Request_Rank.Request_Rank_TwoStar);
        String url = String.format("card/%s/comments/",cardId);
        RequestParams params = new RequestParams();
        // The only difference from sendComments is the extra reply field, which carries the id of
        // the comment being answered.
        params.put("reply" , replyId);
        params.put("content" , content);
        client.postRequest(url, params, new AsyncHttpClient.ResponseHandler() {
            @Override
            public void success(int statusCode, String responseObj) {
                Comment mComment = BaseModel.getData( responseObj , Comment.class );
                handle.success( statusCode , mComment );
            }

            @Override
            public void finish() {
                handle.loadFinish();
            }
        });
    }

    /**
     * 获取评论列表
     * @param client            网络请求工具
     * @param cardID            card id
     */
    public void getComments( final AsyncHttpClient client , final ApiHandle handle , final String cardID ){
        // Success can arrive twice: from the cache with status 0, then from the server with its
        // HTTP status.
        Observable.just(cardID).map(new Func1<String, List<Comment>>() {
            @Override
            public List<Comment> call(String s) {
                return DBGetHelper.getCommentsByCardId(client.getContext(), cardID);
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<List<Comment>>() {
            @Override
            public void call(List<Comment> commentList_db) {
                // An empty cached list is treated like no cache, and nothing is delivered. The
                // cast requires the list returned by DBGetHelper to be an ArrayList, otherwise it
                // throws ClassCastException.
                if (commentList_db != null && !commentList_db.isEmpty()) {
                    CommentListModel commentListModel_db = new CommentListModel();
                    commentListModel_db.setComments((ArrayList<Comment>) commentList_db);
                    handle.success(0, commentListModel_db);
                    handle.loadFinish();
                }
                // When offline with no cached comments, a toast is shown and loadFinish is called.
                // With cached comments nothing more happens here, because loadFinish already ran
                // above.
                if (!NetworkUtils.isNetworkAvailable(client.getContext())) {
                    if(commentList_db == null || commentList_db.isEmpty()) {
                        Context context = client.getContext();
                        ToastUtil.show(context, context.getString(R.string.no_network_connection));
                        handle.loadFinish();
                    }
                } else {
                    String url = String.format("card/%s/comments/", cardID);
                    LogUtils.e("获取评论：https://api.example/" + url);
                    client.getRequest(url, null, new AsyncHttpClient.ResponseHandler() {
                        @Override
                        public void success(final int statusCode, final String responseObj) {
                            Observable.just(responseObj).map(new Func1<String, CommentListModel>() {
                                @Override
                                public CommentListModel call(String s) {
                                    CommentListModel commentListModel = CommentListModel.getData(s, CommentListModel.class);
                                    // Parsing and storing run on an io thread, and the comments
                                    // are saved under cardID. If either step throws, the error
                                    // action below only logs, and the handler gets no success for
                                    // this response.
                                    DBSetHelper.insertOrUpdateComment(client.getContext(), commentListModel.getComments(), cardID);
                                    return commentListModel;
                                }
                            }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<CommentListModel>() {
                                @Override
                                public void call(CommentListModel commentListModel) {
                                    handle.success(statusCode, commentListModel);
                                }
                            }, new Action1<Throwable>() {
                                @Override
                                public void call(Throwable throwable) {
                                    LogUtils.e("获取评论失败：" + throwable);
                                }
                            });
                        }

                        @Override
                        public void finish() {
                            // The parse is queued on an io thread, so loadFinish may reach the
                            // handler before the fetched list does.
                            handle.loadFinish();
                        }
                    });
                }
            }
        });
    }
}
