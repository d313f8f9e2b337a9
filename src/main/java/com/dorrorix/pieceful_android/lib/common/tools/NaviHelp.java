/*
 * Starts navigation to a destination in an installed map app, or falls back to a toast or the web
 * map. All three start methods use the context stored by the most recent Instance call, so call
 * Instance with a live context just before each one. Only the Baidu route converts its points
 * through BussinessTools.google2baidu. The Google and Gaode routes pass coordinates as given.
 */
package com.dorrorix.pieceful_android.lib.common.tools;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.baidu.mapapi.model.LatLng;
import com.dorrorix.pieceful_android.lib.R;
import com.dorrorix.pieceful_android.lib.utils.LogUtils;
import com.dorrorix.pieceful_android.lib.utils.ToastUtil;

import java.lang.ref.WeakReference;
import java.net.URISyntaxException;

public class NaviHelp {
    private static NaviHelp _Instance = null;
    private static WeakReference<Context> _context;
    public static NaviHelp Instance(Context context){
        if (_Instance == null){
            _Instance = new NaviHelp();
        }
        // Every call replaces the stored context, even when the instance already exists. Once that
        // context is collected, get() returns null.
        _context = new WeakReference<>(context);
        return _Instance;
    }

    public void startGoogleNavi(LatLng destination){
        // Create a Uri from an intent string. Use the result to create an Intent.
        Uri gmmIntentUri = Uri.parse("google.navigation:q="+destination.latitude+","+destination.longitude);

        // Create an Intent from gmmIntentUri. Set the action to ACTION_VIEW
        Intent mapIntent = new Intent(Intent.ACTION_VIEW, gmmIntentUri);
        if(AppInstallHelp.isInstallGoogleMap(_context.get())){
            // Make the Intent explicit by setting the Google Maps package
            mapIntent.setPackage("com.google.android.apps.maps");
            _context.get().startActivity(mapIntent);
        }else{
            ToastUtil.show(_context.get(), _context.get().getResources().getString(R.string.no_install_google_map));
        }
    }

    public void startBaiduNavi(LatLng origin, LatLng destination){

        // Both points are converted before the branch, so the app request and the web request
        // carry the same coordinates.
        LatLng originNew = BussinessTools.google2baidu(origin);
        LatLng destinationNew = BussinessTools.google2baidu(destination);
        try {
            Intent intent;
            if(AppInstallHelp.isInstallBaiduMap(_context.get())) {
                // Intent.getIntent parses this intent-scheme URI into an intent with the scheme
                // and package given after #Intent. A malformed string throws URISyntaxException.
                intent = Intent.getIntent("intent://map/direction?" +
                        "origin=latlng:"+String.valueOf(originNew.latitude)+","+
                        String.valueOf(originNew.longitude)
                        +"|name:当前位置&" +
                        "destination=latlng:"+String.valueOf(destinationNew.latitude)+","+
                        String.valueOf(destinationNew.longitude)
                        +"|name:目的地&" +
                        "mode=driving&" +
                        "referer=dorrorix#Intent;" +
                        "scheme=bdapp;" +
                        "package=com.baidu.BaiduMap;" +
                        "end");
            } else {
                //未安装百度地图时打开网页版百度地图
                String uriString = "http://api.map.baidu.com/direction?"+
                        "origin=latlng:"+String.valueOf(originNew.latitude)+","+
                        String.valueOf(originNew.longitude)
                        +"|name:当前位置&" +
                        "destination=latlng:"+String.valueOf(destinationNew.latitude)+","+
                        String.valueOf(destinationNew.longitude)
                        +"|name:目的地&" +
                        "mode=driving&" +
                        "output=html&region=1";
                LogUtils.i("baidu map : " + uriString);
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uriString));
            }
            // Both branches end here. On URISyntaxException the stack trace is printed and nothing
            // starts.
            _context.get().startActivity(intent);
        } catch (URISyntaxException e)
        {
            e.printStackTrace();
        }
    }

    public void startGaodeNavi(LatLng origin, LatLng destination ){
        try {
            if(AppInstallHelp.isInstallGaodeMap(_context.get())) {
                // Origin and destination are sent as slat/slon and dlat/dlon.
                Intent intent = Intent.getIntent("androidamap://route?sourceApplication=" +
                        "路书定制管家" + "&&" +
                        "slat="+String.valueOf(origin.latitude)+"&" +
                        "slon="+String.valueOf(origin.longitude)+"&" +
                        "dlat="+String.valueOf(destination.latitude)+"&" +
                        "dlon="+String.valueOf(destination.longitude)+"&" +
                        "dev=0&"
                        + "m=" + "0&"
                        + "t="+"2");
                _context.get().startActivity(intent);
            }else{
                ToastUtil.show(_context.get(), _context.get().getResources().getString(R.string.no_install_google_map));
            }
        } catch (URISyntaxException e)
        {
            e.printStackTrace();
        }
    }
}
