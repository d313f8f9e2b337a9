/*
 * Calls the library's API classes against the local server and checks the models they hand back.
 * LocalServer.call runs a request given its handler h and returns what that request yields, which
 * each test casts to the model it expects. setUp logs in and saves the account through
 * AccountManager, then replaces the client, and every test uses that second client. Some tests
 * also pass results through the storage, lookup and filter tools to check what they make of server
 * data.
 */
package com.dorrorix.pieceful_android.lib.network.api;

import static com.alletix.pieceful_android.guide.LocalServer.call;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.alletix.pieceful_android.guide.LocalServer;
import com.dorrorix.pieceful_android.lib.AccountManager;
import com.dorrorix.pieceful_android.lib.common.tools.BackPackDetailManager;
import com.dorrorix.pieceful_android.lib.common.tools.BackpackInfoManager;
import com.dorrorix.pieceful_android.lib.common.tools.BackpackStorageManager;
import com.dorrorix.pieceful_android.lib.common.tools.BussinessTools;
import com.dorrorix.pieceful_android.lib.common.tools.FilterTools;
import com.dorrorix.pieceful_android.lib.common.tools.TripStorageManager;
import com.dorrorix.pieceful_android.lib.common.DBTools.DBGetHelper;
import com.dorrorix.pieceful_android.lib.common.DBTools.DBManager;
import com.baidu.mapapi.model.LatLng;
import com.dorrorix.pieceful_android.lib.entity.model.*;
import com.dorrorix.pieceful_android.lib.entity.primitive.Comment;
import com.dorrorix.pieceful_android.lib.network.AsyncHttpClient;
import com.loopj.android.http.RequestParams;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

/** The library's API calls no screen makes, against the local server: what each hands to its ApiHandle. */
@RunWith(RobolectricTestRunner.class)
public class LibApisTest {
    static {
        LocalServer.start();
    }

    /**
     * Set afresh in setUp before each test.
     */
    private Context context;
    private AsyncHttpClient client;

    @Before
    public void setUp() throws Exception {
        LocalServer.forgetSingletons();
        context = RuntimeEnvironment.getApplication();
        DBManager.getInstance(context).checkUpdateDB();
        client = new AsyncHttpClient(context);
        // Logs in and stores the returned account. The cast fails if login hands back anything
        // other than an AccountModel.
        AccountManager.getInstance(context).saveAccount((AccountModel) call(h -> AccountApi.Instance().login(client, h, "traveller@example.com", "travel123")));
        // A new client, built after the account is saved. Every test's calls go through this one,
        // not the one used to log in.
        client = new AsyncHttpClient(context);
    }

    @Test
    public void backpack() throws Exception {
        assertEquals("我的杭州计划", ((BackpackListModel) call(h -> BackpackListApi.Instance().getBackpackList(client, h))).getBackpacks().get(0).getName());
        BackpackModel sample = (BackpackModel) call(h -> BackpackListApi.Instance().getBackpackSample(client, h));
        assertTrue(sample.getBackpack().isSample());
        // Adds a memo. The list that follows must hold three, with the new memo last.
        call(h -> BackkpackMemoApi.Instance().addBackpackMemo(client, h, "bp-hz", "带伞"));
        BackpackMemosModel memos = (BackpackMemosModel) call(h -> BackkpackMemoApi.Instance().getBackpackMemos(client, h, "bp-hz"));
        assertEquals(3, memos.getMemos().size());
        assertEquals("带伞", memos.getMemos().get(2).getContent());
        // The edit sends only a name parameter, and the returned backpack must carry the new name.
        RequestParams params = new RequestParams();
        params.put("name", "新名字");
        BackpackModel edited = (BackpackModel) call(h -> SaveStrokeSettingApi.getInstance().commit(client, h, params, "bp-hz"));
        assertEquals("新名字", edited.getBackpack().getName());
        // The full model also lists three memos, but its first is a stub memo, not the one just
        // added.
        BackpackFullModel full = (BackpackFullModel) call(h -> BackpackFullApi.getInstance().getData(context, h, "bp-hz"));
        assertEquals(3, full.getMemos().size());
        assertEquals("订好西湖边的酒店", full.getMemos().get(0).getContent());
        // Saves and then reloads through storage, so the lookups below work on the stored copy.
        BackpackStorageManager.saveBackpackDetail(context, "bp-hz", full);
        full = BackpackStorageManager.getBackpackDetail(context, "bp-hz");
        assertEquals("d-hz", BackPackDetailManager.getDestinationDetail(full, "d-hz").getDestination().getId());
        assertEquals("c-hz-tips", BackPackDetailManager.getPoiCardDetail(full, "p-westlake").getCards().get(0).getId());
        // Loading the edited backpack and its full model fills the manager's filter cards, which a
        // keyword search then narrows to one card.
        BackpackInfoManager.Instance().setBackpackFullModel(edited.getBackpack(), full);
        assertEquals(1, FilterTools.searchCards(BackpackInfoManager.Instance().getFilterCards(), "小贴士").size());
    }

    @Test
    public void card() throws Exception {
        // The id returned for the first comment is needed to reply to it.
        Comment first = (Comment) call(h -> CommentsApi.getInstance().sendComments(client, h, "c-hz-tips", "很有用"));
        call(h -> CommentsApi.getInstance().reply(client, h, "c-hz-tips", first.getId(), "同意"));
        CommentListModel list = (CommentListModel) call(h -> CommentsApi.getInstance().getComments(client, h, "c-hz-tips"));
        // The reply comes second in the list, and its reply field names the same user that
        // getUserInfo returns in user().
        assertEquals("张三", list.getComments().get(1).getReply().getName());
        // The database holds both comments for the card once the list has been fetched.
        assertEquals(2, DBGetHelper.getCommentsByCardId(context, "c-hz-tips").size());
        assertTrue(((CardLikeModel) call(h -> CardLikeApi.getInstance().like(client, h, "c-hz-tips"))).isLiked());
    }

    @Test
    public void destination() throws Exception {
        DestinationDitailsModel d = (DestinationDitailsModel) call(h -> DestinationDitailsApi.getInstance().getDestinationDitails(client, h, "d-hz"));
        assertEquals("杭州", d.getDestination().getName_cn());
        assertNotNull(d.getMapPic());
        assertFalse(((DestinationCardModel) call(h -> DestFeaturedCardsApi.getInstance().getData(client, h, "d-hz", 0))).getCards().isEmpty());
        // A different destination id, d-cn, must also return cards for page 0.
        assertFalse(((DestinationCardModel) call(h -> DestinationCardApi.getInstance().getCards(client, h, "d-cn", 0))).getCards().isEmpty());
        assertEquals("杭州经典一日", ((BoxModel) call(h -> DestFeaturedBoxesApi.getInstance().getData(client, h, "d-hz"))).getBoxes().get(0).getTitle());
        assertEquals("bp-hz", ((DestinationTripsModel) call(h -> DestinationTripsApi.getInstance().getData(client, h, "d-hz"))).getTrips().get(0).getId());
        // The batch call takes its ids as a JSONArray.
        assertEquals("杭州", ((DestinationBatchModel) call(h -> DestinationDitailsApi.getInstance().getDestinationBatch(client, h, new org.json.JSONArray().put("d-hz")))).getDestinations().get(0).getName_cn());
    }

    @Test
    public void map() throws Exception {
        // The four edges of the box are passed as strings and span one degree each way, enough to
        // contain d-hz.
        Map<String, String> box = new HashMap<>();
        box.put("latitudeN", "31");
        box.put("latitudeS", "30");
        box.put("longitudeE", "121");
        box.put("longitudeW", "120");
        MapDestinationsModel cities = (MapDestinationsModel) call(h -> MapDestinationsApi.Instance().getDestination(client, h, box));
        assertEquals("d-hz", cities.getCities().get(0).getCity().getId());
        MapPoiModel pois = (MapPoiModel) call(h -> MapPoiApi.Instance().getMapPois(client, h, box));
        // The position is converted with google2baidu before filtering, and the first POI the
        // distance filter returns for it must be p-westlake.
        LatLng here = BussinessTools.google2baidu(new LatLng(30.2431, 120.1508));
        assertEquals("p-westlake", FilterTools.filterByDistance(pois.getPois(), here).get(0).getPoi().getId());
        // filterByStr also matches a name written in Latin letters and finds one POI.
        assertEquals(1, FilterTools.filterByStr(pois.getPois(), "Louwailou").size());
        // Unlike the other calls, this one takes empty RequestParams before the handler.
        PoiCardsModel poiCards = (PoiCardsModel) call(h -> PoiCardsApi.getInstance().getPoiCards(client, new RequestParams(), h, "p-westlake"));
        assertEquals("西湖", poiCards.getPoi().getName_cn());
        assertEquals("西湖游玩小贴士", poiCards.getCards().get(0).getTitle());
    }

    @Test
    public void search() throws Exception {
        PlacesModel places = (PlacesModel) call(h -> SearchPlaceApi.getInstance().searchPlace(client, h, "西湖"));
        assertEquals("p-westlake", places.getPlaces().get(0).getPoi().getId());
    }

    @Test
    public void user() throws Exception {
        UserModel user = (UserModel) call(h -> UserApi.Instance().getUserInfo(client, h, "u-traveller"));
        assertEquals("张三", user.getUser().getName());
        // Saves the trip list and reads it back. t-kyoto is the second trip.
        TripStorageManager.saveTripList(context, (TripListModel) call(h -> TripApi.getInstance().getTrips(client, h, true)));
        assertEquals("t-kyoto", TripStorageManager.getTripList(context).getTrips().get(1).getId());
        assertEquals("t-hz", ((TripReleaseModel) call(h -> TripApi.getInstance().getTripRelease(client, h, "t-hz"))).getId());
        // The day index is passed as a string and comes back as the int 1.
        TripDayModel day = (TripDayModel) call(h -> TripApi.getInstance().getTripDayByIndex(client, h, "t-hz", "1"));
        assertEquals(1, day.getTripDay().getIndex());
        // Activity and POI details are fetched with the trip id first.
        ActivityModel a = (ActivityModel) call(h -> ActivityApi.getInstance().getActivity(client, h, "t-hz", "a-boat"));
        assertEquals("a-boat", a.getActivity().getId());
        PoiDetailsModel p = (PoiDetailsModel) call(h -> PoiDetalsApi.getInstance().getPoiDetails(client, h, "t-hz", "p-westlake"));
        assertEquals("p-westlake", p.getPoi().getId());
    }
}
