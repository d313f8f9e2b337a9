package com.dorrorix.pieceful_android.lib.common.DBTools;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.alletix.pieceful_android.guide.LocalServer;
import com.dorrorix.pieceful_android.lib.entity.BaseModel;
import com.dorrorix.pieceful_android.lib.entity.model.TripDaysModel;
import com.dorrorix.pieceful_android.lib.entity.model.TripModel;
import com.dorrorix.pieceful_android.lib.entity.model.TripPoisModel;
import com.dorrorix.pieceful_android.lib.entity.primitive.AgendaItem;
import com.dorrorix.pieceful_android.lib.entity.primitive.TripDay;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.List;
import java.util.Scanner;

/** A trip as the server sends it, stored with DBSetHelper, comes back whole through DBGetHelper. */
@RunWith(RobolectricTestRunner.class)
public class DBHelpersTest {

    /** The "result" of the server's answer to path (a JSON POST when body is given). */
    static String result(String path, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(LocalServer.start() + path).openConnection();
        if (body != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/json");
            c.getOutputStream().write(body.getBytes("UTF-8"));
        }
        return new JSONObject(new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A").next()).getString("result");
    }

    @Test
    public void tripComesBackWhole() throws Exception {
        LocalServer.forgetSingletons();
        Context context = RuntimeEnvironment.getApplication();
        DBManager.getInstance(context).checkUpdateDB();
        TripModel trip = BaseModel.getData(result("trip/share/HZ3DAYS/", null), TripModel.class);
        DBSetHelper.insertOrUpdateTrip(context, trip.getTrip(), "HZ3DAYS");
        TripDaysModel days = BaseModel.getData(result("trip/t-hz/day/batch/",
                "{\"shareCode\":\"HZ3DAYS\",\"days\":[\"t-hz-day1\"]}"), TripDaysModel.class);
        DBSetHelper.insertOrUpdateTripDay(context, days.getTripDays().get(0), false);
        TripPoisModel pois = BaseModel.getData(result("trip/t-hz/poi/batch/",
                "{\"shareCode\":\"HZ3DAYS\",\"tripPois\":[\"t-hz-tp4\"]}"), TripPoisModel.class);
        DBSetHelper.insertOrUpdateTripPoi(context, pois.getTripDays().get(0), false);

        assertEquals(3, DBGetHelper.getTrip(context, "t-hz", false).getSchedule().size());
        assertEquals("t-hz", DBGetHelper.getTripByShareCode(context, "HZ3DAYS").getId());
        TripDay day = DBGetHelper.getTripDay(context, "t-hz-day1", false);
        List<AgendaItem> agenda = day.getAgenda();
        assertEquals("t-hz-lt2", agenda.get(0).getLongTransit().getId());
        assertEquals("西湖", agenda.get(1).getPoi().getPoi().getName_cn());
        assertEquals("t-hz-ta6", agenda.get(2).getActivity().getId());
        assertEquals("西湖湖畔酒店", day.getAccomadation().getTitle());
        assertEquals(3, day.getAccomadation().getHotel().getFacilities().size());
        assertEquals(2, day.getAccomadation().getCheckOutDay().intValue());
    }
}
