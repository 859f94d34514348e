package com.vellanex.grade12english;

import java.util.ArrayList;
import java.util.List;

/**
 * App-wide state shared by the screens. The content fields are filled from assets/content.json by
 * GlobalApplicationClass.onCreate().
 */
public class Global {
    public static WinBean winobj = new WinBean();
    public static List<RootBean> rootarray = new ArrayList<RootBean>();
    public static String appid = "";
    public static ArrayList<SearchBean> GlobalSearchList = new ArrayList<SearchBean>();
    // 1 channels, 2 subjects, 3 modules: which list GlobalSearchList holds.
    public static int searchflag;
    public static int rootid = 0;
    public static int channelid = 0;
    // True: the network, login and purchase checks are in force.
    public static boolean serversideornot = true;
    public static String type = "";
    public static int flag;
    public static boolean mainsubject = false;
    // The store the purchase screen goes to; "kindle" opens InAppActivity.
    public static String market = "google";
}
