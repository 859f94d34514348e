package com.vellanex.grade12english;

import java.util.ArrayList;
import java.util.List;

/** The modules of the app, as read from content.json. */
public class WinBean {
    public List<AppBean> appobj = new ArrayList<AppBean>();
}
